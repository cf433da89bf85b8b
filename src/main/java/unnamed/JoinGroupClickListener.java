/*
 * Dialog button handler that sends a join request for the current group, with the typed text as
 * the join message, and then closes the verification dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;

import com.draranix.test.QunZiLiaoActivity;

public class JoinGroupClickListener implements DialogInterface.OnClickListener {
	final QunZiLiaoActivity activity;
	private final EditText input;
	public JoinGroupClickListener(QunZiLiaoActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String text = this.input.getText().toString();
		// Uri.encode percent-encodes the text, so spaces, slashes or non-ASCII characters stay
		// inside one path segment of the URL.
		String url = new StringBuilder()
				.append(AppConfig.apiBaseUrl)
				.append("/Group/joinGroup")
				.append("/groupId/")
				.append(this.activity.joinInfo.getGroup().getId())
				.append("/uid/")
				.append(this.activity.userSession.getUid())
				.append("/joinMessage/")
				.append(Uri.encode(text)).toString();
		this.activity.applyToJoin(url);
		this.activity.verifyDialog.dismiss();
	}

}
