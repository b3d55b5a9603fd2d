/*
 * Lets the user view and edit the DNS servers of one or two WAN links. onCreate binds the views
 * and asks the presenter for the DNS config; the callbacks showIsDoubleWANOpen, showWANInfo and
 * showDNSData then fill the fields and flags. showIsDoubleWANOpen has to come first, because the
 * other two read isWan2Open. Tapping a WAN row opens DnsTypeActivity to pick auto or manual, and
 * its result switches the fields between editable and locked. Save runs checkDNS and passes both
 * lists to the presenter, whose outcome shows in a save popup.
 */
package com.obrelor.old.router.Anew.Mesh.MeshDNS;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class DnsActivity extends BaseActivity<DnsContract.dnsPresenter> implements DnsContract.dnsView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_wan1_title)
    TextView tvWan1Title;
    @BindView(R.id.tv_wan1_type)
    TextView tvWan1Type;
    @BindView(R.id.wan1_layout)
    RelativeLayout wan1Layout;
    @BindView(R.id.mesh_wan1_dns1)
    CleanableEditText meshWan1Dns1;
    @BindView(R.id.mesh_wan1_dns2)
    CleanableEditText meshWan1Dns2;

    @BindView(R.id.tv_wan2_type)
    TextView tvWan2Type;
    @BindView(R.id.wan2_layout)
    RelativeLayout wan2Layout;
    @BindView(R.id.mesh_wan2_dns1)
    CleanableEditText meshWan2Dns1;
    @BindView(R.id.mesh_wan2_dns2)
    CleanableEditText meshWan2Dns2;
    @BindView(R.id.dns_wan2_layout)
    LinearLayout dnsWan2Layout;

    /**
     * The save button stays disabled until showDNSData has delivered data.
     */
    private boolean isGetData;
    /**
     * WAN1 mode as first reported by the router; wan1CanEdit compares it with the newly chosen
     * mode to decide which text to show.
     */
    private boolean mLastStatus;    //之前的状态
    private boolean isWan1Auto;
    /**
     * Request codes are also sent to DnsTypeActivity as the DNSType extra, so it knows which WAN
     * it is editing.
     */
    private final int WAN1_REQCODE = 1001;
    private final int WAN2_REQCODE = 1002;
    private boolean isWan2Auto;
    private boolean isWan2Open;
    /**
     * WAN1 DNS values from the router, kept so wan1CanEdit can put them back after a mode switch.
     */
    private String mDNS1;
    private String mDNS2;

    private List<String> mWan1DnsList;
    private List<String> mWan2DnsList;
    private String mWan1dns1, mWan1dns2, mWan2dns1, mWan2dns2;
    /**
     * Extra keys shared with DnsTypeActivity; the result intent carries the chosen mode under
     * AutoType.
     */
    private String mIntentFlag = "DNSType";
    private String mAutoType = "AutoType";
    /**
     * Sent for an unset DNS; an unset second DNS is shown as a blank field instead.
     */
    private String mEmptyDns = "0.0.0.0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_dnssetting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.VISIBLE);
        headerTitle.setText(R.string.mesh_setting_dns);
        presenter.getDnsCfg();
        showLoadingDialog();
    }

    /**
     * Example: the router reports manual (mLastStatus false) and the user picks auto, so both
     * fields show 0.0.0.0. Choosing manual, or returning to the reported mode, restores mDNS1 and
     * mDNS2.
     */
    private void wan1CanEdit(boolean auto) {
        tvWan1Type.setText(auto ? getText(R.string.mesh_dns_auto_type) :
                getText(R.string.mesh_dns_manual_type));
        meshWan1Dns1.setEnabled(!auto);
        meshWan1Dns2.setEnabled(!auto);
        if (auto) {
            meshWan1Dns1.clearFocus();
            meshWan1Dns2.clearFocus();
        }
        //切换到自动DNS
        if (mLastStatus == auto || !auto) {
            meshWan1Dns1.setText(mDNS1);
            meshWan1Dns2.setText(mEmptyDns.equals(mDNS2) ? "" : mDNS2);
        } else {
            meshWan1Dns1.setText(mEmptyDns);
            meshWan1Dns2.setText(mEmptyDns);
        }
    }

    /**
     * Unlike wan1CanEdit, this changes only the label and editability; the WAN2 text is left as it
     * is.
     */
    private void wan2CanEdit(boolean auto) {
        tvWan2Type.setText(auto ? getText(R.string.mesh_dns_auto_type) :
                getText(R.string.mesh_dns_manual_type));
        meshWan2Dns1.setEnabled(!auto);
        meshWan2Dns2.setEnabled(!auto);
        if (auto) {
            meshWan2Dns1.clearFocus();
            meshWan2Dns2.clearFocus();
        }
    }

    /**
     * Only each WAN's first DNS field is watched, because only the first DNS is required for
     * saving.
     */
    @OnTextChanged(value = {R.id.mesh_wan1_dns1, R.id.mesh_wan2_dns1}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    /**
     * Example: with WAN2 open, WAN1 auto and WAN2 manual with an empty first DNS, the button is
     * disabled.
     */
    private void isBtnEnable() {
        Boolean b = false;
        if (isGetData) {
            if (isWan2Open) {
                b = (isWan1Auto || !TextUtils.isEmpty(meshWan1Dns1.getText())) && (isWan2Auto || !TextUtils.isEmpty(meshWan2Dns1.getText()));
            } else {
                b = isWan1Auto || !TextUtils.isEmpty(meshWan1Dns1.getText());
            }
        }
        tvSave.setEnabled(b);
    }

    @OnClick({R.id.btn_back, R.id.tv_save, R.id.wan1_layout, R.id.wan2_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // checkDNS fills mWan1DnsList and mWan2DnsList, so it must run before submit; the
                // saving popup stays until showSaveSucc or showSaveFailed closes it.
                Utils.hideSoftInput(meshWan1Dns1);
                if (checkDNS()) {
                    PopUtil.showSavePop(mContext, R.string.common_saving);
                    presenter.submitDnsData(isWan1Auto, mWan1DnsList, isWan2Auto, mWan2DnsList);
                }
                break;
            case R.id.wan1_layout:
                toNextActivity(WAN1_REQCODE, isWan1Auto);
                break;
            case R.id.wan2_layout:
                toNextActivity(WAN2_REQCODE, isWan2Auto);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WAN1_REQCODE && resultCode == RESULT_OK) {
            // The mode defaults to manual if the result has no AutoType extra.
            isWan1Auto = data.getBooleanExtra(mAutoType, false);
            wan1CanEdit(isWan1Auto);
        } else if (requestCode == WAN2_REQCODE && resultCode == RESULT_OK) {
            isWan2Auto = data.getBooleanExtra(mAutoType, false);
            wan2CanEdit(isWan2Auto);
        }
        // Runs for every result, including a cancel, so the save state always matches the current
        // mode.
        isBtnEnable();
    }

    @Override
    protected void initPresenter() {
        presenter = new DnsPresenter(this);
    }


    /**
     * 显示外网信息
     *
     * @param isWAN1Auto
     * @param isWAN1LayoutEnable
     * @param isWAN2Auto
     * @param isWAN2LayoutEnable
     */
    @Override
    public void showWANInfo(boolean isWAN1Auto, boolean isWAN1LayoutEnable, boolean isWAN2Auto, boolean isWAN2LayoutEnable) {
        if (!isFinishing()) {
            this.isWan1Auto = isWAN1Auto;
            // The reported mode is recorded before wan1CanEdit, so on first display it sees no
            // switch and shows the router's own values.
            mLastStatus = isWAN1Auto;
            wan1CanEdit(isWAN1Auto);
            wan1Layout.setEnabled(isWAN1LayoutEnable);
            // WAN2 data is ignored unless showIsDoubleWANOpen already marked WAN2 as open.
            if (isWan2Open) {
                this.isWan2Auto = isWAN2Auto;
                wan2CanEdit(isWAN2Auto);
                wan2Layout.setEnabled(isWAN2LayoutEnable);
            }
        }
    }

    @Override
    public void showError(int error) {
        if (!isFinishing()) {
            hideLoadingDialog();
            CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
        }
    }


    /**
     * Wan2是否启用
     *
     * @param isOpen
     */
    @Override
    public void showIsDoubleWANOpen(boolean isOpen) {
        if (!isFinishing()) {
            isWan2Open = isOpen;
            tvWan1Title.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            dnsWan2Layout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showDNSData(List<String> wan1Dns, List<String> wan2Dns) {
        if (!isFinishing()) {
            isGetData = true;
            // A non-empty list must hold at least two entries, since the second entry is read
            // without a size check.
            if (!wan1Dns.isEmpty()) {
                mDNS1 = wan1Dns.get(0);
                mDNS2 = wan1Dns.get(1);
                meshWan1Dns1.setText(mDNS1);
                meshWan1Dns2.setText(!mEmptyDns.equals(mDNS2) ? mDNS2 : "");
            }
            if (isWan2Open && !wan2Dns.isEmpty()) {
                meshWan2Dns1.setText(wan2Dns.get(0));
                meshWan2Dns2.setText(!mEmptyDns.equals(wan2Dns.get(1)) ? wan2Dns.get(1) : "");
            }
            hideLoadingDialog();
        }
    }


    @Override
    public void setPresenter(DnsContract.dnsPresenter presenter) {
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void showSaveSucc() {
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
    }

    @Override
    public void showSaveFailed() {
        PopUtil.hideSavePop(false, R.string.common_save_failed);
    }


    @Override
    public void showWanStatusError(int code) {
        if (!isFinishing()) {
            hideLoadingDialog();
            CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
        }
    }


    /**
     * Starts DnsTypeActivity with the WAN request code and the current mode; onActivityResult
     * handles the reply.
     */
    public void toNextActivity(int Code, boolean isAuto) {
        Intent intent = new Intent(mContext, DnsTypeActivity.class);
        intent.putExtra(mIntentFlag, Code);
        intent.putExtra(mAutoType, isAuto);
        startActivityForResult(intent, Code);
    }

    @Override
    public void toNextActivity(Class Activity) {

    }


    /**
     * Builds both lists from all four fields whatever the mode, so an auto WAN still sends its
     * current text. Only manual WANs are validated: the first DNS must be a valid IP, and the
     * second is optional but must be valid and differ from the first.
     */
    private boolean checkDNS() {
        boolean isContinue = true;
        mWan1DnsList = new ArrayList<>();
        mWan2DnsList = new ArrayList<>();
        mWan1dns1 = meshWan1Dns1.getText().toString();
        mWan1dns2 = meshWan1Dns2.getText().toString();
        mWan2dns1 = meshWan2Dns1.getText().toString();
        mWan2dns2 = meshWan2Dns2.getText().toString();
        mWan1DnsList.add(mWan1dns1);
        mWan1DnsList.add(mWan1dns2);
        mWan2DnsList.add(mWan2dns1);
        mWan2DnsList.add(mWan2dns2);

        if (!isWan1Auto) {  //手动模式
            if (TextUtils.isEmpty(mWan1dns1) || !DetectedDataValidation.VerifyIP(mWan1dns1)) {
                isContinue = false;
                CustomToast.ShowCustomToast(R.string.error_internet_invalid_dns1_tip);
            } else if (!TextUtils.isEmpty(mWan1dns2) && !DetectedDataValidation.VerifyIP(mWan1dns2)) {
                isContinue = false;
                CustomToast.ShowCustomToast(R.string.error_internet_invalid_dns2_tip);
            } else if (!TextUtils.isEmpty(mWan1dns2) && mWan1dns2.equals(mWan1dns1)) {
                isContinue = false;
                CustomToast.ShowCustomToast(R.string.error_internet_same_dns_tip);
            }
        }
        // Stops at the first WAN1 error, so only one toast is shown at a time.
        if (!isContinue) {
            return isContinue;
        }
        // WAN2 is checked only when it is enabled and set to manual.
        if (isWan2Open && !isWan2Auto) {
            if (TextUtils.isEmpty(mWan2dns1) || !DetectedDataValidation.VerifyIP(mWan2dns1)) {
                isContinue = false;
                CustomToast.ShowCustomToast(R.string.error_internet_invalid_dns1_tip);
            } else if (!TextUtils.isEmpty(mWan2dns2) && !DetectedDataValidation.VerifyIP(mWan2dns2)) {
                isContinue = false;
                CustomToast.ShowCustomToast(R.string.error_internet_invalid_dns2_tip);
            } else if (!TextUtils.isEmpty(mWan2dns2) && mWan2dns2.equals(mWan2dns1)) {
                isContinue = false;
                CustomToast.ShowCustomToast(R.string.error_internet_same_dns_tip);
            }
        }
        return isContinue;
    }
}
