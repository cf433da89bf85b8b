/*
 * Confirm handler for the nickname dialog. When the title is the nickname label, it copies the
 * EditText's text, as typed, into the nickname field; any other title does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.draranix.test.PerfectInformationActivity;

public class PerfectInfoNicknameListener 
	implements android.content.DialogInterface.OnClickListener
{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(title.equals("昵称")){
			// The text is read at click time, so it reflects the final edit, and empty input
			// leaves the field's text empty.
			PerfectInformationActivity.getNickTv(activity).setText(editText.getText().toString());
		}
	}
	
	final PerfectInformationActivity activity;
	private final String title;
	private final EditText editText;
	
	public PerfectInfoNicknameListener(PerfectInformationActivity activity, String title, EditText editText) {
		this.activity = activity;
		this.title = title;
		this.editText = editText;
	}
}
