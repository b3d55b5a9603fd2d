/*
 * Shows the LED switch and the timed-off switch, and sends each change to the device through
 * LEDPresenter. The state is reloaded every time the screen resumes, so times saved in
 * TimingCloseActivity appear when the user returns. mLedStatus and mCloseStatus hold the last
 * state applied to the switches, which lets the change listeners ignore events caused by the
 * code's own setChecked calls. The timed-off rows appear only when their controlling switch is on.
 * Every save sends the fields of ledInfo.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Led;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.view.CustomDialogPlus;

public class LEDActivity extends EasyMeshBaseActivity<LEDPresenter> implements LEDContract.IView {


    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.led_switch)
    ToggleButton mLedSwitch;
    @BindView(R.id.close_layout)
    LinearLayout mCloseLayout;
    @BindView(R.id.close_layout_line)
    View mCloseLayoutLine;
    @BindView(R.id.close_switch)
    ToggleButton mCloseSwitch;
    @BindView(R.id.close_setting_layout)
    LinearLayout mSettingLayout;
    @BindView(R.id.tv_close_time)
    TextView mTvCloseTime;

    /**
     * Starts as all off with zero times until getLedSuccess replaces it with the device's values;
     * toggles change this object, and it is passed to TimingCloseActivity.
     */
    private LEDContract.Led ledInfo;

    //led状态
    private boolean mLedStatus;
    //定时关灯状态
    private boolean mCloseStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_led);
        ButterKnife.bind(this);
        presenter = new LEDPresenter(this);
        ledInfo = new LEDContract.Led();
        ledInfo.ledSwitch = false;
        ledInfo.closeSwitch = false;
        ledInfo.startTime = 0;
        ledInfo.endTime = 0;
        initView();
    }

    @Override
    public void setPresenter(LEDContract.IPresenter presenter) {
    }

    @Override
    public void ErrorHandle(int respCode) {
    }

    @Override
    public void toNextActivity(Class Activity) {
    }


    private void initView(){
        ivGrayBack.setOnClickListener(v->{onBackPressed();});
        tvTitleName.setText(R.string.em_setting_box_led);
        tvBarMenu.setVisibility(View.GONE);
        // All optional rows stay hidden until the first state arrives.
        mCloseLayoutLine.setVisibility(View.GONE);
        mCloseLayout.setVisibility(View.GONE);
        mSettingLayout.setVisibility(View.GONE);

        mSettingLayout.setOnClickListener(v->{
            clickSetting(v);
        });
        //led开关
        mLedSwitch.setOnCheckedChangeListener((v,isChecked)->{
            ledChecked(v, isChecked);
        });
        //定时关灯
        mCloseSwitch.setOnCheckedChangeListener((v,isChecked)->{
            closeChecked(v, isChecked);
        });
    }
    @Override
    protected void onResume() {
        super.onResume();

        // The loading dialog is hidden again in both getLedSuccess and getLedError.
        showLoadingDialog();
        presenter.getLed();
    }

    @Override
    protected void initPresenter() {
        presenter = new LEDPresenter(this);
    }

    private void clickSetting(View v){
        Intent intent = new Intent(mContext, TimingCloseActivity.class);
        // The timing screen gets a serialized copy, so this screen learns the saved times only by
        // reloading in onResume.
        intent.putExtra(TimingCloseActivity.KEY_TIME_SETTING, ledInfo);
        startActivity(intent);
    }

    /**
     * led开关按钮控制
     * @param v
     * @param isChecked
     */
    private void ledChecked(CompoundButton v, boolean isChecked){
        // The values are equal when getLedSuccess calls setChecked after updating mLedStatus, so
        // only a real change sends a request.
        if (mLedStatus != isChecked){
            mLedStatus = isChecked;
            ledInfo.ledSwitch = isChecked;
            PopUtils.showSavePop(mContext, R.string.em_pop_saving);

            // The whole ledInfo is sent, so the timed-off flag and both times go out unchanged
            // together with the new LED state.
            presenter.setLed(ledInfo);
            refreshLayout();
        }
    }

    /**
     * 定时关灯
     * @param v
     * @param isChecked
     */
    private void closeChecked(CompoundButton v, boolean isChecked){
        // The same guard as in ledChecked, here against mCloseStatus.
        if (mCloseStatus != isChecked){
            mCloseStatus = isChecked;
            ledInfo.closeSwitch = isChecked;
            PopUtils.showSavePop(mContext, R.string.em_pop_saving);
            presenter.setLed(ledInfo);
            refreshLayout();
        }
    }


    private void refreshLayout(){
        // For example, with the LED on and timed-off off, the timed-off switch row shows but the
        // time setting row stays hidden.
        mCloseLayoutLine.setVisibility(mLedStatus ? View.VISIBLE : View.GONE);
        mCloseLayout.setVisibility(mLedStatus ? View.VISIBLE : View.GONE);
        mSettingLayout.setVisibility(mCloseStatus ? View.VISIBLE : View.GONE);
        mTvCloseTime.setText(convertTime(ledInfo.startTime, ledInfo.endTime));
    }

    @Override
    public void getLedSuccess(LEDContract.Led led) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();

        // Replacing ledInfo here means that later toggles change the object that came from the
        // presenter.
        ledInfo = led;
        // The status fields are set before setChecked, so the listeners see no difference and do
        // not send the state straight back.
        mLedStatus = led.ledSwitch;
        mCloseStatus = led.closeSwitch;

        //更新界面
        mLedSwitch.setChecked(led.ledSwitch);
        mCloseSwitch.setChecked(led.closeSwitch);

        refreshLayout();
    }

    @Override
    public void getLedError(int respCode) {
        if(isFinishing()){
            return;
        }
        hideLoadingDialog();
        // When handleRespCode does not handle the code, 9004 and 9018 open the other-login dialog
        // and any other code leaves the screen as it is; when it does handle it, the LED shows as
        // off and the timed-off rows are hidden.
        if(!ErrorHandle.handleRespCode(this, respCode)){
            if(respCode == 9004 || respCode == 9018){
                CustomDialogPlus.showOtherLoginDialog(mContext);
                return;
            }
        }else {
            mLedStatus = false;
            refreshLayout();
        }
    }

    @Override
    public void setLedSuccess() {
        if(isFinishing()){
            return;
        }
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
    }

    @Override
    public void setLedError(int respCode) {
        if(isFinishing()){
            return;
        }
        // Codes 9004 and 9018 that handleRespCode leaves open the other-login dialog; every other
        // failure changes the saving pop to a failure message.
        if(!ErrorHandle.handleRespCode(this, respCode) && (respCode == 9004 || respCode == 9018)){
            CustomDialogPlus.showOtherLoginDialog(mContext);
            return;
        }
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    private String convertTime(int start, int end){
        // Negative times show as 00:00-00:00 instead of being converted.
        if (start < 0 || end < 0) return "00:00-00:00";
        return EMUtils.convert24Hour(start) + "-" + EMUtils.convert24Hour(end);
    }
}
