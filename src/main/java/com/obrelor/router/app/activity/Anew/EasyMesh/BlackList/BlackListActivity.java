/*
 * Shows the router's blacklist or whitelist, chosen by an intent flag, and lets the user add
 * entries, remove one, or clear the list. onResume shows a loading dialog and asks the presenter
 * for the list of the active mode. The presenter answers through the IView callbacks, which store
 * the list, set isEmpty, and call refreshLayout to switch between the empty view and the
 * RecyclerView. Removals show a saving popup, and their success callbacks fetch the list again, so
 * the screen is redrawn by the same fetch path. isEmpty decides what the bottom button does and
 * how many entries toNextActivity reports.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.BlackList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BlackListActivity extends EasyMeshBaseActivity<BlackListPresenter> implements BlackListContract.IView {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.iv_bar_menu)
    ImageView mIvMenu;
    @BindView(R.id.black_empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.rv_black)
    RecyclerView mRvBlack;
    @BindView(R.id.btn_action)
    Button mBtnAction;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;
    /**
     * True for the blacklist; defaults to true when the launching intent leaves the extra out.
     */
    private boolean isBlack;
    /**
     * Last list the presenter returned, or null before any successful fetch; it is handed to the
     * adapter and read by the count limit and by remove-all.
     */
    private List<OlHostDev> blackWhiteList;
    private BlackListAdapter mAdapter;
    /**
     * Set by each fetch callback from the current list; it picks between adding and removing all
     * in clickAction, and makes toNextActivity report 0.
     */
    private boolean isEmpty;
    /**
     * Intent keys shared with BlackChooseActivity, which reads the first two and passes them on.
     */
    public static final String KEY_BLACK_NUM = "key_black_num";
    public static final String KEY_IS_BLACK_LIST = "key_is_black_list";
    public static final String KEY_SELF_IP = "key_self_ip";
    public static final String KEY_SELF_MAC = "key_self_mac";
    private String selfIp ="";
    /**
     * In whitelist mode this MAC is given to the adapter, and the entry with it is left out of
     * remove-all.
     */
    private String selfMac ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_black_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        isBlack = intent.getBooleanExtra(KEY_IS_BLACK_LIST,true);
        selfIp = intent.getStringExtra(KEY_SELF_IP);
        selfMac = intent.getStringExtra(KEY_SELF_MAC);
        // Every label depends on the mode; the menu icon starts hidden, and refreshLayout shows it
        // only once the list has entries.
        mTvTitle.setText(isBlack ? R.string.em_setting_box_black:R.string.em_white_list);
        mBtnAction.setText(isBlack ? R.string.em_black_dev_add_to_btn:R.string.em_white_list_add);
        mTvEmpty.setText(isBlack ? R.string.em_black_list_empty:R.string.em_white_list_empty);
        mTvEmptyTip.setText(isBlack ? R.string.em_black_list_tips:R.string.em_white_list_empty_tip);
        mIvMenu.setImageResource(R.mipmap.em_ic_menu_add);
        mIvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(v -> {
            onBackPressed();
        });

        mIvMenu.setOnClickListener(this::clickMenu);
        mBtnAction.setOnClickListener(this::clickAction);
    }

    private void clickMenu(View view) {
        // rtk 32,其他 64
        int maxCount;
        if (EMUtils.isRtk11ax(mApp.getBasicInfo().model)) {
            maxCount = 32;
        } else {
            maxCount = 64;
        }
        // A null list, meaning no fetch has succeeded yet, is refused the same way as a full one.
        // At the limit, for example 64 entries on a model that isRtk11ax does not match, a toast
        // names the limit and nothing opens, while 63 entries open the chooser.
        if (blackWhiteList == null || blackWhiteList.size() >= maxCount) {
            CustomToast.ShowCustomToast(getString(isBlack ? R.string.em_black_dev_add_max_tips : R.string.em_white_max_count, maxCount));
            return;
        }
        toNextActivity(BlackChooseActivity.class);
    }

    private void clickAction(View view) {
        // With no entries the button means add; with entries it means remove all, matching how
        // refreshLayout labels it.
        if (isEmpty) {
            toNextActivity(BlackChooseActivity.class);
        } else {
            if (isBlack) {
                // The blacklist is cleared with one call, while the whitelist is cleared by
                // sending every MAC together with its name.
                PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                presenter.removeAllBlackDevices();
            } else {
                ArrayList<String> macs = new ArrayList<>();
                ArrayList<String> nickNames = new ArrayList<>();
                for (OlHostDev dev : blackWhiteList) {
                    // The entry whose MAC matches selfMac is kept, so if it is the only entry,
                    // macs stays empty and neither the request nor the saving popup happens.
                    if (!dev.mac.equals(selfMac)) {
                        macs.add(dev.mac);
                        nickNames.add(dev.getHostDeviceName());
                    }
                }

                if (macs.size() > 0) {
                    PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                    presenter.deleteWhiteList(macs, nickNames);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume refreshes the list after returning from the add screens; both
        // the success and failure callbacks hide this dialog.
        showLoadingDialog();
        if (isBlack) {
            presenter.getBlackList();
        } else {
            presenter.getWhiteList();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new BlackListPresenter(this);
    }

    private void refreshLayout(boolean empty) {
        if (empty) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRvBlack.setVisibility(View.GONE);
            mIvMenu.setVisibility(View.GONE);
            mBtnAction.setText(isBlack ? R.string.em_black_dev_add_to_btn : R.string.em_white_list_add);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mRvBlack.setVisibility(View.VISIBLE);
            mIvMenu.setVisibility(View.VISIBLE);
            mBtnAction.setText(R.string.em_black_dev_remove_all_btn);

            // The adapter and RecyclerView are set up once, on the first non-empty result; later
            // results only pass the new list to update.
            if (mAdapter == null) {
                mAdapter = new BlackListAdapter((ArrayList<OlHostDev>) blackWhiteList,mContext,false,0,0,isBlack);
                if(!isBlack){
                    mAdapter.setSelfMac(selfMac);
                }
                mRvBlack.setAdapter(mAdapter);
                mRvBlack.setLayoutManager(new LinearLayoutManager(this));
                DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
                mRvBlack.addItemDecoration(divider);
                // A single blacklist entry is removed by MAC and name; a single whitelist entry
                // goes through the same deleteWhiteList call as remove-all, with one-element
                // lists.
                mAdapter.setRemoveListener(new BlackListAdapter.IRemoveListener() {
                    @Override
                    public void removeMac(String mac, String name) {
                        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                        if (isBlack) {
                            presenter.removeBlackDevice(mac, name);
                        } else {
                            presenter.deleteWhiteList(new ArrayList<>(Collections.singletonList(mac)),
                                    new ArrayList<>(Collections.singletonList(name)));
                        }
                    }
                });
            } else {
                mAdapter.update((ArrayList<OlHostDev>) blackWhiteList);
            }
        }
    }

    @Override
    public void setPresenter(BlackListContract.IPresenter persenter) {

    }

    @Override
    public void getBlackListSuccess(List<OlHostDev> olHostDevs) {
        // A callback can arrive after the screen has started finishing; each one then returns
        // without touching views.
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        this.blackWhiteList = olHostDevs;
        isEmpty = olHostDevs == null || olHostDevs.isEmpty();
        refreshLayout(isEmpty);
    }


    @Override
    public void getBlackListFailed(int resp_code) {
        if (isFinishing()) {
            return;
        }
        LogUtil.e(TAG,"获取黑名单失败:"+resp_code);
        hideLoadingDialog();
        // The shown list stays as it was, and so does the action button.
        isEmpty = blackWhiteList == null || blackWhiteList.isEmpty();
    }

    @Override
    public void removeSuccess() {
        if (isFinishing()) {
            return;
        }
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        // Refetching on success makes getBlackListSuccess redraw the list without the removed
        // entries.
        presenter.getBlackList();
    }

    @Override
    public void removeFailed(int responseCode) {
        if (isFinishing()) {
            return;
        }
        // On failure the popup switches to an error message and the list is left as it was.
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void getWhiteListSuccess(ArrayList<OlHostDev> whiteList) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        this.blackWhiteList = whiteList;
        isEmpty = blackWhiteList == null || blackWhiteList.isEmpty();
        refreshLayout(isEmpty);

    }

    @Override
    public void getWhiteListFailed(int responseCode) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        LogUtil.e(TAG,"getWhiteListFailed:"+responseCode);
        // As in getBlackListFailed, isEmpty is recomputed from the list kept from the last
        // success.
        isEmpty = blackWhiteList == null || blackWhiteList.isEmpty();
    }

    @Override
    public void deleteWhiteListSuccess() {
        if (isFinishing()) {
            return;
        }
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        // The refetch comes back through getWhiteListSuccess, which redraws the list.
        presenter.getWhiteList();
    }

    @Override
    public void deleteWhiteListFailed(int responseCode) {
        if (isFinishing()){
            return;
        }
        LogUtil.e(TAG,"deleteWhiteListFailed: "+responseCode);
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(mContext, Activity);
        // The count passed on is the current list size, for example 5 for five entries, or 0 when
        // the list is empty.
        int num = isEmpty ? 0 : blackWhiteList.size();
        intent.putExtra(KEY_BLACK_NUM, num);
        intent.putExtra(KEY_IS_BLACK_LIST, isBlack);
        startActivity(intent);
    }
}
