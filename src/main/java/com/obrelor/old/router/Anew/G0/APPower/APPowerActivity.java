/*
 * Screen for editing an AP's 2G and 5G power values. It reads a G0.AP_INFO from the intent extra
 * "apInfo", shows each power on a seek bar with a number label, and follows edits in p24 and p5.
 * Save opens a confirm dialog. Confirm copies the AP info with the new powers and the current
 * time, passes it to the presenter's setApPower and shows a saving pop-up. The presenter then
 * calls setSuccess, which hides the pop-up and closes the screen, or setFail, which shows a toast
 * and stays open for another try.
 */
package com.obrelor.old.router.Anew.G0.APPower;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

/**
 * Serves as the presenter's view and as the click listener for the back icon and the save text.
 */
public class APPowerActivity extends BaseActivity<APPowerContract.apPowerPrsenter>
        implements APPowerContract.apPowerView, View.OnClickListener {


    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.seek_24)
    SeekBar seek24;
    @BindView(R.id.seek_5)
    SeekBar seek5;
    @BindView(R.id.tv_channel24)
    TextView tv24;
    @BindView(R.id.tv_channel5)
    TextView tv5;
    /**
     * Holds the intent's value at first and is replaced by the edited copy on confirm, so a later
     * confirm builds on the values last sent.
     */
    private G0.AP_INFO ap_info;
    private DialogPlus mRebootDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_appower);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Values sent on save; set from the AP info, then updated from the seek bar listeners.
     */
    private int p24=0;
    private int p5=0;

    private void initView() {
        // The caller must put an AP_INFO under "apInfo". Without it this yields null and the
        // getter calls below throw a NullPointerException.
        ap_info = (G0.AP_INFO) getIntent().getSerializableExtra("apInfo");
        tvTitleName.setText(R.string.g0_aplist_power);
        tvBarMenu.setText(R.string.common_save);
        tvBarMenu.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);
        // The listeners are attached only after these calls, so setting the progress here does not
        // fire them; p24 and p5 are set directly below instead. SeekBar clamps progress to its
        // max: if the max were 100 and the power 120, the bar shows 100 while the label and p24
        // keep 120 until the bar is moved.
        seek5.setProgress(ap_info.getPower5G());
        tv5.setText(""+ap_info.getPower5G());
        seek24.setProgress(ap_info.getPower2G());
        tv24.setText(""+ap_info.getPower2G());
        p24=ap_info.getPower2G();
        p5=ap_info.getPower5G();
        seek24.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This fires for user drags and for programmatic changes alike, so the label and
                // p24 always follow the bar's current value.
                p24=i;
                tv24.setText(""+i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seek5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                p5=i;
                tv5.setText(""+i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initPresenter() {
        // APPowerPresenter's constructor does not call setPresenter, and setPresenter here is
        // empty, so this line alone fills the presenter field used on confirm.
        presenter = new APPowerPresenter( this );
    }

    @Override
    public void setSuccess() {
        // The success message is shown as the pop-up closes, then finish returns to the previous
        // screen.
        PopUtil.hideSavePop(true, R.string.common_save_successfully );
        finish();
    }

    @Override
    public void setFail() {
        CustomToast.ShowCustomToast(R.string.common_save_failed );
        // The activity stays open with the edited bar values, so the user can confirm again.
        PopUtil.hideSavePop();
    }

    @Override
    public void setPresenter(APPowerContract.apPowerPrsenter presenter) {

    }

    @Override
    public void toNextActivity(Class activityClass) {
        // Opens the given class with a slide-in animation and finishes this screen, so back does
        // not return to it.
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.tv_bar_menu:
                showRebootDialog();
                break;
        }
    }

    private void showRebootDialog() {
        View rebootView = LayoutInflater.from(mContext).inflate(R.layout.g0_default_dialog_layout, null);
        TextView tvContent = (TextView) rebootView.findViewById(R.id.text_dialog_content);
        tvContent.setText(R.string.g0_ap_power_warning_tip);
        // The dialog is built once and then reused. Its listener reads p5 and p24 when confirm is
        // clicked, so edits made after the first opening are still sent.
        if( mRebootDialog == null ) {
            mRebootDialog = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(rebootView))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.g0_4radius)
                    .setMargin(Utils.dip2px(mContext, 33), 0, Utils.dip2px(mContext, 33), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_cancel:
                                    // Cancel only closes the dialog; p24 and p5 keep their edits,
                                    // and nothing is sent.
                                    dialog.dismiss();
                                    break;
                                case R.id.btn_confirm:
                                    dialog.dismiss();
                                    // toBuilder copies every other AP field; only the two powers
                                    // and the millisecond timestamp are replaced before the copy
                                    // is sent.
                                    ap_info = ap_info.toBuilder().
                                            setPower5G(p5).setPower2G(p24).setTimestamp(System.currentTimeMillis()).build();
                                    presenter.setApPower(ap_info);
                                    // The saving pop-up appears after the request has been sent,
                                    // and it is removed by setSuccess or setFail.
                                    PopUtil.showSavePop(mContext,getWindow().getDecorView(),R.string.common_saving);
                                    break;
                            }
                        }
                    }).create();
        }
        // This check stops a second tap on save from opening the dialog again while it is already
        // on screen.
        if (!mRebootDialog.isShowing()) {
            mRebootDialog.show();
        }
    }
}
