/*
 * Initializes the default Firebase app from the app's resource configuration and logs login and
 * payment analytics events through one lazily created FirebaseAnalytics instance shared by all
 * static methods.
 */
package com.sdk.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

public class XFirebase {
	private static FirebaseAnalytics mFirebaseAnalytics;
    
    public static boolean init(Context context) {
    	// Initializes only when no Firebase app exists yet, so repeated calls return true without
    	// initializing again.
    	if (FirebaseApp.getApps(context).isEmpty()){
	    	try {
	    		FirebaseOptions options = FirebaseOptions.fromResource(context);
	    		FirebaseApp.initializeApp(context, options);
	        } catch (Exception e) {
	            e.printStackTrace();
	            // Returns false when reading options or initializing throws; nothing is retried.
	            return false;
	        }
    	}
        return true;
    }
    
    public static FirebaseAnalytics getFirebaseAnalytics(Context context) {
    	// Cached after the first call, so later contexts are ignored.
    	if (mFirebaseAnalytics == null) {
    		mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    	} 
    	return mFirebaseAnalytics;
    }
	
	public static void fireBaseLoginEvent(Context context) {
		Bundle params = new Bundle();
		FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics(context);
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);
	}
	
	public static void fireBasePayEvent(Context context, int point) {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CURRENCY, "TWD");
		// The int point is widened to a double, so 150 is logged as 150.0 TWD.
		bundle.putDouble(FirebaseAnalytics.Param.PRICE, point);
		FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics(context);
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle);
	}
}
