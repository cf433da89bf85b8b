/*
 * Shows a city's local page. onCreate reads the user, takes a CityInfo from the "city" extra,
 * titles the screen with its name, shows a blocking progress dialog and starts RecommendPageLoader
 * on a background thread. The three service entries open TourSpendListActivity with the city and a
 * service name, the consultant entry opens ConsultantActivity, and the hotel and ticket entries
 * open web pages. The grid, adapter and item list are not built here; they are stored and read
 * through the static setters and getters, along with the page index and progress dialog.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draranix.friends.R;
import com.draranix.view.MyGridView;

import java.util.List;

import unnamed.LocalBackKeyListener;
import unnamed.RecommendPageLoader;
import unnamed.LocalListResponseHandler;
import unnamed.RecommendGridLoader;
import unnamed.TourGoodsAdapter;
import unnamed.UserDao;
import unnamed.CityInfo;
import unnamed.UserInfo2;

public class TourLocalActivity extends Activity implements View.OnClickListener {

    private ImageView backButton;

    private TextView nameText,
            escortText, pickupText, accommodationText, showText, consultantText;

    private LinearLayout ticketLayout, hotelLayout;

    private MyGridView gridView;

    /**
     * Starts at 1 and is never changed in this class; exposed read-only through getPageIndex.
     */
    private int pageIndex = 1;

    /**
     * Taken from the "city" extra; initViews reads its name and onClick forwards it to the next
     * screens.
     */
    private CityInfo city = null;

    /**
     * Both stay null until set from outside through setAdapter and setItems.
     */
    private TourGoodsAdapter adapter = null;
    private List items = null;

    /**
     * Created on the main thread with the activity, so runnables posted to it run there.
     */
    private Handler handler = new Handler();

    private ProgressDialog progressDialog = null;

    private UserDao session = null;

    private UserInfo2 userInfo = null;

    /**
     * Given to the progress dialog, so its key events go to LocalBackKeyListener.
     */
    private DialogInterface.OnKeyListener keyListener = new LocalBackKeyListener(TourLocalActivity.this);

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.tourlocal_back);
        backButton.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.tourlocal_name);
        // Needs city already read from the intent, which is why onCreate sets it before calling
        // initViews.
        nameText.setText(city.getName());

        escortText = (TextView) findViewById(R.id.tourlocal_escort);
        pickupText = (TextView) findViewById(R.id.tourlocal_pickup);
        accommodationText = (TextView) findViewById(R.id.tourlocal_accommodation);
        consultantText = (TextView) findViewById(R.id.tourlocal_consultant);
        escortText.setOnClickListener(this);
        pickupText.setOnClickListener(this);
        accommodationText.setOnClickListener(this);
        consultantText.setOnClickListener(this);

        showText = (TextView) findViewById(R.id.tourlocal_show);

        hotelLayout = (LinearLayout) findViewById(R.id.tourlocal_ll_hotel);
        hotelLayout.setOnClickListener(this);
        ticketLayout = (LinearLayout) findViewById(R.id.tourlocal_ll_ticket);
        ticketLayout.setOnClickListener(this);
    }

    /**
     * Skips the request when either the address or the stored user is null; otherwise starts a
     * LocalListResponseHandler with the user's auth key and value.
     */
    public void loadLocalList(String addr) {
        if (addr != null && userInfo != null) {
            LocalListResponseHandler localListResponseHandler = new LocalListResponseHandler(TourLocalActivity.this, userInfo.getAuthKey(), userInfo.getAuthValue());
            localListResponseHandler.execute(addr);
        }
    }

    /**
     * Posts RecommendGridLoader to the main-thread handler; outside code reaches it through
     * postRecommend.
     */
    private void scheduleRecommend() {
        handler.post(new RecommendGridLoader(TourLocalActivity.this));
    }

    /**
     * Dismissing the dialog also finishes the activity; it does nothing if the activity is already
     * finishing or the dialog is null or hidden.
     */
    public void dismissProgress() {
        if (!this.isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back during loading closes the dialog and the screen together.
        if (!(progressDialog != null && progressDialog.isShowing())) {
            super.onBackPressed();
        } else {
            dismissProgress();
        }
    }

    @Override
    public void onClick(View v) {
        // Built before the switch so the three service cases differ only in their "name" extra;
        // the other cases leave it unused.
        Intent intent = new Intent(TourLocalActivity.this, TourSpendListActivity.class);
        intent.putExtra("city", city);
        switch (v.getId()) {
            case R.id.tourlocal_ll_hotel:
                Intent intent1 = new Intent();
                // Hotel and ticket hand a fixed web address to ACTION_VIEW, so the system picks an
                // app that can show it.
                intent1.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://hotels.ctrip.com/");
                intent1.setData(content_url);
                startActivity(intent1);
                break;
            case R.id.tourlocal_ll_ticket:
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                Uri content_url2 = Uri.parse("http://flights.ctrip.com/");
                intent2.setData(content_url2);
                startActivity(intent2);
                break;
            case R.id.tourlocal_back:
                finish();
                break;
            case R.id.tourlocal_escort:
                intent.putExtra("name", "伴游");
                startActivity(intent);
                break;
            case R.id.tourlocal_pickup:
                intent.putExtra("name", "接送服务");
                startActivity(intent);
                break;
            case R.id.tourlocal_accommodation:
                intent.putExtra("name", "住宿服务");
                startActivity(intent);
                break;
            case R.id.tourlocal_consultant:
                // The consultant screen receives only the city.
                Intent intent3 = new Intent(TourLocalActivity.this, ConsultantActivity.class);
                intent3.putExtra("city", city);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_local);

        session = new UserDao(TourLocalActivity.this);
        userInfo = session.getUserInfo();

        // Read before initViews, because initViews uses the city's name.
        city = (CityInfo) this.getIntent().getSerializableExtra("city");
        initViews();

        progressDialog = ProgressDialog.show(this, null, "加载数据中...", true);
        progressDialog.setOnKeyListener(keyListener);
        progressDialog.setContentView(R.layout.progress_dialog);

        // Recommendation loading runs on its own thread; the dialog stays up until dismissed.
        RecommendPageLoader loader = new RecommendPageLoader(TourLocalActivity.this);
        new Thread(loader).start();
    }

    /**
     * This and the static members below read or write this instance's private fields for outside
     * code.
     */
    public static int getPageIndex(TourLocalActivity activity) {
        return activity.pageIndex;
    }

    public static void setGridView(TourLocalActivity activity, MyGridView gridView) {
        activity.gridView = gridView;
    }

    public static void setItems(TourLocalActivity activity, List items) {
        activity.items = items;
    }

    public static void setAdapter(TourLocalActivity activity, TourGoodsAdapter adapter) {
        activity.adapter = adapter;
    }

    public static List getItems(TourLocalActivity activity) {
        return activity.items;
    }

    public static TextView getShowText(TourLocalActivity activity) {
        return activity.showText;
    }

    public static void postRecommend(TourLocalActivity activity) {
        activity.scheduleRecommend();
    }

    public static ProgressDialog getProgressDialog(TourLocalActivity activity) {
        return activity.progressDialog;
    }

    public static MyGridView getGridView(TourLocalActivity activity) {
        return activity.gridView;
    }

    public static TourGoodsAdapter getAdapter(TourLocalActivity activity) {
        return activity.adapter;
    }

}
