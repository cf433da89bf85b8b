// Stand-in for the QQ SDK's error (sign-in), written from the app's callers.
package com.tencent.tauth;

public class UiError {

	public String errorDetail;

	public UiError(String errorDetail) {
		this.errorDetail = errorDetail;
	}
}
