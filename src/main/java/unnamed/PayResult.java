package unnamed;

/**
 * The result string that the payment SDK returns, of the form
 * resultStatus={9000};memo={...};result={...}. "9000" means paid, "8000" pending.
 */
public class PayResult {

	private String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		String key = "resultStatus={";
		int start = rawResult.indexOf(key);
		if (start >= 0) {
			start += key.length();
			int end = rawResult.indexOf("}", start);
			if (end >= start) {
				resultStatus = rawResult.substring(start, end);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
