/*
 * Lets the user close their account, then sends them to a home screen chosen by a fresh scan of
 * the local network. A tap on the cancel button opens a confirmation dialog that is built on first
 * use. Confirming shows a progress pop and asks mRequestService to close the account of the
 * current user name. On success the login data is cleared and, after a 1500 ms timer,
 * getAllLocalRouter scans the LAN; its subscriber picks the next activity from the number and kind
 * of routers found. On failure only an error pop is shown and the user stays on this screen.
 */
package com.obrelor.old.router.Anew.personal_data_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonalCancelAccountActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    /**
     * Built once on first use and reused, so repeated taps never stack a second dialog.
     */
    private DialogPlus mWarningDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_cancel_account);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        tvTitleName.setText(R.string.person_logout);
        tvBarMenu.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_gray_back, R.id.btn_account_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.btn_account_cancel:
                showWarningDialog();
                break;
            default:
                break;
        }
    }

    // 警告窗口
    private void showWarningDialog() {
        // The dialog view is inflated only on the first call; later calls reuse the same
        // DialogPlus and its click listener.
        if (mWarningDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_account_cancel_layout, null, false);

            mWarningDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setCancelable(false)
                    .setMargin(Utils.dip2px(mContext, 38), 0,
                            Utils.dip2px(mContext, 38), 0)
                    .setGravity(Gravity.CENTER)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(final DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_cancel:
                                    dialog.dismiss();
                                    break;
                                // The dialog is dismissed before the progress pop appears, and the
                                // request starts only after the pop is shown, so the pop stays up
                                // until a callback ends it.
                                case R.id.btn_confirm:
                                    dialog.dismiss();
                                    PopUtil.showSavePop(mContext, R.string.person_logout_ing);
                                    doCloseAccount();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create();
        }

        if (!mWarningDialog.isShowing()) {
            mWarningDialog.show();
        }
    }

    /**
     * @func 账号注销
     */
    private void doCloseAccount() {
        // Closes the account named by the current NetWorkUtils user name; the success and failure
        // callbacks each end the progress pop in their own way.
        mRequestService.doCloseAccount(NetWorkUtils.getInstence().getUserName(), new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                PopUtil.hideSavePop(true, R.string.person_logout_success);
                // Runs before the timer starts, so it has already run by the time
                // getAllLocalRouter reads the saved sn and mesh_id.
                Utils.clearLoginData();
                // Fires once after 1500 ms; the tick is observed on the main thread, so
                // getAllLocalRouter is called from the UI thread.
                Observable.timer(1500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        getAllLocalRouter(null);
                    }
                });
            }

            @Override
            public void onFailure(int responseCode) {
                // No cleanup or navigation on failure; the cancel button is still there to try
                // again.
                PopUtil.errorPopContent(R.string.person_logout_failed);
            }
        });
    }


    /***
     * 获取局域网内的路由器，并根据路由器数量和类型跳转到对应主页
     */
    private void getAllLocalRouter(Subscriber netSbcri) {
        // The last saved sn and mesh_id are read once per call and matter only when the scan finds
        // no router.
        final String lastSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
        final String lastMeshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");

        // Read before the scan, so the empty-scan branch uses the EasyMesh setting as it was when
        // the scan began.
        boolean isEasyMesh = EMUtils.getManagerEasyMesh();

        // A caller-supplied subscriber is used as is, which skips the routing below; only null
        // builds the default one, and null is what doCloseAccount passes.
        if (netSbcri == null) {
            netSbcri = new Subscriber<ArrayList<RouterData>>() {

                @Override
                public void onCompleted() {

                }

                // Errors are treated like an empty scan, so the screen still moves on.
                @Override
                public void onError(Throwable e) {
                    onNext(new ArrayList<RouterData>());
                }

                @Override
                public void onNext(ArrayList<RouterData> datas) {
                    // The result is stored in NetWorkUtils before any branch runs, including the
                    // empty list that onError passes in.
                    NetWorkUtils.getInstence().setLocalRouters(datas);
                    // Empty-scan example: if EasyMesh is not set, sn "X" is saved and mesh_id is
                    // empty, the user goes to MainActivity; the same sn with a mesh_id, or no sn
                    // at all, goes to MeshMainActivity with exceptioncode 1. If EasyMesh is set,
                    // the user goes to EasyMeshMainActivity.
                    if (datas.isEmpty() == true) {//局域网内没有路由器
                        if (isEasyMesh) {
                            toNextActivity(EasyMeshMainActivity.class);
                        } else {
                            if (!TextUtils.isEmpty(lastSn)) {
                                if (TextUtils.isEmpty(lastMeshId)) {
                                    toNextActivity(MainActivity.class);
                                } else {
                                    toNextActivity(MeshMainActivity.class, 1);
                                }
                            } else {
                                toNextActivity(MeshMainActivity.class, 1);
                            }
                        }

                    } else if (datas.size() > 1) {//局域网内有超过1台的路由器
                        // Two or more routers go to MeshMainActivity with exceptioncode 2, without
                        // connecting to any of them.
                        toNextActivity(MeshMainActivity.class, 2);
                    } else if (datas.size() == 1){//只有1台路由器
                        RouterData routerData = datas.get(0);
                        // With exactly one router, the link type becomes local and the local
                        // socket is reset to that router's IP before the home screen opens.
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        SocketManagerLocal.getInstance().resetSocket(routerData.getAddr().ip);

                        // deviceType 3 goes to EasyMeshMainActivity whatever its mesh id is.
                        // Otherwise an empty mesh id picks G0MainActivity or MainActivity by
                        // Utils.goToMain(), and a non-empty one picks MeshMainActivity with no
                        // exception code.
                        if (routerData.deviceType == 3){
                            toNextActivity(EasyMeshMainActivity.class);
                        }else {
                            if (TextUtils.isEmpty(routerData.getMesh())) {//非mesh路由器
                                if (Utils.goToMain()) {
                                    toNextActivity(G0MainActivity.class);
                                } else {
                                    toNextActivity(MainActivity.class);
                                }
                            } else {//跳转MESH首页
                                toNextActivity(MeshMainActivity.class);
                            }
                        }
                    }
                }
            };
        }
        // The scan result reaches netSbcri's callbacks; this method returns without navigating
        // itself.
        MainPresenterUtils.getInstence().getAllLocalRouter(netSbcri);
    }

    /**
     * Starts the target in a new task and finishes this screen, so it is not left behind the next
     * home screen.
     */
    private void toNextActivity(Class Activity) {
        Intent intent = new Intent(this, Activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Works like the one-argument version, but passes the code as the "exceptioncode" extra and
     * sets no NEW_TASK flag.
     */
    private void toNextActivity(Class Activity, int exception_code) {
        Intent intent = new Intent(this, Activity);
        intent.putExtra("exceptioncode", exception_code);
        startActivity(intent);
        finish();
    }
}
