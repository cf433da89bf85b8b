/*
 * Parses a place-goods detail reply, stores its goods item on the schedule activity and refreshes
 * the UI. A parse error, a null goods list or an exception in refreshUi dismisses the progress
 * dialog and toasts the raw reply.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.BaseScheduleActivity;

public class GoodsInfoCallback extends HttpGetTask {

    final BaseScheduleActivity activity;

    public GoodsInfoCallback(BaseScheduleActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            PlaceJsonParser parser = new PlaceJsonParser();
            BaseGoodsList goodsList = parser.parseGoodsDetail(result);
            // The goods must be set before refreshUi, which reads them.
            BaseScheduleActivity.setGoods(activity, goodsList.getGoodsItem());
            BaseScheduleActivity.refreshUi(activity);
        } catch (Exception e) {
            BaseScheduleActivity.getProgressDialog(activity).dismiss();
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
