/*
 * Shows a goods item on the same activity_tour_details layout as the tour screen, but with the
 * escort tab hidden and no sliding bar or scroll listener. onCreate reads the user and the "id"
 * extra, wires the views, shows a blocking progress dialog and starts GoodsInfoRequest on a
 * background thread. The load, route, collect-status and collect methods each start a handler that
 * carries the user's auth key and value. The public static getters and setters let outside code
 * read the views and store the tour, data list, adapter, owner and collect state, while onClick
 * ignores clicks until a tour is set.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.draranix.view.AutoScaleTextView;
import com.draranix.view.MyListView;

import java.util.List;

import unnamed.GoodsBackKeyListener;
import unnamed.GoodsCollectResponseHandler;
import unnamed.GoodsInfoRequest;
import unnamed.GoodsFinishClickListener;
import unnamed.GoodsBackClickListener;
import unnamed.GoodsDetailsHandler;
import unnamed.GoodsDetailsUpdater;
import unnamed.TourGoodsOwnerHandler;
import unnamed.GoodsCollectStatusHandler;
import unnamed.GoodsChatOpenTask;
import unnamed.ListViewHelper;
import unnamed.UserDao;
import unnamed.AppConfig;
import unnamed.TourItem;
import unnamed.UserInfo2;

public class TourGoodsDetails extends Activity implements View.OnClickListener {

    /**
     * Only the top-bar buttons and the sliding back button are wired; the layout's sliding comment
     * and like buttons get no listener here.
     */
    private ImageView backButton, slidingBackButton, backgroundImage,
            likeButton, commentButton;

    /**
     * escortText is hidden in initViews, which leaves introducedText as the only tab.
     */
    private TextView showText, fareText, nameText, introducedText, escortText, buyText, scenicSpotText;

    private AutoScaleTextView addressText;

    private MyListView listView;

    /**
     * Null until setDataList is called; this class only hands it back through getDataList.
     */
    private List dataList = null;

    /**
     * Stored through setListAdapter and rebound to listView each time the introduced tab is
     * clicked.
     */
    private ArrayAdapter listAdapter = null;

    /**
     * True makes the next like click send delCollect with collectIds; false sends addCollect with
     * the tour's gid and type.
     */
    private boolean collected = false;
    private UserDao session = null;

    private UserInfo2 user = null;

    /**
     * Built with the activity on the main thread, so runnables posted to it run on the main
     * thread.
     */
    private Handler handler = new Handler();

    private void initViews() {
        scenicSpotText = (TextView) findViewById(R.id.tour_details_scenicspot);
        backButton = (ImageView) findViewById(R.id.tour_details_back);
        // The two back buttons use separate listener classes, GoodsFinishClickListener here and
        // GoodsBackClickListener for the sliding one.
        backButton.setOnClickListener(new GoodsFinishClickListener(TourGoodsDetails.this));

        slidingBackButton = (ImageView) findViewById(R.id.tourdetails_sliding_back);
        slidingBackButton.setOnClickListener(new GoodsBackClickListener(TourGoodsDetails.this));

        backgroundImage = (ImageView) findViewById(R.id.tour_details_background);

        commentButton = (ImageView) findViewById(R.id.tour_details_comment);
        commentButton.setOnClickListener(this);

        likeButton = (ImageView) findViewById(R.id.tour_details_like);
        likeButton.setOnClickListener(this);

        fareText = (TextView) findViewById(R.id.tour_details_fare);
        nameText = (TextView) findViewById(R.id.tour_details_name);
        addressText = (AutoScaleTextView) findViewById(R.id.tour_details_address);

        introducedText = (TextView) findViewById(R.id.tour_details_introduced);
        introducedText.setOnClickListener(this);

        escortText = (TextView) findViewById(R.id.tour_details_escort);
        // Hidden with no click listener, so the escort case never reaches onClick on this screen.
        escortText.setVisibility(View.GONE);
        showText = (TextView) findViewById(R.id.tour_details_show);

        buyText = (TextView) findViewById(R.id.tour_details_buy);
        buyText.setOnClickListener(this);
        // Must follow the introducedText lookup; starts the screen on the introduced tab.
        updateTabS(0);

        listView = (MyListView) findViewById(R.id.tour_details_list);
    }

    /**
     * Null until setTour is called; onClick ignores every click while it is null.
     */
    private TourItem tour = null;

    /**
     * Ids placed in the delCollect address; set through setCollectIds.
     */
    private String collectIds = null;

    /**
     * Starts a GoodsDetailsHandler for addr with the user's auth key and value and ignores a null
     * addr. The three methods below use the same check and credentials with their own handler.
     */
    public void loadDetails(String addr) {
        if (addr != null) {
            GoodsDetailsHandler detailsLoadHandler = new GoodsDetailsHandler(TourGoodsDetails.this, user.getAuthKey(), user.getAuthValue());
            detailsLoadHandler.execute(addr);
        }
    }

    /**
     * Hands addr to TourGoodsOwnerHandler.
     */
    public void loadRoute(String addr) {
        if (addr != null) {
            TourGoodsOwnerHandler ownerHandler = new TourGoodsOwnerHandler(TourGoodsDetails.this, user.getAuthKey(), user.getAuthValue());
            ownerHandler.execute(addr);
        }
    }

    /**
     * Hands addr to GoodsCollectStatusHandler.
     */
    public void loadCollectStatus(String addr) {
        if (addr != null) {
            GoodsCollectStatusHandler collectLoadHandler = new GoodsCollectStatusHandler(TourGoodsDetails.this, user.getAuthKey(), user.getAuthValue());
            collectLoadHandler.execute(addr);
        }
    }

    /**
     * Called only from the like button, with an addCollect or delCollect address.
     */
    public void addOrRemoveCollect(String addr) {
        if (addr != null) {
            GoodsCollectResponseHandler collectResponseHandler = new GoodsCollectResponseHandler(TourGoodsDetails.this, user.getAuthKey(), user.getAuthValue());
            collectResponseHandler.execute(addr);
        }
    }


    /**
     * Only the introduced tab exists here: tab 0 makes it selected and white, and any other value
     * makes it unselected and grey.
     */
    private void updateTabS(int tab) {
        introducedText.setSelected(tab == 0);
        introducedText.setTextColor((tab == 0) ? Color.WHITE : Color.parseColor("#aeaeae"));
    }

    /**
     * Posts GoodsDetailsUpdater to the main-thread handler; outside code reaches it through
     * postRefresh.
     */
    private void scheduleRefresh() {
        handler.post(new GoodsDetailsUpdater(TourGoodsDetails.this));
    }

    /**
     * Given to the progress dialog in onCreate, so its key events go to GoodsBackKeyListener.
     */
    private DialogInterface.OnKeyListener keyListener = new GoodsBackKeyListener(TourGoodsDetails.this);

    private ProgressDialog progressDialog = null;

    private UserInfo2 goodsOwner = null;

    /**
     * Dismissing the dialog also finishes the activity. Nothing happens if the activity is already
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

    /**
     * Back while the dialog shows closes the dialog and the screen together; otherwise the default
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        if (!(progressDialog != null && progressDialog.isShowing())) {
            super.onBackPressed();
        } else {
            dismissProgress();
        }
    }

    @Override
    public void onClick(View v) {

        if (tour != null) {
            switch (v.getId()) {
                case R.id.tour_details_comment:
                    // Chat opening is posted to the handler instead of running inside the click.
                    handler.post(new GoodsChatOpenTask(TourGoodsDetails.this));
                    break;
                case R.id.tour_details_like:
                    // Example: with collected false, uid 7, gid 42 and type 1, the address becomes
                    // apiBaseUrl + "/User/addCollect/uid/7/gid/42/type/1"; collected itself stays
                    // unchanged here.
                    String url = AppConfig.apiBaseUrl;
                    if (collected) {
                        url += "/User/delCollect/uid/" + user.getUid() + "/collect_ids/" + collectIds;
                    } else if (!collected) {
                        url += "/User/addCollect/uid/" + user.getUid() + "/gid/" + tour.getGid() + "/type/" + tour.getType();
                    }
                    addOrRemoveCollect(url);
                    break;
                case R.id.tour_details_introduced:
                    // Unlike the tour screen, this tab does not switch between showText and
                    // listView; it only rebinds listAdapter and passes listView to ListViewHelper.
                    updateTabS(0);
                    listAdapter.notifyDataSetChanged();
                    listView.setAdapter(listAdapter);
                    new ListViewHelper();
                    ListViewHelper.setListViewHeightByChildren(listView);
                    break;
                case R.id.tour_details_buy:
                    // Sends the gid as "id" and "tour" as "type", the same extras the tour screen
                    // uses.
                    Intent intent = new Intent(TourGoodsDetails.this, BaseScheduleActivity.class);
                    intent.putExtra("id", tour.getGid());         //router放入商品id
                    intent.putExtra("type", "tour");
                    startActivity(intent);
                    break;
                default:
            }
        }
    }

    /**
     * Launch intent kept by onCreate; the buy case's local intent hides it.
     */
    Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_details);
        //获取用户信息
       
        session = new UserDao(TourGoodsDetails.this);
        // Read before anything else, since every request method uses its auth key and value.
        user = session.getUserInfo();
        intent = this.getIntent();
        String gid = intent.getStringExtra("id");

        initViews();

        // Shown after initViews, with the key listener and custom layout set right after show.
        progressDialog = ProgressDialog.show(this, null, "加载数据中...", true);
        progressDialog.setOnKeyListener(keyListener);
        progressDialog.setContentView(R.layout.progress_dialog);

        GoodsInfoRequest loader = new GoodsInfoRequest(TourGoodsDetails.this, gid);
        // GoodsInfoRequest gets the "id" extra and runs on a new thread, so onCreate does not
        // block.
        new Thread(loader).start();    //一开始返回所需要的信息
    }

    /**
     * Exposes the private scheduleRefresh to code holding an instance.
     */
    public static void postRefresh(TourGoodsDetails details) {
        details.scheduleRefresh();
    }

    /**
     * This and the static setters and getters below read or write the given instance's private
     * fields for outside code.
     */
    public static void setListAdapter(TourGoodsDetails details, ArrayAdapter listAdapter) {
        details.listAdapter = listAdapter;
    }

    public static void setCollectIds(TourGoodsDetails details, String collectIds) {
        details.collectIds = collectIds;
    }

    public static void setDataList(TourGoodsDetails details, List dataList) {
        details.dataList = dataList;
    }

    public static void setTour(TourGoodsDetails details, TourItem tour) {
        details.tour = tour;
    }

    public static void setGoodsOwner(TourGoodsDetails details, UserInfo2 goodsOwner) {
        details.goodsOwner = goodsOwner;
    }

    public static void setCollected(TourGoodsDetails details, boolean collected) {
        details.collected = collected;
    }

    public static ProgressDialog getProgressDialog(TourGoodsDetails details) {
        return details.progressDialog;
    }

    public static TextView getScenicSpotText(TourGoodsDetails details) {
        return details.scenicSpotText;
    }

    public static TourItem getTour(TourGoodsDetails details) {
        return details.tour;
    }

    public static ImageView getBackgroundImage(TourGoodsDetails details) {
        return details.backgroundImage;
    }

    public static TextView getFareText(TourGoodsDetails details) {
        return details.fareText;
    }

    public static TextView getNameText(TourGoodsDetails details) {
        return details.nameText;
    }

    public static AutoScaleTextView getAddressText(TourGoodsDetails details) {
        return details.addressText;
    }

    public static TextView getIntroducedText(TourGoodsDetails details) {
        return details.introducedText;
    }

    public static List getDataList(TourGoodsDetails details) {
        return details.dataList;
    }

    public static TextView getShowText(TourGoodsDetails details) {
        return details.showText;
    }

    public static MyListView getListView(TourGoodsDetails details) {
        return details.listView;
    }

    public static ArrayAdapter getListAdapter(TourGoodsDetails details) {
        return details.listAdapter;
    }

    public static UserInfo2 getUserAccount(TourGoodsDetails details) {
        return details.user;
    }

    public static ImageView getLikeButton(TourGoodsDetails details) {
        return details.likeButton;
    }

    public static UserInfo2 getGoodsOwner(TourGoodsDetails details) {
        return details.goodsOwner;
    }

}
