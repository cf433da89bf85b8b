/*
 * Lists comments (Comment) with author avatar, nickname, full date and text. Each row is built
 * fresh on every getView call. Remote avatars load through the shared ImageLoader with this
 * adapter as the loading listener, and onLoadingComplete rounds them. Missing avatars use a
 * bundled drawable rounded immediately.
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

public class CommentsAdapter extends BaseAdapter implements ImageLoadingListener {

	private List items;// 数据
	private Context context;// 上下文

	public CommentsAdapter(List items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int postion) {
		return items.get(postion);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is always replaced by a newly inflated row, so no view or state carries over
		// from a recycled row, at the cost of inflating on every bind.
		convertView=LayoutInflater.from(context).inflate(R.layout.comments_item, null);
		
		TextView tv_comments_content = (TextView) convertView.findViewById(R.id.tv_comments_content);
		TextView tv_comments_ctime = (TextView) convertView.findViewById(R.id.tv_comments_ctime);
		TextView tv_comments_nickname = (TextView) convertView.findViewById(R.id.tv_comments_nickname);
		ImageView img_comments_head = (ImageView) convertView.findViewById(R.id.img_comments_head);
		
		// 加载头像图片
		if (((Comment)items.get(position)).getAvatarUrl() != null
				&& !((Comment)items.get(position)).getAvatarUrl().isEmpty()) {
			// This adapter is the loading listener, so the downloaded image arrives in
			// onLoadingComplete and is shown rounded.
			ImageLoader.getInstance().displayImage(
					((Comment)items.get(position)).getAvatarUrl(), img_comments_head, null, this);
		} 
		else {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
			Bitmap roundBitmap = CircleBitmapUtils.toRoundBitmap(bitmap);
			img_comments_head.setImageBitmap(roundBitmap);
		}
		
		tv_comments_nickname.setText(((Comment)items.get(position)).getNickname());
		// Unlike the relative time used for comment replies elsewhere, this shows the full
		// formatted date.
		tv_comments_ctime.setText(CommonUtils.formatFullDate(((Comment)items.get(position)).getTime()));
		tv_comments_content.setText(((Comment)items.get(position)).getContent());
		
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

		// view is the ImageView passed to displayImage in getView, so the cast holds for loads
		// started there.
		Bitmap roundBitmap = CircleBitmapUtils.toRoundBitmap(loadedImage);
		((ImageView) view).setImageBitmap(roundBitmap);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
		
	}

}
