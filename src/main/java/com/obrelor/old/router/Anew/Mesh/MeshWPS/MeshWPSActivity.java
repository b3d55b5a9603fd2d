/*
 * Shows the WPS state of mesh nodes in a list and lets the user switch WPS on for one node. Each
 * onResume shows a loading dialog and asks the presenter for the WAN diagnosis. cloudOnline then
 * starts polling the WPS list once per second, and each result fills the adapter and hides the
 * dialog; cloudOffline only hides the dialog. onPause stops the poll, so it restarts only after
 * the next probe. Tapping a node opens a confirm dialog whose OK button sends setWPS for that
 * node, and the more entry opens MeshWPSMoreActivity.
 */
package com.obrelor.old.router.Anew.Mesh.MeshWPS;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MeshWPSActivity extends BaseActivity<MeshWPSContract.Presenter> implements MeshWPSContract.View {

    @BindView(R.id.wps_rv)
    RecyclerView rvList;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;

    private Subscription subscription;
    private WPSAdapter mAdapter;

    @Override
    public void setPresenter(MeshWPSContract.Presenter persenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wps_list);
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The dialog stays up until the first list arrives or the cloud reports offline; a failed
        // probe also counts as offline.
        showLoadingDialog();
        presenter.GetWanDiag();
    }

    private void circleRequest() {
        // The guard keeps a repeated cloudOnline from starting a second poll, and onPause nulls
        // the field so the next probe starts a fresh one.
        if (subscription == null || subscription.isUnsubscribed()) {
            // 0s delay, 1s intervals
            subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // send 1906
                            presenter.getWPSList();
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unsubscribe
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.freed();
        }
        // unsubscribe
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    private void init() {
        headerTitle.setText(R.string.mesh_wps_title);
        btnBack.setVisibility(View.VISIBLE);
        mAdapter = new WPSAdapter(mContext);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(mAdapter);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.setItemImgClick(new WPSAdapter.ItemImgClick() {
            @Override
            public void clickOpenWps(int position, Wlan.NodeWpsInfo data) {
                showDialogTips(data);
            }

            @Override
            public void clickMore() {
                toNextActivity(MeshWPSMoreActivity.class);
            }
        });
    }

    @Override
    public void getWPSListSuccess(List<Wlan.NodeWpsInfo> nodeWpsInfos) {
        LogUtil.i(TAG, "getWPSListSuccess nodeWpsInfos=" + nodeWpsInfos);
        // Replies can still arrive after the activity starts finishing; they are then dropped,
        // leaving its views and dialog untouched.
        if (!isFinishing()) {
            hideLoadingDialog();
            mAdapter.upData(nodeWpsInfos);
        }
    }

    @Override
    public void getWPSListFailed(int errorCode) {
        LogUtil.e(TAG, "getWPSListFailed errorCode=" + errorCode);
    }

    @Override
    public void setWPSListSuccess() {
        LogUtil.i(TAG, "setWPSListSuccess set");
    }


    @Override
    public void setWPSListFailed(int errorCode) {
        LogUtil.e(TAG, "setWPSListFailed errorCode=" + errorCode);
    }


    @Override
    public void cloudOffline() {
        hideLoadingDialog();
    }

    @Override
    public void cloudOnline() {
        circleRequest();
    }

    @Override
    protected void initPresenter() {
        presenter = new MeshWPSPresenter(this);
    }

    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(mContext, Activity);
        startActivity(intent);
    }

    @Override
    public void ErrorHandle(int respcode) {
    }


    private void showDialogTips(Wlan.NodeWpsInfo nodeWpsInfo) {
        if (!isFinishing()) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_wps_tips, null);
            DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(itemView))
                    .setCancelable(true)
                    .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                    .setGravity(Gravity.CENTER)
                    .setContentHeight(Utils.dip2px(mContext, 178))
                    .setContentBackgroundResource(R.drawable.new_bg_modify_alias_hand_header)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            // Only the OK button acts. The dialog is cancelable, so closing it any
                            // other way sends nothing.
                            switch (view.getId()) {
                                case R.id.dialog_plus_ok:
                                    // The reply is only logged, and the list shows the change only
                                    // through the ongoing poll.
                                    presenter.setWPS(nodeWpsInfo);
                                    dialog.dismiss();
                            }
                        }
                    }).create().show();
        }
    }
}
