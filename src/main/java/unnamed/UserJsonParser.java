/*
 * Turns JSON response text into user records, balance entries, string lists, categories and tags.
 * The user parsers read a "region" object three levels deep by parsing its text again for each
 * sub-object, then return to the outer object for the rest of the keys. Error handling differs by
 * method: most print and swallow errors and return a default or partial result, parseUserDetail
 * prints and rethrows, and parseUserProfile throws without catching. Some methods expect the
 * flag/message wrapper while others expect a bare array or a "user" key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserJsonParser {
	
	/**
	 * Public and static, so every caller shares and can change this one instance.
	 */
	public static UserInfo2 defaultUser = new UserInfo2();
	
	/**
	 * Returns an empty UserInfo2 when the flag is not "success" or parsing fails; otherwise only
	 * uid, nickname and avatar are filled.
	 */
	public UserInfo2 parseUserBrief(String result) {
		UserInfo2 u = new UserInfo2();
		try {
			JSONObject json = new JSONObject(result);
			String flag = json.getString("flag");
			String message = json.getString("message");
			if (flag.equals("success")) {
				json = new JSONObject(message);
				String uid = json.getString("uid");
				String avatar = json.getString("avatar");
				String nickname = json.getString("nickname");
				u = new UserInfo2(uid, nickname, avatar);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return u;
	}

	/**
	 * Needs the flag/message wrapper; a non-success flag returns an empty UserInfo2, while a
	 * missing key or bad JSON is printed and then passed on to the caller.
	 */
	public UserInfo2 parseUserDetail(String result) throws JSONException{
		UserInfo2 u = new UserInfo2();
		try{
			JSONObject json = new JSONObject(result);
			String flag = json.getString("flag");
			String message = json.getString("message");
			if (flag.equals("success")) {
				json = new JSONObject(message);
				String label = json.getString("label");
				String signature = json.getString("signature");
				String age = json.getString("age");
				String hobby = json.getString("hobby");
				String gs_type = json.getString("gs_type");
				String character = json.getString("character");
				String explain = json.getString("explain");
				String blood_type = json.getString("blood_type");
				String constellation = json.getString("constellation");
				String love_status = json.getString("love_status");
				String expectancy = json.getString("expectancy");
				String profession = json.getString("profession");
				
				String uid = json.getString("uid");
				String avatar = json.getString("avatar");
				String username = json.getString("username");
				String nickname = json.getString("nickname");
				String last_login_time = json.getString("last_login_time");
				String reg_time = json.getString("reg_time");
				String weight = json.getString("weight");
				String height = json.getString("height");
				String shape = json.getString("shape");
				String region_string = json.getString("region");
				
				// Each sub-object of region is reached by parsing region_string again, since json
				// is overwritten at every level.
				json = new JSONObject(region_string);
				String pos_province_string = json.getString("pos_province");
				json = new JSONObject(pos_province_string);
				String pos_province_id = json.getString("id");
				String pos_province_name = json.getString("name");
				json = new JSONObject(region_string);
				String pos_city_string = json.getString("pos_city");
				json = new JSONObject(pos_city_string);
				String pos_city_id = json.getString("id");
				String pos_city_name = json.getString("name");
				json = new JSONObject(region_string);
				String pos_district_string = json.getString("pos_district");
				json = new JSONObject(pos_district_string);
				String pos_district_id = json.getString("id");
				String pos_district_name = json.getString("name");
				json = new JSONObject(region_string);
				String region_string_string = json.getString("string");
			
				// The message is parsed again because json now points at the district object.
				json = new JSONObject(message);
				String album = json.getString("album");
				String group = json.getString("group");
				String appointment = json.getString("appointment");
				String is_follow = json.getString("is_follow");
				String type = json.getString("type");
				
				// Positional constructor with several null slots and the literal "#"; is_follow
				// sits in the fourth-to-last position, where parseUserProfile passes null.
				u = new UserInfo2(uid, nickname, username, avatar, hobby, age, gs_type, height, weight, shape, pos_province_id, pos_province_name, pos_city_id, pos_city_name, pos_district_id, pos_district_name, region_string_string, signature, last_login_time, reg_time, null, character, explain, blood_type, constellation, love_status, expectancy, profession, type, label, album, appointment, "#", group, null, null, null, is_follow, null);
			}
		}catch(JSONException e){
			e.printStackTrace();
			throw e;
		}
		return u;
	}

	/**
	 * Expects a bare JSON array with no flag/message wrapper; a bad element stops the loop and the
	 * entries before it are returned.
	 */
	public List<YueTime> parseBalances(String result) {
		List<YueTime> yueTimes = new ArrayList<YueTime>();

		try {
			JSONArray yueArray = new JSONArray(result);
			for (int i = 0; i < yueArray.length(); ++i) {
				JSONObject json = yueArray.getJSONObject(i);
				String id = json.getString("id");
				String uid = json.getString("uid");
				String yue = json.getString("yue");
				String ctime = json.getString("ctime");
				YueTime yueTime = new YueTime(id, uid, yue, ctime);
				yueTimes.add(yueTime);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return yueTimes;
	}
	
	/**
	 * Expects the user under a "user" key with no flag check and catches nothing, so any missing
	 * key or bad JSON reaches the caller as a JSONException.
	 */
	public UserInfo2 parseUserProfile(String result) throws JSONException{
		UserInfo2 u = new UserInfo2();
		JSONObject json = new JSONObject(result);
		String user = json.getString("user");
		json = new JSONObject(user);
		
		String label = json.getString("label");
		String signature = json.getString("signature");
		String age = json.getString("age");
		String hobby = json.getString("hobby");
		String gs_type = json.getString("gs_type");
		String character = json.getString("character");
		String explain = json.getString("explain");
		String blood_type = json.getString("blood_type");
		String constellation = json.getString("constellation");
		String love_status = json.getString("love_status");
		String expectancy = json.getString("expectancy");
		String profession = json.getString("profession");
		
		String uid = json.getString("uid");
		String avatar = json.getString("avatar");
		String username = json.getString("username");
		String nickname = json.getString("nickname");
		String last_login_time = json.getString("last_login_time");
		String reg_time = json.getString("reg_time");
		String weight = json.getString("weight");
		String height = json.getString("height");
		String shape = json.getString("shape");
		String region_string = json.getString("region");
		
		json = new JSONObject(region_string);
		String pos_province_string = json.getString("pos_province");
		json = new JSONObject(pos_province_string);
		String pos_province_id = json.getString("id");
		String pos_province_name = json.getString("name");
		json = new JSONObject(region_string);
		String pos_city_string = json.getString("pos_city");
		json = new JSONObject(pos_city_string);
		String pos_city_id = json.getString("id");
		String pos_city_name = json.getString("name");
		json = new JSONObject(region_string);
		String pos_district_string = json.getString("pos_district");
		json = new JSONObject(pos_district_string);
		String pos_district_id = json.getString("id");
		String pos_district_name = json.getString("name");
		json = new JSONObject(region_string);
		String region_string_string = json.getString("string");
	
		json = new JSONObject(user);
		String album = json.getString("album");
		String group = json.getString("group");
		String appointment = json.getString("appointment");
		String type = json.getString("type");
		
		// Unlike parseUserDetail, no "is_follow" key is read, so that slot is null.
		u = new UserInfo2(uid, nickname, username, avatar, hobby, age, gs_type, height, weight, shape, pos_province_id, pos_province_name, pos_city_id, pos_city_name, pos_district_id, pos_district_name, region_string_string, signature, last_login_time, reg_time, null, character, explain, blood_type, constellation, love_status, expectancy, profession, type, label, album, appointment, "#", group, null, null, null, null, null);
		
		return u;
	}

	/**
	 * Reads each array element as a string; on a parse failure the strings read so far are
	 * returned.
	 */
	public List<String> parseStringList(String result) {
		List<String> stringList = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(result);
			for (int i=0; i < array.length(); ++i) {
				stringList.add(array.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return stringList;
	}

	/**
	 * Bare array of objects with "id", "title" and "logo"; stops at the first bad element and
	 * keeps the earlier ones.
	 */
	public List<Category> parseCategories(String result) {
		List<Category> categoryList = new ArrayList<Category>();
		try {
			JSONArray array = new JSONArray(result);
			for (int i=0; i < array.length(); ++i) {
				JSONObject json = array.getJSONObject(i);
				String id = json.getString("id");
				String title = json.getString("title");
				String logo = json.getString("logo");
				Category c = new Category(id, title, logo);
				categoryList.add(c);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return categoryList;
	}

	/**
	 * Needs the flag/message wrapper with message as array text. For example, if the second of
	 * three tags lacks "color", the list holds only the first tag.
	 */
	public List<Tag> parseTags(String result) {
		List<Tag> tagList = new ArrayList<Tag>();
		try {
			JSONObject json = new JSONObject(result);
			String flag = json.getString("flag");
			String message = json.getString("message");
			
			if(flag.equals("success")){
				JSONArray array = new JSONArray(message);
				for (int i=0; i < array.length(); ++i) {
					json = array.getJSONObject(i);
					String name = json.getString("name");
					String color = json.getString("color");
					tagList.add(new Tag(name, color));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tagList;
	}

	/**
	 * Same element format as parseTags but takes a bare array with no flag check.
	 */
	public List<Tag> parseTagList(String result) {
		List<Tag>tagList = new ArrayList<Tag>();
		try {
			JSONArray array = new JSONArray(result);
			for (int i=0; i < array.length(); ++i) {
				JSONObject json = array.getJSONObject(i);
				String name = json.getString("name");
				String color = json.getString("color");
				tagList.add(new Tag(name, color));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tagList;
	}
}
