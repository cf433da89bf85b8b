/*
 * Confirms the region dialog. The province, city and district names and codes stored by the
 * spinner listeners are copied into the current user, the user is saved and the dialog is closed.
 */
package unnamed;

import android.view.View;

import com.draranix.test.ModifydataActivity;

public class SaveProfileClickListener implements View.OnClickListener {
    final ModifydataActivity activity;

    public SaveProfileClickListener(ModifydataActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The region shown is the three names joined with no separator; for example, province A,
        // city B and district C give ABC. String.valueOf turns a null province name into the text
        // null.
        ModifydataActivity.getRegionText(this.activity).setText(new StringBuilder(String.valueOf(ModifydataActivity.getProvinceName(this.activity))).append(ModifydataActivity.getCityName(this.activity)).append(ModifydataActivity.getDistrictName(this.activity)).toString());
        this.activity.currentUser.setProvinceCode(ModifydataActivity.getProvinceId(this.activity));
        this.activity.currentUser.setProvinceName(ModifydataActivity.getProvinceName(this.activity));
        this.activity.currentUser.setCityCode(ModifydataActivity.getCityId(this.activity));
        this.activity.currentUser.setCityName(ModifydataActivity.getCityName(this.activity));
        this.activity.currentUser.setDistrictCode(ModifydataActivity.getDistrictId(this.activity));
        this.activity.currentUser.setDistrictName(ModifydataActivity.getDistrictName(this.activity));
        this.activity.userManager.updateUser(this.activity.currentUser);
        ModifydataActivity.getRegionDialog(this.activity).dismiss();
    }
}
