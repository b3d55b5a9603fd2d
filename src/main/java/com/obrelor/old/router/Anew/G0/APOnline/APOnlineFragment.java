/*
 * Shows the online APs from the presenter's data in a list and lets the user select several and
 * send a reset or reboot request for them. showAP rebuilds tAPs, which is also the list the
 * adapter holds, and every change to it is followed by updata. showBottom enters or leaves
 * selection mode; in that mode, row taps toggle selection instead of opening the detail screen.
 * Confirming a dialog records the selected indices in apNum, sends the request and shows a saving
 * popup. setSuccess or setFail later consume apNum and close the popup.
 */
package com.obrelor.old.router.Anew.G0.APOnline;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.APDetail.APDetailActivity;
import com.obrelor.old.router.Anew.G0.APList.APInfo;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.ArrayList;
import java.util.List;

public class APOnlineFragment extends BaseFragment implements APOnlineContract.View, View.OnClickListener {
    /**
     * Assigned only through setPresenter. The constructor builds an APOnlinePresenter with this
     * view but keeps no reference to it.
     */
    private APOnlineContract.Presenter presenter;
    @BindView(R.id.rv_ap_online)
    RecyclerView rvOnline;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_ap_all)
    TextView tvAll;
    @BindView(R.id.tv_ap_reboot)
    TextView tvReboot;
    @BindView(R.id.tv_ap_restart)
    TextView tvRestart;
    private DialogPlus mRebootDialog;
    private DialogPlus mRestartDialog;
    private APListAdapter apListAdapter;
    private APListAdapter.ClickListener selectClick;
    /**
     * The same list object the adapter displays, so changes made here show after updata.
     */
    public List<APInfo> tAPs = new ArrayList<>();
    /**
     * Indices into tAPs of the APs sent in the pending request. Filled on confirm and emptied by
     * setSuccess or setFail.
     */
    private List<Integer> apNum = new ArrayList<>();
    /**
     * The full list last passed to showAP, offline entries included.
     */
    public List<G0.AP_INFO> ap_infos;
    public APOnlineFragment(){
        new APOnlinePresenter(this);
    }
    @Override
    public int getLayoutID() {
        return R.layout.fragment_aponline;
    }
    @Override
    public void onResume(){
        super.onResume();
    }
    @Override
    public void setPresenter(APOnlineContract.Presenter p) {
        presenter = p;
    }
    @Override
    public void showAP(List<G0.AP_INFO> aplist) {
        ap_infos = aplist;
        // Only entries with online status 1 are kept. tAPs is emptied first, then they are appended
        // to it.
        tAPs.clear();
        for (G0.AP_INFO apinfo : aplist) {
            if (apinfo.getOnlineStatus()==1) {
                // The original AP_INFO is kept in the item so it can be passed to the detail
                // screen or sent back in a request.
                APInfo ap = new APInfo(apinfo.getModel(),apinfo.getDevName(),1,apinfo,apinfo.getUsrListCount());
                tAPs.add(ap);
            }
        }
        apListAdapter.updata(tAPs);
    }
    @Override
    public void toNextActivity(Class aLlianceActivityClass) {
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.getApManage();
        selectClick = new APListAdapter.ClickListener() {
            @Override
            public void onClick(Object... objects) {
                // objects holds the clicked view, the action code and the position. The code
                // arrives boxed, so equals compares it with a boxed 0 or 1.
                int position = (int) objects[2];
                if (objects[1].equals(0)) {
                    CheckBox cb = (CheckBox) objects[0];
                    // Code 0: the checkbox has already changed, so its new state is copied into
                    // the item.
                    tAPs.get(position).setSelect(cb.isChecked());
                } else if (objects[1].equals(1)) {
                    // The mode is read from the first item because apSet gives every item the same
                    // set flag.
                    if (tAPs.get(0).isSet()) {
                            // The adapter has already flipped the checkbox on screen, and this
                            // keeps the item's selection in step with it.
                            tAPs.get(position).setSelect(!tAPs.get(position).isSelect());
                    }else {
                        // Outside selection mode, a row tap opens the detail screen with that AP's
                        // AP_INFO under the key apInfo.
                        Intent intent = new Intent(mContext,APDetailActivity.class);
                        intent.putExtra("apInfo",tAPs.get(position).getApinfo());
                        startActivity(intent);
                    }
                }
            }
        };
        // The adapter is built over tAPs itself, which showAP and the selection methods then fill
        // in place.
        apListAdapter = new APListAdapter(mContext, tAPs,selectClick);
        rvOnline.setLayoutManager(new LinearLayoutManager(mContext));
        rvOnline.setAdapter(apListAdapter);
        tvAll.setOnClickListener(this);
        tvReboot.setOnClickListener(this);
        tvRestart.setOnClickListener(this);
    }
    @Override
    public void ErrorHandle(int respcode) {
    }
    @Override
    public void showBottom(boolean flag) {
        // Turning the mode on shows the bottom bar, sets every item's set flag and clears all
        // selections. Turning it off hides the bar and leaves selections as they were.
        rlBottom.setVisibility(flag? View.VISIBLE:View.GONE);
        apSet(flag);
        if (flag){
            setAllSelect(false);
        }
    }
    @Override
    public void setAllSelect(boolean flag) {
        // Applies the flag to every item, then redraws.
        for (int i = 0; i < tAPs.size(); i++) {
            tAPs.get(i).setSelect(flag);
        }
        apListAdapter.updata(tAPs);
    }
    private void apSet(boolean flag) {
        for (int i = 0; i < tAPs.size(); i++) {
            tAPs.get(i).setSet(flag);
        }
        apListAdapter.updata(tAPs);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ap_all:
                setAllSelect(true);
                break;
            case R.id.tv_ap_reboot:
                // A dialog opens only when at least one AP is selected; for example, three APs
                // with none selected do nothing.
                int rebootNum = 0;
                for (APInfo info :tAPs){
                    if (info.isSelect()){
                        rebootNum++;
                    }
                }
                if (rebootNum > 0)
                    showRebootDialog();
                break;
            case R.id.tv_ap_restart:
                int restartNum = 0;
                for (APInfo info :tAPs){
                    if (info.isSelect()){
                        restartNum++;
                    }
                }
                if (restartNum > 0)
                    showRestartDialog();
                break;
        }
    }
    private void showRebootDialog(){
        View dilaog_layout = LayoutInflater.from(mContext).inflate(R.layout.g0_default_dialog_layout,null,false);
        TextView text_dialog_content = dilaog_layout.findViewById(R.id.text_dialog_content);
        text_dialog_content.setText(R.string.g0_ap_reboot_warning_tip);
        // The dialog and its confirm handler are built on first use and reused on later taps. show
        // is skipped while the dialog is already visible.
        if (mRebootDialog == null) {
            mRebootDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(dilaog_layout))
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.g0_4radius)
                .setMargin(Utils.dip2px(mContext,33f),0,Utils.dip2px(mContext,33f),0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.btn_confirm:
                                dialog.dismiss();
                                List<G0.AP_INFO> list = new ArrayList<>();
                                for (int i = 0 ; i < tAPs.size(); i++) {
                                    if (tAPs.get(i).isSelect()){
                                        // The index and the AP are recorded together so setSuccess
                                        // can find the sent items in tAPs.
                                        apNum.add(i);
                                        list.add(tAPs.get(i).getApinfo());
                                    }
                                }
                                // Sends the selected APs as one list stamped with the current time
                                // in milliseconds. The reset request is sent only if the list is
                                // non-empty.
                                G0.AP_LIST ap_list = G0.AP_LIST.newBuilder().addAllApList(list).setTimestamp(System.currentTimeMillis()).build();
                                if (ap_list.getApListCount() > 0) {
                                    presenter.resetAP(ap_list);
                                    // The saving popup stays until setSuccess or setFail hides it.
                                    PopUtil.showSavePop(mContext,getActivity().getWindow().getDecorView(),R.string.common_saving);
                                }
                                break;
                        }
                    }
                })
                .create();
        }
        if (!mRebootDialog.isShowing()){
            mRebootDialog.show();
        }
    }
    private void showRestartDialog(){
        View dilaog_layout = LayoutInflater.from(mContext).inflate(R.layout.g0_default_dialog_layout,null,false);
        TextView text_dialog_content = dilaog_layout.findViewById(R.id.text_dialog_content);
        text_dialog_content.setText(R.string.g0_ap_restart_warning_tip);
        // Built and reused like the other dialog, but confirming sends rebootAP for the selected
        // APs.
        if (mRestartDialog == null) {
            mRestartDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(dilaog_layout))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.g0_4radius)
                    .setMargin(Utils.dip2px(mContext,33f),0,Utils.dip2px(mContext,33f),0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.btn_confirm:
                                    dialog.dismiss();
                                    List<G0.AP_INFO> list = new ArrayList<>();
                                    for (int i = 0 ; i < tAPs.size(); i++) {
                                        if (tAPs.get(i).isSelect()){
                                            // Same index bookkeeping as in the reset dialog.
                                            apNum.add(i);
                                            list.add(tAPs.get(i).getApinfo());
                                        }
                                    }
                                    G0.AP_LIST ap_list = G0.AP_LIST.newBuilder().addAllApList(list).setTimestamp(System.currentTimeMillis()).build();
                                    if (ap_list.getApListCount() > 0) {
                                        presenter.rebootAP(ap_list);
                                        PopUtil.showSavePop(mContext,getActivity().getWindow().getDecorView(),R.string.common_saving);
                                    }
                                    break;
                            }
                        }
                    })
                    .create();
        }
        if (!mRestartDialog.isShowing()){
            mRestartDialog.show();
        }
    }

    @Override
    public void setSuccess() {
        // Indices are first turned into items and then the items are removed, so earlier removals
        // cannot shift later indices. With apNum [0, 2] over [A, B, C], A and C are collected and
        // removed, leaving [B].
        List<APInfo> apInfos = new ArrayList<>(apNum.size());
        for (Integer i : apNum) {
            apInfos.add(tAPs.get(i));
        }
        for (int i = 0; i < apInfos.size(); i++) {
            tAPs.remove(apInfos.get(i));
        }
        // Cleared so the next request starts with no recorded indices.
        apNum.clear();
        apListAdapter.updata(tAPs);
        PopUtil.hideSavePop(true,R.string.common_save_successfully);
    }

    @Override
    public void setFail() {
        // On failure, tAPs is left unchanged and only the recorded indices are dropped before the
        // toast and the popup close.
        apNum.clear();
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        PopUtil.hideSavePop();
    }
}
