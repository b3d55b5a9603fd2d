/*
 * Lets the user choose which devices join a new family group and submits the choice. The type
 * extra picks one of two paths, 0 for mesh hosts and 1 for G0 users, and only that path's adapter
 * is created. onResume asks the presenter for that path's list every time, and the matching show
 * method fills the adapter. The adapter's selection count drives the Save button. Save sends the
 * selection, the family group and the name to the presenter, whose success callback opens
 * FamilyAccessActivity.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.SelecteDevice;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.Adapter.SelecteDevAdapter;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.FamilyControl.FamilyAccessActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class SelectDeviceActivity extends BaseActivity<SelecteDevContract.selecetDevPresenter> implements SelecteDevContract.selectDevView {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.select_dev_list)
    RecyclerView selectDevList;
    @BindView(R.id.select_dev_layout)
    LinearLayout selectDevLayout;
    @BindView(R.id.select_no_dev_layout)
    LinearLayout selectNoDevLayout;
    @BindView(R.id.select_online_num)
    TextView selectOnlineNum;
    private List<Onhosts.hostInfo> mHosts;
    private SelecteDevAdapter mAdapter;
    private List<G0.USR_INFO> selectedG0Item;
    private List<G0.USR_INFO> mG0Hosts;
    private SelecteG0DevAdapter mG0Adapter;
    private int type = 0;//0 mesh, 1 g0
    /**
     * Device marks taken once from NetWorkUtils at start and applied to the mesh adapter after
     * each host list.
     */
    private List<Onhosts.DevicMarks> marksList;
    private String familyGroupName;
    /**
     * Taken from the start intent; while it is null, Save sends nothing and only re-enables
     * itself.
     */
    private Family.familyGroup familyGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_select_device);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        type = getIntent().getIntExtra("type", 0);
        familyGroupName = getIntent().getStringExtra("familyGroupName");
        familyGroup = (Family.familyGroup) getIntent().getSerializableExtra("familyGroup");
        marksList = NetWorkUtils.getInstence().getMarksList();
        // Save stays disabled until the adapter reports a selection.
        setSaveMenuStatus(false);
        if (type == 0) {
            // mHosts is still null here; the data arrives later through updateDataSet in
            // showHostList.
            mAdapter = new SelecteDevAdapter(mContext, mHosts);
            selectDevList.setLayoutManager(new LinearLayoutManager(mContext));
            selectDevList.setAdapter(mAdapter);
            mAdapter.setOnSelecteListener(selecteCount -> {
                // From 1 to 20 selected enables Save, 21 or more disables it and shows the limit
                // toast, and 0 disables it.
                if (selecteCount > 0) {
                    setSaveMenuStatus(true);
                    if (selecteCount > 20) {
                        setSaveMenuStatus(false);
                        CustomToast.ShowCustomToast(R.string.mesh_family_max_dev);
                    }
                } else {
                    setSaveMenuStatus(false);
                }
            });
            mAdapter.setItemClick(postion -> {
                // A row tap is passed to the adapter's setItemChecked with the tapped position.
                mAdapter.setItemChecked(postion);
            });
        } else {
            mG0Adapter = new SelecteG0DevAdapter(mContext, mG0Hosts);
            selectDevList.setLayoutManager(new LinearLayoutManager(mContext));
            selectDevList.setAdapter(mG0Adapter);
            mG0Adapter.setOnSelecteListener(new SelecteG0DevAdapter.RecyclerItemSelecte() {
                @Override
                public void selecteListener(int selecteCount) {
                    // Same limits as the mesh path, written with direct calls instead of
                    // setSaveMenuStatus.
                    if (selecteCount > 0) {
                        tvBarMenu.setEnabled(true);
                        tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_color));
                        if (selecteCount > 20) {
                            tvBarMenu.setEnabled(false);
                            tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
                            CustomToast.ShowCustomToast(R.string.mesh_family_max_dev);
                        }
                    } else {
                        tvBarMenu.setEnabled(false);
                        tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
                    }
                }
            });
            mG0Adapter.setItemClick(new SelecteG0DevAdapter.RecyclerItemClick() {
                @Override
                public void onRecyclerItemClickListener(int pos) {
                    mG0Adapter.setItemChecked(pos);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads the list.
        showLoadingDialog();
        LogUtil.d("typeee", type + "-------");
        if (type == 0) {
            presenter.getMainDev();
        } else {
            presenter.getG0Dev();
        }

    }


    @Override
    protected void initPresenter() {
        presenter = new SelecteDvePresenter(this);
    }


    @Override
    public void setPresenter(SelecteDevContract.selecetDevPresenter persenter) {

    }

    @Override
    public void showHostList(List<Onhosts.hostInfo> hostsList) {
        if (!isFinishing()) {
            hideLoadingDialog();
            this.mHosts = hostsList;
            // A null or empty reply shows the no-device layout in place of the list.
            boolean hasData = hostsList != null && hostsList.size() > 0;
            selectDevLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
            selectNoDevLayout.setVisibility(hasData ? View.GONE : View.VISIBLE);
            mAdapter.updateDataSet(mHosts);
            // Marks are reapplied after each new data set.
            mAdapter.upMarks(marksList);
        }

    }

    @Override
    public void showHostError(int code) {
        // Only closes the loading dialog; the list is not requested again until the next onResume.
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
    }

    @Override
    public void showSetSuccess() {
        hideSaveDialog();
        // toNextActivity passes the type extra on to the next screen.
        toNextActivity(FamilyAccessActivity.class);
    }

    @Override
    public void showSetFailed(int code) {
        hideSaveDialog();
        // Re-enables Save, which onClick disabled when the request was sent.
        tvBarMenu.setEnabled(true);
        CustomToast.ShowCustomToast(R.string.common_save_failed);
    }

    @OnClick({R.id.iv_gray_back, R.id.tv_bar_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.tv_bar_menu:
                // Disabled at once so that repeated taps cannot send the request again while it
                // runs. Each path re-enables it if nothing is sent, and showSetFailed does so
                // after a failure.
                tvBarMenu.setEnabled(false);
                if (type == 0) {
                    List<Onhosts.hostInfo> selecteItem = mAdapter.getSelectedItem();
                    // Needs a non-null selection and the family group from the intent; otherwise
                    // nothing is sent.
                    if (selecteItem != null && familyGroup != null) {
                        presenter.createNewFamilyRule(selecteItem, familyGroup, familyGroupName);
                        showSaveDialog();
                    } else {
                        tvBarMenu.setEnabled(true);
                    }
                } else {
                    List<G0.USR_INFO> g0Info = mG0Adapter.getSelectedItem();
                    if (g0Info != null && familyGroup != null) {
                        presenter.createNewG0FamilyRule(g0Info, familyGroup, familyGroupName);
                        showSaveDialog();
                    } else {
                        tvBarMenu.setEnabled(true);
                    }

                }
                break;
        }
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void showG0HostList(List<G0.USR_INFO> usr_infos) {
        if (!isFinishing()) {
            hideLoadingDialog();
            this.mG0Hosts = usr_infos;
            // Same empty check as showHostList; G0 users get no marks.
            if (mG0Hosts != null && mG0Hosts.size() > 0) {
                selectDevLayout.setVisibility(View.VISIBLE);
                selectNoDevLayout.setVisibility(View.GONE);
            } else {
                selectDevLayout.setVisibility(View.GONE);
                selectNoDevLayout.setVisibility(View.VISIBLE);
            }
            mG0Adapter.updateDataSet(mG0Hosts);

        }

    }


    @Override
    public void toNextActivity(Class Activity) {
        // The parameter named Activity is a Class used as the target screen.
        Intent intent = new Intent(mContext, Activity);
        intent.putExtra("type", type);
        // There is no finish here, so this screen stays on the back stack.
        startActivity(intent);

    }

    private void setSaveMenuStatus(boolean isCanClick) {
        // Sets the enabled state and its matching color together; false gives the disabled color.
        tvBarMenu.setEnabled(isCanClick);
        tvBarMenu.setTextColor(isCanClick ? getResources().getColor(R.color.mesh_btn_save_color) : getResources().getColor(R.color.mesh_btn_save_disabled_color));
    }

}
