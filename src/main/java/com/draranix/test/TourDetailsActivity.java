/*
 * Shows one tour's details screen. onCreate reads the signed-in user and the "id" extra, wires the
 * views, shows a blocking progress dialog and starts GoodsInfoLoader on a background thread. Each
 * of the load, owner, favorite and trip methods starts a request handler that carries the user's
 * auth key and value. The public static getters and setters give outside code access to the
 * private views and state, such as the tour, data list, adapter and collected flag. onClick
 * ignores every click until a tour has been set, and scrolling past a fixed offset reveals a
 * sliding bar with its own back, comment and like buttons.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draranix.friends.R;
import com.draranix.view.AutoScaleTextView;
import com.draranix.view.MyListView;
import com.draranix.view.MyScrollView;

import java.util.List;

import unnamed.TourDetailsBackKeyListener;
import unnamed.CollectResponseHandler;
import unnamed.TourListResponseHandler;
import unnamed.GoodsInfoLoader;
import unnamed.TourDetailsBackClickListener;
import unnamed.TourDetailsLoadHandler;
import unnamed.TourDetailsUpdater;
import unnamed.TourOwnerHandler;
import unnamed.CollectStatusHandler;
import unnamed.ChatOpenTask;
import unnamed.ChatOpenTaskAlt;
import unnamed.ListViewHelper;
import unnamed.TourEscortAdapter;
import unnamed.UserDao;
import unnamed.AppConfig;
import unnamed.TourItem;
import unnamed.UserInfo2;

public class TourDetailsActivity extends Activity implements View.OnClickListener, MyScrollView.ScrollListener {

    /**
     * Top-bar and sliding-bar image buttons; the sliding ones can only be tapped once
     * onScrollChanged makes their layout visible.
     */
    private ImageView backButton, slidingBackButton, backgroundImage,
            likeButton, commentButton,
            slidingLikeButton, slidingCommentButton;

    /**
     * introducedText and escortText act as the two tabs that updateTabS styles; showText is the
     * placeholder shown instead of listView when there is no data.
     */
    private TextView showText, fareText, nameText, introducedText, escortText, buyText, scenicSpotText;

    private AutoScaleTextView addressText;

    private MyListView listView;

    /**
     * Null until setDataList is called; the introduced tab treats null the same as an empty list
     * and shows showText.
     */
    private List dataList = null;

    /**
     * Stored from outside through setListAdapter and rebound to listView each time the introduced
     * tab is clicked.
     */
    private ArrayAdapter listAdapter = null;

    /**
     * Launch intent kept by onCreate; the buy case declares its own local intent, which hides this
     * field.
     */
    Intent intent = null;

    /**
     * Chooses the like request: true sends delCollect with collectIds, false sends addCollect with
     * the tour's gid and type. Only setCollected changes it.
     */
    private boolean collected = false;
    private UserDao session = null;

    private UserInfo2 user = null;

    /**
     * Scroll offset that onScrollChanged compares against to show or hide the sliding bar.
     */
    private int actionBarHeight = 350;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on that thread and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * Held only so that outside code can store it and read it back through setInfo and getInfo.
     */
    private TourEscortAdapter info = null;

    private LinearLayout slidingLayout;

    private com.draranix.view.MyScrollView scrollView;

    /**
     * Finds every view in activity_tour_details and attaches listeners, so it must run after
     * setContentView. Most clickable views use this activity as listener, while the top back
     * button gets TourDetailsBackClickListener.
     */
    private void initViews() {
        scenicSpotText = (TextView) findViewById(R.id.tour_details_scenicspot);
        backButton = (ImageView) findViewById(R.id.tour_details_back);
        backButton.setOnClickListener(new TourDetailsBackClickListener(TourDetailsActivity.this));
        // Making the back button focusable in touch mode lets requestFocus take effect on touch
        // devices, so initial focus lands on it.
        backButton.setFocusable(true);
        backButton.setFocusableInTouchMode(true);
        backButton.requestFocus();

        slidingBackButton = (ImageView) findViewById(R.id.tourdetails_sliding_back);
        slidingBackButton.setOnClickListener(this);

        slidingCommentButton = (ImageView) findViewById(R.id.tourdetails_sliding_comment);
        slidingCommentButton.setOnClickListener(this);

        slidingLikeButton = (ImageView) findViewById(R.id.tourdetails_sliding_like);
        slidingLikeButton.setOnClickListener(this);

        scrollView = (com.draranix.view.MyScrollView) findViewById(R.id.scl);
        // The activity itself receives scroll offsets through onScrollChanged.
        scrollView.setOnScrollListener(this);

        slidingLayout = (LinearLayout) findViewById(R.id.tourdetails_ll_sliding);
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
        escortText.setOnClickListener(this);

        showText = (TextView) findViewById(R.id.tour_details_show);

        buyText = (TextView) findViewById(R.id.tour_details_buy);
        buyText.setOnClickListener(this);
        // Must follow the lookups of introducedText and escortText, the only views updateTabS
        // touches; it starts the screen on the introduced tab.
        updateTabS(0);

        listView = (MyListView) findViewById(R.id.tour_details_list);
    }

    /**
     * Null until setTour is called; while it is null, onClick does nothing.
     */
    private TourItem tour = null;

    /**
     * Collection ids placed in the delCollect address when removing the favorite; set through
     * setCollectIds.
     */
    private String collectIds = null;

    /**
     * Starts a TourDetailsLoadHandler for addr, authenticated with the current user's key and
     * value, and does nothing for a null addr. The four request methods below follow the same
     * pattern with a different handler.
     */
    public void loadDetails(String addr) {
        if (addr != null) {
            TourDetailsLoadHandler detailsLoadHandler = new TourDetailsLoadHandler(this, user.getAuthKey(), user.getAuthValue());
            detailsLoadHandler.execute(addr);
        }
    }

    /**
     * Same pattern as loadDetails, handing addr to TourOwnerHandler.
     */
    public void requestOwner(String addr) {
        if (addr != null) {
            TourOwnerHandler tourOwnerHandler = new TourOwnerHandler(this, user.getAuthKey(), user.getAuthValue());
            tourOwnerHandler.execute(addr);
        }
    }

    /**
     * Same pattern as loadDetails, handing addr to CollectStatusHandler.
     */
    public void fetchFavorites(String addr) {
        if (addr != null) {
            CollectStatusHandler collectLoadHandler = new CollectStatusHandler(this, user.getAuthKey(), user.getAuthValue());
            collectLoadHandler.execute(addr);
        }
    }

    /**
     * Called by both like buttons with an addCollect or delCollect address built in onClick.
     */
    public void addOrRemoveCollect(String addr) {
        if (addr != null) {
            CollectResponseHandler collectResponseHandler = new CollectResponseHandler(this, user.getAuthKey(), user.getAuthValue());
            collectResponseHandler.execute(addr);
        }
    }

    /**
     * Called by the escort tab with a tripInfo address for the current tour.
     */
    public void loadTripInfo(String addr) {
        if (addr != null) {
            TourListResponseHandler tripInfoListHandler = new TourListResponseHandler(this, user.getAuthKey(), user.getAuthValue());
            tripInfoListHandler.execute(addr);
        }
    }

    /**
     * Tab 0 selects the introduced tab in opaque white and greys the escort tab; tab 1 does the
     * reverse. Any other value leaves both tabs unselected and grey.
     */
    private void updateTabS(int tab) {
        introducedText.setSelected(tab == 0);
        escortText.setSelected(tab == 1);

        introducedText.setTextColor((tab == 0) ? 0xffffffff : 0xffaeaeae);
        escortText.setTextColor((tab == 1) ? 0xffffffff : 0xffaeaeae);
    }

    /**
     * Posts a TourDetailsUpdater to the main-thread handler, so a call made through postRefresh
     * from any thread has the runnable run on the main thread.
     */
    private void scheduleRefresh() {
        handler.post(new TourDetailsUpdater(TourDetailsActivity.this));
    }

    /**
     * Attached to the progress dialog in onCreate, so the dialog's key events go to
     * TourDetailsBackKeyListener.
     */
    private DialogInterface.OnKeyListener keyListener = new TourDetailsBackKeyListener(TourDetailsActivity.this);

    private ProgressDialog progressDialog = null;

    /**
     * Owner user, stored through setTourOwner and read through getTourOwner.
     */
    private UserInfo2 tourOwner = null;

    /**
     * Acts only while the activity is not already finishing and the dialog is showing. Dismissing
     * the dialog also finishes the activity, so this closes the whole screen; with a null or
     * hidden dialog nothing happens.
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
     * While the progress dialog is up, back closes both the dialog and the screen via
     * dismissProgress; otherwise the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (!(progressDialog != null && progressDialog.isShowing())) {
            super.onBackPressed();
        } else {
            dismissProgress();
        }
    }

    /**
     * Every case is guarded by the tour null check, since several of them read its gid and type.
     */
    @Override
    public void onClick(View v) {

        if (tour != null) {
            switch (v.getId()) {
                case R.id.tourdetails_sliding_back:
                    this.finish();

                    break;
                case R.id.tourdetails_sliding_comment:
                    // Opening the chat is posted to the handler instead of running inside the
                    // click.
                    handler.post(new ChatOpenTaskAlt(TourDetailsActivity.this));
                    break;
                case R.id.tourdetails_sliding_like:
                    // Example: with collected false, uid 7, gid 42 and type 1, the address becomes
                    // apiBaseUrl + "/User/addCollect/uid/7/gid/42/type/1"; with collected true it
                    // uses delCollect and collectIds. The collected flag itself is not flipped
                    // here.
                    String addr = AppConfig.apiBaseUrl;
                    if (collected) {
                        addr += "/User/delCollect/uid/" + user.getUid() + "/collect_ids/" + collectIds;
                    } else if (!collected) {
                        addr += "/User/addCollect/uid/" + user.getUid() + "/gid/" + tour.getGid() + "/type/" + tour.getType();
                    }
                    addOrRemoveCollect(addr);
                    break;
                case R.id.tour_details_comment:
                    // Same posted chat step, for the top-bar comment button.
                    handler.post(new ChatOpenTask(TourDetailsActivity.this));
                    break;
                case R.id.tour_details_like:
                    // Same request as the sliding like button, chosen by the same flag.
                    String url = AppConfig.apiBaseUrl;
                    if (collected) {
                        url += "/User/delCollect/uid/" + user.getUid() + "/collect_ids/" + collectIds;
                    } else if (!collected) {
                        url += "/User/addCollect/uid/" + user.getUid() + "/gid/" + tour.getGid() + "/type/" + tour.getType();
                    }
                    addOrRemoveCollect(url);
                    break;
                case R.id.tour_details_introduced:
                    updateTabS(0);
                    // A null or empty list shows the showText placeholder and hides listView;
                    // otherwise the list shows and the placeholder hides.
                    if (dataList == null || dataList.isEmpty()) {
                        showText.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        showText.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }

                    // Rebinds listAdapter on every click of this tab, then passes listView to
                    // ListViewHelper.setListViewHeightByChildren once the adapter is in place.
                    listAdapter.notifyDataSetChanged();
                    listView.setAdapter(listAdapter);
                    new ListViewHelper();
                    ListViewHelper.setListViewHeightByChildren(listView);
                    break;
                case R.id.tour_details_escort:
                    updateTabS(1);

                    // The list is hidden at once, then trip info is requested for this tour, e.g.
                    // apiBaseUrl + "/Travel/tripInfo/tgid/42" for gid 42.
                    listView.setVisibility(View.GONE);
                    String url2 = AppConfig.apiBaseUrl + "/Travel/tripInfo" + "/tgid/" + tour.getGid();
                    loadTripInfo(url2);

                    break;
                case R.id.tour_details_buy:
                    // Opens BaseScheduleActivity with the tour's gid as "id" and "tour" as "type".
                    Intent intent = new Intent(TourDetailsActivity.this, BaseScheduleActivity.class);
                    intent.putExtra("id", tour.getGid());         //router放入商品id
                    intent.putExtra("type", "tour");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_details);
        //获取用户信息
       
        session = new UserDao(TourDetailsActivity.this);
        // The user is read first because every request method uses its auth key and value.
        user = session.getUserInfo();
        intent = this.getIntent();
        // This "id" extra is the gid handed to GoodsInfoLoader.
        String gid = intent.getStringExtra("id");

        initViews();

        // Indeterminate dialog shown after initViews; its key listener and custom layout are set
        // right after show.
        progressDialog = ProgressDialog.show(this, null, "加载数据中...", true);
        progressDialog.setOnKeyListener(keyListener);
        progressDialog.setContentView(R.layout.progress_dialog);

        GoodsInfoLoader loader = new GoodsInfoLoader(TourDetailsActivity.this, gid);
        // Loading runs on a plain new thread, so onCreate returns without waiting; the dialog
        // stays up until something dismisses it.
        new Thread(loader).start();    //一开始返回所需要的信息
    }

    /**
     * Lets code that holds an instance trigger the private scheduleRefresh.
     */
    public static void postRefresh(TourDetailsActivity activity) {
        activity.scheduleRefresh();
    }

    /**
     * This and the static getters below return the given activity's fields unchanged, so outside
     * code can read its views and state without the fields being public.
     */
    public static ImageView getLikeButton(TourDetailsActivity activity) {
        return activity.likeButton;
    }

    public static TextView getFareText(TourDetailsActivity activity) {
        return activity.fareText;
    }

    public static TextView getNameText(TourDetailsActivity activity) {
        return activity.nameText;
    }

    public static AutoScaleTextView getAddressText(TourDetailsActivity activity) {
        return activity.addressText;
    }

    public static List getDataList(TourDetailsActivity activity) {
        return activity.dataList;
    }

    public static TextView getShowText(TourDetailsActivity activity) {
        return activity.showText;
    }

    public static MyListView getListView(TourDetailsActivity activity) {
        return activity.listView;
    }

    public static ArrayAdapter getListAdapter(TourDetailsActivity activity) {
        return activity.listAdapter;
    }

    public static ImageView getBackgroundImage(TourDetailsActivity activity) {
        return activity.backgroundImage;
    }

    /**
     * @return the tour
     */
    public static TourItem getTour(TourDetailsActivity activity) {
        return activity.tour;
    }

    /**
     * @return the user
     */
    public static UserInfo2 getUserAccount(TourDetailsActivity activity) {
        return activity.user;
    }

    /**
     * @return the tourOwner
     */
    public static UserInfo2 getTourOwner(TourDetailsActivity activity) {
        return activity.tourOwner;
    }

    /**
     * @return the info
     */
    public static TourEscortAdapter getInfo(TourDetailsActivity activity) {
        return activity.info;
    }

    /**
     * @return the progressDialog
     */
    public static ProgressDialog getProgressDialog(TourDetailsActivity activity) {
        return activity.progressDialog;
    }

    /**
     * @return the scenicSpotText
     */
    public static TextView getScenicSpotText(TourDetailsActivity activity) {
        return activity.scenicSpotText;
    }

    /**
     * @param collected the collected to set
     */
    public static void setCollected(TourDetailsActivity activity, boolean collected) {
        // Sets the flag that decides add or delete on the next like click; nothing here changes
        // likeButton's image.
        activity.collected = collected;
    }

    /**
     * @param tourOwner the tourOwner to set
     */
    public static void setTourOwner(TourDetailsActivity activity, UserInfo2 tourOwner) {
        activity.tourOwner = tourOwner;
    }

    /**
     * @param tour the tour to set
     */
    public static void setTour(TourDetailsActivity activity, TourItem tour) {
        activity.tour = tour;
    }

    /**
     * @param dataList the dataList to set
     */
    public static void setDataList(TourDetailsActivity activity, List dataList) {
        activity.dataList = dataList;
    }

    /**
     * @param listAdapter the listAdapter to set
     */
    public static void setListAdapter(TourDetailsActivity activity, ArrayAdapter listAdapter) {
        activity.listAdapter = listAdapter;
    }

    /**
     * @param collectIds the collectIds to set
     */
    public static void setCollectIds(TourDetailsActivity activity, String collectIds) {
        activity.collectIds = collectIds;
    }

    /**
     * @param info the info to set
     */
    public static void setInfo(TourDetailsActivity activity, TourEscortAdapter info) {
        activity.info = info;
    }

    /**
     * 侧拉的实现方法 是否显示侧拉的actionbar
     *
     * @param scroll
     */
    @Override
    public void onScrollChanged(int scroll) {
        // Strictly greater: with actionBarHeight 350, an offset of 351 shows the sliding bar,
        // while 350 or less hides it.
        if (scroll > actionBarHeight) {
            slidingLayout.setVisibility(View.VISIBLE);
        } else {
            slidingLayout.setVisibility(View.GONE);
        }
    }

}
