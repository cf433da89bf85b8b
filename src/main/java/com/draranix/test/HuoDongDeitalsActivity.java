/*
 * Shows one event passed in the "activity" intent extra and lets the current user sign up for it
 * or cancel. onCreate must load the stored session through UserDao and read the EventInfo before
 * initViews runs, because initViews reads activityInfo without a null check. Clicks go through
 * onClick, which opens a sign-up form or a cancel confirmation depending on the sign-up state
 * string. The static helpers give code outside the class access to the private request methods,
 * the sign-up button and the form dialog. The activity is also the image-loading listener that
 * rounds the organiser's head picture.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;
import com.draranix.view.AutoScaleTextView;

import unnamed.EventInfo;
import unnamed.CancelDialogListener;
import unnamed.CancelSignUpResponseHandler;
import unnamed.CircleBitmapUtils;
import unnamed.CommonUtils;
import unnamed.DismissDialogListener;
import unnamed.JoinConfirmListener;
import unnamed.JoinFormSubmitListener;
import unnamed.SignUpResponseHandler;
import unnamed.UserDao;
import unnamed.UserInfo2;

public class HuoDongDeitalsActivity extends Activity  implements View.OnClickListener, ImageLoadingListener {
	
	private ImageView returnView;
    private ImageView headView;
    private ImageView bgView;
    private AutoScaleTextView nameView;
    private AutoScaleTextView timeView;
    private AutoScaleTextView deadlinebtn;
    private TextView addressView;
    private AutoScaleTextView signUpbtn;
    private TextView maxnumertv;
    private TextView menmbertv;
    private Intent intent;
    private AlertDialog alertDialog;
    /**
     * Set once in onCreate from the intent extra; every view in initViews and the member and head
     * clicks read it.
     */
    public EventInfo activityInfo=null;
    /**
     * When this is null, requestSignUp and requestCancelSignUp return without sending anything.
     */
    public UserInfo2 session=null;

    private TextView xiangqing;
     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(com.baidu.navisdk.R.layout.nsdk_layout_common_progress_dialog_animation);
          
          // The session and event must be in place before initViews, which fills every view from
          // them.
          UserDao dao=new UserDao(this);
          session=dao.getUserInfo();
          intent = getIntent();
          activityInfo = (EventInfo) intent.getSerializableExtra("activity");
          initViews();
      }

    private void initViews() {
    	returnView = (ImageView) findViewById(R.id.activity_details_return);
        returnView.setOnClickListener(this);
        headView = (ImageView) findViewById(R.id.activity_details_userhead);
        // A non-empty URL is loaded asynchronously with this activity as listener, so
        // onLoadingComplete rounds it later; otherwise a bundled drawable is decoded and rounded
        // right away, so the head view never stays empty.
        if(activityInfo.getUserHeadUrl()!=null&&activityInfo.getUserHeadUrl().isEmpty()==false)
        	ImageLoader.getInstance().displayImage(activityInfo.getUserHeadUrl(),headView, null,this);
    	else{
    		Bitmap userfaceban=BitmapFactory.decodeResource(getResources(),com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
			Bitmap new_userfaceban=CircleBitmapUtils.toRoundBitmap(userfaceban);
			headView.setImageBitmap(new_userfaceban);
    	}
    		
        headView.setOnClickListener(this);
        bgView = (ImageView) findViewById(R.id.activity_details_pic);
        // The background picture has no fallback: a null or empty URL leaves the view as the
        // layout defines it.
        if(activityInfo.getPicUrl()!=null&&activityInfo.getPicUrl().isEmpty()==false){
        		ImageLoader.getInstance().displayImage(activityInfo.getPicUrl(), bgView);
        }
            
        nameView = (AutoScaleTextView) findViewById(R.id.activity_details_name);
        nameView.setText(activityInfo.getName());
        
        maxnumertv= (TextView) findViewById(R.id.activity_max_people);
        // For example, a maximum of 20 gives "限20人", meaning limited to 20 people.
        maxnumertv.setText("限"+activityInfo.getMaxPeople()+"人"); 
        timeView = (AutoScaleTextView) findViewById(R.id.activity_details_time);
        String starttime=CommonUtils.formatFullDate(activityInfo.getStartTime());
        String endtime=CommonUtils.formatFullDate(activityInfo.getEndTime());
        // Start and end dates are each formatted in full and joined with "~" into one range.
        timeView.setText(starttime+"~"+endtime);
        
        
        deadlinebtn = (AutoScaleTextView) findViewById(R.id.activity_details_deadtime);
        String deadline=CommonUtils.formatFullDate(activityInfo.getDeadline());
        deadlinebtn.setText(deadline);
        	
        
		addressView = (TextView) findViewById(R.id.activity_details_address);
		addressView.setText(activityInfo.getAddress());
		
        signUpbtn=(AutoScaleTextView) findViewById(R.id.activity_sign_up);
        signUpbtn.setOnClickListener(this);
        // sign-up state: "0" not signed up, "1" signed up
        if(TextUtils.isEmpty(activityInfo.getSignUpState()))
            signUpbtn.setVisibility(View.GONE);
        else
        {
        	// The "1" branch only changes the text, so the button keeps the layout's visibility;
        	// any other non-empty value leaves the button untouched.
        	if (activityInfo.getSignUpState().equals("0")) {
    			signUpbtn.setVisibility(View.VISIBLE);
    			signUpbtn.setText("报名");
    		} else if (activityInfo.getSignUpState().equals("1")) {
    			signUpbtn.setText("取消报名");
    		} 
        }
        
		xiangqing = (TextView)findViewById(R.id.activity_details_xiangqing);
		xiangqing.setText(activityInfo.getDetails());
		
		// Tapping the member count opens ActivityMenmberActivity with the event id as "event_id".
		menmbertv= (TextView) findViewById(R.id.activity_menmber);
		menmbertv.setOnClickListener(this);

     }

    /**
     * Static forwarders let code outside the class trigger the private request methods for a given
     * activity instance.
     */
    public static void signUp(HuoDongDeitalsActivity activity, String activityId){
    	activity.requestSignUp(activityId);
    }
    
    public static void cancelSignUp(HuoDongDeitalsActivity activity, String activityId){
    	activity.requestCancelSignUp(activityId);
    }
    
	/**
	 * The Yes button goes to JoinConfirmListener and the No button to CancelDialogListener, each
	 * given this activity and the builder.
	 */
	private void showCancelSignUpDialog(final String orderId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("取消报名");
		builder.setMessage("是否要取消报名?");
		builder.setPositiveButton("是", new JoinConfirmListener(this, builder));
		builder.setNegativeButton("否", new CancelDialogListener(this, builder));
		builder.show();
	}
	
	/**
	 * The two text fields go to JoinFormSubmitListener, which can read them at submit time. The
	 * created dialog is kept in alertDialog so getDialog can hand it out; each call replaces the
	 * previous one.
	 */
	private void showSignUpDialog() {
		LayoutInflater inflater=LayoutInflater.from(this);
		View layout=inflater.inflate(R.layout.sign_up_dialog, null);
		EditText signUpNameET=(EditText)layout.findViewById(R.id.sign_up_name);
		EditText signUpHaoMaET=(EditText)layout.findViewById(R.id.sign_up_haoma);
		
		

		final TextView okbtn=(TextView)layout.findViewById(R.id.ok);
		final TextView cancelbtn=(TextView)layout.findViewById(R.id.cancle);
		
		okbtn.setOnClickListener(new JoinFormSubmitListener(this, signUpNameET, signUpHaoMaET));
		cancelbtn.setOnClickListener(new DismissDialogListener(this));
		alertDialog = new AlertDialog.Builder(this).setTitle("请输入报名信息").setView(layout).create();
		alertDialog.show();

	}
	/**
	 * A null id or a missing session ends the request silently. Otherwise the user id and token
	 * from the session go into SignUpResponseHandler, and the event id is its single argument.
	 */
	private void requestSignUp(String activityId)
	{
		if (activityId ==null||session==null) return;
		
		new SignUpResponseHandler(this,session.getUserId(),session.getToken()).execute(new String[] { activityId });

	}
	private void requestCancelSignUp(String activityId)
	{
		if (activityId ==null||session==null) return;
		new CancelSignUpResponseHandler(this,session.getUserId(),session.getToken()).execute(new String[] { activityId });
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()){
			   case R.id.activity_details_return:	
				finish();
				break;
			    case R.id.activity_menmber:	
				 Intent intent=new Intent(this,ActivityMenmberActivity.class);
				 intent.putExtra("event_id", activityInfo.getEventId());
				 startActivity(intent);
				break;
			    case R.id.activity_details_userhead:	
			    	// Opening the organiser's profile needs a network; without one only a toast
			    	// appears. DataActivity receives "who" = "other" and the organiser's user id.
			    	if(!CommonUtils.isNetworkAvailable(this))
			    	{
			    		Toast.makeText(this, R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
			    	}
			    	else{
			    		  Intent intent1 = new Intent(this, DataActivity.class);
			              intent1.putExtra("who", "other");
			              intent1.putExtra("user_other_id", activityInfo.getUserId());
			              startActivity(intent1);
			    	}
			        break;
			    case R.id.activity_sign_up:	
			    	if(!CommonUtils.isNetworkAvailable(this))
			    	{
			    		Toast.makeText(this, R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
			    	}
			    	else{
				    	// Mirrors initViews: state "0" opens the sign-up form, "1" opens the
				    	// cancel confirmation, and any other value does nothing.
				    	if (activityInfo.getSignUpState().equals("0")) {
				    		showSignUpDialog();
		    			} else if (activityInfo.getSignUpState().equals("1")) {
		    				showCancelSignUpDialog("已报名,");
		    			} 
			    	}
			    	
			    	break;
			    default:
			      		break;
			}
	}
	/**
	 * Static accessors expose the private sign-up button and form dialog to code outside the
	 * class.
	 */
	public static AutoScaleTextView getSignUpButton(
			HuoDongDeitalsActivity huoDongDeitalsActivity) {
		return huoDongDeitalsActivity.signUpbtn;
	}

	public static AlertDialog getDialog(HuoDongDeitalsActivity joinorderactivity) {
		return joinorderactivity.alertDialog;
	}
         
    /**
     * Start, failure and cancellation leave the head view unchanged. A failed load therefore shows
     * no fallback image, unlike a missing URL.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Only the head image is loaded with this listener, so only it gets rounded; the
		// background is loaded without one.
		Bitmap new_headimg=CircleBitmapUtils.toRoundBitmap(loadedImage);
		((ImageView) view).setImageBitmap(new_headimg);
      
    }
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
	
}
