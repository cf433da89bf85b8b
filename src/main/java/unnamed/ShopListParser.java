/*
 * Parses a {flag, message} reply whose message string holds an array of shop records into TourItem
 * objects, one per record. Every record must carry all twenty keys read below. A missing key
 * throws JSONException, which ends the loop, and the records parsed before it are still returned.
 * Anything but flag "success" gives an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopListParser {
	public List parse(String json)
	{
		List items = new ArrayList();
		try {
			JSONObject obj = new JSONObject(json);
			String flag = obj.getString("flag");
			String message = obj.getString("message");
			if (flag.equals("success"))
			{
				JSONArray array = new JSONArray(message);
				for (int i = 0; i < array.length(); i++)
				{
					JSONObject shopObj = array.getJSONObject(i);
					String tgid = shopObj.getString("tgid");
					String name = shopObj.getString("name");
					String uid = shopObj.getString("uid");
					String price = shopObj.getString("price");
					String click = shopObj.getString("click");
					String address = shopObj.getString("address");
					String city = shopObj.getString("city");
					String cityName = shopObj.getString("cityname");
					String cityIntroduction = shopObj
							.getString("city_introduction");
					String type = shopObj.getString("type");
					String isRecommend = shopObj.getString("is_recommend");
					String sort = shopObj.getString("sort");
					String description = shopObj.getString("description");
					String cover = shopObj.getString("cover");
					String shopRecommend = shopObj
							.getString("shop_recommend");
					String status = shopObj.getString("status");
					String ctime = shopObj.getString("ctime");
					String utime = shopObj.getString("utime");
					String day = shopObj.getString("day");
					String collectId = shopObj.getString("collect_id");

					// The argument order differs from the read order: uid comes before tgid, and
					// collectId before day. All values are strings, so swapping two arguments
					// compiles and silently mixes up fields.
					TourItem item = new TourItem(uid, tgid, type, name,
							price, click, address, city, cityName,
							cityIntroduction, isRecommend, sort,
							description, cover, shopRecommend, status, ctime,
							utime, collectId, day);
					items.add(item);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return items;
	}
}
