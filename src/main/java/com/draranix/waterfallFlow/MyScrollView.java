/*
 * Builds a two-column waterfall of event cards inside a ScrollView. After the first changed layout
 * it requests the event list through ScrollResultCallback, and loadNextPage turns each page of
 * EventInfo items into ImageLoadTask runs. Each task takes its bitmap from the shared memory
 * cache, from a file in external storage or from the network. It then appends a card to the
 * shorter column and tags the card's image with its vertical band. updateVisibleImages uses those
 * bands to restore bitmaps inside the visible window and to show a placeholder elsewhere. Because
 * several fields are static, every instance shares the position, the view height, the first child,
 * the task set and the handler.
 */
package com.draranix.waterfallFlow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.friends.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.EventInfo;
import unnamed.BitmapMemoryCache;
import unnamed.CommonUtils;
import unnamed.ScrollHandler;
import unnamed.ScrollResultCallback;
import unnamed.UserDao;
import unnamed.UserInfo2;

@SuppressLint("DrawAllocation") 
public class MyScrollView extends ScrollView implements View.OnTouchListener {
	
	/**
	 * 当前位置记录
	 */
	private static int currentPosition = -1;
	
	/**
	 * 记录所有正在下载或等待下载的任务。
	 */
	private static Set runningTasks;
	
	/**
	 * 第一列的Linearlayout
	 */
	private LinearLayout leftColumn;
	
	private LinearLayout rightColumn;
	
	/**
	 * 子元素的宽度
	 */
	private int columnWidth;
	
	/**
	 * 主布局高度
	 */
	private static int viewHeight;
	
	/**
	 * 第一个图片布局
	 */
	private static View firstChild;
	
	/**
	 * Running heights, in pixels, of the left and right columns. Each card adds its scaled image
	 * height plus 30, and the smaller total chooses the column for the next card.
	 */
	private int leftHeight;
	
	private int rightHeight;
	
	/**
	 * Set on the first changed layout so that the column lookup and the list request run only
	 * once. Later layouts still reload the user data.
	 */
	private boolean layoutDone;
	
	/**
	 * Static, so every instance posts to the same handler. onTouch passes this view as the message
	 * object.
	 */
	private static Handler handler = new ScrollHandler();
	
	/**
	 * Process-wide cache from getInstance. Tasks check it before going to disk or the network, and
	 * bitmaps decoded from disk are stored in it.
	 */
	private BitmapMemoryCache bitmapCache;
	
	int loadedCount = 0;

	/**
	 * Zero-based index of the next page. loadNextPage advances it only when the page had items,
	 * and nothing resets it.
	 */
	private int currentPage;
	
	public int pageSize = 8;
	
	/**
	 * Scratch fields that loadNextPage fills just before it constructs each ImageLoadTask, whose
	 * no-argument constructor copies them. Filling the fields must come before constructing the
	 * task.
	 */
	private String title;
	
	private String subtitle;
	
	private String time;
	
	private String itemIndex;
	
	/**
	 * Every card image added by addItemView, in the order added. updateVisibleImages walks this
	 * list.
	 */
	private List imageViews = new ArrayList();
	
	private String listUrl = null;
	
	private List items = new ArrayList();
	
	/**
	 * Reassigned on every addItemView call to the card that was just inflated.
	 */
	View itemView = null;
	
	private UserDao userDao = null;
	
	/**
	 * Loaded in onLayout. loadActivityList reads the user id and token from it.
	 */
	private UserInfo2 config = null;

	Context context;
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		bitmapCache = BitmapMemoryCache.getInstance();
		// The task set is static, so each new instance replaces the set an earlier instance used.
		runningTasks = new HashSet();
		// Touches reach onTouch first. It returns false, so ScrollView scrolling still happens.
		setOnTouchListener(this);
	}
	
	public static void setCurrentPosition(int position) {
		currentPosition = position;
	}
	
	/**
	 * Replaces the list that loadNextPage pages through. Its elements are cast to EventInfo there.
	 */
	public static void setItems(MyScrollView sel, List items) {
		sel.items = items;
	}
	
	public static int getCurrentPosition() {
		return currentPosition;
	}

	public static int getViewHeight() {
		return viewHeight;
	}

	public static View getFirstChild() {
		return firstChild;
	}
	
	public static Set getRunningTasks() {
		return runningTasks;
	}
	public static Handler getScrollHandler() {
		return handler;
	}

	/**
	 * 检查当前SD卡是否可用。
	 * 
	 * @return SD卡可用返回true，否则返回false。
	 */
	private boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	public void loadNextPage() {
			boolean hasSd = isSdCardMounted();
           if (hasSd) {
    			// Example: with currentPage 2, pageSize 8 and 20 items, the start is 16 and the
    			// end of 24 is clamped to 20, so four tasks start and currentPage becomes 3.
    			int startPosition = currentPage * pageSize;
    			int endPosition = currentPage * pageSize + pageSize;
    			if (startPosition < items.size()) {
    				Toast.makeText(getContext(), "正在加载...", Toast.LENGTH_SHORT).show();
    				if (endPosition > items.size()) {
    					endPosition = items.size();
    				}
    		
    					for (int i = startPosition; i < endPosition; i++) {
    						title = ((EventInfo)items.get(i)).getTitle();
    						subtitle = ((EventInfo)items.get(i)).getSubtitle();
    					    time = ((EventInfo)items.get(i)).getTime();
    					    itemIndex = i+"";
    					// The constructor snapshots the four fields set just above, so each task
    					// keeps its own item's text.
    					ImageLoadTask task = new ImageLoadTask();
    					// The task stays tracked until onPostExecute removes it.
    					runningTasks.add(task);
    					task.execute(((EventInfo)items.get(i)).getImageUrl());
    				}
    				currentPage++;
    			} else {
    				Toast.makeText(getContext(), "已没有更多活动", Toast.LENGTH_SHORT).show();
    			}
           } else {
        	    Toast.makeText(getContext(), "未发现SD卡", Toast.LENGTH_SHORT).show();
           }
		
	}
	
	/*
	 * 回调活动列表
	 */
	public void loadActivityList(String indexUrl) {
		if (indexUrl != null) {
			// config must already be loaded, which onLayout does just before it calls this method.
			ScrollResultCallback callback = new ScrollResultCallback(this,config.getUserId(),config.getToken());
			callback.execute(new String[]{indexUrl});
		}
	}
	
	public void updateVisibleImages() {
		for (int i=0;i<this.imageViews.size();++i) {
			ImageView imv = (ImageView)this.imageViews.get(i);
			int top = ((Integer)imv.getTag(R.string.border_top)).intValue();
			int bottom = ((Integer)imv.getTag(R.string.border_bottom)).intValue();
			
			// The image is visible when its band overlaps the window. Example: with scrollY 500
			// and viewHeight 800, a band of 1200 to 1430 qualifies because 1430 > 500 and 1200 <
			// 1300.
			if (bottom>this.getScrollY() && top < (this.getScrollY()+ this.viewHeight)) {
			    String imageUrl = (String)imv.getTag(R.string.image_url);
			    Bitmap bm = bitmapCache.get(imageUrl);
			    if (bm != null) {
			    	imv.setImageBitmap(bm);
			    } else {
			    	// On a cache miss, a task bound to this view reloads the image and only sets
			    	// it on the view.
			    	ImageLoadTask loadTask = new ImageLoadTask(imv);
			    	loadTask.execute(imageUrl);
			    }
			} else {
				// Images off screen get a placeholder resource instead of their bitmap.
				imv.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs on every layout, so the user data is reread each time, and it is always loaded
		// before loadActivityList needs it.
		userDao = new UserDao(context);
		config = userDao.getUserInfo();
		if (changed && !this.layoutDone) {
			// viewHeight and firstChild are static, so the most recent instance to lay out sets
			// them for all instances.
			this.viewHeight = this.getHeight();
			this.firstChild = this.getChildAt(0);
			this.leftColumn = (LinearLayout)findViewById(R.id.first_column);
			this.rightColumn = (LinearLayout)findViewById(R.id.second_column);
			// columnWidth comes from the left column's width at the first layout. It sets both the
			// card width and the decode target width.
			this.columnWidth = this.leftColumn.getWidth();
			this.layoutDone = true;
			this.listUrl = AppConfig.apiBaseUrl + "/Found/activityList/";
			loadActivityList(listUrl);
		}
	}

	
	public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

		private String url;
		private ImageView imageView;
		private String itemTitle;
		private String itemSubtitle;
		private String itemTime;
		private String itemTag;
		
		public ImageLoadTask(){
			url = null;
			// 记录创建任务时的条目信息，避免被后面的条目覆盖
			itemTitle = title;
			itemSubtitle = subtitle;
			itemTime = time;
			itemTag = itemIndex;
		}
		
		public ImageLoadTask(ImageView iv) {
			this.url=null;
			this.imageView = iv;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// params[0] is the image URL. The no-argument constructor leaves url null until this
			// point, and addItemView later tags the image with it.
			url = params[0];
			Bitmap bitmap=null;
			if (url == null) {
				 bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
			}
			else {
                bitmap = bitmapCache.get(url);
			}
			
			// A cache miss, or a placeholder decode that returned null, falls through to
			// downloadBitmap.
			if (bitmap == null) {
				bitmap = downloadBitmap(url);
			} 

			return bitmap;
		}		

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				// The height is scaled to keep the aspect ratio at the column width. Example: a
				// 600×400 bitmap in a 300 px column gives a ratio of 2.0 and a height of 200.
				double ratio = bitmap.getWidth() / (columnWidth * 1.0);
				int scaleHeight = (int) (bitmap.getHeight() / ratio);
				addItemView(bitmap, columnWidth, scaleHeight);
			} else {
				// A failed load still adds a card, showing the placeholder scaled the same way.
				bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
				double ratio = bitmap.getWidth() / (columnWidth * 1.0);
				int scaleHeight = (int) (bitmap.getHeight() / ratio);
				addItemView(bitmap, columnWidth, scaleHeight);
			}
			// Tasks built with an ImageView were never added to the set, so this removal has no
			// effect for them.
			runningTasks.remove(this);
		
		}

		/**
		 * 将下载的图片添加到某一列。
		 */
		private void addItemView(Bitmap bitmap, int width, int height) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			itemView = inflater.inflate(R.layout.faxian_activity_item, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			RelativeLayout.LayoutParams layoutParams;
			LinearLayout column;
			// Reload tasks only refresh their existing view, and the card inflated above is left
			// unused.
			if (this.imageView != null) {
				this.imageView.setImageBitmap(bitmap);
			}else {
				ImageView imageView = (ImageView)itemView.findViewById(R.id.img_faxian_activity_imageView); 
                TextView textView1 = (TextView)itemView.findViewById(R.id.tv_faxian_activity_titleTop);
				TextView textView2 = (TextView)itemView.findViewById(R.id.tv_faxian_activity_titleCentre);
				LinearLayout lineatLayout = (LinearLayout)itemView.findViewById(R.id.lin_faxian_activity_titleBottom);
				TextView textView3 = (TextView)itemView.findViewById(R.id.tv_faxian_activity_time);
				imageView.setLayoutParams(params);
				imageView.setImageBitmap(bitmap);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setTag(R.string.image_url, url);
				imageViews.add(imageView);
                layoutParams = (RelativeLayout.LayoutParams)textView1.getLayoutParams();
				// Ties go to the left column. Example: both columns start at 0, so a 200 px card
				// goes left with the band 0 to 230. A 150 px card then goes right with the band 0
				// to 180.
				if (leftHeight<=rightHeight) {
					column = leftColumn;
				    imageView.setTag(R.string.border_top, Integer.valueOf(leftHeight));
				    leftHeight = leftHeight +(height+30);
				    imageView.setTag(R.string.border_bottom, Integer.valueOf(leftHeight));
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					textView1.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_card_projection_normal);
				} else {
					column = rightColumn;
                    imageView.setTag(R.string.border_top, Integer.valueOf(rightHeight));
					
				    rightHeight = rightHeight + (height+30);
				    imageView.setTag(R.string.border_bottom, Integer.valueOf(rightHeight));
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					textView1.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_bg_prj_card_night);
				}
				textView1.setText(itemTitle);
				textView1.setGravity(Gravity.CENTER_HORIZONTAL);
				// The title, address and time tags all hold the item index as a string, so each
				// tagged view leads back to its position in items.
				textView1.setTag(R.string.title_id, itemTag);
				textView2.setText(itemSubtitle);
				textView1.setTag(R.string.address_id, itemTag);
				CommonUtils comu = new CommonUtils();
				
				textView3.setText(comu.formatMonthDay(itemTime));
				textView3.setTag(R.string.time_id, itemTag);
				lineatLayout.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_disabled);
				lineatLayout.setTag(R.string.title_id, itemTag);
				column.addView(itemView);
			}
		}

        /*
         * 报存图片
         */
		private void downloadFile(String imageUrl) {
			BufferedInputStream bis = null;
			BufferedOutputStream bos =null;
			HttpURLConnection con = null;
			File imageFile = null;
			try {
					URL url = new URL(imageUrl);
					con = (HttpURLConnection) url.openConnection();
					// The connection waits at most 5 seconds to connect and 15 seconds for each
					// read.
					con.setConnectTimeout(5 * 1000);
					con.setReadTimeout(15 * 1000);
					con.setDoInput(true);
					con.setDoOutput(false);
					bis = new BufferedInputStream(con.getInputStream());
					imageFile = new File(getCachePath(imageUrl));
					bos = new BufferedOutputStream(new FileOutputStream(imageFile));
					// The body is copied in 1024-byte chunks until read returns -1 at end of
					// stream.
					byte[] b = new byte[1024];
					int length;
					while ((length = bis.read(b)) != -1) {
						bos.write(b, 0, length);
						bos.flush();
					}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure deletes the partial file, and the null file then skips the decode
				// below.
				if (imageFile != null) {
					imageFile.delete();
					imageFile = null;
				}
			} finally {
				try {
					if (bis != null) {
						bis.close();
					}
					if (bos != null) {
						bos.close();
					}
					if (con != null) {
						con.disconnect();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// A complete file is decoded at column width and put into the cache under its URL.
			if (imageFile != null) {
				Bitmap bitmap = BitmapMemoryCache.decodeSampledBitmap(imageFile.getPath(), columnWidth);
				if (bitmap != null) {
					bitmapCache.put(imageUrl, bitmap);
				}
			}
		}

		/**
		 * 从图片地址下载图片
		 * 
		 * @param imageUrl 图片网路地址
         * @return 下载得到的Bitmap对象。
		 */
		private Bitmap downloadBitmap(String imageUrl) {
            // A file already on disk skips the download. The file name is derived from the whole
            // URL.
            File file = new File(getCachePath(imageUrl));
			if (!file.exists()){
				this.downloadFile(imageUrl);
			}
			Bitmap bitmap = null;
			if (imageUrl != null) {
				// 根据指定的图片路径和想要压缩成的图片宽度，去压缩图片，从而减少图片占用的内存。
				bitmap = BitmapMemoryCache.decodeSampledBitmap(file.getPath(), columnWidth);
				if (bitmap != null) {
					bitmapCache.put(imageUrl, bitmap);
				}
			} else {
				bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
				if (bitmap != null) {
					bitmapCache.put(imageUrl, bitmap);
				}
			}
			
			return bitmap;
		}

		/**
		 * 创建图片的缓存路径。
		 * 
		 * @param imageUrl
		 *            图片的URL地址，用于作为在本地的图片名。
		 * @return 图片的本地存储路径。
		 */
		private String getCachePath(String imageUrl) {
			// Example: ".../img/a.jpg" is stored as "<hash of full URL>_a.jpg" under external
			// storage /PhotoWallFalls/, created on demand.
			String imageName = Integer.toHexString(imageUrl.hashCode()) + "_" + imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			String storePath = Environment.getExternalStorageDirectory().getPath() + "/PhotoWallFalls/";
			File file = new File(storePath);
			if (!file.exists()) {
				file.mkdirs();
			}
			return storePath + imageName;
		}


	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP posts the message, 5 ms after the finger lifts. Returning false leaves
		// every event to ScrollView.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 手指抬起后，延迟把当前视图交给处理器
			Message message = new Message();
			message.obj = this;
			handler.sendMessageDelayed(message, 5);
		}
		return false;
	}
}
