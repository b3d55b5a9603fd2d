/*
 * Shows the router's blacklisted devices in a RecyclerView and lets the user remove one device or
 * all of them. onCreate binds the views, builds the list and adapter, shows a loading dialog and
 * asks the presenter for the list. The presenter answers through showBlackListView, which switches
 * between the list and an empty layout. Per-item remove buttons pass a MAC address to the
 * presenter, and the remove-all button hands the whole job to it. Replies close the dialogs, and
 * failures are routed through ErrorHandle.
 */
package com.obrelor.old.router.Anew.BlackList;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.old.router.view.recycleviewUtils.DividerItemListDecoration;
import com.obrelor.old.router.view.recycleviewUtils.RecyclerBlacklistAdapter;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.ArrayList;

/**
 * @class	 BlackListActivity
 *
 * @brief		黑名单视图Activity
 * @details	加载RecycleView组件展示黑名单列表
 *
 */
public class BlackListActivity extends BaseActivity<BlackListContract.Presenter> implements BlackListContract.View, View.OnClickListener {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView saveBtn;
    @BindView(R.id.black_list_recycler_view)
    RecyclerView blackListView;
    @BindView(R.id.black_list_btn_remove_all)
    Button removeAllBtn;
    @BindView(R.id.black_list_bottom_layout)
    LinearLayout blackListBottomLayout;
    @BindView(R.id.black_list_layout_empty)
    RelativeLayout blackListLayoutEmpty;

    private RecyclerBlacklistAdapter mAdapter;
    /**
     * Private copy of the last list shown, used only to turn a clicked row position into a MAC
     * address; it starts empty so the adapter has a list before the first reply arrives.
     */
    private ArrayList<OlHostDev> mBlackList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        presenter = new BlackListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_black_list);
        // Binding must run before initView, which dereferences every bound field and would
        // otherwise throw NullPointerException.
        ButterKnife.bind(this);
        initView();
        // The loading dialog stays up until showBlackListView or ErrorHandle hides it.
        showLoadingDialog();
        presenter.requestBlackList();
    }


    private void initView() {
        headerTitle.setText(R.string.router_toolbox_blacklist_title);
        backBtn.setOnClickListener(this);
        saveBtn.setVisibility(View.GONE);
        removeAllBtn.setOnClickListener(this);

        blackListView.setLayoutManager(new LinearLayoutManager(this));
        blackListView.addItemDecoration(new DividerItemListDecoration(mContext, 1, 89));
        mAdapter = new RecyclerBlacklistAdapter(this, mBlackList);
        // pos indexes mBlackList, not the adapter's own list; the size check ignores clicks while
        // no copy has been stored yet.
        mAdapter.setOnItemRemoveBtnClickListener((view, pos) -> {
            if (mBlackList.size() > 0) {
                presenter.removeBlackDevice(mBlackList.get(pos).getMac());
            }
        });
        blackListView.setAdapter(mAdapter);

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {
        hideLoadingDialog();
        hideSaveDialog();
        // A true result means the shared handler dealt with the code, so the other-login check
        // below is skipped.
        if (ErrorHandle.handleRespCode(BlackListActivity.this,respcode)){
            return;
        }
        //检测到多处登录
        if (respcode == 9004
                || respcode == 9018) {
            CustomDialogPlus.showOtherLoginDialog(mContext);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black_list_btn_remove_all:
                presenter.removeAllBlackDevices();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showBlackListView(ArrayList<OlHostDev> mTmpList) {
        hideLoadingDialog();
        // Once the bindings are cleared, the bound fields are null, so a reply that arrives after
        // that stops here, after the loading dialog is already hidden.
        if (blackListView == null)
            return;

        // A shallow copy is kept because the presenter clears and refills its own list on every
        // fetch.
        mBlackList = (ArrayList<OlHostDev>) mTmpList.clone();

        // With zero entries the list and the remove-all bar are hidden and the empty layout is
        // shown; with one or more entries it is the other way round.
        boolean isBLEmpty = mBlackList.isEmpty();
        blackListView.setVisibility(isBLEmpty ? View.GONE : View.VISIBLE);
        blackListBottomLayout.setVisibility(isBLEmpty ? View.GONE : View.VISIBLE);
        blackListLayoutEmpty.setVisibility(isBLEmpty ? View.VISIBLE : View.GONE);

        // The adapter is given the presenter's list object itself, not the clone.
        mAdapter.updateDatas(mTmpList);
    }

    @Override
    public void setPresenter(BlackListContract.Presenter persenter) {

    }

    @Override
    public void showSaveingDialog() {
        showSaveDialog();
    }

    @Override
    public void dismissSaveDialog() {
        hideSaveDialog();
    }
}
