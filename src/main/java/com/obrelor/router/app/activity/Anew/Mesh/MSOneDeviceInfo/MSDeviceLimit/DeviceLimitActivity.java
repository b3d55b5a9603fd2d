/*
 * Screen for editing one device's upload and download limits. The intent supplies the device's
 * ethaddr, its current limits and a num count; the screen fills the two fields and offers three
 * preset pairs. Save checks the fields and builds a one-entry flow-control list stamped with the
 * current time. It then shows a saving popup and, 1.5 s later, passes the list to the presenter.
 * The presenter's saveSuccess or saveFailed callback hides the popup, and success also closes the
 * screen.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MSOneDeviceInfo.MSDeviceLimit;

import com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.MSDeviceLimit.DeviceLimitContract;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceLimitActivity extends BaseActivity<DeviceLimitContract.deviceLimitPresent> implements DeviceLimitContract.deviceLimitView {
    @BindView(R.id.iv_gray_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.id_dialogplus_upload_limit_edit)
    EditText upLimitEdit;
    @BindView(R.id.id_dialogplus_download_limit_edit)
    EditText downLimitEdit;

    private String ethaddr;
    private final  int lowUpRate=20;
    private final int lowDownRate=50;
    private final  int mediumUpRate=50;
    private final int mediumDownRate=300;
    private final int highUpRate=150;
    private final int highDownRate=200;
    /**
     * Limits the screen was opened with; save compares the fields against them to decide isSet.
     */
    private int uploadLimit = 0;
    private int downloadLimit = 0;
    /**
     * Count supplied by the caller; save is refused with a toast when it is above 32.
     */
    private int num = 0;
    /**
     * Only ever switched to true, so after one changed save, any later save from this screen also
     * sends a request.
     */
    private  boolean isSet=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_device_limit);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        ethaddr = getIntent().getStringExtra("ethaddr");
        uploadLimit = getIntent().getIntExtra("upLimit", 0);
        downloadLimit = getIntent().getIntExtra("downLimit", 0);
        num = getIntent().getIntExtra("num", 0);
        // Values are shown as plain decimal text; the defaults of 0 apply when the intent lacks
        // the extras.
        upLimitEdit.setText(uploadLimit+"");
        downLimitEdit.setText(downloadLimit+"");
        tvTitleName.setText(R.string.router_devlist_qos_limit_title);
        tvBarMenu.setText(R.string.common_save);
        tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_color));
        tvBarMenu.setTextSize(18);
        // Puts the cursor after the existing text in each field.
        upLimitEdit.setSelection(upLimitEdit.getText().length());
        downLimitEdit.setSelection(downLimitEdit.getText().length());
    }

    @OnClick({R.id.iv_gray_back, R.id.tv_bar_menu,R.id.id_dialogplus_limit_low_btn,R.id.id_dialogplus_limit_medium_btn,R.id.id_dialogplus_limit_high_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.tv_bar_menu:
                if (num > 32) {
                    CustomToast.ShowCustomToast(R.string.max_limit_device);
                    return;
                }
                int upLimit = 0;
                int downLimit = 0;
                try {
                    // An empty field counts as 0.
                    if (!TextUtils.isEmpty(upLimitEdit.getText().toString())) {
                        upLimit = Integer.parseInt(upLimitEdit.getText().toString());
                    }

                    if (!TextUtils.isEmpty(downLimitEdit.getText().toString())) {
                        downLimit = Integer.parseInt(downLimitEdit.getText().toString());
                    }
                } catch (NumberFormatException e) {
                    CustomToast.ShowCustomToast( String.format( TenApplication.getApplication().getString(R.string.router_devlist_qos_limit_range_tip), "0", "128000" ));
                    return;
                }
                // Either value above 128000 rejects the save. Example: up 200000 and down 100 show
                // the range tip, and nothing is sent.
                if (!(upLimit > 128000 || downLimit > 128000)) {
                    List<Onhosts.DeviceFlowCtrl> ctrlList = new ArrayList<>();
                    ctrlList.add(Onhosts.DeviceFlowCtrl.newBuilder()
                            .setEthaddr(ethaddr)
                            .setUpLimit(upLimit)
                            .setDownLimit(downLimit)
                            .build());
                    // A single entry keyed by ethaddr, with a millisecond timestamp taken at the
                    // moment of the tap.
                    final Onhosts.DeviceFlowCtrlList deviceFlowCtrlList = Onhosts.DeviceFlowCtrlList.newBuilder()
                            .addAllLimitList(ctrlList)
                            .setTimestamp(System.currentTimeMillis())
                            .build();
                    // The popup is skipped once the activity is finishing; saveSuccess and
                    // saveFailed make the same check before hiding it.
                    if (!isFinishing()) {
                        PopUtil.showSavePop(mContext,  R.string.common_saving);
                    }
                    // Example: opened with 50/300 and saved as 50/300 leaves isSet as it was, so
                    // the presenter can report success with no request.
                    if (!(upLimit == uploadLimit&&downLimit==downloadLimit)) {
                        isSet = true;
                    }
                    // setLimit runs 1.5 s later on the Timer's own background thread, not the main
                    // thread. Each save starts a new Timer, which ends once it has run.
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        public void run() {
                            presenter.setLimit(deviceFlowCtrlList, isSet);
                            timer.cancel();
                        }
                    };
                    long delay = 1500L;
                    timer.schedule(task, delay);
                } else {
                    CustomToast.ShowCustomToast( String.format( TenApplication.getApplication().getString(R.string.router_devlist_qos_limit_range_tip), "0", "128000" ));
                }
                break;
            case R.id.id_dialogplus_limit_low_btn:
                // Presets only fill the fields; nothing is saved until the menu button is tapped.
                upLimitEdit.setText("20");
                downLimitEdit.setText("50");
                upLimitEdit.setSelection(upLimitEdit.getText().length());
                downLimitEdit.setSelection(downLimitEdit.getText().length());
                break;
            case R.id.id_dialogplus_limit_medium_btn:
                upLimitEdit.setText("50");
                downLimitEdit.setText("300");
                upLimitEdit.setSelection(upLimitEdit.getText().length());
                downLimitEdit.setSelection(downLimitEdit.getText().length());
                break;
            case R.id.id_dialogplus_limit_high_btn:
                upLimitEdit.setText("150");
                downLimitEdit.setText("200");
                upLimitEdit.setSelection(upLimitEdit.getText().length());
                downLimitEdit.setSelection(downLimitEdit.getText().length());
                break;
        }
    }

    @Override
    protected void initPresenter() {
        // Assigns the inherited presenter field that the save path calls.
        presenter = new DeviceLimitPresenter(this);
    }

    @Override
    public void setPresenter(DeviceLimitContract.deviceLimitPresent persenter) {

    }


    @Override
    public void saveSuccess() {
        if (!isFinishing()) {
              PopUtil.hideSavePop(false,R.string.common_save_success);
        }
        // Closes the screen even when the popup was skipped.
        finish();
    }

    @Override
    public void saveFailed(int errCode) {
        LogUtil.i(TAG, errCode + "");
        // Failure keeps the screen open so the user can edit and save again.
        if (!isFinishing()) {
              PopUtil.hideSavePop(false,R.string.common_save_failed);
        }
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respCode) {
        // Only hides the loading dialog; no error text is shown here.
        hideLoadingDialog();
    }
}
