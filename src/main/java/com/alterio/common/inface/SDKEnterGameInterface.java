/*
 * A no-argument hook; the role itself comes from SDKManager's static fields.
 */
package com.alterio.common.inface;

/** Called by Unity when the player enters the game with a role. */
public interface SDKEnterGameInterface {
	void enterGame();
}
