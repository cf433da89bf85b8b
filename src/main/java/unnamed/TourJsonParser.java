/*
 * Turns JSON response text into tour, home-page, guide and itinerary objects. Most public methods
 * first read a wrapper object with "flag" and "message" and only parse further when flag equals
 * "success"; message is itself JSON text that gets parsed again. Every tour record, whether
 * top-level, in a home-page section or in a goods list, is built by parseTour, so its key list
 * sets the required fields for all of them. Errors are printed and swallowed, so callers receive
 * null, an empty object or a partly filled list rather than an exception.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourJsonParser {
	/**
	 * Reads nineteen required string keys from one tour object; if any key is missing, the
	 * JSONException is caught here and null is returned, so callers that loop over arrays add a
	 * null entry instead of stopping.
	 */
	public TourItem parseTour(JSONObject json){
		TourItem tour = null;
		try {
			String tgid = json.getString("tgid");
			String name = json.getString("name");
			String uid = json.getString("uid");
			String price = json.getString("price");
			String click = json.getString("click");
			String address = json.getString("address");
			String city = json.getString("city");
			String cityname = json.getString("cityname");
			String city_introduction = json.getString("city_introduction");
			String type = json.getString("type");
			String is_recommend = json.getString("is_recommend");
			String sort = json.getString("sort");
			String description = json.getString("description");
			String cover = json.getString("cover");
			String shop_recommend = json.getString("shop_recommend");
			String status = json.getString("status");
			String ctime = json.getString("ctime");
			String utime = json.getString("utime");
			String day = json.getString("day");
			// The constructor takes uid before tgid and type before name, which is not the order
			// the keys are read in, so match arguments by name when adding a field.
			tour = new TourItem(uid, tgid, type, name, price, click, address, city, cityname, city_introduction, is_recommend, sort, description, cover, shop_recommend, status, ctime, utime, day);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tour;
	}
	
	/**
	 * Builds the home page from four tour arrays ("recommend", "new", "click", "order") and a
	 * "city_info" object inside the message; returns null unless flag is "success" and every step
	 * parses.
	 */
	public TravelHome parseHome(String result){
		TravelHome travelHome = null;
		try {
			JSONObject json = new JSONObject(result);
			String flag = json.getString("flag");
			String message = json.getString("message");
			if(flag.equals("success")){
				json = new JSONObject(message);
				String recommendStr = json.getString("recommend");
				// Each section is read as a string and parsed a second time, so the section must
				// be JSON array text, such as "[{...},{...}]".
				JSONArray recommendArray = new JSONArray(recommendStr);
				List<TourItem> recommendTourItems = new ArrayList<TourItem>();
				for(int i=0; i < recommendArray.length(); ++i){
					// parseTour never throws, so a malformed tour leaves a null element here and
					// the section keeps its length.
					TourItem tour = parseTour(recommendArray.getJSONObject(i));
					recommendTourItems.add(tour);
				}
				String newStr = json.getString("new");
				JSONArray newArray = new JSONArray(newStr);
				List<TourItem> newTourItems = new ArrayList<TourItem>();
				for(int i=0; i < newArray.length(); ++i){
					TourItem tour = parseTour(newArray.getJSONObject(i));
					newTourItems.add(tour);
				}
				String clickStr = json.getString("click");
				JSONArray clickArray = new JSONArray(clickStr);
				List<TourItem> clickTourItems = new ArrayList<TourItem>();
				for(int i=0; i < clickArray.length(); ++i){
					TourItem tour = parseTour(clickArray.getJSONObject(i));
					clickTourItems.add(tour);
				}
				String orderStr = json.getString("order");
				JSONArray orderArray = new JSONArray(orderStr);
				List<TourItem> orderTourItems = new ArrayList<TourItem>();
				for(int i=0; i < orderArray.length(); ++i){
					TourItem tour = parseTour(orderArray.getJSONObject(i));
					orderTourItems.add(tour);
				}
				//CityInfo
				String cityInfoStr = json.getString("city_info");
				// json is replaced by the city object here, which is safe only because all four
				// sections were already read from the message object.
				json = new JSONObject(cityInfoStr);
				String id = json.getString("id");
				String name = json.getString("name");
				CityInfo cityInfo = new CityInfo(id, name);
				travelHome = new TravelHome(recommendTourItems, newTourItems, clickTourItems, orderTourItems, cityInfo);
			}
		} catch (JSONException e) {
			// Any failure before the TravelHome is built drops all lists parsed so far and leaves
			// the result null.
			e.printStackTrace();
		}
		return travelHome;
	}
	
	/**
	 * Here message is a bare array of tours, not an object with named sections.
	 */
	public List<TourItem> parseTourList(String result){
		List<TourItem> tourItems = new ArrayList<TourItem>();
		try {
			JSONObject json = new JSONObject(result);
			String flag = json.getString("flag");
			String message = json.getString("message");
			if(flag.equals("success")){
				JSONArray array = new JSONArray(message);
				for(int i=0; i < array.length(); ++i){
					json = array.getJSONObject(i);
					TourItem tour = parseTour(json);
					tourItems.add(tour);
				}
			}
		} catch (JSONException e) {
			// The catch sits outside the loop, so a failure while reading element k returns the
			// elements before it; a non-success flag returns an empty list.
			e.printStackTrace();
		}
		return tourItems;
	}
	
	/**
	 * Starts from an empty TourItem, so a non-success flag or unparsable wrapper yields that empty
	 * item rather than null.
	 */
	public TourItem parseTourResponse(String result){
		TourItem tour = new TourItem();
		try {
			JSONObject json = new JSONObject(result);
			String flag = json.getString("flag");
			String message = json.getString("message");
			if(flag.equals("success")){
				json = new JSONObject(message);
				// parseTour can return null, which replaces the empty default when the message
				// object lacks a tour key.
				tour = parseTour(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tour;
	}

	/**
	 * Same tour format as parseTourList, but the array sits under "goods_list" inside a message
	 * object.
	 */
	public List<TourItem> parseGoodsList(String result) {
		List<TourItem> tourItems = new ArrayList<TourItem>();
		try {
			JSONObject json = new JSONObject(result);
			String flag = json.getString("flag");
			String message = json.getString("message");
			if(flag.equals("success")){
				json = new JSONObject(message);
				String goodsListStr = json.getString("goods_list");
				JSONArray goodsArray = new JSONArray(goodsListStr);
				for(int i =0; i < goodsArray.length(); ++i){
					json = goodsArray.getJSONObject(i);
					TourItem tourItem = parseTour(json);
					tourItems.add(tourItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tourItems;
	}
	
	/**
	 * Each guide carries a "region" value holding nested "pos_province", "pos_city" and
	 * "pos_district" objects, each with "id" and "name", plus a display "string".
	 */
	public List<Consultant> parseGuideList(String result){
		List<Consultant> consultantList = new ArrayList<Consultant>();
		try {
			JSONObject json = new JSONObject(result);
			String flag = json.getString("flag");
			String message = json.getString("message");
			if (flag.equals("success")) {
				JSONArray guideArray = new JSONArray(message);
				for (int i = 0; i < guideArray.length(); ++i) {
					json = guideArray.getJSONObject(i);
					String uid = json.getString("uid");
					String nickname = json.getString("nickname");
					String username = json.getString("username");
					String gs_type = json.getString("gs_type");
					String age = json.getString("age");
					String height = json.getString("height");
					String weight = json.getString("weight");
					String avatar = json.getString("avatar");
					String last_login_time = json.getString("last_login_time");
					String reg_time = json.getString("reg_time");
					String cityname = json.getString("cityname");
					String region_string = json.getString("region");
					// json is rebound to each nested object in turn, so region_string is parsed
					// again before reading every next sub-key.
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
					// Restores the guide's own object, because json still points at the region
					// after the lines above.
					json = guideArray.getJSONObject(i);
					String guide_language = json.getString("guide_language");
					String guide_accommodation = json.getString("guide_accommodation");
					String guide_vehicle = json.getString("guide_vehicle");
					String guide_breakfast = json.getString("guide_breakfast");
					String guide_desc = json.getString("guide_desc");
					String guide_content = json.getString("guide_content");
					String guide_label = json.getString("guide_label");
					// guide_content goes before guide_desc and the final argument is null; keep
					// this order when changing the constructor.
					Consultant consultant = new Consultant(uid, nickname, username, gs_type, age, height, weight, avatar, pos_province_id, pos_province_name, pos_city_id, pos_city_name, pos_district_id, pos_district_name, region_string_string, guide_language, guide_accommodation, guide_vehicle, guide_breakfast, guide_content, guide_label, guide_desc, cityname, last_login_time, reg_time, null);
					consultantList.add(consultant);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return consultantList;
	}

	public List<ItineraryDay> parseItineraryList(String result) {
		List<ItineraryDay> itineraryDilessList = new ArrayList<ItineraryDay>();
		try{
			JSONObject json = new JSONObject(result);
			String flag = json.getString("flag");
			String message = json.getString("message");
			if (flag.equals("success")) {
				JSONArray itineraryArray = new JSONArray(message);
				for (int i = 0; i < itineraryArray.length(); ++i) {
					json = itineraryArray.getJSONObject(i);
					String id = json.getString("id");
					// The "tgid" key is stored as the item's tid argument.
					String tid = json.getString("tgid");
					String day = json.getString("day");
					String vehicle = json.getString("vehicle");
					String accommodation = json.getString("accommodation");
					String catering = json.getString("catering");
					String pic = json.getString("pic");
					String detail = json.getString("detail");
					ItineraryDay itineraryDilies = new ItineraryDay(id,tid, day, vehicle, accommodation, catering, pic, detail);
					itineraryDilessList.add(itineraryDilies);
				}
			}
		}catch(Exception e){
			// Unlike the other methods this catches every Exception, so runtime errors also end
			// the loop and return the items read so far.
			e.printStackTrace();
		}
		return itineraryDilessList;
	}
}
