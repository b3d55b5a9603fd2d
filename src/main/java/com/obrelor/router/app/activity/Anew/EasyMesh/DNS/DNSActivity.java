/*
 * Screen that loads the router's WAN1 DNS setting, lets the user switch between automatic and
 * manual DNS, checks manual addresses and saves them. onCreate shows a loading dialog and asks
 * DNSPresenter for the current config. The presenter answers through the DNSContract.IView
 * callbacks, which store the device values in lastDns1/lastDns2 and redraw the form through
 * wan1CanEdit. The mode selector and the save button both read and write the shared isAuto flag.
 * clickSave hands both text fields to the presenter, whose success or failure callback then
 * updates the saving pop-up.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DNS;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.DialogUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DNSActivity extends EasyMeshBaseActivity<DNSPresenter> implements DNSContract.IView {
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.dns_type_layout)
    LinearLayout mDnsTypeLayout;
    @BindView(R.id.tv_dns_type)
    TextView mTvDnsType;
    @BindView(R.id.et_dns1)
    CleanableEditText mEtDns1;
    @BindView(R.id.tips_dns1)
    DividerLineTips mTipsDns1;
    @BindView(R.id.et_dns2)
    CleanableEditText mEtDns2;
    @BindView(R.id.tips_dns2)
    DividerLineTips mTipsDns2;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    private DialogPlus mPopDnsType;

    private List<String> typeList;
    private List<String> wanDnsList;
    /**
     * Placeholder the presenter puts in for a missing DNS address; wan1CanEdit shows it as an
     * empty second field.
     */
    private final String emptyDns = "0.0.0.0";
    /**
     * isAuto is the mode currently shown and sent on save; isManual is set when the WAN mode
     * forces manual DNS; lastIsAuto keeps the mode reported by getDnsType.
     */
    private boolean isAuto,lastIsAuto,isManual;
    /**
     * Last DNS values read from the device; wan1CanEdit always refills the fields from these, so
     * switching modes throws away typed edits.
     */
    private String lastDns1 = "",lastDns2 = "";

    /**
     * 15 characters fits the longest dotted IPv4 address, 255.255.255.255.
     */
    private InputFilter[] mInputFilters = new InputFilter[]{new InputFilter.LengthFilter(15)};
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_dns);
        ButterKnife.bind(this);
        initView();
        showLoadingDialog();
        presenter.getDnsCfg();
    }

    private void initView() {
        // Index 0 is automatic and index 1 is manual; clickType's pre-selection and its pos == 0
        // test depend on this order.
        typeList = Arrays.asList(getString(R.string.em_dns_type_auto),getString(R.string.em_dns_type_manual));

        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.em_setting_box_dns);
        mTvMenu.setVisibility(View.GONE);

        mDnsTypeLayout.setOnClickListener(this::clickType);
        mBtnSave.setOnClickListener(this::clickSave);

        mEtDns1.setFilters(mInputFilters);
        mEtDns2.setFilters(mInputFilters);
        // Shows the field's tip line while it has focus and returns it to the idle state when
        // focus leaves; the null check skips this if the tip view is not bound.
        mEtDns1.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (mTipsDns1 != null) {
                    if (hasFocus) {
                        mTipsDns1.showTips();
                    } else {
                        mTipsDns1.lostFocus();
                    }

                }
            }
        });
        mEtDns2.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (mTipsDns2 != null) {
                    if (hasFocus) {
                        mTipsDns2.showTips();
                    } else {
                        mTipsDns2.lostFocus();
                    }

                }
            }
        });
    }

    private void clickType(View view) {
        // Hides the keyboard before the pop-up opens; the pre-selected row is 0 for automatic and
        // 1 for manual, and the same DialogPlus field is passed back in and reassigned.
        Utils.hideSofe((Activity) mContext);
        mPopDnsType = DialogUtils.showSelectPop(mPopDnsType,mContext,mVHData,0,typeList,!isAuto?1:0,
               pos -> {
                   // Picking a row resets both fields to the last device values through
                   // wan1CanEdit.
                   isAuto = (pos == 0);
                   mTvDnsType.setText(typeList.get(pos));
                   wan1CanEdit(isAuto);
                   mPopDnsType.dismiss();
               });
    }

    private void clickSave(View view) {
        // Both fields are always sent, dns1 then dns2, because setDnsCfg reads indexes 0 and 1; in
        // automatic mode the disabled fields still hold the last device values.
        wanDnsList = new ArrayList<>();
        String dns1 = mEtDns1.getText().toString();
        String dns2 = mEtDns2.getText().toString();
        wanDnsList.add(dns1);
        wanDnsList.add(dns2);
        if (!isAuto) {
            if (TextUtils.isEmpty(dns1) || !DetectedDataValidation.VerifyIP(dns1)) {
                CustomToast.ShowCustomToast(R.string.em_dns_dns1_tips);
                return;
            } else if (!TextUtils.isEmpty(dns2) && !DetectedDataValidation.VerifyIP(dns2)) {
                CustomToast.ShowCustomToast(R.string.em_dns_dns2_tips);
                return;
            } else if (!TextUtils.isEmpty(dns2) && dns2.equals(dns1)) {
                CustomToast.ShowCustomToast(R.string.em_dns_dns1_same_dns2_tips);
                return;
            }
        }
        Utils.hideSofe((Activity) mContext);
        // The saving pop-up stays open until setDnsSuccess or setDnsError changes it.
        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        presenter.setDnsCfg(isAuto,wanDnsList);
    }

    @Override
    protected void initPresenter() {
        presenter = new DNSPresenter(this);
    }

    @Override
    public void getDnsType(boolean isWan1Auto, boolean isWAN1Enable) {
        // Skips view updates once the activity is finishing, as the other callbacks do.
        if (isFinishing()) return;
        hideLoadingDialog();
        isAuto = isWan1Auto;
        lastIsAuto = isWan1Auto;
        wan1CanEdit(isWan1Auto);
        // When WAN1 is not enabled the mode selector cannot be opened.
        mDnsTypeLayout.setEnabled(isWAN1Enable);
    }

    private void wan1CanEdit(boolean canEdit) {
        mTvDnsType.setText(getText(canEdit ? R.string.em_dns_type_auto : R.string.em_dns_type_manual));
        mEtDns1.setEnabled(!canEdit);
        mEtDns2.setEnabled(!canEdit);
        if (canEdit) {
            mEtDns1.clearFocus();
            mEtDns2.clearFocus();
        }
        mEtDns1.setText(lastDns1);
        if (TextUtils.isEmpty(lastDns2) || emptyDns.equalsIgnoreCase(lastDns2)) {
            mEtDns2.setText("");
        } else {
            mEtDns2.setText(lastDns2);
        }
    }

    @Override
    public void getDnsSuccess(DNSContract.DnsInfo wan1Dns) {
        if(isFinishing())return;
        hideLoadingDialog();
        // A null result hides the loading dialog but leaves the form as it was.
        if (wan1Dns!=null) {
            lastDns1 = wan1Dns.dns1;
            lastDns2 = wan1Dns.dns2;
            // A forced-manual WAN mode locks the selector and overrides the device's automatic
            // flag: wanMode 3 gives isAuto false even if wan1Dns.isAuto is true, while wanMode 7
            // with russiaAuto true keeps the device flag.
            isManual = isMustManual(wan1Dns);
            mDnsTypeLayout.setEnabled(!isManual);
            isAuto = !isManual && wan1Dns.isAuto;
            wan1CanEdit(isAuto);
        }
    }

    // WAN modes 3 and 16 always need manual DNS; modes 7, 8 and 9 only when the IP is not obtained automatically
    private boolean isMustManual(DNSContract.DnsInfo dnsInfo) {
        switch (dnsInfo.wanMode){
            case 3:
            case 16:
                return true;
            case 7:
            case 8:
            case 9:
                return !dnsInfo.russiaAuto;
            default:return false;
        }
    }

    @Override
    public void getDnsError(int errCode) {
        if(isFinishing())return;
        hideLoadingDialog();
        // The error code only goes to the log; the user sees a general failure toast.
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
        LogUtil.d(TAG,"获取DNS失败:"+errCode);
    }

    @Override
    public void setDnsSuccess() {
        if(isFinishing())return;
        // The presenter starts a reload before calling this, so the fields refresh when that read
        // returns.
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        LogUtil.d(TAG,"设置DNS成功");
    }

    @Override
    public void setDnsError(int errCode) {
        if(isFinishing())return;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
        LogUtil.d(TAG,"设置DNS失败:"+errCode);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(DNSContract.IPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }
}
