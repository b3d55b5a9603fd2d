/*
 * Lists either blocked devices or allowed devices, chosen by the KEY_IS_BLACK_LIST extra. Every
 * onResume shows a loading dialog and asks the presenter for the current list. The success
 * callbacks store it in blackList, set isEmpty, and call refreshLayout, which switches between the
 * empty view and the recycler. The action button opens BlackChooseActivity when the list is empty,
 * otherwise it clears the list. Single rows are removed through the adapter's remove listener.
 * After any successful removal the list is fetched again, so the screen refreshes through the same
 * callbacks.
 */
package com.obrelor.old.router.Anew.EasyMesh.BlackList;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.databinding.EmActivityBlackListBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BlackListActivity extends EasyMeshBaseActivity<BlackListPresenter> implements BlackListContract.IView {

    private EmActivityBlackListBinding mBinding;

    /**
     * True for black-list mode and false for white-list mode. It picks the texts, the presenter
     * calls and whether selfMac is protected.
     */
    private boolean isBlack;
    /**
     * Holds the last successfully fetched list in either mode. It stays null until the first
     * success.
     */
    private List<OlHostDev> blackList;
    /**
     * Mirrors whether the last known list was null or empty. clickAction and toNextActivity branch
     * on it.
     */
    private boolean isEmpty;

    private BlackListAdapter mAdapter;

    /**
     * toNextActivity writes KEY_BLACK_LIST, KEY_BLACK_NUM and KEY_IS_BLACK_LIST. initView reads
     * KEY_IS_BLACK_LIST, KEY_SELF_IP and KEY_SELF_MAC from the launching intent.
     */
    public static final String KEY_BLACK_LIST = "key_black_list";
    public static final String KEY_BLACK_NUM = "key_black_num";
    public static final String KEY_IS_BLACK_LIST = "key_is_black_list";
    public static final String KEY_SELF_IP = "key_self_ip";
    public static final String KEY_SELF_MAC = "key_self_mac";

    /**
     * initView overwrites both with intent extras, which are null when the extra is absent.
     * isSelfMac then never matches.
     */
    private String selfIp = "";
    private String selfMac = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityBlackListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // A missing extra defaults to black-list mode.
        isBlack = intent.getBooleanExtra(KEY_IS_BLACK_LIST, true);
        selfIp = intent.getStringExtra(KEY_SELF_IP);
        selfMac = intent.getStringExtra(KEY_SELF_MAC);

        mBinding.header.tvTitleName.setText(isBlack ?
                R.string.net_terminal_black : R.string.em_white_list);
        mBinding.btnAction.setText(isBlack ? R.string.em_black_add_black : R.string.em_white_list_add);
        mBinding.tvEmpty.setText(isBlack ? R.string.em_black_no_device : R.string.em_white_list_empty);
        mBinding.tvEmptyTip.setText(isBlack ? R.string.mesh_dev_info_mac_filtertip : R.string.em_white_list_empty_tip);

        mBinding.header.ivBarMenu.setImageResource(com.obrelor.old.router.R.mipmap.em_ic_menu_add);
        // The add menu stays hidden until refreshLayout sees a non-empty list.
        mBinding.header.ivBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.header.ivBarMenu.setOnClickListener(this::clickMenu);
        mBinding.btnAction.setOnClickListener(this::clickAction);
    }

    /**
     * Opens the chooser unless the list is not loaded yet or already at the limit. For example,
     * with a maximum of 5 and 5 entries, a toast quoting 5 is shown and nothing opens.
     */
    private void clickMenu(View v) {
        // 判断当前设备数是否超出上限
        int max = EMUtils.getBlackWhiteListMax();
        if (blackList == null || blackList.size() >= max){
            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this,
                    isBlack ? R.string.em_black_max_count : R.string.em_white_max_count,
                    max));
            return;
        }

        toNextActivity(BlackChooseActivity.class);
    }

    private void clickAction(View v) {
        // An empty list labels the button as add, so the button opens the chooser instead of
        // deleting.
        if (isEmpty) {
            toNextActivity(BlackChooseActivity.class);
            return;
        }

        // Black mode clears every entry with one presenter call and no per-device lists.
        if (isBlack) {
            PopUtils.showSavePop(mContext, R.string.em_common_saving);
            presenter.removeAllBlackDevices();
            // 删除所有黑名单设备
            return;
        }

        // White mode builds parallel MAC and name lists that skip the entry matching selfMac, so
        // that entry survives. If it is the only entry, nothing is sent and no popup appears.
        if (blackList != null) {
            ArrayList<String> macs = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            for (OlHostDev da : blackList) {
                if (isSelfMac(da.mac)) continue;
                macs.add(da.mac);
                names.add(da.getHostDeviceName());
            }

            if (macs.size() > 0) {
                PopUtils.showSavePop(mContext, R.string.em_common_saving);
                presenter.deleteWhiteList(macs,names);
                // 清空所有白名单设备
            }
        }

    }

    /**
     * Runs after every return to this screen, including from the chooser, so additions made there
     * appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

    @Override
    public void setPresenter(BlackListContract.IPresenter presenter) {

    }

    /**
     * Takes isEmpty as a parameter, but the adapter is always built from the blackList field.
     */
    private void refreshLayout(boolean isEmpty) {
        if (isEmpty) {
            mBinding.blackEmptyLayout.setVisibility(View.VISIBLE);
            mBinding.rvBlack.setVisibility(View.GONE);

            mBinding.header.ivBarMenu.setVisibility(View.GONE);

            mBinding.btnAction.setText(isBlack ? R.string.em_black_add_black : R.string.em_white_list_add);
        } else {
            mBinding.blackEmptyLayout.setVisibility(View.GONE);
            mBinding.rvBlack.setVisibility(View.VISIBLE);

            mBinding.header.ivBarMenu.setVisibility(View.VISIBLE);

            mBinding.btnAction.setText(R.string.em_black_del_all);

            // The adapter is created once, in remove mode with zero counts. Later results only
            // pass the new list to update.
            if (mAdapter == null) {
                mAdapter = new BlackListAdapter((ArrayList<OlHostDev>) blackList, mContext,false,0,0,isBlack);
                // Only white mode has a protected entry; the adapter's isSelfMac also returns
                // false in black mode.
                if(!isBlack)mAdapter.setSelfMac(selfMac);
                mBinding.rvBlack.setAdapter(mAdapter);
                mBinding.rvBlack.setLayoutManager(new LinearLayoutManager(this));
                DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext,
                        DividerItemDecoration.VERTICAL);
                Drawable orDefault = ContextCompat.getDrawable(mContext,com.obrelor.old.router.R.drawable.em_divider_line_1dp);
                mDividerItemDecoration.setDrawable(orDefault);
                mBinding.rvBlack.addItemDecoration(mDividerItemDecoration);
                mAdapter.setRemoveListener(new BlackListAdapter.IRemoveListener() {
                    @Override
                    public void removeMac(String mac, String name) {
                        // Repeats the adapter's guard, so the selfMac entry can never be removed
                        // from the white list.
                        if (!isBlack && isSelfMac(mac)) return;
                        PopUtils.showSavePop(mContext, R.string.em_common_saving);
                        if (isBlack) {
                            presenter.removeBlackDevice(mac,name);
                        }else {
                            // Wraps the single MAC and name in ArrayLists to match the list form
                            // used for bulk deletion.
                            presenter.deleteWhiteList(new ArrayList<>(Collections.singletonList(mac)),
                                    new ArrayList<>(Collections.singletonList(name)));
                        }
                    }
                });
            } else {
                mAdapter.update((ArrayList<OlHostDev>) blackList);
            }
        }
    }

    /**
     * Null-safe and case-insensitive, so "AA:BB" matches "aa:bb".
     */
    private boolean isSelfMac(String mac) {
        return mac != null && mac.equalsIgnoreCase(selfMac);
    }

    /**
     * 获取黑名单列表成功
     *
     * @param list
     */
    @Override
    public void getBlackListSuccess(List<OlHostDev> list) {
        if (isFinishing()) return;
        hideLoadingDialog();
        blackList = list;
        // The same null-or-empty condition sets isEmpty and drives refreshLayout, so the two
        // always agree.
        isEmpty = list == null || list.isEmpty();
        refreshLayout(list == null || list.isEmpty());
    }

    /**
     * 获取黑名单列表失败
     *
     * @param errorCode
     */
    @Override
    public void getBlackListFailed(int errorCode) {
        // After a failure the layout is left as it was and isEmpty is recomputed from the previous
        // list.
        if (isFinishing()) return;
        LogUtil.e(TAG, "获取黑名单失败:" + errorCode);
        hideLoadingDialog();
        // 获取黑名单失败 保持当前列表状态
        isEmpty = blackList == null || blackList.isEmpty();
    }

    /**
     * 从黑名单列表移除设备成功
     */
    @Override
    public void removeSuccess() {
        if (isFinishing()) return;
        PopUtils.hideSavePop(true,R.string.common_save_success);
        // Refetches without showing the loading dialog; getBlackListSuccess still hides it.
        presenter.getBlackList();
    }

    /**
     * 从黑名单列表移除设备失败
     *
     * @param errorCode
     */
    @Override
    public void removeFailed(int errorCode) {
        if (isFinishing()) return;
        PopUtils.changeFailurePop(R.string.common_save_failed);
    }

    /**
     * 获取白名单列表成功
     *
     * @param list
     */
    @Override
    public void getWhiteListSuccess(ArrayList<OlHostDev> list) {
        if (isFinishing()) return;
        hideLoadingDialog();
        blackList = list;
        isEmpty = list == null || list.isEmpty();
        refreshLayout(list == null || list.isEmpty());
    }

    /**
     * 获取白名单列表失败
     *
     * @param errorCode
     */
    @Override
    public void getWhiteListFailed(int errorCode) {
        if (isFinishing()) return;
        hideLoadingDialog();
        LogUtil.e(TAG, "getWhiteListFailed:" + errorCode);
        // 获取白名单失败 保持当前列表状态
        isEmpty = blackList == null || blackList.isEmpty();
    }

    /**
     * 删除白名单列表设备成功
     */
    @Override
    public void deleteWhiteListSuccess() {
        if (isFinishing()) return;
        PopUtils.hideSavePop(true,R.string.common_save_success);
        // Reloads the white list so the deleted rows disappear through getWhiteListSuccess.
        presenter.getWhiteList();
    }

    /**
     * 删除白名单列表设备失败
     *
     * @param errorCode
     */
    @Override
    public void deleteWhiteListFailed(int errorCode) {
        if (isFinishing()) return;
        LogUtil.e(TAG, "deleteWhiteListFailed: " + errorCode);
        PopUtils.changeFailurePop(R.string.common_save_failed);
    }

    @Override
    public void toNextActivity(Class ac) {
        Intent intent = new Intent(mContext, ac);
        Bundle bundle = new Bundle();
        // Passes an empty ArrayList rather than null before any list has loaded.
        bundle.putSerializable(KEY_BLACK_LIST, (Serializable) (blackList == null ? new ArrayList<>() : blackList));
        // The count is 0 when isEmpty is set, otherwise the list size. For example, 3 blocked
        // devices give 3.
        bundle.putInt(KEY_BLACK_NUM, isEmpty? 0 : blackList.size());
        bundle.putBoolean(KEY_IS_BLACK_LIST, isBlack);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void ErrorHandle(int error) {

    }
}
