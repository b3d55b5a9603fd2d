/*
 * Lists the users connected to the router, or with type 1 the users of one access point passed as
 * "apInfo". onResume first requests the blacklist, and each later host or AP list is shown without
 * any user whose MAC is on that blacklist. Item taps are blocked while a load is pending and open
 * the single-user screen for the tapped entry. Pull to refresh requests the list again.
 */
package com.obrelor.old.router.Anew.G0.UserList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrelor.old.router.Anew.G0.UserList.OneUser.OneUserActivity;
import com.obrelor.old.router.Anew.Mesh.MSDevBlackNames.DevBlackNamesActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.G0ActivityUserListBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UserListActivity extends BaseActivity<UserListContract.userListPresenter> implements UserListContract.userListView,SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private G0ActivityUserListBinding mBinding;
    private G0.AP_INFO ap_info;
    private ConnectUserListAdapter mDevListAdapter;
    private boolean isContinue = true;
    /**
     * False while a request is pending; showHostList, showAPUser and showError set it back to
     * true.
     */
    private boolean isCanClick = true;
    /**
     * 1 means the access-point view; any other value lists the router's hosts.
     */
    private int type =0;

    private List<G0.USR_INFO> usrInfoList = new ArrayList<>();
    /**
     * Filled by getBackList and read by judgeHaveMac, so a list that arrives before the blacklist
     * is not filtered.
     */
    private List<Macfilter.mf_rule> blackList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = G0ActivityUserListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
        showLoadingDialog();
    }

    @Override
    protected void initPresenter() {
        presenter = new UserListPresenter(this);
    }

    private void initValues() {
        type = getIntent().getIntExtra("type",0);
        if (type ==1){
            ap_info = (G0.AP_INFO) getIntent().getSerializableExtra("apInfo");
        }
        mBinding.devBlackName.setOnClickListener(this);
        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);
        mBinding.header.tvTitleName.setText(R.string.g0_userlist_title);
        mBinding.header.ivGrayBack.setOnClickListener(this);
        mBinding.devRefresh.setOnRefreshListener(this);
        mBinding.devRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mBinding.devRefresh.setDistanceToTriggerSync(300);
        //设置adapter
        mDevListAdapter = new ConnectUserListAdapter(mContext);
        mDevListAdapter.updata(usrInfoList);
        mBinding.devConnectList.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.devConnectList.setAdapter(mDevListAdapter);
        mDevListAdapter.setmItemClick(new ConnectUserListAdapter.RecyclerItemClick() {
            @Override
            public void onClick(View v, int pos) {
                // The position indexes usrInfoList, which is the same list last passed to the
                // adapter, so the indexes line up.
                G0.USR_INFO info = usrInfoList.get(pos);
                if (info != null && isCanClick) {
                    Intent intent = new Intent(mContext,OneUserActivity.class);
                    intent.putExtra("INFO",info);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isContinue is reset in onPause, so the blacklist is fetched again on the first resume
        // and on each resume after a pause, and taps stay blocked meanwhile.
        if (isContinue) {
            isCanClick =false;
            presenter.getBlackList(type);
            isContinue = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isContinue = true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.iv_gray_back) {
            finish();
        } else if (id == com.obrelor.old.router.R.id.dev_black_name) {
            Intent intent = new Intent(mContext, DevBlackNamesActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }

    }

    @Override
    public void onRefresh() {
        if (type ==1){
            presenter.getApManage();
        } else {
            presenter.getHostList();
        }
        // The refresh spinner is stopped after 3 s whether or not the request has answered, and
        // timer errors are ignored.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> mBinding.devRefresh.setRefreshing(false), throwable -> {

                });
    }

    @Override
    public void showHostList(List<G0.USR_INFO> userInfo) {
        if (isFinishing())
            return;
        // Walks backwards so that removing an element does not shift indexes that have not been
        // checked yet. For example, with entries 0 to 3 and entry 2 blacklisted, removing 2 leaves
        // indexes 0 and 1 unchanged.
        for (int i = userInfo.size() - 1; i >= 0; i--) {
            if (judgeHaveMac(userInfo.get(i).getMac())) {
                userInfo.remove(i);
            }
        }
        usrInfoList = userInfo;
        mDevListAdapter.updata(usrInfoList);
        isCanClick = true;
        hideLoadingDialog();
    }

    /**
     * Returns true when any stored blacklist rule has exactly this MAC address.
     */
    private boolean judgeHaveMac(String mainMac) {
        for (Macfilter.mf_rule b : blackList) {
            if (b.getEthaddr().equals(mainMac)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void ErrorHandle(int errorType) {

    }


    @Override
    public void toNextActivity(Class clazz) {
        Intent intent = new Intent(mContext,clazz);
        startActivity(intent);
    }

    @Override
    public void setPresenter(UserListContract.userListPresenter presenter) {

    }

    @Override
    public void showAPUser(List<G0.AP_INFO> apInfoList) {
        if (apInfoList != null){
            for (G0.AP_INFO ap :apInfoList){
                if (ap.getMac().equals(ap_info.getMac())){
                    ap_info = ap;
                    break;
                }
            }
        }
        if (isFinishing())
            return;

        hideLoadingDialog();

        List<G0.USR_INFO> userInfo = new ArrayList<>();
        userInfo.addAll(ap_info.getUsrListList());
        for (int i = userInfo.size() - 1; i >= 0; i--) {
            if (judgeHaveMac(userInfo.get(i).getMac())) {
                userInfo.remove(i);
            }
        }
        usrInfoList = userInfo;
        mDevListAdapter.updata(usrInfoList);
        isCanClick = true;
    }

    @Override
    public void getBackList(List<Macfilter.mf_rule> mRules) {
        blackList.clear();
        blackList.addAll(mRules);
    }

    @Override
    public void showError(int errorCode) {
        hideLoadingDialog();
        isCanClick = true;
    }
}
