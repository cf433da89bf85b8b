/*
 * Backs a single-choice coupon list: each row shows a Coupon's shop, validity range, amount and
 * spending threshold, plus a radio button. A CouponCheckListener attached to each row writes the
 * chosen position and coupon back into this adapter. getView reads selectedPosition to decide
 * which button is checked, and notifyDataSetChanged finds the chosen coupon again by equality so
 * the choice follows it. Shop avatars load through ImageLoader with this adapter as the listener,
 * and both loaded and default images are shown round.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;

import java.util.List;

public class CouponAdapter extends BaseAdapter implements ImageLoadingListener {
	/**
	 * The constructor keeps the list it is given. getView casts every element to Coupon, and
	 * notifyDataSetChanged relies on Coupon equality.
	 */
	private List coupons;

	/**
	 * -1 means nothing is chosen. CouponCheckListener writes both this field and selectedCoupon
	 * directly.
	 */
	int selectedPosition = -1;
	Object selectedCoupon;

	private Context context = null;

	public CouponAdapter(Context context, List coupons) {
		this.context = context;
		this.coupons = coupons;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * The quantity buttons rebuild the list in place, so the selection follows its coupon, or is
	 * cleared when that coupon is no longer offered.
	 */
	@Override
	public void notifyDataSetChanged() {
		// indexOf compares with equals. Example: if the chosen coupon moves from index 2 to index
		// 0, selectedPosition becomes 0. If it is gone it becomes -1, and getView then checks no
		// row.
		selectedPosition = coupons.indexOf(selectedCoupon);
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int arg0) {
		return coupons.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	static class CouponHolder {
		TextView shopNameText;// 商户名称
		TextView usePeriodText;// 使用期限
		TextView moneyAmountText;// 金额数量
		TextView useLimitText;// 适用条件的文字(eg. 满100元使用)
		TextView deleteButton;// "删除"文字按钮
		TextView rmbLogo;// "￥"符号
		ImageView shopHeadImage;// 商家头像
		RadioButton checkBox;// 选中/未选中的按钮
		ImageView expiredLogo;// "已过期"字图
		RelativeLayout rightLayout;// 优惠券部分
		RelativeLayout deleteLayout;// 删除部分
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		CouponHolder holder;
		if (arg1 == null) {
			// Inflating against the parent without attaching keeps the row's layout parameters.
			// The holder cached in the tag spares findViewById calls when the row is recycled.
			arg1 = LayoutInflater.from(context).inflate(
					R.layout.yudingxinxi_yhq_item, arg2, false);
			holder = new CouponHolder();
			holder.rightLayout = (RelativeLayout) arg1
					.findViewById(R.id.item_right);
			holder.deleteLayout = (RelativeLayout) arg1
					.findViewById(R.id.item_delet);

			holder.shopHeadImage = (ImageView) arg1
					.findViewById(R.id.yhq_shop_head);
			holder.shopNameText = (TextView) arg1
					.findViewById(R.id.yhq_shop_name);
			holder.usePeriodText = (TextView) arg1
					.findViewById(R.id.yhq_use_period);
			holder.moneyAmountText = (TextView) arg1
					.findViewById(R.id.yhq_money_amount);
			holder.useLimitText = (TextView) arg1
					.findViewById(R.id.yhq_use_limit);
			holder.rmbLogo = (TextView) arg1.findViewById(R.id.yhq_rmb_logo);
			holder.expiredLogo = (ImageView) arg1
					.findViewById(R.id.yhq_expired_logo);
			holder.deleteButton = (TextView) arg1
					.findViewById(R.id.yhq_listview_btdel);
			holder.checkBox = (RadioButton) arg1
					.findViewById(R.id.cb_yudingxinxi_check);
			arg1.setTag(holder);
		} else {
			holder = (CouponHolder) arg1.getTag();
		}
		Coupon coupon = (Coupon) coupons.get(arg0);
		holder.shopNameText.setText(coupon.getShopName());
		CommonUtils c = new CommonUtils();
		// Example: start and end formatted as A and B give "使用期限:A-B".
		String timeInterval = "使用期限:"
				+ c.formatDayCompact(coupon.getStartTime())
				+ "-"
				+ c.formatDayCompact(coupon.getEndTime());
		holder.usePeriodText.setText(timeInterval);
		// StringBuilder turns the amount into its text form before it reaches setText.
		holder.moneyAmountText.setText(new StringBuilder().append(
				coupon.getMoneyAmount()).toString());
		// Example: a threshold of 100 reads "满100元使用".
		holder.useLimitText.setText("满" + coupon.getUseLimit() + "元使用");

		// A null or empty URL falls back to a bundled drawable. Either way the avatar ends up
		// round: a loaded image is cropped in onLoadingComplete, and the fallback is cropped here.
		if (coupon.getShopHeadUrl() != null
				&& !coupon.getShopHeadUrl().isEmpty()) {
			// 加载图片
			ImageLoader.getInstance().displayImage(
					coupon.getShopHeadUrl(), holder.shopHeadImage, null, this);
		} else {
			// 默认图片：
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
			holder.shopHeadImage
					.setImageBitmap(CircleBitmapUtils.toRoundBitmap(bmp));
		}

		// The new listener is set before setChecked, so the recycled row's old listener never sees
		// this change. setChecked(true) then records this same position and coupon again.
		// setChecked(false) reaches the listener with isChecked false, which it ignores.
		holder.checkBox.setOnCheckedChangeListener(new CouponCheckListener(this,
				arg0));
		// Each row's button state comes from selectedPosition here, so rows already on screen show
		// a new choice once getView runs for them again.
		if (selectedPosition == arg0) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		return arg1;
	}

	/**
	 * Start, cancel and failure need no action; only completion replaces the image.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The view is the ImageView handed to displayImage, so the cast holds.
		Bitmap mBitmap = CircleBitmapUtils.toRoundBitmap(loadedImage);
		((ImageView) view).setImageBitmap(mBitmap);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

}
