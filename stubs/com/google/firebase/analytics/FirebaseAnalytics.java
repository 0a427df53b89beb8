// Stand-in for Firebase Analytics: an event and its params are logged under "FirebaseAnalytics".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
	public static class Event {
		public static final String LOGIN = "login";
		public static final String ADD_PAYMENT_INFO = "add_payment_info";
	}

	public static class Param {
		public static final String CURRENCY = "currency";
		public static final String PRICE = "price";
	}

	public static FirebaseAnalytics getInstance(Context context) {
		// Returns a new object on each call; Firebase returns one shared instance.
		return new FirebaseAnalytics();
	}

	public void logEvent(String name, Bundle params) {
		Log.d("FirebaseAnalytics", name + " " + params);
	}
}
