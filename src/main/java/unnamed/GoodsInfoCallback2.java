package unnamed;

import android.widget.Toast;

import com.draranix.test.GoodsDetailsActivity;

/**
 * Stores the parsed user brief as the current user, whose id, name and avatar ChatOpenTask2 uses.
 */
public class GoodsInfoCallback2 extends HttpGetTask {

    final GoodsDetailsActivity activity;

    public GoodsInfoCallback2(GoodsDetailsActivity goodsDetailsActivity, String uid, String password) {
        super(uid, password);
        this.activity = goodsDetailsActivity;
    }

    @Override
    public void onResult(String result) {
        try {
            UserJsonParser parser = new UserJsonParser();
            GoodsDetailsActivity.setCurrentUser(activity, parser.parseUserBrief(result));
        } catch (Exception e) {
            // On failure the current user stays unchanged.
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
