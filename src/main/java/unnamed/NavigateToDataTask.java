/*
 * Runnable that leaves the profile editor for the user's own DataActivity page, passing who as me.
 * It then finishes the editor and dismisses its progress dialog if one exists.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.draranix.test.DataActivity;
import com.draranix.test.ModifydataActivity;

public class NavigateToDataTask implements Runnable {
    final ModifydataActivity activity;

    public NavigateToDataTask(ModifydataActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    @SuppressLint(value={"NewApi"}) public void run() {
        Intent intent = new Intent(this.activity, DataActivity.class);
        intent.putExtra("who", "me");
        this.activity.startActivity(intent);
        this.activity.finish();
        // The null check covers runs where no progress dialog was ever created.
        if (ModifydataActivity.getProgressDialog(this.activity) != null) {
            ModifydataActivity.getProgressDialog(this.activity).dismiss();
        }
    }
}
