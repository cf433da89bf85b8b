/*
 * Updates a PullDownView's widgets according to msg.what, reaching them only through the view's
 * static accessors. Codes 1 and 3 stamp a label with the current time and end by calling g. Code 2
 * clears f's animation, swaps f and b visibility and calls a on h's result. Code 4 passes i's
 * value to b. Codes 5 and 6 set j's label and hide k. Unknown codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.solo.pulldown.PullDownView;
import com.draranix.friends.R;

import java.util.Date;

public class PullDownHandler extends Handler {

    final PullDownView view;

    public PullDownHandler(PullDownView view) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so every
        // widget call below runs on that thread.
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PullDownView.a(view).height = 0;
                PullDownView.b(view).setVisibility(View.GONE);
                PullDownView.c(view).setText("下拉可以刷新");
                PullDownView.a(view, (TextView) PullDownView.d(view).findViewById(R.id.pulldown_header_date));
                PullDownView.e(view).setVisibility(View.VISIBLE);
                // The label is the fixed prefix followed by the current time, formatted by the
                // static a() formatter.
                PullDownView.e(view).setText("更新于："
                        + PullDownView.a().format(new Date(System.currentTimeMillis())));
                PullDownView.f(view).setVisibility(View.VISIBLE);
                PullDownView.g(view);
                break;
            case 2:
                PullDownView.f(view).clearAnimation();
                PullDownView.f(view).setVisibility(View.INVISIBLE);
                PullDownView.b(view).setVisibility(View.VISIBLE);
                PullDownView.h(view).a();
                break;
            case 3:
                PullDownView.a(view, false);
                PullDownView.a(view, 0);
                PullDownView.f(view).setVisibility(View.VISIBLE);
                PullDownView.b(view).setVisibility(View.GONE);
                PullDownView.e(view).setText("更新于："
                        + PullDownView.a().format(new Date(System.currentTimeMillis())));
                PullDownView.b(view, 0);
                PullDownView.g(view);
                break;
            case 4:
                PullDownView.b(view, PullDownView.i(view));
                break;
            // Codes 5 and 6 differ only in j's label: the "more" text versus an empty string.
            case 5:
                PullDownView.b(view, false);
                PullDownView.j(view).setText("更多");
                PullDownView.k(view).setVisibility(View.GONE);
                break;
            case 6:
                PullDownView.b(view, false);
                PullDownView.j(view).setText("");
                PullDownView.k(view).setVisibility(View.GONE);
                break;
        }
    }

}
