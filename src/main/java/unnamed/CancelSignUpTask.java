/*
 * Reads the reply to a cancel request that HttpGetTask runs with the user's credentials, and on
 * success sets the row back to the not-signed-up state.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class CancelSignUpTask extends HttpGetTask {
    final CancelSignUpConfirmListener listener;
    private final int position;
    private final TextView statusText;

    CancelSignUpTask(CancelSignUpConfirmListener listener, String username, String password, TextView signUptext,int i) {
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
            // getString throws JSONException when flag or message is missing, so such a reply goes
            // to the catch block and its raw text is shown.
            String flag = json.getString("flag");
            String msg = json.getString("message");
            if (flag.equals("success")) {
                Toast.makeText(listener.adapter.context, msg, Toast.LENGTH_SHORT).show();
                // The label and the stored status both change, and notifyDataSetChanged then
                // rebinds the rows from status "0".
                statusText.setText("报名");
                ((EventInfo) listener.adapter.items.get(position)).setSignUpStatus("0");
                listener.adapter.notifyDataSetChanged();
            } else
                Toast.makeText(listener.adapter.context, msg, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Toast.makeText(listener.adapter.context, result, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
