/*
 * Key listener for the goods-details loading dialog. On a back-key down event it calls
 * dismissLoading, and returning false lets the dialog also handle the key itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draranix.test.GoodsDetailsActivity;

public class GoodsDetailsBackKeyListener implements DialogInterface.OnKeyListener {
    final GoodsDetailsActivity activity;

    public GoodsDetailsBackKeyListener(GoodsDetailsActivity gda) {
        activity = gda;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.dismissLoading();
        }
        return false;
    }
}
