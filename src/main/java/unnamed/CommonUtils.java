/*
 * Static helpers for the network check, shrinking images and turning second-based Unix timestamps
 * into display text. scaleBitmap encodes a bitmap as JPEG, samples it down toward an 800x480 box
 * and hands the result to compressBitmap, which lowers JPEG quality until the bytes are about 100
 * KB. timeAgo and timeAgoShort split the age of a timestamp into years, days, hours and minutes,
 * and timeAgo falls back to formatMonthDay or formatFullDate for older items. Each formatter sets
 * the process-wide default time zone before formatting. loadBitmap is an instance method that
 * looks in a memory cache, then a disk cache, then downloads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

/**
 * 
 * 常用操作
 * 1.判断是否有网络
 * 2.时间格式化处理
 * 3.图片压缩
 * 4.图片缩放
 */
public class CommonUtils {


	/**
	 * 判断是否有网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {

		// Returns false when there is no active network; otherwise reports whether that network is
		// available, using a second getActiveNetworkInfo query.
		ConnectivityManager mgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isNet = false;
		if (mgr.getActiveNetworkInfo() != null) {
			isNet = mgr.getActiveNetworkInfo().isAvailable();
		}
		return isNet;
	}

	/*
	 * 图片缩放
	 */

	public static Bitmap scaleBitmap(Bitmap bitmap) {
		// The bitmap is encoded to JPEG bytes first; every later decode reads these bytes, not the
		// original bitmap.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 读取图片到ByteArrayOutputStream
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 若大于1M,则降低图片质量，重读输入
		if ((baos.toByteArray().length / 1024) > 1024) {
			// 重置baos即清空baos
			baos.reset();
			// 以50%质量重新压缩
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}
		// This first decode runs with inJustDecodeBounds, so it only fills outWidth and outHeight
		// and allocates no pixels; it consumes this stream, which is why a new stream is built
		// from the bytes for the real decode.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 只读取图片尺寸
		newOpts.inJustDecodeBounds = true;
		// 将输入流转成bitmap
		BitmapFactory.decodeStream(isBm, null, newOpts);
		// Must be switched back to false, or the second decode would again return only the bounds
		// and no bitmap.
		newOpts.inJustDecodeBounds = false;
		// 读取图片长宽
		int bitamp_w = newOpts.outWidth;
		int bitamp_h = newOpts.outHeight;
		int hh = 800;
		int ww = 480;
		int be = 1;
		// Landscape images are scaled by width against 480 and portrait images by height against
		// 800: 1920x1080 gives be=(int)(1920/480)=4, and 1080x1920 gives (int)(1920/800)=2. Square
		// images and images already inside the box keep be=1.
		if (bitamp_w > bitamp_h && bitamp_w > ww) {
			// 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
			be = (int) (newOpts.outWidth / (float) ww);
		} else if (bitamp_w < bitamp_h && bitamp_h > hh) {
			be = (int) (newOpts.outHeight / (float) hh);
		}
		if (be <= 0) {
			be = 1;
		}
		// 设置采样率
		newOpts.inSampleSize = be;
		// RGB_565 stores two bytes per pixel instead of four, halving the memory of the decoded
		// bitmap but dropping alpha.
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		// 此时返回bitmap为缩放后图片
		bitmap = BitmapFactory.decodeStream(
				new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
		// The down-sampled bitmap goes through compressBitmap, so the returned bitmap is decoded
		// from a JPEG of roughly 100 KB or less.
		bitmap=compressBitmap(bitmap);
		return bitmap;
	}

	/**
	 * 对原图片进行质量压缩然后读取压缩图片
	 * @param bitmap
	 * @return
	 */
	public static Bitmap compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到outStream中
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		//循环判断如果压缩后图片是否大于100kb,大于继续压缩
		int options=100;
		// Integer KB division means the loop runs while the JPEG is at least 101*1024 = 103424
		// bytes; each pass lowers quality by 10 (100, 90, 80, and so on) until the size drops
		// below that.
		while ( outStream.toByteArray().length / 1024>100) {
			// Clearing the stream makes the length check measure only the newest encoding.
			outStream.reset();
			//每次质量降低10，把压缩后的数据存放到outStream中
			options-=10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, outStream);

		}

		ByteArrayInputStream inStream=new ByteArrayInputStream(outStream.toByteArray());
		// A new bitmap is decoded from the final JPEG bytes; the input bitmap itself is not
		// changed.
		Bitmap bitmap2 = BitmapFactory.decodeStream(inStream, null, null);


		return bitmap2;
	}

	/**
	 * 转换成显示的时间字符串 (发布之前的时间)
	 * @param timesamp
	 * @return
	 */
	public static String timeAgo(String timesamp){
		StringBuilder sb=new StringBuilder();
		// 系统当前时间
		long sysCurTimeStamp=new Date().getTime();
		//传入的时间
		long timesamp2 = Long.parseLong(timesamp) ;

		// 相差秒数

		long elapsedTimeStamp=(sysCurTimeStamp/1000)-timesamp2;

		// The input is in seconds and is compared with the current milliseconds divided by 1000; a
		// non-numeric string makes Long.parseLong throw. Years count as 365 days, and each smaller
		// unit comes from the remainder of the larger one: 5400 s gives hour 1 and minute 30, so
		// the text is 1小时之前, while 90000 s gives day 1 and a month-day date.
		long year = elapsedTimeStamp / (60 * 60 * 24 * 365);

		long day = elapsedTimeStamp % (60 * 60 * 24 * 365) / (60 * 60 * 24);// 天数
		long hour = elapsedTimeStamp % (60 * 60 * 24 * 365) % (60 * 60 * 24) / (60 * 60);// 小时数
		long minute = elapsedTimeStamp % (60 * 60 * 24 * 365) % (60 * 60 * 24) % (60 * 60) / 60;// 分钟数


		// Within the first day only the largest non-zero unit is shown, hours before minutes;
		// anything under 60 seconds gives 刚刚.
		if(year == 0 && day == 0){
			if(0 != hour){
				sb.append(hour+"小时之前");
			}else if(0 != minute){
				sb.append(minute+"分之前");
			}else{
				sb.append("刚刚");
			}
		}else{
			// Older items get a date instead: month and day when under a year, the full date from
			// one year on; exactly one of these two branches runs.
			if(0 == year && 0 != day){
				sb.append(CommonUtils.formatMonthDay(timesamp));
			}

			if(0 != year){
				sb.append(CommonUtils.formatFullDate(timesamp));
			}
		}

		return sb.toString();
	}
	/**
	 * 转换成显示的时间字符串 (发布之前的时间)
	 * @param timesamp
	 * @return
	 */
	public static String timeAgoShort(String timesamp){
		StringBuilder sb=new StringBuilder();
		// 系统当前时间
		long sysCurTimeStamp=new Date().getTime();
		//传入的时间
		long timesamp2 = Long.parseLong(timesamp) ;

		// 相差秒数

		long elapsedTimeStamp=(sysCurTimeStamp/1000)-timesamp2;

		// Same split as timeAgo; for example 200000 s gives day 2 and the text 2天前.
		long year = elapsedTimeStamp / (60 * 60 * 24 * 365);

		long day = elapsedTimeStamp % (60 * 60 * 24 * 365) / (60 * 60 * 24);// 天数
		long hour = elapsedTimeStamp % (60 * 60 * 24 * 365) % (60 * 60 * 24) / (60 * 60);// 小时数
		long minute = elapsedTimeStamp % (60 * 60 * 24 * 365) % (60 * 60 * 24) % (60 * 60) / 60;// 分钟数


		if(year == 0 && day == 0){
			if(0 != hour){
				sb.append(hour+"小时前");
			}else if(0 != minute){
				sb.append(minute+"分钟前");
			}else{
				sb.append("刚刚");
			}
		}else{
			if(0 == year && 0 != day){
				// Ages of three days or more, and any age of a year or more below, are capped at
				// the fixed text 3天前 and never shown as a date.
				if(day<3){
					sb.append(day+"天前");

				}else{
					sb.append("3天前");
					
				}
			}

			if(0 != year){
				sb.append("3天前");

			}
		}

		return sb.toString();
	}
	/**
	 * 格式化时间 传入的时间
	 * @param timesamp
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatFullDate(String timesamp){
		// TimeZone.setDefault changes the default for the whole process, so later date formatting
		// anywhere in the app uses this zone too; the seconds value is multiplied by 1000 because
		// Date takes milliseconds.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		String dateString = sdf.format(new Date(Long.parseLong(timesamp)*1000));

		return dateString;
	
	}
	
	/**
	 * 格式化时间 传入的时间
	 * @param timesamp
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDayCompact(String timesamp){
		long time = Long.parseLong(timesamp);
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		
		// Produces year, month and day as eight digits with no separators.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateString = sdf.format(new Date(time*1000));

		return dateString;
	
	}

	/**
	 * 格式化时间 传入的时间
	 * @param timesamp
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatMonthDay(String timesamp){
		// Used by timeAgo for items between one day and one year old; the string is parsed before
		// the time zone is touched, so bad input throws without changing the default zone.
		long time = Long.parseLong(timesamp);
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		String dateString = sdf.format(new Date(time*1000));

		return dateString;
	}
	/**
	 * 获取当前时间戳
	 * @return
	 */
	public static String currentTimestamp(){
		// 系统当前时间
		long sysCurTimeStamp=new Date().getTime();

		// Returns milliseconds, while timeAgo and the formatters above take seconds, so this value
		// has to be divided by 1000 before it is passed to them.
		return sysCurTimeStamp+"";
	}
	
	
	/**
	 * 公共方法： 获取bitMap
	 * @param imgUrl 图片地址
	 * @param context
	 * @return {@code Bitmap} bitMap
	 */
	@Deprecated
	public Bitmap loadBitmap(final String imgUrl,Context context){

		// Both caches are created anew on each call from the context; lookup goes memory, then
		// disk, then network.
		BitmapCache memoryCache=new BitmapCache(context);
		DiskImageCache diskCache=new DiskImageCache(context);
		
		Bitmap bitMap = memoryCache.getBitmap(imgUrl);
		// 缓存中或者硬盘缓存中是否存在，存在直接返回
		if (null == bitMap) {
			bitMap = diskCache.getBitmap(imgUrl);
			if (null == bitMap) {

				// The download runs in an AsyncTask, but get() blocks this thread until the task
				// ends; if the wait is interrupted or the task fails, bitMap stays null and null
				// is returned.
				AsyncTask bitmapTask = new BitmapDownloadTask(
						context).execute(new String[]{imgUrl});
				try {
					// 等待异步下载图片
					bitMap = (Bitmap) bitmapTask.get();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}

			} else {
				// A disk hit is copied into the memory cache so the next lookup finds it there
				// first.
				memoryCache.putBitmap(imgUrl, bitMap);
			}
		}
		return bitMap;
	}

}
