// Stand-in for the WeChat sign-in SDK, written from the app's callers: WeChat is not installed ("not signed in"); only a test's own call to setTestInstalled() makes it answer installed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

	private static boolean testInstalled;

	// For tests only: whether WeChat is installed. An installed WeChat takes the sign-in request; its answer would come
	// back to a WeChat entry screen of the app, and the app has none.
	public static void setTestInstalled(boolean installed) {
		testInstalled = installed;
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean isWXAppInstalled() {
				return testInstalled;
			}

			@Override
			public boolean registerApp(String appId) {
				return testInstalled;
			}

			@Override
			public boolean sendReq(SendAuth.Req req) {
				return testInstalled;
			}
		};
	}
}
