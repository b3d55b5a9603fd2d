/*
 * Lets the user pick the 2.4 GHz and 5 GHz radio channels of one access point and save them. The
 * AP_INFO passed in the launching Intent sets the two selected positions and their labels. Tapping
 * a row opens a bottom choice dialog that updates that position and label. Save opens a
 * confirmation dialog, and confirming rebuilds AP_INFO with the chosen channels and a fresh
 * timestamp and hands it to the presenter, which reports back through setSuccess or setFail. The
 * positions in chan24 and chan5 are the state shared between the pickers and the save step.
 */
package com.obrelor.old.router.Anew.G0.APChannel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.G0.adapter.BottomChoiceDialogAdapter;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.ArrayList;

public class APChannelActivity extends BaseActivity<APChannelContract.apChannelPrsenter> implements APChannelContract.apChannelView, View.OnClickListener {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.rl_chaannel24_item)
    RelativeLayout rl24;
    @BindView(R.id.rl_chaannel5_item)
    RelativeLayout rl5;
    @BindView(R.id.tv_24)
    TextView tv24;
    @BindView(R.id.tv_5)
    TextView tv5;
    /**
     * Picker dialogs for 2.4 GHz and 5 GHz, built on first use and then reused, so their list,
     * initial item and click handler are fixed at that point.
     */
    DialogPlus mLimiteNetDialogPlus;
    DialogPlus mLimiteNetDialogPlus5;
    private DialogPlus mRebootDialog;

    /**
     * Both fields hold positions in the choice lists, not channel numbers. Position 0 is the Auto
     * entry. They start from the AP's current channels, and Save sends them as they stand.
     */
    private int chan24 = 0;
    private int chan5 = 0;
    /**
     * Labels for the choice dialogs; a list index is the position stored in chan24 or chan5.
     */
    private ArrayList<String> listChan24 = new ArrayList<>();
    private ArrayList<String> listChan5 = new ArrayList<>();
    /**
     * The AP being edited; read from the Intent in initView and replaced by a rebuilt copy when a
     * save is confirmed.
     */
    private G0.AP_INFO ap_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_ap_channel);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Fills both choice lists before reading the Intent, because the 5 GHz position lookup below
     * walks listChan5. Requires an apInfo extra, since ap_info is used straight away with no null
     * check.
     */
    private void initView() {
        listChan24.add(getResources().getString(R.string.g0_userlist_auto));
        // i is incremented inside the call, so the labels are channels 1 to 13 and list position n
        // shows channel n, with position 0 being Auto.
        for (int i = 0; i < 13;) {
            listChan24.add(String.format(getResources().getString(R.string.g0_userlist_channels), ++i));
        }
        listChan5.add(getResources().getString(R.string.g0_userlist_auto));
        // The 5 GHz entries must stay in the same order as the switch in getChan5, which turns a
        // position back into a channel number.
        listChan5.add(String.format(getResources().getString(R.string.g0_userlist_channels),36));
        listChan5.add(String.format(getResources().getString(R.string.g0_userlist_channels),40));
        listChan5.add(String.format(getResources().getString(R.string.g0_userlist_channels),44));
        listChan5.add(String.format(getResources().getString(R.string.g0_userlist_channels),48));
        listChan5.add(String.format(getResources().getString(R.string.g0_userlist_channels),149));
        listChan5.add(String.format(getResources().getString(R.string.g0_userlist_channels),153));
        listChan5.add(String.format(getResources().getString(R.string.g0_userlist_channels),157));
        listChan5.add(String.format(getResources().getString(R.string.g0_userlist_channels),161));
        ap_info = (G0.AP_INFO) getIntent().getSerializableExtra("apInfo");
        // For 2.4 GHz the channel number is used directly as the position, which works because
        // position n is channel n and 0 means Auto.
        chan24 = ap_info.getChannel2G();
        // Reverse lookup of the 5 GHz position, for example channel 149 matches at i = 5; a
        // channel with no entry in the list leaves chan5 at 0, the Auto entry.
        for (int i = 0; i < listChan5.size(); i++) {
            if (getChan5(i) == ap_info.getChannel5G()) {
                chan5 = i;
            }
        }
        tvTitleName.setText(R.string.g0_aplist_channel);
        tvBarMenu.setText(R.string.common_save);
        tvBarMenu.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);
        // A channel value of 0 is shown as Auto; any other value is formatted as a channel label,
        // even a 5 GHz channel that has no entry in the list.
        tv24.setText(ap_info.getChannel2G()==0?getResources().getString(R.string.g0_userlist_auto):String.format(getResources().getString(R.string.g0_userlist_channels),ap_info.getChannel2G()));
        tv5.setText(ap_info.getChannel5G()==0?getResources().getString(R.string.g0_userlist_auto):String.format(getResources().getString(R.string.g0_userlist_channels),ap_info.getChannel5G()));
        rl5.setOnClickListener(this);
        rl24.setOnClickListener(this);
    }

    @Override
    public void toNextActivity(Class nextActivity) {
        startActivity(new Intent(this, nextActivity));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    protected void initPresenter() {
        presenter = new APChannelPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.rl_chaannel24_item:
                showChan24Choose(chan24);
                break;
            case R.id.rl_chaannel5_item:
                showChan5Choose(chan5);
                break;
            case R.id.tv_bar_menu:
                showRebootDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    /**
     * item only matters when the dialog is first built; later calls reuse the cached dialog, whose
     * handler keeps chan24 and the label in step.
     */
    public void showChan24Choose(int item) {
        if (mLimiteNetDialogPlus == null) {
            mLimiteNetDialogPlus = createDialogPlus(getString(R.string.g0_userlist_select_channel), item, listChan24, new BottomChoiceDialogAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // A negative position is ignored, leaving both the choice and the label
                    // unchanged.
                    if (position >= 0) {
                        chan24 = position;
                        tv24.setText(listChan24.get(chan24));
                        if (mLimiteNetDialogPlus != null && mLimiteNetDialogPlus.isShowing()) {
                            mLimiteNetDialogPlus.dismiss();
                        }
                    }
                }
            }, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {

                }
            });
        }
        if (!mLimiteNetDialogPlus.isShowing()) {
            mLimiteNetDialogPlus.show();
        }
    }

    @Override
    public void setPresenter(APChannelContract.apChannelPrsenter presenter) {

    }

    @Override
    public void setSuccess() {
        PopUtil.hideSavePop(true,R.string.common_save_successfully);
        finish();
    }

    @Override
    public void setFail() {
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        PopUtil.hideSavePop();
    }

    /**
     * Same pattern as showChan24Choose; chan5 holds a list position, which is converted to a
     * channel number only when saving.
     */
    public void showChan5Choose(int item) {
        if (mLimiteNetDialogPlus5 == null) {
            mLimiteNetDialogPlus5 = createDialogPlus(getString(R.string.g0_userlist_select_channel), item, listChan5, new BottomChoiceDialogAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    if (position >= 0) {
                        chan5 = position;
                        tv5.setText(listChan5.get(chan5));
                        if (mLimiteNetDialogPlus5 != null && mLimiteNetDialogPlus5.isShowing()) {
                            mLimiteNetDialogPlus5.dismiss();
                        }
                    }
                }
            }, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {

                }
            });
        }
        if (!mLimiteNetDialogPlus5.isShowing()) {
            mLimiteNetDialogPlus5.show();
        }
    }

    /**
     * The dialog is built once and is not cancelable, so it closes only through its cancel or
     * confirm button.
     */
    private void showRebootDialog() {
        View viewCommon = LayoutInflater.from(mContext).inflate(R.layout.g0_default_dialog_layout, null);
        TextView tvText = (TextView) viewCommon.findViewById(R.id.text_dialog_content);
        tvText.setText(R.string.g0_ap_power_warning_tip);
        if (mRebootDialog == null) {
            mRebootDialog = DialogPlus
                    .newDialog(mContext)
                    .setContentHolder(new ViewHolder(viewCommon))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.g0_4radius)
                    .setMargin(Utils.dip2px(mContext, 33), 0, Utils.dip2px(mContext, 33), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.btn_confirm:
                                    dialog.dismiss();
                                    // Builds a new AP_INFO: the 5 GHz position goes through
                                    // getChan5 (position 5 becomes 149), the 2.4 GHz position is
                                    // sent as is because it equals the channel number, and the
                                    // timestamp is the current time in milliseconds.
                                    ap_info = ap_info.toBuilder().setChannel5G(getChan5(chan5)).setChannel2G(chan24).setTimestamp(System.currentTimeMillis()).build();
                                    presenter.setApChannel(ap_info);
                                    // The saving popup stays up until setSuccess or setFail hides
                                    // it.
                                    PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_saving);
                                    break;
                            }
                        }
                    }).create();
        }
        if (!mRebootDialog.isShowing()) {
            mRebootDialog.show();
        }
    }

    /**
     * Maps a 5 GHz list position to its channel number in the same order as listChan5; position 0
     * and any position outside 0 to 8 give 0, the Auto value.
     */
    private int getChan5(int chan5){
        int chan = 0;
        switch (chan5){
            case 0:
                chan = 0;
                break;
            case 1:
                chan = 36;
                break;
            case 2:
                chan = 40;
                break;
            case 3:
                chan = 44;
                break;
            case 4:
                chan = 48;
                break;
            case 5:
                chan = 149;
                break;
            case 6:
                chan = 153;
                break;
            case 7:
                chan = 157;
                break;
            case 8:
                chan = 161;
                break;
        }
        return chan;
    }
}
