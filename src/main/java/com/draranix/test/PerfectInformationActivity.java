/*
 * Collects a new user's profile fields and posts them, together with the credentials carried by
 * the starting intent, as a registration request. Each field is edited through a dialog whose
 * listener, a separate class, writes back into this activity's TextViews or region strings through
 * the static accessors at the end. The register button then reads those views, so the views
 * themselves hold the form state. Avatar picks arrive in onActivityResult, which saves a scaled
 * copy and keeps its path for upload. The request runs through HttpPostTask, and its answer comes
 * back to onHttpResult, which opens the login screen on success.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.draranix.friends.R;

import unnamed.AppConfig;
import unnamed.BitmapSaver;
import unnamed.CircleBitmapUtils;
import unnamed.CitySpinnerSelectedListener;
import unnamed.CityInfo;
import unnamed.CommonUtils;
import unnamed.PerfectInfoPhotoCancelListener;
import unnamed.DismissClickListener;
import unnamed.DistrictDao;
import unnamed.HttpCallback;
import unnamed.HttpPostTask;
import unnamed.HttpRequestData;
import unnamed.HttpResult;
import unnamed.InfoSubmitClickListener;
import unnamed.PerfectInfoChoiceListener;
import unnamed.PerfectInfoMeasureListener;
import unnamed.PerfectInfoNicknameListener;
import unnamed.PhotoSourceItemClickListener;
import unnamed.RegisterInfo;

/**
 * 完善资料
 */
public class PerfectInformationActivity extends Activity implements View.OnClickListener,HttpCallback{
    /**
     * Built in onCreate; showRegionDialog asks it for the province list, so the region dialog only
     * works after onCreate has run.
     */
    public DistrictDao presenter = null;
	private ImageView backImg;
	private Button registerBut;
	private RelativeLayout headRlay;
	private RelativeLayout nicknameRlay;
	private RelativeLayout ageRlay;
	private RelativeLayout roleRlay;
	private RelativeLayout heightRlay;
	private RelativeLayout weightRlay;
	private RelativeLayout bodyRlay;
    private RelativeLayout regionRlay;
	private ImageView headImg;
	private TextView ageTv;
	private TextView roleTv;
	private TextView heightTv;
	private TextView weightTv;
	private TextView bodyTv;
	private TextView regionTv;

	/**
	 * Created anew by each showRegionDialog call; the dialog's OK and cancel listeners can reach
	 * it through getRegionDialog.
	 */
	private AlertDialog regionDialogBuilder;
	/**
	 * Created once in initImageDialog and reused on every avatar click.
	 */
	private AlertDialog imageDialogBuilder;
    /**
     * Absolute path of the last saved avatar file; it stays null until a pick succeeds, and while
     * it is null no avatar is sent.
     */
    private String photoPath=null;

    String photoName=null;
	private ListView photoListView;
	private TextView noimagView;

    private TextView nickTv;

    /**
     * Supplies verify, username, password and repassword for the request; set from the intent in
     * onCreate.
     */
    private RegisterInfo registerInfo;
    private String provinceId;
    private String cityId;
    /**
     * Region ids and names are written by the dialog listeners through the setters below; the
     * district ones start as an empty string rather than null.
     */
    private String districtId = "";
    private String provinceName;
    private String cityName;
    private String districtName = "";

    /**
     * Filled while the region dialog is in use; provinces is reloaded on each open, and its
     * indexes match the spinner rows because extractNames keeps the order.
     */
    public List<CityInfo> provinces=null;
    public List<CityInfo> cities =null;
    public List<CityInfo> districts = null;

    Spinner provinceSpinner=null;
    public Spinner citySpinner = null;
    public Spinner districtSpinner = null;

    /**
     * These three are the region values actually sent; if never set, province and city go out as
     * null and district as an empty string.
     */
    private String province = null;
    private String city = null;
    private String district = "";

    /**
     * Read and written only through the static pending accessors used by the dialog listeners.
     */
    private String pendingProvince;
    private String pendingCity;
    private String pendingDistrict = "";

    /**
     * Constructed with this during field initialization, which runs before onCreate.
     */
    BitmapSaver imageSaver = new BitmapSaver(this);

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perfect_information);
        presenter = new DistrictDao(this);
        // Precondition: the starting intent carries a RegisterInfo under the key "zhuce"; the
        // register click reads its credentials from this field.
        registerInfo=(RegisterInfo) getIntent().getSerializableExtra("zhuce");
		initViews();
    }
    /**初始化程序*/
    private void initViews(){
    	backImg = (ImageView) findViewById(R.id.perfectinformation_back);
    	backImg.setOnClickListener(this);
    	registerBut=(Button) findViewById(R.id.but_register_completed);
    	registerBut.setOnClickListener(this);

        headRlay = (RelativeLayout) findViewById(R.id.rl_userhead);
        headImg  = (ImageView) findViewById(R.id.img_activity_information_touxiang);

        nicknameRlay = (RelativeLayout)findViewById(R.id.rl_nickname);
        nickTv = (TextView) findViewById(R.id.tv_activity_information_nicheng);

        ageRlay = (RelativeLayout)findViewById(R.id.rl_userage);
        ageTv  = (TextView) findViewById(R.id.tv_activity_information_nianling);

        roleRlay = (RelativeLayout)findViewById(R.id.rl_role);
        roleTv = (TextView) findViewById(R.id.tv_activity_information_juese);

        heightRlay = (RelativeLayout)findViewById(R.id.rl_userheight);
        heightTv = (TextView) findViewById(R.id.tv_activity_information_shengao);

        weightRlay = (RelativeLayout)findViewById(R.id.rl_userweight);
        weightTv = (TextView) findViewById(R.id.tv_activity_information_tizhong);

        bodyRlay = (RelativeLayout)findViewById(R.id.rl_userbody);
        bodyTv = (TextView) findViewById(R.id.tv_activity_information_shenxing);

        regionRlay = (RelativeLayout)findViewById(R.id.rl_region);
        regionTv = (TextView)findViewById(R.id.tv_activity_information_diqu);


        // The avatar dialog is built once here, so a click on the head row only has to show it.
        initImageDialog();

        // Every row routes to onClick, which dispatches on the view id.
        headRlay.setOnClickListener(this);
        nicknameRlay.setOnClickListener(this);
        ageRlay.setOnClickListener(this);
        roleRlay.setOnClickListener(this);
        heightRlay.setOnClickListener(this);
        weightRlay.setOnClickListener(this);
        bodyRlay.setOnClickListener(this);
        regionRlay.setOnClickListener(this);
    }
    /**点击*/
	@Override
	public void onClick(View v) {
    	switch (v.getId()){
    	case R.id.perfectinformation_back:
            finish();  //返回
            break;

        case R.id.rl_userhead:
            //点击头像
            imageDialogBuilder.show();
            break;
        case R.id.rl_nickname:
            //点击昵称
            String name="昵称";
            showInputDialog(name);
            break;
        case R.id.rl_userage: {
            //点击年龄
            String age="年龄";
            showLabeledInputDialog(age,"岁");
            break;
        }
        case R.id.rl_role:
            //点击角色
            String[] roleItems = new String[]{"攻","受","兼"};
            String roleTitle="角色";

            showChoiceDialog(roleItems,roleTitle);

            break;
        case R.id.rl_userheight: {
            //点击身高
            String height="身高";
            showLabeledInputDialog(height,"CM");

            break;
        }
        case R.id.rl_userweight: {
            //点击体重
            String weight="体重";
            showLabeledInputDialog(weight,"KG");

            break;
        }
        case R.id.rl_userbody: {
            //点击身型
            String body="身型";
            showChoiceDialog(new String[]{"熊壮", "狒狒", "肌肉", "普通","偏瘦 "},body);
            break;
        }
        case R.id.rl_region:
            //点击地区
            showRegionDialog();
            break;
        case R.id.but_register_completed:
            //点击完成注册
            String nickname=nickTv.getText().toString();
            String age=ageTv.getText().toString();
            String role=roleTv.getText().toString();
            String height=heightTv.getText().toString();
            String weight=weightTv.getText().toString();
            String body=bodyTv.getText().toString();
            // Only these six fields are required; region and avatar are optional. For example, an
            // empty weight view shows the toast and sends nothing.
            if (!nickname.isEmpty() && !age.isEmpty() && !role.isEmpty() && !height.isEmpty() && !body.isEmpty() &&!weight.isEmpty()) {
                String url = AppConfig.apiBaseUrl;
                String interfaceName = "User";
                String apiName = "register";


                Map<String,Object> params = new HashMap<String,Object>();
                params.put("verify", registerInfo.getVerify());
                params.put("username", registerInfo.getUsername());
                params.put("password",registerInfo.getPassword());
                params.put("repassword", registerInfo.getRepassword());
                params.put("nickname", nickname);
                params.put("age", age);
                params.put("gs_type", role);
                params.put("height", height);
                params.put("weight", weight);
                params.put("shape", body);
                // The region is taken from province, city and district, not from the id, name or
                // pending fields.
                params.put("province", province);
                params.put("city", city);
                params.put("district", district);
                // A non-null static phone value on LoginActivity switches the request into binding
                // mode, adding openid, type "bind" and the login type.
                if (LoginActivity.registerPhone!=null){
                    params.put("openid", LoginActivity.registerPhone);
                    params.put("type", "bind");
                    params.put("bind_type", LoginActivity.loginType);

                }
                // The avatar is added as a File object rather than as text, and only after a pick
                // has saved one.
                if (photoPath != null) {
                    params.put("avatar", new File(photoPath));
                }


                // The task is handed this activity, which implements HttpCallback; each click
                // builds a new task, so each click sends a separate request.
                HttpPostTask regTask = new HttpPostTask(this);
                HttpRequestData regData = new HttpRequestData();
                regData.setModule(url);
                regData.setApiName(apiName);
                regData.setInterfaceName(interfaceName);
                regData.setParams(params);
                regTask.execute(regData);
            }else {
                Toast.makeText(this, "请将数据填写完整！", Toast.LENGTH_LONG).show();
            }
        }
	}


    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent intent){
        // Any result other than RESULT_OK, including a cancelled pick, only shows the failure
        // toast and leaves photoPath as it was.
        if (resultCode == RESULT_OK) {
            // Request 1 expects a bitmap in the "data" extra, request 2 a content Uri. Both save a
            // scaled copy under "draranix" in external storage with a millisecond timestamp name,
            // so each pick writes a new file.
            if (requestCode == 1) {
                String path = Environment.getExternalStorageDirectory() + "/draranix";
                photoName = System.currentTimeMillis() +".jpg";
                Bundle bundle1 = intent.getExtras();
                Bitmap bitmap1 = (Bitmap) bundle1.getParcelable("data");
                // The rounded bitmap is used only for display; the file saved for upload is the
                // scaled, unrounded one.
                Bitmap roundBitmap = CircleBitmapUtils.toRoundBitmap(bitmap1);
                headImg.setImageBitmap(roundBitmap);
                File file2=imageSaver.saveBitmap(path, photoName, CommonUtils.scaleBitmap(bitmap1));
                photoPath = file2.getPath();
            }
            if(requestCode == 2) {
                ContentResolver resolver = getContentResolver();
                Uri originalUri = intent.getData();
                try {
                    String path = Environment.getExternalStorageDirectory() + "/draranix";
                    photoName = System.currentTimeMillis() +".jpg";
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                    File file3=imageSaver.saveBitmap(path, photoName, CommonUtils.scaleBitmap(bitmap));
                    Bitmap roundBitmap = CircleBitmapUtils.toRoundBitmap(bitmap);
                    headImg.setImageBitmap(roundBitmap);
                    photoPath = file3.getPath();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // resultCode is RESULT_OK inside this branch, so the first test always holds, and
            // super is called only when an intent came back.
            if (resultCode != Activity.RESULT_CANCELED && intent != null ){
                super.onActivityResult(requestCode, resultCode, intent);
            }
        } else {
            Toast.makeText(this,"获取资源失败！",Toast.LENGTH_SHORT).show();
        }
    }
    /**图片的对话框*/
	private void initImageDialog() {
		 // 第一步：生成自定义的View，获取各个组件
	        View view = View.inflate(this, R.layout.imag_dialog_item, null);
	        photoListView = (ListView) view.findViewById(R.id.dialog_select);
	        noimagView =  (TextView) view.findViewById(R.id.tv_noselect);
	        // 第二步：对listView进行数据处理，
	        String[] menus=new String[]{"从手机相册中选择","拍照"};
	        // The order of menus fixes the positions the item-click listener receives: 0 for the
	        // album entry and 1 for the camera entry.
	        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.dialog_imagselect_text,menus);
	        photoListView.setAdapter(adapter);
	        photoListView.setOnItemClickListener(new PhotoSourceItemClickListener(this));
	        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(view);
	        noimagView.setOnClickListener(new PerfectInfoPhotoCancelListener(this));
	        imageDialogBuilder=builder.create();
	        // Setting the window gravity after create places the dialog at the bottom of the
	        // screen whenever it is shown.
	        imageDialogBuilder.getWindow().setGravity(Gravity.BOTTOM);
	}
	/**选择地区对话框*/
	private void showRegionDialog() {
		 View view = LayoutInflater.from(this).inflate(R.layout.space_select, null);
         provinceSpinner = (Spinner)view.findViewById(R.id.sp_province);
        provinceSpinner.setPrompt("请选择省");

        // Each open queries the source again with "0" as the argument and uses the returned list
        // as the provinces.
        provinces = presenter.getDistricts(this,"0");

        ArrayAdapter<String> provincesAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, extractNames(provinces));

        provinceSpinner.setAdapter(provincesAdapter);


        // The listener gets the inflated view along with the activity; the city and district
        // spinners in that view are not looked up here.
        provinceSpinner.setOnItemSelectedListener(new CitySpinnerSelectedListener(this, view));

        TextView okRlay = (TextView) view.findViewById(R.id.sp_ok);
        TextView sxRlay = (TextView) view.findViewById(R.id.sp_cancle);
        // Both listeners hold the activity, so they can reach this dialog through getRegionDialog.
        okRlay.setOnClickListener(new InfoSubmitClickListener(this));
        sxRlay.setOnClickListener(new DismissClickListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(view);
        regionDialogBuilder=builder.create();
        regionDialogBuilder.show();
	}

    /**
     * Maps each CityInfo to its name in the same order, so spinner row i names element i; an empty
     * list gives an empty list, and an element of another type throws ClassCastException.
     */
    private List extractNames(List provinces) {
        List names = new ArrayList();

        for(int i=0;i<provinces.size();i++){
            CityInfo provinceInfo = (CityInfo) provinces.get(i);
            names.add(provinceInfo.getName());
        }
        return names;
    }




    /**通过服务得到的数据*/
    @Override
    public void onHttpResult(HttpResult res) {
        // Only codes 200, 202 and 204 are handled; any other code is ignored without a message.
        if (res.getCode() == 200) {
            String result=res.getBody();
            try {
                // getString throws JSONException when flag or message is missing, and that case is
                // only printed, so the user sees nothing.
                JSONObject jo = new JSONObject(result);
                String flag=jo.getString("flag");
                String message=jo.getString("message");
                // Only the flag "success" counts as registered; any other flag shows the server's
                // message and keeps the form open for another try.
                if (flag.equals("success")){
                    Toast.makeText(this, "注册成功，请登录！", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(PerfectInformationActivity.this,LoginActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so going back from the login screen does not
                    // return to the filled form.
                    finish();
                }else {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (res.getCode() == 202) {
            Toast.makeText(this, "网络连接超时！", Toast.LENGTH_SHORT).show();
        } else if (res.getCode() == 204) {
            Toast.makeText(this, "网络访问被拒绝！", Toast.LENGTH_SHORT).show();
        }
    }



    /**输入对话框*/
    public void showInputDialog(final String str) {
        /**@setView 装入一个EditView @ */
        LayoutInflater inflater=LayoutInflater.from(this);
        View view=inflater.inflate(R.layout.edittexts, null);
        final EditText editText=(EditText) view.findViewById(R.id.ed_builder);

        // The label serves both as the title suffix and as a value handed to the confirm listener,
        // together with the edit text it reads.
        AlertDialog.Builder inputDialog =new AlertDialog.Builder(this);
        inputDialog.setTitle("请输入"+str).setView(view)
                .setPositiveButton("确定",new PerfectInfoNicknameListener(this,str,editText))
                .show();
    }
    /**输入对话框*/
    public void showLabeledInputDialog(final String str, final String godie) {
        /**@setView 装入一个EditView @ */
        LayoutInflater inflater=LayoutInflater.from(this);
        View view=inflater.inflate(R.layout.builder, null);
        final EditText editText=(EditText) view.findViewById(R.id.ed_builder_edittext);
        TextView degreeText = (TextView) view.findViewById(R.id.tv_builder_name);

        // godie is shown beside the edit text and also handed to the listener, so a unit such as
        // "CM" for height reaches it along with the label.
        degreeText.setText(godie);
        AlertDialog.Builder inputDialog =new AlertDialog.Builder(this);
        inputDialog.setTitle("请输入" + str).setView(view)
                .setPositiveButton("确定",new PerfectInfoMeasureListener(this, str, editText, godie))
                .show();

    }
    /**选择对话框*/
    public void showChoiceDialog(final String[] roles,final String str){
        final AlertDialog.Builder inputDialog =new AlertDialog.Builder(this);
        inputDialog.setTitle(str);
        // setItems closes the dialog on a tap; the listener gets the title and the array so it can
        // turn the tapped index into a label.
        inputDialog.setItems(roles,new PerfectInfoChoiceListener(this, str, roles));
        inputDialog.show();
    }

    /** 供对话框监听器访问的方法 */
    public static TextView getRoleTv(PerfectInformationActivity activity) {
        // These static accessors let listener classes in another package read and write this
        // activity's private views and region strings; each takes the activity instance
        // explicitly.
        return activity.roleTv;
    }

    public static List extractNames(PerfectInformationActivity activity, List list) {
        // Delegates to the private extractNames, giving listener classes the same order-preserving
        // name list.
        return activity.extractNames(list);
    }

    public static void setProvinceId(PerfectInformationActivity activity, String value) {
        activity.provinceId = value;
    }

    public static TextView getBodyTv(PerfectInformationActivity activity) {
        return activity.bodyTv;
    }

    public static void setProvinceName(PerfectInformationActivity activity, String value) {
        activity.provinceName = value;
    }

    public static TextView getNickTv(PerfectInformationActivity activity) {
        return activity.nickTv;
    }

    public static void setCityId(PerfectInformationActivity activity, String value) {
        activity.cityId = value;
    }

    public static TextView getHeightTv(PerfectInformationActivity activity) {
        return activity.heightTv;
    }

    public static void setCityName(PerfectInformationActivity activity, String value) {
        activity.cityName = value;
    }

    public static TextView getWeightTv(PerfectInformationActivity activity) {
        return activity.weightTv;
    }

    public static void setDistrictId(PerfectInformationActivity activity, String value) {
        activity.districtId = value;
    }

    public static TextView getAgeTv(PerfectInformationActivity activity) {
        return activity.ageTv;
    }

    public static void setDistrictName(PerfectInformationActivity activity, String value) {
        activity.districtName = value;
    }

    public static String getProvinceId(PerfectInformationActivity activity) {
        return activity.provinceId;
    }

    public static void setProvince(PerfectInformationActivity activity, String value) {
        activity.province = value;
    }

    public static String getCityId(PerfectInformationActivity activity) {
        return activity.cityId;
    }

    public static void setCity(PerfectInformationActivity activity, String value) {
        activity.city = value;
    }

    public static String getDistrictId(PerfectInformationActivity activity) {
        return activity.districtId;
    }

    public static void setDistrict(PerfectInformationActivity activity, String value) {
        activity.district = value;
    }

    public static String getProvinceName(PerfectInformationActivity activity) {
        return activity.provinceName;
    }

    public static void setPendingProvince(PerfectInformationActivity activity, String value) {
        activity.pendingProvince = value;
    }

    public static String getCityName(PerfectInformationActivity activity) {
        return activity.cityName;
    }

    public static void setPendingCity(PerfectInformationActivity activity, String value) {
        activity.pendingCity = value;
    }

    public static String getDistrictName(PerfectInformationActivity activity) {
        return activity.districtName;
    }

    public static void setPendingDistrict(PerfectInformationActivity activity, String value) {
        activity.pendingDistrict = value;
    }

    public static TextView getRegionTv(PerfectInformationActivity activity) {
        return activity.regionTv;
    }

    public static String getPendingProvince(PerfectInformationActivity activity) {
        return activity.pendingProvince;
    }

    public static String getPendingCity(PerfectInformationActivity activity) {
        return activity.pendingCity;
    }

    public static String getPendingDistrict(PerfectInformationActivity activity) {
        return activity.pendingDistrict;
    }

    public static AlertDialog getRegionDialog(PerfectInformationActivity activity) {
        // Returns the region dialog created last, or null before the first showRegionDialog call.
        return activity.regionDialogBuilder;
    }

    public static AlertDialog getImageDialog(PerfectInformationActivity activity) {
        // Set in initViews, so it is non-null once onCreate has run.
        return activity.imageDialogBuilder;
    }
}
