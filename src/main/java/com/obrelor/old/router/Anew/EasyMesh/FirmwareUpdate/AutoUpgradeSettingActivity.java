/*
 * Shows and changes the router's automatic firmware upgrade switch and its time window. Each
 * onResume reads the current setting through mRequestService.getSysAutoUpgrade and fills
 * mAutoEnable, mStartTime and mEndTime, which refreshLayout then renders. A change from the switch
 * or from the window returned by AutoUpgradeTimeSettingActivity goes through save. save sends
 * setSysAutoUpgrade and copies the values into those fields only after the request succeeds.
 * Turning the switch on first re-reads the current window, so the enable request carries that
 * window. The isSaving flag and the mSaveSeq counter stop switch taps and delayed failure popups
 * from clashing with a save that is still running.
 */
package com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.databinding.EmActivityAutoUpgradeSettingBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0124Parser;
import com.obrelor.router.network.net.util.LogUtil;

public class AutoUpgradeSettingActivity extends EasyMeshBaseActivity<FirmwarePresenter> {

    private static final String AUTO_UPGRADE_DEFAULT_END = "05:00";
    private static final String AUTO_UPGRADE_DEFAULT_START = "02:00";
    private static final String TAG = "AutoUpgradeSettingActivity";

    private EmActivityAutoUpgradeSettingBinding mBinding;

    /**
     * Last enable state confirmed by the device, either read on resume or set after a successful
     * save. The switch is put back to this value whenever a tap is rejected or is waiting on a
     * save.
     */
    private boolean mAutoEnable;
    /**
     * Window bounds in the device's text form, holding the defaults until the first successful
     * read. Empty values from the device are replaced by the defaults wherever the window is read
     * or sent.
     */
    private String mStartTime = AUTO_UPGRADE_DEFAULT_START;
    private String mEndTime = AUTO_UPGRADE_DEFAULT_END;
    /**
     * Set by a save's success callback and checked by that save's delayed callback to decide
     * whether to show the failure popup. It is reset at the start of each save so an earlier
     * success cannot hide a later failure.
     */
    private boolean isSaveSuccess = false;
    /**
     * True from the start of an enable or a save until its request finishes or its delayed
     * callback runs. While it is true, switch taps are undone.
     */
    private boolean isSaving = false;
    /**
     * Counts save calls. Each save captures its own number so that only the most recent save's
     * delayed callback acts.
     */
    private int mSaveSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityAutoUpgradeSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        LogUtil.i(TAG, "自动升级设置页-进入页面 onCreate, linkType=" + NetWorkUtils.getmLinkType());
        initView();
    }

    private void initView() {
        mBinding.header.ivGrayBack.setOnClickListener(view -> onBackPressed());
        mBinding.header.tvTitleName.setText(R.string.manage_dev_auto_upgrade_setting);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);

        // The listener is attached before refreshLayout and before the fetch in onResume. Any
        // later programmatic change that must not start a save has to go through
        // setSwitchCheckedSilently.
        mBinding.tbAutoUpgrade.setOnCheckedChangeListener(this::autoChecked);
        mBinding.timeSettingLayout.setOnClickListener(this::clickTimeSetting);

        refreshLayout();
    }

    /**
     * 静默设置开关状态，不触发监听
     */
    private void setSwitchCheckedSilently(boolean checked) {
        // Detaching the listener around setChecked keeps a programmatic change from re-entering
        // autoChecked and starting another save.
        mBinding.tbAutoUpgrade.setOnCheckedChangeListener(null);
        mBinding.tbAutoUpgrade.setChecked(checked);
        mBinding.tbAutoUpgrade.setOnCheckedChangeListener(this::autoChecked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(TAG, "自动升级设置页-开始获取配置(GET 0x0118), linkType=" + NetWorkUtils.getmLinkType());
        showLoadingDialog();
        // Re-reads the setting every time the page resumes, including on return from the time
        // page.
        mRequestService.getSysAutoUpgrade(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                if (isFinishing()) {
                    return;
                }
                hideLoadingDialog();
                if (baseResult instanceof Protocal0124Parser) {
                    Protocal0124Parser parser = (Protocal0124Parser) baseResult;
                    LogUtil.i(TAG, "自动升级设置页-获取配置成功(GET 0x0118)"
                            + ", respCode=" + parser.resp_code
                            + ", enabled=" + parser.isAutoUpgradeEnabled()
                            + ", start=" + parser.getAutoUpgradeStartTime()
                            + ", end=" + parser.getAutoUpgradeEndTime()
                            + ", linkType=" + NetWorkUtils.getmLinkType());
                    mAutoEnable = parser.isAutoUpgradeEnabled();
                    mStartTime = TextUtils.isEmpty(parser.getAutoUpgradeStartTime()) ? AUTO_UPGRADE_DEFAULT_START : parser.getAutoUpgradeStartTime();
                    mEndTime = TextUtils.isEmpty(parser.getAutoUpgradeEndTime()) ? AUTO_UPGRADE_DEFAULT_END : parser.getAutoUpgradeEndTime();
                    // The listener stays attached here, but autoChecked sees isChecked equal to
                    // the new mAutoEnable and does nothing, so no save starts.
                    mBinding.tbAutoUpgrade.setChecked(mAutoEnable);
                    refreshLayout();
                }
            }

            @Override
            public void onFailure(int resp_code) {
                if (isFinishing()) {
                    return;
                }
                hideLoadingDialog();
                LogUtil.e(TAG, "自动升级设置页-获取配置失败(GET 0x0118)"
                        + ", responseCode=" + resp_code
                        + ", linkType=" + NetWorkUtils.getmLinkType());
                // When ErrorHandle.handleRespCode returns true, the layout is redrawn from the
                // existing fields. Codes 9004 and 9018 open the other-login dialog. Any other code
                // only closes the loading dialog.
                if (ErrorHandle.handleRespCode(AutoUpgradeSettingActivity.this, resp_code)) {
                    refreshLayout();
                    return;
                } else if (resp_code == 9004
                        || resp_code == 9018) {
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    return;
                }
            }
        });
    }

    private void autoChecked(CompoundButton buttonView, boolean isChecked) {
        // A tap during a save is undone at once, which leaves the switch on the confirmed state.
        if (isSaving) {
            setSwitchCheckedSilently(mAutoEnable);
            return;
        }

        if (mAutoEnable != isChecked) {
            // The switch snaps back right away and only moves in save's success callback. Example:
            // with mAutoEnable false, tapping on calls this with true. The switch returns to off,
            // the enable flow runs, and the switch turns on only after the SET succeeds.
            setSwitchCheckedSilently(mAutoEnable);

            if (isChecked) {
                getCurrentConfAndSaveEnable();
            } else {
                // Turning off sends the stored window unchanged, falling back to the defaults when
                // a field is empty.
                save(false,
                        TextUtils.isEmpty(mStartTime) ? AUTO_UPGRADE_DEFAULT_START : mStartTime,
                        TextUtils.isEmpty(mEndTime) ? AUTO_UPGRADE_DEFAULT_END : mEndTime);
            }
        }
    }

    // 开关打开时: 先获取当前时间段(GET 0x0118), 再用已有时间段 + 开关=1 保存(SET 0x0117)
    private void getCurrentConfAndSaveEnable() {
        // Set before the read so that taps made while it runs are undone; save keeps the flag set
        // afterwards.
        isSaving = true;

        LogUtil.i(TAG, "自动升级设置页-开关开启: 先获取当前配置(GET 0x0118)"
                + ", linkType=" + NetWorkUtils.getmLinkType());
        showLoadingDialog();
        mRequestService.getSysAutoUpgrade(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                if (isFinishing()) {
                    return;
                }
                hideLoadingDialog();

                // Starts from the stored window so that a response of another type still gives a
                // usable pair for the enable request.
                String startTime = mStartTime;
                String endTime = mEndTime;

                if (baseResult instanceof Protocal0124Parser) {
                    Protocal0124Parser parser = (Protocal0124Parser) baseResult;
                    startTime = TextUtils.isEmpty(parser.getAutoUpgradeStartTime()) ? AUTO_UPGRADE_DEFAULT_START : parser.getAutoUpgradeStartTime();
                    endTime = TextUtils.isEmpty(parser.getAutoUpgradeEndTime()) ? AUTO_UPGRADE_DEFAULT_END : parser.getAutoUpgradeEndTime();
                    mStartTime = startTime;
                    mEndTime = endTime;
                }

                save(true, startTime, endTime);
            }

            @Override
            public void onFailure(int resp_code) {
                if (isFinishing()) {
                    return;
                }
                hideLoadingDialog();
                LogUtil.e(TAG, "自动升级设置页-开关开启: 获取当前配置失败(GET 0x0118)"
                        + ", responseCode=" + resp_code
                        + ", linkType=" + NetWorkUtils.getmLinkType());
                // 失败时使用当前时间段执行 SET(enable=1)
                save(true, mStartTime, mEndTime);
            }
        });
    }

    private void clickTimeSetting(View view) {
        // Passes the current window to the time page, which returns a new one through
        // onActivityResult.
        Intent intent = new Intent(mContext, AutoUpgradeTimeSettingActivity.class);
        intent.putExtra(AutoUpgradeTimeSettingActivity.KEY_START_TIME, mStartTime);
        intent.putExtra(AutoUpgradeTimeSettingActivity.KEY_END_TIME, mEndTime);
        startActivityForResult(intent, AutoUpgradeTimeSettingActivity.REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the time page is handled. Leaving that page with back sends
        // nothing.
        if (requestCode == AutoUpgradeTimeSettingActivity.REQ_CODE && resultCode == RESULT_OK && data != null) {
            String startTime = data.getStringExtra(AutoUpgradeTimeSettingActivity.KEY_START_TIME);
            String endTime = data.getStringExtra(AutoUpgradeTimeSettingActivity.KEY_END_TIME);
            // Keeps the confirmed enable state and sends only the new window. The displayed window
            // changes once save succeeds.
            save(mAutoEnable, startTime, endTime);
        }
    }

    // 保存回调成功后才更新UI, 失败时保持原状态加载弹框关闭
    private void save(boolean desiredAutoEnable, String startTime, String endTime) {
        isSaving = true;
        // Example: two saves within the delay get numbers 1 and 2. When the first delayed callback
        // runs, 1 no longer equals mSaveSeq, so it returns and cannot show a failure or clear
        // isSaving for the second save.
        final int saveSeq = ++mSaveSeq;
        isSaveSuccess = false;
        // 空值时使用默认时间段
        final String startToSave = TextUtils.isEmpty(startTime) ? AUTO_UPGRADE_DEFAULT_START : startTime;
        final String endToSave = TextUtils.isEmpty(endTime) ? AUTO_UPGRADE_DEFAULT_END : endTime;

        // The saving popup opens here. hideSavePop closes it on success; otherwise the
        // handled-error branch or the delayed callback switches it to the failure text.
        PopUtils.showSavePop(mContext, R.string.em_common_saving);
        // Timeout path. If no success has arrived for this save by then, the popup shows the
        // failure text, and isSaving is released even when no request callback came back.
        EMUtils.saveDelay(3000, () -> {
            if (saveSeq != mSaveSeq) {
                return;
            }
            // 只要回调没成功保存, 就弹出失败提示
            if (!isSaveSuccess){
                PopUtils.changeFailurePop(R.string.common_save_failed);
            }
            isSaving = false;
            isSaveSuccess = false;
        });
        LogUtil.i(TAG, "自动升级设置页-开始下发配置(SET 0x0117)"
                + ", enable=" + desiredAutoEnable
                + ", start=" + startToSave
                + ", end=" + endToSave
                + ", linkType=" + NetWorkUtils.getmLinkType());

        // The normalized values are sent, and the same values are stored on success, so the page
        // matches what the device accepted.
        mRequestService.setSysAutoUpgrade(desiredAutoEnable, startToSave, endToSave, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                if (isFinishing()) {
                    return;
                }
                // 保存成功后更新UI
                isSaveSuccess = true;
                isSaving = false;
                mAutoEnable = desiredAutoEnable;
                mStartTime = startToSave;
                mEndTime = endToSave;
                // Done silently so that moving the switch to the saved state does not start
                // another save.
                setSwitchCheckedSilently(mAutoEnable);
                refreshLayout();
                LogUtil.i(TAG, "自动升级设置页-下发配置成功(SET 0x0117)"
                        + ", linkType=" + NetWorkUtils.getmLinkType());
                PopUtils.hideSavePop(true, R.string.common_save_success);
            }

            @Override
            public void onFailure(int resp_code) {
                if (isFinishing()) {
                    return;
                }
                // 保持原状态, 加载弹框会在3秒后关闭
                isSaveSuccess = false;
                // isSaving is cleared at once so the user can retry. The saving popup stays until
                // the handled-error branch or the delayed callback replaces it.
                isSaving = false;
                LogUtil.e(TAG, "自动升级设置页-下发配置失败(SET 0x0117)"
                        + ", responseCode=" + resp_code
                        + ", linkType=" + NetWorkUtils.getmLinkType());
                if (ErrorHandle.handleRespCode(AutoUpgradeSettingActivity.this, resp_code)) {
                    PopUtils.changeFailurePop(R.string.common_save_failed);
                    return;
                } else if (resp_code == 9004
                        || resp_code == 9018) {
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    return;
                }
            }
        });
    }

    private void refreshLayout() {
        // The divider and the time row are both hidden while auto upgrade is off.
        mBinding.timeLayoutLine.setVisibility(mAutoEnable ? View.VISIBLE : View.GONE);
        mBinding.timeLayout.setVisibility(mAutoEnable ? View.VISIBLE : View.GONE);
        mBinding.tvTimeWindow.setText(convertTime(mStartTime, mEndTime));
    }

    private String convertTime(String start, String end) {
        // Example: an empty start and an end of 06:00 give 02:00-06:00.
        String startStr = TextUtils.isEmpty(start) ? AUTO_UPGRADE_DEFAULT_START : start;
        String endStr = TextUtils.isEmpty(end) ? AUTO_UPGRADE_DEFAULT_END : end;
        return startStr + "-" + endStr;
    }

    @Override
    protected void initPresenter() {
    }
}
