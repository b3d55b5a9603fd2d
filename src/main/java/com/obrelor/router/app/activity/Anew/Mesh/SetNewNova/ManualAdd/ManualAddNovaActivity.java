/*
 * Shows the connecting screen while the node whose serial number arrives in the launching intent
 * is checked and added to the mesh. On start-up it hands that serial number to the presenter, and
 * the presenter's callbacks drive what follows: each failure or success schedules a move to the
 * result screen and then closes this one. Each callback does nothing once the activity is
 * finishing.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.ManualAdd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.ManualAddResultActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 文件描述：添加节点过程页面
 */

public class ManualAddNovaActivity extends BaseActivity<ManualAddContract.manualAddPresenter> implements ManualAddContract.manualAddView {
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;


    private String sn = "";
    /**
     * The default of -1 is overwritten in initView by the intent's snType, which itself falls back
     * to 1; the value is only forwarded to the result screen as the type extra.
     */
    private int mGetSNWay = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_manual_add_nova);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ivBarMenu.setVisibility(View.INVISIBLE);
        tvTitleName.setText(R.string.common_connecting_android);

        sn = getIntent().getStringExtra("sn");
        mGetSNWay = getIntent().getIntExtra("snType", 1);
        // Starts the check-then-add flow; every later screen change comes from the presenter's
        // callbacks.
        presenter.checkNodeBySN(sn);
    }

    @Override
    protected void initPresenter() {
        presenter = new ManualAddPresenter(this);
    }

    @Override
    public void setPresenter(ManualAddContract.manualAddPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @OnClick({R.id.iv_gray_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_gray_back) {
            onBackPressed();
        }
    }

    @Override
    public void showAddSuccess() {
        if (!isFinishing()) {

        }
    }


    @Override
    public void showAddFailed(boolean isFreeNode) {
        if (!isFinishing()) {
            LogUtil.i(TAG, "加入节点" + sn + "失败，是否是游离节点" + isFreeNode + "跳转到添加节点结束页面");
            // isFreeNode comes from the presenter: it is false when the node was already listed
            // with a role other than 2 before any add was sent, and true when the add request
            // itself failed.
            toNextActivity(ManualAddResultActivity.class, false, isFreeNode);
        }
    }

    @Override
    public void checkConnectOk() {
        if (!isFinishing()) {
            LogUtil.i(TAG, "加入节点" + sn + "+成功，跳转到成功界面");
            toNextActivity(ManualAddResultActivity.class, true, true);
        }

    }

    @Override
    public void checkConnectFailed() {
        if (!isFinishing()) {
            LogUtil.i(TAG, "加入节点" + sn + "失败，跳转到失败界面");
            // A connection failure reports nodeStatus true, the same as a failed add request, and
            // unlike the already-listed case.
            toNextActivity(ManualAddResultActivity.class, false, true);
        }

    }


    /**
     * Builds the result intent first, then waits 1200 ms on the main thread before starting it and
     * finishing, so the connecting screen stays visible briefly before the switch.
     */
    private void toNextActivity(final Class Activity, final boolean isSuccess, final boolean isFreeNode) {
        final Intent intent = new Intent(mContext, Activity);
        intent.putExtra("type", mGetSNWay);
        intent.putExtra("addSuccess", isSuccess);
        intent.putExtra("nodeStatus", isFreeNode);
        Observable.timer(1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                startActivity(intent);
                finish();
            }
        });
    }

}
