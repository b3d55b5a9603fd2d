/*
 * Lets the user turn the router's global MAC filter on or off and choose black mode (macMode 1) or
 * white mode (macMode 2), then opens BlackListActivity for the chosen list. onCreate starts two
 * asynchronous loads: the current filter and the host list, which yields this phone's ip, mac and
 * name. globel_mac_filter is the shared state. It stays null until the first load succeeds, and
 * while it is null taps change the screen but send no request. Changes go through setStatus, which
 * stores the new filter only on success and redraws from the stored filter either way. Choosing
 * white mode first adds this phone to the white list, then sets mode 2, then opens the list.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.BlackList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0907Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1005Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.socket.MergeRequest.MergeRequestManger;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BlackWhiteChooseActivity extends EasyMeshBaseActivity<BasePresenter> {

    /**
     * Tags held in currentChoose and compared with equals.
     */
    private static final String   BLACK_LIST = "black_list";
    private static final String   WHITE_LIST = "white_list";
    @BindView(R.id.iv_gray_back)            ImageView     mIvBack;
    @BindView(R.id.tv_title_name)           TextView      mTvTitle;
    @BindView(R.id.iv_bar_menu)             ImageView     mIvMenu;
    @BindView(R.id.cl_black_list)           ConstraintLayout mClBlackList;
    @BindView(R.id.cl_white_list)           ConstraintLayout mClWhiteList;
    @BindView(R.id.black_white_switch)      ToggleButton  mBlackWhiteSwitch;
    @BindView(R.id.iv_choose_black)         ImageView     mIvChooseBlack;
    @BindView(R.id.iv_choose_white)         ImageView     mIvChooseWhite;
    @BindView(R.id.tv_black_white_list_tip)         TextView     mTvBlackWhiteListTip;

    /**
     * Starts as black until refreshView copies the router's mode.
     */
    private String            currentChoose = BLACK_LIST;
    /**
     * Last filter confirmed by the router; copied with toBuilder for every change so other fields
     * are kept.
     */
    private UcMRubNet.globel_mac_filter globel_mac_filter;
    /**
     * selfIp, selfMac and selfName stay empty until getHostList finds this phone among the hosts.
     */
    private String                      selfIp;
    private String                      selfMac;
    private String                      selfName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_black_white_list);
        ButterKnife.bind(this);
        initView();
        initEvent();
        // getStatus and getHostList complete in no fixed order; the self fields may still be empty
        // when the user taps.
        getStatus();
        getHostList();
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        selfIp = "";
        selfMac = "";
        selfName = "";
        mTvTitle.setText(R.string.em_white_black_list);
        mIvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(v -> onBackPressed());
    }

    private void initEvent() {
        mBlackWhiteSwitch.setOnClickListener(v -> {
            // The switch state is applied to the screen at once; setStatus is called with
            // isChangeMode false, so a success does not open the list screen.
            int enable                 = mBlackWhiteSwitch.isChecked() ? 1 : 0;
            mClBlackList.setVisibility(mBlackWhiteSwitch.isChecked() ? View.VISIBLE : View.GONE);
            mClWhiteList.setVisibility(mBlackWhiteSwitch.isChecked() ? View.VISIBLE : View.GONE);
            mTvBlackWhiteListTip.setVisibility(mBlackWhiteSwitch.isChecked() ? View.VISIBLE : View.GONE);
            if (globel_mac_filter != null) {
                setStatus(globel_mac_filter.toBuilder().setEnable(enable).build(), false);
            }
        });

        mClBlackList.setOnClickListener(v -> mIvChooseBlack.performClick());
        mIvChooseBlack.setOnClickListener(v -> {
            // Tapping the option already chosen opens its list; tapping the other one changes mode
            // first.
            if (currentChoose.equals(BLACK_LIST)) {
                toNextActivity();
            } else {
                changeChoose(BLACK_LIST);
                if (globel_mac_filter != null) {
                    // macMode 1 is black, the same mapping refreshView uses; isChangeMode true
                    // opens BlackListActivity once the router accepts.
                    setStatus(globel_mac_filter.toBuilder().setMacMode(1).build(), true);
                }
            }
        });

        mClWhiteList.setOnClickListener(v -> mIvChooseWhite.performClick());
        mIvChooseWhite.setOnClickListener(v -> {
            if (currentChoose.equals(WHITE_LIST)) {
                toNextActivity();
            } else {
                changeChoose(WHITE_LIST);
                // The icon moves at once, but macMode only becomes 2 after addWhite succeeds in
                // putting this phone's mac and name on the white list.
                addWhite(new ArrayList<>(Arrays.asList(selfMac)), new ArrayList<>(Arrays.asList(selfName)));
            }
        });
    }

    private void changeChoose(String flag) {
        currentChoose = flag;
        // Both icons are set on every call, so exactly one option shows checked.
        mIvChooseWhite.setImageResource(flag.equals(WHITE_LIST) ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);
        mIvChooseBlack.setImageResource(currentChoose.equals(BLACK_LIST) ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);
    }

    private void refreshView() {
        if (globel_mac_filter == null) {
            return;
        }
        // The whole screen is redrawn from the stored filter; any macMode other than 1 shows as
        // white.
        mBlackWhiteSwitch.setChecked(globel_mac_filter.getEnable() == 1);
        mClBlackList.setVisibility(mBlackWhiteSwitch.isChecked() ? View.VISIBLE : View.GONE);
        mClWhiteList.setVisibility(mBlackWhiteSwitch.isChecked() ? View.VISIBLE : View.GONE);
        mTvBlackWhiteListTip.setVisibility(mBlackWhiteSwitch.isChecked() ? View.VISIBLE : View.GONE);
        changeChoose(globel_mac_filter.getMacMode() == 1 ? BLACK_LIST : WHITE_LIST);
    }

    private void toNextActivity() {
        Intent intent = new Intent(this, BlackListActivity.class);
        // BlackListActivity gets the mode as a boolean plus this phone's mac and ip.
        intent.putExtra("key_is_black_list", Objects.equals(currentChoose, BLACK_LIST));
        intent.putExtra("key_self_mac", selfMac);
        intent.putExtra("key_self_ip", selfIp);
        startActivity(intent);
    }

    private void getStatus() {
        mRequestService.getGlobalMacControl(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0907Parser parser = (Protocal0907Parser) result;
                // A failed load leaves the filter null, so the screen keeps its defaults and later
                // taps send nothing.
                globel_mac_filter = parser.globel_mac_filter_2;
                refreshView();
            }

            @Override
            public void onFailure(int responseCode) {
            }
        });
    }

    private void setStatus(UcMRubNet.globel_mac_filter newFilter, boolean isChangeMode) {
        mRequestService.setGlobalMacControl(newFilter, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The filter is stored only after the router accepts it. On failure refreshView
                // redraws from the old filter, undoing the switch or choice already shown.
                globel_mac_filter = newFilter;
                refreshView();
                if (isChangeMode) {
                    toNextActivity();
                }
                LogUtil.e(TAG, "----->setGlobalMacControl: " + result);
            }

            @Override
            public void onFailure(int responseCode) {
                refreshView();
            }
        });
    }

    /**
     * 获取host列表、防止删除本机和过滤本机
     */
    private void getHostList() {
        // combineLatest emits each time either source emits, once both have emitted. Only the host
        // result t1 is used. Its device list is read from whichever of three parser types it is,
        // and any other type is cast to the 1001 parser.
        Observable.combineLatest(MergeRequestManger.getInstance().getOnlineHost(), MergeRequestManger.getInstance().getBlackList(), (t1, t2) -> {
            ArrayList<OlHostDev> olHostDevs;
            if (t1 instanceof Protocal1005Parser) {
                olHostDevs = ((Protocal1005Parser) t1).olHostDevArray;
            } else if (t1 instanceof Protocal1000Parser) {
                olHostDevs = ((Protocal1000Parser) t1).olHostDevArray;
            } else {
                olHostDevs = ((Protocal1001Parser) t1).allBaseInfoHosts;
            }

            // The first host that EMUtils.isSelfPhone matches fills the self fields and stops the
            // scan; with no match they stay as before.
            for (OlHostDev dev : olHostDevs) {
                if (EMUtils.isSelfPhone(dev.ip, dev.mac)) {
                    selfIp = dev.ip;
                    selfMac = dev.mac;
                    selfName = dev.host_name;
                    LogUtil.e(TAG, "getSelfInfo: ip:" + selfIp + " mac:" + selfMac + " name:" + selfName);
                    break;
                }
            }
            return olHostDevs;
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<OlHostDev>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, e.toString());
            }

            @Override
            public void onNext(ArrayList<OlHostDev> olHostDevs) {

            }
        });
    }

    /**
     * On success the mode is set to 2 and the list opens. On failure refreshView puts the choice
     * back to the stored mode, since changeChoose already moved the icon.
     */
    public void addWhite(ArrayList<String> macList, ArrayList<String> nameList) {
        mRequestService.addMultiWhiteList(macList, nameList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                if (globel_mac_filter != null) {
                    setStatus(globel_mac_filter.toBuilder().setMacMode(2).build(), true);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "addWhiteFailed:" + responseCode);
                refreshView();
            }
        });
    }
}
