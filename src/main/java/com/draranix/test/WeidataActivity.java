/*
 * Shows the logged-in user's profile, read through UserDao, with a back button and an edit button.
 * onCreate and onRestart each reload the UserInfo2 record and call initView, which finds every
 * view and fills it from that record. The avatar is fetched by ImageLoader with this activity as
 * listener, and only the completion callback acts, cropping the bitmap to a circle.
 */
package com.draranix.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;

import unnamed.UserDao;
import unnamed.CircleBitmapUtils;
import unnamed.CommonUtils;
import unnamed.UserInfo2;

public class WeidataActivity extends Activity implements View.OnClickListener,ImageLoadingListener {

    private ImageView img_return,img_edit,img_touxiang;//返回,修改,头像
    private TextView tv_nickname,tv_name,tv_age,tv_gs_type,tv_height,//昵称、用户名、年龄、攻守类型、身高
                        tv_weight,tv_qianming,tv_fans,tv_last_login,tv_address;//体重、个性签名、粉丝、最后登录、位置

    /**
     * Replaced on each onCreate and onRestart; initView reads it directly, so it must be set
     * before initView runs.
     */
    private UserInfo2 userInfo = null;//个人资料信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weidata);

        UserDao accountLoader = new UserDao(this);
        this.userInfo = accountLoader.getUserInfo();

        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.userInfo = new UserDao(this).getUserInfo();
        initView();
    }

    /**
     * Looks up and fills every view in one pass, so running it again on restart just rebinds the
     * same listeners and overwrites the text.
     */
    private void initView() {
        img_edit = (ImageView) findViewById(R.id.img_xiangxiziliao_edit);
        img_edit.setOnClickListener(this);

        img_return = (ImageView) findViewById(R.id.img_xiangxiziliao_return);
        img_return.setOnClickListener(this);

        img_touxiang = (ImageView) findViewById(R.id.img_xiangxiziliao_avatar);
        String avatar = userInfo.getAvatar();
        // With a null or empty avatar URL no load starts and the image view keeps what the layout
        // gives it.
        if (avatar != null && !avatar.isEmpty()) {
            // No display options are passed and this activity is the listener, so
            // onLoadingComplete below gets the bitmap for rounding.
            ImageLoader.getInstance().displayImage(avatar, img_touxiang, null, this);
        }

        tv_nickname = (TextView)findViewById(R.id.tv_xiangxiziliao_nickname);
        tv_nickname.setText(userInfo.getNickname());

        tv_gs_type = (TextView)findViewById(R.id.tv_xiangxiziliao_gs_type);
        tv_gs_type.setText(userInfo.getGsType());
        // The label text is set before its background is chosen. A null type hides the label, and
        // an exact match on either single character gets its own drawable. Any value containing
        // the third character gets a third drawable, and any other value keeps the layout
        // background.
        if (userInfo.getGsType() == null) {
            tv_gs_type.setVisibility(View.GONE);
        } else if (userInfo.getGsType().equals("攻")) {
            tv_gs_type.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
        } else if (userInfo.getGsType().equals("受")) {
            tv_gs_type.setBackgroundResource(R.drawable.shou);
        } else if (userInfo.getGsType().contains("兼")) {
            tv_gs_type.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_left);
        }

        tv_age = (TextView)findViewById(R.id.tv_xiangxiziliao_age);
        tv_age.setText(userInfo.getAge());

        tv_height = (TextView)findViewById(R.id.tv_xiangxiziliao_height);
        // The unit is appended to whatever the getter returns, so a height of 175 shows as 175CM;
        // weight below does the same with KG.
        tv_height.setText(userInfo.getHeight()+"CM");

        tv_weight = (TextView)findViewById(R.id.tv_xiangxiziliao_weight);
        tv_weight.setText(userInfo.getWeight()+"KG");

        tv_qianming = (TextView)findViewById(R.id.tv_xiangxiziliao_signature);
        tv_qianming.setText(userInfo.getSignature());

        tv_fans = (TextView)findViewById(R.id.tv_xiangxiziliao_fans);
        tv_fans.setText(userInfo.getFans());

        tv_address = (TextView)findViewById(R.id.tv_xiangxiziliao_address);
        // Province, city and district are joined with single spaces on one line.
        tv_address.setText(userInfo.getProvinceName() + " " + userInfo.getCityName() + " " + userInfo.getDistrictName());

        tv_last_login = (TextView)findViewById(R.id.tv_xiangxiziliao_last_login_time);
        String timeText = CommonUtils.timeAgo(userInfo.getLastLoginTime());
        tv_last_login.setText(timeText);

        tv_name = (TextView)findViewById(R.id.tv_xiangxiziliao_username);
        tv_name.setText(userInfo.getUsername());
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.img_xiangxiziliao_return:
                this.finish();
                break;
            case R.id.img_xiangxiziliao_edit:
                // The fields are filled again in onRestart, so edits made there show when this
                // activity returns to the front.
                Intent intent = new Intent(this, ModifydataActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Start, failure and cancel are left empty, so a failed or cancelled load leaves the image
     * view as it was.
     */
    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The view handed back is the img_touxiang passed to displayImage, so the cast holds; the
        // rounded copy is set over the image just loaded.
        Bitmap bitmap2 = CircleBitmapUtils.toRoundBitmap(bitmap);
        ImageView imageView = (ImageView) view;
        imageView.setImageBitmap(bitmap2);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
