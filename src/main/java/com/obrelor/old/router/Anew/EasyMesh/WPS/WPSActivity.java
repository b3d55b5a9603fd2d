/*
 * Lists each mesh node's WPS state and lets the user start WPS on one node. Each onResume shows a
 * loading dialog and calls presenter.GetWanDiag. When cloudOnline is reported, circleRequest
 * starts a one-second poll of getWPSList, and the results reach WPSAdapter through
 * getWPSListSuccess; cloudOffline only hides the dialog. Tapping a node's item opens a
 * confirmation dialog that starts WPS in the shared WPSManager and sends setWPS. Polling stops in
 * onPause and onDestroy, and onDestroy frees WPSManager only when it is not working.
 */
package com.obrelor.old.router.Anew.EasyMesh.WPS;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WPSActivity extends EasyMeshBaseActivity<WPSPresenter> implements WPSContract.IView {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_wps_tips)
    TextView mTvTips;
    @BindView(R.id.wps_line)
    View mLine;
    @BindView(R.id.rv_wps)
    RecyclerView mRvWps;
    WPSAdapter mAdapter;
    /**
     * The running poll. Null or unsubscribed means none is active, which circleRequest checks so
     * that repeated cloudOnline calls do not stack a second timer.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_wps);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.em_setting_box_wps);
        mTvMenu.setVisibility(View.GONE);
        // The clickable part of the tips text opens a bottom sheet whose btn_known closes it; taps
        // elsewhere in the sheet do nothing.
        MyClickText myClickText = new MyClickText(mContext, mTvTips, R.string.em_wps_tips, R.string.em_wps_tips_click);
        myClickText.setUnderline(false)
                .setColor(R.color.em_color)
                .setItextClick(new MyClickText.ItextClick() {
                    @Override
                    public void myClick() {
                        View view1 = LayoutInflater.from(mContext).inflate(R.layout.em_wps_dialog_bottom, null);
                        DialogPlus.newDialog(mContext)
                                .setContentHolder(new ViewHolder(view1))
                                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                                .setPadding(Utils.dp2px(15.0f), Utils.dp2px(20.0f), Utils.dp2px(15.0f), Utils.dp2px(30.0f))
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(DialogPlus dialog, View view) {
                                        if (view.getId() == R.id.btn_known)
                                            dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                });
        mAdapter = new WPSAdapter(mContext);
        mRvWps.setLayoutManager(new LinearLayoutManager(mContext));
        mRvWps.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
        mRvWps.addItemDecoration(dividerItemDecoration);
        mAdapter.setItemImgClick(new WPSAdapter.ItemImgClick() {
            @Override
            public void clickOpenWps(int position, UcMWifi.NodeWpsInfo nodeWpsInfo) {
                // Taps are ignored while WPSManager reports it is working, so no new confirmation
                // opens while a WPS run is in progress.
                if (WPSManager.getInstance().isWorking())
                    return;
                showDialogTips(nodeWpsInfo);
            }
        });
    }

    /**
     * Only called with true in this class, so the divider appears after the first successful list
     * load and then stays.
     */
    private void showWPS(boolean isShow){
        mLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initPresenter() {
        presenter = new WPSPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen. Since onPause stops polling, polling restarts
        // only when cloudOnline is called again.
        showLoadingDialog();
        presenter.GetWanDiag();
    }

    // Polls the WPS list once per second until unsubscribed.
    private void circleRequest() {
        if (subscription == null || subscription.isUnsubscribed()) {
            // interval(0, 1, SECONDS) emits at once and then every second. onBackpressureDrop
            // discards ticks the subscriber cannot keep up with instead of queueing them.
            subscription = Observable.interval(0,1,TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .onBackpressureDrop()
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            presenter.getWPSList();
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
            // Nulling the field lets circleRequest build a new subscription after the next resume.
            subscription = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter check means initView ran. A WPS run still in progress keeps WPSManager alive
        // past this activity.
        if (mAdapter != null && !WPSManager.getInstance().isWorking())
            WPSManager.getInstance().free();
        if (subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public boolean isLocal() {
        return NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
    }

    @Override
    public void getWPSListSuccess(List<WPSContract.WPSInfo> list) {
        if (isFinishing())
            return;
        // Runs on every poll result. The dialog shown in onResume closes on the first result after
        // it, and the adapter gets the latest list each second.
        hideLoadingDialog();
        mAdapter.upData(list);
        showWPS(true);
    }

    @Override
    public void getWPSListFailed(int ErrorCode) {
        // Failures are only logged, so polling continues and the loading dialog stays up until a
        // later poll succeeds or cloudOffline hides it.
        LogUtil.e(TAG, "getWPSListFailed errorCode="+ErrorCode);
    }


    @Override
    public void setWPSListSuccess() {
        LogUtil.i(TAG, "setWPSListSuccess set");
    }

    @Override
    public void setWPSListFailed(int ErrorCode) {
        LogUtil.e(TAG, "setWPSListFailed errorCode="+ErrorCode);
    }

    @Override
    public void cloudOffline() {
        hideLoadingDialog();
    }

    @Override
    public void cloudOnline() {
        circleRequest();
        // Together with the interval's immediate first tick, this sends two list requests at once
        // when polling starts, then one per second.
        presenter.getWPSList();
    }

    private void showDialogTips(UcMWifi.NodeWpsInfo wpsInfo) {
        if (isFinishing())
            return;
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.em_dialog_open_wps_tips, null);
        DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(contentView))
                .setCancelable(true)
                .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.em_bg_center_dialog)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_known) {
                            // Starts WPS in the manager only when this node's serial is not
                            // already working, but setWPS is sent to the presenter either way.
                            if (!WPSManager.getInstance().isWpsWorking(wpsInfo.getSn()))
                                WPSManager.getInstance().startWPS(wpsInfo.getSn());
                            presenter.setWPS(wpsInfo);
                            dialog.dismiss();
                        }
                    }
                })
                .create().show();
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(WPSContract.IPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

}
