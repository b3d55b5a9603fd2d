/*
 * Lets the user change the router's admin password. onCreate inflates the binding, records whether
 * the model is MX series, and calls initView. initView wires the listeners, hides the old-password
 * row when no password is set, and hides the confirm row on MX models. clickSave runs its checks
 * in order and stops at the first failure with a toast; if all pass, it shows a saving popup and
 * sends the old and new passwords to the presenter. The presenter answers through
 * setAdminPwdSuccess or setAdminPwdError, and each of these replaces that popup.
 */
package com.obrelor.old.router.Anew.EasyMesh.AdminPwd;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.databinding.EmActivityAdminPwdBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.old.router.view.MyWatcher;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class AdminPwdActivity extends EasyMeshBaseActivity<AdminPwdPresenter> implements AdminPwdContract.IView {

    private String oldPwd;
    private String newPwd;
    private String confirmPwd;
    private EmActivityAdminPwdBinding mBinding;
    /**
     * Set once in onCreate. When true, the confirm field is hidden and every confirm check in
     * clickSave is skipped.
     */
    private boolean isMxSeries = false;

    /**
     * Maps each password field's view id to its tips view, so one focus handler can serve all
     * three fields.
     */
    private Map<Integer, DividerLineTips> mTipsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityAdminPwdBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Must run before initView, because initView reads isMxSeries to decide whether the
        // confirm row is shown.
        isMxSeries = Utils.isMxSeries(NetWorkUtils.getInstence().getBaseInfo().model);
        initView();
    }

    private void initView() {
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.header.tvTitleName.setText(R.string.quick_wifi_manage);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.btnSave.setOnClickListener(this::clickSave);

        // 0 shows the old-password row and 1 hides it together with its tips. Any other value
        // leaves the layout's own visibility. setAdminPwdSuccess writes this flag back after a
        // change.
        switch (NetWorkUtils.getInstence().getPwdIsNone()){
            case 0:
                mBinding.oldPwdLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBinding.oldPwdLayout.setVisibility(View.GONE);
                mBinding.tipsOldPwd.setVisibility(View.GONE);
                break;
        }
        mBinding.etOldPwd.addTextChangedListener(new MyWatcher(mBinding.etOldPwd));
        mBinding.etNewPwd.addTextChangedListener(new MyWatcher(mBinding.etNewPwd));
        mBinding.etConfirmPwd.addTextChangedListener(new MyWatcher(mBinding.etConfirmPwd));
        // Each field is capped at 32 characters, the same upper bound quoted in the 5 to 32 length
        // toast in clickSave.
        mBinding.etOldPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        mBinding.etNewPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        mBinding.etConfirmPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        // MX系列不需要确认密码
        mBinding.confirmPwdLayout.setVisibility(isMxSeries ? View.GONE : View.VISIBLE);

        mTipsMap = new HashMap<>();
        // changeFocus looks tips up by v.getId(), so these keys must be the ids the EditTexts
        // actually carry.
        mTipsMap.put(com.obrelor.old.router.R.id.et_old_pwd,mBinding.tipsOldPwd);
        mTipsMap.put(com.obrelor.old.router.R.id.et_new_pwd,mBinding.tipsNewPwd);
        mTipsMap.put(com.obrelor.old.router.R.id.et_confirm_pwd,mBinding.tipsConfirmPwd);

        mBinding.etOldPwd.setOnFocusChangeListener(this::changeFocus);
        mBinding.etNewPwd.setOnFocusChangeListener(this::changeFocus);
        mBinding.etConfirmPwd.setOnFocusChangeListener(this::changeFocus);
    }

    /**
     * A view whose id is not in mTipsMap is ignored. Otherwise its tips are shown on gaining focus
     * and told it lost focus on leaving.
     */
    private void changeFocus(View v,boolean hasFocus){
        DividerLineTips tips = mTipsMap.get(v.getId());
        if (tips == null) return;
        if (hasFocus){
            tips.showTips();
        }else {
            tips.lostFocus();
        }

    }

    private void clickSave(View v) {
        oldPwd = mBinding.etOldPwd.getText().toString();
        newPwd = mBinding.etNewPwd.getText().toString();
        confirmPwd = mBinding.etConfirmPwd.getText().toString();

        // An empty old password is rejected only while its row is visible. When the row is hidden,
        // an empty string is sent to the presenter.
        if (TextUtils.isEmpty(oldPwd) && mBinding.oldPwdLayout.getVisibility() == View.VISIBLE) {
            CustomToast.ShowCustomToast(R.string.loginPwd_oldPasswd_empty);
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            CustomToast.ShowCustomToast(getString(R.string.em_password_empty_new));
            return;
        }

        // newPwd is non-empty by this point, so an empty hidden oldPwd never matches. For example,
        // old "admin1" and new "admin1" stop here.
        if (oldPwd.equals(newPwd)){
            CustomToast.ShowCustomToast(getString(R.string.manage_pwd_new_is_same));
            return;
        }

        if (TextUtils.isEmpty(confirmPwd) && !isMxSeries) {
            CustomToast.ShowCustomToast(getString(R.string.em_password_empty_confirm));
            return;
        }

        // Whatever rule VerifyPassword fails on, the toast always states the 5 to 32 range.
        if (!DetectedDataValidation.VerifyPassword(newPwd)) {
            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this,
                    R.string.em_input_length_tips,5,32));
            return;
        }

        if (!DetectedDataValidation.VerifyPassword(confirmPwd) && !isMxSeries) {
            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this,
                    R.string.em_input_length_tips,5,32));
            return;
        }

        // For non-MX models the comparison is exact and case-sensitive: "Abcde1" versus "abcde1"
        // is rejected.
        if (!newPwd.equals(confirmPwd) && !isMxSeries) {
            CustomToast.ShowCustomToast(R.string.em_password_confirm_not_same);
            return;
        }

        // The saving popup must be shown before the request, because both result callbacks hide it
        // or change it.
        Utils.hideSofe((Activity) mContext);
        PopUtils.showSavePop(mContext, R.string.em_common_saving);
        presenter.modifyAdminPwd(oldPwd,newPwd);
    }

    @Override
    protected void initPresenter() {
        presenter = new AdminPwdPresenter(this);
    }


    @Override
    public void setPresenter(AdminPwdContract.IPresenter presenter) {

    }

    @Override
    public void setAdminPwdSuccess() {
        PopUtils.hideSavePop(true,R.string.common_save_success);
        // Stores the newPwd captured by the last clickSave in the "login" preferences, keyed by
        // the device serial number.
        SharedPreferencesUtils.saveSharedPrefrences("login",
                NetWorkUtils.getInstence().getBaseInfo().sn, newPwd);
        // clickSave rejects an empty new password, so when reached from it this always writes 0.
        NetWorkUtils.getInstence().setPwdIsNone(newPwd.equals("") ? 1 : 0);
        EMUtils.saveDelay(()-> AdminPwdActivity.this.finish());
    }

    @Override
    public void setAdminPwdError(int errorCode) {
        // Code 1 shows the wrong-old-password message; every other code shows the generic save
        // failure.
        if (errorCode == 1){
            // 验证旧密码失败
            PopUtils.changeFailurePop(R.string.em_password_wrong_old);
        }else {
            PopUtils.changeFailurePop(R.string.common_save_failed);
        }

        // handleRespCode runs for every code. Only when it returns false and the code is 9004 or
        // 9018 is the other-login dialog shown.
        if (!ErrorHandle.handleRespCode(this, errorCode) && (errorCode == 9004 || errorCode == 9018)) {
            CustomDialogPlus.showOtherLoginDialog(mContext);
        }
    }


    @Override
    public void ErrorHandle(int error) {

    }

    @Override
    public void toNextActivity(Class ac) {

    }
}
