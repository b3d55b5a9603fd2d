/*
 * Shows a full-score screen. It displays the text passed in the "result" intent extra, and once
 * half a second has passed after setup, it runs the explosion effect on the score image. The back
 * button and the main button both simply close the screen; the screen has no presenter and keeps
 * no other state.
 */
package com.obrelor.router.app.activity.Anew;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.app.view.explosionfield.ExplosionField;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Wi-Fi加速满分界面
 */
public class WifiAcclerateFullMarkActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.full_mark_image)
    ImageView fullMarkImage;
    @BindView(R.id.full_mark_btn)
    Button fullMarkBtn;
    @BindView(R.id.textView4)
    TextView resultTv;
    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_acclerate_full_mark);
        ButterKnife.bind(this);
        // Read before initView, because initView puts it into resultTv.
        result = getIntent().getStringExtra("result");
        initView();
    }

    private void initView() {
        resultTv.setText(result);
        btnBack.setOnClickListener(this);
        fullMarkBtn.setOnClickListener(this);
        // The explosion field is created once here and captured by the timer callback below.
        final ExplosionField explosionField = ExplosionField.attach2Window(this);
        // The timer emits once after 500 ms off the main thread. observeOn moves the callback back
        // to the main thread, where views may be animated. Without the empty error action, RxJava
        // 1 would raise OnErrorNotImplementedException on an error.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                explosionField.explode(fullMarkImage);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids fall through to the same finish call.
            case R.id.btn_back:
            case R.id.full_mark_btn:
                finish();
                break;
        }
    }
}
