/*
 * Fills the goods details screen from the activity's stored goods info, then starts two follow-up
 * requests: one for the current user's collection list and one for the goods owner's profile.
 * Nothing runs while the goods info is still null, so this task only has an effect after a detail
 * response has been stored.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.test.GoodsDetailsActivity;

public class DetailBindTask implements Runnable {

    final GoodsDetailsActivity activity;

    public DetailBindTask(GoodsDetailsActivity goodsDetailsActivity) {
        this.activity = goodsDetailsActivity;
    }

    @Override
    public void run() {
        if (GoodsDetailsActivity.getGoodsInfo(activity) != null) {
            // The image loads only when the URL is non-null and non-empty; otherwise the
            // background image is left as it was.
            if (GoodsDetailsActivity.getGoodsInfo(activity).getGoodsItem().getImageUrl() != null && !GoodsDetailsActivity.getGoodsInfo(activity).getGoodsItem().getImageUrl().isEmpty()) {
                ImageLoader.getInstance().displayImage(GoodsDetailsActivity.getGoodsInfo(activity).getGoodsItem().getImageUrl(), GoodsDetailsActivity.getBgImage(activity));
            }
            GoodsDetailsActivity.getAddressText(activity).setText(GoodsDetailsActivity.getGoodsInfo(activity).getGoodsItem().getAddress());
            GoodsDetailsActivity.getJieNameText(activity).setText(GoodsDetailsActivity.getGoodsInfo(activity).getGoodsItem().getJieName());
            GoodsDetailsActivity.getCityText(activity).setText(GoodsDetailsActivity.getGoodsInfo(activity).getGoodsItem().getCity());
            GoodsDetailsActivity.getMoneyText(activity).setText(GoodsDetailsActivity.getGoodsInfo(activity).getGoodsItem().getMoney());
            GoodsDetailsActivity.getNameText(activity).setText(GoodsDetailsActivity.getGoodsInfo(activity).getBases().getNickname());
            GoodsDetailsActivity.getDetailText(activity).setText(GoodsDetailsActivity.getGoodsInfo(activity).getGoodsItem().getDetail());

            // Built from the current user's id, so id 42 gives apiBaseUrl +
            // "/User/myCollect/uid/42"; that reply decides the collect button's state.
            String url = AppConfig.apiBaseUrl + "/User/myCollect/uid/" + GoodsDetailsActivity.getUser(activity).getId();
            activity.fetchFavorites(url);

            // The owner is looked up by the goods item's user id, not the current user's.
            String owner_url = AppConfig.apiBaseUrl + "/User/userInfo/uid/" + GoodsDetailsActivity.getGoodsInfo(activity).getGoodsItem().getUserId();
            activity.requestOwner(owner_url);
        }
    }
}
