/*
 * Shows the guide page for a router whose WAN cable is not plugged in, and moves on once it is.
 * While the page is in the foreground, an Rx interval ticks every two seconds on the main thread,
 * and each tick asks the router for the WAN line status. The first positive reply stops the ticker
 * and opens the WAN-checking page. onPause stops the ticker and sets needSubscribe, so onResume
 * starts a fresh one. The retry button only re-reads the serial number and plays a shake
 * animation.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1807Parser;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GuideNoWanActivity extends BaseActivity {

    @Bind(R.id.btn_back) ImageButton btnBack;
    @Bind(R.id.tv_save) TextView tvSave;
    @Bind(R.id.header_title) TextView headerTitle;

    @Bind(R.id.guide_nowan_sn) TextView mWanSn;
    @Bind(R.id.guide_btn_nowan_retry) Button mRetryButton;
    @Bind(R.id.text_checking_type) TextView mNoWanInfo;
    @Bind(R.id.tv_next) TextView tvNext;

    /**
     * Handle of the running status poll. It is null before the first onResume, and unsubscribed
     * while paused or after the cable was found.
     */
    private Subscription subscription; // 定时任务
    private String sn = "";
    /**
     * True when no poll is running, so onResume starts one. It starts true so the first onResume
     * polls.
     */
    private boolean needSubscribe = true;

    private void onRetryClick(View view){
        //添加点击抖动动画
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.shake);
        mNoWanInfo.startAnimation(animation);
        // Retry sends no request. It re-reads the serial from NetWorkUtils' base info and redraws
        // it.
        sn = NetWorkUtils.getInstence().getBaseInfo().sn;
        updateSnText();
    }

    private void openActivity(Class clz){
        Intent intent = new Intent(this,clz);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    private void updateSnText(){
        if (!isFinishing()){
            // An empty serial is shown as "N/A". sn itself is overwritten, so it stays N/A until
            // it is read again.
            if("".equals(sn)){
                sn = "N/A";
            }
            String mSSID = getString(R.string.guide_nowan_sn,sn);
            mWanSn.setText(mSSID);
        }
    }

    /**
     * 是否插入wan口网线
     */
    private void checkWanLineUp(){
        mRequestService.getWanLineStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal1807Parser parser = (Protocal1807Parser) baseResult;
                // A true status means the cable is up. False replies and failures do nothing, and
                // the next tick asks again.
                boolean wanLineUp = parser.status;
                if(wanLineUp){
                    // Stop polling before leaving, otherwise later ticks would keep opening the
                    // next page.
                    // Replies that arrive once polling has stopped (paused or already found) are
                    // ignored.
                    if(subscription==null || subscription.isUnsubscribed()){
                        return;
                    }
                    subscription.unsubscribe();
                    openActivity(GuideCheckingWanActivity.class);
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    private void startWanPolling(){
        // The first tick comes after two seconds, not at once. Ticks are observed on the main
        // thread, so checkWanLineUp is called there.
        subscription = Observable.interval(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        LogUtil.d("--------------", "请求wan口是否插上网线");
                        checkWanLineUp();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_no_wan);
        ButterKnife.bind(this);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        headerTitle.setText(R.string.mesh_guide_nav_title);

        sn = NetWorkUtils.getInstence().getBaseInfo().sn;
        mRetryButton.setOnClickListener(view -> onRetryClick(view));
        updateSnText();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(subscription!=null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        // This is set even when nothing was running, so every following onResume restarts polling.
        needSubscribe = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needSubscribe){
            startWanPolling();
            needSubscribe = false;
        }
    }

}
