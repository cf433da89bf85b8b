/*
 * Binds a list of EventInfo items to rows that show an image, a month-day date, an optional top
 * title, a main title and a sign-up label. Each row's bottom area gets a SignUpClickListener,
 * which opens either the sign-up dialog or the cancel dialog built here. The whole row gets an
 * OpenDetailClickListener. Those listener classes read this adapter's package fields directly:
 * items, context, userInfo and signUpDialog. After a request succeeds, its task changes the item's
 * status and calls notifyDataSetChanged, so getView redraws the label from the stored status.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;

import java.util.List;

/**
 * Adapter for EventInfo rows: image, date, titles, and a sign-up button whose label follows the
 * item's sign-up status "0" or "1".
 */
@SuppressLint("NewApi")
public class ActivityListAdapter extends BaseAdapter implements
        ImageLoadingListener {

    Context context;
    /**
     * Raw list whose elements are cast to EventInfo here and in the listener classes, so any other
     * element type fails with ClassCastException.
     */
    List items;
    LayoutInflater inflater;
    /**
     * Display width in pixels, read once; the row image height is half of it and the top-title
     * width is a third, e.g. 1080 gives 540 and 360.
     */
    int screenWidth;
    /**
     * Holds the sign-up dialog shown last so that CloseDialogClickListener and
     * SignUpConfirmListener can dismiss it; only one such dialog is tracked at a time.
     */
    AlertDialog signUpDialog;
    /**
     * User read once from UserDao; its uid, username and password go into both the sign-up and the
     * cancel requests, so a later change to the stored user is not seen by an adapter that already
     * exists.
     */
    UserInfo2 userInfo = null;

    public ActivityListAdapter(Context context, List list) {
        this.items = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        UserDao userDao = new UserDao(context);
        userInfo = userDao.getUserInfo();

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

    }

    class ItemViewHolder {
        public ImageView image;
        public TextView timeText,titleTop,titleCentre;
        public LinearLayout titleBottom;
        public TextView signUpText;
    }

    /**
     * Inflates the name and phone form and wires OK to SignUpConfirmListener with this row's
     * position and label view, and Cancel to a close listener. It stores the dialog in
     * signUpDialog before showing it, so both listeners can reach it.
     */
    final void showSignUpDialog(int position,TextView signUpText) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.sign_up_dialog, null);
        final EditText nameInput = (EditText) dialogView
                .findViewById(R.id.sign_up_name);
        final EditText phoneInput = (EditText) dialogView.findViewById(R.id.sign_up_haoma);
        TextView okBtn = (TextView) dialogView.findViewById(R.id.ok);
        TextView cancleBtn = (TextView) dialogView.findViewById(R.id.cancle);

        okBtn.setOnClickListener(new SignUpConfirmListener(this, nameInput, phoneInput, position, signUpText));
        cancleBtn.setOnClickListener(new CloseDialogClickListener(this));


        signUpDialog = new AlertDialog.Builder(context)
                .setTitle("请输入报名信息")
                .setView(dialogView)
                .create();
        signUpDialog.show();

    }
    /**
     * Asks for confirmation with hint placed before the question; Yes hands the row position and
     * label view to CancelSignUpConfirmListener, and No only closes the dialog.
     */
    final void showCancelSignUpDialog(int position,TextView signUpText,String hint) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("取消报名");
        builder.setMessage(hint+"是否要取消报名?");
        builder.setPositiveButton("是", new CancelSignUpConfirmListener(this, position, builder, signUpText));
        builder.setNegativeButton("否", new CancelSignUpDismissListener(this, builder));
        builder.show();

    }

    @Override
    public int getCount() {

        return items.size();
    }

    /**
     * Returns the position rather than the EventInfo; code that needs the item reads items
     * directly.
     */
    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * One holder field shared by all getView calls; both branches of getView reassign it before
     * use, so it only refers to the row being bound.
     */
    ItemViewHolder holder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.faxian_activity_item, null);

            holder.image = (ImageView) convertView
                    .findViewById(R.id.img_faxian_activity_imageView);
            // The height is set only when the row view is first inflated; recycled views keep it.
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) holder.image
                    .getLayoutParams();
            ll.height = screenWidth / 2;
            holder.image.setLayoutParams(ll);


            holder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_faxian_activity_time);

            holder.titleTop = (TextView) convertView
                    .findViewById(R.id.tv_faxian_activity_titleTop);
            holder.titleCentre = (TextView)convertView.findViewById(R.id.tv_faxian_activity_titleCentre);
            holder.titleBottom = (LinearLayout) convertView
                    .findViewById(R.id.lin_faxian_activity_titleBottom);
            holder.signUpText = (TextView) convertView.findViewById(R.id.lin_faxian_baoming);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // A null or empty URL shows a fixed drawable; otherwise the image loader fetches into the
        // view. Both paths replace whatever picture a recycled row was showing.
        if (((EventInfo) items.get(position)).getImageUrl() == null
                || ((EventInfo) items.get(position)).getImageUrl().isEmpty()) {
            holder.image
                    .setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);

        } else {

            ImageLoader.getInstance().displayImage(
                    ((EventInfo) items.get(position)).getImageUrl(),
                    holder.image);
        }

        String time = CommonUtils.formatMonthDay(((EventInfo) items.get(position))
                .getTime());
        holder.timeText.setText(time);

        if (TextUtils.isEmpty(((EventInfo) items.get(position)).getTitleTop())) holder.titleTop.setVisibility(View.GONE);
        else {
            holder.titleTop.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams ll3 = (RelativeLayout.LayoutParams) holder.titleTop
                    .getLayoutParams();
            ll3.width = screenWidth / 3;
            // Even rows pin the top title to the left edge and odd rows to the right. Each branch
            // first clears the opposite rule with a value of 0, because a view recycled from a row
            // of the other parity still carries that rule.
            if (position % 2 == 0) {
                ll3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                ll3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                holder.titleTop.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_card_projection_normal);
            } else if (position % 2 == 1) {
                ll3.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                ll3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                holder.titleTop.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);
            }

            holder.titleTop.setText(((EventInfo) items.get(position))
                    .getTitleTop());
        }

       holder.titleCentre.setText(((EventInfo)items.get(position)).getTitle());

        // An empty status hides the label, "0" shows the sign-up text and "1" the cancel text,
        // which matches the branches SignUpClickListener takes on a tap.
        if (TextUtils.isEmpty(((EventInfo) items.get(position)).getSignUpStatus())) holder.signUpText.setVisibility(View.GONE);
        else if ("0".equals(((EventInfo) items.get(position)).getSignUpStatus())){
            holder.signUpText.setVisibility(View.VISIBLE);
            holder.signUpText.setText("报名");
        }
        else if ("1".equals(((EventInfo)items.get(position)).getSignUpStatus())){
            holder.signUpText.setVisibility(View.VISIBLE);
            holder.signUpText.setText("取消报名");
        }

        // New listeners are set on every bind, so a recycled view acts on its current position and
        // not on the row it was first made for.
        holder.titleBottom.setOnClickListener(new SignUpClickListener(this, position));
        convertView.setOnClickListener(new OpenDetailClickListener(this, position));

        return convertView;
    }



    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    /**
     * Rounds the loaded bitmap with CircleBitmapUtils before showing it; the view is cast to
     * ImageView.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        Bitmap b = CircleBitmapUtils.toRoundBitmap(bitmap);
        ((ImageView) view).setImageBitmap(b);

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }


}
