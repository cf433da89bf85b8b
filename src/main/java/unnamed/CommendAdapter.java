/*
 * Binds comments (CommentItem) to rows with the author's round avatar, nickname, text and a
 * relative time. Avatars load through the shared ImageLoader with this adapter as the loading
 * listener, so onLoadingComplete rounds each downloaded bitmap before showing it. A missing avatar
 * URL gets a bundled drawable rounded at once. Tapping an avatar runs CommendClickListener, which
 * uses this adapter's context, items and userManager to open the author's profile.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;

import java.util.List;

public class CommendAdapter extends BaseAdapter implements ImageLoadingListener {

	Context context = null;
	List items = null;
	/**
	 * Read by CommendClickListener to get the logged-in user for its "me" or "other" decision.
	 */
	UserDao userManager = null;
	private LayoutInflater inflater;

	public CommendAdapter(Context context, List items) {
		super();
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.userManager = new UserDao(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class CommendViewHolder {
		ImageView headImage;// 头像
		TextView replyText;// 回复
		TextView otherNameText;// 留言人的昵称
		TextView userNameText;// 个人昵称
		TextView contentText;// 留言

		TextView timeText;// 时间
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommendViewHolder holder = null;
		if (convertView == null) {
			holder = new CommendViewHolder();
			convertView = this.inflater.inflate(R.layout.commend_item, null);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.commmends_imag_head);
			holder.replyText = (TextView) convertView
					.findViewById(R.id.commends_tv_huifu);
			holder.otherNameText = (TextView) convertView
					.findViewById(R.id.commends_tv_othername);
			holder.userNameText = (TextView) convertView
					.findViewById(R.id.commends_tv_username);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.commends_tv_content);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.commends_tv_time);
			convertView.setTag(holder);
		} else {
			holder = (CommendViewHolder) convertView.getTag();
		}

		// 加载头像图片
		if (((CommentItem) items.get(position)).getUser().getAvatarUrl() != null
				&& !((CommentItem) items.get(position)).getUser().getAvatarUrl()
						.isEmpty()) {
			// Passing this adapter as the listener routes the finished bitmap to
			// onLoadingComplete, where it is rounded.
			ImageLoader.getInstance().displayImage(
					((CommentItem) items.get(position)).getUser().getAvatarUrl(),
					holder.headImage, null, this);
		} else {
			// The fallback avatar is decoded and rounded here at once, since no loader callback
			// runs for it.
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
			Bitmap roundBitmap = CircleBitmapUtils.toRoundBitmap(bitmap);
			holder.headImage.setImageBitmap(roundBitmap);
		}

		// The listener captures this position, so it is recreated on every bind to follow the
		// row's current comment.
		holder.headImage.setOnClickListener(new CommendClickListener(this, position));

		holder.userNameText.setText(((CommentItem) items.get(position))
				.getUser().getNickname());
		holder.contentText.setText(((CommentItem) items.get(position))
				.getContent());

		// 显示格式化后的时间
		String fortime = CommonUtils.timeAgo(((CommentItem) items
				.get(position)).getTime());
		holder.timeText.setText(fortime);

		return convertView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

		// view is the ImageView handed to displayImage, so the cast holds.
		Bitmap roundBitmap = CircleBitmapUtils.toRoundBitmap(loadedImage);
		((ImageView) view).setImageBitmap(roundBitmap);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
