/*
 * Screen for changing the router's admin password: it binds three password fields plus back and
 * save buttons, and hands the entered text to AdminPasswordPresenter on save. The current-password
 * row is shown or hidden according to the password status read from NetWorkUtils, and the same
 * status tells the presenter whether to require the current password. The presenter calls back to
 * show or hide the saving dialog, to finish the screen on success, and to route error codes.
 */
package com.obrelor.old.router.Anew.AdminPassword;
import com.obrelor.router.network.net.NetWorkUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.MyTextWatcher;

public class AdminPasswordActivity extends BaseActivity<AdminPasswordContract.Presenter> implements AdminPasswordContract.View,View.OnClickListener {
    @BindView(R.id.header_title) TextView headerTitle;
    @BindView(R.id.btn_back) ImageButton backBtn;
    @BindView(R.id.tv_save) TextView saveBtn;
    @BindView(R.id.admin_password_curr_pwd_layout) LinearLayout currPwdLayout;
    @BindView(R.id.admin_password_edit_curr_pwd) DisplayPasswordEditText currPwdEt;
    @BindView(R.id.admin_password_edit_new_pwd) DisplayPasswordEditText newPwdEt;
    @BindView(R.id.admin_password_edit_cfm_pwd) DisplayPasswordEditText cfmPwdEt;
    private Dialog mSavingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_password);
        // Binding must follow setContentView because the view lookup starts from the window's
        // decor view.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        headerTitle.setText(R.string.router_toolbox_modify_pwd);
        backBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        // 0 shows the current-password row and 1 hides it; any other value leaves the visibility
        // set in the layout.
        int pwdStatus = NetWorkUtils.getInstence().getPwdIsNone();
        switch (pwdStatus) {
            case 0:
                currPwdLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                currPwdLayout.setVisibility(View.GONE);
                break;
        }

        currPwdEt.setTypeface(Typeface.DEFAULT);
        currPwdEt.addTextChangedListener(new MyTextWatcher(currPwdEt));
        newPwdEt.setTypeface(Typeface.DEFAULT);
        newPwdEt.addTextChangedListener(new MyTextWatcher(newPwdEt));
        cfmPwdEt.setTypeface(Typeface.DEFAULT);
        cfmPwdEt.addTextChangedListener(new MyTextWatcher(cfmPwdEt));
    }

    @Override
    protected void initPresenter() {
        presenter = new AdminPasswordPresenter(this);
    }

    @Override
    public void setPresenter(AdminPasswordContract.Presenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

        // The target class is ignored; the screen only finishes.
        finish();
    }

    @Override
    public void ErrorHandle(int code) {
        // Codes that ErrorHandle.handleRespCode does not handle fall through to this check. Of
        // those, only 9004 and 9018 open the other-login dialog, and the rest produce nothing
        // more.
        if (!ErrorHandle.handleRespCode(this,code)){
            if(code == 9004 || code == 9018) {
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard from the focused field before the default back handling closes
        // the screen.
        View view = getCurrentFocus();
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // A status other than 0 is sent as routerPwdIsEmpty = true, so the presenter skips
                // the current-password check. For status 1 the row is hidden, but its text is
                // still passed along.
                presenter.modifyRouterPwd(NetWorkUtils.getInstence().getPwdIsNone() != 0, currPwdEt.getEditableText().toString(),
                        newPwdEt.getEditableText().toString(), cfmPwdEt.getEditableText().toString());
                break;
        }
    }

    @Override
    public void showSaveingDialog() {
        showSaveDialog();
    }

    @Override
    public void dismissSaveDialog() {
        hideSaveDialog();
    }
}
