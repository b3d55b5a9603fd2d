/*
 * A screen listing either the router's users (type 0, the default) or the users of one access
 * point (type 1, passed in as "apInfo"). It asks the presenter for data in initValues, again on
 * each resume that follows a pause, and on pull-to-refresh. The presenter answers through
 * showHostList, showAPUser or showError, which update the adapter and lift the click gate. Tapping
 * an online row opens OneUserActivity with that user's record. The blacklist icon opens
 * DevBlackNamesActivity.
 */
package com.obrelor.router.app.activity.Anew.G0.UserList;

import com.obrelor.old.router.Anew.G0.UserList.UserListContract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.G0.UserList.OneUser.OneUserActivity;
import com.obrelor.old.router.Anew.Mesh.MSDevBlackNames.DevBlackNamesActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserListActivity extends BaseActivity<UserListContract.userListPresenter> implements UserListContract.userListView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.dev_connect_list)
    RecyclerView devConnectList;
    @BindView(R.id.dev_refresh)
    SwipeRefreshLayout devRefresh;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.dev_black_name)
    ImageView devBlackName;

    /**
     * True means the next onResume reloads. It starts true, so the first onResume sends a second
     * request right after the one made in initValues.
     */
    private boolean isContinue = true;
    private ConnectUserListAdapter mDevListAdapter;
    /**
     * The access point shown in type 1. showAPUser replaces it with the newer entry that has the
     * same MAC.
     */
    private G0.AP_INFO ap_info;
    //是否可以进入下一个页面，(防止信息未加载完成进入二级页面)
    private boolean isCanClick = true;
    private int type = 0;

    /**
     * Always the same list last given to the adapter, so a tapped position indexes the row the
     * user saw.
     */
    private List<G0.USR_INFO> usrInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_user_list);
        // The views must be bound before initValues uses them.
        ButterKnife.bind(this);
        initValues();
        // The dialog is shown after the requests start, and each presenter callback hides it.
        showLoadingDialog();
    }

    @Override
    protected void initPresenter() {
        presenter = new UserListPresenter(this);
    }

    private void initValues() {
        type = getIntent().getIntExtra("type", 0);
        if(type == 1){
            // Type 1 needs this extra: showAPUser reads ap_info's MAC and user list.
            ap_info = (G0.AP_INFO) getIntent().getSerializableExtra("apInfo");
            presenter.getApManage();
        }else{
            presenter.getHostList();
        }
        devBlackName.setOnClickListener(this);
        tvBarMenu.setVisibility(View.INVISIBLE);
        tvTitleName.setText(R.string.g0_userlist_title);
        ivGrayBack.setOnClickListener(this);
        devRefresh.setOnRefreshListener(this);
        devRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The value is in pixels of pull distance.
        devRefresh.setDistanceToTriggerSync(300);

        mDevListAdapter = new ConnectUserListAdapter(mContext);
        // The adapter starts with the empty list, so nothing shows until the first result arrives.
        mDevListAdapter.updata(usrInfoList);
        devConnectList.setLayoutManager(new LinearLayoutManager(mContext));
        devConnectList.setAdapter(mDevListAdapter);

        mDevListAdapter.setmItemClick(new ConnectUserListAdapter.RecyclerItemClick() {
            @Override
            public void onClick(View v, int position) {
                // Taps are ignored from onResume's reload until a result or an error comes back.
                if(isCanClick){
                    G0.USR_INFO info = usrInfoList.get(position);
                    Intent intent = new Intent(mContext, OneUserActivity.class);
                    intent.putExtra("INFO",info);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isContinue) {
            // The gate closes before the request so that no tap can open a detail page from a list
            // that is about to be replaced.
            isCanClick = false;
            if(type == 1){
                presenter.getApManage();
            }else{
                presenter.getHostList();
            }
            isContinue = false;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isContinue = true;
    }


    @Override
    public void showHostList(List<G0.USR_INFO> hostInfos) {
        // The list is stored even when the screen is finishing. Only the adapter update and the
        // dialog are skipped.
        usrInfoList = hostInfos;
        if (isFinishing()) {
            return;
        }
        mDevListAdapter.updata(hostInfos);
        isCanClick = true;
        hideLoadingDialog();
    }

    @Override
    public void showAPUser(List<G0.AP_INFO> ap_infos) {
        // If no returned access point has a matching MAC, the old ap_info stays, and its older
        // user list is shown.
        if (ap_infos != null) {
            for (G0.AP_INFO info : ap_infos) {
                if (info.getMac().equals(ap_info.getMac())) {
                    ap_info = info;
                    break;
                }
            }
        }
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        List<G0.USR_INFO> list = ap_info.getUsrListList();
        usrInfoList = list;
        mDevListAdapter.updata(list);
        isCanClick = true;

    }

    @Override
    public void showError(int code) {
        hideLoadingDialog();
        // An error reopens the gate and keeps whatever list was already shown.
        isCanClick = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back://返回
                finish();
                break;
            case R.id.dev_black_name:
                Intent intent = new Intent(mContext, DevBlackNamesActivity.class);
                // The blacklist screen is opened with type 1.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        if(type == 1){
            presenter.getApManage();
        }else{
            presenter.getHostList();
        }
        // The spinner stops after a fixed 3 seconds, whether or not the request has finished. The
        // empty error action swallows timer errors.
        Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long obj) {
                devRefresh.setRefreshing(false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void toNextActivity(Class activity) {
        startActivity(new Intent(mContext, activity));
    }

    /**
     * Has an empty body, so response codes passed here have no effect.
     */
    @Override
    public void ErrorHandle(int respcode) {

    }

    /**
     * Has an empty body. The presenter comes from initPresenter instead.
     */
    @Override
    public void setPresenter(UserListContract.userListPresenter persenter) {

    }

}
