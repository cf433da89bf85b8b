/*
 * Lets a buyer rate and review an order. It shows the order passed in the launching intent and
 * collects a star rating, review text, an anonymity choice and photos, then posts them to the
 * Order/evaluateOrder API. onCreate reads the intent and the stored user first, then builds the
 * views, the photo list, the picker dialog and the grid adapter in that order. Photos arrive
 * through onActivityResult, which keeps each bitmap for the grid and each saved file path for
 * upload in two lists that grow together. The post runs through HttpPostTask with this activity as
 * callback, so the server reply comes back in onHttpResult and is shown as a toast.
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;
import com.draranix.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BillingRecord;
import unnamed.BitmapSaver;
import unnamed.CommonUtils;
import unnamed.EvaluationDismissClickListener;
import unnamed.EvaluationPickItemClickListener;
import unnamed.HttpCallback;
import unnamed.HttpPostTask;
import unnamed.HttpRequestData;
import unnamed.HttpResult;
import unnamed.ImageGridAdapter;
import unnamed.OrderTypeCheckedListener;
import unnamed.RatingChangeListener;
import unnamed.UserDao;
import unnamed.UserInfo2;

public class EvaluationOrderActivity extends Activity implements View.OnClickListener,HttpCallback {
    //赋值等级
	private RatingBar ratingBar;
	//订单评价内容
	private  EditText contentEdit;
    //提交按钮
	private  TextView submitText;
	//订单图片
	private ImageView buyerImage;
	private ImageView returnButton;
	private  TextView buyerNameText;
	private  TextView buyerPriceText;
	private  TextView buyerNumberText;
	private AlertDialog dialog;
	private ListView dialogListView;
	private TextView dialogEmptyText;
	/**
	 * Constructed with this activity; onActivityResult uses it to write each scaled photo to a
	 * file.
	 */
	BitmapSaver fileSaver = new BitmapSaver(this);
	private RadioButton openRadio;
	private RadioButton anonymityRadio;
	private ImageGridAdapter imageAdapter;
	private MyGridView gridView;
	  //订单对象 
	private BillingRecord order;
	/**
	 * Bitmaps shown by the photo grid. It is created in onCreate and handed to ImageGridAdapter,
	 * so entries added here appear after notifyDataSetChanged.
	 */
	private List photoBitmaps;
    //订单id
	private String orderId = null;
	//买家id
	private String buyerId = null;
	/**
	 * Name of the latest saved photo, built from the current time in milliseconds plus .jpg; it is
	 * overwritten on every pick.
	 */
	String photoFileName = null;
	private TextView fruitText;
    //等级
	private String rank = null;
	//是否匿名
	private RadioGroup radioGroup;
	//订单查看
	private LinearLayout goodsDetailsLayout;
	/**
	 * Stays null until setAnonymousFlag is called; while it is null, is_anonymous is left out of
	 * the request.
	 */
	private String anonymousFlag = null;
	//图片key
	private String[] photoKeys = new String[]{"pic1","pic2","pic3","pic4","pic5"};
	//图片地址
	private List photoPaths = new ArrayList();
	//数据获取
	private UserDao session = null;
	//用户
	private UserInfo2 user = null;
	/**
	 * Static accessors let code that holds the activity read or set its private fields.
	 */
	public static TextView getFruitText(EvaluationOrderActivity evalu) {
		return evalu.fruitText;
	}
	/**
	 * rank stays null until this is called, and onClick refuses to submit while it is null.
	 */
	public static void setRank(EvaluationOrderActivity evalu,String r) {
		evalu.rank = r;
	}
	public static String getRank(EvaluationOrderActivity evalu) {
		return evalu.rank;
	}
	/**
	 * Binds the views and their listeners. It must run after order is read from the intent,
	 * because it fills the goods image, name, price and quantity from order and leaves them unset
	 * when order is null.
	 */
	private void initViews() {
		this.returnButton = (ImageView)this.findViewById(R.id.img_evaluationorder_return);
		this.returnButton.setOnClickListener(this);
		this.buyerImage= (ImageView)this.findViewById(R.id.img_buyer_imageview);
		this.buyerNameText = (TextView)this.findViewById(R.id.tv_buyer_name);
		this.buyerPriceText = (TextView)this.findViewById(R.id.tv_buyer_price);
		this.buyerNumberText = (TextView)this.findViewById(R.id.tv_buyer_number);
	    this.submitText = (TextView)this.findViewById(R.id.tv_evaluationorder_submit);
	    this.contentEdit = (EditText) this.findViewById(R.id.ed_tv_evaluationorder_content);
	    this.fruitText = (TextView) this.findViewById(R.id.tv_evaluationorder_fruit);
	    this.ratingBar = (RatingBar) findViewById(R.id.rb_evaluationorder_ratingbar);
	    this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
	    this.submitText.setOnClickListener(this);
	   
	    this.radioGroup = (RadioGroup)findViewById(R.id.rg_evaluationorder_group);
	    this.openRadio = (RadioButton) findViewById(R.id.rb_open);
	    this.anonymityRadio = (RadioButton) findViewById(R.id.rb_anonymity);
	    this.radioGroup.setOnCheckedChangeListener(new OrderTypeCheckedListener(this));
	    
	    this.goodsDetailsLayout = (LinearLayout)this.findViewById(R.id.lin_evaluation_goodsdetails);
	    this.goodsDetailsLayout.setOnClickListener(this);
	    if(this.order != null){
	    	 // Only a non-empty URL is passed to ImageLoader; otherwise the image view keeps its
	    	 // layout default.
	    	 if(this.order.getImageUrl() != null && !this.order.getImageUrl().isEmpty()) {
	    	        ImageLoader.getInstance().displayImage(order.getImageUrl(),this.buyerImage);
	    	      }
        this.buyerNameText.setText(this.order.getGoodsName());
        this.buyerPriceText.setText(this.order.getPrice());
        this.buyerNumberText.setText(order.getNumber());
	    }
	}
	
	public static void setAnonymousFlag(EvaluationOrderActivity evalu,String f) {
		evalu.anonymousFlag = f;
	}
	public static RadioButton getOpenRadio(EvaluationOrderActivity evalu) {
		return evalu.openRadio;
	}
	//初始化选择图片的dialog
	private void initDialog() {
		 // 实例化Dialog布局
		  View v = LayoutInflater.from(this).inflate(R.layout.imag_dialog_item, null);
		  //ListView
		  this.dialogListView = (ListView) v.findViewById(R.id.dialog_select);
		  //取消选择
		  this.dialogEmptyText = (TextView) v.findViewById(R.id.tv_noselect);
		  // Builds the picker dialog, which is only created here and not shown; onCreate hands it
		  // to ImageGridAdapter. The list offers choosing from the album first and taking a photo
		  // second.
		  String[] items = new String[] { "从手机相册中选择", "拍照"};
		  // 实例化ListView适配器
		  ArrayAdapter adapter=new ArrayAdapter(this, R.layout.dialog_imagselect_text,items);
		  // 给ListView设置数据源
		  this.dialogListView.setAdapter(adapter);
		  // 设置监听器
		  this.dialogListView.setOnItemClickListener(new EvaluationPickItemClickListener(this));
		 // 构建Dialog对象,并设置相关属性
		  AlertDialog.Builder externalDialogBuilder = new AlertDialog.Builder(this).setView(v);
		//设置取消控件点击事件
	      this.dialogEmptyText.setOnClickListener(new EvaluationDismissClickListener(this));
		
		  // 实例化Dialog
		  this.dialog = externalDialogBuilder.create();
		  // Dialog的初始化
		  Window dialogWindow = this.dialog.getWindow();
		  
		  // Anchors the dialog to the bottom of the screen instead of the centre.
		  dialogWindow.setGravity(Gravity.BOTTOM);
		
	};
	public static RadioButton getAnonymityRadio(EvaluationOrderActivity evalu) {
		return evalu.anonymityRadio;
	}
	public static AlertDialog getDialog(EvaluationOrderActivity evalu) {
		return evalu.dialog;
	}
	//关闭软键盘
	public void hideKeyboard() {
		// peekDecorView returns null before the window decor exists, and then there is no keyboard
		// to hide.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager)this.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	@Override
	public void onHttpResult(HttpResult result) {
		// Status 200 carries a JSON body with flag and message, and the message is toasted whether
		// or not flag is success. Status 202 gets a network-unstable toast, and any other code is
		// ignored.
		if (result.getCode() == 200) {
			String ret = result.getBody();
//			提交结果回调
			try {
	            JSONObject json = new JSONObject(ret);
	            String flag = json.getString("flag");
                String msg = json.getString("message");

                if (flag.equals("success")) {
                 Toast.makeText(this, msg,Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, msg,Toast.LENGTH_SHORT).show();
                }
          } catch (JSONException e) {
              // A body that is not JSON, or lacks flag or message, ends here with a submit-failed
              // toast.
              e.printStackTrace();
              Toast.makeText(this, "提交失败！", Toast.LENGTH_SHORT).show();
          }

		}else if(result.getCode() ==  202){
			Toast.makeText(this, "网络不稳定！", Toast.LENGTH_SHORT).show();
		}
	
	}
	//获取选择的图片
	 @Override
	 protected void onActivityResult(int request, int result, Intent data)
	  {
	    // Request 1 is the camera and request 2 the gallery. Both scale the image and save the
	    // scaled copy as a timestamp-named jpg in the draranix folder of external storage. They
	    // then add the unscaled bitmap to photoBitmaps for the grid and the saved path to
	    // photoPaths for upload. Any result other than RESULT_OK, including a cancel, goes to the
	    // failure toast.
	    if (result == RESULT_OK) {
//	    	拍照中拿图片
	      if (request == 1) {
	    	 //保存目录
	        String storage = Environment.getExternalStorageDirectory() + "/draranix";
//	        文件名
	        this.photoFileName = System.currentTimeMillis() + ".jpg";
//	        拿到返回的对象
	        Bitmap bmp = (Bitmap)data.getExtras().getParcelable("data");
	      
//	        压缩
	        Bitmap imgBitmap = CommonUtils.scaleBitmap(bmp);
//	        保存图片
	        File file = this.fileSaver.saveBitmap(storage, this.photoFileName, imgBitmap);
//	        集合中加入图片
	        this.photoBitmaps.add(bmp);
	        
//	        集合中保存路径
	        this.photoPaths.add(file.getPath());
//	        刷新显示
	        this.imageAdapter.notifyDataSetChanged();
	      }
//	      从相册中选择图片
	      if (request == 2) {
	        // The gallery returns a content Uri rather than a bitmap, so the full image is decoded
	        // through the ContentResolver.
	        ContentResolver resolver = getContentResolver();
	        Uri originalUri = data.getData();
	        try
	        {
	          String storage = Environment.getExternalStorageDirectory() + "/draranix";
	          this.photoFileName = (System.currentTimeMillis() + ".jpg");
	          // Decoding here and saving below can throw; the catch only prints the stack trace.
	          Bitmap bmp = MediaStore.Images.Media.getBitmap(resolver, originalUri);
	          
	          Bitmap imgBitmap = CommonUtils.scaleBitmap(bmp);
	          File file = this.fileSaver.saveBitmap(storage, this.photoFileName, imgBitmap);
	         this.photoBitmaps.add(bmp);
	          this.imageAdapter.notifyDataSetChanged();
	          this.photoPaths.add(file.getPath());
	        }
	        catch (Exception e)
	        {
	          e.printStackTrace();
	        }
	      }
	      // Passes the result on to the superclass only when an intent came back.
	      if ((result != 0) && (data != null)) {
	        super.onActivityResult(request, result, data);
	      }
	    } else {
	      Toast.makeText(this, "获取资源失败！", Toast.LENGTH_SHORT).show();
	    }
	  }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_evaluationorder_return:
			this.finish();
			break;
//			订单评价
		case R.id.tv_evaluationorder_submit:
			this.hideKeyboard();
			// Submission needs non-empty text and a rank. When no user is stored it does nothing
			// and shows no message.
			String content = this.contentEdit.getText().toString();
//			判断评论和等级
			if((content != null) && !content.isEmpty() && (this.rank != null)){
//				用户登录信息
			 if(this.user != null){
				 final String module =  AppConfig.apiBaseUrl;
				 Map params = new HashMap();
				    params.put("order_id",this.orderId);
                    params.put("buyer_id", this.buyerId);
                    params.put("goods_id",this.order.getGoodsId());
                    params.put("content", content);
                    params.put("rank", this.rank);
                    // is_anonymous is sent only after an anonymity choice has set the flag.
                    if(this.anonymousFlag  != null) {
                      
                        params.put("is_anonymous", this.anonymousFlag);
                        
                    }
                    // The i-th saved path is sent as a File under photoKeys[i]: the first photo
                    // goes under pic1 and the third under pic3. The keys cover five photos.
                    if(this.photoPaths.size() > 0) {
                        
//                       传入图片文件
                        for(int i = 0; i<this.photoPaths.size();i++){
                            File file = new File((String)this.photoPaths.get(i));
                            
                            params.put(this.photoKeys[i],file);
                        }
                    }

                    // The task receives the stored uid and password and this activity as its
                    // callback, so the reply arrives in onHttpResult.
                    final HttpPostTask httpPostTask = new HttpPostTask(this.user.getUid(), user.getUpass(), this);
                    // 构造HTTP请求数据对象
                    final HttpRequestData requestData = new HttpRequestData();
                    // 设置请求URL
                    requestData.setModule(module);
                    // 设置接口名称
                    requestData.setApiName("evaluateOrder");
                    // 设置所属接口
                    requestData.setInterfaceName("Order");
                    // 设置HTTP POST请求参数
                    requestData.setParams(params);
                    httpPostTask.execute(requestData);
			
			}
		}else {
			Toast.makeText(this, "评价内容和等级不可为空！！", Toast.LENGTH_SHORT).show();
			
		}
			break;
		// Opens a details screen chosen by order type: 4 opens goods details, 1 opens tour
		// details, and 2 or 3 opens the service page. Any other type opens nothing.
		case R.id.lin_evaluation_goodsdetails:
//			判断是服务还是商品
			if (this.order.getType().equals("4")) {
		      // 进入商品详情
		      Intent intent = new Intent(this,GoodsDetailsActivity.class);
		      intent.putExtra("id",this.order.getGoodsId());
		      startActivity(intent);
			} else if (this.order.getType().equals("1")) {
			      // 进入旅游详情
			      Intent intent = new Intent(this,TourDetailsActivity.class);
			      intent.putExtra("id", this.order.getGoodsId());
			      startActivity(intent);
			      break;
			    } else if ((this.order.getType().equals("2")) || (this.order.getType().equals("3"))) {
			      // 进入服务详情页面
			      Intent intent = new Intent(this,TourGoodsDetails.class);
			      intent.putExtra("id", this.order.getGoodsId());
			      startActivity(intent);
			      break;
			    }
			
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(com.baidu.navisdk.R.layout.nsdk_layout_rg_ui_layout);
		this.session = new UserDao(this);
		this.user = this.session.getUserInfo();
		  
		// order, order_id and buyer_id come from the launching intent. order must be read before
		// initViews, which fills the header from it.
		Intent intent = this.getIntent();
		this.order = (BillingRecord)intent.getSerializableExtra("order");
		this.orderId = intent.getStringExtra("order_id");
		this.buyerId = intent.getStringExtra("buyer_id");
		this.initViews();
		// photoBitmaps and the dialog must exist before ImageGridAdapter is built, because both
		// are passed to its constructor.
		this.photoBitmaps = new ArrayList();
		 this.initDialog();
		    this.gridView = ((MyGridView)findViewById(R.id.rb_grid_addimag));
		    this.imageAdapter = new ImageGridAdapter(this, this.photoBitmaps, this.dialog);
		    this.gridView.setAdapter(this.imageAdapter);
	}
}
