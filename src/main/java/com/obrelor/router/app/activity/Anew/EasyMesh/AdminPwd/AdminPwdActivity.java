/*
 * Lets the user change the router admin password. initView shows or hides the old-password row
 * from the app's no-password flag, caps each field at 32 characters and links each field to its
 * tips view for focus changes. Saving checks the input locally, shows a saving pop-up and passes
 * the old and new passwords to AdminPwdPresenter. The presenter then calls back setAdminPwdSuccess
 * or setAdminPwdError, and the success path relies on the newPwd field set during save.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AdminPwd;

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

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomDialogPlus;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.app.view.MyWatcher;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class AdminPwdActivity extends EasyMeshBaseActivity<AdminPwdPresenter> implements AdminPwdContract.IView {

    @BindView(R.id.iv_gray_back) ImageView mIvBack;
    @BindView(R.id.tv_title_name) TextView mTvTitle;
    @BindView(R.id.tv_bar_menu) TextView mTvMenu;
    @BindView(R.id.old_pwd_layout) LinearLayout mOldLayout;
    @BindView(R.id.et_old_pwd) DisplayPasswordEditText mEtOldPwd;
    @BindView(R.id.tips_old_pwd) DividerLineTips mTipsOld;
    @BindView(R.id.et_new_pwd) DisplayPasswordEditText mEtNewPwd;
    @BindView(R.id.tips_new_pwd) DividerLineTips mTipsNew;
    @BindView(R.id.et_confirm_pwd) DisplayPasswordEditText mEtConfirmPwd;
    @BindView(R.id.tips_confirm_pwd) DividerLineTips mTipsConfirm;
    @BindView(R.id.btn_save) Button mBtnSave;

    /**
     * clickSave fills these, and setAdminPwdSuccess reads newPwd again, so they hold the values
     * that were actually sent.
     */
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;
    /**
     * Maps each password field's id to its tips view, so one focus handler serves all three
     * fields.
     */
    private Map<Integer, DividerLineTips> mTipsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_admin_pwd);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.em_setting_box_adminpwd);
        mTvMenu.setVisibility(View.GONE);
        mBtnSave.setOnClickListener(view -> clickSave(view));

        // A value of 0 shows the old-password row, and 1 hides it together with its tips; any
        // other value leaves the layout's default visibility.
        int isPwdNone = mApp.getPwdIsNone();
        if (isPwdNone == 0) {
            mOldLayout.setVisibility(View.VISIBLE);
        } else if (isPwdNone == 1) {
            mOldLayout.setVisibility(View.GONE);
            mTipsOld.setVisibility(View.GONE);
        }

        mEtOldPwd.addTextChangedListener(new MyWatcher((mEtOldPwd)));
        mEtNewPwd.addTextChangedListener(new MyWatcher(mEtNewPwd));
        mEtConfirmPwd.addTextChangedListener(new MyWatcher(mEtConfirmPwd));
        mEtOldPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        mEtNewPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        mEtConfirmPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        mTipsMap = new HashMap<>();
        mTipsMap.put(R.id.et_old_pwd, mTipsOld);
        mTipsMap.put(R.id.et_new_pwd, mTipsNew);
        mTipsMap.put(R.id.et_confirm_pwd, mTipsConfirm);

        mEtOldPwd.setOnFocusChangeListener((view, hasFocus) -> changeFocus(view, hasFocus));
        mEtNewPwd.setOnFocusChangeListener((view, hasFocus) -> changeFocus(view, hasFocus));
        mEtConfirmPwd.setOnFocusChangeListener((view, hasFocus) -> changeFocus(view, hasFocus));
    }

    private void changeFocus(View view, boolean hasFocus) {
        // Views without an entry get null and are ignored.
        DividerLineTips tips = mTipsMap.get(view.getId());
        if (tips != null){
            if (hasFocus) {
                tips.showTips();
            } else {
                tips.lostFocus();
            }
        }
    }

    private void clickSave(View view){
        oldPwd = mEtOldPwd.getText().toString();
        newPwd = mEtNewPwd.getText().toString();
        confirmPwd = mEtConfirmPwd.getText().toString();

        // The checks run in order, and the first failure shows its toast and stops. For example,
        // new "abc123" with confirm "abc124" passes the first three checks, stops at the equality
        // check and sends nothing. The old password is only required when its row is visible.
        if (TextUtils.isEmpty(oldPwd) && mOldLayout.getVisibility() == View.VISIBLE){
            CustomToast.ShowCustomToast(R.string.em_admin_old_pwd_tips);
            return;
        }
        if (TextUtils.isEmpty(newPwd) || !DetectedDataValidation.VerifyPassword(newPwd)){
            CustomToast.ShowCustomToast(R.string.em_admin_new_pwd_tips);
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)){
            CustomToast.ShowCustomToast(R.string.em_admin_confirm_pwd_tips);
            return;
        }
        if (!newPwd.equals(confirmPwd)){
            CustomToast.ShowCustomToast(R.string.em_admin_confirm_pwd_same_tips);
            return;
        }
        // This is reached only when every check passes; the saving pop-up stays up until a
        // callback hides or changes it.
        Utils.hideSofe((Activity) mContext);
        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        presenter.modifyAdminPwd(oldPwd, newPwd);
    }

    @Override
    protected void initPresenter() {
        presenter = new AdminPwdPresenter(this);
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void setPresenter(AdminPwdContract.IPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setAdminPwdSuccess() {
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        // Stores the new password in the "login" preferences, keyed with the basic info's sn, then
        // updates the no-password flag that initView reads on the next visit.
        SharedPreferencesUtils.saveSharedPrefrences("login", mApp.getBasicInfo().sn, newPwd);
        if (newPwd.equals("")) {
            mApp.setPwdIsNone(1);
        } else {
            mApp.setPwdIsNone(0);
        }
        // The screen closes only when EMUtils.saveDelay runs the finish callback.
        EMUtils.saveDelay(this::finish);
    }

    @Override
    public void setAdminPwdError(int respCode) {
        // Response code 1 means the old password was wrong
        if (respCode == 1) {
            PopUtils.changeFailurePop(R.string.em_admin_old_pwd_error);
        } else {
            PopUtils.changeFailurePop(R.string.em_pop_save_failed);
        }
        // Codes 9004 and 9018 open the other-login dialog only when ErrorHandle.handleRespCode
        // returns false; the failure pop-up has already been updated in either case.
        if (!ErrorHandle.handleRespCode(this, respCode)) {
            if (respCode == 9004 || respCode == 9018){
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }
    }
}
