/*
 * Robolectric tests that drive SDKInterfaceImpl as Unity would and check each result through log
 * tags. GDSDK shows what the stub SDK received, UnityPlayer shows messages sent back to Unity,
 * Unity shows the impl's own log, and FirebaseAnalytics shows events. setUp fakes the Android
 * side, signs in once and sets the role in SDKManager, then clears the log, so each test sees only
 * its own calls. The GDSDK stub makes fresh ids at each login, so tests read the expected ids from
 * the static SDKInterfaceImpl.mGDUser instead of fixing them.
 */
package com.alterio.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.alterio.common.inface.SDKManager;
import com.google.firebase.FirebaseApp;
import com.sdk.firebase.XFirebase;
import com.unity3d.player.UnityPlayer;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * Hex text that Signature parses into bytes; the login test hashes the same bytes to predict
	 * keymd5.
	 */
	static final String CERT = "308201a2b3c4d5e6f7";
	SDKInterfaceImpl sdk;

	/** Android's part: the app's signing certificate, and an Activity as Unity's. */
	static void asAndroid() {
		Application app = RuntimeEnvironment.getApplication();
		// Edits the shadow package info, so getPackageInfo with GET_SIGNATURES returns this one
		// signature.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.signatures = new Signature[] { new Signature(CERT) };
		// setup() drives the Activity through its start-up, so code reading
		// UnityPlayer.currentActivity gets a live Activity.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	static String log(String tag) {
		StringBuilder sb = new StringBuilder();
		// Joins each message under the tag with a newline, so an empty string means nothing was
		// logged.
		ShadowLog.getLogsForTag(tag).forEach(l -> sb.append(l.msg).append('\n'));
		return sb.toString();
	}

	static Message what(int what) {
		Message msg = new Message();
		msg.what = what;
		return msg;
	}

	@Before
	public void setUp() {
		asAndroid();
		sdk = new SDKInterfaceImpl();
		// Leaves mGDUser holding a signed-in user whose ids the tests compare against.
		sdk.login();
		SDKManager.serverid = 7;
		SDKManager.roleid = "r1";
		SDKManager.roleName = "Ann";
		SDKManager.rolelevel = "12";
		ShadowLog.clear();
	}

	@Test
	public void initStartsGDSDK() {
		sdk.init();
		assertTrue(log("GDSDK").contains("start"));
		assertTrue(log("Unity").contains("SDKInit onSuccess"));
	}

	@Test
	public void loginSendsIdsAndCertificateMd5() throws Exception {
		sdk.login();
		String sent = log("UnityPlayer");
		assertTrue(sent.startsWith("GameMain.OnThirdLogin "));
		// 22 is the length of "GameMain.OnThirdLogin " (8 + 1 + 12 + 1); the rest, with its
		// trailing newline trimmed, is the JSON.
		JSONObject json = new JSONObject(sent.substring(22).trim());
		assertEquals(SDKInterfaceImpl.mGDUser.getUserId(), json.getString("userid"));
		assertEquals(SDKInterfaceImpl.mGDUser.getSessionId(), json.getString("sessionid"));
		assertEquals(SDKInterfaceImpl.mGDUser.getToken(), json.getString("vtoken"));
		byte[] md5 = MessageDigest.getInstance("MD5").digest(new Signature(CERT).toByteArray());
		// Signum 1 reads the digest as unsigned, and %032X pads any lost leading zeros back to 32
		// hex digits.
		String hex = String.format("%032X", new BigInteger(1, md5));
		// Inserts an underscore after each pair except the last, so AB12CD becomes AB_12_CD,
		// unlike the colons in Utils' fingerprint.
		assertEquals(hex.replaceAll("(..)(?!$)", "$1_"), json.getString("keymd5"));
	}

	@Test
	public void enterGameChecksServerAndSavesRole() {
		sdk.enterGame();
		// The stub echoes serverCode only when the userId matches its signed-in user, so this
		// proves the check passed with serverid 7.
		assertEquals("7", SDKInterfaceImpl.mGDServer.getServercode());
		assertTrue(log("GDSDK").contains("newRoleName r1 Ann\nsaveRoleName r1 Ann 12"));
		// A successful check sends nothing to Unity.
		assertEquals("", log("UnityPlayer"));
	}

	@Test
	public void enterGameAfterSessionEndedSendsLogout() {
		// Logout nulls the stub's user, so the server check in enterGame fails.
		sdk.logout();
		ShadowLog.clear();
		sdk.enterGame();
		// A failed check tells Unity to log out.
		assertEquals("GameMain.OnMessageLogout \n", log("UnityPlayer"));
		// The role is saved even after the check fails.
		assertTrue(log("GDSDK").contains("saveRoleName r1 Ann 12"));
	}

	@Test
	public void payGivesLevelUserAndServer() {
		// A null Context is accepted; the stub always answers unpaid, hence the SDKPay failed
		// line.
		sdk.pay(60, null);
		String user = SDKInterfaceImpl.mGDUser.getUserId();
		// The stub logs the params through a TreeMap, so the keys come out sorted and this string
		// is stable.
		assertTrue(log("GDSDK").contains("pay {level=12, serverCode=7, userId=" + user + "}"));
		assertTrue(log("Unity").contains("SDKPay failed"));
	}

	@Test
	public void monthPayGivesProductId() {
		Bundle bundle = new Bundle();
		bundle.putString("productId", "month30");
		sdk.monthPay(bundle);
		String user = SDKInterfaceImpl.mGDUser.getUserId();
		assertTrue(log("GDSDK").contains("singlePay {proItemid=month30, serverCode=7, userId=" + user + "}"));
	}

	@Test
	public void logoutEndsSessionThenTellsUnity() {
		sdk.logout();
		assertTrue(log("GDSDK").startsWith("logout "));
		assertEquals("GameMain.OnMessageLogout \n", log("UnityPlayer"));
	}

	@Test
	public void facebookShareSendsResult() {
		sdk.facebookShare(new Bundle());
		// The link is not taken from the empty Bundle, so the impl supplies it.
		assertTrue(log("GDSDK").contains("http://m.onelink.me/559c2879"));
		// The stub returns 1 for a non-null link, and Unity receives that as result "0".
		assertEquals("GameMain.OnGetShareResultCallBack {\"result\":\"0\"}\n", log("UnityPlayer"));
	}

	@Test
	public void lineShareSendsEncodedMessage() {
		sdk.lineShare(new Bundle());
		// The message reaches the stub percent-encoded, so the link's colon and slashes appear as
		// escapes.
		assertTrue(log("GDSDK").contains("%E3%80%8AOh%EF%BC%81") && log("GDSDK").contains("%3A%2F%2Fm.onelink.me%2F559c2879"));
		assertEquals("GameMain.OnGetShareResultCallBack {\"result\":\"0\"}\n", log("UnityPlayer"));
	}

	@Test
	public void memberCentreLogoutTellsUnity() {
		// The stub's member centre answers with onLogout, which is passed on to Unity.
		sdk.expandMessage(what(3));
		assertTrue(log("GDSDK").contains("memberCenter {serverCode=7, userId=" + SDKInterfaceImpl.mGDUser.getUserId() + "}"));
		assertEquals("GameMain.OnMessageLogout \n", log("UnityPlayer"));
	}

	@Test
	public void customerServiceShownForServer() {
		sdk.expandMessage(what(10));
		// The whole GDSDK log is this one line, so only serverCode is sent and no other call is
		// made.
		assertEquals("cs {serverCode=7}\n", log("GDSDK"));
	}

	@Test
	public void expandMessageIgnoresOtherWhat() {
		sdk.expandMessage(what(5));
		// Joining both logs checks that neither tag got a line.
		assertEquals("", log("GDSDK") + log("UnityPlayer"));
	}

	@Test
	public void sessionBroadcastSendsLogout() {
		// Sent through the app, so a receiver must be registered for this action.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.gd.session.action"));
		// The broadcast is queued on the main looper, and idle() delivers it before the assert.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("GameMain.OnMessageLogout \n", log("UnityPlayer"));
	}

	@Test
	public void receiverIgnoresCaseButNotOtherActions() {
		// A null Context shows onReceive does not use it on this path.
		new GDGameReceiver().onReceive(null, new Intent("COM.GD.Session.Action"));
		assertEquals("GameMain.OnMessageLogout \n", log("UnityPlayer"));
		ShadowLog.clear();
		new GDGameReceiver().onReceive(null, new Intent("com.gd.other"));
		assertEquals("", log("UnityPlayer"));
	}

	@Test
	public void firebaseInitBuildsTheAppOnce() {
		Application app = RuntimeEnvironment.getApplication();
		// Both calls return true.
		assertTrue(XFirebase.init(app));
		assertTrue(XFirebase.init(app));
		// Only one app exists, so the second init skipped initializeApp; this stub would otherwise
		// add a second app.
		assertEquals(1, FirebaseApp.getApps(app).size());
	}

	@Test
	public void loginEvent() {
		XFirebase.fireBaseLoginEvent(RuntimeEnvironment.getApplication());
		assertTrue(log("FirebaseAnalytics").startsWith("login "));
	}

	@Test
	public void payEventInTwd() {
		// The int 150 shows up as price=150.0, so it is put in the Bundle as a double.
		XFirebase.fireBasePayEvent(RuntimeEnvironment.getApplication(), 150);
		String event = log("FirebaseAnalytics");
		assertTrue(event.startsWith("add_payment_info "));
		assertTrue(event.contains("currency=TWD") && event.contains("price=150.0"));
	}
}
