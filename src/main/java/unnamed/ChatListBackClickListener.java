/*
 * Closes ChatListActivity by calling finish() when its back button is clicked, returning to the
 * screen beneath it in the task.
 */
package unnamed;

import android.view.View;

import com.draranix.test.ChatListActivity;

/**
 * ChatList 后退按钮点击监听器,实现"上一步"操作
 */
public class ChatListBackClickListener implements View.OnClickListener {

    final ChatListActivity activity;

    public ChatListBackClickListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
