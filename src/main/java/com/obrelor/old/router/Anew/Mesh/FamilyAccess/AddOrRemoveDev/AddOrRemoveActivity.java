/*
 * Shows a list of devices to pick for adding to or removing from a family group, and returns the
 * picks to the calling screen. Intent extras choose the mode (0 add, 1 delete), the query type
 * passed to the presenter, and the devices already in the group. In add mode the list starts empty
 * and is filled when the presenter calls showDevices; in delete mode it shows the passed devices.
 * The menu button is enabled only while at least one item is selected, and when adding only while
 * the total stays at or below 20. Pressing it returns the selection as the result.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddOrRemoveDev;
import com.obrelor.router.network.net.NetWorkUtils;

import android.app.Activity;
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
import com.obrelor.old.router.Anew.Mesh.Adapter.AORDevAdapter;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.Serializable;
import java.util.List;

public class AddOrRemoveActivity extends BaseActivity<AORContract.aorPresenter> implements AORContract.aorView {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;

    @BindView(R.id.dev_list)
    RecyclerView devList;
    @BindView(R.id.device_layout)
    LinearLayout deviceLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.tv_dev_tips)
    TextView devTips;

    private AORDevAdapter mAdapter;
    /**
     * Mode from the intent: ADD, DELETE, or -1 when the extra is missing.
     */
    private int type = -1;
    /**
     * Size of the device list passed in, or 0 when none was passed; used for the add limit and for
     * the delete-mode empty view.
     */
    private int num;
    private final int ADD = 0;
    private final int DELETE = 1;
    private List<Family.DeviceInfo> deviceInfos;
    /**
     * Passed to getMainDevice: 0 queries the host list, and other values query the user list.
     */
    private int g0type = 0;
    private List<Onhosts.DevicMarks> marksList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_add_or_remove);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        type = getIntent().getIntExtra("changeDeviceInfoType", -1);
        g0type = getIntent().getIntExtra("g0type", 0);
        // Raw list from the caller; in delete mode it becomes the adapter's data directly.
        List serializableExtra = (List) getIntent().getSerializableExtra("familyDeviceInfoList");
        if (serializableExtra == null) {
            num = 0;
        } else {
            num = serializableExtra.size();
        }
        marksList = NetWorkUtils.getInstence().getMarksList();
        if (type == ADD) {
            devTips.setText(R.string.mesh_setting_family_select_device_tip);
            tvBarMenu.setText(R.string.common_add);
            // deviceInfos is still null at this point. The adapter is filled later through
            // showDevices, and the loading dialog stays up until that call or ErrorHandle.
            mAdapter = new AORDevAdapter(mContext, deviceInfos);
            presenter.getMainDevice(g0type);
            showLoadingDialog();
        } else if (type == DELETE) {
            devTips.setText(R.string.mesh_setting_family_remove_device_tip);
            tvBarMenu.setText(R.string.common_delete);
            mAdapter = new AORDevAdapter(mContext, serializableExtra);
            if (null != marksList) {
                mAdapter.upMarks(marksList);
            }
            emptyLayout.setVisibility(num > 0 ? View.GONE : View.VISIBLE);
            deviceLayout.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        }
        // The button starts disabled in both modes; the selection listener below enables it.
        tvBarMenu.setEnabled(false);
        tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
        devList.setLayoutManager(new LinearLayoutManager(mContext));
        devList.setAdapter(mAdapter);
        mAdapter.setOnSelecteListener(selectesCount -> {
            if (0 < selectesCount) {
                tvBarMenu.setEnabled(true);
                tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_color));
                LogUtil.i(TAG, "-------家长组设备数量 当前数量：" + num + "添加数量：" + selectesCount);
                // Example: 18 devices already in the group plus 3 selected gives 21, over the cap
                // of 20, so the button is disabled again and a toast warns the user. Delete mode
                // has no cap.
                if (type == ADD && selectesCount + num > 20) {
                    tvBarMenu.setEnabled(false);
                    tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
                    CustomToast.ShowCustomToast(R.string.mesh_family_max_dev);
                }
            } else {
                tvBarMenu.setEnabled(false);
                tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
            }
        });
        mAdapter.setItemClick(position -> {
            mAdapter.setItemChecked(position);
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new AORPresenter(this);
    }

    @OnClick({R.id.iv_gray_back, R.id.tv_bar_menu})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_gray_back) {
            finish();
        } else if (id == R.id.tv_bar_menu) {
            // Disabled before finishing so a second tap cannot submit again.
            tvBarMenu.setEnabled(false);
            breakPreviousPage();
            finish();
        }
    }
    private void breakPreviousPage() {
        List<Family.DeviceInfo> deviceInfos = mAdapter.getSelectedItem();
        Intent intent = new Intent();
        // The selection goes back with RESULT_OK under the same key the caller used for the
        // current list. The back button finishes without setting a result, so the caller gets
        // Android's default canceled result.
        intent.putExtra("familyDeviceInfoList", (Serializable) deviceInfos);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void showDevices(List<Family.DeviceInfo> devs) {
        this.deviceInfos = devs;
        LogUtil.i(TAG, "显示可添加的设备devs=" + devs);
        // A reply that arrives after the screen began closing is stored but not shown.
        if (isFinishing()) return;
        hideLoadingDialog();
        if (deviceInfos != null && deviceInfos.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            deviceLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            deviceLayout.setVisibility(View.GONE);
        }
        mAdapter.updateDataSet(deviceInfos);
        if (null != marksList) {
            // Marks are reapplied after each data update.
            mAdapter.upMarks(marksList);
        }
    }

    @Override
    public void showError(int respCode) {
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
    }

    @Override
    public void setHost(List<Onhosts.hostInfo> newHosts) {
        // Guarded because the adapter exists only once initValues has chosen a mode.
        if (null != mAdapter) {
            mAdapter.setNewHosts(newHosts);
        }
    }

    @Override
    public void setPresenter(AORContract.aorPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {
        hideLoadingDialog();
    }
}
