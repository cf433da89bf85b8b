/*
 * Turns a JSON response text into a list of Coupon objects. The text must be an object whose
 * "flag" is "success" and whose "message" holds JSON array text of coupon objects, each read field
 * by field with getString. Any other flag yields an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析优惠券列表
 * */
public class CouponParser {
	
	public List parseCoupons(String obj) {
		List couponList = new ArrayList();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(obj);

			// getString throws when a key is absent, and the empty catch swallows it. A malformed
			// response, or one coupon missing a field, stops parsing and returns the coupons added
			// so far. Example: if the third element lacks "pic", the list holds the first two.
			String flag = jsonObject.getString("flag");
			String message = jsonObject.getString("message");
			if (flag.equals("success")) {
				JSONArray jSONArray = new JSONArray(message);
				for (int i = 0; i < jSONArray.length(); i++) {
					jsonObject = jSONArray.getJSONObject(i);					
					String coupon_id  = jsonObject.getString("coupon_id");
				 
					String type_id = jsonObject.getString("type_id");
					String uid = jsonObject.getString("uid");
					String add_time = jsonObject.getString("add_time");
					String status = jsonObject.getString("status");
					String title = jsonObject.getString("title");
					String man = jsonObject.getString("man");
					String jian = jsonObject.getString("jian");
					String ctime = jsonObject.getString("ctime");
					String pic = jsonObject.getString("pic");
					String expiration = jsonObject.getString("expiration");
					String is_expiration = jsonObject.getString("is_expiration");
					String shop_uid = jsonObject.getString("shop_uid");
					 couponList.add(new Coupon(coupon_id, type_id, uid, add_time, status, title, man, jian, ctime, expiration, pic, is_expiration,shop_uid));
				}
			}
		} catch (Exception e) {
		}
		return couponList;
	}
}
