/*
 * Click handler that calls finish on MyGroupActivity, closing that screen, whenever the view it is
 * bound to is clicked.
 */
package unnamed;

import android.view.View;

import com.draranix.test.MyGroupActivity;

public class GroupBackClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        activity.finish();
    }

    final MyGroupActivity activity;

    public GroupBackClickListener(MyGroupActivity mygroupactivity)
    {
        activity = mygroupactivity;
    }
}
