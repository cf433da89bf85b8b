/*
 * Checks whether the goods shown by the activity is in the current user's collection list. On a
 * match it switches the collect button background, marks the goods collected and stores that
 * entry's id through setCollectIds.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.navisdk.R;
import com.draranix.test.GoodsDetailsActivity;

import java.util.List;

public class FavoriteLookupCallback extends HttpGetTask {

    final GoodsDetailsActivity activity;

    public FavoriteLookupCallback(GoodsDetailsActivity goodsDetailsActivity, String uid, String password) {
        super(uid, password);
        this.activity = goodsDetailsActivity;
    }

    @Override
    public void onResult(String result) {
        try {
            List<TourItem> itemList = new ShopListParser().parse(result);
            // A match needs both title and region to equal the goods item's. The first match ends
            // the loop, so later duplicates are ignored, and an empty list leaves the state
            // unchanged.
            for (int i = 0; i < itemList.size(); i++) {
                if (GoodsDetailsActivity.getGoodsInfo(activity).getGoodsItem().getTitle().equals(itemList.get(i).getTitle())
                        && GoodsDetailsActivity.getGoodsInfo(activity).getGoodsItem().getRegion().equals(itemList.get(i).getRegion())) { //收藏
                    GoodsDetailsActivity.getCollectButton(activity).setBackgroundResource(R.drawable.nsdk_drawable_rg_ic_car3d_night);
                    GoodsDetailsActivity.setCollectIds(activity, itemList.get(i).getId());
                    GoodsDetailsActivity.setCollected(activity, true);
                    break;
                }
            }
        } catch (Exception e) {
            // Parse failures land here, as do a null goods info or title, and the raw response is
            // shown.
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
