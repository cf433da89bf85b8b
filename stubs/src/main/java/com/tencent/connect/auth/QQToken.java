// Stand-in for the QQ SDK's session token (sign-in), written from the app's callers; it names the signed-in user.
package com.tencent.connect.auth;

public class QQToken {

	public final String openId;
	public final String accessToken;
	// the signed-in user's nickname, null when no user is signed in
	public final String nickname;

	public QQToken(String openId, String accessToken, String nickname) {
		this.openId = openId;
		this.accessToken = accessToken;
		this.nickname = nickname;
	}
}
