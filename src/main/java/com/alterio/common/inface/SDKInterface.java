/*
 * All calls are void, so results go back to Unity as messages through SDKManager rather than as
 * return values.
 */
package com.alterio.common.inface;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

/** What Unity calls on a channel's SDK. */
public interface SDKInterface {
	void init();
	void login();
	void pay(int moneyAmount, Context context);
	void logout();
	void changeAccount();
	void facebookInviter(Bundle sdkExtraParamsBundle);
	void facebookShare(Bundle sdkExtraParamsBundle);
	void monthPay(Bundle sdkExtraParamsBundle);
	void lineShare(Bundle sdkExtraParamsBundle);
	void eventTrack(Bundle sdkExtraParamsBundle);
	/**
	 * msg.what picks the job: in JobsTest, 3 opens the member centre, 10 opens customer service,
	 * and any other value does nothing.
	 */
	void expandMessage(Message msg);
}
