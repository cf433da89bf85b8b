// Stand-in for the app's backend server: the in-memory store, seeded from stubs/backend-data.json, that does the work of every API call and shapes the replies as the app's parsers read them.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store {

	static final int PAGE_SIZE = 10;

	static final String USER_KEYS = "signature age hobby gs_type character explain blood_type constellation love_status expectancy"
			+ " profession uid avatar username nickname last_login_time reg_time weight height shape type is_online";
	static final String TOUR_KEYS = "tgid name uid price click address city city_introduction type is_recommend sort description"
			+ " cover shop_recommend status ctime utime day";
	static final String PLACE_KEYS = "id name city_id address phone detail type characteristic business_hours per_capita_spending"
			+ " view_count cover_id create_time update_time cb_pic";
	static final String EVENT_KEYS = "id uid title explain sTime eTime address create_time limitCount cover_id deadline attentionCount"
			+ " status update_time view_count reply_count type_id is_recommend pic type";
	static final String GROUP_KEYS = "id uid title city limitCount attentionCount create_time status allow_user_group sort logo"
			+ " background type_id detail sign_info type is_recommend bg_pic logo_pic";
	static final String ORDER_KEYS = "order_id extension order_sn seller_id buyer_id buyer_name buyer_email status add_time payment_id"
			+ " out_trade_sn pay_time pay_message finished_time goods_amount coupon_id pay_money expiration";
	static final String COUPON_KEYS = "coupon_id type_id uid add_time status title man jian ctime pic expiration shop_uid";
	static final String GUIDE_KEYS = "guide_language guide_accommodation guide_vehicle guide_breakfast guide_content";

	private final String base;
	private final JSONObject seed;
	private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private final Random random = new Random();

	/** Reads the data file (-Dbackend.data, else stubs/backend-data.json); "{base}" in it becomes the server's base URL. */
	public Store(String base) {
		this.base = base;
		try {
			String path = System.getProperty("backend.data", "stubs/backend-data.json");
			seed = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).replace("{base}", base));
			for (Iterator<String> it = seed.keys(); it.hasNext();) {
				String name = it.next();
				JSONArray rows = seed.optJSONArray(name);
				if (rows != null) {
					for (int i = 0; i < rows.length(); i++) {
						table(name).add(rows.getJSONObject(i));
					}
				}
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("backend: cannot read the data file", e);
		}
	}

	/** The rows of one table (users, goods, orders, follows …), live: a test may read or change them (synchronized on this store). */
	public List<JSONObject> table(String name) {
		List<JSONObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JSONObject>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** The first row of the table whose field equals value, or null. */
	public JSONObject find(String name, String field, String value) {
		for (JSONObject r : table(name)) {
			if (r.optString(field).equals(value)) {
				return r;
			}
		}
		return null;
	}

	byte[] upload(String name) {
		return uploads.get(name);
	}

	/** The update check's reply: the app's own version, so no update is offered. */
	JSONArray version() {
		JSONObject v = seed.optJSONObject("version");
		try {
			return new JSONArray().put(new JSONObject().put("id", 1).put("verName", v.optString("verName")).put("verCode", v.optLong("verCode")));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	JSONObject call(String ctrl, String action, Map<String, String> p, Map<String, BackendServer.Upload> files) {
		try {
			return route(ctrl + "/" + action, p, files);
		} catch (JSONException | RuntimeException e) {
			e.printStackTrace();
			return err("服务器错误");
		}
	}

	private JSONObject route(String call, Map<String, String> p, Map<String, BackendServer.Upload> files) throws JSONException {
		switch (call) {
		case "User/login": return login(p);
		case "User/checkBind": return checkBind(p);
		case "User/register": return register(p, files);
		case "User/sendVerify": return sendVerify(p);
		case "User/findPassword": return findPassword(p);
		case "User/resetPassword": return resetPassword(p);
		case "User/userInfo": return userInfo(p);
		case "User/editInfo": return editInfo(p, files);
		case "User/getLabelConfig": return ok(rows(table("labels")));
		case "User/albumList": return albumList(p);
		case "User/addAlbum": return addAlbum(p, files);
		case "User/delAlbum": return delete("albums", "id", p.get("id"), p.get("uid"), "删除成功", "删除失败");
		case "User/appointmentList": return ok(rows(where("appointments", "uid", p.get("uid"))));
		case "User/addAppointment": return addAppointment(p);
		case "User/delAppointment": return delete("appointments", "id", p.get("id"), p.get("uid"), "删除成功", "删除失败");
		case "User/myCollect": return myCollect(p);
		case "User/addCollect": return addCollect(p);
		case "User/delCollect": return delCollect(p);
		case "User/addFollow": return addFollow(p);
		case "User/addBlack": return addBlack(p);
		case "User/report": return report(p);
		case "User/doSupport": return doSupport(p);
		case "User/eventMember": return eventMember(p);
		case "User/myEvent": return myEvent(p);
		case "User/getGuideConfig": return ok(seed.getJSONObject("guide_config"));
		case "Member/nearbyList": return nearbyList(p);
		case "Member/myFans": return userList(p, "follows", "follow", "uid", p.get("uid"));
		case "Member/myBlack": return userList(p, "blacks", "uid", "black_uid", p.get("uid"));
		case "Member/myFollow": return userList(p, "follows", "uid", "follow", p.get("uid"));
		case "Member/myFriends": return myFriends(p);
		case "Member/myVisit": return visitList(p, "uid", "visit_uid");
		case "Member/visitMy": return visitList(p, "visit_uid", "uid");
		case "Member/serachUser": return searchUser(p);
		case "Member/mapFindUser": return mapFindUser(p);
		case "Weibo/weiboList": return weiboList(p);
		case "Weibo/weiboComment": return weiboComment(p);
		case "Weibo/sendComment": return sendComment(p);
		case "Weibo/deleteComment": return deleteComment(p);
		case "Weibo/deleteWeibo": return delete("feeds", "id", p.get("weibo_id"), p.get("uid"), "删除成功", "删除失败");
		case "Weibo/sendWeibo": return sendWeibo(p, files);
		case "Group/groupList": return groupList(p);
		case "Group/groupInfo": return groupInfo(p);
		case "Group/joinGroup": return joinGroup(p);
		case "Group/unJoinGroup": return unJoinGroup(p);
		case "Group/myGroup": return myGroup(p);
		case "Found/cityList": return ok(rows(table("cities")));
		case "Found/activityList": return activityList(p);
		case "Found/joinActivity": return joinActivity(p);
		case "Found/placeList": return placeList(p);
		case "Found/placeGoodsList": return placeGoodsList(p);
		case "Found/placeComment": return placeComment(p);
		case "Found/placeGoodsInfo": return placeGoodsInfo(p);
		case "Travel/index": return travelIndex(p);
		case "Travel/recommendList": return goodsList(p, "recommend");
		case "Travel/travelList": return goodsList(p, "1");
		case "Travel/vehicleList": return goodsList(p, "2");
		case "Travel/accomList": return goodsList(p, "3");
		case "Travel/searchGoods": return goodsList(p, "search");
		case "Travel/goodsInfo": return goodsInfo(p);
		case "Travel/tripInfo": return ok(rows(where("trips", "tgid", p.get("tgid"))));
		case "Travel/guideList": return guideList(p);
		case "Travel/guideGoodsList": return guideGoodsList(p);
		case "Travel/applyGuideBefore": return applyGuideBefore(p);
		case "Travel/applyGuide": return applyGuide(p);
		case "Order/myOrder": return myOrder(p);
		case "Order/receiptOrder": return receiptOrder(p);
		case "Order/delOrder": return delOrder(p);
		case "Order/payOrder": return payOrder(p);
		case "Order/myEvaluation": return myEvaluation(p);
		case "Order/evaluationOrderInfo": return evaluationOrderInfo(p);
		case "Order/verifyOrder": return verifyOrder(p);
		case "Order/myUsableCoupon": return myUsableCoupon(p);
		case "Order/addOrder": return addOrder(p);
		case "Order/evaluateOrder": return evaluateOrder(p, files);
		case "Coupon/myCoupon": return myCoupon(p);
		case "Coupon/delCoupon": return delete("coupons", "coupon_id", p.get("coupon_id"), p.get("uid"), "删除成功", "删除失败");
		case "Rong/getToken": return getToken(p);
		default: return err("未知接口 " + call);
		}
	}

	// ---- users ----

	private JSONObject login(Map<String, String> p) throws JSONException {
		JSONObject u = account(p.get("uid"));
		if (u == null || !u.optString("password").equals(p.get("pwd"))) {
			return err("账号或密码错误");
		}
		u.put("last_login_time", now());
		return ok(new JSONObject().put("user", user(u, null, p)));
	}

	private JSONObject checkBind(Map<String, String> p) throws JSONException {
		for (JSONObject u : table("users")) {
			JSONObject binds = u.optJSONObject("binds");
			String openid = p.get("openid");
			if (binds != null && openid != null && !openid.isEmpty() && openid.equals(binds.optString(String.valueOf(p.get("type"))))) {
				u.put("last_login_time", now());
				return ok(new JSONObject().put("user", user(u, null, p)));
			}
		}
		return ok("unbind");
	}

	private JSONObject register(Map<String, String> p, Map<String, BackendServer.Upload> files) throws JSONException {
		String account = p.get("username");
		JSONObject code = find("codes", "account", account);
		if (account == null || account.isEmpty() || empty(p.get("password")) || empty(p.get("nickname"))) {
			return err("请将资料填写完整");
		} else if (!p.get("password").equals(p.get("repassword"))) {
			return err("两次输入的密码不一致");
		} else if (account(account) != null) {
			return err("该账号已注册");
		} else if (code == null || !code.optString("code").equals(p.get("verify"))) {
			return err("验证码错误");
		}
		table("codes").remove(code);
		JSONObject u = new JSONObject().put("uid", nextId("users", "uid")).put("username", account).put("password", p.get("password"))
				.put("reg_time", now()).put("last_login_time", now()).put("is_online", "1").put("type", "0").put("guide_status", "0")
				.put("avatar", files.containsKey("avatar") ? save(files.get("avatar")) : "");
		profile(u, p);
		if ("bind".equals(p.get("type")) && !empty(p.get("openid"))) {
			u.put("binds", new JSONObject().put(String.valueOf(p.get("bind_type")), p.get("openid")));
		}
		table("users").add(u);
		return ok("注册成功");
	}

	private JSONObject sendVerify(Map<String, String> p) throws JSONException {
		String account = p.get("account");
		boolean forRegister = "register".equals(p.get("type"));
		if (empty(account)) {
			return err("请输入账号");
		} else if (forRegister && account(account) != null) {
			return err("该账号已注册");
		} else if (!forRegister && account(account) == null) {
			return err("账号不存在");
		}
		String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
		table("codes").remove(find("codes", "account", account));
		table("codes").add(new JSONObject().put("account", account).put("code", code).put("ctime", now()));
		return ok(forRegister ? code : "验证码已发送");
	}

	private JSONObject findPassword(Map<String, String> p) throws JSONException {
		JSONObject u = account(p.get("account"));
		JSONObject code = find("codes", "account", String.valueOf(p.get("account")));
		if (u == null) {
			return err("账号不存在");
		} else if (code == null || !code.optString("code").equals(p.get("verify"))) {
			return err("验证码错误");
		} else if (empty(p.get("pwd")) || !p.get("pwd").equals(p.get("repwd"))) {
			return err("两次输入的密码不一致");
		}
		table("codes").remove(code);
		u.put("password", p.get("pwd"));
		return ok("密码已重置，请登录");
	}

	private JSONObject resetPassword(Map<String, String> p) throws JSONException {
		JSONObject u = find("users", "uid", String.valueOf(p.get("uid")));
		if (u == null) {
			return err("用户不存在");
		} else if (!u.optString("password").equals(p.get("opwd"))) {
			return err("原密码错误");
		} else if (empty(p.get("pwd")) || !p.get("pwd").equals(p.get("rpwd"))) {
			return err("两次输入的密码不一致");
		}
		u.put("password", p.get("pwd"));
		return ok("密码修改成功");
	}

	/** With login_uid (another user viewing the profile) the visit is recorded, replacing that viewer's earlier one. */
	private JSONObject userInfo(Map<String, String> p) throws JSONException {
		JSONObject u = find("users", "uid", String.valueOf(p.get("uid")));
		String viewer = p.get("login_uid");
		if (u != null && viewer != null && !viewer.equals(u.optString("uid"))) {
			table("visits").removeIf(v -> v.optString("uid").equals(viewer) && v.optString("visit_uid").equals(u.optString("uid")));
			table("visits").add(new JSONObject().put("uid", viewer).put("visit_uid", u.optString("uid")).put("ctime", now()));
		}
		return u == null ? err("用户不存在") : ok(user(u, viewer, p));
	}

	private JSONObject editInfo(Map<String, String> p, Map<String, BackendServer.Upload> files) throws JSONException {
		JSONObject u = find("users", "uid", String.valueOf(p.get("uid")));
		if (u == null) {
			return err("用户不存在");
		}
		profile(u, p);
		if (files.containsKey("avatar")) {
			u.put("avatar", save(files.get("avatar")));
		}
		return ok("资料修改成功");
	}

	/** Copies the profile fields a request sends; height and weight keep their number ("170CM" → "170"). */
	private void profile(JSONObject u, Map<String, String> p) throws JSONException {
		for (String key : ("nickname gs_type age height weight shape explain blood_type constellation love_status expectancy profession"
				+ " signature hobby label province city district").split(" ")) {
			if (p.containsKey(key)) {
				String v = p.get(key).trim();
				u.put(key, key.equals("height") || key.equals("weight") || key.equals("age") ? leadingNumber(v) : v);
			}
		}
	}

	private JSONObject albumList(Map<String, String> p) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject a : where("albums", "uid", p.get("uid"))) {
			out.put(new JSONObject().put("id", a.optString("id")).put("pic", a.optString("pic")));
		}
		return ok(out);
	}

	private JSONObject addAlbum(Map<String, String> p, Map<String, BackendServer.Upload> files) throws JSONException {
		if (find("users", "uid", String.valueOf(p.get("uid"))) == null) {
			return err("用户不存在");
		} else if (!files.containsKey("pic1")) {
			return err("请选择图片");
		}
		table("albums").add(new JSONObject().put("id", nextId("albums", "id")).put("uid", p.get("uid")).put("pic", save(files.get("pic1"))));
		return ok("上传成功");
	}

	private JSONObject addAppointment(Map<String, String> p) throws JSONException {
		String yue = String.valueOf(p.get("yue"));
		if (find("users", "uid", String.valueOf(p.get("uid"))) == null || empty(p.get("yue")) || !yue.contains("-")) {
			return err("添加失败");
		}
		table("appointments").add(new JSONObject().put("id", nextId("appointments", "id")).put("uid", p.get("uid")).put("yue", yue).put("ctime", now()));
		return ok("添加成功");
	}

	/** Removes the row whose key is id and whose uid is the caller's. */
	private JSONObject delete(String name, String key, String id, String uid, String done, String failed) throws JSONException {
		for (JSONObject r : table(name)) {
			if (r.optString(key).equals(id) && r.optString("uid").equals(uid)) {
				table(name).remove(r);
				return ok(done);
			}
		}
		return err(failed);
	}

	private JSONObject myCollect(Map<String, String> p) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject c : where("collects", "uid", p.get("uid"))) {
			JSONObject g = find("goods", "tgid", c.optString("gid"));
			if (g != null) {
				out.put(tour(g).put("collect_id", c.optString("collect_id")));
			}
		}
		return ok(out);
	}

	private JSONObject addCollect(Map<String, String> p) throws JSONException {
		JSONObject g = find("goods", "tgid", String.valueOf(p.get("gid")));
		if (g == null || find("users", "uid", String.valueOf(p.get("uid"))) == null) {
			return err("商品不存在");
		}
		for (JSONObject c : where("collects", "uid", p.get("uid"))) {
			if (c.optString("gid").equals(p.get("gid"))) {
				return err("已经收藏过了");
			}
		}
		table("collects").add(new JSONObject().put("collect_id", nextId("collects", "collect_id")).put("uid", p.get("uid"))
				.put("gid", p.get("gid")).put("type", g.optString("type")).put("ctime", now()));
		return ok("收藏成功");
	}

	/** collect_ids holds collect ids or goods ids (callers differ): each matches the user's collect id, else its goods id. */
	private JSONObject delCollect(Map<String, String> p) throws JSONException {
		int removed = 0;
		for (String id : String.valueOf(p.get("collect_ids")).split(",")) {
			JSONObject hit = null;
			for (JSONObject c : where("collects", "uid", p.get("uid"))) {
				if (c.optString("collect_id").equals(id) || hit == null && c.optString("gid").equals(id)) {
					hit = c;
				}
			}
			if (hit != null) {
				table("collects").remove(hit);
				removed++;
			}
		}
		return removed > 0 ? ok("删除成功") : err("取消收藏失败");
	}

	private JSONObject addFollow(Map<String, String> p) throws JSONException {
		String me = String.valueOf(p.get("uid"));
		String other = String.valueOf(p.get("follow"));
		if (me.equals(other) || find("users", "uid", me) == null || find("users", "uid", other) == null) {
			return err("操作失败");
		}
		JSONObject f = follow(me, other);
		if (f != null) {
			table("follows").remove(f);
			return ok("取消关注成功");
		}
		table("follows").add(new JSONObject().put("uid", me).put("follow", other).put("ctime", now()));
		return ok("关注成功");
	}

	private JSONObject addBlack(Map<String, String> p) throws JSONException {
		String me = String.valueOf(p.get("uid"));
		String other = String.valueOf(p.get("black_uid"));
		if (me.equals(other) || find("users", "uid", other) == null) {
			return err("操作失败");
		}
		for (JSONObject b : where("blacks", "uid", me)) {
			if (b.optString("black_uid").equals(other)) {
				return err("已在黑名单中");
			}
		}
		table("blacks").add(new JSONObject().put("uid", me).put("black_uid", other).put("ctime", now()));
		return ok("已加入黑名单");
	}

	private JSONObject report(Map<String, String> p) throws JSONException {
		if (find("users", "uid", String.valueOf(p.get("report_who"))) == null || empty(p.get("reason"))) {
			return err("举报失败");
		}
		table("reports").add(new JSONObject().put("report_who", p.get("report_who")).put("who_report", p.get("who_report"))
				.put("reason", p.get("reason")).put("ctime", now()));
		return ok("举报成功");
	}

	private JSONObject doSupport(Map<String, String> p) throws JSONException {
		String me = String.valueOf(p.get("uid"));
		String id = String.valueOf(p.get("weibo_id"));
		if (find("feeds", "id", id) == null || find("users", "uid", me) == null) {
			return err("动态不存在");
		}
		for (JSONObject l : where("likes", "weibo_id", id)) {
			if (l.optString("uid").equals(me)) {
				return err("您已经赞过了");
			}
		}
		table("likes").add(new JSONObject().put("weibo_id", id).put("uid", me).put("ctime", now()));
		return ok("点赞成功");
	}

	private JSONObject eventMember(Map<String, String> p) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject s : where("signups", "event_id", p.get("event_id"))) {
			JSONObject u = find("users", "uid", s.optString("uid"));
			out.put(pick(s, "id uid creat_time event_id status name phone").put("avatar", u == null ? "" : u.optString("avatar")));
		}
		return ok(out);
	}

	private JSONObject myEvent(Map<String, String> p) throws JSONException {
		String me = String.valueOf(p.get("uid"));
		JSONArray out = new JSONArray();
		for (JSONObject e : table("events")) {
			if (e.optString("uid").equals(me) || signup(e.optString("id"), me) != null) {
				out.put(event(e, me));
			}
		}
		return ok(out);
	}

	// ---- members ----

	private JSONObject nearbyList(Map<String, String> p) throws JSONException {
		String me = String.valueOf(p.get("uid"));
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject u : table("users")) {
			String city = p.get("city");
			if (u.optString("uid").equals(me) || blacked(me, u.optString("uid"))
					|| city != null && !sameCity(city, u.optString("city"))
					|| "on".equals(p.get("online")) && !"1".equals(u.optString("is_online"))
					|| "on".equals(p.get("picture")) && where("albums", "uid", u.optString("uid")).isEmpty()
					|| !inRange(p.get("age"), u.optString("age")) || !inRange(p.get("height"), u.optString("height"))
					|| !inRange(p.get("weight"), u.optString("weight"))
					|| !anyOf(p.get("gs_type"), u.optString("gs_type")) || !anyOf(p.get("shape"), u.optString("shape"))
					|| !anyOf(p.get("character"), u.optString("character"))) {
				continue;
			}
			hits.add(u);
		}
		hits.sort(Comparator.comparingDouble(u -> km(u, p)));
		JSONArray out = new JSONArray();
		for (JSONObject u : page(hits, p)) {
			out.put(user(u, me, p));
		}
		return ok(out);
	}

	/** Users at `take` of the link rows whose `by` field is uid (fans: follows to uid; blacklist: blacks by uid). */
	private JSONObject userList(Map<String, String> p, String links, String by, String take, String uid) throws JSONException {
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject l : where(links, by, uid)) {
			JSONObject u = find("users", "uid", l.optString(take));
			if (u != null) {
				hits.add(u);
			}
		}
		JSONArray out = new JSONArray();
		for (JSONObject u : page(hits, p)) {
			out.put(user(u, uid, p));
		}
		return ok(out);
	}

	/** Users that uid follows and that follow uid back. */
	private JSONObject myFriends(Map<String, String> p) throws JSONException {
		String me = String.valueOf(p.get("uid"));
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject f : where("follows", "uid", me)) {
			JSONObject u = find("users", "uid", f.optString("follow"));
			if (u != null && follow(f.optString("follow"), me) != null) {
				hits.add(u);
			}
		}
		JSONArray out = new JSONArray();
		for (JSONObject u : page(hits, p)) {
			out.put(user(u, me, p));
		}
		return ok(out);
	}

	/** Users at `take` of the visits whose `by` field is uid, latest visit first; active_time is the visit's time. */
	private JSONObject visitList(Map<String, String> p, String by, String take) throws JSONException {
		List<JSONObject> visits = where("visits", by, String.valueOf(p.get("uid")));
		JSONArray out = new JSONArray();
		for (int i = visits.size() - 1; i >= 0; i--) {
			JSONObject u = find("users", "uid", visits.get(i).optString(take));
			if (u != null) {
				out.put(user(u, p.get("uid"), p).put("active_time", visits.get(i).optString("ctime")));
			}
		}
		return ok(out);
	}

	private JSONObject searchUser(Map<String, String> p) throws JSONException {
		String kw = String.valueOf(p.get("nickname")).trim();
		JSONArray out = new JSONArray();
		for (JSONObject u : table("users")) {
			if (!kw.isEmpty() && (u.optString("nickname").contains(kw) || u.optString("username").equals(kw))) {
				out.put(user(u, null, p));
			}
		}
		return ok(out);
	}

	private JSONObject mapFindUser(Map<String, String> p) throws JSONException {
		JSONObject me = find("users", "uid", String.valueOf(p.get("uid")));
		if (me == null) {
			return err("用户不存在");
		}
		me.put("lng", p.get("lng")).put("lat", p.get("lat"));
		JSONArray out = new JSONArray();
		for (JSONObject u : table("users")) {
			if (u != me && !empty(u.optString("lng")) && !blacked(me.optString("uid"), u.optString("uid"))) {
				out.put(new JSONObject().put("uid", u.optString("uid")).put("avatar", u.optString("avatar")).put("nickname", u.optString("nickname"))
						.put("coordinateX", u.optString("lng")).put("coordinateY", u.optString("lat")));
			}
		}
		return ok(out);
	}

	// ---- feeds ----

	/** type self: the user's own; type mefollow with long/lat or city: everyone's (nearby tab); without: the people the user follows. */
	private JSONObject weiboList(Map<String, String> p) throws JSONException {
		String me = String.valueOf(p.get("uid"));
		boolean nearby = p.containsKey("long") || p.containsKey("lng") || p.containsKey("city");
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject f : table("feeds")) {
			String owner = f.optString("uid");
			boolean keep;
			if ("self".equals(p.get("type"))) {
				keep = owner.equals(me);
			} else if (nearby) {
				keep = !blacked(me, owner) && (!p.containsKey("city") || sameCity(p.get("city"), f.optString("city")));
			} else {
				keep = follow(me, owner) != null;
			}
			if (keep) {
				hits.add(f);
			}
		}
		hits.sort(Comparator.comparingLong((JSONObject f) -> f.optLong("create_time")).reversed());
		JSONArray out = new JSONArray();
		for (JSONObject f : page(hits, p)) {
			JSONObject u = find("users", "uid", f.optString("uid"));
			JSONArray zan = new JSONArray();
			for (JSONObject l : where("likes", "weibo_id", f.optString("id"))) {
				JSONObject z = find("users", "uid", l.optString("uid"));
				if (z != null) {
					zan.put(pick(z, "uid nickname avatar"));
				}
			}
			out.put(pick(f, "id content type create_time repost_count is_top uid")
					.put("data", f.optJSONArray("data") == null ? new JSONArray() : f.optJSONArray("data"))
					.put("comment_count", String.valueOf(where("comments", "weibo_id", f.optString("id")).size()))
					.put("user", u == null ? pick(new JSONObject(), "uid nickname gs_type avatar") : pick(u, "uid nickname gs_type avatar"))
					.put("zan_num", String.valueOf(zan.length())).put("zan", zan).put("distance", distance(f, p)));
		}
		return ok(out);
	}

	private JSONObject weiboComment(Map<String, String> p) throws JSONException {
		List<JSONObject> hits = where("comments", "weibo_id", p.get("id"));
		hits.sort(Comparator.comparingInt((JSONObject c) -> c.optInt("id")).reversed());
		JSONArray out = new JSONArray();
		for (JSONObject c : page(hits, p)) {
			JSONObject u = find("users", "uid", c.optString("uid"));
			out.put(pick(c, "id content create_time").put("can_delete", "1")
					.put("user", u == null ? pick(new JSONObject(), "uid nickname avatar") : pick(u, "uid nickname avatar")));
		}
		return ok(out);
	}

	private JSONObject sendComment(Map<String, String> p) throws JSONException {
		if (find("feeds", "id", String.valueOf(p.get("weibo_id"))) == null || find("users", "uid", String.valueOf(p.get("uid"))) == null) {
			return err("动态不存在");
		} else if (empty(p.get("content"))) {
			return err("评论内容不能为空");
		}
		table("comments").add(new JSONObject().put("id", nextId("comments", "id")).put("weibo_id", p.get("weibo_id")).put("uid", p.get("uid"))
				.put("content", p.get("content")).put("create_time", now()));
		return ok("评论成功");
	}

	/** The comment's author or the feed's owner may delete it. */
	private JSONObject deleteComment(Map<String, String> p) throws JSONException {
		JSONObject c = find("comments", "id", String.valueOf(p.get("comment_id")));
		JSONObject f = c == null ? null : find("feeds", "id", c.optString("weibo_id"));
		String me = String.valueOf(p.get("uid"));
		if (c == null || !c.optString("uid").equals(me) && (f == null || !f.optString("uid").equals(me))) {
			return err("删除失败");
		}
		table("comments").remove(c);
		return ok("删除成功");
	}

	private JSONObject sendWeibo(Map<String, String> p, Map<String, BackendServer.Upload> files) throws JSONException {
		JSONObject u = find("users", "uid", String.valueOf(p.get("uid")));
		if (u == null) {
			return err("用户不存在");
		} else if (empty(p.get("content"))) {
			return err("内容不能为空");
		}
		JSONArray data = new JSONArray();
		for (int i = 1; i <= 5; i++) {
			if (files.containsKey("pic" + i)) {
				data.put(save(files.get("pic" + i)));
			}
		}
		table("feeds").add(new JSONObject().put("id", nextId("feeds", "id")).put("uid", u.optString("uid")).put("content", p.get("content"))
				.put("type", data.length() > 0 ? "2" : "1").put("data", data).put("create_time", now()).put("is_top", "0").put("repost_count", "0")
				.put("city", u.optString("city")).put("lng", u.optString("lng")).put("lat", u.optString("lat")));
		return ok("发布成功");
	}

	// ---- groups ----

	private JSONObject groupList(Map<String, String> p) throws JSONException {
		String kw = p.get("keyword");
		boolean anyKeyword = kw != null && !kw.isEmpty() && !kw.equals("1") && !kw.equals("null");
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject g : table("groups")) {
			if (p.containsKey("cityid") && !p.get("cityid").equals(g.optString("city"))) {
				continue;
			}
			if (anyKeyword && !matchesAny(kw, g.optString("title") + " " + g.optString("detail") + " " + g.optString("tags"))) {
				continue;
			}
			hits.add(g);
		}
		if (p.containsKey("lng")) {
			hits.sort(Comparator.comparingDouble(g -> km(g, p)));
		}
		JSONArray out = new JSONArray();
		for (JSONObject g : page(hits, p)) {
			out.put(groupItem(g, p));
		}
		return ok(out);
	}

	private JSONObject groupInfo(Map<String, String> p) throws JSONException {
		JSONObject g = find("groups", "id", String.valueOf(p.get("groupId")));
		if (g == null) {
			return err("群组不存在");
		}
		JSONObject owner = find("users", "uid", g.optString("uid"));
		JSONObject group = group(g, p).put("nickname", owner == null ? "" : owner.optString("nickname")).put("cityname", cityName(g.optString("city")));
		JSONArray members = new JSONArray();
		for (JSONObject m : where("members", "group_id", g.optString("id"))) {
			JSONObject u = find("users", "uid", m.optString("uid"));
			if (u != null && "1".equals(m.optString("status"))) {
				members.put(user(u, p.get("uid"), p).put("is_creater", u.optString("uid").equals(g.optString("uid")) ? "1" : "0"));
			}
		}
		JSONArray posts = new JSONArray();
		JSONArray seeded = g.optJSONArray("posts");
		for (int i = 0; seeded != null && i < seeded.length(); i++) {
			JSONObject a = seeded.getJSONObject(i);
			posts.put(pick(a, "id uid content create_time comment_count status is_top type repost_count from pic").put("is_group", "1")
					.put("data", a.optJSONArray("data") == null ? new JSONArray() : a.optJSONArray("data")));
		}
		JSONObject m = member(g.optString("id"), String.valueOf(p.get("uid")));
		return ok(new JSONObject().put("group", group).put("group_member", members).put("activity", posts)
				.put("in_group", m == null ? "-1" : m.optString("status")));
	}

	private JSONObject joinGroup(Map<String, String> p) throws JSONException {
		JSONObject g = find("groups", "id", String.valueOf(p.get("groupId")));
		String me = String.valueOf(p.get("uid"));
		JSONObject m = g == null ? null : member(g.optString("id"), me);
		int limit = g == null ? 0 : g.optInt("limitCount");
		if (g == null || find("users", "uid", me) == null) {
			return err("群组不存在");
		} else if (m != null && "1".equals(m.optString("status"))) {
			return err("您已是群成员");
		} else if (m != null && "0".equals(m.optString("status"))) {
			return err("已申请，请等待审核");
		} else if (limit > 0 && memberCount(g) >= limit) {
			return err("群组人数已满");
		}
		table("members").remove(m);
		table("members").add(new JSONObject().put("group_id", g.optString("id")).put("uid", me).put("status", "0")
				.put("message", String.valueOf(p.get("joinMessage"))).put("ctime", now()));
		return ok("申请已提交，请等待审核");
	}

	private JSONObject unJoinGroup(Map<String, String> p) throws JSONException {
		JSONObject g = find("groups", "id", String.valueOf(p.get("groupId")));
		String me = String.valueOf(p.get("uid"));
		JSONObject m = g == null ? null : member(g.optString("id"), me);
		if (m == null) {
			return err("您不在该群组中");
		} else if (g.optString("uid").equals(me)) {
			return err("群主不能退出群组");
		}
		table("members").remove(m);
		return ok("已退出群组");
	}

	private JSONObject myGroup(Map<String, String> p) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject g : table("groups")) {
			JSONObject m = member(g.optString("id"), String.valueOf(p.get("uid")));
			if (m != null && "1".equals(m.optString("status"))) {
				out.put(groupItem(g, p));
			}
		}
		return ok(out);
	}

	private JSONObject group(JSONObject g, Map<String, String> p) throws JSONException {
		int posts = g.optJSONArray("posts") == null ? 0 : g.optJSONArray("posts").length();
		return pick(g, GROUP_KEYS).put("signCount", String.valueOf(memberCount(g))).put("member_count", String.valueOf(memberCount(g)))
				.put("post_count", String.valueOf(posts)).put("distance", distance(g, p));
	}

	private JSONObject groupItem(JSONObject g, Map<String, String> p) throws JSONException {
		JSONObject owner = find("users", "uid", g.optString("uid"));
		int posts = g.optJSONArray("posts") == null ? 0 : g.optJSONArray("posts").length();
		return group(g, p).put("activity", String.valueOf(posts))
				.put("mainer", owner == null ? pick(new JSONObject(), "uid username nickname avatar") : pick(owner, "uid username nickname avatar"));
	}

	private JSONObject member(String groupId, String uid) {
		for (JSONObject m : where("members", "group_id", groupId)) {
			if (m.optString("uid").equals(uid)) {
				return m;
			}
		}
		return null;
	}

	private int memberCount(JSONObject g) {
		int n = 0;
		for (JSONObject m : where("members", "group_id", g.optString("id"))) {
			n += "1".equals(m.optString("status")) ? 1 : 0;
		}
		return n;
	}

	// ---- events and places ----

	private JSONObject activityList(Map<String, String> p) throws JSONException {
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject e : table("events")) {
			if (!p.containsKey("cityid") || p.get("cityid").equals(e.optString("city"))) {
				hits.add(e);
			}
		}
		hits.sort(Comparator.comparingInt((JSONObject e) -> e.optInt("id")).reversed());
		JSONArray out = new JSONArray();
		for (JSONObject e : p.containsKey("page") ? page(hits, p) : hits) {
			out.put(event(e, p.get("uid")));
		}
		return ok(out);
	}

	/** With juser: sign up (juser, jmobile); without: cancel the sign-up. */
	private JSONObject joinActivity(Map<String, String> p) throws JSONException {
		JSONObject e = find("events", "id", String.valueOf(p.get("eventid")));
		String me = String.valueOf(p.get("uid"));
		if (e == null || find("users", "uid", me) == null) {
			return err("活动不存在");
		}
		JSONObject s = signup(e.optString("id"), me);
		if (!p.containsKey("juser")) {
			if (s == null) {
				return err("您还没有报名");
			}
			table("signups").remove(s);
			return ok("取消报名成功");
		} else if (s != null) {
			return err("您已经报名了");
		} else if (empty(p.get("juser")) || empty(p.get("jmobile"))) {
			return err("请填写姓名和电话");
		} else if (e.optLong("deadline") > 0 && e.optLong("deadline") < Instant.now().getEpochSecond()) {
			return err("报名已截止");
		} else if (e.optInt("limitCount") > 0 && where("signups", "event_id", e.optString("id")).size() >= e.optInt("limitCount")) {
			return err("报名人数已满");
		}
		table("signups").add(new JSONObject().put("id", nextId("signups", "id")).put("event_id", e.optString("id")).put("uid", me)
				.put("name", p.get("juser")).put("phone", p.get("jmobile")).put("status", "1").put("creat_time", now()));
		return ok("报名成功");
	}

	private JSONObject event(JSONObject e, String viewer) throws JSONException {
		JSONObject owner = find("users", "uid", e.optString("uid"));
		String enrolled = viewer == null ? "" : signup(e.optString("id"), viewer) != null ? "1" : "0";
		return pick(e, EVENT_KEYS).put("signCount", String.valueOf(where("signups", "event_id", e.optString("id")).size()))
				.put("cityname", cityName(e.optString("city"))).put("is_enroll", enrolled)
				.put("nickname", owner == null ? "" : owner.optString("nickname")).put("avatar", owner == null ? "" : owner.optString("avatar"));
	}

	private JSONObject signup(String eventId, String uid) {
		for (JSONObject s : where("signups", "event_id", eventId)) {
			if (s.optString("uid").equals(uid)) {
				return s;
			}
		}
		return null;
	}

	private JSONObject placeList(Map<String, String> p) throws JSONException {
		boolean located = p.containsKey("lng") || p.containsKey("long");
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject pl : table("places")) {
			if (p.containsKey("keyword") && !matchesAny(p.get("keyword"), pl.optString("name") + " " + pl.optString("address") + " " + pl.optString("characteristic"))
					|| p.containsKey("cityid") && !p.get("cityid").equals(pl.optString("city_id"))
					|| p.containsKey("typeid") && !p.get("typeid").equals(pl.optString("type"))
					|| located && p.containsKey("range") && !inRange("-" + p.get("range"), String.format(Locale.ROOT, "%.0f", km(pl, p) * 1000))) {
				continue;
			}
			hits.add(pl);
		}
		String sort = located ? String.valueOf(p.getOrDefault("sort", "distance")) : String.valueOf(p.get("sort"));
		Comparator<JSONObject> order = null;
		if (sort.equals("distance")) {
			order = Comparator.comparingDouble(pl -> km(pl, p));
		} else if (sort.equals("hot")) {
			order = Comparator.comparingInt((JSONObject pl) -> pl.optInt("view_count")).reversed();
		} else if (sort.equals("evaluate")) {
			order = Comparator.comparingDouble((JSONObject pl) -> rating(pl)).reversed();
		} else if (sort.equals("lowper")) {
			order = Comparator.comparingDouble(pl -> pl.optDouble("per_capita_spending", 0));
		} else if (sort.equals("highper")) {
			order = Comparator.comparingDouble((JSONObject pl) -> pl.optDouble("per_capita_spending", 0)).reversed();
		}
		if (order != null) {
			hits.sort(order);
		}
		JSONArray out = new JSONArray();
		for (JSONObject pl : page(hits, p)) {
			out.put(place(pl).put("distance", distance(pl, p)));
		}
		return ok(out);
	}

	private JSONObject place(JSONObject pl) throws JSONException {
		int count = 0;
		int sum = 0;
		for (JSONObject c : where("place_comments", "place_id", pl.optString("id"))) {
			count++;
			sum += c.optInt("rank");
		}
		return pick(pl, PLACE_KEYS).put("evaluate_count", String.valueOf(count)).put("evaluate_sum", String.valueOf(sum));
	}

	private double rating(JSONObject pl) {
		List<JSONObject> cs = where("place_comments", "place_id", pl.optString("id"));
		double sum = 0;
		for (JSONObject c : cs) {
			sum += c.optInt("rank");
		}
		return cs.isEmpty() ? 0 : sum / cs.size();
	}

	private JSONObject placeGoodsList(Map<String, String> p) throws JSONException {
		JSONObject pl = find("places", "id", String.valueOf(p.get("placeId")));
		if (pl == null) {
			return err("场所不存在");
		}
		pl.put("view_count", String.valueOf(pl.optInt("view_count") + 1));
		JSONObject owner = find("users", "uid", pl.optString("uid"));
		JSONObject info = place(pl).put("uid", pl.optString("uid")).put("nickname", owner == null ? "" : owner.optString("nickname"))
				.put("avatar", owner == null ? "" : owner.optString("avatar")).put("city", pl.optString("city_id")).put("cityname", cityName(pl.optString("city_id")));
		JSONArray goods = new JSONArray();
		for (JSONObject g : where("goods", "place_id", pl.optString("id"))) {
			goods.put(tour(g));
		}
		return ok(new JSONObject().put("place_info", info).put("goods_list", goods));
	}

	private JSONObject placeComment(Map<String, String> p) throws JSONException {
		List<JSONObject> hits = where("place_comments", "place_id", p.get("place_id"));
		hits.sort(Comparator.comparingLong((JSONObject c) -> c.optLong("ctime")).reversed());
		JSONArray out = new JSONArray();
		for (JSONObject c : hits) {
			JSONObject u = find("users", "uid", c.optString("uid"));
			out.put(pick(c, "id uid rank content ctime").put("user", u == null ? pick(new JSONObject(), "avatar nickname") : pick(u, "avatar nickname")));
		}
		return ok(out);
	}

	/** goods carries its picture as `pic` here (`cover` everywhere else). */
	private JSONObject placeGoodsInfo(Map<String, String> p) throws JSONException {
		JSONObject g = find("goods", "tgid", String.valueOf(p.get("goodsid")));
		JSONObject pl = g == null ? null : find("places", "id", g.optString("place_id"));
		if (pl == null) {
			return err("商品不存在");
		}
		g.put("click", String.valueOf(g.optInt("click") + 1));
		return ok(new JSONObject().put("goods", tour(g).put("pic", g.optString("cover")))
				.put("place", place(pl).put("city", pl.optString("city_id")).put("cityname", cityName(pl.optString("city_id")))));
	}

	// ---- travel goods and guides ----

	/** A goods' `city` goes out as its name, which the goods page shows and matches my collections by. */
	private JSONObject tour(JSONObject g) throws JSONException {
		String city = cityName(g.optString("city"));
		return pick(g, TOUR_KEYS).put("city", city).put("cityname", city);
	}

	private List<JSONObject> travelGoods() {
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject g : table("goods")) {
			if (!"4".equals(g.optString("type")) && !"0".equals(g.optString("status"))) {
				hits.add(g);
			}
		}
		return hits;
	}

	private JSONObject travelIndex(Map<String, String> p) throws JSONException {
		JSONObject out = new JSONObject();
		List<JSONObject> recommend = new ArrayList<JSONObject>();
		for (JSONObject g : travelGoods()) {
			if ("1".equals(g.optString("is_recommend"))) {
				recommend.add(g);
			}
		}
		List<JSONObject> fresh = travelGoods();
		fresh.sort(Comparator.comparingLong((JSONObject g) -> g.optLong("ctime")).reversed());
		List<JSONObject> clicked = travelGoods();
		clicked.sort(Comparator.comparingInt((JSONObject g) -> g.optInt("click")).reversed());
		List<JSONObject> sold = travelGoods();
		sold.sort(Comparator.comparingInt((JSONObject g) -> sales(g.optString("tgid"))).reversed());
		String[] names = {"recommend", "new", "click", "order"};
		List<List<JSONObject>> lists = Arrays.asList(recommend, fresh, clicked, sold);
		for (int i = 0; i < names.length; i++) {
			JSONArray a = new JSONArray();
			for (JSONObject g : lists.get(i).subList(0, Math.min(6, lists.get(i).size()))) {
				a.put(tour(g));
			}
			out.put(names[i], a);
		}
		JSONObject nearest = null;
		for (JSONObject area : table("cities")) {
			JSONArray cities = area.getJSONArray("city_list");
			for (int i = 0; i < cities.length(); i++) {
				JSONObject c = cities.getJSONObject(i);
				if (nearest == null || km(c, p) < km(nearest, p)) {
					nearest = c;
				}
			}
		}
		return ok(out.put("city_info", nearest == null ? new JSONObject().put("id", "").put("name", "") : pick(nearest, "id name")));
	}

	private int sales(String tgid) {
		int n = 0;
		for (JSONObject o : table("orders")) {
			JSONArray goods = o.optJSONArray("goods");
			for (int i = 0; goods != null && i < goods.length(); i++) {
				if (goods.optJSONObject(i).optString("goods_id").equals(tgid) && !"0".equals(o.optString("status"))) {
					n += goods.optJSONObject(i).optInt("num");
				}
			}
		}
		return n;
	}

	/** kind: "recommend", "search" (keyword) or a goods type (1 tours, 2 transfers, 3 lodging) in the given city. */
	private JSONObject goodsList(Map<String, String> p, String kind) throws JSONException {
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject g : travelGoods()) {
			boolean keep;
			if (kind.equals("recommend")) {
				keep = "1".equals(g.optString("is_recommend"));
			} else if (kind.equals("search")) {
				keep = matchesAny(String.valueOf(p.get("keyword")), g.optString("name") + " " + g.optString("description") + " " + g.optString("address"));
			} else {
				keep = kind.equals(g.optString("type")) && (empty(p.get("city")) || p.get("city").equals(g.optString("city")));
			}
			if (keep) {
				hits.add(g);
			}
		}
		hits.sort(Comparator.comparingInt((JSONObject g) -> g.optInt("sort")));
		JSONArray out = new JSONArray();
		for (JSONObject g : page(hits, p)) {
			out.put(tour(g));
		}
		return ok(out);
	}

	private JSONObject goodsInfo(Map<String, String> p) throws JSONException {
		JSONObject g = find("goods", "tgid", String.valueOf(p.get("tgid")));
		if (g == null) {
			return err("商品不存在");
		}
		g.put("click", String.valueOf(g.optInt("click") + 1));
		return ok(tour(g));
	}

	private JSONObject guideList(Map<String, String> p) throws JSONException {
		List<JSONObject> hits = where("users", "guide_status", "3");
		hits.sort(Comparator.comparingDouble(u -> km(u, p)));
		JSONArray out = new JSONArray();
		for (JSONObject u : page(hits, p)) {
			out.put(pick(u, "uid nickname username gs_type age height weight avatar last_login_time reg_time " + GUIDE_KEYS + " guide_desc guide_label")
					.put("cityname", cityName(u.optString("city"))).put("region", region(u)));
		}
		return ok(out);
	}

	private JSONObject guideGoodsList(Map<String, String> p) throws JSONException {
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject g : travelGoods()) {
			if (g.optString("uid").equals(p.get("uid"))) {
				hits.add(g);
			}
		}
		JSONArray out = new JSONArray();
		for (JSONObject g : page(hits, p)) {
			out.put(tour(g));
		}
		return ok(new JSONObject().put("goods_list", out));
	}

	/** The flag is the guide status: 0 not applied, 2 waiting, 3 guide, 5 disabled. */
	private JSONObject applyGuideBefore(Map<String, String> p) throws JSONException {
		JSONObject u = find("users", "uid", String.valueOf(p.get("uid")));
		if (u == null) {
			return err("用户不存在");
		}
		String status = u.optString("guide_status").isEmpty() ? "0" : u.optString("guide_status");
		return new JSONObject().put("flag", status).put("message", status.equals("0") ? "未申请" : pick(u, GUIDE_KEYS));
	}

	private JSONObject applyGuide(Map<String, String> p) throws JSONException {
		JSONObject u = find("users", "uid", String.valueOf(p.get("uid")));
		String status = u == null ? "" : u.optString("guide_status", "0");
		if (u == null) {
			return err("用户不存在");
		} else if (status.equals("2") || status.equals("3")) {
			return err("您已提交过申请");
		} else if (status.equals("5")) {
			return err("您已被禁用");
		} else if (empty(p.get("language")) || empty(p.get("content"))) {
			return err("请将资料填写完整");
		}
		u.put("guide_language", p.get("language")).put("guide_accommodation", String.valueOf(p.get("accommodation")))
				.put("guide_breakfast", String.valueOf(p.get("breakfast"))).put("guide_vehicle", String.valueOf(p.get("vehicle")))
				.put("guide_content", p.get("content")).put("guide_status", "2");
		return ok("申请已提交，请等待审核");
	}

	// ---- orders and coupons ----

	private JSONObject order(JSONObject o) throws JSONException {
		JSONObject seller = find("users", "uid", o.optString("seller_id"));
		JSONArray goods = new JSONArray();
		JSONArray rows = o.optJSONArray("goods");
		for (int i = 0; rows != null && i < rows.length(); i++) {
			JSONObject r = rows.getJSONObject(i);
			JSONObject g = find("goods", "tgid", r.optString("goods_id"));
			JSONObject item = pick(r, "goods_id price num evaluation_uid evaluation_content evaluation_time evaluation_rank evaluation_pic")
					.put("name", g == null ? "" : g.optString("name")).put("type", g == null ? "" : g.optString("type"))
					.put("pic", g == null ? "" : g.optString("cover"));
			for (String key : new String[] {"evaluation_status", "is_anonymous"}) {
				item.put(key, r.optString(key, "0"));
			}
			goods.put(item);
		}
		return pick(o, ORDER_KEYS).put("seller_info", seller == null ? pick(new JSONObject(), "nickname avatar") : pick(seller, "nickname avatar"))
				.put("goods_list", goods).put("goods_info", goods);
	}

	private JSONObject myOrder(Map<String, String> p) throws JSONException {
		List<String> statuses = Arrays.asList(String.valueOf(p.get("status")).split(","));
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject o : where("orders", "buyer_id", p.get("uid"))) {
			if (statuses.contains(o.optString("status")) && !"9".equals(o.optString("status"))) {
				hits.add(o);
			}
		}
		hits.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("add_time")).reversed());
		JSONArray out = new JSONArray();
		for (JSONObject o : page(hits, p)) {
			out.put(order(o));
		}
		return ok(out);
	}

	private JSONObject buyerOrder(Map<String, String> p) {
		JSONObject o = find("orders", "order_id", String.valueOf(p.get("order_id")));
		return o != null && o.optString("buyer_id").equals(p.get("buyer_id")) ? o : null;
	}

	/** Only a shipped order (2) can be confirmed; it is then finished (4) and can be evaluated. */
	private JSONObject receiptOrder(Map<String, String> p) throws JSONException {
		JSONObject o = buyerOrder(p);
		if (o == null) {
			return err("订单不存在");
		} else if (!"2".equals(o.optString("status"))) {
			return err("商家还未发货");
		}
		o.put("status", "4").put("finished_time", now());
		return ok("确认收货成功");
	}

	/** Unpaid, finished or expired orders can be deleted (status 9). */
	private JSONObject delOrder(Map<String, String> p) throws JSONException {
		JSONObject o = buyerOrder(p);
		if (o == null) {
			return err("订单不存在");
		} else if (!Arrays.asList("0", "4", "8").contains(o.optString("status"))) {
			return err("该订单不能删除");
		}
		o.put("status", "9");
		return ok("删除成功");
	}

	private JSONObject payOrder(Map<String, String> p) throws JSONException {
		JSONObject o = find("orders", "order_sn", String.valueOf(p.get("order_sn")));
		if (o == null || !o.optString("buyer_id").equals(p.get("uid"))) {
			return err("订单不存在");
		} else if (!"0".equals(o.optString("status"))) {
			return err("订单已支付或已失效");
		}
		o.put("status", "1").put("pay_time", now()).put("out_trade_sn", o.optString("order_sn")).put("pay_message", "支付宝支付成功");
		return ok("支付成功");
	}

	private JSONObject myEvaluation(Map<String, String> p) throws JSONException {
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject o : where("orders", "buyer_id", p.get("uid"))) {
			JSONArray goods = o.optJSONArray("goods");
			for (int i = 0; goods != null && i < goods.length(); i++) {
				if ("1".equals(goods.getJSONObject(i).optString("evaluation_status")) && !hits.contains(o)) {
					hits.add(o);
				}
			}
		}
		JSONArray out = new JSONArray();
		for (JSONObject o : page(hits, p)) {
			out.put(order(o));
		}
		return ok(out);
	}

	private JSONObject evaluationOrderInfo(Map<String, String> p) throws JSONException {
		JSONObject o = find("orders", "order_sn", String.valueOf(p.get("flag")));
		return o == null ? err("订单不存在") : ok(order(o));
	}

	/** The seller verifies a received order (3) of theirs; it is then finished (4). */
	private JSONObject verifyOrder(Map<String, String> p) throws JSONException {
		JSONObject o = find("orders", "order_id", String.valueOf(p.get("order_id")));
		if (o == null || !o.optString("seller_id").equals(p.get("seller_id"))) {
			return err("订单不存在");
		} else if (!"3".equals(o.optString("status"))) {
			return err("该订单不能验证");
		}
		o.put("status", "4").put("finished_time", now());
		return ok("验证成功");
	}

	private boolean usable(JSONObject c, String shopUid) {
		return "0".equals(c.optString("status")) && "0".equals(expired(c))
				&& (shopUid == null || "0".equals(c.optString("shop_uid")) || c.optString("shop_uid").equals(shopUid));
	}

	private String expired(JSONObject c) {
		return c.optLong("expiration") < Instant.now().getEpochSecond() ? "1" : "0";
	}

	private JSONObject coupon(JSONObject c) throws JSONException {
		return pick(c, COUPON_KEYS).put("is_expiration", expired(c));
	}

	private JSONObject myUsableCoupon(Map<String, String> p) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject c : where("coupons", "uid", p.get("uid"))) {
			if (usable(c, String.valueOf(p.get("shop_uid")))) {
				out.put(coupon(c));
			}
		}
		return ok(out);
	}

	private JSONObject myCoupon(Map<String, String> p) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject c : where("coupons", "uid", p.get("uid"))) {
			if ("2".equals(p.get("status")) || c.optString("status").equals(p.get("status"))) {
				out.put(coupon(c));
			}
		}
		return ok(out);
	}

	/** goods_list is one {"goods_id","num"} object (or an array of them); the total is worked out here, less the coupon. */
	private JSONObject addOrder(Map<String, String> p) throws JSONException {
		JSONObject buyer = find("users", "uid", String.valueOf(p.get("buyer_id")));
		String text = String.valueOf(p.get("goods_list")).trim();
		JSONArray wanted = text.startsWith("[") ? new JSONArray(text) : new JSONArray().put(new JSONObject(text));
		if (buyer == null) {
			return err("请先登录");
		}
		JSONArray rows = new JSONArray();
		double amount = 0;
		String seller = String.valueOf(p.get("seller_id"));
		for (int i = 0; i < wanted.length(); i++) {
			JSONObject w = wanted.getJSONObject(i);
			JSONObject g = find("goods", "tgid", w.optString("goods_id"));
			int num = w.optInt("num");
			if (g == null || num < 1) {
				return err("商品不存在或数量错误");
			}
			seller = g.optString("uid");
			amount += g.optDouble("price", 0) * num;
			rows.put(new JSONObject().put("goods_id", g.optString("tgid")).put("num", String.valueOf(num)).put("price", g.optString("price")));
		}
		String couponId = String.valueOf(p.getOrDefault("coupon_id", "0"));
		double pay = amount;
		if (!couponId.equals("0") && !couponId.isEmpty()) {
			JSONObject c = find("coupons", "coupon_id", couponId);
			if (c == null || !c.optString("uid").equals(buyer.optString("uid")) || !usable(c, seller) || c.optDouble("man", 0) > amount) {
				return err("优惠券不可用");
			}
			c.put("status", "1");
			pay = Math.max(0, amount - c.optDouble("jian", 0));
		}
		String id = nextId("orders", "order_id");
		String sn = now() + String.format(Locale.ROOT, "%04d", Integer.parseInt(id));
		table("orders").add(new JSONObject().put("order_id", id).put("order_sn", sn).put("seller_id", seller).put("buyer_id", buyer.optString("uid"))
				.put("buyer_name", String.valueOf(p.getOrDefault("buyer_name", buyer.optString("nickname"))))
				.put("buyer_email", String.valueOf(p.get("buyer_email"))).put("status", "0").put("add_time", now())
				.put("payment_id", String.valueOf(p.getOrDefault("payment_id", "1"))).put("goods_amount", money(amount)).put("pay_money", money(pay))
				.put("coupon_id", couponId).put("expiration", String.valueOf(Instant.now().getEpochSecond() + 86400)).put("goods", rows));
		return ok(sn);
	}

	private JSONObject evaluateOrder(Map<String, String> p, Map<String, BackendServer.Upload> files) throws JSONException {
		JSONObject o = buyerOrder(p);
		JSONObject item = null;
		JSONArray rows = o == null ? null : o.optJSONArray("goods");
		for (int i = 0; rows != null && i < rows.length(); i++) {
			if (rows.getJSONObject(i).optString("goods_id").equals(p.get("goods_id"))) {
				item = rows.getJSONObject(i);
			}
		}
		int rank = Integer.parseInt("0" + leadingNumber(String.valueOf(p.get("rank"))));
		if (item == null) {
			return err("订单不存在");
		} else if (!"4".equals(o.optString("status")) && !"3".equals(o.optString("status"))) {
			return err("订单完成后才能评价");
		} else if ("1".equals(item.optString("evaluation_status"))) {
			return err("您已经评价过了");
		} else if (empty(p.get("content")) || rank < 1 || rank > 5) {
			return err("评价内容和等级不可为空");
		}
		JSONArray pics = new JSONArray();
		for (int i = 1; i <= 5; i++) {
			if (files.containsKey("pic" + i)) {
				pics.put(save(files.get("pic" + i)));
			}
		}
		item.put("evaluation_status", "1").put("evaluation_uid", o.optString("buyer_id")).put("evaluation_content", p.get("content"))
				.put("evaluation_rank", String.valueOf(rank)).put("is_anonymous", "1".equals(p.get("is_anonymous")) ? "1" : "0")
				.put("evaluation_time", now()).put("evaluation_pic", pics);
		return ok("评价成功");
	}

	// ---- IM ----

	/** The token the IM stand-in accepts for this user. */
	private JSONObject getToken(Map<String, String> p) throws JSONException {
		String uid = String.valueOf(p.get("userId"));
		if (find("users", "uid", uid) == null) {
			return err("用户不存在");
		}
		return ok("rong-" + uid + "-" + Integer.toHexString(("friends-im:" + uid).hashCode()));
	}

	// ---- shapes and helpers ----

	/** The full user as every user reader wants it: tags, region, album, groups, appointments, is_follow for the viewer, distance. */
	private JSONObject user(JSONObject u, String viewer, Map<String, String> p) throws JSONException {
		String uid = u.optString("uid");
		JSONArray labels = new JSONArray();
		for (String name : u.optString("label").split(",")) {
			if (!name.trim().isEmpty()) {
				JSONObject tag = find("labels", "name", name.trim());
				labels.put(new JSONObject().put("name", name.trim()).put("color", tag == null ? "#888888" : tag.optString("color")));
			}
		}
		JSONArray album = new JSONArray();
		for (JSONObject a : where("albums", "uid", uid)) {
			album.put(a.optString("pic"));
		}
		JSONArray groups = new JSONArray();
		for (JSONObject g : table("groups")) {
			JSONObject m = member(g.optString("id"), uid);
			if (m != null && "1".equals(m.optString("status"))) {
				groups.put(new JSONObject().put("id", g.optString("id")).put("title", g.optString("title")).put("name", g.optString("title")).put("color", g.optString("color", "#4a90d9"))
						.put("logo", g.optString("logo_pic")));
			}
		}
		return pick(u, USER_KEYS).put("label", labels).put("region", region(u)).put("album", album).put("group", groups)
				.put("appointment", rows(where("appointments", "uid", uid))).put("is_follow", viewer != null && follow(viewer, uid) != null ? "1" : "0")
				.put("distance", distance(u, p)).put("active_time", u.optString("last_login_time"));
	}

	private JSONObject region(JSONObject u) throws JSONException {
		JSONObject names = seed.getJSONObject("regions");
		JSONObject r = new JSONObject();
		StringBuilder text = new StringBuilder();
		String[] keys = {"province", "city", "district"};
		for (String key : keys) {
			String id = u.optString(key);
			r.put("pos_" + key, new JSONObject().put("id", id).put("name", names.optString(id)));
			if (!names.optString(id).isEmpty()) {
				text.append(text.length() > 0 ? " " : "").append(names.optString(id));
			}
		}
		return r.put("string", text.toString());
	}

	private String cityName(String id) {
		return seed.optJSONObject("regions").optString(id);
	}

	/** A city asked by id or name matches a stored id of either scheme (the city list's 1201, the regions' 120100) by name. */
	private boolean sameCity(String city, String id) {
		return city.equals(id) || city.equals(cityName(id)) || !cityName(id).isEmpty() && cityName(city).equals(cityName(id));
	}

	/** An account is the user's login name (phone) or, since the app keeps the uid as account, the uid. */
	private JSONObject account(String name) {
		JSONObject u = find("users", "username", String.valueOf(name));
		return u != null ? u : find("users", "uid", String.valueOf(name));
	}

	private JSONObject follow(String uid, String other) {
		for (JSONObject f : where("follows", "uid", uid)) {
			if (f.optString("follow").equals(other)) {
				return f;
			}
		}
		return null;
	}

	private boolean blacked(String uid, String other) {
		for (JSONObject b : where("blacks", "uid", uid)) {
			if (b.optString("black_uid").equals(other)) {
				return true;
			}
		}
		return false;
	}

	/** Kilometres between the row's lng/lat and the request's lng (or long)/lat; 0 when either is unknown. */
	private double km(JSONObject r, Map<String, String> p) {
		String lng = p.containsKey("lng") ? p.get("lng") : p.get("long");
		try {
			double lat1 = Math.toRadians(Double.parseDouble(p.get("lat")));
			double lat2 = Math.toRadians(Double.parseDouble(r.getString("lat")));
			double dLng = Math.toRadians(Double.parseDouble(r.getString("lng")) - Double.parseDouble(lng));
			double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
			return 6371 * 2 * Math.asin(Math.sqrt(a));
		} catch (JSONException | RuntimeException e) {
			return 0;
		}
	}

	private String distance(JSONObject r, Map<String, String> p) {
		return String.format(Locale.ROOT, "%.1f", km(r, p));
	}

	/** "18-25", "20-" or "20": whether the number in value lies in it (no range: yes). */
	private static boolean inRange(String range, String value) {
		if (range == null || range.isEmpty() || range.equals("不限")) {
			return true;
		}
		String v = leadingNumber(value);
		if (v.isEmpty()) {
			return false;
		}
		double x = Double.parseDouble(v);
		String[] ends = range.split("-", -1);
		String lo = leadingNumber(ends[0]);
		String hi = ends.length > 1 ? leadingNumber(ends[1]) : lo;
		return (lo.isEmpty() || x >= Double.parseDouble(lo)) && (hi.isEmpty() || x <= Double.parseDouble(hi));
	}

	/** Filter values are comma-joined; the search screen's 壮熊 is the registration's 熊壮, and 攻受皆备 is 兼. */
	private static boolean anyOf(String wanted, String value) {
		if (wanted == null || wanted.isEmpty()) {
			return true;
		}
		String v = value.trim();
		for (String w : wanted.split(",")) {
			w = w.trim();
			if (w.equals(v) || w.equals("壮熊") && v.equals("熊壮") || w.equals("攻受皆备") && v.equals("兼") || !w.isEmpty() && v.contains(w)) {
				return true;
			}
		}
		return false;
	}

	private static boolean matchesAny(String words, String text) {
		for (String w : words.split(",")) {
			if (!w.trim().isEmpty() && text.contains(w.trim())) {
				return true;
			}
		}
		return false;
	}

	private static String leadingNumber(String s) {
		int i = 0;
		while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) {
			i++;
		}
		return s.substring(0, i);
	}

	private List<JSONObject> where(String name, String field, String value) {
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject r : table(name)) {
			if (r.optString(field).equals(value)) {
				hits.add(r);
			}
		}
		return hits;
	}

	/** Page `page` (from 1) of PAGE_SIZE rows; no page parameter means the first. */
	private static List<JSONObject> page(List<JSONObject> rows, Map<String, String> p) {
		int page = 1;
		try {
			page = Math.max(1, Integer.parseInt(String.valueOf(p.get("page"))));
		} catch (NumberFormatException e) {
			// no page: the first
		}
		int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
		return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
	}

	/** A copy holding just these keys, each as a string ("" when the row has none); arrays and objects are kept. */
	private static JSONObject pick(JSONObject r, String keys) throws JSONException {
		JSONObject o = new JSONObject();
		for (String k : keys.split(" ")) {
			Object v = r.opt(k);
			o.put(k, v instanceof JSONArray || v instanceof JSONObject ? v : v == null ? "" : String.valueOf(v));
		}
		return o;
	}

	private static JSONArray rows(List<JSONObject> list) {
		JSONArray a = new JSONArray();
		for (JSONObject r : list) {
			a.put(r);
		}
		return a;
	}

	private String nextId(String name, String key) {
		int max = 0;
		for (JSONObject r : table(name)) {
			max = Math.max(max, r.optInt(key));
		}
		return String.valueOf(max + 1);
	}

	/** Keeps an uploaded file and returns the URL the server shows it at. */
	private String save(BackendServer.Upload file) {
		String name = "up" + (uploads.size() + 1) + (file.filename.toLowerCase(Locale.ROOT).endsWith(".png") ? ".png" : ".jpg");
		uploads.put(name, file.data);
		return base + "/pic/" + name;
	}

	private static String now() {
		return String.valueOf(Instant.now().getEpochSecond());
	}

	private static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static JSONObject ok(Object message) {
		return envelope("success", message);
	}

	private static JSONObject err(String message) {
		return envelope("error", message);
	}

	private static JSONObject envelope(String flag, Object message) {
		try {
			return new JSONObject().put("flag", flag).put("message", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
