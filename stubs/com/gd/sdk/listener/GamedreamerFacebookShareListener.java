// Stand-in for GDSDK's listener of the same name.
package com.gd.sdk.listener;

public interface GamedreamerFacebookShareListener {
	/** 1 success, 2 cancel, -1 error. */
	void onFacebookShare(int ret);
}
