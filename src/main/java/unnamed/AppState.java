package unnamed;

import android.app.Activity;

/**
 * The running main screen, so that logging out elsewhere can close it.
 */
public class AppState {

	public static Activity activity;
}
