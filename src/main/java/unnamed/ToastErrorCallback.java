/*
 * HTTP callback that passes the response body to the account manager's updateCityList; if that
 * throws, the raw response is shown in a short toast instead.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.MainActivity;

public class ToastErrorCallback extends HttpGetTask {
    final MainActivity activity;

    public ToastErrorCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        try {
            MainActivity.getAccountManager(this.activity).updateCityList(response);
        } catch (Exception e) {
            Toast.makeText(this.activity, response, Toast.LENGTH_SHORT).show();
        }
    }
}
