/*
 * Confirmation screen shown after a registration email has been sent. It displays the address from
 * the launching intent and lets the user resend the email, go back to register again, or switch to
 * login. The address and password arrive as intent extras and are kept in fields, so the resend
 * button can repeat the email request with the same credentials. A resend result only shows up as
 * a toast on success.
 */
package com.obrelor.old.router.Anew.CloudAccountRegisterMail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.CloudAccountLogin.CloudAccountLoginActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;

/**
 * 发送邮件成功看到的画面
 */
public class RecoverPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;//标题
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;//login、
    @BindView(R.id.tv_email_address)
    TextView tvEmailAddress;
    @BindView(R.id.tv_make_sure)
    TextView tvMakeSure;//sure、
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Both fields are overwritten in initValues with the EMAIL and PASS extras. getStringExtra
     * returns null when an extra is absent, and that null replaces these empty defaults.
     */
    private String mEmailAddr = "";//邮箱账号
    private String mPass = "";//邮箱密码

    private MyClickText myClickText;
    private String mClickStr = "", mTip = "";
    private int start = 0, end = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password);
        ButterKnife.bind(this);
        initValues();
    }


    @Override
    protected void initPresenter() {

    }

    private void initValues() {
        tvTitleName.setText(R.string.cloud_account_register_title);
        mEmailAddr = getIntent().getStringExtra("EMAIL");
        mPass = getIntent().getStringExtra("PASS");
        tvBarMenu.setText(R.string.common_login);
        tvEmailAddress.setText(mEmailAddr);
        // Makes part of tvRegister a clickable "register again" link. Its click behaves like the
        // back key rather than opening a new screen.
        new MyClickText(mContext, tvRegister, R.string.recover_error_address, R.string.common_register_again).setUnderline(false)
                .setItextClick(new MyClickText.ItextClick() {
                    @Override
                    public void myClick() {
                        onBackPressed();
                    }
                });
    }


    @OnClick({R.id.iv_gray_back, R.id.tv_bar_menu, R.id.tv_make_sure})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            // Opens the login screen and finishes this one, so pressing back does not return here.
            case R.id.tv_bar_menu:
                startActivity(new Intent(this, CloudAccountLoginActivity.class));
                finish();
                break;
            case R.id.tv_make_sure:
                registerAccount(mEmailAddr, mPass);
                break;

        }
    }


    private void registerAccount(String email, String emailPassword) {
        String header = Utils.getLanguageAndLocation();
        LogUtil.e("系统语言：", header);
        // Resends the verification email. The password goes through Utils.encryptAccountPassword
        // keyed with the email, the constant 1 is passed as it stands, and the language and
        // location string goes along as a header. onFailure is empty, so a failed resend shows no
        // message.
        mRequestService.cloudVaEmailReq(email, Utils.encryptAccountPassword(email, emailPassword), 1, header, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CustomToast.ShowCustomToast(R.string.cloud_account_send_email_tip);
            }

            @Override
            public void onFailure(int respcode) {
            }
        });
    }

}
