/*
 * Screen for choosing whether the router's global MAC filter works as a black list or a white
 * list, with an optional on/off switch, and for saving that choice. onCreate builds the views and
 * then starts two independent loads: the filter state (getStatus then refreshView) and the
 * online-host and black-list streams, which collect the online MACs and names and this phone's own
 * IP and MAC. Tapping the mode the router already uses opens BlackListActivity, and tapping the
 * other mode only ticks it. Save compares the switch and the ticked mode with the stored state and
 * writes the filter; when moving to white list, it first adds the online hosts. A 10 s timer
 * reports failure unless a callback clears isTimeout.
 */
package com.obrelor.old.router.Anew.EasyMesh.BlackList;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.EmActivityBlackWhiteListBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0907Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1005Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.socket.MergeRequest.MergeRequestManger;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BlackWhiteChooseActivity extends EasyMeshBaseActivity<BasePresenter> {
    private static final String BLACK_LIST = "black_list";
    private static final String WHITE_LIST = "white_list";
    private EmActivityBlackWhiteListBinding mBinding;
    /**
     * Mode ticked in the UI; it can differ from the router's mode until a save succeeds.
     */
    private String currentChoose = BLACK_LIST;
    /**
     * Mode the router last reported, set in refreshView; clickSave compares it with currentChoose
     * to detect a mode change.
     */
    private String chooseList = BLACK_LIST;
    /**
     * Last accepted router filter state. It stays null until getStatus succeeds, and refreshView
     * and clickSave do nothing while it is null.
     */
    private UcMRubNet.globel_mac_filter macFilter;
    /**
     * True when the router's macMode is 1.
     */
    private boolean isBlack = true;
    /**
     * Router's enable state; refreshView forces it to true when the filter message has no enable
     * field.
     */
    private boolean isEnabled = false;
    private String selfIp = "";
    private String selfMac = "";
    private String selfName = "";
    /**
     * Parallel lists filled by getHostList: index i of allMac and allName belong to the same
     * online host.
     */
    private final ArrayList<String> allMac = new ArrayList<>();
    private final ArrayList<String> allName = new ArrayList<>();
    /**
     * Set to true at each save and cleared by whichever callback ends it; the delayed check shows
     * failure only while it is still true.
     */
    private boolean isTimeout = true;
    /**
     * Whether the router's filter message carries the enable field; the switch and its row depend
     * on it.
     */
    private boolean isSupportSwitch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityBlackWhiteListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Listeners are set before the requests start, so their callbacks find the views ready.
        initView();
        initEvent();
        getStatus();
        getHostList();
    }

    private void initView() {
        mBinding.titleBar.tvTitleName.setText(R.string.em_white_black_list);
        mBinding.titleBar.tvBarMenu.setOnClickListener(v -> {
            clickSave();
        });
        // The first matching state wins: enabled uses em_color, and the empty state set matches
        // anything else, giving gray 0xFFC0C0C0.
        int[][] states = {{android.R.attr.state_enabled}, {}};
        int[] colors = {getResources().getColor(com.obrelor.old.router.R.color.em_color), 0xFFC0C0C0};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        mBinding.titleBar.tvBarMenu.setTextColor(colorStateList);
        mBinding.titleBar.ivGrayBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // Stays hidden until refreshView finds that the router supports the enable switch.
        mBinding.clBlackWhiteList.setVisibility(View.GONE);
    }

    private void initEvent() {
        mBinding.blackWhiteSwitch.setOnClickListener(v -> {
            // Before the state has loaded, or when there is no enable field, taps are ignored.
            // Here the switch only shows or hides the mode rows; nothing is sent until save.
            if (!isSupportSwitch) return;
            boolean isChecked = mBinding.blackWhiteSwitch.isChecked();
            mBinding.clBlackList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mBinding.clWhiteList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mBinding.tvBlackWhiteListTip.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        mBinding.clBlackList.setOnClickListener(v -> {
            mBinding.ivChooseBlack.performClick();
        });
        mBinding.ivChooseBlack.setOnClickListener(v -> {
            // With black already ticked and the router enabled in black mode, the tap opens the
            // list editor. With black ticked but the router in white mode, or with filtering off,
            // it shows the config tip. Otherwise it only ticks black. Example: the router is
            // enabled in mode 2; the first tap ticks black, and a second tap shows the tip.
            if (currentChoose.equals(BLACK_LIST) && isBlack && isEnabled) {
                toNextActivity();
            } else if (currentChoose.equals(BLACK_LIST) && !isBlack && isEnabled
                    || currentChoose.equals(BLACK_LIST) && !isEnabled) {
                showConfigTipToast();
            } else {
                changeChoose(BLACK_LIST);
            }
        });
        mBinding.clWhiteList.setOnClickListener(v -> {
            mBinding.ivChooseWhite.performClick();
        });
        mBinding.ivChooseWhite.setOnClickListener(v -> {
            // Mirror of the black-list rules, with the router's white mode (isBlack false) as the
            // case that opens the editor.
            if (currentChoose.equals(WHITE_LIST) && !isBlack && isEnabled) {
                toNextActivity();
            } else if (currentChoose.equals(WHITE_LIST) && isBlack && isEnabled
                    || currentChoose.equals(WHITE_LIST) && !isEnabled) {
                showConfigTipToast();
            } else {
                changeChoose(WHITE_LIST);
            }
        });
    }

    /**
     * Changes only currentChoose and the two check icons; the router is not contacted.
     */
    private void changeChoose(String choose) {
        currentChoose = choose;
        mBinding.ivChooseWhite.setImageResource(currentChoose.equals(WHITE_LIST) ? com.obrelor.old.router.R.mipmap.em_ic_pop_checked : com.obrelor.old.router.R.mipmap.em_ic_pop_unchecked);
        mBinding.ivChooseBlack.setImageResource(currentChoose.equals(BLACK_LIST) ? com.obrelor.old.router.R.mipmap.em_ic_pop_checked : com.obrelor.old.router.R.mipmap.em_ic_pop_unchecked);
    }

    private void refreshView() {
        if (macFilter == null) return;
        // hasEnable is a presence check on the message field, not the value of enable.
        isSupportSwitch = macFilter.hasEnable();
        if (isSupportSwitch) {
            mBinding.clBlackWhiteList.setVisibility(View.VISIBLE);
            // An enable value of 1 means on; any other value is treated as off.
            mBinding.blackWhiteSwitch.setChecked(macFilter.getEnable() == 1);
            isEnabled = macFilter.getEnable() == 1;
            boolean isChecked = mBinding.blackWhiteSwitch.isChecked();
            mBinding.clBlackList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mBinding.clWhiteList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mBinding.tvBlackWhiteListTip.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        } else {
            mBinding.clBlackWhiteList.setVisibility(View.GONE);
            mBinding.clBlackList.setVisibility(View.VISIBLE);
            mBinding.clWhiteList.setVisibility(View.VISIBLE);
            mBinding.tvBlackWhiteListTip.setVisibility(View.VISIBLE);
            // Without an enable field, filtering is treated as always on, so both mode rows stay
            // usable.
            isEnabled = true;
        }
        // macMode 1 maps to black list and any other value to white list. This also discards an
        // unsaved tick by resetting it to the router's mode.
        changeChoose(macFilter.getMacMode() == 1 ? BLACK_LIST : WHITE_LIST);
        chooseList = macFilter.getMacMode() == 1 ? BLACK_LIST : WHITE_LIST;
        isBlack = macFilter.getMacMode() == 1;
    }

    private void toNextActivity() {
        Intent intent = new Intent(this, BlackListActivity.class);
        // The editor gets a black-or-white flag plus this phone's MAC and IP, which are empty
        // strings if getHostList has not found the phone.
        intent.putExtra("key_is_black_list", Objects.equals(currentChoose, BLACK_LIST));
        intent.putExtra("key_self_mac", selfMac);
        intent.putExtra("key_self_ip", selfIp);
        startActivity(intent);
    }

    private void showConfigTipToast() {
        CustomToast.ShowCustomToast(getString(R.string.tw_black_white_list_config_tips));
    }

    private void clickSave() {
        if (macFilter == null) return;
        boolean isChecked = true;
        // Without switch support the filter counts as on, matching the isEnabled = true set in
        // refreshView.
        if (isSupportSwitch) {
            isChecked = mBinding.blackWhiteSwitch.isChecked();
        }
        // True only when the router has a switch and the user flipped it. Example: isEnabled false
        // with the switch checked gives true.
        boolean isChangeStatus = isSupportSwitch && isChecked != isEnabled;
        isTimeout = true;
        PopUtils.showSavePop(mContext, R.string.em_common_saving);
        // The 10000 ms timer shows failure only if no callback has set isTimeout to false by then.
        EMUtils.saveDelay(10000, () -> {
            if (isTimeout) {
                PopUtils.changeFailurePop(R.string.common_save_failed);
            }
        });
        // Nothing changed, so success is reported at once without a request.
        if (isChecked == isEnabled && currentChoose.equals(chooseList)) {
            PopUtils.hideSavePop(true, R.string.common_save_success);
            isTimeout = false;
        } else {
            // Up to two setStatus requests can be in flight: one for the enable toggle in the
            // current mode, then one for the new mode. Each success hides the pop and refreshes
            // the view.
            // When the mode also changes, the mode request below carries the enable state, so only
            // one write is sent.
            if (isChangeStatus && currentChoose.equals(chooseList)) {
                setStatus(buildMacFilter(isChecked, macFilter.getMacMode()), isChecked);
            }
            // Example: black is ticked while the router is enabled in mode 2, so mode 1 is written
            // with the current switch state.
            if (currentChoose.equals(BLACK_LIST) && !isBlack && (isEnabled || isChangeStatus)) {
                setStatus(buildMacFilter(isChecked, 1), isChecked);
            } else if (currentChoose.equals(WHITE_LIST) && isBlack && (isEnabled || isChangeStatus)) {
                // Online hosts are added to the white list first, and addWhite then switches to
                // mode 2. With no online hosts (list not loaded or failed) the save fails, so an
                // empty white list never blocks every device.
                if (!allMac.isEmpty()) {
                    addWhite(allMac, allName);
                } else {
                    PopUtils.changeFailurePop(R.string.common_save_failed);
                    isTimeout = false;
                    refreshView();
                }
            }
        }
    }

    /**
     * Copies every field of the stored filter and overrides the mode. enable is set only when
     * supported, so a message without that field stays without it. macFilter must be non-null,
     * which both callers check first.
     */
    private UcMRubNet.globel_mac_filter buildMacFilter(boolean isChecked, int macMode) {
        UcMRubNet.globel_mac_filter.Builder builder = macFilter.toBuilder()
                .setMacMode(macMode);
        if (isSupportSwitch) {
            builder.setEnable(isChecked ? 1 : 0);
        }
        return builder.build();
    }

    private void getStatus() {
        LogUtils.d("getStatus - 开始获取全局MAC控制状态");
        mRequestService.getGlobalMacControl(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal0907Parser parser = (Protocal0907Parser) baseResult;
                // Stored as the new state before refreshView reads it.
                macFilter = parser.globel_mac_filter_2;
                LogUtils.d("getStatus - 成功: enable=" + macFilter.getEnable() + ", macMode=" + macFilter.getMacMode() + ", suptMacMode=" + macFilter.getSuptMacMode());
                refreshView();
            }

            @Override
            public void onFailure(int errCode) {
                // On failure macFilter stays null, so both save and the switch stay inert.
                LogUtils.e("getStatus - 失败: " + errCode);
            }
        });
    }

    private void setStatus(UcMRubNet.globel_mac_filter globelMacFilter, boolean isSwitch) {
        LogUtils.d("setStatus - 开始设置: enable=" + globelMacFilter.getEnable() + ", macMode=" + globelMacFilter.getMacMode() + ", isChangeMode=" + isSwitch);
        mRequestService.setGlobalMacControl(globelMacFilter, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                LogUtils.d("setStatus - 设置成功，立即重新获取状态以验证");
                // The sent message becomes the stored state without a re-read; refreshView then
                // resets chooseList, isBlack and isEnabled from it.
                macFilter = globelMacFilter;
                PopUtils.hideSavePop(true, R.string.common_save_success);
                isTimeout = false;
                refreshView();
                LogUtil.e(TAG, "----->setGlobalMacControl: " + baseResult);
            }

            @Override
            public void onFailure(int errCode) {
                LogUtils.e("setStatus - 设置失败: " + errCode);
                // refreshView returns the UI to the last accepted state, dropping the unsaved
                // choice.
                PopUtils.changeFailurePop(R.string.common_save_failed);
                isTimeout = false;
                refreshView();
            }
        });
    }

    private void getHostList() {
        // combineLatest waits until both sources have emitted, then runs the combiner for each
        // newest pair. The black-list result o2 is not read; it only acts as a trigger.
        Observable.combineLatest(MergeRequestManger.getInstance().getOnlineHost(),
                        MergeRequestManger.getInstance().getBlackList(),
                        (o, o2) -> {
                            UcMOlHost.ol_host_common_ack ol_host_common_ack;
                            ArrayList<OlHostDev> olHostDevArray;
                            // Any result that is not a 1005 or 1000 parser is cast to
                            // Protocal1001Parser. A different type throws, and the error reaches
                            // onError.
                            if (o instanceof Protocal1005Parser) {
                                olHostDevArray = ((Protocal1005Parser) o).olHostDevArray;
                                ol_host_common_ack = ((Protocal1005Parser) o).ol_host_common_ack;
                            } else if (o instanceof Protocal1000Parser) {
                                olHostDevArray = ((Protocal1000Parser) o).olHostDevArray;
                                ol_host_common_ack = ((Protocal1000Parser) o).ol_host_common_ack;
                            } else {
                                olHostDevArray = ((Protocal1001Parser) o).allBaseInfoHosts;
                                ol_host_common_ack = ((Protocal1001Parser) o).ol_host_common_ack;
                            }

                            for (UcMOlHost.ol_host_dev ol_host_dev : ol_host_common_ack.getInfo().getHostList()) {
                                LogUtils.e("----->getdevHost:" + ol_host_dev.getHostName() + " " + ol_host_dev.getMac() + " isOnline:" + ol_host_dev.getOnline());
                                // Only hosts whose online field is set and equals 1 are collected,
                                // skipping guest hosts as decided by shouldFilterGuestHost.
                                if (ol_host_dev.hasOnline() && ol_host_dev.getOnline() == 1) {
                                    if (shouldFilterGuestHost(ol_host_dev.getAccessType())) {
                                        continue;
                                    }
                                    allMac.add(ol_host_dev.getMac());
                                    allName.add(ol_host_dev.getHostName());
                                }
                            }

                            // Stops at the first entry that matches this phone; if none matches,
                            // selfIp, selfMac and selfName keep their empty defaults.
                            for (OlHostDev olHostDev : olHostDevArray) {
                                LogUtils.e("----->getdev:" + olHostDev.host_name + " " + olHostDev.mac + " isOnline:" + olHostDev.isOnline());
                                if (EMUtils.isSelfPhone(olHostDev.ip, olHostDev.mac)) {
                                    selfIp = olHostDev.ip;
                                    selfMac = olHostDev.mac;
                                    selfName = olHostDev.host_name;
                                    LogUtil.e(TAG, "getSelfInfo: ip:" + selfIp + " mac:" + selfMac + " name:" + selfName);
                                    break;
                                }
                            }
                            return olHostDevArray;
                        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<OlHostDev>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. allMac then stays empty, so a save that switches
                        // to white list fails.
                        LogUtil.d(TAG, e.toString());
                    }

                    @Override
                    public void onNext(ArrayList<OlHostDev> olHostDevs) {

                    }
                });
    }

    /**
     * True only when base info is known, the network is not EasyMesh, and the access type is a
     * guest one; with null base info, nothing is filtered.
     */
    private boolean shouldFilterGuestHost(int type) {
        return NetWorkUtils.getInstence().getBaseInfo() != null
                && !EMUtils.isEasyMesh(NetWorkUtils.getInstence().getBaseInfo())
                && EMUtils.HostList.isGuestNet(type);
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Adds the given hosts to the white list and, on success, writes mode 2 with the current
     * switch state. A failure is only logged and leaves isTimeout true, so the save timer reports
     * the failure.
     */
    public void addWhite(ArrayList<String> allMac, ArrayList<String> allName) {
        LogUtils.e("----->addWhite: " + allMac + " " + allName);
        mRequestService.addMultiWhiteList(allMac, allName, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                boolean isChecked = true;
                if (isSupportSwitch) {
                    isChecked = mBinding.blackWhiteSwitch.isChecked();
                }
                // A null macFilter here means no mode write is sent after the hosts were added.
                if (macFilter != null) {
                    setStatus(buildMacFilter(isChecked, 2), isChecked);
                }
            }

            @Override
            public void onFailure(int errCode) {
                LogUtil.e(TAG, "addWhiteFailed:" + errCode);
            }
        });
    }
}
