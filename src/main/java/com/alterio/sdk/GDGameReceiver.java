/*
 * Listens for the broadcast action "com.gd.session.action", matched in any letter case, and tells
 * the Unity object GameMain to run OnMessageLogout with an empty argument.
 */
package com.alterio.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class GDGameReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase("com.gd.session.action")) {
			UnityPlayer.UnitySendMessage("GameMain", "OnMessageLogout", "");
		}
	}

}
