/*
 * Shows a searching animation while the router's WAN port is checked, then opens the next guide
 * page with a chosen type. onResume starts the animation and asks the presenter for the WAN
 * status, and the presenter answers through getConnectType, getConnectTypeFailed or
 * showWanLineStatus. getConnectType, getConnectTypeFailed and the skip link set chooseType and
 * call toNextActivity, which opens the type-choose page after a short delay and closes this one.
 * showWanLineStatus instead opens the no-cable page at once.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.checking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.Guide.GuideNoWanActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.Guide.GuideTypeChooseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.SearchView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 描述:检测设备的wan口连接类型
 */
public class GuideCheckingActivity extends EasyMeshBaseActivity<GuideCheckingPresenter> implements GuideCheckingContract.IView {
    /**
     * Extra that toNextActivity always puts as true on the intent for the next page.
     */
    public static final String KEY_IS_CHECK = "key_is_check";

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.anim_view)
    SearchView mView;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;


    /**
     * Type passed to the next page as the "key_type_choose" extra. It is set just before each
     * toNextActivity call and stays 0 until then.
     */
    private int chooseType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_guide_checking);
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.em_guide_checking_title);
        mTvMenu.setVisibility(View.GONE);

        // Skipping sends type 2, the same type that a failed check sends.
        mTvSkip.setOnClickListener(v -> {
            chooseType=2;
            toNextActivity(GuideTypeChooseActivity.class);
        });
    }

    @Override
    protected void initPresenter() {
        presenter=new GuideCheckingPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts both the animation and a new WAN check, so returning to this screen
        // checks again.
        mView.start();
        presenter.getWanStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the animation stops here. A WAN request that was already sent keeps running, and
        // its callbacks are guarded only by isFinishing.
        mView.stop();
    }

    private UcMWan.RouterMalaysiaCfg initISP() {
        UcMWan.SupportModeArr normalArr = UcMWan.SupportModeArr.newBuilder().
                setMode("normal").build();

        UcMWan.SupportModeArr unifiArr = UcMWan.SupportModeArr.newBuilder().
                setMode("unifi").build();

        UcMWan.SupportModeArr maxisArr = UcMWan.SupportModeArr.newBuilder().
                setMode("maxis").addSecMode("maxis").addSecMode("maxis-special").build();

        UcMWan.SupportModeArr russiaArr = UcMWan.SupportModeArr.newBuilder().
                setMode("russia").build();

        UcMWan.SupportModeArr manualArr = UcMWan.SupportModeArr.newBuilder().
                setMode("manual").build();

        return UcMWan.RouterMalaysiaCfg.newBuilder().setLanvlan(0)
                .setWanvlan(0).setMode(0).
                        addModeArr(normalArr).addModeArr(unifiArr).addModeArr(maxisArr)
                .addModeArr(russiaArr).addModeArr(manualArr).build();
    }

    @Override
    public void getConnectType(int type) {
        // Presenter callbacks can arrive after finish(). Returning here keeps a closing activity
        // from opening another page.
        if (isFinishing()) {
            return;
        }
        LogUtil.d(TAG,"检测默认连接方式:"+type);
        // Reported types are remapped before they are passed on: 0 becomes 1, 1 becomes 2 and 2
        // becomes 0. For example, a report of 2 opens the type-choose page with key_type_choose
        // set to 0.
        switch (type) {
            case 0:
                chooseType=1;
                toNextActivity(GuideTypeChooseActivity.class);
                break;
            case 1:
                chooseType=2;
                toNextActivity(GuideTypeChooseActivity.class);
                break;
            case 2:
                chooseType=0;
                toNextActivity(GuideTypeChooseActivity.class);
                break;
            // For any other value the presenter is asked to check again. Once its delayed retries
            // run out, it calls getConnectTypeFailed, which sends type 2.
            default:
                //未知类型,重新检测
                presenter.retry();
                break;
        }
    }

    @Override
    public void getConnectTypeFailed() {
        if (isFinishing()) {
            return;
        }
        // A failed check falls back to type 2, the same as skipping.
        chooseType=2;
        toNextActivity(GuideTypeChooseActivity.class);
    }

    @Override
    public void showWanLineStatus(boolean status) {
        if (isFinishing()) {
            return;
        }
        //无网线连接跳转无网线页面
        startActivity(new Intent(mContext, GuideNoWanActivity.class));
        // Finishing removes this screen, so Back from the no-cable page does not return here.
        finish();
    }

    @Override
    public void toNextActivity(Class  activity) {
        // The type is copied now, so a change to chooseType during the 500 ms wait does not alter
        // this intent.
        final int type=chooseType;
        // The timer fires on the main thread. If two calls queue timers, for example skip is
        // tapped while a result arrives, the first timer finishes the activity and the later one
        // sees isFinishing and returns.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if (isFinishing()) {
                        return;
                    }
                    //跳转到下一页面
                    Intent intent=new Intent(mContext, activity);
                    intent.putExtra(KEY_IS_CHECK,true);
                    intent.putExtra("key_type_choose",type);
                    startActivity(intent);
                    finish();
                });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setPresenter(GuideCheckingContract.IPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }
}
