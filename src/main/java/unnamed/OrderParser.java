/*
 * Parses order JSON responses into OrdersList objects, each pairing an order-level BillingRecord
 * with a list of per-item BillingRecords. All three methods expect "flag" and "message" keys.
 * parseOrders and parseOrdersWithGoodsInfo read message as an array of orders and differ only in
 * whether items sit under "goods_list" or "goods_info". parseOrderDetail reads message as one
 * order with items under "goods_info". The seller's nickname and avatar, taken from each order's
 * nested seller_info, are passed into the order record and into every item record.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderParser {

	BillingRecord lastOrder = null;

	// 解析订单列表
	public List parseOrders(String obj) {
		// Returns an empty list when flag is not "success". When a JSONException occurs partway,
		// it is printed and the orders built before the failing element are returned. Example: for
		// a message array of three orders where the second lacks "pay_time", the result holds one
		// OrdersList.
		List ordersList = new ArrayList();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(obj);
			String flag = jsonObject.getString("flag");
			String message = jsonObject.getString("message");
			if (flag.equals("success")) {
				// message is read as a string and parsed again, so that field must hold JSON array
				// text.
				JSONArray jSONArray = new JSONArray(message);
				for (int i = 0; i < jSONArray.length(); i++) {
					jsonObject = jSONArray.getJSONObject(i);

					// Every order-level key read below must be present; one missing key ends
					// parsing for this order and for all later ones.
					String order_id = jsonObject.getString("order_id");

					String extension = jsonObject.getString("extension");
					String order_sn = jsonObject.getString("order_sn");
					String seller_id = jsonObject.getString("seller_id");
					String buyer_id = jsonObject.getString("buyer_id");
					String buyer_name = jsonObject.getString("buyer_name");
					String buyer_email = jsonObject.getString("buyer_email");
					String status = jsonObject.getString("status");
					String add_time = jsonObject.getString("add_time");
					String payment_id = jsonObject.getString("payment_id");
					String out_trade_sn = jsonObject.getString("out_trade_sn");
					String pay_time = jsonObject.getString("pay_time");
					String pay_message = jsonObject.getString("pay_message");
					String finished_time = jsonObject
							.getString("finished_time");
					String goods_amount = jsonObject.getString("goods_amount");

					String coupon_id = jsonObject.getString("coupon_id");
					String pay_money = jsonObject.getString("pay_money");
					String expiration = jsonObject.getString("expiration");
					String seller_info = jsonObject.getString("seller_info");
					 
					// seller_info is likewise re-parsed from its string form. A missing nickname
					// or avatar key fails this order and every order after it.
					JSONObject jsonObject2 = new JSONObject(seller_info);
					String nickname = jsonObject2.getString("nickname");
					String avatar = jsonObject2.getString("avatar");

					// Items use the 15-argument BillingRecord constructor, which takes the goods
					// fields followed by avatar then nickname. The order record below uses the
					// 20-argument constructor, which takes nickname then avatar. Keep each order
					// as shown when editing.
					List goods_list = new ArrayList();
					String goods_list2 = jsonObject.getString("goods_list");
					JSONArray gl = new JSONArray(goods_list2);
					// An empty goods array still produces an order, with an empty item list.
					for (int k = 0; k < gl.length(); k++) {
						JSONObject ijk = gl.getJSONObject(k);

						String name_ = ijk.getString("name");
						String goods_id = ijk.getString("goods_id");
						String price = ijk.getString("price");
						String num = ijk.getString("num");
						String evaluation_status = ijk
								.getString("evaluation_status");
						String type = ijk.getString("type");
						String pic = ijk.getString("pic");
						String evaluation_uid = ijk
								.getString("evaluation_uid");
						String evaluation_content = ijk
								.getString("evaluation_content");
						String evaluation_time = ijk
								.getString("evaluation_time");
						String is_anonymous = ijk.getString("is_anonymous");
						String evaluation_rank = ijk
								.getString("evaluation_rank");
						String evaluation_pic = ijk
								.getString("evaluation_pic");
						goods_list
								.add(new BillingRecord(goods_id, num, type,
										price, name_, pic, evaluation_uid,
										evaluation_content, evaluation_status,
										evaluation_time, is_anonymous,
										evaluation_rank, evaluation_pic, avatar,
										nickname));
					}
					BillingRecord newrecord = new BillingRecord(order_id,
							extension, order_sn, nickname, avatar, seller_id,
							buyer_id, buyer_name, buyer_email, status,
							add_time, payment_id, out_trade_sn, pay_time,
							pay_message, finished_time, goods_amount,

							coupon_id, pay_money, expiration);
					// The order record and its items are paired only here, so the item records
					// carry no order_id of their own.
					OrdersList listi = new OrdersList(newrecord, goods_list);
					ordersList.add(listi);
				}
				// Returns the same list as the fall-through return below; the early return just
				// skips the catch path.
				return ordersList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ordersList;
	}

	
	// 解析订单列表，商品数据位于goods_info
		public List parseOrdersWithGoodsInfo(String obj) {
			// Same flow as parseOrders, field for field, but items are read from "goods_info"
			// instead of "goods_list". A response carrying items only under "goods_list" fails at
			// the first order here and returns an empty list.
			List ordersList = new ArrayList();
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(obj);
				String flag = jsonObject.getString("flag");
				String message = jsonObject.getString("message");
				if (flag.equals("success")) {
					JSONArray jSONArray = new JSONArray(message);
					for (int i = 0; i < jSONArray.length(); i++) {
						jsonObject = jSONArray.getJSONObject(i);

						String order_id = jsonObject.getString("order_id");

						String extension = jsonObject.getString("extension");
						String order_sn = jsonObject.getString("order_sn");
						String seller_id = jsonObject.getString("seller_id");
						String buyer_id = jsonObject.getString("buyer_id");
						String buyer_name = jsonObject.getString("buyer_name");
						String buyer_email = jsonObject.getString("buyer_email");
						String status = jsonObject.getString("status");
						String add_time = jsonObject.getString("add_time");
						String payment_id = jsonObject.getString("payment_id");
						String out_trade_sn = jsonObject.getString("out_trade_sn");
						String pay_time = jsonObject.getString("pay_time");
						String pay_message = jsonObject.getString("pay_message");
						String finished_time = jsonObject
								.getString("finished_time");
						String goods_amount = jsonObject.getString("goods_amount");

						String coupon_id = jsonObject.getString("coupon_id");
						String pay_money = jsonObject.getString("pay_money");
						String expiration = jsonObject.getString("expiration");
						String seller_info = jsonObject.getString("seller_info");
						 
						JSONObject jsonObject2 = new JSONObject(seller_info);
						String nickname = jsonObject2.getString("nickname");
						String avatar = jsonObject2.getString("avatar");

						List goods_list = new ArrayList();
						// getString throws if the order has no "goods_info" key, which is caught
						// below like any other missing field.
						String goods_list2 = jsonObject.getString("goods_info");
						JSONArray gl = new JSONArray(goods_list2);
						for (int k = 0; k < gl.length(); k++) {
							JSONObject ijk = gl.getJSONObject(k);

							String name_ = ijk.getString("name");
							String goods_id = ijk.getString("goods_id");
							String price = ijk.getString("price");
							String num = ijk.getString("num");
							String evaluation_status = ijk
									.getString("evaluation_status");
							String type = ijk.getString("type");
							String pic = ijk.getString("pic");
							String evaluation_uid = ijk
									.getString("evaluation_uid");
							String evaluation_content = ijk
									.getString("evaluation_content");
							String evaluation_time = ijk
									.getString("evaluation_time");
							String is_anonymous = ijk.getString("is_anonymous");
							String evaluation_rank = ijk
									.getString("evaluation_rank");
							String evaluation_pic = ijk
									.getString("evaluation_pic");
							goods_list
									.add(new BillingRecord(goods_id, num, type,
											price, name_, pic, evaluation_uid,
											evaluation_content, evaluation_status,
											evaluation_time, is_anonymous,
											evaluation_rank, evaluation_pic, avatar,
											nickname));
						}
						BillingRecord newrecord = new BillingRecord(order_id,
								extension, order_sn, nickname, avatar, seller_id,
								buyer_id, buyer_name, buyer_email, status,
								add_time, payment_id, out_trade_sn, pay_time,
								pay_message, finished_time, goods_amount,

								coupon_id, pay_money, expiration);
						OrdersList listi = new OrdersList(newrecord, goods_list);
						ordersList.add(listi);
					}
					return ordersList;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return ordersList;
		}

	// 解析订单
	public OrdersList parseOrderDetail(String obj) {
		// Returns null, not an empty object, when flag is not "success" or any field is missing,
		// so callers must null-check.
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(obj);
			String flag = jsonObject.getString("flag");
			String message = jsonObject.getString("message");
			if (flag.equals("success")) {
				// message must be a single JSON object here, not an array; items come from
				// "goods_info" as in parseOrdersWithGoodsInfo.
				JSONObject jsonObject_ = new JSONObject(message);

				String order_id = jsonObject_.getString("order_id");

				String extension = jsonObject_.getString("extension");
				String order_sn = jsonObject_.getString("order_sn");
				String seller_id = jsonObject_.getString("seller_id");
				String buyer_id = jsonObject_.getString("buyer_id");
				String buyer_name = jsonObject_.getString("buyer_name");
				String buyer_email = jsonObject_.getString("buyer_email");
				String status = jsonObject_.getString("status");
				String add_time = jsonObject_.getString("add_time");
				String payment_id = jsonObject_.getString("payment_id");
				String out_trade_sn = jsonObject_.getString("out_trade_sn");
				String pay_time = jsonObject_.getString("pay_time");
				String pay_message = jsonObject_.getString("pay_message");
				String finished_time = jsonObject_.getString("finished_time");
				String goods_amount = jsonObject_.getString("goods_amount");

				String coupon_id= jsonObject_.getString("coupon_id");
				String pay_money= jsonObject_.getString("pay_money");
				String expiration= jsonObject_.getString("expiration");
				String seller_info = jsonObject_.getString("seller_info");
				JSONObject jsonObject2 = new JSONObject(seller_info);
				String nickname = jsonObject2.getString("nickname");
				String avatar = jsonObject2.getString("avatar");

				List goods_list = new ArrayList();
				String goods_list2 = jsonObject_.getString("goods_info");
				JSONArray gl = new JSONArray(goods_list2);
				for (int k = 0; k < gl.length(); k++) {
					JSONObject ijk = gl.getJSONObject(k);

					String name_ = ijk.getString("name");
					String goods_id = ijk.getString("goods_id");
					String price = ijk.getString("price");
					String num = ijk.getString("num");
					String evaluation_status = ijk
							.getString("evaluation_status");
					String type = ijk.getString("type");
					String pic = ijk.getString("pic");
					String evaluation_uid = ijk.getString("evaluation_uid");
					String evaluation_content = ijk
							.getString("evaluation_content");
					String evaluation_time = ijk.getString("evaluation_time");
					String is_anonymous = ijk.getString("is_anonymous");
					String evaluation_rank = ijk.getString("evaluation_rank");
					String evaluation_pic = ijk.getString("evaluation_pic");

					goods_list
							.add(new BillingRecord(goods_id, num, type, price,
									name_, pic, evaluation_uid,
									evaluation_content, evaluation_status,
									evaluation_time, is_anonymous,
									evaluation_rank, evaluation_pic, avatar,
									nickname));
				}

				// Built with the same constructor and argument order as in the list parsers, so an
				// OrdersList from either path has the same shape.
				BillingRecord newrecord = new BillingRecord(order_id, extension,
						order_sn, nickname, avatar, seller_id, buyer_id,
						buyer_name, buyer_email, status, add_time, payment_id,
						out_trade_sn, pay_time, pay_message, finished_time,
						goods_amount,
						coupon_id, 
						pay_money, 
						expiration);
				OrdersList listi = new OrdersList(newrecord, goods_list);
				return listi;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
