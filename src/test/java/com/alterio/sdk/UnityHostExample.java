/*
 * Runs the whole flow once in a game's order, with every log line streamed to stdout, so a reader
 * can see what each call hands on; it asserts nothing.
 */
package com.alterio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alterio.common.inface.SDKManager;
import com.sdk.firebase.XFirebase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start: does the hosts' part (Android's and Unity's) and prints what each job hands on. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() {
		// Android: the app's signing certificate, Unity's Activity, the log on the console.
		ShadowLog.stream = System.out;
		// Reuses the tests' certificate and Activity setup.
		JobsTest.asAndroid();
		Application app = RuntimeEnvironment.getApplication();

		// Unity: the calls a game makes, in order.
		SDKInterfaceImpl sdk = new SDKInterfaceImpl();
		sdk.init();
		sdk.login();
		// The role fields must be set before enterGame, which reads them from SDKManager.
		SDKManager.serverid = 1001;
		SDKManager.roleid = "10001";
		SDKManager.roleName = "Dancer";
		SDKManager.rolelevel = "5";
		sdk.enterGame();
		// Unlike the test's null, this passes a real Context; the stub still answers unpaid.
		sdk.pay(150, app);
		Bundle month = new Bundle();
		month.putString("productId", "month_card");
		// Only productId appears in the singlePay params the tests check; type, price and diamond
		// are extra.
		month.putString("type", "month");
		month.putDouble("price", 150.0);
		month.putInt("diamond", 300);
		sdk.monthPay(month);
		Bundle share = new Bundle();
		share.putString("DDL_URLPATH", "invite");
		share.putString("DDL_CHANGJING", "lobby");
		sdk.facebookShare(share);
		sdk.lineShare(share);
		// what 3 logs the user out through the member centre, so the later logout runs with the
		// stub's user already null.
		sdk.expandMessage(JobsTest.what(3));
		sdk.expandMessage(JobsTest.what(10));
		sdk.logout();
		// The boolean is printed, since nothing else shows the result of init.
		System.out.println("XFirebase.init: " + XFirebase.init(app));
		XFirebase.fireBaseLoginEvent(app);
		XFirebase.fireBasePayEvent(app, 150);

		// Android: the GD session ends.
		app.sendBroadcast(new Intent("com.gd.session.action"));
		// Idling the main looper delivers the broadcast, which sends OnMessageLogout to Unity.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
