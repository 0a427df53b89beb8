// Stand-in for GDSDK's signed-in user.
package com.gd.sdk.dto;

public class User {
	private final String userId, sessionId, token, loginType;

	public User(String userId, String sessionId, String token, String loginType) {
		this.userId = userId;
		this.sessionId = sessionId;
		this.token = token;
		this.loginType = loginType;
	}

	public String getUserId() { return userId; }
	public String getSessionId() { return sessionId; }
	public String getToken() { return token; }
	public String getLoginType() { return loginType; }
}
