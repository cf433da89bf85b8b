package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Replies of the shapes the backend sends (notes/api.md), read back through the getters the screens call. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    private static JSONObject obj(Object... keysAndValues) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static String reply(Object message) throws Exception {
        return obj("flag", "success", "message", message.toString()).toString();
    }

    private static JSONObject user(String uid, String nickname) throws Exception {
        JSONObject region = obj("pos_province", obj("id", "120000", "name", "天津市"),
                "pos_city", obj("id", "120100", "name", "天津市"),
                "pos_district", obj("id", "120104", "name", "南开区"), "string", "天津市 天津市 南开区");
        JSONObject u = obj("uid", uid, "nickname", nickname, "username", "138" + uid, "avatar", "http://img/" + uid,
                "signature", "hi", "age", "30", "hobby", "swim", "gs_type", "攻", "character", "暖男", "explain", "about me",
                "blood_type", "A", "constellation", "Leo", "love_status", "single", "expectancy", "friends",
                "profession", "cook", "last_login_time", "1400000000", "reg_time", "1300000000", "weight", "70",
                "height", "180", "shape", "普通", "region", region, "type", "ordinary", "is_follow", "0",
                "album", new JSONArray().put("http://img/a1"), "appointment",
                new JSONArray().put(obj("id", "1", "uid", uid, "yue", "Sat 8pm", "ctime", "1400000000")),
                "label", new JSONArray().put(obj("name", "tall", "color", "#FF0000")),
                "group", new JSONArray().put(obj("id", "9", "title", "Hikers", "logo", "http://img/g9")));
        return u;
    }

    @Test
    public void loginReplyGivesTheFullUser() throws Exception {
        UserJsonParser parser = new UserJsonParser();
        UserInfo2 u = parser.parseUserProfile(obj("user", user("7", "Ann")).toString());

        assertEquals("7", u.getUid());
        assertEquals("Ann", u.getName());
        assertEquals("1387", u.getUsername());
        assertEquals("攻", u.getGender());
        assertEquals("120000", u.getProvinceId());
        assertEquals("天津市", u.getCityName());
        assertEquals("120104", u.getDistrictId());
        assertEquals("南开区", u.getDistrictName());
        assertEquals("cook", u.getJob());
        assertEquals("Sat 8pm", parser.parseBalances(u.getYueLabels()).get(0).getYue());
        assertEquals("#FF0000", parser.parseTagList(u.getPersonalLabels()).get(0).getColor());
        assertEquals("http://img/g9", parser.parseCategories(u.getTags()).get(0).getLogo());
        assertEquals("http://img/a1", parser.parseStringList(u.getPhotos()).get(0));
    }

    @Test
    public void nearbyListCarriesDistanceAndActivity() throws Exception {
        JSONObject near = user("8", "Bo").put("distance", "2.5").put("active_time", "1400000100").put("is_online", "1");
        List users = new UserListParser().parseUserDetailList(reply(new JSONArray().put(near)));

        UserInfo2 u = (UserInfo2) users.get(0);
        assertEquals("8", u.getId());
        assertEquals("2.5", u.getDistance());
        assertEquals("1400000100", u.getVisitTime());
        assertEquals("#", u.getSortKey());
        assertEquals("180", u.getHeight());
    }

    @Test
    public void tourListKeepsIdsPriceAndCity() throws Exception {
        JSONObject tour = obj("tgid", "31", "name", "Old town walk", "uid", "5", "price", "99.5", "click", "3",
                "address", "1 Road", "city", "120100", "cityname", "天津市", "city_introduction", "intro",
                "type", "1", "is_recommend", "1", "sort", "0", "description", "a walk", "cover", "http://img/t31",
                "shop_recommend", "0", "status", "1", "ctime", "1400000000", "utime", "1400000000", "day", "2");
        List<TourItem> tours = new TourJsonParser().parseTourList(reply(new JSONArray().put(tour)));

        TourItem t = tours.get(0);
        assertEquals("31", t.getId());
        assertEquals("5", t.getSellerId());
        assertEquals("Old town walk", t.getTitle());
        assertEquals("99.5", t.getPrice());
        assertEquals("天津市", t.getLocation());
        assertEquals("a walk", t.getIntroduction());
        assertEquals("http://img/t31", t.getImageUrl());
        assertEquals("1", t.getType());
    }

    @Test
    public void orderListSplitsTheOrderAndItsGoods() throws Exception {
        JSONObject goods = obj("name", "Boat ride", "goods_id", "44", "price", "20", "num", "2",
                "evaluation_status", "1", "type", "2", "pic", "http://img/g44", "evaluation_uid", "7",
                "evaluation_content", "fun", "evaluation_time", "1400000000", "is_anonymous", "0",
                "evaluation_rank", "4", "evaluation_pic", "[]");
        JSONObject order = obj("order_id", "3", "extension", "x", "order_sn", "SN3", "seller_id", "5", "buyer_id", "7",
                "buyer_name", "Ann", "buyer_email", "a@b", "status", "0", "add_time", "1400000000", "payment_id", "1",
                "out_trade_sn", "", "pay_time", "", "pay_message", "", "finished_time", "", "goods_amount", "40",
                "coupon_id", "0", "pay_money", "35", "expiration", "0",
                "seller_info", obj("nickname", "Shop", "avatar", "http://img/s5"),
                "goods_list", new JSONArray().put(goods));
        List orders = new OrderParser().parseOrders(reply(new JSONArray().put(order)));

        OrdersList entry = (OrdersList) orders.get(0);
        BillingRecord header = entry.getOrders();
        assertEquals("3", header.getOrderId());
        assertEquals("SN3", header.getOrderSn());
        assertEquals("Shop", header.getBarName());
        assertEquals("http://img/s5", header.getHeadUrl());
        assertEquals("7", header.getBuyerId());
        assertEquals("35", header.getPrice());
        assertEquals("0", header.getStatus());
        assertEquals("1", header.getPayWay());
        BillingRecord item = (BillingRecord) entry.getList().get(0);
        assertEquals("44", item.getId());
        assertEquals("Boat ride", item.getName());
        assertEquals("2", item.getNumber());
        assertEquals("20", item.getPrice());
        assertEquals("fun", item.getComment());
        assertEquals("4", item.getRating());
        assertEquals("http://img/g44", item.getImageUrl());
    }

    @Test
    public void activityListKeepsTimesAndSignUpState() throws Exception {
        JSONObject a = obj("id", "12", "uid", "5", "title", "Picnic", "explain", "bring food", "sTime", "1400000000",
                "eTime", "1400003600", "address", "Park", "create_time", "1300000000", "limitCount", "20",
                "cover_id", "0", "deadline", "1399990000", "attentionCount", "0", "status", "1",
                "update_time", "1300000000", "view_count", "0", "reply_count", "0", "type_id", "1", "signCount", "3",
                "is_recommend", "0", "pic", "http://img/a12", "type", "户外", "cityname", "天津市", "is_enroll", "1",
                "nickname", "Host", "avatar", "http://img/u5");
        List list = new PlaceJsonParser().parseActivityList(reply(new JSONArray().put(a)));

        Activity2 event = (Activity2) list.get(0);
        assertEquals("12", event.getEventId());
        assertEquals("Picnic", event.getTitle());
        assertEquals("1400000000", event.getTime());
        assertEquals("1400003600", event.getEndTime());
        assertEquals("20", event.getMaxPeople());
        assertEquals("1", event.getSignUpStatus());
        assertEquals("http://img/u5", event.getUserHeadUrl());
        assertEquals("http://img/a12", event.getImageUrl());
    }

    @Test
    public void feedListKeepsAuthorLikersAndImages() throws Exception {
        JSONObject post = obj("id", "50", "content", "hello", "type", "self", "create_time", "1400000000",
                "data", new JSONArray().put("http://img/p1"), "comment_count", "2", "repost_count", "0",
                "user", obj("uid", "7", "nickname", "Ann", "gs_type", "受", "avatar", "http://img/7"),
                "is_top", "0", "uid", "7", "zan_num", "1",
                "zan", new JSONArray().put(obj("uid", "8", "nickname", "Bo", "avatar", "http://img/8")),
                "distance", "1.2");
        List feed = new FeedListParser().parseFeedList(reply(new JSONArray().put(post)));

        Weibo w = (Weibo) feed.get(0);
        assertEquals("7", w.getUser().getUid());
        assertEquals("受", w.getUser().getGender());
        assertEquals("http://img/7", w.getUser().getAvatarUrl());
        assertEquals("8", ((UserInfo2) w.getZan().get(0)).getId());
        assertEquals("http://img/p1", w.getData().get(0));
        assertEquals("1.2", w.getTop_flag());
        assertEquals("2", w.getComment_count());
    }
}
