/*
 * Runs once cache deletion has finished. It closes the progress dialog stored on the install
 * activity and shows a short completion toast.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.InstallActivity;

public class CacheClearDoneTask implements Runnable {
    final InstallActivity activity;

    public CacheClearDoneTask(InstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InstallActivity.getProgressDialog(this.activity).dismiss();
        Toast.makeText(this.activity, "完成", Toast.LENGTH_SHORT).show();
    }
}
