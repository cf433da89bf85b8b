/*
 * Reads the reply to a sign-up request that HttpGetTask runs with the user's credentials; on
 * success it switches the row to the signed-up state.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpTask extends HttpGetTask {
    final SignUpConfirmListener listener;
    private final int position;
    private final TextView statusText;

    SignUpTask(SignUpConfirmListener listener, String username, String password, TextView signUptext, int i) {
        super(username, password);
        this.listener = listener;
        statusText = signUptext;
        position = i;
    }

    @Override
    public void onResult(String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
            // A reply that is not JSON, or lacks flag or message, throws JSONException, and its
            // raw text is shown instead.
            String flag = json.getString("flag");
            String msg = json.getString("message");
            if (flag.equals("success")) {
                Toast.makeText(listener.adapter.context, msg, Toast.LENGTH_SHORT).show();
                // The label becomes the cancel text and the status becomes "1", so the next tap on
                // this row opens the cancel dialog.
                statusText.setText("取消报名");
                ((EventInfo) listener.adapter.items.get(position)).setSignUpStatus("1");
                listener.adapter.notifyDataSetChanged();
            } else
                Toast.makeText(listener.adapter.context, msg, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Toast.makeText(listener.adapter.context, result, Toast.LENGTH_SHORT).show();
        }
    }
}
