// Stand-in for GDSDK's listener of the same name.
package com.gd.sdk.listener;

public interface GamedreamerStartListener {
	void onSuccess();
	void onExit();
}
