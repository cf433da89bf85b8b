// Stand-in for the QQ sign-in SDK, written from the app's callers: login() answers onCancel() ("not signed in"); only a test's own call to setTestIdentity() makes it answer a signed-in identity.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

	private static String testOpenId;
	private static String testNickname;
	// the token that the last sign-in issued
	private static String issuedToken;
	private String openId;
	private String accessToken;

	// For tests only: the QQ user that a sign-in answers with (null: none, so sign-in is cancelled).
	public static void setTestIdentity(String openId, String nickname) {
		testOpenId = openId;
		testNickname = nickname;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public boolean isSessionValid() {
		return openId != null && accessToken != null;
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		final String openId = testOpenId;
		final String token = UUID.randomUUID().toString();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (openId == null) {
					listener.onCancel();
					return;
				}
				issuedToken = token;
				try {
					listener.onComplete(new JSONObject().put("ret", 0).put("openid", openId)
							.put("access_token", token).put("expires_in", "7776000"));
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		return 0;
	}

	public void logout(Context context) {
		openId = null;
		accessToken = null;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public QQToken getQQToken() {
		boolean testUser = isSessionValid() && openId.equals(testOpenId) && accessToken.equals(issuedToken);
		return new QQToken(openId, accessToken, testUser ? testNickname : null);
	}

	// The stand-in's login answers its listener itself, so no result comes back through an activity.
	public static boolean handleResultData(Intent data, IUiListener listener) {
		return false;
	}
}
