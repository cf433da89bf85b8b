/*
 * Click handler that closes the activity's region dialog without copying the chosen province, city
 * or district into the user.
 */
package unnamed;

import android.view.View;

import com.draranix.test.ModifydataActivity;

public class CancelClickListener implements View.OnClickListener {
    final ModifydataActivity activity;

    public CancelClickListener(ModifydataActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ModifydataActivity.getRegionDialog(this.activity).dismiss();
    }
}
