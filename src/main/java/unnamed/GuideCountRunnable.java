/*
 * Builds the apply URL by appending the current user's id to the activity's apply URL base, then
 * passes it to submitLanguage.
 */
package unnamed;

import com.draranix.test.MyGuideActivity;

public class GuideCountRunnable implements Runnable {
	
	final MyGuideActivity activity;
	
	public GuideCountRunnable(MyGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = MyGuideActivity.getApplyUrl(activity) + activity.user.getUserId();
		activity.submitLanguage(url);
	}
}
