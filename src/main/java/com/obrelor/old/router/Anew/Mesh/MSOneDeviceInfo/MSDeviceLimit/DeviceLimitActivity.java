/*
 * Lets the user set upload and download limits for one device, named by the ethaddr extra, and
 * hands them to the presenter. initValues fills both fields from the upLimit and downLimit extras,
 * and three preset buttons overwrite them with fixed pairs. Pressing save checks the num extra and
 * the typed values, wraps them in a one-entry DeviceFlowCtrlList, shows the saving popup and calls
 * presenter.setLimit 1.5 seconds later on a Timer thread. The presenter answers through
 * saveSuccess, which closes the screen, or saveFailed, which keeps it open for another try.
 */
package com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.MSDeviceLimit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.MsActivityDeviceLimitBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceLimitActivity extends BaseActivity<DeviceLimitContract.deviceLimitPresent> implements DeviceLimitContract.deviceLimitView, View.OnClickListener {
    private String ethaddr;
    private MsActivityDeviceLimitBinding mBinding;
    /**
     * Preset pairs written by the low, medium and high buttons: low gives 20 up and 50 down,
     * medium 50 and 300, high 150 and 200.
     */
    private final int  lowUpRate = 20 ;
    private final int  lowDownRate = 50;
    private final int  mediumUpRate = 50 ;
    private final int  mediumDownRate = 300 ;
    private final int highUpRate = 150;
    private final int highDownRate = 200;
    /**
     * Limits received in the intent; save compares the typed values with them to decide isSet.
     */
    private int uploadLimit = 0;
    private int downloadLimit = 0;
    /**
     * Count passed in the num extra; any value above 32 blocks saving.
     */
    private int num = 0 ;
    /**
     * Turns true when a save carries values that differ from the received limits, and is passed to
     * setLimit; nothing here sets it back to false, so once true it stays true for later saves on
     * this screen.
     */
    private boolean isSet = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MsActivityDeviceLimitBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
    }

    @Override
    protected void initPresenter() {
        presenter = new DeviceLimitPresenter(this);
    }

    private void initValues() {
         // Missing int extras fall back to 0, so the fields then show 0.
         ethaddr = getIntent().getStringExtra("ethaddr");
         uploadLimit = getIntent().getIntExtra("upLimit",0);
         downloadLimit = getIntent().getIntExtra("downLimit",0);
         num = getIntent().getIntExtra("num",0);
        mBinding.idDialogplusUploadLimitEdit.setText(uploadLimit+"");
        mBinding.idDialogplusDownloadLimitEdit.setText(downloadLimit+"");
        mBinding.header.tvTitleName.setText(R.string.router_devlist_qos_limit_title);
        mBinding.header.tvBarMenu.setText(R.string.common_save);
        mBinding.header.tvBarMenu.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.mesh_btn_save_color));
        mBinding.header.tvBarMenu.setTextSize(18);
        // Puts the cursor after the prefilled text in each field.
        mBinding.idDialogplusUploadLimitEdit.setSelection(mBinding.idDialogplusUploadLimitEdit.getText().length());
        mBinding.idDialogplusDownloadLimitEdit.setSelection(mBinding.idDialogplusDownloadLimitEdit.getText().length());
        mBinding.header.ivGrayBack.setOnClickListener(this);
        mBinding.header.tvBarMenu.setOnClickListener(this);
        mBinding.idDialogplusLimitMediumBtn.setOnClickListener(this);
        mBinding.idDialogplusLimitLowBtn.setOnClickListener(this);
        mBinding.idDialogplusLimitHighBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.iv_gray_back) {
                finish();
        } else if (id == com.obrelor.old.router.R.id.tv_bar_menu) {
                // Checked before parsing, so with num at 33 or more the fields are never read and
                // no popup appears.
                if (num > 32){
                    CustomToast.ShowCustomToast(R.string.max_limit_device);
                    return ;
                }
                // An empty field stays 0 instead of failing the parse, so clearing a field sends
                // 0.
                int up = 0;
                int down = 0;
                // Text that is not an int, including a number too big for int such as 99999999999,
                // throws NumberFormatException and shows the same 0 to 128000 range tip as an
                // oversized value.
                try {
                    if(!TextUtils.isEmpty(mBinding.idDialogplusUploadLimitEdit.getText().toString())){
                        up =  Integer.parseInt(mBinding.idDialogplusUploadLimitEdit.getText().toString()) ;
                    }
                    if(!TextUtils.isEmpty(mBinding.idDialogplusDownloadLimitEdit.getText().toString())){
                        down =  Integer.parseInt(mBinding.idDialogplusDownloadLimitEdit.getText().toString()) ;
                    }
                } catch (NumberFormatException e) {
                    CustomToast.ShowCustomToast(String.format(mApp.getString(R.string.router_devlist_qos_limit_range_tip),"0","128000"));
                    return ;
                }
                // Values that parse but exceed 128000, for example 128001, stop here; nothing is
                // sent and no popup is shown.
                if (up > 128000 || down > 128000){
                    CustomToast.ShowCustomToast(String.format(mApp.getString(R.string.router_devlist_qos_limit_range_tip),"0","128000"));
                    return ;
                }
                // The list holds only this device, and the timestamp is taken now, not when the
                // delayed request runs.
                List<Onhosts.DeviceFlowCtrl> list = new ArrayList<>();
                list.add(Onhosts.DeviceFlowCtrl.newBuilder().setEthaddr(ethaddr).setUpLimit(up).setDownLimit(down).build());
                Onhosts.DeviceFlowCtrlList deviceFlowCtrlList = Onhosts.DeviceFlowCtrlList.newBuilder().addAllLimitList(list)
                        .setTimestamp(System.currentTimeMillis()).build();
                // The saving popup is skipped when the activity is already finishing; saveSuccess
                // and saveFailed hide it with the same guard.
                if (!isFinishing()) {
                    PopUtil.showSavePop(mContext,R.string.common_saving);
                }
                // Example: received 20 and 50, typed 20 and 60, so isSet turns true; typing 20 and
                // 50 leaves it as it was.
                if(up != uploadLimit || down != downloadLimit){//有修改
                    isSet = true;
                }
                // A new Timer is made per save; its task runs on that Timer's own background
                // thread, and cancelling inside run ends the thread after its single call.
                // Pressing save twice within 1.5 seconds schedules two separate requests.
                Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // isSet and the built list are read when the task fires, 1.5 seconds after
                        // the press.
                        presenter.setLimit(deviceFlowCtrlList,isSet);
                        timer.cancel();
                    }
                };
                timer.schedule(timerTask,1500);//1.5秒后再请求
        } else if (id == com.obrelor.old.router.R.id.id_dialogplus_limit_low_btn) {
                // Preset buttons only fill the fields; nothing is sent until save is pressed,
                // which then applies the same checks.
                mBinding.idDialogplusUploadLimitEdit.setText(String.valueOf(lowUpRate));
                mBinding.idDialogplusDownloadLimitEdit.setText(String.valueOf(lowDownRate));
                mBinding.idDialogplusUploadLimitEdit.setSelection(mBinding.idDialogplusUploadLimitEdit.getText().length());
                mBinding.idDialogplusDownloadLimitEdit.setSelection(mBinding.idDialogplusDownloadLimitEdit.getText().length());

        } else if (id == com.obrelor.old.router.R.id.id_dialogplus_limit_medium_btn) {
                mBinding.idDialogplusUploadLimitEdit.setText(String.valueOf(mediumUpRate));
                mBinding.idDialogplusDownloadLimitEdit.setText(String.valueOf(mediumDownRate));
                mBinding.idDialogplusUploadLimitEdit.setSelection(mBinding.idDialogplusUploadLimitEdit.getText().length());
                mBinding.idDialogplusDownloadLimitEdit.setSelection(mBinding.idDialogplusDownloadLimitEdit.getText().length());
        } else if (id == com.obrelor.old.router.R.id.id_dialogplus_limit_high_btn) {
                mBinding.idDialogplusUploadLimitEdit.setText(String.valueOf(highUpRate));
                mBinding.idDialogplusDownloadLimitEdit.setText(String.valueOf(highDownRate));
                mBinding.idDialogplusUploadLimitEdit.setSelection(mBinding.idDialogplusUploadLimitEdit.getText().length());
                mBinding.idDialogplusDownloadLimitEdit.setSelection(mBinding.idDialogplusDownloadLimitEdit.getText().length());
        }
    }

    @Override
    public void saveSuccess() {
        // The screen closes even when the popup is not hidden because the activity is already
        // finishing.
        if (!isFinishing()){
            PopUtil.hideSavePop(false, R.string.common_save_success);
        }
        finish();
    }



    @Override
    public void saveFailed(int error) {
        // Only logs the code and swaps the popup for the failure text; the fields keep the typed
        // values.
        LogUtil.i(TAG,error+"");
        if (!isFinishing()){
            PopUtil.hideSavePop(false, R.string.common_save_failed);
        }
    }

    @Override
    public void ErrorHandle(int retCode) {
        hideLoadingDialog();
    }

    @Override
    public void toNextActivity(Class cls) {

    }

    @Override
    public void setPresenter(DeviceLimitContract.deviceLimitPresent present) {

    }

}
