/*
 * Polls the router's WAN state every three seconds while the first-run guide waits for a link. It
 * opens the checking screen once a reply reports a non-zero state for the first WAN entry.
 * checkingWanState sends one request, and either callback hands off to retryCheingWan, whose timer
 * calls checkingWanState again, so requests never overlap. mSubscriber is the only link between
 * this loop and the lifecycle: onPause cancels a pending timer, and onResume restarts the loop
 * when it finds a cancelled one.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class SettingGuideNoWanActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.id_settingguide_skip)
    Button mSkipButton;
    LocalICompletionListener listener;
    /**
     * Timer subscriber of the current three-second wait, or null while a request is out.
     */
    Subscriber mSubscriber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting_guide_no_wan);
        ButterKnife.bind(this);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        headerTitle.setText(R.string.common_internet_title);
        // Skip lets the user pick a connection mode by hand without waiting for the WAN state to
        // change.
        mSkipButton.setOnClickListener(view -> toNextActivity(SettingGuideChooseNetModeActivity.class));
        checkingWanState();
    }

    @Override
    protected void onPause() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A chain that onPause ended starts again.
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            checkingWanState();
        }
    }
    @Override
    protected void initPresenter() {
    }

    private void toNextActivity(Class targetClass) {
        Intent intent = new Intent(this, targetClass);
        startActivity(intent);
    }

    private void checkingWanState() {
        // No timer is pending while the request is out, so onResume does not start a second chain.
        mSubscriber = null;
        listener = new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult msg) {
                Protocal0601Parser protocal0601Parser = (Protocal0601Parser) msg;
                int sta = protocal0601Parser.getWanState(0).getSta();
                // A state of 0 keeps the guide waiting; any other value opens the checking screen,
                // and the loop still re-arms below, giving onPause a timer to cancel once that
                // screen covers this one.
                if (sta != 0) {
                    toNextActivity(SettingGuideCheckingActivity.class);
                }
                //继续循环检查
                retryCheingWan();
            }

            @Override
            public void onFailure(int e) {
                retryCheingWan();
            }
        };
        mRequestService.getWanInfo(listener);
    }

    private void retryCheingWan() {
        // onStart runs during subscribe, so mSubscriber is in place before the wait begins and
        // onPause can cancel it at any point in those three seconds.
        Observable.timer(3, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
            @Override
            public void onStart() {
                super.onStart();
                mSubscriber = this;
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                // isContinueSend belongs to the base activity; when it is false the loop ends here
                // with no further request.
                if (isContinueSend) {
                    checkingWanState();
                }
            }
        });
    }
}
