/*
 * Shows one guide's profile from the "guide" and "city" Intent extras, then loads the guide's
 * goods list behind a progress dialog. initViews fills the name, gender, city, height and weight,
 * introduction and a round head picture from those two objects, so both must be read first. After
 * that, a progress dialog is shown and GoodsListLoader runs on a worker thread. Helpers reach the
 * fields through the static accessors and call back into setupGoodsList, loadDetails and
 * closeProgress. setupGoodsList and the chat button post their work to a handler made on the UI
 * thread.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;
import com.draranix.view.MyGridView;

import java.util.List;

import unnamed.CircleBitmapUtils;
import unnamed.CityInfo;
import unnamed.Consultant;
import unnamed.ConsultantChatStarter;
import unnamed.ConsultantDetailsKeyListener;
import unnamed.ConsultantDetailsTask;
import unnamed.GoodsListLoader;
import unnamed.GoodsListSetupRunner;
import unnamed.TourLocalAdapter;
import unnamed.UserInfo2;
import unnamed.UserDao;

public class ConsultantDetailsActivity extends Activity implements 
View.OnClickListener, ImageLoadingListener {
	
	private ImageView backButton;

	private ImageView headView;
    private ImageView messageButton;
	private TextView nameView;
	private TextView genderView;
	private TextView localView;
	private TextView languageView;
	private TextView bodyView;
	private TextView showView;
	private MyGridView gridView;

	private List photos;
	private TourLocalAdapter adapter = null;
	
	private Consultant consultant;
	private CityInfo city = null;

	private String searchText = null; 
	/**
	 * Starts at 1 and is only read in this file, through getPage.
	 */
	private int  page = 1;

	/**
	 * Stays null until a helper calls setItems.
	 */
	private List items = null;

	private Handler handler = new Handler();
	private android.app.ProgressDialog progressDialog = null;

	private UserDao userDao = null;
	private UserInfo2 userAccount = null;

	// Accessors used by the loading helpers
	public static int getPage(ConsultantDetailsActivity activity) {
		return activity.page;
	}

	public static void setSearchText(ConsultantDetailsActivity activity, String searchText) {
		activity.searchText = searchText;
	}

	public static void setItems(ConsultantDetailsActivity activity, List items) {
		activity.items = items;
	}

	public static void setAdapter(ConsultantDetailsActivity activity, TourLocalAdapter adapter) {
		activity.adapter = adapter;
	}

	public static Consultant getConsultant(ConsultantDetailsActivity activity) {
		return activity.consultant;
	}

	public static void setPhotos(ConsultantDetailsActivity activity, List photos) {
		activity.photos = photos;
	}

	public static String getSearchText(ConsultantDetailsActivity activity) {
		return activity.searchText;
	}

	public static ProgressDialog getProgressDialog(ConsultantDetailsActivity activity) {
		return activity.progressDialog;
	}

	public static List getItems(ConsultantDetailsActivity activity) {
		return activity.items;
	}

	public static TextView getShowView(ConsultantDetailsActivity activity) {
		return activity.showView;
	}

	public static List getPhotos(ConsultantDetailsActivity activity) {
		return activity.photos;
	}

	public static CityInfo getCity(ConsultantDetailsActivity activity) {
		return activity.city;
	}

	public static MyGridView getGridView(ConsultantDetailsActivity activity) {
		return activity.gridView;
	}

	public static TourLocalAdapter getAdapter(ConsultantDetailsActivity activity) {
		return activity.adapter;
	}

	private void initViews() {
		
		showView = (TextView) findViewById(R.id.consultant_details_show);

		backButton = (ImageView) findViewById(R.id.consultant_details_back);
		backButton.setOnClickListener(this);

		headView = (ImageView) findViewById(R.id.consultant_details_head);
        messageButton = (ImageView) findViewById(R.id.consultant_details_message);
        messageButton.setOnClickListener(this);
		
        nameView = (TextView) findViewById(R.id.consultant_details_name);
        genderView = (TextView) findViewById(R.id.consultant_details_gender01);
        localView = (TextView) findViewById(R.id.consultant_details_local);
        languageView = (TextView) findViewById(R.id.consultant_details_language);
        bodyView = (TextView) findViewById(R.id.consultant_details_body);

        gridView = (MyGridView) findViewById(R.id.consultant_details_grid);

        nameView.setText(consultant.getName());

        // The checks run in order, and the first character found picks the background. A gender
        // text with none of them keeps the layout's background but is still shown as text below.
        if(consultant.getGender().contains("兼")) 
        	genderView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_left);
        else if(consultant.getGender().contains("攻"))
        	genderView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
        else if(consultant.getGender().contains("受"))
        	genderView.setBackgroundResource(R.drawable.shou);
		
        genderView.setText(consultant.getGender());
        
        localView.setText(city.getName());

        // Shows body measurements despite the view's name: a height of 180 and a weight of 70 give
        // "180CM 70KG".
        languageView.setText(consultant.getHeight() + "CM " + consultant.getWeight() + "KG");

        bodyView.setText(consultant.getIntroduction());

        // A null or empty URL uses a bundled drawable, rounded the same way as downloaded
        // pictures.
        if( consultant.getHeadUrl() == null || consultant.getHeadUrl().isEmpty() ) {
            Bitmap defaultHead = BitmapFactory.decodeResource(getResources(), com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
            headView.setImageBitmap(CircleBitmapUtils.toRoundBitmap(defaultHead));
        } else {

            // Loads asynchronously with this activity as listener. Only onLoadingComplete acts, so
            // a failed or cancelled load leaves the view as it was.
            ImageLoader.getInstance().displayImage(consultant.getHeadUrl(), headView, null, this);
        }


	}
	
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Rounds the downloaded bitmap and sets it on the view the loader passes back, which is
        // headView here.
        loadedImage = CircleBitmapUtils.toRoundBitmap(loadedImage);
        ((ImageView) view).setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    //设置商品列表
    public void setupGoodsList() {
    	// Posts to the handler created on the UI thread, so a worker thread can call this to set
    	// up the grid.
    	handler.post(new GoodsListSetupRunner(this));
    }

    public void loadDetails(String url) {

        // Without a url or a stored account nothing is requested; otherwise the task sends the
        // account's id and token.
        if(url != null && userAccount != null ) {

            new ConsultantDetailsTask(this, userAccount.getUserId(), userAccount.getToken()).execute(url);
        }
    }

	public void closeProgress() {

		// Dismisses the dialog and finishes the screen only while the dialog is showing and the
		// activity is not already finishing, so backing out of a load leaves the profile entirely.
		if(!this.isFinishing() && progressDialog != null && progressDialog.isShowing()) {

			progressDialog.dismiss();
			this.finish();
		}
	}

	/**
	 * Assigned at construction, before onCreate hands it to the progress dialog, even though it
	 * appears later in the source.
	 */
	private DialogInterface.OnKeyListener keyListener = new ConsultantDetailsKeyListener(this);

	@Override
	public void onBackPressed() {

		if(progressDialog != null && progressDialog.isShowing()) {

			closeProgress();
		} else {

			super.onBackPressed();	
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.consultant_details_back:
			finish();
			break;

        case R.id.consultant_details_message:
            //进入聊天界面
            handler.post(new ConsultantChatStarter(this));
            break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.baidu.navisdk.R.layout.nsdk_layout_rg_main_layout);

		userDao = new UserDao(this);
		userAccount = userDao.getUserInfo();

		Intent intent = getIntent();

		// The keys match those ConsultantActivity puts. Both fields must be set before initViews,
		// which dereferences them.
		consultant = (Consultant) intent.getSerializableExtra("guide");
		city = (CityInfo) intent.getSerializableExtra("city");
		
		initViews();
		
		// Shown after initViews, so the profile is already filled behind the dialog. The loader
		// thread starts only once the dialog is up.
		progressDialog = ProgressDialog.show(this, null, "加载数据中...", true);
		progressDialog.setOnKeyListener(keyListener);
		progressDialog.setContentView(R.layout.progress_dialog); 

		new Thread(new GoodsListLoader(this)).start();
	}
}
