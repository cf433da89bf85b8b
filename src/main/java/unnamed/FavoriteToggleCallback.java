/*
 * Handles the reply to a collect or un-collect request, a JSON object with "flag" and "message"
 * fields. On "success" the message text decides which way the collected state flips. Any other
 * flag shows the message instead.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.navisdk.R;
import com.draranix.test.GoodsDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteToggleCallback extends HttpGetTask {

    final GoodsDetailsActivity activity;

    public FavoriteToggleCallback(GoodsDetailsActivity goodsDetailsActivity, String uid, String password) {
        super(uid, password);
        this.activity = goodsDetailsActivity;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject jObj = new JSONObject(result);
            String flag = jObj.getString("flag");
            String msg = jObj.getString("message");
            if (flag.equals("success")) {
                // Adding refetches the collection list because only that lookup, in
                // FavoriteLookupCallback, stores the new entry's id.
                if (msg.contains("收藏成功")) {
                    GoodsDetailsActivity.getCollectButton(activity).setBackgroundResource(R.drawable.nsdk_drawable_rg_ic_car3d_night);
                    GoodsDetailsActivity.setCollected(activity, true);
                    String url = AppConfig.apiBaseUrl + "/User/myCollect/uid/" + GoodsDetailsActivity.getUser(activity).getId();
                    activity.fetchFavorites(url);

                } else if (msg.contains("删除成功")) {
                    // Removal restores the other button background and clears the stored id. A
                    // success message matching neither text changes nothing.
                    GoodsDetailsActivity.getCollectButton(activity).setBackgroundResource(R.drawable.nsdk_drawable_rg_ic_fullview);
                    GoodsDetailsActivity.setCollected(activity, false);
                    GoodsDetailsActivity.setCollectIds(activity, null);
                }
            } else {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing "flag" or "message" key, or a non-JSON body, ends here and shows the raw
            // response.
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }

}
