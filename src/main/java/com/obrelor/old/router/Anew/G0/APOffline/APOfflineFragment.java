/*
 * Lists the access points whose online status is 0 and lets the user delete them. Each AP list the
 * presenter delivers is filtered into tAPs, the backing list of RecyclerViewDeleteAdapter. A
 * delete starts in one of two ways: selecting rows in the bottom-bar edit mode, or tapping a row's
 * swipe-revealed delete button. Either way, the affected positions go into apNum and the APs are
 * sent to the presenter. setSuccess then removes those positions from tAPs, while setFail only
 * forgets them.
 */
package com.obrelor.old.router.Anew.G0.APOffline;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.APList.APInfo;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.ArrayList;
import java.util.List;

public class APOfflineFragment extends BaseFragment implements APOfflineContract.View, View.OnClickListener {


    @BindView(R.id.rl_offline_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rv_ap_offline)
    CustomRecyclerView rvAP;
    /**
     * Deletes every selected row in one request.
     */
    @BindView(R.id.tv_ap_delete)
    TextView tvDelete;
    /**
     * Selects every row.
     */
    @BindView(R.id.tv_ap_all)
    TextView tvAll;
    /**
     * Positions in tAPs of a delete request still waiting for its result, in ascending order.
     */
    private List<Integer> apNum=new ArrayList<>();
    private RecyclerViewDeleteAdapter adapter;
    private CustomRecyclerView recyclerView;
    private RecyclerViewDeleteAdapter.ClickListener selectClick;
    private APOfflineContract.Presenter presenter;
    /**
     * The last full list received, including online APs.
     */
    public List<G0.AP_INFO> ap_infos;
    /**
     * The rows the adapter displays, one for each offline AP.
     */
    public List<APInfo> tAPs = new ArrayList<>();

    public APOfflineFragment() {
        // The presenter's constructor calls setPresenter, which fills the presenter field; the
        // object does not need to be stored here.
        new APOfflinePresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_apoffline;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setPresenter(APOfflineContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAP(List<G0.AP_INFO> ap_infos) {
        this.ap_infos=ap_infos;
        // Only entries with online status 0 become rows. Each kept entry is wrapped together with
        // its model, name and user count.
        for (G0.AP_INFO ap : ap_infos) {
            if (ap.getOnlineStatus() == 0) {
                APInfo apInfo=new APInfo(ap.getModel(), ap.getDevName(), 0, ap, ap.getUsrListCount());
                tAPs.add(apInfo);
            }
        }
        adapter.updata(tAPs);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Starts the fetch; the results come back through showAP.
        presenter.getApManage();

        tvDelete.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        super.onActivityCreated(savedInstanceState);
        rvAP.setLayoutManager(new LinearLayoutManager(mContext));
        rvAP.setItemAnimator(new DefaultItemAnimator());
        // param[0]: the item's CheckBox, param[1]: action (0 check, 1 item tap, 2 delete), param[2]: position
        selectClick = new RecyclerViewDeleteAdapter.ClickListener() {
            @Override
            public void onClick(Object... param) {
                int position = (int) param[2];
                // equals(0) boxes the literal to Integer, so the adapter must pass the action as
                // an Integer for these checks to match.
                if (param[1].equals(0)) {
                    CheckBox cb = (CheckBox) param[0];
                    tAPs.get(position).setSelect(cb.isChecked());
                } else if (param[1].equals(1)) {

                    // The first row's flag is read as the flag of the whole list, because apSet
                    // gives every row the same value. A tap toggles selection only in edit mode.
                    if (tAPs.get(0).isSet()) {
                        tAPs.get(position).setSelect(!tAPs.get(position).isSelect());
                    }
                } else if (param[1].equals(2)) {
                    // The swipe delete sends a single-AP list. Like the multi-delete, it
                    // records the position in apNum.
                    apNum.add(position);
                    // The request holds only the tapped row's AP, stamped with the current time.
                    G0.AP_LIST ap_list = G0.AP_LIST.newBuilder().addApList(tAPs.get(position).getApinfo()).setTimestamp(System.currentTimeMillis()).build();
                    presenter.deleteAP(ap_list);
                    PopUtil.showSavePop(mContext,getActivity().getWindow().getDecorView(), R.string.common_saving);
                }

            }
        };

        adapter = new RecyclerViewDeleteAdapter(mContext, rvAP, tAPs, selectClick);
        rvAP.setAdapter(adapter);


    }

    @Override
    public void showBottom(boolean isShow) {
        if (isShow) {
            rlBottom.setVisibility(View.VISIBLE);
            // In edit mode swiping is turned off; setCanScroll also closes any open delete button.
            rvAP.setCanScroll(false);

        } else {
            rlBottom.setVisibility(View.GONE);
            rvAP.setCanScroll(true);
        }
        // Every row gets the same edit-mode flag. Entering edit mode also clears earlier
        // selections, while leaving it keeps them.
        apSet(isShow);
        if (isShow){
            setAllSelect(false);
        }
    }

    private void apSet(boolean isShow) {
        for (int i = 0; i < tAPs.size(); i++) {
            tAPs.get(i).setSet(isShow);
        }
        adapter.updata(tAPs);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ap_all:
                setAllSelect(true);
                break;
            case R.id.tv_ap_delete:
                List<G0.AP_INFO> apinfos = new ArrayList<>();
                // Scanning in ascending order keeps apNum sorted, which setSuccess's backward
                // removal relies on.
                for (int i = 0; i < tAPs.size(); i++) {
                    if (tAPs.get(i).isSelect()) {
                        apNum.add(i);
                        apinfos.add(tAPs.get(i).getApinfo());
                    }
                }
                G0.AP_LIST ap_list=G0.AP_LIST.newBuilder().addAllApList(apinfos).setTimestamp(System.currentTimeMillis()).build();
                // With nothing selected, no request is sent and no popup appears.
                if (ap_list.getApListCount()>0){
                    presenter.deleteAP(ap_list);
                    PopUtil.showSavePop(mContext, getActivity().getWindow().getDecorView(), R.string.common_saving);
                }
                break;
        }
    }

    public void setAllSelect(boolean isAll) {
        for (int i = 0; i < tAPs.size(); i++) {
            tAPs.get(i).setSelect(isAll);
        }
        adapter.updata(tAPs);
    }

    @Override
    public void setSuccess() {
        // remove the deleted positions from the back so earlier indices stay valid
        for (int i = apNum.size() - 1; i >= 0; i--) {
           // The cast to int makes this the remove-by-index overload; an Integer argument would
           // call remove(Object) and look for an equal element instead.
           tAPs.remove((int) apNum.get(i));
        }
        // Clearing keeps these positions from being applied again to a later delete.
        apNum.clear();
        adapter.updata(tAPs);
        PopUtil.hideSavePop(true,R.string.common_save_successfully);
    }

    @Override
    public void setFail() {
        // The rows are kept; only the pending positions are dropped.
        apNum.clear();
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        PopUtil.hideSavePop();
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class activity) {

    }
}
