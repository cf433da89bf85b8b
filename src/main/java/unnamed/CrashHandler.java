/*
 * Acts as the uncaught-exception handler. On a crash it reports the error through MobclickAgent,
 * writes the stack traces to a file under the app's external files folder, logs the error, pauses
 * briefly and then kills its own process. The context is used for the report, the storage folder
 * and the process-name lookup.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    private void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void writeCrashLog(File crashFile, Throwable exception) throws IOException {
        StringBuffer info = new StringBuffer();

        StringWriter strWriter = new StringWriter();
        PrintWriter wrt = new PrintWriter(strWriter);
        // printStackTrace already includes the cause chain, and the loop then prints each cause
        // again as its own trace.
        exception.printStackTrace(wrt);
        Throwable cause = exception.getCause();
        while (cause != null) {
            cause.printStackTrace(wrt);
            cause = cause.getCause();
        }
        wrt.close();
        info.append(strWriter.toString());
        FileOutputStream out = new FileOutputStream(crashFile);
        out.write(info.toString().getBytes());
        out.close();
    }

    private void saveCrash(Throwable exception) {
        File folder = context.getExternalFilesDir("Crash_Rong");
        // external storage may be unavailable
        if (folder == null) {
            return;
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The file name is the process name followed by milliseconds since boot. For example,
        // process app at 123456 ms gives app123456, so each crash gets its own file.
        File crashFile = new File(folder, getProcessName(context) + SystemClock.elapsedRealtime());
        try {
            crashFile.createNewFile();
            writeCrashLog(crashFile, exception);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds this process's name by matching its pid among the running app processes, and returns
     * null when none matches.
     */
    String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        MobclickAgent.reportError(context, ex);
        saveCrash(ex);
        Log.e("Rong Crash", ex.getMessage(), ex);
        try {
            // The process waits 500 ms before it is killed; an interrupt only cuts the wait short.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // let it die anyway
        }
        killProcess();
    }
}
