/*
 * Shows the page for a cloud-account password reset email, where the user can open the mail site
 * for the address's domain or ask for the email again after a countdown. onCreate builds the mail
 * URL from the "username" extra and starts a one-second interval that counts mResendWaitTime down
 * on the resend button. When the count reaches zero, the button is enabled again and the counter
 * goes back to 300. A resend click disables the button and calls the request service: success
 * starts a new countdown and failure enables the button again. onDestroy sets a flag and cancels
 * the interval so that no late callback keeps it running.
 */
package com.obrelor.old.router.Anew;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 云账号忘记密码时的重置邮件页面
 */
public class CloudAccountResetEmailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView saveTv;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.cloud_account_reset_email_btn_to_email)
    Button toEmailBtn;
    @BindView(R.id.cloud_account_reset_email_btn_send_again)
    Button sendAgainBtn;

    /**
     * subscription holds the running countdown interval so it can be cancelled when it reaches
     * zero, when it fails and in onDestroy.
     */
    private Subscription subscription,excepSubscription;
    /**
     * Set in onDestroy; the resend success callback checks it so that a reply arriving after the
     * screen is gone does not start a new countdown.
     */
    private boolean mDestroyed;
    String mailUrl;
    String mUserName;
    /**
     * Seconds left before a resend is allowed, starting at 5*60 = 300; each tick takes one off,
     * and the value goes back to 300 when a countdown ends.
     */
    private int mResendWaitTime=5*60;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_account_reset_email_activitity);
        ButterKnife.bind(this);
        initView();
        mUserName = getIntent().getStringExtra("username");
        String string[] = mUserName.split("@");
        String mailUrl1 = "http://mail.";
        mailUrl = mailUrl1 + string[1];
        // The resend button starts disabled, so the first countdown runs as soon as the page
        // opens.
        showCountDown();
    }

    private void initView() {
        backBtn.setOnClickListener(this);
        saveTv.setVisibility(View.GONE);
        headerTitle.setText(R.string.person_cloud_account_forgetpwd_email_title);
        toEmailBtn.setOnClickListener(this);
        sendAgainBtn.setOnClickListener(this);
        // Disabled until the first countdown reaches zero; the label shows the full 300 seconds
        // until the first tick arrives.
        sendAgainBtn.setEnabled(false);
        sendAgainBtn.setText(getString(R.string.cloud_account_forgetpwd_resend_count,5*60));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.onBackPressed();
                break;

            case R.id.cloud_account_reset_email_btn_to_email:
                try {
                    // Opens the derived mail URL in whatever app handles it; if no app can, a
                    // toast reports the failure instead.
                    Uri uri = Uri.parse(mailUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                }
                break;

            case R.id.cloud_account_reset_email_btn_send_again:
                // Disabled at once so that repeated taps cannot send several requests while this
                // one is pending.
                sendAgainBtn.setEnabled(false);
                String language = Utils.getLanguageAndLocation();
                // The address is lower-cased before it is sent.
                mRequestService.cloudVaEmailReq(mUserName.toLowerCase(),"",3,language, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        //发送成功则重新开始倒计时
                        if (!mDestroyed) {
                            showCountDown();
                        }
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        //失败则按钮恢复正常状态
                        if (sendAgainBtn != null) {
                            sendAgainBtn.setEnabled(true);
                        }
                    }
                });
                break;
        }
    }


    /**
     * Starts a 1000 ms interval whose ticks are handled on the main thread so the button can be
     * updated. Each tick decrements mResendWaitTime before showing it: the first tick after 300
     * shows 299, and the 300th tick reaches 0. At 0 it sets the resend label, cancels the
     * interval, resets the counter to 300 and enables the button. On an error it logs the
     * remaining seconds, cancels the old interval and calls itself again, continuing from the
     * current count rather than from 300.
     */
    public void showCountDown() {
        subscription=Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((n)->{
                    sendAgainBtn.setText(getString(R.string.cloud_account_forgetpwd_resend_count, --mResendWaitTime));
                    if(mResendWaitTime<=0){
                        sendAgainBtn.setText(R.string.cloud_account_forgetpwd_resend);
                        subscription.unsubscribe();
                        mResendWaitTime=5*60;
                        sendAgainBtn.setEnabled(true);
                    }
                           if(mResendWaitTime==260){
                               int[] i=new int[5];
                               LogUtil.e("aaaaa",i[4]+"");
                           }
                },(Throwable e)->{
                    LogUtil.e("mResendWaitTime",mResendWaitTime+"");
                    if(subscription!=null && !subscription.isUnsubscribed()){
                        subscription.unsubscribe();
                    }
                    showCountDown();
                });
    }

    @Override
    protected void onDestroy() {
            // The flag is set before cancelling, so any resend reply that arrives later is ignored
            // and no ticks run once the activity is gone.
            mDestroyed = true;
            if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
