/*
 * Static fields shared by Unity and the channel code, so only one role is held at a time;
 * sendUnityMessage always targets the GameMain object.
 */
package com.alterio.common.inface;

import com.unity3d.player.UnityPlayer;

/** The player's server and role, set by Unity before enterGame, and the way back to Unity. */
public class SDKManager {
	public static int serverid;
	public static String roleid;
	public static String roleName;
	public static String rolelevel;

	public static void sendUnityMessage(String method, String message) {
		UnityPlayer.UnitySendMessage("GameMain", method, message);
	}
}
