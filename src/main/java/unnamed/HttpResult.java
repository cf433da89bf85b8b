package unnamed;

/**
 * Outcome of an HttpPostTask: 200 with the reply body, 202 when connecting timed out, 204 for any
 * other failure (refused, unreachable, a status other than 200).
 */
public class HttpResult {

	private final int code;
	private final String body;

	public HttpResult(int code, String body) {
		this.code = code;
		this.body = body;
	}

	public int getCode() {
		return code;
	}

	public String getBody() {
		return body;
	}
}
