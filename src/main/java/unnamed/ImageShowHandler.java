/*
 * Takes the result messages of the download thread and updates the shower's views: for what 0 it
 * sizes the image view to the screen width and shows the bitmap, for any other value it shows a
 * failure toast. The progress dialog is dismissed in both cases.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.draranix.imageshower.ImageShower;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 显示图片的Handler
 */
public class ImageShowHandler extends Handler{
    final ImageShower imageShower;

    public ImageShowHandler(ImageShower imageShower) {
        this.imageShower = imageShower;
    }

    @Override
    public void handleMessage(Message message){
            if(message.what==0){
                //自动缩放图片
                DecimalFormat df = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
                //缩放倍数
                double times = (double)ImageShower.getScreenWidth(imageShower)/imageShower.bitmap.getWidth();

                // The ratio is rounded to two decimals; Locale.US forces a dot as the decimal
                // separator so Double.parseDouble can read the text back. For example, screen
                // width 1080 and a 700x1000 bitmap give 1.542857, formatted as 1.54, so the view
                // height becomes 1540.
                double t = Double.parseDouble(df.format(times));

                //得到ImageView对象的布局配置信息
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)ImageShower.getImageView(imageShower).getLayoutParams();

                //缩放后的高度
                int height = (int)(t*imageShower.bitmap.getHeight());

                // Only the height is changed; the width stays whatever the layout already set.
                linearParams.height = height;

                //设置显示的尺寸
                ImageShower.getImageView(imageShower).setLayoutParams(linearParams);

                ImageShower.getImageView(imageShower).setImageBitmap(imageShower.bitmap);

                //关闭进度
                imageShower.progressDialog.dismiss();

            } else {
                imageShower.progressDialog.dismiss();
                Toast.makeText(imageShower, "加载失败", Toast.LENGTH_SHORT).show();
            }
    }

}
