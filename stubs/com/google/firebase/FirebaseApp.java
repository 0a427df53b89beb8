// Stand-in for Firebase's FirebaseApp (an analytics service): keeps the apps built.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {
	private static final List<FirebaseApp> apps = new ArrayList<>();

	public static List<FirebaseApp> getApps(Context context) {
		return new ArrayList<>(apps);
	}

	public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
		if (options == null) {
			throw new NullPointerException("FirebaseOptions");
		}
		Log.d("FirebaseApp", "initializeApp " + options.applicationId);
		FirebaseApp app = new FirebaseApp();
		// Each call adds another app here, unlike Firebase, which throws once the default app
		// exists.
		apps.add(app);
		return app;
	}
}
