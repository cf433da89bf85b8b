/*
 * Connects the RongIM client with the token read through UserDao, discarding the result and
 * printing any exception the call throws.
 */
package unnamed;

import android.content.Context;

import io.rong.imkit.RongIM;

public class RongConnector {
	public static void connect(Context context) {
		UserDao dao = new UserDao(context);
		try {
			RongIM.connect(dao.getRongToken(), new EmptyConnectCallback());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
