/*
 * Text watcher on the login screen that removes a '#' typed as the last character and warns with a
 * toast.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.draranix.test.LoginActivity;

public class SpecialCharWatcher implements TextWatcher {
    final LoginActivity activity;

    public SpecialCharWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the final character is checked, so a '#' pasted before the end stays.
        if (s.length() > 0) {
            int i = s.length() - 1;
            if (s.charAt(i) == '#') {
                // Deleting here triggers this watcher again, so trailing '#' marks go one per
                // pass: "ab##" becomes "ab#", then "ab", with two toasts.
                s.delete(i, i + 1);
                Toast.makeText(this.activity, "只能输入数字、字母或符号", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
