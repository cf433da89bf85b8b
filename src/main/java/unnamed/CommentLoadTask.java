/*
 * Handles the response to a comment request: the body is parsed as a comment list and stored on
 * the details activity.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.ActivityDetailsActivty;

public class CommentLoadTask extends HttpGetTask {

	final ActivityDetailsActivty activity;
	
	

	public CommentLoadTask(ActivityDetailsActivty activity, String uid,
			String password) {
		super(uid, password);
		this.activity = activity;
	}



	@Override
	public void onResult(String result) {
		try {
			PlaceJsonParser parser = new PlaceJsonParser();
            ActivityDetailsActivty.setComments(activity,parser.parseCommentList(result));
		} catch (Exception e) {
			// If parsing or storing fails in any way, the raw response text is shown as a toast
			// instead.
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
		}
	}

}
