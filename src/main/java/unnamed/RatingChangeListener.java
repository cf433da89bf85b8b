/*
 * Mirrors the evaluation rating into the activity. Each change hides the keyboard, stores the
 * rating truncated to an integer string as the rank, and shows it with a points suffix; for
 * example, 3.5 becomes "3" and "3分".
 */
package unnamed;

import android.widget.RatingBar;

import com.draranix.test.EvaluationOrderActivity;

/**
 *对评价的评分值进行监听
 */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final EvaluationOrderActivity activity;

    public RatingChangeListener(EvaluationOrderActivity eoa) {
        activity = eoa;
    }

    /* 如果用户触摸了RatingBar,则fromUser==true,否则为false */
    @Override
    public void onRatingChanged(RatingBar ratingBar3, float rating,
                                boolean fromUser) {
        activity.hideKeyboard();
        EvaluationOrderActivity.setRank(activity, String.valueOf((int) (rating)));
        EvaluationOrderActivity.getFruitText(activity).setText(EvaluationOrderActivity.getRank(activity) + "分");
    }
}
