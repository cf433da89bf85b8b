/*
 * Runs the login screen, which offers account-and-password login, QQ authorization through the
 * Tencent SDK and a WeChat authorization request. The password path and a completed QQ
 * authorization both call login(flag). login shows a progress dialog, starts a LoginRequestTask on
 * a new thread and schedules a 20-second LoginTimeoutTask. connectRongCloud posts the stored user
 * to the Rong getToken API, and onHttpResult stores the returned token and connects RongIM. State
 * is shared through static fields (tencent, loginType, qqAppId, registerPhone) and the private
 * "main" preferences, and static accessors that take the activity expose its private fields.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.draranix.friends.R;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

import unnamed.ChatConnectCallback;
import unnamed.AppConfig;
import unnamed.CommonUtils;
import unnamed.GsonUtils;
import unnamed.HttpCallback;
import unnamed.HttpPostTask;
import unnamed.HttpRequestData;
import unnamed.HttpResult;
import unnamed.QqLoginMessages;
import unnamed.LoginHandler;
import unnamed.LoginInfoCallback;
import unnamed.LoginMessageHandler;
import unnamed.LoginRequestTask;
import unnamed.LoginResponseHandler;
import unnamed.LoginSuccessHandler;
import unnamed.LoginTimeoutTask;
import unnamed.NameValue;
import unnamed.OpenIdResponseHandler;
import unnamed.QqLoginListener;
import unnamed.ResultModel;
import unnamed.SpecialCharWatcher;
import unnamed.UserDao;
import unnamed.UserInfo2;

@SuppressLint({"HandlerLeak", "ShowToast"})
public class LoginActivity extends Activity implements View.OnClickListener,
        HttpCallback {
    // 账号输入框
    private EditText accountInput;
    // 密码输入框
    private EditText passwordInput;
    // 进度条
    private ProgressDialog loadingDialog = null;
    // 登录按键
    private Button loginButton;
    // qq登录icon
    private ImageView qqIcon;
    // 微信登录icon
    private ImageView weixinIcon;
    // 新浪登录icon
    private ImageView sinaIcon;
    // 一切登录icon
    private ImageView everyoneIcon;

    // 账号管理
    private UserDao accountManager = null;

    // 自动登录情况
    private int automaticLogin;

    // qq登陆
    private UserInfo qqUserInfoClient;
    // Static, so it outlives this activity: initTencent creates it once per process and every
    // later LoginActivity reuses the same instance and its session.
    public static Tencent tencent;
    // Set to "ordinary", "qq" or "weixin" by the click handlers; onResume only redeems a WeChat
    // code while it holds "weixin".
    public static String loginType;
    // Filled in JsonUiListener.onComplete by mapping the authorization JSON through GsonUtils; its
    // value is copied into the static registerPhone.
    private ResultModel qqUserInfo;
    // qq应用id
    public static String qqAppId;
    // 注册手机号码
    public static String registerPhone;
    private NameValue userSession;

    public static NameValue getUserSession(LoginActivity activity) {
        return activity.userSession;
    }

    // 保存QQ授权返回的token和openid
    public static void initOpenIdAndToken(JSONObject jsonObj) {
        // A missing access_token, expires_in or openid key makes getString throw, and the empty
        // catch swallows it. An empty value skips the update. In both cases the shared Tencent
        // instance keeps whatever token and openid it had before.
        try {
            String token = jsonObj.getString("access_token");
            String expires = jsonObj.getString("expires_in");
            String openId = jsonObj.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    // Static route that lets code holding a LoginActivity reference start the QQ profile fetch.
    public static void requestQqUserInfo(LoginActivity activity) {
        activity.loadQqUserInfo();
    }

    private void loadQqUserInfo() {
        // Does nothing without a valid shared session. Otherwise it builds a UserInfo client from
        // the current QQ token, kept in qqUserInfoClient, and requests the profile asynchronously,
        // with QqLoginListener receiving the answer.
        if (tencent != null && tencent.isSessionValid()) {
            QqLoginListener listener = new QqLoginListener(this);
            qqUserInfoClient = new UserInfo(this, tencent.getQQToken());
            qqUserInfoClient.getUserInfo(listener);
        }

    }

    private void initTencent() {
        // Because qqAppId is static, this body runs only while it is empty: the first instance in
        // a process sets the id and creates the Tencent instance, and later instances skip all of
        // it.
        if (TextUtils.isEmpty(qqAppId)) {
            qqAppId = "YOUR_QQ_APP_ID";
            appIdEditText = new EditText(this);
            appIdEditText.setText(qqAppId);
            if (tencent == null) {
                tencent = Tencent.createInstance(qqAppId, LoginActivity.this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before any click can reach toggleQqLogin, which calls tencent without checking
        // for null.
        initTencent();
        initViews();
        accountManager = new UserDao(this);
        // 读取自动登录状态
        SharedPreferences prefs = getSharedPreferences("main",
                Context.MODE_PRIVATE);
        // Reads 0 when the key has never been written; saveLogin writes 1.
        automaticLogin = prefs.getInt("automatic", 0);
        // The city list is requested from the API base URL's /Found/cityList/ path only when the
        // stored list's name equals "0".
        if (accountManager.getCityList().getName().equals("0")) {
            String url = AppConfig.apiBaseUrl + "/Found/cityList/";
            loadCityList(url);
        }
    }

    private EditText appIdEditText = null;

    // Binds the widgets and routes every clickable view to this activity's onClick, which
    // dispatches by view id.
    private void initViews() {
        accountInput = (EditText) findViewById(R.id.edit_login_account);
        passwordInput = (EditText) findViewById(R.id.edit_login_pass);
        addPasswordWatcher();
        // 登录按钮
        loginButton = (Button) findViewById(R.id.but_login);
        loginButton.setOnClickListener(this);

        // 添加下划线的控件
        registeredText = (TextView) findViewById(R.id.tv_registered);
        forgotPwdText = (TextView) findViewById(R.id.tv_forgot_password);
        // 注册按钮，忘记密码的下划线
        forgotPwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registeredText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        registeredText.setOnClickListener(this);
        forgotPwdText.setOnClickListener(this);
        qqIcon = (ImageView) findViewById(R.id.qq_imag);
        weixinIcon = (ImageView) findViewById(R.id.microletter_imag);
        sinaIcon = (ImageView) findViewById(R.id.sina_imag);
        everyoneIcon = (ImageView) findViewById(R.id.everyone_imag);

        qqIcon.setOnClickListener(this);
        weixinIcon.setOnClickListener(this);
        sinaIcon.setOnClickListener(this);
        everyoneIcon.setOnClickListener(this);
    }

    // 密码输入框验证
    private void addPasswordWatcher() {
        SpecialCharWatcher charWatcher = new SpecialCharWatcher(this);
        passwordInput.addTextChangedListener(charWatcher);
    }

    // 账号、密码变量
    private String account = null;
    // Captured from the inputs on each login-button press and read elsewhere through getAccount
    // and getPassword; both are null until the first press.
    private String password = null;

    public static void saveLoginState(LoginActivity activity, String username,
                                      String password, int automatic) {
        activity.saveLogin(username, password, automatic);
    }

    // Writes username and pwd to the private "main" preferences and sets automatic to 1.
    // MainActivity.loadLoginState reads the pair back only when that flag is 1.
    private void saveLogin(String username, String password, int automatic) {
        SharedPreferences prefs = getSharedPreferences("main",
                Context.MODE_PRIVATE);
        // 存入数据
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("username", username);
        editor.putString("pwd", password);
        editor.putInt("automatic", 1);
        // 提交修改
        editor.commit();
    }

    // QQ授权监听事件，第一步
    IUiListener qqListener = new LoginInfoCallback(this);

    // 第三方登录参数信息
    // 微信接口
    private IWXAPI wxApi;

    // The WeChat API object is created once per activity. If WeChat is not installed, a web page
    // opens and no request is sent. Otherwise the app id is registered, and a SendAuth request
    // with scope snsapi_userinfo is sent. The returned code is later read from
    // AppConfig.weixinCode in onResume.
    private void loginWeixin() {
        // 请求微信授权
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        if (!wxApi.isWXAppInstalled()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri
                    .parse("http://shouji.baidu.com/soft/item?docid=7614154&from=web_alad_multi&f=search_app_%E5%BE%AE%E4%BF%A1%40listsp_1_title%401%40header_all_input_btn_search");
            intent.setData(content_url);
            startActivity(intent);
            // Returns before any request is sent; loginType stays "weixin" because onClick set it
            // first.
            return;
        }
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "friends_sdk_login";
        wxApi.sendReq(req);
    }

    // Marks the session as a QQ login before authorization starts, so the shared loginType already
    // reads "qq" when the listener fires.
    private void loginQq() {
        loginType = "qq";
        toggleQqLogin();
        if (0 != 0) {
            startActivity(new Intent(this, null));
        }
    }

    private void toggleQqLogin() {
        // Without a valid session this starts QQ authorization with scope "all", reporting to
        // qqListener. With a valid session it calls logout and then loadQqUserInfo.
        if (!tencent.isSessionValid()) {
            tencent.login(LoginActivity.this, "all", qqListener);
        } else {
            tencent.logout(this);
            loadQqUserInfo();
        }
    }

    // flag is passed unchanged to LoginRequestTask; this class calls login(0) for the password
    // path and login(1) after QQ authorization. Without a network only a toast appears, and
    // neither the thread nor the timer starts.
    public void login(int flag) {
        if (CommonUtils.isNetworkAvailable(LoginActivity.this)) {
            loadingDialog = ProgressDialog.show(LoginActivity.this, "请稍等...",
                    "正在登录...", false);
            // Touching outside dismisses the dialog, but nothing here stops the request thread or
            // the timer.
            loadingDialog.setCanceledOnTouchOutside(true);
            new Thread(new LoginRequestTask(this, flag)).start();
            // A new public Timer replaces the field on every call, and it fires LoginTimeoutTask
            // once after 20000 ms.
            timeoutTimer = new Timer();
            timeoutTimer.schedule(new LoginTimeoutTask(this), 20000);
        } else {
            Toast.makeText(LoginActivity.this, "网络未连接！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    // Target of sendLoginMessage; how what=0 is handled is up to LoginHandler, which is built with
    // this activity.
    public final Handler loginHandler = new LoginHandler(LoginActivity.this);

    public Handler messageHandler = new LoginMessageHandler(this);

    public static void postLoginMessage(LoginActivity activity) {
        activity.sendLoginMessage();
    }

    // Sends work to loginHandler as a what=0 message instead of running it directly;
    // postLoginMessage is the static route to it.
    private void sendLoginMessage() {
        Message msg = new Message();
        msg.what = 0;
        loginHandler.sendMessage(msg);
    }

    // 登录超时计时器
    public Timer timeoutTimer;

    // Receives the reply to connectRongCloud's post. For code 200 the body must be JSON with
    // "flag" and "message". For example, {"flag":"success","message":"abc"} stores "abc" through
    // updateRongToken and calls RongIM.connect("abc"). Any other flag does nothing, and a missing
    // key or non-JSON body only logs. Codes 202 and 204 show timeout and refusal toasts, and other
    // codes are ignored.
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
                    RongIM.connect(token, new ChatConnectCallback(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (result.getCode() == 202) {
            // 超时
            Toast.makeText(LoginActivity.this, "网络连接超时！",
                    Toast.LENGTH_LONG).show();
        } else if (result.getCode() == 204) {
            // 拒绝
            Toast.makeText(LoginActivity.this, "网络访问被拒绝！",
                    Toast.LENGTH_LONG).show();
        }
    }

    // 请求微信token
    protected void requestWeixinToken(String url) {
        // 获取微信token
        url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                + url + "&grant_type=authorization_code";
        // The argument is the WeChat authorization code, spliced between code= and &grant_type.
        // For example, code "X1" yields ...&code=X1&grant_type=authorization_code.
        // OpenIdResponseHandler fetches this URL and handles the reply.
        if (url != null) {
            new OpenIdResponseHandler(this).execute(url);
        }
    }

    // 连接融云服务
    public void connectRongCloud() {
        // Posts the stored userId, name and portraitUri to the "getToken" API of the "Rong"
        // interface at the API base URL, authenticated with the stored auth id and token. This
        // activity is the task's callback, so the reply arrives in onHttpResult.
        String apiName = "getToken";
        String router = "Rong";
        String apiUrl = AppConfig.apiBaseUrl;
        HttpPostTask httpTask;
        HttpRequestData requestData;
        Map<String, Object> params;
        UserInfo2 userInfo = accountManager.getUserInfo();
        params = new HashMap<String, Object>();
        params.put("userId", userInfo.getUserId());
        // 姓名
        params.put("name", userInfo.getName());
        // 用户头像
        params.put("portraitUri", userInfo.getPortraitUri());
        httpTask = new HttpPostTask(userInfo.getAuthId(),
                userInfo.getAuthToken(), this);
        requestData = new HttpRequestData();
        requestData.setModule(apiUrl);
        requestData.setApiName(apiName);
        requestData.setInterfaceName(router);
        requestData.setParams(params);
        httpTask.execute(requestData);
    }

    // Static accessors that take the activity and return its current field values. getAccount and
    // getPassword return null before the first login press, and getLoadingDialog returns null
    // before the first login.
    public static String getPassword(LoginActivity activity) {
        return activity.password;
    }

    public static ProgressDialog getLoadingDialog(LoginActivity activity) {
        return activity.loadingDialog;
    }

    public static int getAutomaticLogin(LoginActivity activity) {
        return activity.automaticLogin;
    }

    public static String getAccount(LoginActivity activity) {
        return activity.account;
    }

    public static UserDao getAccountManager(LoginActivity activity) {
        return activity.accountManager;
    }

    // 隐藏软键盘的方法
    public void hideKeyboard() {
        // peekDecorView returns null if the window's decor view has not been created yet; in that
        // case no window token exists and nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 注册，忘记密码按钮
    private TextView registeredText;
    private TextView forgotPwdText;

    public void loadCityList(String url) {
        // A null url is ignored; otherwise a new LoginResponseHandler is created and executed for
        // each call.
        if (url != null) {
            new LoginResponseHandler(this)
                    .execute(url);

        }
    }

    public void loadProfile(String url) {
        if (url != null) {
            // Same pattern as loadCityList, but the url goes to a new LoginSuccessHandler.
            new LoginSuccessHandler(this).execute(url);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        // Request 10100 with result 10101 passes the data to Tencent.handleResultData, which
        // reports to qqListener. Request 10102 with result 10101 fetches the QQ profile and shows
        // the intent's login_info extra in a dialog. super runs last for every code.
        if (requestCode == 10100) {
            if (resultCode == 10101) {
                Tencent.handleResultData(data, qqListener);
            }
        } else if (requestCode == 10102) {
            // 从登陆界面跳转过来了
            if (resultCode == 10101) {
                loadQqUserInfo();
                // 获取用户基本信息
                String info = data.getStringExtra("login_info");
                QqLoginMessages.showResultDialog(this, info, "登录成功");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        // 如果是微信登陆
        super.onResume();
        // Runs only while loginType is "weixin" and AppConfig.weixinCode is non-null. Neither is
        // reset here, so each resume in that state sends the token request again with the same
        // code.
        if (loginType != null && loginType.equals("weixin")) {
            String code = AppConfig.weixinCode;
            if (code != null) {
                // 请求微信token
                requestWeixinToken(code);
            }
        }
    }

    // 自定义QQ登录回调接口
    public class JsonUiListener implements IUiListener {

        /**
         * An inner class, so its callbacks can reach the activity's fields, registerPhone and
         * login.
         */
        public JsonUiListener() {
        }

        // 由子类处理授权结果
        protected void handleJson(JSONObject jsonObj) {
        }

        /**
         * Cancel and error both toast and dismiss any QqLoginMessages dialog; neither starts a
         * login.
         */
        @Override
        public void onCancel() {
            // 用户取消授权
            QqLoginMessages.toastMessage(LoginActivity.this, "onCancel: ");
            QqLoginMessages.dismissDialog();
        }

        @Override
        public void onComplete(Object response) {
            // A null response or an empty JSON object shows a failure dialog and stops. Otherwise
            // the JSON text is mapped to a ResultModel, and its value goes into the static
            // registerPhone. Then handleJson receives the object (empty here unless a subclass
            // overrides it), and login(1) starts the server login.
            if (response == null) {
                QqLoginMessages.showResultDialog(LoginActivity.this, "返回为空", "登录失败");
                return;
            }

            JSONObject jsonObj = (JSONObject) response;

            // 保存授权登录口信息
            if (jsonObj != null) {
                if (jsonObj.length() == 0) {
                    QqLoginMessages.showResultDialog(LoginActivity.this, "返回为空", "登录失败");
                } else {
                    String info = response.toString();
                    qqUserInfo = GsonUtils.fromJson(info);
                    registerPhone = qqUserInfo.getValue();
                    handleJson((JSONObject) response);
                    login(1);
                }
            }
        }

        @Override
        public void onError(UiError e) {
            QqLoginMessages.toastMessage(LoginActivity.this,
                    "onError: " + e.errorDetail);
            QqLoginMessages.dismissDialog();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // On the login button the account is checked before the password, so with both empty only
        // the account-empty toast appears. The Sina and "everyone" icons only hide the keyboard.
        switch (v.getId()) {
            case R.id.but_login:
                // 账号密码不为空时登录
                loginType = "ordinary";
                // 隐藏软键盘
                hideKeyboard();
                // Read fresh on every press and kept in the fields so the static accessors return
                // what was submitted.
                account = accountInput.getText().toString();
                password = passwordInput.getText().toString();
                if (account.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "账号不能为空！",
                            Toast.LENGTH_LONG).show();
                } else if (password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "密码不能为空！",
                            Toast.LENGTH_LONG).show();
                } else {
                    login(0);
                }

                break;
            case R.id.tv_registered:
                // 隐藏软键盘
                hideKeyboard();
                // Clears any value an earlier QQ authorization left in the static registerPhone
                // before registration opens.
                registerPhone = null;
                startActivity(new Intent(LoginActivity.this,
                        RegisteredActivity.class));
                break;
            case R.id.tv_forgot_password:
                // 隐藏软键盘
                hideKeyboard();
                startActivity(new Intent(LoginActivity.this,
                        ForgotpwdActivity.class));
                break;

            case R.id.qq_imag:
                loginQq();
                // 隐藏软键盘
                hideKeyboard();
                break;
            case R.id.microletter_imag:
                // 隐藏软键盘
                loginType = "weixin";
                loginWeixin();
                hideKeyboard();
                break;
            case R.id.sina_imag:
                // 隐藏软键盘
                hideKeyboard();

                break;
            case R.id.everyone_imag:
                // 隐藏软键盘
                hideKeyboard();

                break;
            default:
                break;

        }
    }

}
