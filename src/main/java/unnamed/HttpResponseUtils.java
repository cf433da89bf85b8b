/*
 * Reads a whole reply entity into a string. EntityUtils uses UTF-8 only when the reply's content
 * type names no charset, and an IOException while reading reaches the caller.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class HttpResponseUtils {

	/** The reply body as UTF-8 text. */
	public static String readResponseBody(HttpResponse response) throws IOException {
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
