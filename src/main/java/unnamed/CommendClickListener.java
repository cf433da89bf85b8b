/*
 * Handles a tap on a comment author's avatar by opening DataActivity. It tells that activity
 * through the "who" extra whether the author is the logged-in user, and for anyone else also sends
 * the author's user id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draranix.test.DataActivity;

class CommendClickListener implements View.OnClickListener {
    final CommendAdapter owner;
	private final int position;

	CommendClickListener(CommendAdapter adapter, int value) {
        owner = adapter;
		position = value;
	}

	public void onClick(View view) {

		UserInfo2 user = owner.userManager.getUserInfo();

		// 查看个人详情
		Intent intent2 = new Intent(owner.context, DataActivity.class);
		// The logged-in user's id must be non-null, as equals is called on it; the comment
		// author's id may be null, which simply means "other".
		if (user.getUserId().equals(
                ((CommentItem) owner.items.get(position)).getUser().getUserId())) {
			intent2.putExtra("who", "me");
		} else {
			intent2.putExtra("who", "other");
			intent2.putExtra(
					"user_other_id",
                    ((CommentItem) owner.items.get(position)).getUser()
							.getUserId());
		}
        owner.context.startActivity(intent2);

	}

}
