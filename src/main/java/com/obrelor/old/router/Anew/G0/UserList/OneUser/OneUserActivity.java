/*
 * Shows one connected user's name, blacklist action, group and rate limit, taking the user record
 * from the "INFO" intent extra and refreshing it through the presenter. onCreate requests the
 * current blacklist, and onResume requests the host list, the rate limit when command 2820 is
 * supported, and on each resume after a pause the group and remark data. Presenter callbacks
 * (showSuccess, showBlackList, showUser, showFamily, showRemarks) update the shared fields mac,
 * hostInfo, mRules, maxBlackNum and devId. Those fields then drive the blacklist dialog, the group
 * label and the rate-limit switch.
 */
package com.obrelor.old.router.Anew.G0.UserList.OneUser;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.G0.ConnectDevGroup.GroupSelectActivity;
import com.obrelor.old.router.Anew.G0.UserList.UserDetail.UserDetailActivity;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.Mesh.DeviceRemarks.RemarksActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.G0ActivityOneUserBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2820Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class OneUserActivity extends BaseActivity<OneUserContract.oneUserPresent> implements View.OnClickListener, OneUserContract.oneUserView {

    private G0ActivityOneUserBinding mBinding;
    /**
     * Starts as the "INFO" intent extra and is replaced in showSuccess by the host-list entry
     * whose MAC matches, so later screens receive the freshest copy.
     */
    private G0.USR_INFO hostInfo;
    private DialogPlus mDialog;
    /**
     * Stays null until showBlackList runs, and addBlackList does nothing while it is null.
     */
    private List<Macfilter.mf_rule> mRules;
    private Macfilter.mf_rule rule;
    private Macfilter.mf_lists mf_lists_2;
    /**
     * Holds the number of rules in the last blacklist received; onClick refuses to open the add
     * dialog once it reaches 20.
     */
    private int maxBlackNum = 0;
    private boolean isInGroup = false;
    private List<Family.familyRule> mFamilyRules = new ArrayList<>();
    /**
     * Stays -1 until showUser finds a device whose address equals mac; showFamily searches the
     * groups' user-id lists for this value.
     */
    private int devId = -1;
    private String mac = "";
    private String mGroupName = "";
    /**
     * True at start and set again in onPause, so the group and remark requests in onResume run on
     * the first resume and on each resume after a pause.
     */
    private boolean isContinue = true;

    private boolean isSupportRate = false;
    /**
     * Set from the last rate query or cleared by setRate; it decides whether the switch clears the
     * limit or opens the rate screen.
     */
    private boolean isLimitEnabled= false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = G0ActivityOneUserBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
        // The blacklist has to arrive before a blacklist add can proceed, because addBlackList
        // sends the existing rules along with the new one.
        presenter.getBlackList();
    }

    private void initValues() {
        // The getDevName and getMac calls below assume this extra is present.
        hostInfo = (G0.USR_INFO) getIntent().getSerializableExtra("INFO");
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(this);
        mBinding.tvOneDevDetail.setOnClickListener(this);
        mBinding.tvDelete.setOnClickListener(this);
        mBinding.groupLayout.setOnClickListener(this);
        mBinding.remarksLayout.setOnClickListener(this);
        mBinding.limitSpeedSwitch.setOnClickListener(this);

        //限速
        isSupportRate = Utils.IsModleCmdAlive(2820);
        mBinding.rlOneDevRateLimit.setVisibility(isSupportRate?View.VISIBLE:View.GONE);
        mBinding.rlOneDevRateLimit.setOnClickListener(this);

        LogUtil.d("uuuuuu","----"+hostInfo.getDevName());
        // An empty name or the literal text "(null)" falls back to the unknown-terminal string.
        mBinding.tvOneDevRemark.setText(!hostInfo.getDevName().equals("")&&!hostInfo.getDevName().equals("(null)")?hostInfo.getDevName():getString(R.string.net_terminal_unknown));
        mBinding.header.tvTitleName.setText(!hostInfo.getDevName().equals("")&&!hostInfo.getDevName().equals("(null)")?hostInfo.getDevName():getString(R.string.net_terminal_unknown));
        refreshView();
    }

    //获取当前速率
    private void getRate(int userId) {
        G0.USR_RATE_LIMIT rate4user = G0.USR_RATE_LIMIT.newBuilder().setId(userId)
                .setUpRateLimit(0)
                .setDownRateLimit(0)
                .build();
        mRequestService.getUserRateLimit(rate4user, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // A null parse result leaves the current display and flag unchanged.
                Protocal2820Parser rateInfo = (Protocal2820Parser) result;
                if (rateInfo != null) {
                    isLimitEnabled = rateInfo.getRateLimit().getUpRateLimit()>0||rateInfo.getRateLimit().getDownRateLimit()>0;
                    mBinding.tvRateLimit.setText(isLimitEnabled?getString(R.string.em_home_dev_speed_format, formatLimitSpeed(rateInfo.getRateLimit().getUpRateLimit()), formatLimitSpeed(rateInfo.getRateLimit().getDownRateLimit())):getString(R.string.common_none_data));
                    mBinding.limitSpeedSwitch.setImageResource(isLimitEnabled?com.obrelor.old.router.R.mipmap.togglebutton_close_sate:com.obrelor.old.router.R.mipmap.togglebutton_open_state);
                    mBinding.tvRateLimit.setTextColor(ContextCompat.getColor(mContext,isLimitEnabled?com.obrelor.old.router.R.color.btn_selected_orange:com.obrelor.old.router.R.color.item_m_gray));
                }
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtils.e("getRateFail:" + errorCode);
            }
        });
    }
    //设置限速
    private void setRate(int userId){
        G0.USR_RATE_LIMIT rate4user = G0.USR_RATE_LIMIT.newBuilder().setId(userId)
                .setUpRateLimit(0)
                .setDownRateLimit(0)
                .setTimestamp(System.currentTimeMillis())
                .build();
        mRequestService.setUserRateLimit(rate4user, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                isLimitEnabled = false;
                mBinding.tvRateLimit.setText(getString(R.string.common_none_data));
                mBinding.limitSpeedSwitch.setImageResource(com.obrelor.old.router.R.mipmap.togglebutton_open_state);
                mBinding.tvRateLimit.setTextColor(ContextCompat.getColor(mContext,com.obrelor.old.router.R.color.item_m_gray));
                CustomToast.ShowCustomToast(R.string.common_save_success);
            }

            @Override
            public void onFailure(int errorCode) {
                CustomToast.ShowCustomToast(R.string.common_save_failed);
            }
        });
    }

    /**
     * Formats a rate value: 0 or -1 gives the none string, values below 1024 are shown raw with
     * the limit-speed unit string, and values below 1048576 are divided by 1024 and rounded to one
     * decimal with the MB unit string. For example, 1536 / 102.4 = 15, rounded to 15, then divided
     * by 10 gives 1.5.
     */
    private String formatLimitSpeed(float speed) {
        if (speed == 0 || speed == -1) {
            return getString(R.string.guest_wifi_bandwidth_none);
        } else if (speed < 1024) {
            return speed + getString(R.string.qosSetting_limitSpeed);
        } else if (speed < 1.048576e+6f) {
            return Math.round(speed / 102.4) / 10f + getString(R.string.em_home_dev_speed_unit_mb);
        } else {
            // From 1048576 upward, divides by 1024 twice and keeps one decimal, so 2097152 gives
            // 2.0 GB/s.
            return Math.round(speed / 102.4 / 1024) / 10f + "GB/s";
        }
    }

    private void refreshView() {
        mac = hostInfo.getMac();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The host list is requested on every resume so that a name changed in the remarks screen
        // shows up on return.
        presenter.getHostList();
        if (isSupportRate){
            if (hostInfo!=null){
                getRate(hostInfo.getId());
            }
        }
        if (isContinue) {
            presenter.getUserGroup();
            presenter.getRemarkList();
            isContinue = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isContinue = true;
    }

    @Override
    protected void initPresenter() {
        presenter = new OneUserPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.iv_gray_back) {
            onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.tv_one_dev_detail) {
            Intent intent = new Intent(mContext, UserDetailActivity.class);
            intent.putExtra("ONE", hostInfo);
            startActivity(intent);
        } else if (id == com.obrelor.old.router.R.id.group_layout) {
            Intent intent = new Intent(mContext, GroupSelectActivity.class);
            intent.putExtra("MAC", mac);
            intent.putExtra("ONE", hostInfo);
            intent.putExtra("id", hostInfo.getId());
            intent.putExtra("type", 1);
            intent.putExtra("NAME", hostInfo.getDevName());
            startActivity(intent);
        } else if (id == com.obrelor.old.router.R.id.remarks_layout) {
            Intent intent = new Intent(mContext, RemarksActivity.class);
            intent.putExtra("Remarks", mBinding.tvOneDevRemark.getText().toString());
            intent.putExtra("Mac", mac);
            intent.putExtra("type",1);
            startActivity(intent);
        } else if (id == com.obrelor.old.router.R.id.tv_delete || id == com.obrelor.old.router.R.id.tv_one_dev_black) {
            if (maxBlackNum >= 20) {
                CustomToast.ShowCustomToast(R.string.error_max_black_list_tip);
            } else {
                showAddBlacklistDialog();
            }
        } else if (id == com.obrelor.old.router.R.id.rl_one_dev_rate_limit){
            // The rate row opens the rate screen only while a limit is active; otherwise the tap
            // does nothing.
            if (isLimitEnabled){
                Intent intent = new Intent(mContext, G0UserRateActivity.class).setAction("");
                intent.putExtra("key_user_id",hostInfo.getId());
                startActivity(intent);
            }else {
                return;
            }
        } else if (id == com.obrelor.old.router.R.id.limit_speed_switch){
            // When a limit is active the switch clears it, and when no limit is set it opens the
            // rate screen to set one.
            if (isLimitEnabled){
                if (hostInfo!=null){
                    setRate(hostInfo.getId());
                }else {
                    return;
                }
            } else {
                Intent intent = new Intent(mContext, G0UserRateActivity.class).setAction("");
                intent.putExtra("key_user_id",hostInfo.getId());
                startActivity(intent);
            }

        }
    }

    @Override
    public void ErrorHandle(int errorType) {

    }

    /**
     * Builds the bottom confirmation dialog once and reuses it on later taps; confirm dismisses it
     * and starts addBlackList.
     */
    private void showAddBlacklistDialog() {
        if (mDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.ms_dialog_bottom_selecte, null);
            TextView dialog_title = view.findViewById(com.obrelor.old.router.R.id.dialog_title);
            dialog_title.setText(R.string.mesh_devinfo_addBlack_title);
            TextView btnOk = view.findViewById(com.obrelor.old.router.R.id.tv_confirm);
            btnOk.setText(R.string.net_terminal_black_pop_join);
            mDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setOnClickListener((dialog, v) -> {
                        if (v.getId() == com.obrelor.old.router.R.id.tv_cancel) {
                            dialog.dismiss();
                        } else if (v.getId() == com.obrelor.old.router.R.id.tv_confirm) {
                            dialog.dismiss();
                            addBlackList();
                        }
                    })
                    .create();
        }
        mDialog.show();
    }

    /**
     * Sends the whole MAC filter list: the new rule for this user's MAC and name first, then every
     * existing rule, with mode 0 and the current time. It needs both the blacklist and the user
     * record, and the save popup stays up until showAddSuccess or showAddError hides it.
     */
    private void addBlackList() {
        if (mRules != null && hostInfo != null) {
            PopUtil.showSavePop(mContext, getWindow().getDecorView(),R.string.common_saving);
            rule = Macfilter.mf_rule.newBuilder()
                    .setEthaddr(mac)
                    .setName(hostInfo.getDevName())
                    .build();
            mf_lists_2 = Macfilter.mf_lists.newBuilder()
                    .addRules(rule)
                    .addAllRules(mRules)
                    .setMode(0)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            presenter.addBlackList(mf_lists_2);
        }
    }

    @Override
    public void showSuccess(List<G0.USR_INFO> userinfo) {
        String name = "";
        for (G0.USR_INFO one : userinfo) {
            if (one.getMac().equals(mac)) {
                hostInfo = one;
                name = one.getDevName();
                break;
            }
        }
        if (isFinishing())
            return;
        mBinding.tvOneDevRemark.setText(!name.equals("")&&!name.equals("(null)")?name:getString(R.string.net_terminal_unknown));
        mBinding.header.tvTitleName.setText(name.equals("")||name.equals("(null)")?getString(R.string.net_terminal_unknown):name);
    }

    @Override
    public void showRemarks(List<Onhosts.DevicMarks> markList) {
        if (isFinishing())
            return;
        NetWorkUtils.getInstence().setMarksList(markList);
    }

    @Override
    public void showGetError(int error) {
        // For error code 546 the group label shows the no-data text; for every error the loading
        // dialog is hidden.
        if (error == 546 && !isFinishing()) {
            mBinding.tvOneDevGroup.setText(R.string.common_none_data);
        }
        hideLoadingDialog();
    }

    @Override
    public void showAddSuccess() {
        if (isFinishing())
            return;
        PopUtil.hideSavePop(true, R.string.common_save_success);
        // Waits 1.5 s on the main thread so the success popup can be seen, then closes the screen.
        Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> finish());
    }

    @Override
    public void showAddError() {
        PopUtil.hideSavePop();
        CustomToast.ShowCustomToast(R.string.mesh_blacklist_failed);
    }

    @Override
    public void showBlackList(List<Macfilter.mf_rule> mRules) {
        if (isFinishing())
            return;
        // Keeps a separate copy of the received rules, and the count feeds the 20-rule limit
        // checked in onClick.
        this.mRules = new ArrayList<>();
        this.mRules.addAll(mRules);
        maxBlackNum = this.mRules.size();
    }

    @Override
    public void showBlackError(int errorType) {

    }

    @Override
    public void toNextActivity(Class clazz) {

    }

    @Override
    public void showFamily(List<Family.familyRule> familyRuleList) {
        if (isFinishing())
            return;
        mFamilyRules = new ArrayList<>();
        mFamilyRules.addAll(familyRuleList);
        mGroupName = "";
        isInGroup = false;
        for (Family.familyRule group : mFamilyRules) {
            if (group.getRefUsrIdList().contains(devId)) {
                mGroupName = group.getName();
                isInGroup = true;
                break;
            }
        }
        mBinding.tvOneDevGroup.setText(mGroupName.equals("") ? getString(R.string.common_none_data) : mGroupName);
        mBinding.tvDelete.setVisibility(isInGroup ? View.GONE : View.VISIBLE);
        NetWorkUtils.getInstence().setFamilyRules(mFamilyRules);
        hideLoadingDialog();
    }

    @Override
    public void showUser(List<Family.DeviceInfo> deviceInfos) {
        if (isFinishing())
            return;
        for (Family.DeviceInfo info : deviceInfos) {
            if (mac.equals(info.getEthaddr())) {
                devId = info.getId();
                break;
            }
        }
        List<Family.DeviceInfo> info = new ArrayList<>();
        info.addAll(deviceInfos);
        NetWorkUtils.getInstence().setAllDev(info);
        presenter.getFamilyGroup();
    }

    @Override
    public void setPresenter(OneUserContract.oneUserPresent presenter) {

    }
}
