/*
 * Turns the server's group JSON into model objects. parseGroupList yields a list of Category
 * entries. parseGroupDetail yields one GroupInfo that combines the group's Category, its members
 * as UserInfo2 and its activity feed as EventInfo. Both expect an envelope whose flag is exactly
 * "success" and whose message holds the payload, and nested objects are fetched as strings and
 * parsed again. A missing key or malformed JSON throws JSONException, which is caught and printed,
 * so callers get an empty or partly filled list, or null, rather than an exception.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* 解析小圈子类Json数据的类 */
public class GroupJsonParser {
	
	/**
	 * Elements become Category objects in array order. The list is created before parsing, so a
	 * wrong flag returns it empty and a failure partway returns only the elements added before the
	 * bad one.
	 */
	public List parseGroupList(String data){
		List list = new ArrayList();
		try {
			JSONObject object = new JSONObject(data);	//里面包含了成功与失败的判断标志flag、还有message内容
			String flag = object.getString("flag");	//如果成功，message里面包含了返回的主体数据
			String message = object.getString("message");
			// getString either returns a value or throws, so a missing flag goes to the catch
			// block instead of causing a NullPointerException here.
			if(flag.equals("success")){
				JSONArray array = new JSONArray(message);
				for(int i = 0; i < array.length(); i++){
					JSONObject jobj = array.getJSONObject(i);
					// Each of these keys is required in every element; one absent key aborts the
					// whole loop, not just that element.
					String id = jobj.getString("id");	
					String uid = jobj.getString("uid");	
					String title = jobj.getString("title");	
					String city = jobj.getString("city");	
					String signCount = jobj.getString("signCount");	
					String limitCount = jobj.getString("limitCount");	
					String attentionCount = jobj.getString("attentionCount");	
					String createTime = jobj.getString("create_time");	
					String postCount = jobj.getString("post_count");	
					String status = jobj.getString("status");	
					String allowUserGroup = jobj.getString("allow_user_group");	
					String sort = jobj.getString("sort");	
					String logo = jobj.getString("logo");	
					String background = jobj.getString("background");	
					String typeId = jobj.getString("type_id");	
					String detail = jobj.getString("detail");	
					String signInfo = jobj.getString("sign_info");	
					String type = jobj.getString("type");	
					String activity = jobj.getString("activity");	
					String isRecommend = jobj.getString("is_recommend");	
					String memberCount = jobj.getString("member_count");	
					String bgPic = jobj.getString("bg_pic");	
					String logoPic = jobj.getString("logo_pic");
					// mainer is kept as raw JSON text for the Category and is also parsed so its
					// username can be stored separately, so mainer must be a JSON object
					// containing username.
					String mainer = jobj.getString("mainer");
					JSONObject mainerObject = new JSONObject(mainer);
					String username = mainerObject.getString("username");
					String distance = jobj.getString("distance");
					
					// Arguments follow the constructor's positions, not the reading order:
					// createTime, postCount and status go before city, so a new field must be
					// placed by position. This overload takes activity, mainer and username, while
					// parseGroupDetail uses another that takes cityname and nickname.
					Category category = new Category(id, uid, title, createTime, postCount, status, city, signCount, limitCount,
							attentionCount, signInfo, isRecommend, allowUserGroup, sort, logo, background, typeId, detail, 
							type, activity, memberCount, bgPic, logoPic, mainer, username, distance);
					
					list.add(category);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Succeeds only when message is an object holding group, group_member, activity and in_group.
	 * The GroupInfo is built only after all of them parse, so any failure yields null rather than
	 * a partial result.
	 */
	public GroupInfo parseGroupDetail(String data){
		try {
			JSONObject object = new JSONObject(data);	//里面包含了成功与失败的判断标志flag、还有message内容
			String flag = object.getString("flag");	//如果成功，message里面包含了返回的主体数据
			String message = object.getString("message");
			if(flag.equals("success")){
				JSONObject object2 = new JSONObject(message);
				String group = object2.getString("group");
				JSONObject jobj = new JSONObject(group);
				String id = jobj.getString("id");	
				String uid = jobj.getString("uid");	
				String title = jobj.getString("title");	
				String city = jobj.getString("city");	
				String signCount = jobj.getString("signCount");	
				String limitCount = jobj.getString("limitCount");	
				String attentionCount = jobj.getString("attentionCount");	
				String createTime = jobj.getString("create_time");	
				String postCount = jobj.getString("post_count");	
				String status = jobj.getString("status");	
				String allowUserGroup = jobj.getString("allow_user_group");	
				String sort = jobj.getString("sort");	
				String logo = jobj.getString("logo");	
				String background = jobj.getString("background");	
				String typeId = jobj.getString("type_id");	
				String detail = jobj.getString("detail");	
				String signInfo = jobj.getString("sign_info");	
				String type = jobj.getString("type");	
				String isRecommend = jobj.getString("is_recommend");	
				String memberCount = jobj.getString("member_count");	
				String bgPic = jobj.getString("bg_pic");	
				String logoPic = jobj.getString("logo_pic");
				String nickname = jobj.getString("nickname");
				String cityname = jobj.getString("cityname");
				String distance = jobj.getString("distance");
				
				// The group's own record here reads cityname and nickname but no activity or
				// mainer; the group's feed comes from the separate activity array further down.
				Category category = new Category(id, uid, title, createTime, postCount, status, city, cityname, signCount, limitCount,
						attentionCount, signInfo, isRecommend, allowUserGroup, sort, logo, background, typeId, detail, 
						type, memberCount, bgPic, logoPic, nickname, distance);
				
				// Members keep the order of the group_member array, and an empty array leaves this
				// list empty.
				List groupMember = new ArrayList();
				String groupMember2 = object2.getString("group_member");
				JSONArray jArray = new JSONArray(groupMember2);
				for(int i = 0; i < jArray.length(); i++){
					JSONObject jobj2 = jArray.getJSONObject(i);
					String uid2 = jobj2.getString("uid");
					String avatar = jobj2.getString("avatar");
					String signature = jobj2.getString("signature");
					String username = jobj2.getString("username"); 
					String nickname2 = jobj2.getString("nickname");
					String lastLoginTime = jobj2.getString("last_login_time");
					String regTime = jobj2.getString("reg_time");
					String age = jobj2.getString("age");
					String hobby = jobj2.getString("hobby");
					String gsType = jobj2.getString("gs_type");
					String weight = jobj2.getString("weight");
					String shape = jobj2.getString("shape");
					String height = jobj2.getString("height");
					String character = jobj2.getString("character");
					String explain = jobj2.getString("explain");
					String bloodType = jobj2.getString("blood_type");
					String constellation = jobj2.getString("constellation");
					String loveStatus = jobj2.getString("love_status");
					String expectancy = jobj2.getString("expectancy");
					String profession = jobj2.getString("profession");
					String label = jobj2.getString("label");
					// region must be an object with pos_province, pos_city and pos_district
					// objects, each carrying id and name, plus a combined string; every member
					// needs all of them.
					String region = jobj2.getString("region");
					JSONObject regionObject = new JSONObject(region);
					String regionProvince = regionObject.getString("pos_province");
					JSONObject posProvine = new JSONObject(regionProvince);
					String provinceID = posProvine.getString("id");
					String provinceName = posProvine.getString("name");
					String regionCity = regionObject.getString("pos_city");
					JSONObject posCity = new JSONObject(regionCity);
					String cityID = posCity.getString("id");
					String cityName = posCity.getString("name");
					String regionDistrict = regionObject.getString("pos_district");
					JSONObject posDistrict = new JSONObject(regionDistrict);
					String districtID = posDistrict.getString("id");
					String districtName = posDistrict.getString("name");
					String regionString = regionObject.getString("string");
					
					String album = jobj2.getString("album");
					String group2 = jobj2.getString("group");
					String appointment = jobj2.getString("appointment");
					String is_creater = jobj2.getString("is_creater");
					
					// The constructor is positional: several slots get null and one gets the
					// literal "#", so adding or moving a field means recounting every argument.
					UserInfo2 u = new UserInfo2(uid2, nickname2, username, avatar, hobby, age, gsType, height, weight, shape,
							provinceID, provinceName, cityID, cityName, districtID, districtName, regionString,
							signature, lastLoginTime, regTime, null, character, explain, bloodType, constellation, loveStatus,
							expectancy, profession, null, label, album, appointment, "#", group2, null, null, is_creater, null, null);
					groupMember.add(u);
				}
				
				List activity = new ArrayList();
				String activity2 = object2.getString("activity");
				JSONArray jArray2 = new JSONArray(activity2);
				for(int i = 0; i < jArray2.length(); i++){
					JSONObject o = jArray2.getJSONObject(i);
					// comment_count is stored as common and repost_count as repost; data and pic
					// are kept as the strings the server sent.
					String id2 = o.getString("id");
					String uid2 = o.getString("uid");
					String is_group = o.getString("is_group");
					String content = o.getString("content");
					String createTime2 = o.getString("create_time");
					String common = o.getString("comment_count");
					String status2 = o.getString("status");
					String isTop = o.getString("is_top");
					String type2 = o.getString("type");
					String activityData = o.getString("data");
					String repost = o.getString("repost_count");
					String from = o.getString("from");
					String pic = o.getString("pic");
					
					// Uses the shorter EventInfo constructor, which holds group activity feed
					// entries rather than events.
					EventInfo a = new EventInfo(id2, uid2, createTime2, status2, pic, type2, is_group, content,
							common, isTop, activityData, repost, from);
					activity.add(a);
				}
				
				// in_group is passed on in its string form, with no conversion to a boolean.
				String in_group = object2.getString("in_group");
				
				GroupInfo group3 = new GroupInfo(category, groupMember, activity, in_group);
				return group3;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached when the flag is not "success" or any step threw, so callers must check for
		// null.
		return null;
	}
}
