package unnamed;

import com.draranix.test.GoodsDetailsActivity;

/**
 * Copies the parsed goods into the views, then starts two follow-up requests.
 */
public class DetailBindTask implements Runnable {

    final GoodsDetailsActivity activity;

    public DetailBindTask(GoodsDetailsActivity goodsDetailsActivity) {
        this.activity = goodsDetailsActivity;
    }

    @Override
    public void run() {
        // Does nothing until goods info has been set.
        if (activity.getGoodsInfo() != null) {
            // Loads only a non-null, non-empty URL. Otherwise the current background stays.
            if (activity.getGoodsInfo().getGoods2().getImageUrl() != null && !activity.getGoodsInfo().getGoods2().getImageUrl().isEmpty()) {
                ImageLoadHelper.getInstance().displayImage2(activity.getGoodsInfo().getGoods2().getImageUrl(), activity.getBgImage());
            }
            activity.getAddressText().setText(activity.getGoodsInfo().getGoods2().getAddress());
            activity.getJieNameText().setText(activity.getGoodsInfo().getGoods2().getJieName());
            activity.getCityText().setText(activity.getGoodsInfo().getGoods2().getCity());
            activity.getMoneyText().setText(activity.getGoodsInfo().getGoods2().getMoney());
            activity.getNameText().setText(activity.getGoodsInfo().getBases().getNickname());
            activity.getDetailText().setText(activity.getGoodsInfo().getGoods2().getDetail());

            // Requests the viewer's favorite list and the owner's profile by the item's user id.
            String url = AppConfig.apiBaseUrl + "/User/myCollect/uid/" + activity.getUser().getId();
            activity.fetchGoodsDetails(url);

            String owner_url = AppConfig.apiBaseUrl + "/User/userInfo/uid/" + activity.getGoodsInfo().getGoods2().getUserId();
            activity.requestOrder(owner_url);
        }
    }
}
