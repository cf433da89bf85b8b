/*
 * Stores a result string under a key through UserDao. When no entry exists it inserts a new
 * timestamped one; otherwise it updates the entry, passing only the result and key.
 */
package unnamed;

import android.content.Context;

/**
 * Facility of normal accessing user data
 * */
public class UserCacheUtil {

	public static void cacheUser(Context context, String key, String obj, String result) {
		UserDao dao = new UserDao(context);
		if(dao.getJsonResult(key) == null) {
			dao.insertJsonResult(new JsonResultEntry(key, obj, result, CommonUtils.currentTimestamp()));
		} else {
			dao.updateJsonResult(result,key);
		}
	}
}
