package unnamed;

import android.widget.Toast;

import com.draranix.test.GoodsDetailsActivity;

/**
 * Stores the parsed user brief as the goods owner, whose id, name and avatar GoodsDetailsChatOpenTask
 * uses.
 */
public class GoodsOwnerCallback extends HttpGetTask {

    final GoodsDetailsActivity activity;

    public GoodsOwnerCallback(GoodsDetailsActivity goodsDetailsActivity, String uid, String password) {
        super(uid, password);
        this.activity = goodsDetailsActivity;
    }

    @Override
    public void onResult(String result) {
        try {
            UserJsonParser parser = new UserJsonParser();
            GoodsDetailsActivity.setGoodsOwner(activity, parser.parseUserBrief(result));
        } catch (Exception e) {
            // On failure the goods owner stays unchanged.
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
