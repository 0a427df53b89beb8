/*
 * Connects the game's SDK calls to the GDSDK library and sends the results back to Unity. Each
 * SDKInterface and SDKEnterGameInterface method passes its work to a private helper. That helper
 * builds a parameter map and gives GDSDK a listener. Login stores the returned user and server in
 * static fields. The server check, pay, month pay and user center calls later read the userId from
 * mGDUser, so login must have finished before they run. Role and server values come from static
 * fields on SDKManager. Results reach Unity through UnitySendMessage to GameMain: OnThirdLogin
 * carries a JSON payload, and OnMessageLogout is sent on every logout path.
 */
package com.alterio.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.alterio.common.annotations.CalledByU3D;
import com.alterio.common.annotations.HasNoPayFaceUI;
import com.alterio.common.inface.SDKEnterGameInterface;
import com.alterio.common.inface.SDKInterface;
import com.alterio.common.inface.SDKManager;
import com.gd.sdk.GDSDK;
import com.gd.sdk.dto.Server;
import com.gd.sdk.dto.User;
import com.gd.sdk.listener.GamedreamerCheckServerControlByGameListener;
import com.gd.sdk.listener.GamedreamerFacebookShareListener;
import com.gd.sdk.listener.GamedreamerLoginListener;
import com.gd.sdk.listener.GamedreamerMemberListener;
import com.gd.sdk.listener.GamedreamerPayListener;
import com.gd.sdk.listener.GamedreamerStartListener;
import com.gd.sdk.share.GDShareFacebookContent;
import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKInterfaceImpl implements SDKInterface, SDKEnterGameInterface {

	public static final String TAG = "Unity";
	/**
	 * Null until the login callback sets it. The server check, pay, month pay and user center
	 * calls read its userId.
	 */
	public static User mGDUser = null;
	/**
	 * Set at login and replaced when a server check succeeds.
	 */
	public static Server mGDServer = null;
	/**
	 * Taken from the Unity activity that is current when this instance is created. The role and
	 * LINE calls cast it to Activity.
	 */
	final Context m_Context = UnityPlayer.currentActivity;

	@Override
	public void init() {
		SDKInit();
	}

	@Override
	public void login() {
		SDKLogin();
	}

	@Override
	@HasNoPayFaceUI
	public void pay(int moneyAmount, Context context) {
		SDKPay();
	}

	@Override
	public void logout() {
		SDKLogout();
	}

	@Override
	public void changeAccount() {

	}

	@Override
	public void facebookInviter(Bundle sdkExtraParamsBundle) {
	}

	@Override
	public void facebookShare(Bundle sdkExtraParamsBundle) {
		fbShare(sdkExtraParamsBundle);
	}

	@Override
	public void monthPay(Bundle sdkExtraParamsBundle) {
		SDKMonthPay(sdkExtraParamsBundle);
	}

	@Override
	public void lineShare(Bundle sdkExtraParamsBundle) {
		SDKLineShare(sdkExtraParamsBundle);
	}

	@Override
	public void eventTrack(Bundle sdkExtraParamsBundle) {
	}

	@Override
	public void enterGame() {
		SDKCheckServer();
		SDKOnRoleName();
	}

	@Override
	public void expandMessage(Message msg) {
		// A value of 3 opens the member center and 10 runs SDKCS. Any other code does nothing.
		switch (msg.what) {
		case 3:  // 启动玩家中心
			SDKUserCenter();
			break;
		case 10:
			SDKCS();
			break;
		default:
			break;
		}
	}

/////////////////////////////////////////////////////////////////////////////////////////////////

	private void SDKInit() {
		logD("SDKInit");

		GamedreamerStartListener gdstartListener = new GamedreamerStartListener() {
			@Override
			public void onSuccess() {
				logD("SDKInit onSuccess");
			}
			@Override
			public void onExit() {
				logD("SDKInit onExit");
				// Ends the whole process with status 0, not just the activity.
				System.exit(0);
			}
		};

		//调用GDSDK初始化方法
		GDSDK.gamedreamerStart(m_Context, gdstartListener);
	}

	private void SDKLogin() {

		logD("SDKLogin");
		//调用GD登录方法
		//第二个参数为Login回調
		GDSDK.gamedreamerLogin(m_Context, new GamedreamerLoginListener() {
			@Override
			public void onLogin(User mUser, Server mServer) {
				mGDUser = mUser;
				mGDServer = mServer;
				logD("login:userid: " + mGDUser.getUserId()
						+ "==LoginType："+mGDUser.getLoginType());
				logD("login:server gamecode: " + mGDServer.getGamecode()
						+ "==Address："+mGDServer.getAddress()
						+ "==Port："+mGDServer.getPort()
						+ "==Servername:"+mGDServer.getServername()
						+ "==Servercode:"+mGDServer.getServercode());
				// Unity is told only after both static fields are stored, so later calls see this
				// user.
				loginSuccess(mGDUser, mGDServer);
			}
		});
	}

	private void loginSuccess(User user, Server server) {
		String uid = user.getUserId();
		String sessionId = user.getSessionId();
		String token = user.getToken();
		// Every colon in the string returned for "MD5" is replaced by an underscore, so AB:CD
		// becomes AB_CD.
		String mKeyStoreMD5 = Utils.getCertificateSHA1MD5Fingerprint(UnityPlayer.currentActivity,"MD5");
		mKeyStoreMD5 = mKeyStoreMD5.replace(":", "_");

		JSONObject jsonObject = new JSONObject();
		// A JSONException is only printed, and the keys already put stay in the message.
		try {
			jsonObject.put("userid", uid);
			jsonObject.put("sessionid", sessionId);
			jsonObject.put("vtoken", token);
			jsonObject.put("keymd5", mKeyStoreMD5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String messageStr = jsonObject.toString();
		logD("2U3D msg");

		// GameMain.OnThirdLogin receives a JSON string with the keys userid, sessionid, vtoken and
		// keymd5.
		UnityPlayer.UnitySendMessage("GameMain", "OnThirdLogin", messageStr);
	}

	private void SDKCheckServer() {
		logD("SDKCheckServer "+SDKManager.serverid+"==uid:"+mGDUser.getUserId());
		HashMap<String ,String> params = new HashMap<String ,String>();
		params.put("userId",mGDUser.getUserId());
		// The server code is SDKManager.serverid turned into a string, so 12 is sent as "12".
		params.put("serverCode",String.valueOf(SDKManager.serverid));

		GamedreamerCheckServerControlByGameListener gdcheckServerListener = new GamedreamerCheckServerControlByGameListener() {
			//返回当前服务器信息
			@Override
			public void onCheckServerSuccess(Server server) {
				mGDServer = server;
				logD("onCheckServerSuccess");
			}

			@Override
			public void onCheckServerFail(String failInfo) {
				logD("onCheckServerFail");
				// Unity returns to the login page, but GDSDK is not logged out here.
				logout2LoginPage();
			}
		};
		GDSDK.gamedreamerCheckServer(m_Context, params, gdcheckServerListener);
	}

	private void SDKOnRoleName() {
		// The role name is registered first, and then the name and level are saved. Both calls
		// read SDKManager fields.
		logD("SDKOnRoleName roleid:"+SDKManager.roleid+"==roleName:"+SDKManager.roleName+"==roleLevel:"+SDKManager.rolelevel);
		//调用GD角色创建方法
		GDSDK.gamedreamerNewRoleName((Activity)m_Context,SDKManager.roleid, SDKManager.roleName);

		//调用角色保存角色信息方法
		GDSDK.gamedreamerSaveRoleName((Activity)m_Context, SDKManager.roleid, SDKManager.roleName, SDKManager.rolelevel);
	}

	private void SDKUserCenter() {
		logD("SDKUserCenter");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId",mGDUser.getUserId());
		params.put("serverCode",String.valueOf(SDKManager.serverid));
		// 设定回调监听
		GamedreamerMemberListener gdmemberListener = new GamedreamerMemberListener() {
			// 点击个人中心的注销时触发的回调，逻辑应为退出当前账号并跳回游戏登录界面
			@Override
			public void onLogout() {
				logD("SDKUserCenter onLogout:");
				logout2LoginPage();
			}
		};

		// 打开个人中心时调用的方法
		GDSDK.gamedreamerMemberCenter(m_Context, params, gdmemberListener);
	}

	private void SDKPay() {
		logD("SDKPay");
		HashMap<String, String> params = new HashMap<String, String>();

		// The level is passed exactly as SDKManager holds it, and no amount is included.
		params.put("level", SDKManager.rolelevel);
		params.put("userId",mGDUser.getUserId());
		params.put("serverCode",String.valueOf(SDKManager.serverid));

		//定义支付回调
		GamedreamerPayListener gdpayListener = new GamedreamerPayListener() {

			@Override
			public void onPayResult(boolean payResult, int payPoint) {
				// The result is only logged, and Unity is not told on either branch.
				if (payResult) {
					logD("SDKPay success point:"+payPoint);
				} else {
					logD("SDKPay failed");
				}

			}
		};

		//调用GD充值方法
		GDSDK.gamedreamerPay(m_Context, params, gdpayListener);
	}

	private void SDKMonthPay(Bundle sdkExtraParamsBundle) {
		// Only productId reaches the request, while type, price and diamond are just logged. A
		// missing key gives null, or 0 for price and diamond.
		String productId = sdkExtraParamsBundle.getString("productId");
		String type = sdkExtraParamsBundle.getString("type");
		double price = sdkExtraParamsBundle.getDouble("price");
		int diamondCount = sdkExtraParamsBundle.getInt("diamond");
		logD("SDKMonthPay productId:"+productId);
		logD("SDKMonthPay type:"+type);
		logD("SDKMonthPay price:"+price);
		logD("SDKMonthPay diamond:"+diamondCount);

		HashMap<String, String> params = new HashMap<String, String>();//定义计费Code
		params.put("proItemid", productId);//productId
		params.put("userId",mGDUser.getUserId());
		params.put("serverCode",String.valueOf(SDKManager.serverid));

		GamedreamerPayListener gdPayListener = new GamedreamerPayListener(){

			@Override
			public void onPayResult(boolean payResult, int payPoint) {
				if (payResult) {
					logD("onPayResult success:"+payPoint);
				} else {
					logD("onPayResult failed:");
				}
			}
		 };
		 // Uses the single-item pay call with proItemid, not the general pay call that SDKPay
		 // uses.
		 GDSDK.gamedreamerSinglePay(m_Context, params, gdPayListener);
	}

	private void SDKCS() {
		logD("SDKCS");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("serverCode", String.valueOf(SDKManager.serverid));
		// The map is set before show opens the view.
		GDSDK.gamedreamerCs(m_Context).setParams(map).show();
	}

	private void SDKLogout() {
		// GDSDK logs out first, and then Unity is sent back to the login page.
		GDSDK.gamedreamerLogout(m_Context);
		logout2LoginPage();
	}

	private void logout2LoginPage() {
		logD("logout2LoginPage");
		// The same message that GDGameReceiver sends, used by logout, a failed server check and
		// the member-center logout.
		UnityPlayer.UnitySendMessage("GameMain", "OnMessageLogout", "");
	}

	private void fbShare(Bundle sdkExtraParamsBundle) {
		logD("fbShare");
		// path and changjing are only logged. The title, description, image and link shared are
		// fixed.
		String path = sdkExtraParamsBundle.getString("DDL_URLPATH");
		String changjing = sdkExtraParamsBundle.getString("DDL_CHANGJING");
		logD("fbShare path:"+path+"==changjing:"+changjing);
		GDShareFacebookContent mContent = new GDShareFacebookContent();
		// 标题
		mContent.setTitle("《Oh！熱舞社》");
		// 字段
		mContent.setDescription("《Oh！熱舞社》在有你的團練時刻！迎新派對即將開始～趕緊加入與我共同鋪寫屬於我們的戀愛舞曲，馬上報名吧！");
		// 要分享的圖片
		mContent.setImageURL("https://i.imgur.com/Q2KGHLU.jpg");
		// 对应链接
		mContent.setLinkUrl("http://m.onelink.me/559c2879");
		// 设定回调监听器
		GamedreamerFacebookShareListener mListener = new GamedreamerFacebookShareListener() {
			/**
			 * Return code of the Facebook share<br>
			 * 1 -> SUCCESS | 2 -> CANCEL | -1 -> ERROR
			 */
			@Override
			public void onFacebookShare(int ret) {
				// Only success (1) notifies Unity, with result "0". Cancel (2) and error (-1) are
				// only logged, and any other code is ignored.
				if (ret == 1) {
					// Success
					logD("fbShare code  SUCCESS");
					SDKManager.sendUnityMessage("OnGetShareResultCallBack", "{\"result\":\"0\"}");
				} else if (ret == 2) {
					// Cancel
					logD("fbShare code  CANCEL");
				} else if (ret == -1) {
					// Error
					logD("fbShare code  ERROR");
				}
			}
		};
		// 打开fb分享窗口
		GDSDK.gamedreamerFacebookShare(m_Context, mContent, mListener);
	}

	private void SDKLineShare(Bundle sdkExtraParamsBundle) {
		logD("SDKLineShare");
		String path = sdkExtraParamsBundle.getString("DDL_URLPATH");
		String changjing = sdkExtraParamsBundle.getString("DDL_CHANGJING");
		logD("SDKLineShare path:"+path+"==changjing:"+changjing);
		// This fixed message is URL-encoded as UTF-8 before being passed to the LINE share.
		String shareMsg = "《Oh！熱舞社》在有你的團練時刻！迎新派對即將開始～趕緊加入與我共同鋪寫屬於我們的戀愛舞曲，馬上報名吧！http://m.onelink.me/559c2879";
		try {
			shareMsg = URLEncoder.encode(shareMsg, "UTF-8");
			GDSDK.gamedreamerLineShare((Activity)m_Context, shareMsg);
			// Unity gets result "0" as soon as the share call returns, with no share callback.
			SDKManager.sendUnityMessage("OnGetShareResultCallBack", "{\"result\":\"0\"}");
		} catch (UnsupportedEncodingException e) {
			// If this branch runs, neither the share nor the Unity message happens.
			e.printStackTrace();
		}
	}

	public static void logD(String str) {
		// Every line is logged under the tag Unity with a "==" prefix, so "SDKPay" appears as
		// ==SDKPay.
		Log.d(TAG, "==" + str);
	}
/////////////////////////////////////////////////////////////////////////////////////////////////

	@CalledByU3D
	public void setGameServer(String serverID) {
		
	}
}
