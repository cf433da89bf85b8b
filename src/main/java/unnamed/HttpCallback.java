package unnamed;

/**
 * Receives the outcome of an HttpPostTask on the main thread.
 */
public interface HttpCallback {

	void onHttpResult(HttpResult result);
}
