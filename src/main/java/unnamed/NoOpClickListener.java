/*
 * Dialog button handler for the install screen that takes no action on click.
 */
package unnamed;

import android.content.DialogInterface;

import com.draranix.test.InstallActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    final InstallActivity activity;

    public NoOpClickListener(InstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
