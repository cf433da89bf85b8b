// Stand-in for the QQ SDK's profile request (sign-in), written from the app's callers: answers the signed-in user's profile, else an error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (token.nickname == null) {
					listener.onError(new UiError("not signed in"));
					return;
				}
				try {
					listener.onComplete(new JSONObject().put("ret", 0).put("nickname", token.nickname));
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
}
