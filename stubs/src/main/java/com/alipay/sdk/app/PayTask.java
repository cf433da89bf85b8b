// Stand-in for the Alipay SDK (billing), from the app's callers: pay() answers unpaid (6001); only a test's own setTestResult() call may make it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static String testResultStatus;

	// For tests only: the resultStatus that pay() answers with (null: 6001, unpaid).
	public static void setTestResult(String resultStatus) {
		testResultStatus = resultStatus;
	}

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		String status = testResultStatus;
		if (status == null)
			return "resultStatus={6001};memo={用户中途取消};result={}";
		return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
	}
}
