/*
 * Screen shared by adding devices to one family rule and removing devices from it, chosen by the
 * integer "TYPE" extra (0 add, 1 remove). In add mode the presenter loads candidates
 * asynchronously and showAddableDevices fills the list. In remove mode the list is the "DEV" extra
 * passed in by the caller. The adapter tracks checked rows and reports the count to a listener
 * that enables or greys the menu button. Pressing it puts the checked devices into the result
 * under "ADD_DEV" or "DELETE_DEV" with RESULT_OK and closes the screen.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.router.network.net.util.Utils;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.Adapter.AORDevAdapter;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.io.Serializable;
import java.util.List;

/**
 * Mesh-添加成员限制设备或移除成员限制设备
 *
 * @class describe  家长组页面中添加设备和移除设备共用一个页面
 */
public class AddOrRemoveActivity extends BaseActivity<AddOrRemoveContract.FamilyAccessPresenter> implements View.OnClickListener, AddOrRemoveContract.FamilyAccessView {

    /**
     * Mode values compared against the "TYPE" extra; ControlConnectDeviceActivity passes its item
     * types 0 and 1 here.
     */
    private final int TYPE_ADD = 0;
    private final int TYPE_REMOVE = 1;

    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @Bind(R.id.dev_list)
    RecyclerView devList;
    @Bind(R.id.device_layout)
    LinearLayout deviceLayout;
    @Bind(R.id.empty_layout)
    LinearLayout emptyLayout;
    @Bind(R.id.tv_dev_tips)
    TextView devTips;


    /**
     * Devices already in the rule, from the "DEV" extra; in remove mode they are the list shown.
     */
    private List<Family.DeviceInfo> initialDevices;
    private List<Family.DeviceInfo> addableDevices;
    private AORDevAdapter adapter;
    /**
     * Size of initialDevices, 0 when the extra is absent; the add-mode limit check adds the
     * selection count to it.
     */
    private int deviceCount;
    private String ownerName;
    /**
     * Stays -1 when the caller sends no "TYPE"; any value other than 0 or 1 skips both mode
     * branches and sets no result.
     */
    private int mode = -1;
    /**
     * Marks from MeshDataCache, applied to the adapter after each data change when present.
     */
    private List<Onhosts.DevicMarks> hostMarks;


    @Override
    protected void initPresenter() {
        presenter = new AddOrRemovePresenter(this);
    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void setPresenter(AddOrRemoveContract.FamilyAccessPresenter presenter) {

    }

    @Override
    public void navigateTo(Class cls) {

    }

    @Override
    public void showAddableDevices(List<Family.DeviceInfo> devices) {
        addableDevices = devices;
        LogUtil.d("-------", "显示可添加的设备");
        if (!isFinishing()) {
            hideLoadingDialog();
            if (addableDevices.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                deviceLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                deviceLayout.setVisibility(View.GONE);
            }
            adapter.updateDataSet(addableDevices);
            if (hostMarks != null) {
                // Marks are reapplied after updateDataSet so they cover the new rows.
                adapter.upMarks(hostMarks);
            }
        }
    }

    @Override
    public void showError(int flag) {
        CustomToast.ShowCustomToast(R.string.mesh_toast_info_error);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.tv_bar_menu:
                // The button is disabled at once so a second tap cannot build another result
                // before finish takes effect.
                showSaveDialog();
                tvBarMenu.setEnabled(false);
                switch (mode) {
                    case TYPE_ADD:
                        //添加设备
                        returnAddedDevices();
                        break;
                    case TYPE_REMOVE:
                        //移走设备
                        returnRemovedDevices();
                        break;
                    default:
                        break;
                }
                // Both result methods run synchronously, so the save dialog is hidden right before
                // finish; with mode -1 no result is set and the caller does not get RESULT_OK.
                hideSaveDialog();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_add_or_remove);
        ButterKnife.bind(this);
        ownerName = NetWorkUtils.getInstence().getUserName();
        initViews();
    }

    private void initViews() {
        mode = getIntent().getIntExtra("TYPE", -1);
        initialDevices = (List<Family.DeviceInfo>) getIntent().getSerializableExtra("DEV");
        hostMarks = MeshDataCache.getHostMarks();
        if (initialDevices == null) {
            deviceCount = 0;
        } else {
            deviceCount = initialDevices.size();
        }

        ivGrayBack.setOnClickListener(this);
        tvBarMenu.setOnClickListener(this);
        // The menu starts disabled and grey; only the selection listener below enables it.
        tvBarMenu.setEnabled(false);
        tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));

        devList.setLayoutManager(new LinearLayoutManager(context));

        if (mode == TYPE_ADD) {
            devTips.setText(R.string.select_device_tips);
            tvBarMenu.setText(R.string.control_dev_add);
            // The real candidate list arrives through showAddableDevices when the presenter
            // answers loadAddableDevices.
            adapter = new AORDevAdapter(context, addableDevices);
            presenter.loadAddableDevices();
            showLoadingDialog();
        } else if (mode == TYPE_REMOVE) {
            devTips.setText(R.string.remove_device_tips);
            tvBarMenu.setText(R.string.control_dev_remove);
            adapter = new AORDevAdapter(context, initialDevices);
            if (hostMarks != null) {
                adapter.upMarks(hostMarks);
            }
            // Same empty-or-list switch as in showAddableDevices, done here because remove mode
            // has its data at once.
            if (initialDevices.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                deviceLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                deviceLayout.setVisibility(View.GONE);
            }
        }

        devList.setAdapter(adapter);

        adapter.setOnSelecteListener(new AORDevAdapter.RecyclerItemSelecte() {
            @Override
            public void selecteListener(int count) {
                // count is the number of checked rows as reported by the adapter.
                if (count > 0) {
                    tvBarMenu.setEnabled(true);
                    tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_color));
                    LogUtil.d("-------家长组设备数量", "当前数量：" + deviceCount + "添加数量：" + count);
                    if (mode == TYPE_ADD) {
                        // 家长组最多 20 台设备
                        if ((deviceCount + count) > 20) {
                            tvBarMenu.setEnabled(false);
                            tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
                            CustomToast.ShowCustomToast(R.string.select_max_dev);
                        }
                    }
                } else {
                    tvBarMenu.setEnabled(false);
                    tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
                }
            }
        });

        adapter.setItemClick(new AORDevAdapter.RecyclerItemClick() {
            @Override
            public void onRecyclerItemClickListener(int position) {
                // Checked state lives in the adapter; getSelectedItem reads it back when the
                // result is built.
                adapter.setItemChecked(position);
            }
        });

    }

    /**
     * 返回选中的设备
     */
    private void returnAddedDevices() {
        // ControlConnectDeviceActivity reads the key "ADD_DEV" for its add request; the cast is
        // needed because putExtra takes a Serializable, not a List.
        List<Family.DeviceInfo> devices = adapter.getSelectedItem();
        Intent intent = new Intent();
        intent.putExtra("ADD_DEV", (Serializable) devices);
        setResult(RESULT_OK, intent);

    }


    /**
     * 返回选中的设备
     */
    private void returnRemovedDevices() {
        // Same as above with "DELETE_DEV", which is read for the remove request.
        List<Family.DeviceInfo> devices = adapter.getSelectedItem();
        Intent intent = new Intent();
        intent.putExtra("DELETE_DEV", (Serializable) devices);
        setResult(RESULT_OK, intent);
    }

}
