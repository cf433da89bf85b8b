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
        ModifydataActivity.getRegionText(this.activity).setText(new StringBuilder(String.valueOf(ModifydataActivity.getEditTitle(this.activity))).append(ModifydataActivity.getPendingRegion(this.activity)).append(ModifydataActivity.getPendingText(this.activity)).toString());
        this.activity.currentUser.setProvinceCode(ModifydataActivity.getSelectedValue(this.activity));
        this.activity.currentUser.setProvinceName(ModifydataActivity.getEditTitle(this.activity));
        this.activity.currentUser.setCityCode(ModifydataActivity.getSelectedItem(this.activity));
        this.activity.currentUser.setCityName(ModifydataActivity.getPendingRegion(this.activity));
        this.activity.currentUser.setDistrictCode(ModifydataActivity.getRequestState(this.activity));
        this.activity.currentUser.setDistrictName(ModifydataActivity.getPendingText(this.activity));
        this.activity.userManager.updateUser(this.activity.currentUser);
        ModifydataActivity.getRegionDialog(this.activity).dismiss();
    }
}
