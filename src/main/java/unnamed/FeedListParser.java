/*
 * Parses server JSON replies into lists of Weibo and CommentItem objects. Both methods expect an
 * envelope with flag and message, read message as a JSON array when flag is success and build one
 * object per element; any other flag gives an empty list. Errors are printed, not thrown: a bad
 * element is skipped, and a bad envelope returns whatever was built before it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedListParser {

	public List parseFeedList(String string) {
		List result=new ArrayList();
		JSONObject jo;
		try {
			jo = new JSONObject(string);
			// Both keys are required; if either is missing getString throws and the outer catch
			// returns the empty list.
			String flag=jo.getString("flag");
			String message=jo.getString("message");
			if (flag.equals("success")) {
				// message is read as text and parsed a second time as an array.
				JSONArray ja= new JSONArray(message);
				for (int i = 0; i < ja.length(); i++) {
					// This inner try lets one malformed entry be dropped while later entries are
					// still parsed.
					try {
					JSONObject item=ja.getJSONObject(i);
					String id=item.getString("id");// 动态id
					String content=item.getString("content");// 动态内容
					String type=item.getString("type");// 动态类型
					String create_time=item.getString("create_time");// 动态发布时间
					String data=item.getString("data");// 动态内容图片们
					List dataList = new ArrayList();
					// data holds the image entries; each is kept as a string, in the order the
					// server sent them.
					JSONArray dataItems=new JSONArray(data);
					for (int j = 0; j < dataItems.length(); j++) {
						dataList.add(dataItems.getString(j));
					}
					String comment_count=item.getString("comment_count");// 耶贴下评论数
					String repost_count=item.getString("repost_count");// 翻牌数
					String user=item.getString("user");// 创建耶贴的用户信息
					JSONObject u=new JSONObject(user);
					String u_uid =u.getString("uid");
					String u_nickname =u.getString("nickname");
					String u_gs_type =u.getString("gs_type");
					String u_avatar =u.getString("avatar");
					// The poster uses the four-argument UserInfo2 form that carries gs_type, while
					// the users in zan use the three-argument form.
					UserInfo2 user1=new UserInfo2(u_uid,u_nickname,u_avatar,u_gs_type);
					String is_top=item.getString("is_top");
					String uid=item.getString("uid");// 发布耶贴的uid
					String zan_num=item.getString("zan_num");// 赞数目
					String zan=item.getString("zan");// 赞人的uid们
					List zanList = new ArrayList();
					JSONArray zanItems=new JSONArray(zan);
					for (int m = 0; m < zanItems.length(); m++) {
						JSONObject zanItem=zanItems.getJSONObject(m);
						String z_uid =zanItem.getString("uid");
						String z_nickname = zanItem.getString("nickname");
						String z_avatar = zanItem.getString("avatar");
						zanList.add(new UserInfo2(z_uid, z_nickname, z_avatar));
					}
					String distance = item.getString("distance");
					// The constructor takes create_time before type, the reverse of the order they
					// are read above.
					result.add(new Weibo(id, content, create_time, type, dataList, comment_count, repost_count, is_top, uid, user1, zan_num, zanList, distance));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public List parseCommentList(String string) {
		List result=new ArrayList();
		JSONObject jo;
		try {
			jo = new JSONObject(string);
			String flag=jo.getString("flag");
			String message=jo.getString("message");
			if (flag.equals("success")) {
				JSONArray ja= new JSONArray(message);
				for (int i = 0; i < ja.length(); i++) {
					try {
					JSONObject obj=ja.getJSONObject(i);
					String id =obj.getString("id");// 评论表id
					String content =obj.getString("content");// 评论内容
					String create_time =obj.getString("create_time");// 评论时间
					String can_delete =obj.getString("can_delete");// 是否能删除
					String user=obj.getString("user");// 评论人信息
					// user is read as text and parsed as its own object; a missing uid, nickname
					// or avatar drops only this comment.
					JSONObject user1=new JSONObject(user);
					String uid=user1.getString("uid");
					String nickname=user1.getString("nickname");
					String avatar=user1.getString("avatar");
					UserInfo2 userA=new UserInfo2(uid, nickname, avatar);
					result.add(new CommentItem(id, content, create_time, can_delete, userA));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
