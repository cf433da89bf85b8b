/*
 * Keeps the evaluation's anonymity flag in step with the radio group. The open button sets it to
 * "0" and the anonymous button to "1"; a check on any other id leaves the flag unchanged.
 */
package unnamed;

import android.widget.RadioGroup;

import com.draranix.test.EvaluationOrderActivity;

/**
 *** 进行点击RadioButton时的监听
 */
public class OrderTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final EvaluationOrderActivity activity;

    public OrderTypeCheckedListener(EvaluationOrderActivity eoa) {
        activity = eoa;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == EvaluationOrderActivity.getOpenRadio(activity).getId()) {
            EvaluationOrderActivity.setAnonymousFlag(activity, "0");
        } else if (checkedId == EvaluationOrderActivity.getAnonymityRadio(activity).getId()) {
            EvaluationOrderActivity.setAnonymousFlag(activity, "1");
        }
    }
}
