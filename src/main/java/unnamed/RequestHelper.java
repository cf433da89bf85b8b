package unnamed;

/**
 * Builds the order string that PayTask takes: quoted key="value" pairs joined by "&". Its callers
 * append the signature and getSignType(). Signing needs the merchant's private key, which the app
 * does not hold, so the signature is empty.
 */
public class RequestHelper {

	public String buildOrderInfo(String subject, String body, String price, String outTradeNo) {
		return "out_trade_no=\"" + outTradeNo + "\"" + "&subject=\"" + subject + "\"" + "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\"" + "&service=\"mobile.securitypay.pay\"" + "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\"";
	}

	public String sign(String content) {
		return "";
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
