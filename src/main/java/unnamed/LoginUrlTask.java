package unnamed;

import com.draranix.test.MainActivity;

public class LoginUrlTask implements Runnable {
    final MainActivity activity;

    public LoginUrlTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = AppConfig.apiBaseUrl + "/User/login/uid/" + MainActivity.getSavedUsername(this.activity) + "/pwd/" + MainActivity.getSavedPassword(this.activity);
        this.activity.loadServerData(url);
    }
}
