/*
 * Reads the JSON message in an album reply. A message containing "成功" swaps the progress dialog
 * for a fresh loading dialog and reloads the album list on a new thread. Any other message is
 * toasted after the dialog is dismissed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.draranix.test.AlumActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumCreateCallback extends HttpGetTask {

    final AlumActivity activity;

    public AlbumCreateCallback(AlumActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            String msg = obj.getString("message");

            // Success is judged by a substring of the message text, since no status flag is read.
            if (msg.contains("成功")) {
                AlumActivity.getProgressDialog(activity).dismiss();
                // The old dialog is dismissed first, so the activity keeps only one progress
                // dialog.
                AlumActivity.setProgressDialog(activity, ProgressDialog.show(activity, null,
                        "加载数据中...", true));
                new Thread(new ReloadAlbumListTask(this)).start();
            } else {
                AlumActivity.getProgressDialog(activity).dismiss();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            AlumActivity.getProgressDialog(activity).dismiss();
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
