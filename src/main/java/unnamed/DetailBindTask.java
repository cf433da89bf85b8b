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
            if (activity.getGoodsInfo().getItem().getImageUrl() != null && !activity.getGoodsInfo().getItem().getImageUrl().isEmpty()) {
                ImageLoadHelper.getInstance().displayImage2(activity.getGoodsInfo().getItem().getImageUrl(), activity.getBgImage());
            }
            activity.getAddressText().setText(activity.getGoodsInfo().getItem().getAddress());
            activity.getJieNameText().setText(activity.getGoodsInfo().getItem().getJieName());
            activity.getCityText().setText(activity.getGoodsInfo().getItem().getCity());
            activity.getMoneyText().setText(activity.getGoodsInfo().getItem().getMoney());
            activity.getNameText().setText(activity.getGoodsInfo().getOwner().getNickname());
            activity.getDetailText().setText(activity.getGoodsInfo().getItem().getDetail());

            // Requests the viewer's favorite list and the owner's profile by the item's user id.
            String url = AppConfig.apiBaseUrl + "/User/myCollect/uid/" + activity.getUser().getId();
            activity.fetchGoodsDetails(url);

            String owner_url = AppConfig.apiBaseUrl + "/User/userInfo/uid/" + activity.getGoodsInfo().getItem().getUserId();
            activity.requestOrder(owner_url);
        }
    }
}
