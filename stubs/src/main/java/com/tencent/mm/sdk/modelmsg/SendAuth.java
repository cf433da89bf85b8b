// Stand-in for the WeChat SDK's sign-in request (sign-in), written from the app's callers.
package com.tencent.mm.sdk.modelmsg;

public class SendAuth {

	public static class Req {
		public String scope;
		public String state;
	}
}
