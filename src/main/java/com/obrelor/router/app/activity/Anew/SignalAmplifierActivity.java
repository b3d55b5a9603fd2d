/*
 * Screen for adding a signal amplifier that only offers a link out to buy one. onCreate binds the
 * views, hides the save item and sets the header title. onClick either opens a purchase web page
 * in an outside app or goes back.
 */
package com.obrelor.router.app.activity.Anew;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;

/**
 * 添加信号放大器
 */

public class SignalAmplifierActivity extends BaseActivity {

    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_amplifier);
        ButterKnife.bind(this);
        tvSave.setVisibility(View.GONE);//隐藏保存功能按钮
        headerTitle.setText(R.string.signalamplifier_headertitle_addsignalamplifier);
    }

    @Override
    protected void initPresenter() {

    }

    @OnClick({R.id.signal_amplifier_btn_buy, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signal_amplifier_btn_buy:
                //跳转至购买界面
                try {
                    // An ACTION_VIEW intent for an http address is handled by an installed
                    // browser, and NEW_TASK starts it in its own task. If no app can handle it,
                    // startActivity throws ActivityNotFoundException, which is shown as a toast
                    // instead of a crash.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://api1.cloud.router.example/app/purchase_link/wireless_signal_amplifier/v1"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                }
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }


}
