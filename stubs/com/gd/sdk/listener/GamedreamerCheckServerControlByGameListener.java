// Stand-in for GDSDK's listener of the same name.
package com.gd.sdk.listener;

import com.gd.sdk.dto.Server;

public interface GamedreamerCheckServerControlByGameListener {
	void onCheckServerSuccess(Server server);
	void onCheckServerFail(String failInfo);
}
