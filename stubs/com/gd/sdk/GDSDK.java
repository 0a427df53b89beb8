// Stand-in for GDSDK, the publisher's login, pay and share SDK (a sign-in and billing service).
// It signs in a guest with fresh ids on a server at 127.0.0.1, answers every pay unpaid, and
// logs each call with what it was given under the tag "GDSDK".
package com.gd.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.gd.sdk.dto.Server;
import com.gd.sdk.dto.User;
import com.gd.sdk.listener.GamedreamerCheckServerControlByGameListener;
import com.gd.sdk.listener.GamedreamerFacebookShareListener;
import com.gd.sdk.listener.GamedreamerLoginListener;
import com.gd.sdk.listener.GamedreamerMemberListener;
import com.gd.sdk.listener.GamedreamerPayListener;
import com.gd.sdk.listener.GamedreamerStartListener;
import com.gd.sdk.share.GDShareFacebookContent;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.UUID;

public class GDSDK {
	private static User user;

	private static Server server(String code) {
		return new Server("game", "127.0.0.1", 8000, "local", code);
	}

	private static void log(String msg) {
		Log.d("GDSDK", msg);
	}

	public static void gamedreamerStart(Context context, GamedreamerStartListener listener) {
		log("start");
		listener.onSuccess();
	}

	public static void gamedreamerLogin(Context context, GamedreamerLoginListener listener) {
		user = new User(UUID.randomUUID().toString(), UUID.randomUUID().toString(),
				UUID.randomUUID().toString(), "guest");
		log("login " + user.getUserId());
		listener.onLogin(user, server("1"));
	}

	public static void gamedreamerLogout(Context context) {
		log("logout " + (user == null ? null : user.getUserId()));
		user = null;
	}

	public static void gamedreamerCheckServer(Context context, HashMap<String, String> params,
			GamedreamerCheckServerControlByGameListener listener) {
		log("checkServer " + new TreeMap<>(params));
		if (user != null && user.getUserId().equals(params.get("userId"))) {
			listener.onCheckServerSuccess(server(params.get("serverCode")));
		} else {
			listener.onCheckServerFail("not signed in");
		}
	}

	public static void gamedreamerNewRoleName(Activity activity, String roleId, String roleName) {
		log("newRoleName " + roleId + " " + roleName);
	}

	public static void gamedreamerSaveRoleName(Activity activity, String roleId, String roleName,
			String level) {
		log("saveRoleName " + roleId + " " + roleName + " " + level);
	}

	public static void gamedreamerMemberCenter(Context context, HashMap<String, String> params,
			GamedreamerMemberListener listener) {
		log("memberCenter " + new TreeMap<>(params));
		listener.onLogout();
	}

	public static void gamedreamerPay(Context context, HashMap<String, String> params,
			GamedreamerPayListener listener) {
		log("pay " + new TreeMap<>(params));
		listener.onPayResult(false, 0);
	}

	public static void gamedreamerSinglePay(Context context, HashMap<String, String> params,
			GamedreamerPayListener listener) {
		log("singlePay " + new TreeMap<>(params));
		listener.onPayResult(false, 0);
	}

	public static CustomerService gamedreamerCs(Context context) {
		return new CustomerService();
	}

	public static void gamedreamerFacebookShare(Context context, GDShareFacebookContent content,
			GamedreamerFacebookShareListener listener) {
		log("facebookShare " + content.title + " " + content.linkUrl);
		listener.onFacebookShare(content.linkUrl != null ? 1 : -1);
	}

	public static void gamedreamerLineShare(Activity activity, String message) {
		log("lineShare " + message);
	}

	public static class CustomerService {
		private HashMap<String, String> params;

		public CustomerService setParams(HashMap<String, String> params) {
			this.params = params;
			return this;
		}

		public void show() {
			log("cs " + new TreeMap<>(params));
		}
	}
}
