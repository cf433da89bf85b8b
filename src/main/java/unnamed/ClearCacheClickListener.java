/*
 * Confirm handler for clearing cached data. It checks four fixed folders under external storage.
 * If any exists, it shows an indeterminate progress dialog stored on the activity and deletes all
 * four paths on a new thread. Otherwise it only shows a toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.draranix.test.InstallActivity;

import java.io.File;

public class ClearCacheClickListener implements DialogInterface.OnClickListener {
    final InstallActivity activity;

    public ClearCacheClickListener(InstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String cachFilePath1 = Environment.getExternalStorageDirectory() + "/draranix";
        String cachFilePath2 = Environment.getExternalStorageDirectory() + "/yuejy";
        String cachFilePath3 = Environment.getExternalStorageDirectory() + "/ImgCach";
        String cachFilePath4 = Environment.getExternalStorageDirectory() + "/yjyLog";
        File cachFile1 = new File(cachFilePath1);
        File cachFile2 = new File(cachFilePath2);
        File cachFile3 = new File(cachFilePath3);
        File cachFile4 = new File(cachFilePath4);
        // All four paths are passed even when only some exist, so the deletion step receives paths
        // that may be missing.
        String[] cachFilePaths = new String[]{cachFilePath1, cachFilePath2, cachFilePath3, cachFilePath4};
        if (cachFile1.exists() || cachFile2.exists() || cachFile3.exists() || cachFile4.exists()) {
            // The dialog is stored on the activity before the thread starts, so the completion
            // task can later fetch it through getProgressDialog and dismiss it.
            InstallActivity.setProgressDialog(this.activity,
                    ProgressDialog.show(this.activity, null, "加载数据中...", true));
            new Thread(new CacheDeleteTask(this, cachFilePaths)).start();
            return;
        }
        Toast.makeText(this.activity, "已经没有缓存", Toast.LENGTH_SHORT).show();
    }
}
