/*
 * Guide step for a PPPoE internet connection, where the user enters an account and a password.
 * check validates the two fields and copies them into username and password. getWanInfo and
 * setSuccess read those copies, so check must succeed before either of them is called. setPPPOE
 * fills in both fields from values passed in by the caller.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.fragment;

import com.obrelor.router.network.net.NetWorkUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseFragment;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import java.util.HashMap;
import java.util.Map;

public class PPPoEFragment extends EasyMeshBaseFragment {

    @BindView(R.id.et_pppoe_account)
    CleanableEditText mEtAccount;
    @BindView(R.id.tips_pppoe_account)
    DividerLineTips mTipsAccount;
    @BindView(R.id.et_pppoe_password)
    DisplayPasswordEditText mEtPassword;
    @BindView(R.id.tips_pppoe_password)
    DividerLineTips mTipsPassword;

    /**
     * Maps an input field's view id to the divider line under it, so one focus handler can serve
     * both fields.
     */
    private Map<Integer, DividerLineTips> mLineMap;

    String username;
    String password;

    @Override
    public int getLayoutID() {
        return R.layout.em_fragment_guide_internet_pppoe;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        mLineMap = new HashMap<>();
        mLineMap.put(R.id.et_pppoe_account, mTipsAccount);
        mLineMap.put(R.id.et_pppoe_password, mTipsPassword);
        // Both fields share changeFocus, which looks up the line by the field's id. A field with
        // no entry in mLineMap would be ignored.
        mEtAccount.setFocusChangeListener((view, hasFocus) -> {
            changeFocus(view, hasFocus);
        });
        mEtPassword.setOnFocusChangeListener((view, hasFocus) -> {
            changeFocus(view, hasFocus);
        });
    }

    private void changeFocus(View view, boolean hasFocus) {
        DividerLineTips tips = mLineMap.get(view.getId());
        if (tips != null) {
            if (hasFocus) {
                tips.showTips();
            } else {
                tips.lostFocus();
            }
        }
    }

    /**
     * Sets both the stored values and the visible fields. A later check still re-reads the fields,
     * so any edits the user makes afterwards take precedence.
     */
    public void setPPPOE(String account, String pwd) {
        this.username = account;
        this.password = pwd;
        mEtAccount.setText(account);
        mEtPassword.setText(pwd);
    }

    /**
     * The account is checked before the password. The first failure shows its hint and returns
     * false, so only one message appears per call. An empty value fails before VerifyPPPOE is
     * consulted.
     */
    public boolean check() {
        username = mEtAccount.getText().toString();
        password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(username) || !DetectedDataValidation.VerifyPPPOE(username)) {
            CustomToast.ShowCustomToast(R.string.em_internet_pppoe_account_hint);
            return false;
        }
        if (TextUtils.isEmpty(password) || !DetectedDataValidation.VerifyPPPOE(password)) {
            CustomToast.ShowCustomToast(R.string.em_internet_pppoe_password_hint);
            return false;
        }
        return true;
    }

    public UcMWan.proto_wan_basic_detail.Builder getWanInfo() {
        // Uses the values stored by the last check or setPPPOE, not the current text in the
        // fields.
        UcMWan.proto_adsl_info adsl = UcMWan.proto_adsl_info.newBuilder()
                .setName(username)
                .setPwd(password)
                .build();
        return UcMWan.proto_wan_basic_detail.newBuilder()
                .setInterface(1)
                .setAdslInfo(adsl)
                .setType(UcMWan.NETWORKTYPE.ADSL);
    }

    public void setSuccess() {
        // Passes the credentials from the last check or setPPPOE to NetWorkUtils once the step has
        // succeeded.
        NetWorkUtils.getInstence().SetWizardPppoe(username, password);
    }
}
