/*
 * Runs a full-screen startup screen. onCreate loads the auto-login flag and saved credentials from
 * the private "main" preferences, requests the city list and reads the start flag. It then starts
 * MainInitTask on a new thread and runs an UpdateChecker with callbackHandler. Helpers reach
 * private state through static accessors and post back through startHandler and callbackHandler.
 * autoLogin starts a LoginUrlTask thread with a 20-second RefreshTimerTask and then finishes,
 * opening FirstActivity and loading RongIM groups first when type is 2.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.draranix.friends.R;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.CommonUtils;
import unnamed.HttpCallback;
import unnamed.HttpPostTask;
import unnamed.HttpRequestData;
import unnamed.HttpResult;
import unnamed.LoginResponseCallback;
import unnamed.LoginUrlTask;
import unnamed.MainInitTask;
import unnamed.MainMessageHandler;
import unnamed.ConnectHandler;
import unnamed.RefreshTimerTask;
import unnamed.RongConnectCallback;
import unnamed.ToastErrorCallback;
import unnamed.UpdateChecker;
import unnamed.UserDao;
import unnamed.UserInfo2;
import unnamed.RongIMManager;

@SuppressLint("HandlerLeak")
public class MainActivity extends Activity implements HttpCallback {
    // 账号管理
    private UserDao accountManager = null;
    // 自定义handler对象
    Handler callbackHandler = new Handler(new MainMessageHandler(
            MainActivity.this));
    private int automaticFlag;
    private String savedUsername;
    private String savedPassword;
    /**
     * Read from preferences in onCreate; savedUsername and savedPassword stay null unless
     * automaticFlag is 1.
     */
    private int startFlag;
    /**
     * Never created in this class; it is set through setLocationClient, configured by initLocation
     * and stopped in onStop.
     */
    private LocationClient locationClient;
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    /**
     * bd09ll asks the location SDK for results as latitude/longitude in its own coordinate system
     * instead of the gcj02 default.
     */
    private String coordType = "bd09ll";

    /**
     * 启动项
     */
    private Runnable startRunnable = new MainInitTask(this);

    private void initLocation() {
        // Only configures options, so locationClient must already be set through setLocationClient
        // before setupLocation is called.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType(coordType);// 可选，默认gcj02，设置返回的定位结果坐标系
        int span = 1000;
        option.setScanSpan(span);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        locationClient.setLocOption(option);
    }

    /**
     * 启动服务
     */
    private void sendStartMessage() {
        // Sends what=0 to startHandler; postStartMessage is the static route to it.
        Message msg = new Message();
        msg.what = 0;
        startHandler.sendMessage(msg);
    }

    private void saveStartFlag() {
        // Writes start=1; onCreate reads it into startFlag, so a launch before any write sees 0
        // and later launches see 1.
        SharedPreferences prefs = getSharedPreferences("main",
                Context.MODE_PRIVATE);
        // 存入数据
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("start", 1);
        // 提交修改
        editor.commit();
    }

    /**
     * Static accessors that take the activity and return or set its private fields for helper
     * classes.
     */
    public static int getStartFlag(MainActivity activity) {
        return activity.startFlag;
    }

    public static void setLocationClient(MainActivity activity, LocationClient locationClient) {
        activity.locationClient = locationClient;
    }

    public static int getAutomaticFlag(MainActivity activity) {
        return activity.automaticFlag;
    }

    public static void storeStartFlag(MainActivity activity) {
        activity.saveStartFlag();
    }

    public static void setupLocation(MainActivity activity) {
        activity.initLocation();
    }

    public static String getSavedPassword(MainActivity activity) {
        return activity.savedPassword;
    }

    public static String getSavedUsername(MainActivity activity) {
        return activity.savedUsername;
    }

    public static UserDao getAccountManager(MainActivity activity) {
        return activity.accountManager;
    }

    public static LocationClient getLocationClient(MainActivity activity) {
        return activity.locationClient;
    }

    public static void postStartMessage(MainActivity activity) {
        activity.sendStartMessage();
    }

    /**
     * ConnectHandler built with this activity; it receives the what=0 message from
     * sendStartMessage.
     */
    public final Handler startHandler = new ConnectHandler(
            MainActivity.this);
    // 登录超时计时器
    public Timer timeoutTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountManager = new UserDao(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // 加载登录状态
        loadLoginState();
        // 加载数据
        loadCityList(AppConfig.apiBaseUrl + "/Found/cityList/");
        // 程序启动标记
        SharedPreferences prefs = getSharedPreferences("main",
                Context.MODE_PRIVATE);
        // The login state and startFlag are loaded before the init thread starts, so anything
        // reading them through the static accessors sees loaded values.
        startFlag = prefs.getInt("start", 0);
        // 初始化
        new Thread(startRunnable).start();
        // callbackHandler is passed in so UpdateChecker's results come back on this activity's
        // thread.
        new UpdateChecker(MainActivity.this, callbackHandler).execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates whenever the activity is no longer visible.
        locationClient.stop();
    }

    public void loadLoginState() {
        // 读取自动登录状态
        SharedPreferences prefs = getSharedPreferences("main",
                Context.MODE_PRIVATE);
        automaticFlag = prefs.getInt("automatic", 0);
        // The credentials are read only when automatic is 1, which LoginActivity.saveLogin writes;
        // otherwise both stay null.
        if (automaticFlag == 1) {
            // 读取用户名
            savedUsername = prefs.getString("username", null);
            // 读取密码
            savedPassword = prefs.getString("pwd", null);
        }
    }

    /**
     * Same handling as LoginActivity.onHttpResult: a "success" flag stores the message as the
     * RongIM token and connects. Here a parse failure also shows a toast, and codes other than
     * 200, 202 and 204 are ignored.
     */
    @Override
    public void onHttpResult(HttpResult result) {
        String body;
        if (result.getCode() == 200) {
            body = result.getBody();
            try {
                JSONObject jsonObj = new JSONObject(body);
                // 获取状态码值
                String status = jsonObj.getString("flag");
                // 获取message值
                String token = jsonObj.getString("message");
                // 服务器运行正常，不包括逻辑验证（程序逻辑验证，服务器状态码无影响）
                if (status.equals("success")) {
                    // 存储token
                    accountManager.updateRongToken(token);
                    RongIM.connect(token, new RongConnectCallback(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "数据解析失败！", Toast.LENGTH_LONG).show();
            }
        } else if (result.getCode() == 202) {
            // 超时
            Toast.makeText(this, "网络连接超时！", Toast.LENGTH_LONG).show();
        } else if (result.getCode() == 204) {
            // 拒绝
            Toast.makeText(this, "网络访问被拒绝！", Toast.LENGTH_LONG).show();
        }
    }

    // 连接融云服务
    public void connectRongCloud() {
        // Posts the stored userId, name and portraitUri to the "Rong" interface's "getToken" API
        // with the stored auth id and token; the reply arrives in onHttpResult.
        UserInfo2 userInfo = this.accountManager.getUserInfo();
        String apiUrl = AppConfig.apiBaseUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userInfo.getUserId());
        params.put("name", userInfo.getName());
        params.put("portraitUri", userInfo.getPortraitUri());
        HttpPostTask httpTask = new HttpPostTask(userInfo.getAuthId(),
                userInfo.getAuthToken(), this);
        HttpRequestData requestData = new HttpRequestData();
        requestData.setModule(apiUrl);
        requestData.setApiName("getToken");
        requestData.setInterfaceName("Rong");
        requestData.setParams(params);
        httpTask.execute(requestData);
    }

    public void loadCityList(String url) {
        if (url != null) {
            // A null url is ignored; otherwise a new ToastErrorCallback is created and executed
            // for each call.
            new ToastErrorCallback(MainActivity.this).execute(url);
        }

    }

    public void loadServerData(String url) {
        if (url != null) {
            // Same pattern as loadCityList, using a new LoginResponseCallback.
            new LoginResponseCallback(this)
                    .execute(url);
        }
    }

    public void autoLogin(int type) {
        // 连接网络
        if (CommonUtils.isNetworkAvailable(this)) {
            new Thread(new LoginUrlTask(this)).start();
            timeoutTimer = new Timer();
            timeoutTimer.schedule(new RefreshTimerTask(this), 20000);
        } else {
            Toast.makeText(this, "网络未连接！", Toast.LENGTH_SHORT).show();
        }
        // For type 2 it opens FirstActivity, initializes RongIMManager with the application, loads
        // its groups and finishes. Any other type only finishes.
        if (type == 2) {
            Intent intent = new Intent(MainActivity.this, FirstActivity.class);
            startActivity(intent);
            RongIMManager.init(getApplication());
            RongIMManager rongIMManager = RongIMManager.getInstance();
            rongIMManager.loadMyGroups();
            finish();
        } else {
            finish();
        }
    }
}
