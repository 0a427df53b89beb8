// Stand-in for Firebase's FirebaseOptions: the app's Firebase settings from its string resources.
package com.google.firebase;

import android.content.Context;

public class FirebaseOptions {
	final String applicationId;

	private FirebaseOptions(String applicationId) {
		this.applicationId = applicationId;
	}

	/** Null when the app has no google_app_id string. */
	public static FirebaseOptions fromResource(Context context) {
		int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
		// Reads only google_app_id; Firebase also reads other keys.
		return id == 0 ? null : new FirebaseOptions(context.getString(id));
	}
}
