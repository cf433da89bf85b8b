/*
 * Fills the group detail screen from the activity's join info: button states, background and head
 * images, text fields, up to three member avatars and up to three activity images.
 * GroupInfoCallback assigns that join info before it calls refreshViews. When join info is null,
 * this runnable only closes the progress dialog.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.baidu.navisdk.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.test.QunZiLiaoActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoUpdateTask implements Runnable {
	final QunZiLiaoActivity activity;

	public GroupInfoUpdateTask(QunZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (this.activity.joinInfo != null) {
			// The group owner sees the chat button and no join button. Everyone else sees the join
			// button, labeled by membership status.
			if (this.activity.userSession.getUserId()
					.equals(this.activity.joinInfo.getGroup().getLordId())) {
				QunZiLiaoActivity.getChatButton(activity).setVisibility(View.VISIBLE);
				QunZiLiaoActivity.getJoinButton(activity).setVisibility(View.GONE);
			} else {
				// An in_group value other than -1, 0, 1 or 2 leaves the chat button's visibility
				// and the join label as they were.
				QunZiLiaoActivity.getJoinButton(activity).setVisibility(View.VISIBLE);
				// membership status: -1 not joined, 0 pending, 1 member, 2 rejected
				if ("-1".equals(this.activity.joinInfo.getIn_group())) {
					QunZiLiaoActivity.getChatButton(activity).setVisibility(View.GONE);
					QunZiLiaoActivity.getJoinButton(activity).setText("加入群组");
				} else if ("0".equals(this.activity.joinInfo.getIn_group())) {
					QunZiLiaoActivity.getChatButton(activity).setVisibility(View.GONE);
					QunZiLiaoActivity.getJoinButton(activity).setText("审核中");
				} else if ("1".equals(this.activity.joinInfo.getIn_group())) {
					QunZiLiaoActivity.getChatButton(activity).setVisibility(View.VISIBLE);
					QunZiLiaoActivity.getJoinButton(activity).setText("退出群组");
				} else if ("2".equals(this.activity.joinInfo.getIn_group())) {
					QunZiLiaoActivity.getChatButton(activity).setVisibility(View.GONE);
					QunZiLiaoActivity.getJoinButton(activity).setText("被拒绝");
				}
			}
			CommonUtils utils = new CommonUtils();
			// A missing or empty background URL falls back to a bundled drawable instead of
			// loading a bitmap.
			if (this.activity.joinInfo.getGroup().getBgUrl() != null
					&& !this.activity.joinInfo.getGroup().getBgUrl().isEmpty()) {
				// loadBitmap returns the bitmap directly, so the remaining views are filled only
				// after it finishes.
				Bitmap imgBitmap = utils.loadBitmap(this.activity
						.joinInfo.getGroup().getBgUrl(), activity);
				BitmapDrawable bitmapDrawable = new BitmapDrawable(imgBitmap);
				QunZiLiaoActivity.getBgLayout(activity).setBackgroundDrawable(bitmapDrawable);
			} else
				QunZiLiaoActivity.getBgLayout(activity).setBackgroundResource(
						R.drawable.nsdk_drawable_rg_ic_scale_indicator);

			// A head URL is handed to the image loader. Without one, a bundled drawable is cropped
			// to a circle and set directly.
			if (this.activity.joinInfo.getGroup().getHeadUrl() != null
					&& !this.activity.joinInfo.getGroup().getHeadUrl()
							.isEmpty())
				ImageLoader.getInstance().displayImage(
						this.activity.joinInfo.getGroup().getHeadUrl(), QunZiLiaoActivity.getUserHead(activity), null, activity);
			else {
				Bitmap userB = BitmapFactory.decodeResource(activity.getResources(),
						R.drawable.nsdk_drawable_rg_assist_rockfall);
				Bitmap bitmap = CircleBitmapUtils.toRoundBitmap(userB);
				QunZiLiaoActivity.getUserHead(activity).setImageBitmap(bitmap);

			}
			QunZiLiaoActivity.getGroupName(activity).setText(
					this.activity.joinInfo.getGroup().getName());

			QunZiLiaoActivity.getGroupSignature(activity).setText(
					this.activity.joinInfo.getGroup().getSignature());

			QunZiLiaoActivity.getGroupNumber(activity).setText(
					this.activity.joinInfo.getGroup().getId());

			QunZiLiaoActivity.getGroupLord(activity).setText(
					this.activity.joinInfo.getGroup().getLordId());

			QunZiLiaoActivity.getGroupPlace(activity).setText(
					this.activity.joinInfo.getGroup().getPlace());
			QunZiLiaoActivity.getGroupMembersText(activity).setText(
					this.activity.joinInfo.getGroup().getMemberCount());
			QunZiLiaoActivity.setMemberList(activity, (List<UserInfo2>) this.activity.joinInfo.getMembers());
			// A null member list hides all face views, and an empty list leaves them untouched.
			if (QunZiLiaoActivity.getMemberList(activity) == null) {
				for (int i = 0; i < QunZiLiaoActivity.getFaceViews(activity).length; ++i)
					QunZiLiaoActivity.getFaceViews(activity)[i].setVisibility(View.INVISIBLE);
			} else if (QunZiLiaoActivity.getMemberList(activity).size() > 0) {
				// At most three avatars are drawn, one per face view, and each load failure is
				// only logged, so that view keeps its old image. For example, 5 members fill views
				// 0 to 2, and 2 members fill views 0 and 1 and leave the third as it was.
				if (QunZiLiaoActivity.getMemberList(activity).size() > 3)
					for (int i = 0; i < 3; ++i)
						try {
							QunZiLiaoActivity.getFaceViews(activity)[i].setImageBitmap(BitmapLoader
									.loadBitmap(QunZiLiaoActivity.getMemberList(activity).get(i).getAvatarUrl()));
						} catch (Exception exp) {
							exp.printStackTrace();
						}
				else
					for (int i = 0; i < QunZiLiaoActivity
							.getMemberList(activity).size(); ++i)
						try {
							QunZiLiaoActivity.getFaceViews(activity)[i].setImageBitmap(BitmapLoader
									.loadBitmap(QunZiLiaoActivity.getMemberList(activity).get(i).getAvatarUrl()));
						} catch (Exception exp) {
							exp.printStackTrace();
						}
			}
			QunZiLiaoActivity.setSecondaryList(activity, (List<EventInfo>) this.activity.joinInfo
					.getActivitys());

			// getActivitys must return a non-null list, since its size is read without a check.
			// The list is rebuilt on every run, so URLs from an earlier load are dropped.
			this.activity.imageList = new ArrayList<String>();
			for (int i = 0; i < QunZiLiaoActivity.getSecondaryList(activity).size(); ++i) {
				this.activity.imageList
						.add(QunZiLiaoActivity.getSecondaryList(activity).get(i).getImageUrl());
			}
			// With no activity images, every image view is hidden and the placeholder text is
			// shown. Otherwise every view is shown, including slots beyond the image count, and
			// the text is hidden.
			if (this.activity.imageList.isEmpty()) {
				for (int i = 0; i < QunZiLiaoActivity
						.getActivityImages(activity).length; ++i) {
					QunZiLiaoActivity.getActivityImages(activity)[i]
							.setVisibility(View.GONE);
					QunZiLiaoActivity.getPhotoGroupText(activity).setVisibility(View.VISIBLE);
				}
			} else {
				for (int i = 0; i < QunZiLiaoActivity
						.getActivityImages(activity).length; ++i) {
					QunZiLiaoActivity.getActivityImages(activity)[i]
							.setVisibility(View.VISIBLE);
					QunZiLiaoActivity.getPhotoGroupText(activity).setVisibility(View.GONE);
				}
				// As with the avatars, at most three images are loaded, into views 0 to 2 in list
				// order.
				if (this.activity.imageList != null)
					if (this.activity.imageList.size() > 3)
						for (int i = 0; i < 3; ++i)
							try {
								ImageLoader.getInstance().displayImage(
										this.activity.imageList.get(i), QunZiLiaoActivity.getActivityImages(activity)[i]);

							} catch (Exception exp) {
								exp.printStackTrace();
							}
					else
						for (int i = 0; i < this.activity.imageList.size(); ++i)
							try {
								ImageLoader.getInstance().displayImage(
										this.activity.imageList.get(i), QunZiLiaoActivity.getActivityImages(activity)[i]);
							} catch (Exception exp) {
								exp.printStackTrace();
							}
			}
		}
		// This runs whether or not join info was present, so the dialog opened for the request
		// closes on every normal return.
		QunZiLiaoActivity.getProgressDialog(activity).dismiss();
	}

}
