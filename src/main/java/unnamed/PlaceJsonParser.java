/*
 * Converts the server's JSON for places, tour goods, events, event sign-ups and place reviews into
 * model objects. Every method parses the same envelope, needs flag to equal "success", and then
 * parses message as either an array of records or an object with named parts. List methods return
 * ActivityItem, EventInfo, EventSignup or Comment elements in the server's array order. The two
 * detail methods pair an ActivityItem place with TourItem goods inside a BaseGoodsList. A
 * JSONException from a missing key or bad JSON is caught and printed: list methods then return
 * whatever was collected, and detail methods return null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* 地方特色模块部分解析Json数据的类，并对解析完的数据进行封装再返回 */
public class PlaceJsonParser {
	
	//解析好后的数据仍以List返回
	public List parsePlaceList(String data){
		// Unlike the other list methods here, this one has no early return. Success, a wrong flag
		// and a failure all end at the same return; the last two leave the list empty or holding
		// only the places parsed before the error.
		List list = new ArrayList();
		try {
			JSONObject object = new JSONObject(data);	//里面包含了成功与失败的判断标志flag、还有message内容
			String flag = object.getString("flag");	//如果成功，message里面包含了返回的主体数据
			String message = object.getString("message");
			if(flag.equals("success")){
				JSONArray array = new JSONArray(message);
				for(int i = 0; i < array.length(); i++){
					JSONObject jobj = array.getJSONObject(i);
					String id = jobj.getString("id");	
					String name = jobj.getString("name");	
					String cityId = jobj.getString("city_id");	
					String address = jobj.getString("address");	
					String phone = jobj.getString("phone");	
					String detail = jobj.getString("detail");	
					String type = jobj.getString("type");	
					String characteristic = jobj.getString("characteristic");	
					String businessHours = jobj.getString("business_hours");	
					String perCapitaSpending = jobj.getString("per_capita_spending");	
					String evaluateCount = jobj.getString("evaluate_count");	
					String evaluateSum = jobj.getString("evaluate_sum");	
					String viewCount = jobj.getString("view_count");	
					String coverId = jobj.getString("cover_id");	
					String createTime = jobj.getString("create_time");	
					String updateTime = jobj.getString("update_time");	
					String cbPic = jobj.getString("cb_pic");	
					String distance = jobj.getString("distance");
					// These 18 arguments include distance but no uid, nickname, avatar or
					// cityname, and each element must carry every key read above.
					ActivityItem place = new ActivityItem(id, name, cityId, address, phone, detail, type, characteristic, businessHours,
							perCapitaSpending, evaluateCount, evaluateSum, viewCount, coverId, createTime, updateTime, cbPic, distance);
					list.add(place);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	//地方旅游的详情除原本的地方自身的信息外还有商品（旅游项目）
	public BaseGoodsList parsePlaceDetail(String data){
		try {
			JSONObject object = new JSONObject(data);	//里面包含了成功与失败的判断标志flag、还有message内容
			String flag = object.getString("flag");	//如果成功，message里面包含了返回的主体数据
			String message = object.getString("message");
			if(flag.equals("success")){
				// message must be an object. place_info and goods_list are pulled out as text and
				// parsed separately, so a bad place object fails before any goods are read.
				JSONObject jobj = new JSONObject(message);
				String place_info = jobj.getString("place_info");	
				String goods_list = jobj.getString("goods_list");
				
				JSONObject jobj2 = new JSONObject(place_info);
				String id = jobj2.getString("id");	
				String uid = jobj2.getString("uid");	
				String nickname = jobj2.getString("nickname");	
				String avatar = jobj2.getString("avatar");	
				String name = jobj2.getString("name");	
				String cityId = jobj2.getString("city_id");	
				String address = jobj2.getString("address");	
				String phone = jobj2.getString("phone");	
				String detail = jobj2.getString("detail");	
				String type = jobj2.getString("type");	
				String characteristic = jobj2.getString("characteristic");	
				String businessHours = jobj2.getString("business_hours");	
				String perCapitaSpending = jobj2.getString("per_capita_spending");	
				String evaluateCount = jobj2.getString("evaluate_count");	
				String evaluateSum = jobj2.getString("evaluate_sum");	
				String viewCount = jobj2.getString("view_count");	
				String coverId = jobj2.getString("cover_id");	
				String createTime = jobj2.getString("create_time");	
				String updateTime = jobj2.getString("update_time");
				String city = jobj2.getString("city");
				String cityname = jobj2.getString("cityname");
				String cbPic = jobj2.getString("cb_pic");		
				
				// These 22 arguments put cityname before city, the reverse of the reading order,
				// and no distance is passed for a detail view.
				ActivityItem place = new ActivityItem(id, uid, nickname, avatar, name, cityId, address, phone, detail, type,
						characteristic, businessHours, perCapitaSpending, evaluateCount, evaluateSum, 
						viewCount, coverId, createTime, updateTime, cityname, city, cbPic);
				
				List goodsList = new ArrayList();
				// goods_list must be a JSON array; when it is empty the result still holds the
				// place, with an empty goods list.
				JSONArray gl = new JSONArray(goods_list);
				for(int i = 0; i < gl.length(); i++){
					JSONObject jobj3 = gl.getJSONObject(i);
					String tgid = jobj3.getString("tgid");	
					String name2 = jobj3.getString("name");	
					String uid2 = jobj3.getString("uid");	
					String price = jobj3.getString("price");	
					String description = jobj3.getString("description");	
					String click = jobj3.getString("click");	
					String address2 = jobj3.getString("address");	
					String city2 = jobj3.getString("city");	
					String cover = jobj3.getString("cover");	
					String cityIntroduction = jobj3.getString("city_introduction");	
					String type2 = jobj3.getString("type");	
					String isRecommend = jobj3.getString("is_recommend");	
					String sort = jobj3.getString("sort");
					// The cover key fills the last TourItem slot, the same slot parseGoodsDetail
					// fills from pic.
					TourItem tour = new TourItem(uid2, tgid, type2, name2, price, click, address2, city2,
							cityIntroduction, isRecommend, sort, description, cover);
					goodsList.add(tour);
				}
				// This two-argument form takes the goods as a list, while parseGoodsDetail uses a
				// form taking a single TourItem.
				BaseGoodsList list = new BaseGoodsList(place, goodsList);
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//一个地方旅游的具体商品的详细信息由字段goods、place两项内容组成，第一项为具体的商品信息，第二项为由该商品涉及到的地方的详细信息。
	public BaseGoodsList parseGoodsDetail(String data){
		try {
			JSONObject object = new JSONObject(data);	//里面包含了成功与失败的判断标志flag、还有message内容
			String flag = object.getString("flag");	//如果成功，message里面包含了返回的主体数据
			String message = object.getString("message");
			if(flag.equals("success")){
				JSONObject jobj = new JSONObject(message);
				// goods is parsed before place, so a faulty goods object returns null without
				// reading place; both keys are required.
				String goods = jobj.getString("goods");
				JSONObject jobj2 = new JSONObject(goods);
				String tgid = jobj2.getString("tgid");	
				String name = jobj2.getString("name");	
				String uid = jobj2.getString("uid");	
				String price = jobj2.getString("price");	
				String click = jobj2.getString("click");	
				String address = jobj2.getString("address");	
				String city = jobj2.getString("city");	
				String description = jobj2.getString("description");	
				String cityIntroduction = jobj2.getString("city_introduction");	
				String type = jobj2.getString("type");	
				String isRecommend = jobj2.getString("is_recommend");	
				String sort = jobj2.getString("sort");	
				// The image key here is pic, whereas goods inside goods_list use cover.
				String pic = jobj2.getString("pic");
				
				TourItem tour = new TourItem(uid, tgid, type, name, price, click, address, city,
						cityIntroduction, isRecommend, sort, description, pic);
				
				String place = jobj.getString("place");
				JSONObject jobj3 = new JSONObject(place);
				String id = jobj3.getString("id");	
				String name2 = jobj3.getString("name");	
				String cityId = jobj3.getString("city_id");	
				String address2 = jobj3.getString("address");	
				String phone = jobj3.getString("phone");	
				String detail = jobj3.getString("detail");	
				String type2 = jobj3.getString("type");	
				String characteristic = jobj3.getString("characteristic");	
				String businessHours = jobj3.getString("business_hours");	
				String perCapitaSpending = jobj3.getString("per_capita_spending");	
				String evaluateCount = jobj3.getString("evaluate_count");	
				String evaluateSum = jobj3.getString("evaluate_sum");	
				String viewCount = jobj3.getString("view_count");	
				String coverId = jobj3.getString("cover_id");	
				String createTime = jobj3.getString("create_time");	
				String updateTime = jobj3.getString("update_time");	
				String city2 = jobj3.getString("city");	
				String cityname = jobj3.getString("cityname");	
				String cbPic = jobj3.getString("cb_pic");
				
				// These 19 arguments carry no uid, nickname, avatar or distance, and again put
				// cityname before city.
				ActivityItem place2 = new ActivityItem(id, name2, cityId, address2, phone, detail, type2, characteristic,
						businessHours, perCapitaSpending, evaluateCount, evaluateSum, viewCount, coverId, createTime, updateTime,
						cityname, city2, cbPic);
				
				// Here the BaseGoodsList gets one TourItem rather than a list, paired with the
				// place that the goods belong to.
				BaseGoodsList goodsList = new BaseGoodsList(place2, tour);
				return goodsList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//活动（对应的就是狂欢、活动）解析Json数据模块
	public List parseActivityList(String data){
		// Returns early with the filled list on success. The final return gives back the same
		// list, which is empty after a wrong flag or partial after an error.
		List list = new ArrayList();
		try {
			JSONObject object = new JSONObject(data);	//里面包含了成功与失败的判断标志flag、还有message内容
			String flag = object.getString("flag");	//如果成功，message里面包含了返回的主体数据
			String message = object.getString("message");
			if(flag.equals("success")){
				JSONArray array = new JSONArray(message);
				for(int i = 0; i < array.length(); i++){
					JSONObject jobj = array.getJSONObject(i);
					String id = jobj.getString("id");
					String uid = jobj.getString("uid");
					String title = jobj.getString("title");
					String explain = jobj.getString("explain");
					String sTime = jobj.getString("sTime");
					String eTime = jobj.getString("eTime");
					String address = jobj.getString("address");
					String createTime = jobj.getString("create_time");
					String limitCount = jobj.getString("limitCount");
					String coverId = jobj.getString("cover_id");
					String deadline = jobj.getString("deadline");
					String attentionCount = jobj.getString("attentionCount");
					String status = jobj.getString("status");
					String updateTime = jobj.getString("update_time");
					String viewCount = jobj.getString("view_count");
					String replyCount = jobj.getString("reply_count");
					String typeId = jobj.getString("type_id");
					String signCount = jobj.getString("signCount");
					String isRecommend = jobj.getString("is_recommend");
					String pic = jobj.getString("pic");
					String type = jobj.getString("type");
					String cityname = jobj.getString("cityname");
					String isEnroll = jobj.getString("is_enroll");
					
					// nickname and avatar sit directly on each event rather than in a nested user
					// object, as the review data has them.
					String nickname = jobj.getString("nickname");
					String avatar = jobj.getString("avatar");
					
					// Arguments follow the reading order, except that nickname and avatar, which
					// are read last, go right after uid.
					EventInfo activity = new EventInfo(id, uid, nickname, avatar, title, explain, sTime, eTime, address, createTime, limitCount, coverId, deadline,
							attentionCount, status, updateTime, viewCount, replyCount, typeId, signCount, isRecommend, pic, type, cityname, isEnroll);
					
					list.add(activity);
				}
				
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	//狂欢活动预览内容（不含昵称与报名状态）的Json数据解析模块
	public List parseActivitySummaries(String data){
		// Envelope handling matches parseActivityList: an early return on success, and the same
		// list otherwise.
		List list = new ArrayList();
		try {
			JSONObject object = new JSONObject(data);	//里面包含了成功与失败的判断标志flag、还有message内容
			String flag = object.getString("flag");	//如果成功，message里面包含了返回的主体数据
			String message = object.getString("message");
			if(flag.equals("success")){
				JSONArray array = new JSONArray(message);
				for(int i = 0; i < array.length(); i++){
					JSONObject jobj = array.getJSONObject(i);
					// The keys match parseActivityList minus nickname and is_enroll. A response
					// lacking those two still parses here, but it would make parseActivityList
					// throw on its first element.
					String id = jobj.getString("id");
					String uid = jobj.getString("uid");
					String title = jobj.getString("title");
					String explain = jobj.getString("explain");
					String sTime = jobj.getString("sTime");
					String eTime = jobj.getString("eTime");
					String address = jobj.getString("address");
					String createTime = jobj.getString("create_time");
					String limitCount = jobj.getString("limitCount");
					String coverId = jobj.getString("cover_id");
					String deadline = jobj.getString("deadline");
					String attentionCount = jobj.getString("attentionCount");
					String status = jobj.getString("status");
					String updateTime = jobj.getString("update_time");
					String viewCount = jobj.getString("view_count");
					String replyCount = jobj.getString("reply_count");
					String typeId = jobj.getString("type_id");
					String signCount = jobj.getString("signCount");
					String isRecommend = jobj.getString("is_recommend");
					String pic = jobj.getString("pic");
					String type = jobj.getString("type");
					String cityname = jobj.getString("cityname");
					
					String avatar = jobj.getString("avatar");
					
					// Same constructor as parseActivityList with null in the nickname and isEnroll
					// slots, so these two fields arrive as null.
					EventInfo activity = new EventInfo(id, uid, null, avatar, title, explain, sTime, eTime, address, createTime, limitCount, coverId, deadline,
							attentionCount, status, updateTime, viewCount, replyCount, typeId, signCount, isRecommend, pic, type, cityname, null);
					
					list.add(activity);
				}
				
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	//活动报名用户信息的Json数据解析模块
	public List parseEventSignupList(String data){
		// Sign-ups come back as EventSignup objects in server order, and the returned list is
		// never null.
		List list = new ArrayList();
		try {
			JSONObject object = new JSONObject(data);	//里面包含了成功与失败的判断标志flag、还有message内容
			String flag = object.getString("flag");	//如果成功，message里面包含了返回的主体数据
			String message = object.getString("message");
			if(flag.equals("success")){
				JSONArray array = new JSONArray(message);
				for(int i = 0; i < array.length(); i++){
					JSONObject jobj = array.getJSONObject(i);
					String id = jobj.getString("id");	
					String uid = jobj.getString("uid");	
					// The key read is creat_time, not the create_time used by the other parsers;
					// it must match the server's key exactly or every element throws.
					String creatTime = jobj.getString("creat_time");	
					String eventID = jobj.getString("event_id");	
					String status = jobj.getString("status");	
					String avatar = jobj.getString("avatar");	
					String name = jobj.getString("name");	
					String phone = jobj.getString("phone");
					// The constructor order differs from the reading order: eventID, name and
					// phone come before creatTime and status, with avatar last.
					EventSignup es = new EventSignup(id, uid, eventID, name, phone, creatTime, status,
							avatar);
					list.add(es);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	//用户对一个地点点评集合数据的Json数据解析模块
	public List parseCommentList(String data){
		List list = new ArrayList();
		try {
			JSONObject object = new JSONObject(data);	//里面包含了成功与失败的判断标志flag、还有message内容
			String flag = object.getString("flag");	//如果成功，message里面包含了返回的主体数据
			String message = object.getString("message");
			if(flag.equals("success")){
				JSONArray array = new JSONArray(message);
				for(int i = 0; i < array.length(); i++){
					JSONObject jobj = array.getJSONObject(i);
					String id = jobj.getString("id");	
					String uid = jobj.getString("uid");	
					// rank is kept as text, with no numeric parsing or range check.
					String rank = jobj.getString("rank");	
					String content = jobj.getString("content");	
					String ctime = jobj.getString("ctime");	
					// user must be a nested object; only its avatar and nickname are kept, and the
					// reviewer's id comes from uid on the review itself.
					String user = jobj.getString("user");
					JSONObject object2 = new JSONObject(user);
					String avatar = object2.getString("avatar");	
					String nickname = object2.getString("nickname");
					
					// Each review becomes one Comment in array order, carrying the user's avatar
					// and nickname alongside the review's own fields.
					Comment c = new Comment(id, uid, rank, content, ctime, avatar, nickname);
					list.add(c);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached on a wrong flag or an error, returning an empty or partly filled list instead of
		// null.
		return list;
	}
}
