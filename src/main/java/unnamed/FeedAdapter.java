/*
 * Renders feed posts (Weibo objects), each with the author's avatar, name and gender badge, plus
 * the text, a picture grid, distance, posting time, comment and like counts, and a grid of likers'
 * avatars. The constructor loads the signed-in user once through UserDao. getView compares that
 * user's id with each liker to light the like icon. FeedItemClickListener reads context, feeds and
 * currentUser from this adapter to open DataActivity for a liker. Both nested grids use
 * FeedImageGridAdapter, told apart by the "zanhead" and "weiboPic" tags.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;
import com.draranix.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends BaseAdapter implements ImageLoadingListener{
	Context context;
	List feeds;
	private LayoutInflater inflater;
	/**
	 * This is a field, not a local. getView overwrites it on every call, so it only holds the row
	 * being bound at that moment.
	 */
	FeedHolder holder = null;
	UserJsonParser helper;
	private UserDao session = null;
	/**
	 * Read once at construction. It must be non-null and have a non-null id, because getView and
	 * FeedItemClickListener call getId().equals on it.
	 */
	UserInfo2 currentUser = null;

	public class FeedHolder {
		public MyGridView picGrid = null;
		public TextView wordText = null;
		public ImageView avatarImage;
		// 点赞item
		public MyGridView praiseHeadGrid = null;
		public ImageView praiseIcon;
		public LinearLayout headRow;
		public TextView genderText, nameText, timeText, distanceText,
				praiseLabel, commentText, praiseCountText;

	}

	public FeedAdapter(Context context, List feeds) {
		super();
		this.context = context;
		this.feeds = feeds;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		helper = new UserJsonParser();
		session = new UserDao(context);
		currentUser = session.getUserInfo();
	}

	/**
	 * Maps likers to their head URLs in the same order, keeping null URLs. Grid cell i therefore
	 * matches liker i, which FeedItemClickListener relies on when it indexes getZan() by the
	 * clicked position. An empty list yields an empty list.
	 */
	public List extractPicUrls(List list) {
		List urls = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			String url = ((UserInfo2) list.get(i)).getHeadUrl();
			urls.add(url);
		}
		return urls;
	}

	@Override
	public int getCount() {
		return feeds.size();
	}

	@Override
	public Object getItem(int arg0) {
		return feeds.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {

		if (arg1 == null) {
			holder = new FeedHolder();
			// Inflated with no parent. The holder is cached in the tag so recycled rows skip
			// findViewById.
			arg1 = inflater.inflate(R.layout.wode_fujin_item, null);

			holder.wordText = (TextView) arg1.findViewById(R.id.myfujin_word_tv);
			holder.picGrid = (MyGridView) arg1
					.findViewById(R.id.myfujin_mygridview);
			// 点赞头像
			holder.praiseHeadGrid = (MyGridView) arg1
					.findViewById(R.id.wode_fujin_dianzantouxiang_gridview);

			holder.avatarImage = (ImageView) arg1
					.findViewById(R.id.wode_fujin_touxiang);
			holder.praiseIcon = (ImageView) arg1
					.findViewById(R.id.myfujin_praise_imag);
			holder.headRow = (LinearLayout) arg1
					.findViewById(R.id.ll_grid_head);

			holder.genderText = (TextView) arg1
					.findViewById(R.id.myfujin_xingbie_iv);
			holder.nameText = (TextView) arg1.findViewById(R.id.myfujin_name_tv);
			holder.timeText = (TextView) arg1.findViewById(R.id.myfujin_time_tv);
			holder.distanceText = (TextView) arg1
					.findViewById(R.id.myfujin_juli_tv);
			holder.praiseLabel = (TextView) arg1
					.findViewById(R.id.myfujin_praise_tv);
			holder.commentText = (TextView) arg1
					.findViewById(R.id.myfujin_comment_tv);
			holder.praiseCountText = (TextView) arg1
					.findViewById(R.id.myfujin_praise_num);

			arg1.setTag(holder);

		} else {
			holder = (FeedHolder) arg1.getTag();
		}

		List users;
		users = ((Weibo) feeds.get(arg0)).getZan();

		// Only the exact string "0" hides the likers row; null or any other count shows it.
		if ("0".equals(((Weibo) feeds.get(arg0)).getZan_num())) {
			holder.headRow.setVisibility(View.GONE);
		} else {
			holder.headRow.setVisibility(View.VISIBLE);
		}
		// The icon is reset first because a recycled row may still show the lit one. The loop then
		// lights it if any liker's id equals the current user's. Example: likers with ids 7 and 9
		// and a current user of 9 give up_shining.
		holder.praiseIcon.setImageResource(R.drawable.up_deck);
		for (int i = 0; i < users.size(); i++) {
			if (currentUser.getId().equals(((UserInfo2) users.get(i)).getId())) {
				holder.praiseIcon.setImageResource(R.drawable.up_shining);
			}
		}
		FeedImageGridAdapter picGridAdapter = new FeedImageGridAdapter(context,
				extractPicUrls(users), "zanhead");
		holder.praiseHeadGrid.setAdapter(picGridAdapter);
		// 点赞的九宫格点击
		holder.praiseHeadGrid.setOnItemClickListener(new FeedItemClickListener(this,
				arg0));
		holder.wordText.setText(((Weibo) feeds.get(arg0)).getContent());

		// 确认list是否有内容
		if (((Weibo) feeds.get(arg0)).getData().size() > 0
				&& !((String) ((Weibo) feeds.get(arg0)).getData().get(0))
				.isEmpty()) {
			holder.picGrid.setVisibility(View.VISIBLE);
			List pics = new ArrayList();
			pics = ((Weibo) feeds.get(arg0)).getData();
			FeedImageGridAdapter gridAdapter = new FeedImageGridAdapter(context, pics,
					"weiboPic");
			holder.picGrid.setAdapter(gridAdapter);
		} else {
			holder.picGrid.setVisibility(View.GONE);
		}

		// Loaded avatars are rounded in onLoadingComplete, and the fallback drawable is rounded
		// here, so both paths look alike.
		if (((Weibo) feeds.get(arg0)).getUser().getHeadUrl() != null
				&& !((Weibo) feeds.get(arg0)).getUser().getHeadUrl().isEmpty()) {
			// 加载图片
			ImageLoader.getInstance().displayImage(
					((Weibo) feeds.get(arg0)).getUser().getHeadUrl(), holder.avatarImage, null, this);
		} else {
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
			holder.avatarImage
					.setImageBitmap(CircleBitmapUtils.toRoundBitmap(bmp));
		}

		holder.nameText.setText(((Weibo) feeds.get(arg0)).getUser()
				.getNickname());
		holder.genderText.setText(((Weibo) feeds.get(arg0)).getUser()
				.getGender());
		// "攻".equals tolerates a null gender in the first two tests, but contains throws on null.
		// A value that fits no branch clears the background.
		if ("攻".equals(((Weibo) feeds.get(arg0)).getUser().getGender())) {
			holder.genderText.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
		} else if ("受".equals(((Weibo) feeds.get(arg0)).getUser().getGender())) {
			holder.genderText.setBackgroundResource(R.drawable.shou);
		} else if (((Weibo) feeds.get(arg0)).getUser().getGender()
				.contains("兼")) {
			holder.genderText.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_left);
		} else {
			holder.genderText.setBackgroundResource(0);
		}
		// Example: a top flag of 3 reads "3km".
		holder.distanceText.setText(new StringBuilder().append(
				((Weibo) feeds.get(arg0)).getTop_flag()).append("km")
				.toString());
		String sd = CommonUtils.timeAgo(((Weibo) feeds.get(arg0)).getCreate_time());

		holder.timeText.setText(sd);
		holder.commentText.setText(((Weibo) feeds.get(arg0)).getComment_count());
		holder.praiseLabel.setText(((Weibo) feeds.get(arg0)).getZan_num());
		// Example: a like count of 5 reads "5个人觉得很赞".
		holder.praiseCountText.setText(new StringBuilder().append(
				((Weibo) feeds.get(arg0)).getZan_num()).append("个人觉得很赞")
				.toString());

		return arg1;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Only avatars are loaded with this adapter as listener, so the view here is an ImageView.
		// The bitmap is cropped round before display.
		Bitmap mBitmap = CircleBitmapUtils.toRoundBitmap(loadedImage);
		((ImageView) view).setImageBitmap(mBitmap);
	}

	/**
	 * Failure, cancel and start leave the row's current image as it is.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

}
