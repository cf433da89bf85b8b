package unnamed;

import android.view.View;

import com.draranix.test.QunZiLiaoActivity;

public class FinishClickListener2 implements View.OnClickListener {
	final QunZiLiaoActivity activity;

	public FinishClickListener2(QunZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
