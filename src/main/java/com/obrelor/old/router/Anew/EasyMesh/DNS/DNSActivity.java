/*
 * Screen for viewing and changing the device's WAN DNS settings. On create it asks the presenter
 * for the current configuration, shows it as an automatic/manual choice with two address fields,
 * and sends edited values back through the presenter. Results arrive through the view callbacks,
 * which update shared fields such as isAuto, lastDns1/lastDns2 and the saving flags. A save
 * reported as failed triggers a re-read of the configuration: a successful re-read is shown as a
 * successful save, and repeated read failures end in a failure message.
 */
package com.obrelor.old.router.Anew.EasyMesh.DNS;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.databinding.EmActivityDnsBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DNSActivity extends EasyMeshBaseActivity<DNSPresenter>
        implements DNSContract.IView {

    private EmActivityDnsBinding mBinding;
    private DialogPlus mPopDnsType;
    private List<String> typeList;
    /**
     * True when the automatic type is selected; it sets the picker's preselected row, whether the
     * fields are editable, and whether save validates them.
     */
    private boolean isAuto;
    /**
     * Set by isMustManual on each successful read; when true the type selector is disabled and
     * automatic mode is not shown.
     */
    private boolean isManual;
    private List<String> wanDnsList;

    /**
     * The presenter reports a missing DNS entry as this value, and wan1CanEdit shows it as an
     * empty field.
     */
    private final String emptyDns = "0.0.0.0";
    /**
     * Last addresses read from the device; wan1CanEdit writes them back into the fields on every
     * type change, so switching type discards unsaved edits.
     */
    private String lastDns1 = "";
    private String lastDns2 = "";
    private boolean lastIsAuto;
    /**
     * Set after a failed save while the configuration is re-read to see what the device holds;
     * getDnsSuccess and getDnsError report differently while it is set.
     */
    private boolean isSetFailRefresh = false;
    /**
     * Blocks a second save while one is in flight; cleared on each validation failure and on each
     * final outcome.
     */
    private boolean isSaving = false;
    /**
     * Reads left in the post-failure check; set back to 3 whenever that check ends.
     */
    private int reTryTimes = 3;

    private InputFilter[] mInputFilters = new InputFilter[1];

    {
        // 15 characters fits the longest dotted IPv4 form: four three-digit parts plus three dots,
        // 4×3+3 = 15.
        mInputFilters[0] = new InputFilter.LengthFilter(15);
    }

    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityDnsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        // The user cannot dismiss this dialog; it stays up until a read callback hides it.
        showLoadingDialogNoDismiss();
        presenter.getDnsCfg();
    }

    private void initView() {
        // Index 0 is automatic and index 1 manual; clickType depends on this order.
        typeList = Arrays.asList(getString(R.string.internet_advance_dns_automi),
                getString(R.string.internet_advance_dns_manual));
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.header.tvTitleName.setText(R.string.mesh_setting_dns);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.dnsTypeLayout.setOnClickListener(this::clickType);
        mBinding.btnSave.setOnClickListener(this::clickSave);
        mBinding.etDns1.setFilters(mInputFilters);
        mBinding.etDns2.setFilters(mInputFilters);

        // The tips appear while a field has focus and are told when it loses focus, which includes
        // the focus cleared by wan1CanEdit.
        mBinding.etDns1.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBinding.tipsDns1.showTips();
                } else {
                    mBinding.tipsDns1.lostFocus();
                }
            }
        });
        mBinding.etDns2.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBinding.tipsDns2.showTips();
                } else {
                    mBinding.tipsDns2.lostFocus();
                }
            }
        });
    }

    private void clickType(View view) {
        Utils.hideSofe((Activity) mContext);
        // The existing dialog is passed in so it can be reused; the preselected row is 1 for
        // manual and 0 for automatic.
        mPopDnsType = DialogUtils.showSelectPop(mPopDnsType, mContext, mVHData,
                0, typeList, !isAuto ? 1 : 0, (pos) -> {
                    isAuto = (pos == 0);
                    mBinding.tvDnsType.setText(typeList.get(pos));
                    wan1CanEdit(isAuto);
                    mPopDnsType.dismiss();
                });
    }

    private void clickSave(View view) {
        if (isSaving) return;
        isSaving = true;
        // A new two-entry list, dns1 then dns2, is built on every attempt because the presenter
        // reads indexes 0 and 1.
        wanDnsList = new ArrayList<>();
        String dns1 = mBinding.etDns1.getText().toString();
        String dns2 = mBinding.etDns2.getText().toString();
        wanDnsList.add(dns1);
        wanDnsList.add(dns2);
        // Validation runs only in manual mode; in automatic mode the text in the disabled fields
        // is sent unchecked.
        if (!isAuto) {
            if (TextUtils.isEmpty(dns1) || !DetectedDataValidation.VerifyIP(dns1)) {
                CustomToast.ShowCustomToast(R.string.em_dhcp_invalid_dns1);
                isSaving = false;
                return;
            }
            // The second address is optional, but when given it must pass VerifyIP and differ from
            // the first.
            if (!TextUtils.isEmpty(dns2) && !DetectedDataValidation.VerifyIP(dns2)) {
                isSaving = false;
                CustomToast.ShowCustomToast(R.string.em_dhcp_invalid_dns2);
                return;
            }
            if (!TextUtils.isEmpty(dns2) && dns2.equals(dns1)) {
                isSaving = false;
                CustomToast.ShowCustomToast(R.string.em_dns_same_dns);
                return;
            }
        }
        Utils.hideSofe((Activity) mContext);
        PopUtils.showSavePop(mContext, R.string.em_common_saving);
        presenter.setDnsCfg(isAuto, wanDnsList);
    }

    @Override
    protected void initPresenter() {
        presenter = new DNSPresenter(this);
    }

    @Override
    public void getDnsType(boolean isAuto, boolean is1g) {
        // Callbacks can arrive after the screen has started closing, so they do nothing then.
        if (isFinishing()) return;
        hideLoadingDialog();
        this.isAuto = isAuto;
        this.lastIsAuto = isAuto;
        wan1CanEdit(isAuto);

        // The type selector is usable only when is1g is true.
        mBinding.dnsTypeLayout.setEnabled(is1g);
    }

    /**
     * Applies a type to the screen: sets the label, enables both fields only in manual mode, and
     * refills them from the last values read.
     */
    private void wan1CanEdit(boolean isAuto) {
        mBinding.tvDnsType.setText(getText(isAuto ? R.string.internet_advance_dns_automi : R.string.internet_advance_dns_manual));
        mBinding.etDns1.setEnabled(!isAuto);
        mBinding.etDns2.setEnabled(!isAuto);

        if (isAuto) {
            // Clearing focus fires the focus listeners, which dismisses any open tips.
            mBinding.etDns1.clearFocus();
            mBinding.etDns2.clearFocus();
        }

        if (!TextUtils.isEmpty(lastDns1) && !emptyDns.equalsIgnoreCase(lastDns1)) {
            mBinding.etDns1.setText(lastDns1);
        } else {
            mBinding.etDns1.setText("");
        }
        if (!TextUtils.isEmpty(lastDns2) && !emptyDns.equalsIgnoreCase(lastDns2)) {
            mBinding.etDns2.setText(lastDns2);
        } else {
            mBinding.etDns2.setText("");
        }
    }

    @Override
    public void getDnsSuccess(DNSContract.DnsInfo dnsInfo) {
        // A result without a first address is ignored and the loading dialog stays up.
        if (isFinishing() || dnsInfo == null || TextUtils.isEmpty(dnsInfo.dns1)) {
            return;
        }

        // Reaching this point after a failed save means the re-read succeeded, so the save is
        // reported as successful and the retry state is reset.
        if (isSetFailRefresh) {
            isSetFailRefresh = false;
            isSaving = false;
            reTryTimes = 3;
            PopUtils.hideSavePop(true, R.string.common_save_success);
        }
        hideLoadingDialog();
        lastDns1 = dnsInfo.dns1;
        lastDns2 = dnsInfo.dns2;
        // Some WAN modes force manual mode whatever the device's automatic flag says, and they
        // also lock the selector.
        isManual = isMustManual(dnsInfo);
        mBinding.dnsTypeLayout.setEnabled(!isManual);
        isAuto = (dnsInfo.isAuto && !isManual);
        wan1CanEdit(isAuto);
    }

    //某些情况下,参数中的isAuto不可用,需要重新设置为手动
    private boolean isMustManual(DNSContract.DnsInfo info) {
        // Modes 3 and 16 always force manual; modes 7, 8 and 9 force it only when russiaAuto is
        // false; every other mode keeps the reported flag.
        int mode = info.wanMode;
        if (mode == 3 || mode == 16) {
            return true;
        } else if (mode == 7 || mode == 8 || mode == 9) { // 俄罗斯
            return !info.russiaAuto;
        } else {
            return false;
        }
    }

    @Override
    public void getDnsError(int error) {
        if (isFinishing()) return;
        hideLoadingDialog();
        // In the post-failure check, failed reads are retried. Starting from 3, the first two
        // failures re-read, and the third drops the counter to 0 and shows the failure popup.
        if (isSetFailRefresh) {
            if (--reTryTimes > 0) {
                presenter.getDnsCfg();
            } else {
                reTryTimes = 3;
                isSetFailRefresh = false;
                isSaving = false;
                PopUtils.changeFailurePop(R.string.common_save_failed);
            }
        } else {
            CustomToast.ShowCustomToast(R.string.em_common_get_fail);
        }
        LogUtil.d(TAG, "获取DNS失败:" + error);
    }

    @Override
    public void setDnsSuccess() {
        if (isFinishing()) return;
        hideLoadingDialog();
        // Clearing the guard lets the user start another save.
        isSaving = false;
        PopUtils.hideSavePop(true, R.string.common_save_success);
        LogUtil.d(TAG, "设置DNS成功");
    }

    @Override
    public void setDnsError(int error) {
        if (isFinishing()) return;
        // The first set error shows no failure message. It starts a re-read, and the outcome of
        // that read decides the message. A set error during an active check shows failure at once.
        if (!isSetFailRefresh) {
            isSetFailRefresh = true;
            isSaving = false;
            presenter.getDnsCfg();
        } else {
            PopUtils.changeFailurePop(R.string.common_save_failed);
            LogUtil.d(TAG, "设置DNS失败:" + error);
        }
    }

    @Override
    public void ErrorHandle(int eCode) {

    }

    @Override
    public void toNextActivity(Class cls) {

    }

    @Override
    public void setPresenter(DNSContract.IPresenter presenter) {

    }
}
