/*
 * Lets the user edit one access-point WiFi entry (its name, password, band and hidden flag) and
 * save it back to the router. The entry index and the full list arrive as intent extras.
 * presenter.getApManage then fetches the current AP_MANAGE, and showWifi fills the form from it.
 * Saving checks the password and asks for confirmation, then writes the edited WLAN_INFO into the
 * AP_MANAGE at the same index and sends the whole message through presenter.setWifi. The presenter
 * answers through setSuccess or setFail, and on success the edited entry goes back to the caller
 * under the singleWifi extra.
 */
package com.obrelor.old.router.Anew.G0.APWifi.OneWifi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.G0.adapter.BottomChoiceDialogAdapter;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OneWifiActivity extends BaseActivity<OneWifiContract.oneWifiPrsenter> implements OneWifiContract.oneWifiView, View.OnClickListener {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.et_wifi_name)
    CleanableEditText etName;
    @BindView(R.id.et_wifi_pwd)
    DisplayPasswordEditText etPsw;
    @BindView(R.id.rl_channel)
    RelativeLayout rlChannel;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.tb_hide)
    ToggleButton tbHide;
    /**
     * Band picker, created on first use in showBandChoose and kept for later taps.
     */
    private DialogPlus mDialog;
    /**
     * Confirmation dialog shown before saving; it is also created once and reused.
     */
    private DialogPlus mRebootDialog;

    /**
     * Last AP_MANAGE received in showWifi. It stays null until then, and while it is null the
     * confirm handler reports a failed save instead of sending.
     */
    private G0.AP_MANAGE apManage;
    /**
     * Entry being edited: first taken from the intent list, then replaced from the fetched
     * AP_MANAGE, then rebuilt from the form on confirm.
     */
    private G0.WLAN_INFO wlan_info;
    List<G0.WLAN_INFO> wlan_infos = new ArrayList<>();
    /**
     * Position of the edited entry in the WiFi list, read from the index extra with a default of
     * 0. Entries above position 3 are offered only the 2.4G band.
     */
    private int wifiIndx = 0;
    private WiFiUtil mWiFi;
    /**
     * Frequency code sent to the router: 0 is 2.4G, 1 is 5G and 2 is 2.4G&5G, matching
     * getChannnel.
     */
    private int channnel = 0;
    /**
     * Full band list; showBandChoose maps its positions 0, 1 and 2 to codes 2, 0 and 1.
     */
    private String[] mTypeArr = {"2.4G&5G", "2.4G", "5G"};
    /**
     * Short list offered when wifiIndx is above 3; its only position maps to code 0.
     */
    private String[] mTypeArr2 = {"2.4G"};

    /**
     * Drops any input chunk that Utils.isChinese accepts by returning an empty replacement, and
     * leaves every other chunk to Utils.editTextFilter with the value 63.
     */
    InputFilter filterPass = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (Utils.isChinese(source.toString()))
                return "";
            return Utils.editTextFilter(63, source, start, end, dest);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_one_wifi);
        ButterKnife.bind(this);
        // initView must run before getApManage, so that wifiIndx is already known when showWifi
        // indexes the fetched list.
        initView();
        presenter.getApManage();
        // showWifi hides this loading dialog again.
        showLoadingDialog();
    }

    private void initView() {
        mWiFi = new WiFiUtil(this);
        wifiIndx = getIntent().getIntExtra("index", 0);
        // Unchecked cast of the allWifi extra. If the extra is absent, getSerializableExtra gives
        // null and the get on the next line throws.
        wlan_infos = (List<G0.WLAN_INFO>) getIntent().getSerializableExtra("allWifi");
        wlan_info = wlan_infos.get(wifiIndx);
        tvBarMenu.setText(R.string.common_save);
        tvBarMenu.setOnClickListener(this);
        etName.addTextChangedListener(new Utils.EditChangedListener(32));
        ivGrayBack.setOnClickListener(this);
        rlChannel.setOnClickListener(this);
        tbHide.setOnClickListener(this);
    }

    /**
     * Save stays enabled only while the name field is non-empty. An empty password is still
     * allowed through to onClick.
     */
    private void isBtnEnable() {
        if (!TextUtils.isEmpty(etName.getText().toString())) {
            tvBarMenu.setEnabled(true);
        } else {
            tvBarMenu.setEnabled(false);
        }
    }

    @OnTextChanged(value = R.id.et_wifi_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    @Override
    public void setPresenter(OneWifiContract.oneWifiPrsenter presenter) {

    }


    @Override
    public void showWifi(G0.AP_MANAGE apMange) {
        hideLoadingDialog();
        apManage = apMange;
        // The fetched list replaces the intent list, so wifiIndx must also be a valid position in
        // it.
        wlan_infos = apMange.getWifiListList();
        wlan_info = wlan_infos.get(wifiIndx);
        etName.setText(wlan_info.getSsid());
        tvTitleName.setText(wlan_info.getSsid());
        etPsw.setText(wlan_info.getPasswd());
        //0表示2.4G，1表示5G，2表示2.4G&5G
        channnel =wlan_info.getFrequency();
        tvChannel.setText(getChannnel(wlan_info.getFrequency()));

        tbHide.setChecked(wlan_info.getHideSsid());
    }


    @Override
    protected void initPresenter() {
        presenter = new OneWifiPresenter(this);
    }

    @Override
    public void toNextActivity(Class activityClass) {
        startActivity(new Intent(this, activityClass));
        finish();
    }

    @Override
    public void ErrorHandle(int msgCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.tv_bar_menu:
                // An empty password skips validation and goes straight to confirmation. A
                // non-empty one must pass VerifySettingGuideWiFiPassword, otherwise only a toast
                // is shown.
                if (etPsw.getText().toString().length() > 0 && !DetectedDataValidation.VerifySettingGuideWiFiPassword(etPsw.getText().toString())) {
                    CustomToast.ShowCustomToast(R.string.pop_tip_input_invalid_wifi_pwd);
                    break;
                }else{
                    showRebootDialog();
                }
                break;
            case R.id.rl_channel:
                // Entries after index 3 get only the 2.4G choice.
                if (wifiIndx>3) {
                    showBandChoose(channnel, mTypeArr2);
                }else{
                    showBandChoose(channnel, mTypeArr);
                }
                break;

        }
    }


    /**
     * Turns a frequency code into its label; any code other than 1 or 2 shows as 2.4G, the same as
     * 0.
     */
    private String getChannnel(int chan) {
        String result="2.4G";
        switch (chan){
            case 0:
                result="2.4G";
                break;
            case 1:
                result="5G";
                break;
            case 2:
                result="2.4G&5G";
                break;

        }
        return  result;
    }



    /**
     * index is passed as the dialog's preselected position. Because mDialog is built only on the
     * first call, the list from that first call stays in use afterwards.
     */
    private void showBandChoose(int index, String[] arr1) {
        if (mDialog == null) {
            List<String> chanels = Arrays.asList(arr1);
            mDialog = createDialogPlus(getString(R.string.g0_aplist_select_frequency), index, chanels, new BottomChoiceDialogAdapter.ItemClickListener() {

                @Override
                public void onClick(View view, int position) {
                    switch (position) {
                        case 0:
                            // Position 0 means 2.4G&5G (code 2) in the full list but 2.4G (code 0)
                            // in the short list. Example: tapping 5G at position 2 sets code 1,
                            // which getChannnel shows as 5G.
                            channnel = wifiIndx > 3 ? 0 : 2;
                            break;
                        case 1:
                            channnel=0;
                            break;
                        case 2:
                            channnel=1;
                            break;
                    }
                    // Only the field and its label change here; nothing is sent until the save is
                    // confirmed.
                    tvChannel.setText(getChannnel(channnel));
                    mDialog.dismiss();
                }
            }, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {

                }
            });
        }
        if (!mDialog.isShowing())
            mDialog.show();
    }


    private void showRebootDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.g0_default_dialog_layout, null);
        TextView textContent = view.findViewById(R.id.text_dialog_content);
        textContent.setText(R.string.g0_ap_wifi_warning_tip);
        // Built on the first call only; later calls just show the existing dialog.
        if (mRebootDialog == null)
            mRebootDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.g0_4radius)
                    .setMargin(Utils.dip2px(mContext, 33), 0, Utils.dip2px(mContext, 33), 0)
                    .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                        @Override
                        public void onClick(final DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_confirm:
                                    dialog.dismiss();
                                    // apManage is still null if confirm is pressed before showWifi
                                    // ran. In that case the save is reported failed and the screen
                                    // closes.
                                    if (wlan_info != null&&apManage!=null) {
                                        // Protobuf messages are immutable, so the entry is rebuilt
                                        // from the form with enable forced on, the toggle state as
                                        // the hidden flag and the chosen band code.
                                        wlan_info =wlan_info.toBuilder().setSsid(etName.getText().toString()).setPasswd(etPsw.getText().toString())
                                                .setEnable(true).setHideSsid(tbHide.isChecked()).setFrequency(channnel).build();
                                        // Only the entry at wifiIndx is replaced; the other
                                        // entries are sent unchanged, with a fresh millisecond
                                        // timestamp.
                                        apManage = apManage.toBuilder().setWifiList(wifiIndx,wlan_info)
                                                .setTimestamp(System.currentTimeMillis()).build();
                                        presenter.setWifi(apManage);
                                        // setSuccess or setFail closes this saving popup.
                                        PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_saving);
                                    }else{
                                        setFail();
                                        finish();
                                    }
                                    break;
                                case R.id.btn_cancel:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create();
        if (!mRebootDialog.isShowing())
            mRebootDialog.show();
    }

    @Override
    public void setSuccess() {
        // The phone drops its current WiFi network when WiFiUtil reports anything other than the
        // string NULL, or when the link type is LOCAL_LINK.
        if (!mWiFi.getWifiInfo().equals("NULL")||NetWorkUtils.getmLinkType()== Constants.LinkType.LOCAL_LINK) {
            mWiFi.disconnectWifi(mWiFi.getNetworkId());
            LogUtil.i("--------","踢掉当前连接--");
        }
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
        Intent intent = new Intent();
        // The caller gets the rebuilt entry under singleWifi together with RESULT_OK.
        intent.putExtra("singleWifi", wlan_info);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setFail() {
        // Also reached when getApManage fails and when confirm is pressed before any data arrived.
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        PopUtil.hideSavePop();
    }
}
