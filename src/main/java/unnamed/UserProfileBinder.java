/*
 * Fills DataActivity's profile screen from profileUser. It first chooses which sections show.
 * Another user's profile gets the black model, the more layout and the three colored sections.
 * One's own profile gets the info image, plus either the perfect model when every listed field is
 * empty or the colored sections. A profileUser without a uid is treated as a failed load and only
 * gets a network toast. Otherwise it binds the avatar, text fields, yue labels, up to three album
 * photos, up to three tag logos, the personal labels and the follow state, and then dismisses the
 * progress dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.navisdk.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.test.DataActivity;

public class UserProfileBinder implements Runnable {
	
	final DataActivity activity;

	public UserProfileBinder(DataActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void run() {
		// Default layout before sourceTag is checked: only the perfect model shows, and with a
		// null sourceTag it stays that way.
		DataActivity.getPerfectModel(activity).setVisibility(View.VISIBLE);
    	DataActivity.getBlueModel(activity).setVisibility(View.GONE);
		DataActivity.getPinkModel(activity).setVisibility(View.GONE);
		DataActivity.getYellowModel(activity).setVisibility(View.GONE);
		// 设置按钮显示
		if (activity.sourceTag != null) {
			// Only the exact string "other" selects the other-user layout; any other non-null tag
			// is handled as one's own profile.
			if (activity.sourceTag.equals("other")) {
				DataActivity.getInfoImage(activity).setVisibility(View.GONE);
				DataActivity.getBlackModel(activity).setVisibility(View.VISIBLE);
				DataActivity.getMoreLayout(activity).setVisibility(View.VISIBLE);
				DataActivity.getPerfectModel(activity).setVisibility(View.GONE);
		    	DataActivity.getBlueModel(activity).setVisibility(View.VISIBLE);
				DataActivity.getPinkModel(activity).setVisibility(View.VISIBLE);
				DataActivity.getYellowModel(activity).setVisibility(View.VISIBLE);
			}
			else {
				DataActivity.getInfoImage(activity).setVisibility(View.VISIBLE);
				DataActivity.getBlackModel(activity).setVisibility(View.GONE);
				DataActivity.getMoreLayout(activity).setVisibility(View.GONE);
				// 判断是否完善资料
				if (activity.profileUser.getYueLabels().isEmpty()
						&& activity.profileUser.getBloodType().isEmpty()
						&& activity.profileUser.getMaritalStatus().isEmpty()
						&& activity.profileUser.getConstellation().isEmpty()
						&& activity.profileUser.getLooks().isEmpty()
						&& activity.dataService.parseCategories(activity.profileUser.getTags()).isEmpty()
						&& activity.dataService.parseTagList(activity.profileUser.getPersonalLabels()).isEmpty()
						&& activity.profileUser.getHobby().isEmpty()
						&& activity.profileUser.getDescription().isEmpty()
						&& activity.profileUser.getJob().isEmpty()) {
    				// Reached only when all ten checks find empty values, with tags and personal
    				// labels counted after parsing. A single filled field, such as a job, takes
    				// the else branch instead.
    				DataActivity.getPerfectModel(activity).setVisibility(View.VISIBLE);
    		    	DataActivity.getBlueModel(activity).setVisibility(View.GONE);
    				DataActivity.getPinkModel(activity).setVisibility(View.GONE);
    				DataActivity.getYellowModel(activity).setVisibility(View.GONE);
    			}
    			else {
    				DataActivity.getPerfectModel(activity).setVisibility(View.GONE);
    		    	DataActivity.getBlueModel(activity).setVisibility(View.VISIBLE);
    				DataActivity.getPinkModel(activity).setVisibility(View.VISIBLE);
    				DataActivity.getYellowModel(activity).setVisibility(View.VISIBLE);
    			}
			}
		}
        // A null uid is treated as a failed fetch: the dialog closes and nothing else is bound, so
        // the fields keep their earlier values.
        if (activity.profileUser.getUid() == null) {
			DataActivity.getProgressDialog(activity).dismiss();
			Toast.makeText(activity, "请检查网络连接是否正确", Toast.LENGTH_SHORT).show();
        }
        else {
        	// 设置用户头像
        	if (activity.profileUser.getHeadUrl() != null && !activity.profileUser.getHeadUrl().isEmpty()) {
        		// The activity itself is passed as the image-loading listener, so it receives this
        		// load's callbacks.
        		ImageLoader.getInstance().displayImage(activity.profileUser.getHeadUrl(), DataActivity.getUserHead(activity), null, activity);
			}
			else {
				// Without a head URL (null or empty), a bundled drawable is rounded by
				// CircleBitmapUtils and used as the avatar.
				Bitmap image = BitmapFactory.decodeResource(activity.getResources(), R.drawable.nsdk_drawable_rg_assist_rockfall);
				DataActivity.getUserHead(activity).setImageBitmap(CircleBitmapUtils.toRoundBitmap(image));
			}
        	
        	// 用户名字
			DataActivity.getNameText(activity).setText(activity.profileUser.getNickname());
			// 性别
			DataActivity.getGenderText(activity).setText(activity.profileUser.getGender());
			// 绑定身高
			DataActivity.getHeightText(activity).setText(activity.profileUser.getHeight() + "CM");
			// 绑定年龄
			DataActivity.getAgeText(activity).setText(activity.profileUser.getAge() + "岁");
			// 绑定体重
			DataActivity.getWeightText(activity).setText(activity.profileUser.getWeight() + "KG");
			// 绑定性格
			DataActivity.getTypeText(activity).setText(activity.profileUser.getCharacter());
			// 绑定心情签名
			if (activity.profileUser.getSignature() == null) {
				// A missing signature shows a fixed placeholder, which is also stored as the
				// activity's signature.
				DataActivity.setSignature(activity, "未设计签名");
				DataActivity.getSignatureText(activity).setText(DataActivity.getSignature(activity));
			}
			else {
				DataActivity.getSignatureText(activity).setText(activity.profileUser.getSignature());
			}
			
			// 读取粤签
			DataActivity.setLabelList(activity, activity.dataService.parseBalances(activity.profileUser.getYueLabels()));
			// The last parsed entry is displayed, and two or more entries also show the more
			// marker; for example, three labels show the third one's yue text plus the marker.
			if (DataActivity.getLabelList(activity).size() > 0) {
				if (DataActivity.getLabelList(activity).size() > 1) {
					DataActivity.getMeetTimeText(activity).setText(((YueTime) DataActivity.getLabelList(activity).get(DataActivity.getLabelList(activity).size() - 1 )).getYue());
					DataActivity.getMoreMarkText(activity).setVisibility(View.VISIBLE);
				}
				else {
					DataActivity.getMeetTimeText(activity).setText(((YueTime) DataActivity.getLabelList(activity).get(DataActivity.getLabelList(activity).size() - 1 )).getYue());
					DataActivity.getMoreMarkText(activity).setVisibility(View.GONE);
				}
			}
			else {
				// With no labels, the meet-time text shows a fixed placeholder and the marker is
				// hidden.
				DataActivity.getMeetTimeText(activity).setText("未设定");
				DataActivity.getMoreMarkText(activity).setVisibility(View.GONE);
			}
			
			// 设置相册
			DataActivity.setPhotoUrls(activity, activity.dataService.parseStringList(activity.profileUser.getPhotos()));
			// Visibility follows the raw photos string, not the parsed list: a null or empty
			// string hides every album image and shows the album text.
			if (TextUtils.isEmpty(activity.profileUser.getPhotos())) {
				for (int i = 0; i < activity.photoAlbumImages.length; i++) {
					activity.photoAlbumImages[i].setVisibility(View.GONE);
					DataActivity.getPhotoAlbumText(activity).setVisibility(View.VISIBLE);
				}
			}
			else {
				for (int i = 0; i < activity.photoAlbumImages.length; i++) {
					activity.photoAlbumImages[i].setVisibility(View.VISIBLE);
					DataActivity.getPhotoAlbumText(activity).setVisibility(View.GONE);
				}
				// At most three photos load, into the first album images. For example, five URLs
				// load indices 0 to 2, while two URLs load 0 and 1 and leave the third image as it
				// was.
				if (DataActivity.getPhotoUrls(activity) != null) {
					if (DataActivity.getPhotoUrls(activity).size() > 3) {
						for (int i = 0; i < 3; i++) {
							try {
								// Each load is wrapped in its own try, so a failing index is
								// printed and the remaining photos still load.
								ImageLoader.getInstance().displayImage((String) DataActivity.getPhotoUrls(activity).get(i), activity.photoAlbumImages[i]);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					else {
						for (int i = 0; i < DataActivity.getPhotoUrls(activity).size(); i++) {
							try {
								ImageLoader.getInstance().displayImage((String) DataActivity.getPhotoUrls(activity).get(i), activity.photoAlbumImages[i]);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			
			// 绑定我的帐号
			DataActivity.getAccountText(activity).setText(activity.profileUser.getUid());
			// 绑定最后活跃时间
			DataActivity.getLastLoginText(activity).setText(CommonUtils.timeAgo(activity.profileUser.getLastActiveTime()));
			// 绑定所在地
			DataActivity.getPlace(activity).setText(String.valueOf(activity.profileUser.getProvinceName()) + activity.profileUser.getCityName() + activity.profileUser.getDistrictName());
			// 绑定人气
			DataActivity.getFansNum(activity).setText(activity.profileUser.getPopularity());
			// 绑定血型
			DataActivity.getBloodType(activity).setText(activity.profileUser.getBloodType());
			// 绑定婚姻状况
			DataActivity.getState(activity).setText(activity.profileUser.getMaritalStatus());
			// 绑定星座
			DataActivity.getConstellation(activity).setText(activity.profileUser.getConstellation());
			// 绑定外貌
			DataActivity.getLook(activity).setText(activity.profileUser.getLooks());
			
			// 绑定工作
			DataActivity.getJob(activity).setText(activity.profileUser.getJob());
			// 绑定兴趣爱好
			DataActivity.getHobby(activity).setText(activity.profileUser.getHobby());
			// 绑定注册时间
			DataActivity.getRegistrationTime(activity).setText(CommonUtils.formatFullDate(activity.profileUser.getRegisterTime()));
			// 绑定个人说明
			DataActivity.getPersonalElucidation(activity).setText(activity.profileUser.getDescription());
			// 绑定标签
			DataActivity.setTagList(activity, activity.dataService.parseCategories(activity.profileUser.getTags()));
			// Tag logos follow the same pattern as the photos, loading up to three into the
			// join-group images. Only a null tag list hides them all; an empty list leaves them as
			// they were.
			if (DataActivity.getTagList(activity) != null) {
				if (DataActivity.getTagList(activity).size() > 3) {
					for (int i = 0; i < 3; i++) {
						try {
							ImageLoader.getInstance().displayImage(((Category) DataActivity.getTagList(activity).get(i)).getLogo(), DataActivity.getJoinGroupImages(activity)[i]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				else {
					for (int i = 0; i < DataActivity.getTagList(activity).size(); i++) {
						try {
							ImageLoader.getInstance().displayImage(((Category) DataActivity.getTagList(activity).get(i)).getLogo(), DataActivity.getJoinGroupImages(activity)[i]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			else {
				// INVISIBLE keeps the images' space in the layout, unlike the GONE used for the
				// album images.
				for (int i = 0; i < DataActivity.getJoinGroupImages(activity).length; i++) {
					DataActivity.getJoinGroupImages(activity)[i].setVisibility(View.INVISIBLE);
				}
			}
			
			// 绑定个性标签
			DataActivity.setGroupList(activity, activity.dataService.parseTagList(activity.profileUser.getPersonalLabels()));
			// The new TagListAdapter is kept in activity.helper as well as set on the grid.
			activity.helper = new TagListAdapter(DataActivity.getGroupList(activity), activity, null);
			DataActivity.getPersonalLabelGrid(activity).setAdapter(activity.helper);
			
			// 判断是否关注
			if ("0".equals(activity.profileUser.getFollowState())) {
				DataActivity.getFocusCancelText(activity).setText("关注");
				DataActivity.getFocusImage(activity).setImageResource(R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_normal);
			}
			else if ("1".equals(activity.profileUser.getFollowState())) {
				DataActivity.getFocusCancelText(activity).setText("取消关注");
				DataActivity.getFocusImage(activity).setImageResource(R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_normal_night);
			}
			
	        // Reached only in the branch with a uid, so the dialog closes once binding is
	        // complete.
	        DataActivity.getProgressDialog(activity).dismiss();
		}
        
	}

}
