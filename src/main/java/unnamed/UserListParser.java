/*
 * Turns server user-list JSON into lists of UserInfo2. Each method reads an envelope with flag and
 * message, parses message as an array when flag is success, and returns an empty list otherwise.
 * Three methods read the full profile, including a nested region of province, city and district,
 * and call the long UserInfo2 constructor, differing only in a few extra values;
 * parseUserSimpleList keeps just identity, avatar and coordinates. Any JSONException is rethrown
 * as a RuntimeException, so one malformed element ends the whole call and no partial list is
 * returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户列表json解析
 *
 */
public class UserListParser {
	
	/**
	 * Full-profile parse; unlike parseUserDetailList it passes no distance, active time or online
	 * flag, and it passes "#" in the 33rd constructor slot, where parseUserOnlineList passes null.
	 */
	public List parseUserList(String string) {
		List result=new ArrayList();
		
		try {
			JSONObject jo = new JSONObject(string);
			// flag and message are required keys; if either is missing getString throws, which
			// leaves this method as a RuntimeException, not as an empty list.
			String flag=jo.getString("flag");
			String message=jo.getString("message");
			// flag=="success" 处理
			if (flag.equals("success")) {
				// message is fetched as text and parsed a second time into an array.
				JSONArray ja=new JSONArray(message);
				// message部分json
				for (int i = 0; i < ja.length(); i++) {
					// Every key read below is required: one missing key throws and stops the parse
					// of all elements, not just this one.
					JSONObject temp=ja.getJSONObject(i);
					
					String label=temp.getString("label");
					String signature=temp.getString("signature");
					String age=temp.getString("age");
					String hobby=temp.getString("hobby");
					String gs_type=temp.getString("gs_type");
					String character=temp.getString("character");
					String explain=temp.getString("explain");
					String blood_type=temp.getString("blood_type");
					String constellation=temp.getString("constellation");
					String love_status=temp.getString("love_status");
					String expectancy=temp.getString("expectancy");
					String profession=temp.getString("profession");
					
					String uid=temp.getString("uid");
					String avatar=temp.getString("avatar");
					String username=temp.getString("username");
					String nickname=temp.getString("nickname");
					String last_login_time=temp.getString("last_login_time");
					String reg_time=temp.getString("reg_time");

					String weight=temp.getString("weight");
					String height=temp.getString("height");
					String shape=temp.getString("shape");
					
					
					String region=temp.getString("region");
					// region is itself an object holding pos_province, pos_city and pos_district,
					// each parsed again as an object with id and name; all three levels and both
					// keys must be present.
					JSONObject ri=new JSONObject(region);
					
						String pos_province=ri.getString("pos_province");
						
							JSONObject pzi=new JSONObject(pos_province);
							String province_id=pzi.getString("id");
							String province_name=pzi.getString("name");
						
						String pos_city=ri.getString("pos_city");
						
							JSONObject czi=new JSONObject(pos_city);
							String city_id=czi.getString("id");
							String city_name=czi.getString("name");
							
						String pos_district=ri.getString("pos_district");
						
							JSONObject dzi=new JSONObject(pos_district);
							String district_id=dzi.getString("id");
							String district_name=dzi.getString("name");
							
					
					
					// album, group and appointment are kept as raw strings and are not parsed
					// further here. The constructor call below takes 39 arguments in a fixed
					// order: the three region id/name pairs follow shape, and null fills the slots
					// this method does not supply.
					String album=temp.getString("album");
					String group=temp.getString("group");
					String appointment=temp.getString("appointment");
				
					// 创建并加入userinfo2对象到集合
					result.add(new UserInfo2(uid, nickname, username, avatar, hobby, age, gs_type, height, weight, shape, province_id, province_name, city_id, city_name, district_id, district_name, null, signature, last_login_time, reg_time, null, character, explain, blood_type, constellation, love_status, expectancy, profession, null, label, album, appointment, "#", group, null, null, null, null, null));
				}
			}
		} catch (JSONException e) {
			// Wrapping the checked JSONException spares callers a throws clause, but the exception
			// still reaches them, unchecked.
			throw new RuntimeException(e);
		}
		
		return result;
	}
	/**
	 * Short parse for lists that need only uid, nickname, avatar and the two coordinates, all kept
	 * as strings and passed to the five-argument UserInfo2 constructor.
	 */
	public List parseUserSimpleList(String string) {
		List result=new ArrayList();
		
		try {
			JSONObject jo = new JSONObject(string);
			String flag=jo.getString("flag");
			String message=jo.getString("message");
			// flag=="success" 处理
			if (flag.equals("success")) {
				JSONArray ja=new JSONArray(message);
				// message部分json
				for (int i = 0; i < ja.length(); i++) {
					JSONObject temp=ja.getJSONObject(i);
					
					String uid=temp.getString("uid");
					String avatar=temp.getString("avatar");
					String nickname=temp.getString("nickname");
					// The coordinates are not converted to numbers here, so any numeric handling
					// happens wherever they are read back from UserInfo2.
					String coordinateX=temp.getString("coordinateX");
					String coordinateY=temp.getString("coordinateY");
					
				
					// 创建并加入userinfo2对象到集合
					result.add(new UserInfo2(uid,  nickname, avatar,coordinateX, coordinateY));
				}
			}
		} catch (JSONException e) {
			// As in parseUserList, a single bad element makes the whole call fail.
			throw new RuntimeException(e);
		}
		
		return result;
	}
	/**
	 * Same reads as parseUserList plus distance, active_time and is_online, which fill the 35th,
	 * 36th and 39th constructor slots; all other arguments match parseUserList.
	 */
	public List parseUserDetailList(String string) {
		List result=new ArrayList();
		
		try {
			JSONObject jo = new JSONObject(string);
			String flag=jo.getString("flag");
			String message=jo.getString("message");
			// flag=="success" 处理
			if (flag.equals("success")) {
				JSONArray ja=new JSONArray(message);
				// message部分json
				for (int i = 0; i < ja.length(); i++) {
					JSONObject temp=ja.getJSONObject(i);
					
					String label=temp.getString("label");
					String signature=temp.getString("signature");
					String age=temp.getString("age");
					String hobby=temp.getString("hobby");
					String gs_type=temp.getString("gs_type");
					String character=temp.getString("character");
					String explain=temp.getString("explain");
					String blood_type=temp.getString("blood_type");
					String constellation=temp.getString("constellation");
					String love_status=temp.getString("love_status");
					String expectancy=temp.getString("expectancy");
					String profession=temp.getString("profession");
					
					String uid=temp.getString("uid");
					String avatar=temp.getString("avatar");
					String username=temp.getString("username");
					String nickname=temp.getString("nickname");
					String last_login_time=temp.getString("last_login_time");
					String reg_time=temp.getString("reg_time");

					String weight=temp.getString("weight");
					String height=temp.getString("height");
					String shape=temp.getString("shape");
					
					
					String region=temp.getString("region");
					JSONObject ri=new JSONObject(region);
					
						String pos_province=ri.getString("pos_province");
						
							JSONObject pzi=new JSONObject(pos_province);
							String province_id=pzi.getString("id");
							String province_name=pzi.getString("name");
						
						String pos_city=ri.getString("pos_city");
						
							JSONObject czi=new JSONObject(pos_city);
							String city_id=czi.getString("id");
							String city_name=czi.getString("name");
							
						String pos_district=ri.getString("pos_district");
						
							JSONObject dzi=new JSONObject(pos_district);
							String district_id=dzi.getString("id");
							String district_name=dzi.getString("name");
							
					
					
					String album=temp.getString("album");
					String group=temp.getString("group");
					String appointment=temp.getString("appointment");
					
					// These keys are required only in this method, so a reply that has the
					// parseUserList fields but lacks them makes this method throw.
					String distance=temp.getString("distance");
					String active_time=temp.getString("active_time");
				
					String isOnline=temp.getString("is_online");

					// 创建并加入userinfo2对象到集合
					result.add(new UserInfo2(uid, nickname, username, avatar, hobby, age, gs_type, height, weight, shape, province_id, province_name, city_id, city_name, district_id, district_name, null, signature, last_login_time, reg_time, null, character, explain, blood_type, constellation, love_status, expectancy, profession, null, label, album, appointment, "#", group, distance, active_time, null, null, isOnline));
				
				}
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		
		return result;
	}
	/**
	 * Same reads as parseUserList plus is_online, passed in the 39th slot; the 33rd slot gets null
	 * instead of "#", and distance and active time stay null.
	 */
	public List parseUserOnlineList(String string) {
		List result=new ArrayList();
		
		try {
			JSONObject jo = new JSONObject(string);
			String flag=jo.getString("flag");
			String message=jo.getString("message");
			// flag=="success" 处理
			if (flag.equals("success")) {
				JSONArray ja=new JSONArray(message);
				// message部分json
				for (int i = 0; i < ja.length(); i++) {
					JSONObject temp=ja.getJSONObject(i);
					
					String label=temp.getString("label");
					String signature=temp.getString("signature");
					String age=temp.getString("age");
					String hobby=temp.getString("hobby");
					String gs_type=temp.getString("gs_type");
					String character=temp.getString("character");
					String explain=temp.getString("explain");
					String blood_type=temp.getString("blood_type");
					String constellation=temp.getString("constellation");
					String love_status=temp.getString("love_status");
					String expectancy=temp.getString("expectancy");
					String profession=temp.getString("profession");
					
					String uid=temp.getString("uid");
					String avatar=temp.getString("avatar");
					String username=temp.getString("username");
					String nickname=temp.getString("nickname");
					String last_login_time=temp.getString("last_login_time");
					String reg_time=temp.getString("reg_time");

					String weight=temp.getString("weight");
					String height=temp.getString("height");
					String shape=temp.getString("shape");
					
					
					String region=temp.getString("region");
					JSONObject ri=new JSONObject(region);
					
						String pos_province=ri.getString("pos_province");
						
							JSONObject pzi=new JSONObject(pos_province);
							String province_id=pzi.getString("id");
							String province_name=pzi.getString("name");
						
						String pos_city=ri.getString("pos_city");
						
							JSONObject czi=new JSONObject(pos_city);
							String city_id=czi.getString("id");
							String city_name=czi.getString("name");
							
						String pos_district=ri.getString("pos_district");
						
							JSONObject dzi=new JSONObject(pos_district);
							String district_id=dzi.getString("id");
							String district_name=dzi.getString("name");
							
					
					
					String album=temp.getString("album");
					String group=temp.getString("group");
					String appointment=temp.getString("appointment");
					
					// is_online is kept as the raw string from the reply.
					String isOnline=temp.getString("is_online");

					// 创建并加入userinfo2对象到集合
					result.add(new UserInfo2(uid, nickname, username, avatar, hobby, age, gs_type, height, weight, shape, province_id, province_name, city_id, city_name, district_id, district_name, null, signature, last_login_time, reg_time, null, character, explain, blood_type, constellation, love_status, expectancy, profession, null, label, album, appointment, null, group, null, null, null, null, isOnline));
				
				}
			}
		} catch (JSONException e) {
			// As in the other methods, failure is all-or-nothing: the list built so far is thrown
			// away along with the exception.
			throw new RuntimeException(e);
		}
		
		return result;
	}
}
