/*
 * Loads the online hosts and the current priority list together, drops every host whose MAC is
 * already on the list, and shows the remaining hosts as a multiple-choice list. The hosts field
 * keeps the same order as the adapter's names, which lets save map checked list positions back to
 * MACs. No request is sent when no row is checked.
 */
package com.obrelor.old.router.Anew.EasyMesh.Priority.SelectDev;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.databinding.EmActivitySelectDevBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1005Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Picks online devices to add to the priority list (PriorityDeviceActivity's add button): the
 * online hosts not on the list yet, checked ones go to the router with sign 1 (the list page
 * removes with sign 0).
 */
public class SelectDevActivity extends EasyMeshBaseActivity {

    private EmActivitySelectDevBinding mBinding;
    /**
     * Model adds nothing to BaseModel and exists only to hold the request services used below.
     */
    private final Model model = new Model();
    private final List<OlHostDev> hosts = new ArrayList<>();

    private static class Model extends BaseModel {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivitySelectDevBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.header.tvTitleName.setText(R.string.em_priority_title);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.lvDevices.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mBinding.btnSave.setOnClickListener(v -> save());
        loadHosts();
    }

    private void loadHosts() {
        showLoadingDialog();
        // combineLatest waits until both requests have emitted at least once, and first() stops
        // after the first combined result, so the list is built from one snapshot of each request.
        Observable.combineLatest(model.mergeRequestService.getOnlineHost(), model.mergeRequestService.getDevPriorityList(),
                        (parser, priority) -> {
                            // The online-host response can arrive as any of three parser types.
                            // Any other type fails the last cast and goes to the error handler,
                            // which only hides the loading dialog.
                            ArrayList<OlHostDev> online = parser instanceof Protocal1005Parser ? ((Protocal1005Parser) parser).olHostDevArray
                                    : parser instanceof Protocal1000Parser ? ((Protocal1000Parser) parser).olHostDevArray
                                    : ((Protocal1001Parser) parser).allBaseInfoHosts;
                            List<String> macs = priority.getDev_pri().getMacList();
                            List<OlHostDev> free = new ArrayList<>();
                            for (OlHostDev host : online) {
                                // Hosts are matched by exact MAC string, so a host is left out
                                // only when the priority list holds exactly the same MAC text.
                                if (!macs.contains(host.mac)) {
                                    free.add(host);
                                }
                            }
                            return free;
                        })
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(free -> {
                    hideLoadingDialog();
                    // hosts is cleared before it is filled so that its positions line up with the
                    // names list built next.
                    hosts.clear();
                    hosts.addAll(free);
                    List<String> names = new ArrayList<>();
                    for (OlHostDev host : hosts) {
                        // The label falls back from the alias to the host name to the MAC. For
                        // example, with an empty alias and a host name of Laptop the row shows
                        // Laptop, and when both are empty it shows the MAC.
                        names.add(TextUtils.isEmpty(host.host_alias) ? (TextUtils.isEmpty(host.host_name) ? host.mac : host.host_name) : host.host_alias);
                    }
                    mBinding.lvDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
                }, e -> hideLoadingDialog());
    }

    private void save() {
        SparseBooleanArray checked = mBinding.lvDevices.getCheckedItemPositions();
        List<String> macs = new ArrayList<>();
        for (int i = 0; i < hosts.size(); i++) {
            // Row i of the list is hosts.get(i), so each checked position gives the MAC of that
            // host.
            if (checked != null && checked.get(i)) {
                macs.add(hosts.get(i).mac);
            }
        }
        // With nothing checked, the screen stays open and no request is made.
        if (macs.isEmpty()) {
            return;
        }
        PopUtils.showSavePop(this, R.string.em_pop_saving);
        model.mRequestService.setDevPriorityList(UcMOlHost.dev_pri.newBuilder().setSign(1).addAllMac(macs).build(), new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                PopUtils.hideSavePop(true, R.string.em_pop_save_success);
                // The screen closes only after a success; on failure it stays open and shows the
                // failure popup.
                EMUtils.saveDelay(() -> finish());
            }

            @Override
            public void onFailure(int responseCode) {
                PopUtils.changeFailurePop(R.string.em_pop_save_failed);
            }
        });
    }
}
