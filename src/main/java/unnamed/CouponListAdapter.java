/*
 * Shows a user's coupons in a ListView, with mode choosing between the active style and the
 * expired style. Each row has two panels. A long press swaps the content panel for a delete panel,
 * and a tap swaps it back. Tapping the delete panel starts a server request whose callback removes
 * the coupon, resizes the list and toggles the empty text. The adapter is also the image-loading
 * listener, so downloaded shop heads are cropped round like the local fallback. The stored user is
 * read once in the constructor and supplies credentials for delete requests.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;

import java.util.List;

public class CouponListAdapter extends BaseAdapter implements ImageLoadingListener{
	Context context = null;
	TextView emptyView;
	ListView listView = null;
	/**
	 * 0 gives red amounts with no expired logo, and 1 gives grey amounts with the logo shown. Any
	 * other value sets neither, so recycled rows keep their previous look.
	 */
	private int mode = 0;
	/**
	 * Holds the user read from UserDao, not an image loader; when it is null, delete taps send
	 * nothing.
	 */
	UserInfo2 imageLoader = null;
	UserDao imageOptions = null;
	/**
	 * Raw list cast to Coupon on each bind; CouponDeleteCallback removes entries from it directly.
	 */
	List coupons;

	public CouponListAdapter(Context context, List coupons,
			ListView listView, TextView haveNotYuanquan, int mode) {
		this.listView = listView;
		this.context = context;
		this.mode = mode;
		this.coupons = coupons;
		this.emptyView = haveNotYuanquan;
		this.imageOptions = new UserDao(context);
		this.imageLoader = imageOptions.getUserInfo();
	}

	static class CouponViewHolder {
		RelativeLayout rightLayout;
		RelativeLayout deleteLayout;
		ImageView shopHead;
		TextView shopNameText;
		TextView usePeriodText;
		TextView moneyText;
		TextView useLimitText;
		TextView rmbText;
		ImageView expiredLogo;
		TextView deleteText;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		if (convertView== null) {
			// Inflated against the parent without attaching, so the row's layout params resolve
			// against the ListView.
			convertView = LayoutInflater.from(context).inflate(R.layout.swipes_item,
					parent, false);
			holder = new CouponViewHolder();
			holder.rightLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_right);
			holder.deleteLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_delet);
			holder.shopHead = (ImageView) convertView
					.findViewById(R.id.yhq_shop_head);
			holder.shopNameText = (TextView) convertView
					.findViewById(R.id.yhq_shop_name);
			holder.usePeriodText = (TextView) convertView
					.findViewById(R.id.yhq_use_period);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.yhq_money_amount);
			holder.useLimitText = (TextView) convertView
					.findViewById(R.id.yhq_use_limit);
			holder.rmbText = (TextView) convertView.findViewById(R.id.yhq_rmb_logo);
			holder.expiredLogo = (ImageView) convertView
					.findViewById(R.id.yhq_expired_logo);
			holder.deleteText = (TextView) convertView
					.findViewById(R.id.yhq_listview_btdel);

			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		Coupon coupon = (Coupon) coupons.get(position);
		holder.shopNameText.setText(coupon.getShopName());
		// Both dates pass through formatDayCompact and are joined with "-" after the period label.
		holder.usePeriodText.setText("使用期限:" + CommonUtils.formatDayCompact(coupon.getStartTime()) + "-"
				+ CommonUtils.formatDayCompact(coupon.getEndTime()));
		holder.moneyText.setText(coupon.getAmount() + "");
		// The minimum spend is placed between "满" and "元使用", so a limit of 100 reads "满100元使用".
		holder.useLimitText.setText("满" + coupon.getLimitAmount() + "元使用");

		// 设置优惠券显示颜色
		if (mode == 0) {
			holder.expiredLogo.setVisibility(View.GONE);
			holder.moneyText.setTextColor(0xFFFF0000);
			holder.rmbText.setTextColor(0xFFFF0000);
		} else if (mode == 1) {
			holder.expiredLogo.setVisibility(View.VISIBLE);
			holder.moneyText.setTextColor(0xFFCCCCCC);
			holder.rmbText.setTextColor(0xFFCCCCCC);
		}



		if (coupon.getShopHead() != null
				&& !coupon.getShopHead().isEmpty()) {
			// Passing this adapter as the listener routes finished downloads to onLoadingComplete,
			// which rounds them; null options mean the loader's defaults apply.
			ImageLoader.getInstance().displayImage(coupon.getShopHead(), holder.shopHead, null,this);
		} else {
			// The fallback drawable is decoded and rounded the same way as downloaded heads, so
			// every row looks alike.
			Bitmap bitmap = BitmapFactory.decodeResource(
					context.getResources(),
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);

			holder.shopHead.setImageBitmap(CircleBitmapUtils
					.toRoundBitmap(bitmap));
		}

		// Listeners are recreated on every bind, so a recycled row's listeners point at its
		// current holder, and the delete listener holds the position bound this time.
		convertView.setOnLongClickListener(new CouponLongClickListener(this, holder));

		convertView.setOnClickListener(new CouponClickListener(this, holder));

		holder.deleteLayout.setOnClickListener(new CouponDeleteClickListener(this, position, holder));

		return convertView;
	}


	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// The view is the ImageView given to displayImage, and the round copy replaces the square
		// bitmap the loader produced.
		Bitmap circleImage = CircleBitmapUtils.toRoundBitmap(bitmap);
		((ImageView) view).setImageBitmap(circleImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}
}
