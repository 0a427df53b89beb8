// Stand-in for the Unity engine's UnityPlayer: the host sets currentActivity, and a message
// to Unity is logged under the tag "UnityPlayer" as object.method message.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String object, String method, String message) {
		// Only logs; Unity calls the method on the GameObject.
		Log.d("UnityPlayer", object + "." + method + " " + message);
	}
}
