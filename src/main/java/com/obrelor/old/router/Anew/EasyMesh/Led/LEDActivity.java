/*
 * Shows and edits the LED switch and its timed-off setting, loading them through the presenter on
 * each resume and writing the whole Led record back on each toggle. Toggling either switch marks a
 * save in flight, shows a saving popup and arms a 3-second timer. The presenter's success or error
 * callback clears the in-flight flag, and the timer shows a failure popup if no success was
 * recorded by then. A sequence counter lets only the latest save's timer act. refreshLayout
 * derives row visibility and the time text from mLedStatus, mCloseStatus and ledInfo.
 */
package com.obrelor.old.router.Anew.EasyMesh.Led;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.databinding.EmActivityLedBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.ErrorHandle;

/**
 * Module:Led开关
 */
public class LEDActivity extends EasyMeshBaseActivity<LEDPresenter> implements LEDContract.IView {

    private EmActivityLedBinding mBinding;
    /**
     * Last known switch states. getLedSuccess sets them before calling setChecked, so the change
     * listeners see no difference and do not start a save.
     */
    private boolean mLedStatus;
    private boolean mCloseStatus;
    private LEDContract.Led ledInfo;
    /**
     * Set by setLedSuccess and read by the save timer to decide whether to show the failure popup.
     */
    private boolean isSaveSuccess = false;
    /**
     * While true, further toggles are ignored. It is cleared by either presenter callback or by
     * the timer, whichever comes first.
     */
    private boolean isSaving = false;
    /**
     * Incremented once per save. Each timer captures its own value and does nothing if a newer
     * save has started since.
     */
    private int mSaveSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityLedBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        presenter = new LEDPresenter(this);
        // Zeroed default record, so clickSetting and refreshLayout have data before getLed
        // answers.
        ledInfo = new LEDContract.Led();
        ledInfo.ledSwitch = false;
        ledInfo.closeSwitch = false;
        ledInfo.startTime = 0;
        ledInfo.endTime = 0;
        initView();
    }

    private void initView() {
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.header.tvTitleName.setText(R.string.manage_function_led);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        // Close rows stay hidden until a status has been loaded or toggled.
        mBinding.closeLayoutLine.setVisibility(View.GONE);
        mBinding.closeLayout.setVisibility(View.GONE);
        mBinding.closeSettingLayout.setVisibility(View.GONE);

        mBinding.closeSettingLayout.setOnClickListener(this::clickSetting);
        mBinding.ledSwitch.setOnCheckedChangeListener(this::ledChecked);
        mBinding.closeSwitch.setOnCheckedChangeListener(this::closeChecked);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from TimingCloseActivity, so the switches
        // and the time text come from the device rather than local edits.
        showLoadingDialog();
        presenter.getLed();
    }

    @Override
    protected void initPresenter() {
        presenter = new LEDPresenter(this);
    }

    private void clickSetting(View view) {
        Intent intent = new Intent(mContext, TimingCloseActivity.class);
        // putExtra accepts this object, so Led must be Serializable or Parcelable; the settings
        // screen gets the current times as its starting values.
        intent.putExtra("key_time_setting", ledInfo);
        startActivity(intent);
    }

    private void ledChecked(CompoundButton buttonView, boolean isChecked) {
        // Acts only on a real change and only when no save is pending.
        if (mLedStatus != isChecked && !isSaving) {
            mLedStatus = isChecked;
            ledInfo.ledSwitch = isChecked;
            isSaving = true;
            isSaveSuccess = false;
            final int seq = ++mSaveSeq;
            PopUtils.showSavePop(mContext, R.string.em_common_saving);
            // Fires after 3000 ms whether or not a response came. It reports failure only if
            // setLedSuccess has not set isSaveSuccess by then.
            EMUtils.saveDelay(3000, () -> {
                // A newer save has started since this timer was armed, so this timer must not
                // touch the newer save's flags.
                if (seq != mSaveSeq) return;
                if(!isSaveSuccess) {
                    PopUtils.changeFailurePop(R.string.common_save_failed);
                }
                isSaving = false;
                isSaveSuccess = false;
            });
            // Sends the whole record, so the close switch and the times are written along with the
            // LED state.
            presenter.setLed(ledInfo);
            // Updates the rows right away, before the device has confirmed the save.
            refreshLayout();
        }
    }
    private void closeChecked(CompoundButton buttonView, boolean isChecked) {
        // Same save sequence as ledChecked, driven by the close switch.
        if (mCloseStatus != isChecked && !isSaving) {
            mCloseStatus = isChecked;
            ledInfo.closeSwitch = isChecked;
            isSaving = true;
            isSaveSuccess = false;
            final int seq = ++mSaveSeq;
            PopUtils.showSavePop(mContext, R.string.em_common_saving);
            EMUtils.saveDelay(3000, () -> {
                if (seq != mSaveSeq) return;
                if(!isSaveSuccess) {
                    PopUtils.changeFailurePop(R.string.common_save_failed);
                }
                isSaving = false;
                isSaveSuccess = false;
            });
            presenter.setLed(ledInfo);
            refreshLayout();
        }
    }

    private void refreshLayout() {
        // The close rows depend only on mLedStatus and the setting row only on mCloseStatus. For
        // example, LED off with close on hides closeLayout but still shows closeSettingLayout.
        mBinding.closeLayoutLine.setVisibility(mLedStatus ? View.VISIBLE : View.GONE);
        mBinding.closeLayout.setVisibility(mLedStatus ? View.VISIBLE : View.GONE);
        mBinding.closeSettingLayout.setVisibility(mCloseStatus ? View.VISIBLE : View.GONE);

        mBinding.tvCloseTime.setText(convertTime(ledInfo.startTime, ledInfo.endTime));
    }

    @Override
    public void getLedSuccess(LEDContract.Led led) {
        if (isFinishing()) return;
        hideLoadingDialog();
        // Replaces the local record with the device's copy, so a later toggle sends the device's
        // times.
        ledInfo = led;
        mLedStatus = led.ledSwitch;
        mCloseStatus = led.closeSwitch;
        mBinding.ledSwitch.setChecked(led.ledSwitch);
        mBinding.closeSwitch.setChecked(led.closeSwitch);
        refreshLayout();
    }

    @Override
    public void getLedError(int error) {
        if (isFinishing()) return;
        hideLoadingDialog();
        // When handleRespCode returns true, the LED is shown as off and the close rows are hidden.
        // Otherwise codes 9004 and 9018 open the other-login dialog, and any other code is
        // silently ignored.
        if (ErrorHandle.handleRespCode(this, error)) {
            mLedStatus = false;
            refreshLayout();
        } else {
            switch (error) {
                case 9004:
                case 9018:
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setLedSuccess() {
        if (isFinishing()) return;
        // Recording success stops the pending timer from showing a failure. Clearing isSaving lets
        // the user toggle again before the timer fires; that new save then bumps mSaveSeq and
        // voids the old timer.
        isSaveSuccess = true;
        isSaving = false;
        PopUtils.hideSavePop(true, R.string.common_save_success);
    }
    @Override
    public void setLedError(int error) {
        if (isFinishing()) return;
        // Shows the failure popup immediately, except for 9004 and 9018 when handleRespCode
        // returns false, which open the other-login dialog instead.
        isSaveSuccess = false;
        isSaving = false;
        if (ErrorHandle.handleRespCode(this, error)) {
            PopUtils.changeFailurePop(R.string.common_save_failed);
        } else {
            switch (error) {
                case 9004:
                case 9018:
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    break;
                default:
                    PopUtils.changeFailurePop(R.string.common_save_failed);
                    break;
            }
        }
    }

    private String convertTime(int startTime, int endTime) {
        // Either time negative gives the fixed text "00:00-00:00". Otherwise each time is
        // formatted by EMUtils.convert24Hour and the two are joined with "-".
        if (startTime < 0 || endTime < 0) return "00:00-00:00";
        return  EMUtils.convert24Hour(startTime)
                + "-"
                + EMUtils.convert24Hour(endTime);

    }

    @Override
    public void ErrorHandle(int errorCode) {

    }

    @Override
    public void toNextActivity(Class clazz) {

    }

    @Override
    public void setPresenter(LEDContract.IPresenter presenter) {

    }
}
