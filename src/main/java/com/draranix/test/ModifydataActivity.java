/*
 * Lets the signed-in user view and edit their profile. onCreate loads the stored user through
 * UserDao and an optional tag list from the launching Intent, then initViews copies each field
 * into a row's TextView. Tapping a row opens a dialog (fixed choices, free text, number with a
 * unit, hobby, or province spinners) or another activity, and helper listeners write the results
 * back through the static accessors at the bottom. The confirm button reads the displayed texts,
 * the stored region ids and any newly picked avatar file into one "editInfo" POST. onHttpResult
 * treats the reply by the requestType field, so each request must set it before it runs.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageSourceClickListener;
import unnamed.ModifyConnectCallback;
import unnamed.UpdateUserCallback;
import unnamed.NavigateToDataTask;
import unnamed.SaveCancelClickListener;
import unnamed.ProvinceSelectedListener;
import unnamed.SaveProfileClickListener;
import unnamed.CancelClickListener;
import unnamed.FieldTextDialogListener;
import unnamed.TextDialogListener;
import unnamed.BodyInfoDialogListener;
import unnamed.OptionDialogListener;
import unnamed.CircleBitmapUtils;
import unnamed.HttpRequestData;
import unnamed.HttpResult;
import unnamed.HttpPostTask;
import unnamed.HttpCallback;
import unnamed.DistrictDao;
import unnamed.UserDao;
import unnamed.BitmapSaver;
import unnamed.UserJsonParser;
import unnamed.CommonUtils;
import unnamed.Tag;
import unnamed.CityInfo;
import unnamed.AppConfig;
import unnamed.UserInfo2;

public class ModifydataActivity extends Activity implements OnClickListener,ImageLoadingListener, HttpCallback{
	
	/**
	 * Profile rows. Each one gets this activity as its click listener, and onClick tells them
	 * apart by view id.
	 */
	private RelativeLayout roleLayout,nicknameLayout,ageLayout,heightLayout,weightLayout,introLayout,
						   bodyTypeLayout,seekingLayout,hobbyLayout,zodiacLayout,bloodTypeLayout,
						   professionLayout,statusLayout,signatureLayout,regionLayout,avatarLayout,tagLayout;
	
	private ImageView avatarView,backButton;
	/**
	 * Rows that show current values. They are also what the confirm button reads back, so whatever
	 * a dialog writes into one of them is what gets sent.
	 */
	private TextView nicknameText,roleText,ageText,heightText,weightText,introText,bodyTypeText,
				     seekingText,hobbyText,zodiacText,bloodTypeText,professionText,statusText,
				     signatureText,confirmButton,tagText,regionText;
	
	/**
	 * Built once in initPhotoDialog and shown from the avatar row. It is anchored to the bottom of
	 * the screen.
	 */
	private AlertDialog photoDialog;//相片选择对话框

	private ListView photoListView;  
	private TextView cancelText;  

	/**
	 * Created with the activity, so tasks posted by postRefresh run on the thread that built it.
	 */
	private Handler handler = new Handler(); 
	
	/**
	 * Stays null until the confirm button is first tapped.
	 */
	private ProgressDialog progressDialog = null;
	
	/**
	 * Tag list from the Intent extra "biaoqians", or null when the extra is absent. When it is
	 * non-null it takes priority over the labels stored on the user.
	 */
	private List tags;
	
	private AlertDialog regionDialog;
	/**
	 * Region selection state. The region dialog's listeners fill it through the static setters.
	 */
	private String provinceName,cityId,provinceId;
	
	/**
	 * districtName starts out empty rather than null, so readers can use it before any dialog sets
	 * it.
	 */
	private String districtName="",cityName,districtId="0";
	/**
	 * Selects how onHttpResult treats a successful reply: 0 for the profile save and 1 for the
	 * Rong token fetch. Only one field exists, so a reply is read by whatever value it holds when
	 * the reply arrives.
	 */
	private int requestType=0;
	
	File imageFile=null;
	String imageFileName=null,imagePath=null,imageUrl=null,imageDir=null;
	/**
	 * Writes bitmaps to disk. getPath on the object returned by saveBitmap gives the saved
	 * location.
	 */
	BitmapSaver imageSaver=new BitmapSaver(ModifydataActivity.this);

	/**
	 * Loaded in onCreate. initViews reads it without a null check, so a stored user must exist
	 * when the screen opens.
	 */
	public UserInfo2 currentUser=null;
	public UserDao userManager;
	
	/**
	 * provinces is loaded each time the region dialog opens. cities and districts are not set in
	 * this class, but they are public.
	 */
	public List provinces=null;
	public List cities=null;
	public List districts=null;
	
	/**
	 * getDistricts(this, parentId) returns CityInfo entries, and a parent id of "0" gives the
	 * province list.
	 */
	public DistrictDao regionRepository;

	/**
	 * Reassigned every time showRegionDialog inflates a fresh view.
	 */
	Spinner provinceSpinner=null;
	public Spinner citySpinner=null;
	public Spinner districtSpinner=null;

	@Override  
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifydata);
		
		// The DAOs and the tag extra must be ready before initViews, which reads from them.
		regionRepository=new DistrictDao(ModifydataActivity.this);
		
		Intent intent=getIntent();
		
		userManager = new UserDao(this);
		currentUser=userManager.getUserInfo();
		
		// Unchecked cast of the serializable extra. The result is null when the launching Intent
		// did not supply it.
		tags=(List)intent.getSerializableExtra("biaoqians");


		initViews(); 
	}  

	private void initViews() {
		roleLayout=(RelativeLayout)findViewById(R.id.rl_juese);
		nicknameLayout=(RelativeLayout)findViewById(R.id.rl_nicheng);
		ageLayout=(RelativeLayout)findViewById(R.id.rl_age);
		heightLayout=(RelativeLayout)findViewById(R.id.rl_shengao);
		weightLayout=(RelativeLayout)findViewById(R.id.rl_tizhong);
		bodyTypeLayout=(RelativeLayout)findViewById(R.id.rl_shenxing);
		seekingLayout=(RelativeLayout)findViewById(R.id.rl_xiangzhao);
		hobbyLayout=(RelativeLayout)findViewById(R.id.rl_xingquaihao);
		zodiacLayout=(RelativeLayout)findViewById(R.id.rl_xingzuo);
		bloodTypeLayout=(RelativeLayout)findViewById(R.id.rl_xuexing);
		professionLayout=(RelativeLayout)findViewById(R.id.rl_zhiye);
		statusLayout=(RelativeLayout)findViewById(R.id.rl_zhuangtai);
		introLayout=(RelativeLayout)findViewById(R.id.rl_gerenshuoming);
		regionLayout=(RelativeLayout)findViewById(R.id.rl_diqu);

		roleLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		ageLayout.setOnClickListener(this);
		heightLayout.setOnClickListener(this);
		weightLayout.setOnClickListener(this);
		bodyTypeLayout.setOnClickListener(this);
		seekingLayout.setOnClickListener(this);
		hobbyLayout.setOnClickListener(this);
		zodiacLayout.setOnClickListener(this);
		bloodTypeLayout.setOnClickListener(this);
		professionLayout.setOnClickListener(this);
		statusLayout.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		regionLayout.setOnClickListener(this);

		backButton=(ImageView)findViewById(R.id.img_modifydata_return);
		backButton.setOnClickListener(this);
		confirmButton=(TextView)findViewById(R.id.img_modifydata_queding);
		confirmButton.setOnClickListener(this);
		avatarLayout=(RelativeLayout)findViewById(R.id.rl_modifydata_touxiang);
		avatarLayout.setOnClickListener(this);
		avatarView=(ImageView)findViewById(R.id.img_modifydata_touxiang);
		
		//加载网络头像
		if (currentUser.getAvatar()==null||currentUser.getAvatar().isEmpty()) {
			// When there is no avatar URL, a bundled drawable is rounded and shown instead.
			Bitmap up = BitmapFactory.decodeResource(getResources(), com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall); 
			avatarView.setImageBitmap(CircleBitmapUtils.toRoundBitmap(up));
		}else {
			// Loads asynchronously. The image is rounded in onLoadingComplete, not here.
			ImageLoader.getInstance().displayImage(currentUser.getAvatar(), avatarView, null,
					this);
		}
		

		
		nicknameText=(TextView)findViewById(R.id.tv_modifydata_nicheng);
		nicknameText.setText(currentUser.getNickname());
		signatureLayout=(RelativeLayout)findViewById(R.id.rl_modifydata_gerenqianming);
		signatureLayout.setOnClickListener(this);
		signatureText=(TextView)findViewById(R.id.tv_modifydata_gerenqianming);
		signatureText.setText(currentUser.getSignature());
		//用户信息数据写入组件
		roleText=(TextView)findViewById(R.id.tv_modifydata_juese);
		roleText.setText(currentUser.getRole());

		ageText=(TextView)findViewById(R.id.tv_modifydata_age);
		ageText.setText(currentUser.getAge());

		heightText=(TextView)findViewById(R.id.tv_modifydata_shengao);
		heightText.setText(currentUser.getHeight());

		weightText=(TextView)findViewById(R.id.tv_modifydata_tizhong);
		weightText.setText(currentUser.getWeight());

		bodyTypeText=(TextView)findViewById(R.id.tv_modifydata_shenxing);
		bodyTypeText.setText(currentUser.getShape());
		
		regionText=(TextView)findViewById(R.id.tv_modifydata_diqu);
		// Joins province, city and district with single spaces, e.g. "A B C". A null part appears
		// as the text "null" because of String.valueOf and StringBuilder.append.
		String region = new StringBuilder(String.valueOf(currentUser.getProvinceName())).append(" ").append(currentUser.getCityName()).append(" ").append(currentUser.getDistrictName()).toString();
		regionText.setText(region);
		
		bloodTypeText=(TextView)findViewById(R.id.tv_modifydata_xuexing);
		bloodTypeText.setText(currentUser.getBloodType());

		zodiacText=(TextView)findViewById(R.id.tv_modifydata_xingzuo);
		zodiacText.setText(currentUser.getConstellation());

		statusText=(TextView)findViewById(R.id.tv_modifydata_zhuangtai);
		statusText.setText(currentUser.getLoveStatus());

		seekingText=(TextView)findViewById(R.id.tv_modifydata_xiangzhao);
		seekingText.setText(currentUser.getExpectancy());

		professionText=(TextView)findViewById(R.id.tv_modifydata_zhiye);
		professionText.setText(currentUser.getProfession());

		hobbyText=(TextView)findViewById(R.id.tv_modifydata_xingquaihao);
		hobbyText.setText(currentUser.getHobby());

		introText=(TextView)findViewById(R.id.tv_modifydata_gerenshuoming);
		introText.setText(currentUser.getExplain());
		
		//个人标签
		tagLayout = (RelativeLayout) findViewById(R.id.rl_modifydata_gerenbiaoqian);
		tagText = (TextView) findViewById(R.id.tv_modifydata_gerenbiaoqian);
		tagLayout.setOnClickListener(this);
		
		UserJsonParser userParser=new UserJsonParser();
		// Stored labels, parsed from the user's label string into Tag objects.
		List labels=userParser.parseTagList(currentUser.getLabel());
		
		// Tags from the Intent win over stored labels. If the Intent gave a non-null but empty
		// list, realTags stays empty, tagTex stays "", and the row's text is left as it was.
		if (labels.size()==0&&tags==null) {
			tagText.setText("");
		}else {
			List realTags = new ArrayList(); 
			if (tags!=null) {
				realTags.addAll(tags);
			}else {
				if (labels.size()>0&&tags==null) {
					realTags.addAll(labels);
				}
			}
			String tagTex = "";
			for (int i = 0; i < realTags.size(); i++) {
				tagTex += ((Tag) realTags.get(i)).getName() + ",";
			}
			// Removes the trailing comma, e.g. tags "x","y" build "x,y," and the text becomes
			// "x,y".
			if (tagTex!=null&&!tagTex.isEmpty()) {
				int lastIndex = tagTex.lastIndexOf(',');
				tagText.setText(tagTex.substring(0, lastIndex));
			}
		}

		// The photo dialog is built once, when the views are set up, and reused.
		initPhotoDialog();
	}

	private void initPhotoDialog() {  
		LayoutInflater inflater=LayoutInflater.from(this);
		View dialogView=inflater.inflate(R.layout.imag_dialog_item, null);

		photoListView = (ListView) dialogView.findViewById(R.id.dialog_select); 
		cancelText=(TextView)dialogView.findViewById(R.id.tv_noselect);

		// The option order here is the item order that ImageSourceClickListener receives clicks
		// for.
		String[] lists = {"从手机相册中选择","拍照"};
		ArrayAdapter<String> listsAdapter = new ArrayAdapter<String>(this, R.layout.dialog_imagselect_text, lists);
		photoListView.setAdapter(listsAdapter);
		photoListView.setOnItemClickListener(new ImageSourceClickListener(this));  

		AlertDialog.Builder build=new Builder(ModifydataActivity.this).setView(dialogView);
		cancelText.setOnClickListener(new SaveCancelClickListener(this));
		photoDialog=build.create();
		// getWindow is called after create, which makes the dialog slide up from the bottom.
		photoDialog.getWindow().setGravity(Gravity.BOTTOM);
	}


	//从手机相册选择或拍照获取图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. Any other result, including the user backing out, shows the
		// failure toast.
		if (resultCode==Activity.RESULT_OK) {
			// Request code 1 reads the bitmap from the "data" extra of the result Intent.
			if (requestCode==1) {//拍照
				imageDir=Environment.getExternalStorageDirectory()+"/draranix";
				imageFileName=System.currentTimeMillis()+".jpg";
				Bitmap photoBitmap=(Bitmap)data.getExtras().getParcelable("data");
				Bitmap up = CircleBitmapUtils.toRoundBitmap(photoBitmap);
				// The rounded bitmap is shown on screen, while the unrounded scaled bitmap is what
				// gets saved.
				avatarView.setImageBitmap(up);
				// A scaled copy is saved under the external storage directory, in the folder
				// "draranix", with a millisecond timestamp as the file name. The rounded version
				// is only used for display.
				imagePath=imageSaver.saveBitmap(imageDir, imageFileName, CommonUtils.scaleBitmap(photoBitmap))
						.getPath();
				imageUrl="file://"+imagePath;
				currentUser.setAvatar(imageUrl);
				userManager.updateUser(currentUser);
			}
			// Request code 2 decodes the picked content Uri through MediaStore. Any exception
			// while decoding or saving shows the failure toast and leaves imagePath as it was.
			if (requestCode==2) {//调用相册
				ContentResolver resolver=getContentResolver();
				Uri selectPhotoUri=data.getData();
				try {
					String dir=Environment.getExternalStorageDirectory()+"/draranix";
					imageFileName=System.currentTimeMillis()+".jpg";
					Bitmap cameraBitmap=MediaStore.Images.Media.getBitmap(resolver, selectPhotoUri);
					Bitmap up = CircleBitmapUtils.toRoundBitmap(cameraBitmap);
					avatarView.setImageBitmap(up);
					imagePath=imageSaver.saveBitmap(dir, imageFileName, CommonUtils.scaleBitmap(cameraBitmap))
							.getPath();
					imageUrl="file://"+imagePath;
					currentUser.setAvatar(imageUrl);
					userManager.updateUser(currentUser);
				}catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "获取资源失败！", Toast.LENGTH_SHORT).show();
				}
			}
			if (resultCode==RESULT_CANCELED) return;
			if (data==null) return;
			// super is called only after the request code has been handled and only when data is
			// non-null.
			super.onActivityResult(requestCode, resultCode, data);
		}else {
			Toast.makeText(this, "获取资源失败！", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	/**
	 * Maps CityInfo entries to their names in the same order, so spinner position i matches list
	 * index i. An empty list gives an empty list.
	 */
	private List collectNames(List regionList){
		List nameList = new ArrayList();
		for (int i = 0; i < regionList.size(); i++) {
			CityInfo district = (CityInfo) regionList.get(i);
			nameList.add(district.getName());
		}
		return nameList;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.img_modifydata_return:
			// Back asks the server for the user's record through loadUserInfo rather than closing
			// the screen here.
			loadUserInfo();
			break;
		case R.id.img_modifydata_queding://提交修改
			// Every profile field is read from its TextView, so values set by the dialogs are
			// included.
			String role=roleText.getText().toString();
			String age=ageText.getText().toString();
			String height=heightText.getText().toString();
			String weight=weightText.getText().toString();
			String bodyType=bodyTypeText.getText().toString();

			String bloodType=bloodTypeText.getText().toString();
			String zodiac=zodiacText.getText().toString();
			String status=statusText.getText().toString();
			String signature=signatureText.getText().toString();
			String seeking=seekingText.getText().toString();
			String profession=professionText.getText().toString();
			String hobby=hobbyText.getText().toString();
			String nickname=nicknameText.getText().toString();
			String label=tagText.getText().toString();
			String intr=introText.getText().toString();

			String baseUrl=AppConfig.apiBaseUrl;

			Map params=new HashMap();
			params.put("uid", currentUser.getUid());
			params.put("nickname",nickname);
			params.put("gs_type", role);
			params.put("age", age);
			params.put("height", height);
			params.put("weight", weight);			
			params.put("shape", bodyType);
			params.put("explain", intr);
			params.put("blood_type",bloodType);
			params.put("constellation", zodiac);
			params.put("love_status", status);
			params.put("expectancy", seeking);			
			params.put("profession", profession);
			params.put("signature", signature);
			params.put("hobby", hobby);
			params.put("label", label);
			// Region is sent as the ids stored on currentUser, not the text of regionText.
			params.put("province", currentUser.getProvince());
			params.put("city", currentUser.getCity());
			params.put("district", currentUser.getDistrict());
			// The avatar is attached only when a photo was picked on this screen.
			if (imagePath!=null) {
				params.put("avatar", new File(imagePath));//头像作参数
			}			

			// The task is built with the user's access key and secret, and reports back to
			// onHttpResult.
			HttpPostTask postTask=new HttpPostTask(currentUser.getAccessKey(), currentUser.getAccessSecret(), this);
			HttpRequestData requestData=new HttpRequestData();
			requestData.setUrl(baseUrl);
			requestData.setAction("editInfo");
			requestData.setModule("User");
			requestData.setParams(params);

			// Indeterminate progress dialog. The user can dismiss it by touching outside it.
			progressDialog=ProgressDialog.show(ModifydataActivity.this, null, "资料编辑中...", true);  
			progressDialog.setCanceledOnTouchOutside(true);
			
			// Set before execute so that a successful reply is handled as a profile save.
			requestType=0;
			
			postTask.execute(requestData);


			break;
		case R.id.rl_modifydata_touxiang:
			photoDialog.show();
			break;
		case R.id.rl_nicheng://昵称修改			
			showTextInputDialog("昵称");
			break;
		case R.id.rl_modifydata_gerenqianming://签名修改
			// Signature and personal description share SignatureActivity and differ only by the
			// "type" extra. This screen then finishes, so edits that were only shown in its
			// TextViews and not submitted are dropped.
			intent=new Intent(ModifydataActivity.this,SignatureActivity.class);
			intent.putExtra("type", "个性签名");
			startActivity(intent);
			finish();
			break;
		case R.id.rl_juese://角色修改
			// Role and seeking use the same three options. The title passed is the only thing that
			// tells them apart.
			showChoiceDialog(new String[]{"攻","受","兼"},"角色");
			break;
		case R.id.rl_age://年龄修改
			// Number dialogs show the unit next to the input, e.g. "CM" for height.
			showBuilderDialog("年龄","岁");
			break;
		case R.id.rl_shengao://身高修改		
			showBuilderDialog("身高","CM");
			break;
		case R.id.rl_tizhong://体重修改			
			showBuilderDialog("体重","KG");
			break;
		case R.id.rl_shenxing://身型修改
			showChoiceDialog(new String[]{"熊壮","狒狒","肌肉","普通","偏瘦 "},"身型");
			break;
		case R.id.rl_diqu:
			showRegionDialog();
			break;
		case R.id.rl_xuexing://血型修改
			showChoiceDialog(new String[]{"A","B","AB","O"},"血型");
			break;
		case R.id.rl_xingzuo://星座修改
			showChoiceDialog(new String[]{"白羊座","金牛座","双子座","巨蟹座","狮子座 ","处女座",
					"天枰座","天蝎座","射手座","摩羯座","水瓶座","双鱼座"},"星座");
			break;
		case R.id.rl_zhuangtai://状态修改
			showChoiceDialog(new String[]{"单身","恋爱","已婚"},"状态");
			break;
		case R.id.rl_xiangzhao://想找修改
			showChoiceDialog(new String[]{"攻","受","兼"},"想找");
			break;
		case R.id.rl_zhiye://职业修改			
			showTextInputDialog("职业");
			break;
		case R.id.rl_xingquaihao://兴趣爱好修改
			showHobbyDialog();
			break;
		case R.id.rl_gerenshuoming://个人说明修改
			intent=new Intent(ModifydataActivity.this,SignatureActivity.class);
			intent.putExtra("type", "个人说明");
			startActivity(intent);
			finish();
			break;
		case R.id.rl_modifydata_gerenbiaoqian://个性标签		
			// Opening the tag editor also finishes this screen, just like the signature rows.
			intent=new Intent(ModifydataActivity.this,BiaoQianActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	/**
	 * title is used both in the prompt and by FieldTextDialogListener to pick the target field.
	 */
	public void showTextInputDialog(String title) {
		LayoutInflater myFactory = LayoutInflater.from(ModifydataActivity.this);// 将布局文件转化成View控件
		View myView = myFactory.inflate(R.layout.edittexts, null);
		final EditText editText = (EditText) myView.findViewById(R.id.ed_builder);
		// The prompt is "请输入" followed by the title. The EditText goes to the listener, which
		// reads it when 确定 is pressed.
		new Builder(ModifydataActivity.this).setTitle("请输入"+title).setView(myView).setPositiveButton("确定",
				new FieldTextDialogListener(this, title, editText)).show();
	}


	/**
	 * Requests a Rong token for the given user, sending uid, nickname and avatar as userId, name
	 * and portraitUri.
	 */
	public void fetchRongToken(UserInfo2 currentUser) {
		// Set before execute so the reply's message is treated as the token.
		requestType=1;
		String url = AppConfig.apiBaseUrl;
		HttpPostTask postTask = new HttpPostTask(currentUser.getAccessKey(), currentUser.getAccessSecret(), this);
		HttpRequestData httpRequestData = new HttpRequestData();
		Map params = new HashMap();
		params.put("userId", currentUser.getUid());
		params.put("name", currentUser.getNickname());
		params.put("portraitUri", currentUser.getAvatar());
		httpRequestData.setUrl(url);
		httpRequestData.setAction("getToken");
		httpRequestData.setModule("Rong");
		httpRequestData.setParams(params);

		postTask.execute(httpRequestData);
		
		// The local user is saved as soon as the request is started, without waiting for the
		// reply.
		userManager.updateUser(currentUser);
	}


	@Override
	public void onHttpResult(HttpResult result) {
		// Only codes 200, 202 and 204 are handled. Any other code leaves the screen unchanged.
		if (result.getCode()==200) {
			String flag = null;
			JSONObject object;
			String resultStr=result.getBody();

			try {
				object = new JSONObject(resultStr);
				// The body must be JSON with "flag" and "message". If either is missing, getString
				// throws and the parse-failure branch runs.
				flag=object.getString("flag");
				String message=object.getString("message");

				if (flag.equals("success")) {
					
						// On success, request 0 re-fetches the user from the server. Request 1
						// stores message as the Rong token and connects RongIM with it.
						if (requestType==0) {
							loadUserInfo();
						}					
						if (requestType==1) {
							userManager.updateRongToken(message);
							RongIM.connect(message, new ModifyConnectCallback(this));
						}
				}else {
					// A non-success flag shows the server's message text to the user.
					progressDialog.dismiss();
					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (progressDialog!=null) {
					progressDialog.dismiss();
				}
				Toast.makeText(this,"数据解析失败！", Toast.LENGTH_SHORT).show();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (result.getCode()==202) {
			progressDialog.dismiss();
			Toast.makeText(this,"网络连接超时！", Toast.LENGTH_SHORT).show();
		}else if (result.getCode()==204) {
			progressDialog.dismiss();
			Toast.makeText(this,"网络访问被拒绝！", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Unlike the other text dialogs, this listener gets no title, only the EditText from the hobby
	 * layout.
	 */
	public void showHobbyDialog() {
		LayoutInflater myFactory = LayoutInflater.from(ModifydataActivity.this);
		View myView = myFactory.inflate(R.layout.xingquaihao, null);
		final EditText editText = (EditText) myView.findViewById(R.id.ed_builder_xingqu);
		new Builder(ModifydataActivity.this).setTitle("请输入兴趣爱好").setView(myView).setPositiveButton("确定",
				new TextDialogListener(this,editText)).show();
	}

	/**
	 * unit is shown beside the input field. title gives the prompt and tells
	 * BodyInfoDialogListener which field was being entered.
	 */
	public void showBuilderDialog(String title,String unit) {
		LayoutInflater myFactory = LayoutInflater.from(ModifydataActivity.this);// 将布局文件转化成View控件
		View myView = myFactory.inflate(R.layout.builder, null);
		final EditText editText = (EditText) myView.findViewById(R.id.ed_builder_edittext);
		TextView textView = (TextView)myView.findViewById(R.id.tv_builder_name);
		textView.setText(unit);
		final String title2=title;
		new Builder(ModifydataActivity.this).setTitle("请输入"+title).setView(myView).setPositiveButton("确定",
				new BodyInfoDialogListener(this, title2, editText)).show();
	}

	/**
	 * Each call inflates a new view, reloads the provinces and replaces regionDialog, so
	 * getRegionDialog returns the dialog currently showing.
	 */
	private void showRegionDialog(){
		LayoutInflater myFactory=LayoutInflater.from(ModifydataActivity.this);
		View myView=myFactory.inflate(R.layout.space_select, null);
		
		provinceSpinner=(Spinner)myView.findViewById(R.id.sp_province);
		provinceSpinner.setPrompt("请选择省");
		
		provinces=regionRepository.getDistricts(this, "0");
		ArrayAdapter<String> provinceAdapter=new ArrayAdapter<String>(ModifydataActivity.this, 
				android.R.layout.simple_spinner_dropdown_item,collectNames(provinces));
		provinceSpinner.setAdapter(provinceAdapter);
		// The listener receives the dialog view along with the activity.
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this, myView));

		TextView confirmButton=(TextView)myView.findViewById(R.id.sp_ok);
		TextView canclButton=(TextView)myView.findViewById(R.id.sp_cancle);
		confirmButton.setOnClickListener(new SaveProfileClickListener(this));
		canclButton.setOnClickListener(new CancelClickListener(this));
		
		AlertDialog.Builder aBuilder=new Builder(ModifydataActivity.this);
		regionDialog=aBuilder.setView(myView).create();
		regionDialog.show();
	}

	public void showChoiceDialog(final String[] data,String title){  
		AlertDialog.Builder builder = new Builder(ModifydataActivity.this);
		final String title2=title;
		final String[] data2=data;
		builder.setTitle(title);
		// The listener gets both the title and the options array, so it can map a clicked index to
		// its text.
		builder.setItems(data, new OptionDialogListener(this, title2, data2));

		builder.show();
	} 
	
	/**
	 * Posts NavigateToDataTask to the handler, so it runs on that handler's thread after the
	 * current work finishes.
	 */
	private void postRefresh() {
		handler.post(new NavigateToDataTask(this)); 
	}
	
	private void loadUserInfo(){

		if (currentUser!=null) {

			// URL is the base followed by "/User/userInfo/uid/" and the uid, e.g. uid 42 ends in
			// "/User/userInfo/uid/42". Nothing happens when currentUser is null.
			String urlStr=AppConfig.apiBaseUrl+"/User/userInfo/uid/"+currentUser.getUid();

			new UpdateUserCallback(this, currentUser.getAccessKey(), currentUser.getAccessSecret())
					.execute(urlStr);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}
	/**
	 * view is the avatarView passed to displayImage. The loaded image is rounded to match the
	 * fallback and the picked photos. The other loading callbacks do nothing, so a failed load
	 * leaves the view as it was.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		Bitmap up = CircleBitmapUtils.toRoundBitmap(loadedImage);
		((ImageView)view).setImageBitmap(up);	
	}
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	/**
	 * These static accessors give the helper listener classes access to this activity's private
	 * state. The activity is always passed in explicitly.
	 */
	public static AlertDialog getRegionDialog(ModifydataActivity activity)
	{
		return  activity.regionDialog;
	}

	public static AlertDialog getPhotoDialog(ModifydataActivity activity)
	{
		return  activity.photoDialog;
	}

	public static List namesOf(ModifydataActivity activity,List districtList)
	{
		return activity.collectNames(districtList);
	}

	/**
	 * Holds the district chosen in the region dialog. It starts as "" rather than null.
	 */
	public static void setDistrictName(ModifydataActivity activity,String districtName)
	{
		activity.districtName=districtName;
	}

	public static String getDistrictName(ModifydataActivity activity)
	{
		return activity.districtName;
	}

	/**
	 * Province name picked in the region dialog. It is null until something sets it.
	 */
	public static void setProvinceName(ModifydataActivity activity,String provinceName)
	{
		activity.provinceName=provinceName;
	}

	public static String getProvinceName(ModifydataActivity activity)
	{
		return activity.provinceName;
	}

	public static void setCityName(ModifydataActivity activity,String cityName)
	{
		activity.cityName=cityName;
	}

	public static String getCityName(ModifydataActivity activity)
	{
		return activity.cityName;
	}

	/**
	 * Row TextViews are handed out so the dialog listeners can write new values into them
	 * directly.
	 */
	public static TextView getNicknameText(ModifydataActivity activity)
	{
		return activity.nicknameText;
	}

	public static TextView getRoleText(ModifydataActivity activity)
	{
		return activity.roleText;
	}

	public static TextView getAgeText(ModifydataActivity activity)
	{
		return activity.ageText;
	}

	public static TextView getHeightText(ModifydataActivity activity)
	{
		return activity.heightText;
	}

	public static TextView getWeightText(ModifydataActivity activity)
	{
		return activity.weightText;
	}

	public static TextView getBodyTypeText(ModifydataActivity activity)
	{
		return activity.bodyTypeText;
	}

	/**
	 * regionText is handed out as well, so region listeners can update the displayed region text.
	 */
	public static TextView getRegionText(ModifydataActivity activity)
	{
		return activity.regionText;
	}

	public static TextView getBloodTypeText(ModifydataActivity activity)
	{
		return activity.bloodTypeText;
	}

	public static TextView getZodiacText(ModifydataActivity activity)
	{
		return activity.zodiacText;
	}

	public static TextView getStatusText(ModifydataActivity activity)
	{
		return activity.statusText;
	}

	public static TextView getSeekingText(ModifydataActivity activity)
	{
		return activity.seekingText;
	}

	public static TextView getProfessionText(ModifydataActivity activity)
	{
		return activity.professionText;
	}

	public static TextView getHobbyText(ModifydataActivity activity)
	{
		return activity.hobbyText;
	}

	/**
	 * Lets helper classes trigger the private postRefresh.
	 */
	public static void triggerRefresh(ModifydataActivity activity)
	{
		activity.postRefresh();
	}

	/**
	 * cityId and provinceId stay null until the region listeners set them.
	 */
	public static void setCityId(ModifydataActivity activity,String cityId)
	{
		activity.cityId=cityId;
	}

	public static void setProvinceId(ModifydataActivity activity,String provinceId)
	{
		activity.provinceId=provinceId;
	}

	public static String getProvinceId(ModifydataActivity activity)
	{
		return activity.provinceId;
	}

	public static String getCityId(ModifydataActivity activity)
	{
		return activity.cityId;
	}

	/**
	 * districtId starts as "0" and keeps that value until a district is chosen.
	 */
	public static void setDistrictId(ModifydataActivity activity,String districtId)
	{
		activity.districtId=districtId;
	}

	public static String getDistrictId(ModifydataActivity activity)
	{
		return activity.districtId;
	}

	/**
	 * Returns null when no save has been started yet on this screen.
	 */
	public static ProgressDialog getProgressDialog(ModifydataActivity activity)
	{
		return activity.progressDialog;
	}
}
