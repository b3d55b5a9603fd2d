/*
 * Shows a screen with two on/off toggles for notification settings and keeps them in step with the
 * device through the presenter. On creation it binds the views, wires the listeners, shows a
 * loading dialog and asks the presenter for the stored values, which come back through showSwitch.
 * Each user tap on either toggle shows a save dialog and sends both current states as 1 or 0 to
 * the presenter. Errors from either request come back through ErrorHandle, which closes both
 * dialogs and shows a toast. The time row is visible only while the main toggle is checked.
 */
package com.obrelor.old.router.Anew.NotificationSwitch;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.CustomToast;

public class NotificationSwitchActivity extends BaseActivity<NotificationSwitchContract.Presenter> implements NotificationSwitchContract.View, ToggleButton.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView saveTv;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.notification_btn_switch)
    ToggleButton notificationBtnSwitch;
    @BindView(R.id.notification_time_btn_switch)
    ToggleButton notificationTimeBtnSwitch;
    @BindView(R.id.notification_time_layout)
    RelativeLayout notificationTimeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_switch);
        // Must run before initView because it fills the bound view fields, which are null until
        // then.
        ButterKnife.bind(this);
        initView();
        // This dialog is closed by showSwitch on success or by ErrorHandle on failure.
        showLoadingDialog();
        presenter.getNotificationSwitch();
    }

    private void initView() {
        backBtn.setOnClickListener(this);
        saveTv.setVisibility(View.GONE);
        headerTitle.setText(R.string.profile_notification);
        // Checked-change listeners also fire on programmatic setChecked calls from showSwitch, so
        // they only adjust visibility and never save.
        notificationBtnSwitch.setOnCheckedChangeListener(this);
        notificationTimeBtnSwitch.setOnCheckedChangeListener(this);
        // Click listeners fire only on user taps, so saving happens only when the user changes a
        // toggle, not when loaded values are applied.
        notificationBtnSwitch.setOnClickListener(this);
        notificationTimeBtnSwitch.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter=new NotificationSwitchPresenter(this);
    }

    @Override
    public void setPresenter(NotificationSwitchContract.Presenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the main toggle is handled; changes to the time toggle need no layout update.
        switch (buttonView.getId()){
            case R.id.notification_btn_switch:
                notificationTimeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.notification_btn_switch:
                showSaveDialog();
                // By the time onClick runs, the toggle has already flipped, so both flags reflect
                // the new state, for example main on and time off sends (1, 0).
                presenter.setNotificationSwitch(notificationBtnSwitch.isChecked() ? 1 : 0, notificationTimeBtnSwitch.isChecked() ? 1 : 0);
                break;
            case R.id.notification_time_btn_switch:
                showSaveDialog();
                // Sends both flags rather than just the one that changed, because the presenter
                // always saves the pair together.
                presenter.setNotificationSwitch(notificationBtnSwitch.isChecked() ? 1 : 0, notificationTimeBtnSwitch.isChecked() ? 1 : 0);
                break;
        }
    }

    @Override
    public void ErrorHandle(int respcode) {
        hideLoadingDialog();
        hideSaveingDialog();
        // The fallback toasts run only when the shared handler does not take the code and returns
        // false.
        if (!ErrorHandle.handleRespCode(this, respcode)) {
            // network-level failure codes
            if (4098 == respcode || 4097 == respcode) {
                CustomToast.ShowCustomToast(R.string.error_network_unreachable_tip);
            } else {
                // Any other code lands here, including a failure of the initial fetch, which also
                // shows the save-failed text.
                CustomToast.ShowCustomToast(R.string.common_save_failed);
            }

        }
    }

    @Override
    public void showSwitch(int notificationEnable, int notificationTimeEnable) {
        hideLoadingDialog();
        // The view fields are nulled on unbind, so a callback that arrives later is ignored; both
        // toggles are bound and cleared together, so checking one is enough.
        if (notificationTimeBtnSwitch!=null){
            notificationTimeBtnSwitch.setChecked(notificationTimeEnable==1);
            // Any value other than 1 counts as off; checking this toggle fires onCheckedChanged,
            // which also shows or hides the time row.
            notificationBtnSwitch.setChecked(notificationEnable==1);
        }
    }

    @Override
    public void hideSaveingDialog() {
        hideSaveDialog();
    }
}
