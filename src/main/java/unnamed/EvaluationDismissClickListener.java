/*
 * Dismisses the evaluation screen's image-source dialog when its button is clicked; nothing else
 * changes.
 */
package unnamed;

import android.view.View;

import com.draranix.test.EvaluationOrderActivity;

public class EvaluationDismissClickListener implements View.OnClickListener {
    final EvaluationOrderActivity activity;

    public EvaluationDismissClickListener(EvaluationOrderActivity eoa) {
        activity = eoa;
    }

    @Override
    public void onClick(View v) {
        EvaluationOrderActivity.getDialog(activity).dismiss();
    }
}
