package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {

	/** The openid of a QQ authorisation reply (null when it has none). */
	public static ResultModel fromJson(String json) {
		try {
			return new ResultModel(new JSONObject(json).optString("openid", null));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
