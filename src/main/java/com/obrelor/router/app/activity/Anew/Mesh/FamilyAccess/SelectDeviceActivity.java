/*
 * Lets the user pick online devices and save them as a new family access group. onCreate binds the
 * views, and initView wires the adapter and reads the cached family rules to find free rule ids.
 * Each onResume asks the presenter to load devices, and the view callbacks showHostList,
 * showOnlineNum, showError and loadDeviceInfos fill the screen and the free device ids. Tapping
 * the save menu runs saveFamilyGroup, which turns the selection into device entries and one new
 * rule and hands both lists to the presenter; onGroupSaved then moves on to the family access
 * screen.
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
import com.obrelor.old.router.Anew.Mesh.Adapter.SelecteDevAdapter;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择在线设备界面
 */
public class SelectDeviceActivity extends BaseActivity<SelectDeviceContract.SelectDevicePresenter>
        implements View.OnClickListener,SelectDeviceContract.SelectDeviceView{

    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_bar_menu)
    TextView tvBarMenu;

    @Bind(R.id.select_dev_list)
     RecyclerView selectDevList;

    @Bind(R.id.select_dev_layout)
    LinearLayout selectDevLayout;
    @Bind(R.id.select_no_dev_layout)
    LinearLayout selectNoDevLayout;
    @Bind(R.id.select_online_num)
    TextView selectOnlineNum;
    private SelecteDevAdapter adapter;
    /**
     * Snapshot of the adapter's selection taken at save time; its order decides which free device
     * id each host gets.
     */
    private List<Onhosts.hostInfo> selectedHosts;
    private String groupName;
    private List<Onhosts.hostInfo> hostList;
    private List<Family.familyRule> familyRules;
    private List<Family.DeviceInfo> deviceInfos;
    private List<Integer> userIds;
    private List<Integer> tmGroupIds;
    /**
     * Device ids from 0 to 199 that no existing device uses, in ascending order; refilled by
     * loadDeviceInfos.
     */
    private List<Integer> availableDevIds;
    /**
     * Rule ids from 0 to 9 that no cached rule uses, in ascending order; filled once from
     * initView.
     */
    private List<Integer> availableRuleIds;
    private String deviceSerial;
    /**
     * Host marks read once from the cache and handed to the adapter again with each new host list.
     */
    private List<Onhosts.DevicMarks> deviceMarks;
    private int reservedCount=0;
    private int reservedIndex=0;

    private void initView() {
        // Name given to the new rule; null when the starting intent carries no such extra.
        groupName = getIntent().getStringExtra("GROUP_NAME");
        deviceMarks=MeshDataCache.getHostMarks();
        ivGrayBack.setOnClickListener(this);
        tvBarMenu.setOnClickListener(this);
        // Save starts disabled and is enabled only by the selection listener below once at least
        // one device is checked.
        tvBarMenu.setEnabled(false);
        tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
        adapter=new SelecteDevAdapter(context, hostList);
        selectDevList.setLayoutManager(new LinearLayoutManager(context));
        selectDevList.setAdapter(adapter);
        deviceSerial= NetWorkUtils.getInstence().getBaseInfo().sn;
        // Both free-id lists must exist before collectFreeRuleIds and loadDeviceInfos add to them.
        availableRuleIds=new ArrayList<>();
        availableDevIds=new ArrayList<>();
        adapter.setOnSelecteListener(new SelecteDevAdapter.RecyclerItemSelecte() {
            @Override
            public void selecteListener(int count) {
                LogUtil.d("------------",count+"");
                // Save is enabled only for 1 to 20 selected devices: with 5 checked it is enabled,
                // with 21 it is disabled again and a toast shows the limit, and with 0 it is
                // disabled.
                if(count>0){
                    tvBarMenu.setEnabled(true);
                    tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_color));
                    if(count>20){
                        tvBarMenu.setEnabled(false);
                        tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
                        CustomToast.ShowCustomToast(R.string.select_max_dev);
                    }
                }else {
                    tvBarMenu.setEnabled(false);
                    tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
                }
            }
        });

        adapter.setItemClick(new SelecteDevAdapter.RecyclerItemClick() {
            @Override
            public void onRecyclerItemClickListener(int position) {
                // A tap anywhere on a row goes to the adapter's own check handling for that
                // position.
                adapter.setItemChecked(position);
            }
        });
        // Rules must be read before collectFreeRuleIds, which derives the free ids from them.
        familyRules=MeshDataCache.getFamilyRules();
        collectFreeRuleIds();
    }


    /**
     * 找出未被占用的ruleId集合
     */
    private void collectFreeRuleIds() {
        // Gathers the used ids first, then keeps each of 0 to 9 not among them: with rules 0 and 2
        // cached the result is 1, 3, 4, ..., 9, lowest first. With no cached rule list the result
        // stays empty.
        List<Integer>readyCollectedIds=new ArrayList<>();
        if(familyRules!=null){
            for (Family.familyRule rule :
                    familyRules) {
                readyCollectedIds.add(rule.getId());
            }
            for (int i = 0; i < 10; i++) {
                if(!readyCollectedIds.contains(i)){
                    availableRuleIds.add(i);
                }
            }
        }
    }

    @Override
    protected void initPresenter() {
        presenter=new SelectDevicePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_select_device);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, so returning to this screen refreshes the list; the loading
        // dialog is hidden again by showHostList or showError.
        showLoadingDialog();
        presenter.loadDevices();

    }

    @Override
    public void bindPresenter(SelectDeviceContract.SelectDevicePresenter presenter) {

    }

    @Override
    public void goToActivity(Class clazz) {
        Intent intent=new Intent(context,clazz);
        startActivity(intent);
    }

    @Override
    public void showOnlineNum(String num) {
        selectOnlineNum.setText(num);
    }

    @Override
    public void showHostList(List<Onhosts.hostInfo> list) {
        // Results arriving after finish() has begun are dropped, so no view of a closing screen is
        // touched.
        if(!isFinishing()){
            hideLoadingDialog();
            hostList=list;
            // A null or empty list shows the no-device layout instead of the list.
            if(hostList!=null&&hostList.size()>0){
                selectDevLayout.setVisibility(View.VISIBLE);
                selectNoDevLayout.setVisibility(View.GONE);
            }else {
                selectDevLayout.setVisibility(View.GONE);
                selectNoDevLayout.setVisibility(View.VISIBLE);
            }
            adapter.updateDataSet(hostList);
            // Marks are passed again after every data update.
            adapter.upMarks(deviceMarks);
        }
    }

    /**
     * 加载错误回调
     */
    @Override
    public void showError(int code) {
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.mesh_toast_info_error);
    }

    @Override
    public void loadDeviceInfos(List<Family.DeviceInfo> deviceInfoList) {
        if(!isFinishing()){
            // deviceInfos is this activity's own list; saveFamilyGroup adds its new devices to a
            // copy of it. It starts with every existing device.
            deviceInfos=new ArrayList<>();
            deviceInfos.addAll(deviceInfoList);
            // Free ids are rebuilt from scratch: existing ids 0, 1 and 5 leave 2, 3, 4, 6, ...,
            // 199 in ascending order.
            List<Integer>readyCollectDevIds=new ArrayList<>();
            if(deviceInfos!=null){
                for (Family.DeviceInfo info :deviceInfos) {
                    readyCollectDevIds.add(info.getId());
                }
                // Cleared first because this runs on every load, and ids from an earlier load
                // would otherwise pile up.
                availableDevIds.clear();
                for (int i = 0; i < 200; i++) {
                    if(!readyCollectDevIds.contains(i)){
                        availableDevIds.add(i);
                    }
                }
            }
        }


    }

    @Override
    public void onGroupSaved() {
        hideSaveDialog();
        goToActivity(FamilyAccessActivity.class);
    }

    @Override
    public void onSelectCount(int num) {
    }

    @Override
    public void onCountUpdated(int number) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.tv_bar_menu:
                showSaveDialog();
                // A disabled view gets no further clicks, so a second tap cannot build and send
                // another group while this save is running.
                tvBarMenu.setEnabled(false);
                saveFamilyGroup();
                break;
        }
    }

    private void saveFamilyGroup() {
        // The i-th selected host takes the i-th free device id: with existing ids 0 and 1 and
        // three hosts selected, the new devices get ids 2, 3 and 4, and those same ids become the
        // rule's user references.
        selectedHosts=adapter.getSelectedItem();
        userIds=new ArrayList<>();
        // No time groups are chosen on this screen, so the rule's time-group reference list is
        // sent empty.
        tmGroupIds=new ArrayList<>();
        List<Family.DeviceInfo> allDevInfos=new ArrayList<>(deviceInfos);
        for (int i = 0; i < selectedHosts.size(); i++) {
            Onhosts.hostInfo hostInfo=selectedHosts.get(i);
            int devId=availableDevIds.get(i);
            Family.DeviceInfo deviceInfo=Family.DeviceInfo.newBuilder()
                    .setId(devId).setEthaddr(hostInfo.getEthaddr()).setName(hostInfo.getName()).build();
            allDevInfos.add(deviceInfo);
            userIds.add(devId);
        }
        // The user group holds every device, old and new, because allDevInfos started as the full
        // existing list.
        Family.UserGroup userGroup=Family.UserGroup.newBuilder().addAllDev(allDevInfos)
                .setTimestamp(System.currentTimeMillis()).build();
        // The first free rule id is the lowest one, because collectFreeRuleIds adds them in
        // ascending order.
        int ruleId=availableRuleIds.get(0);
        Family.familyRule familyRule=Family.familyRule.newBuilder()
                .setId(ruleId).setName(groupName)
                .setBlock(false).setTmGrpEnable(true)
                .addAllRefTmId(tmGroupIds)
                .addAllRefUsrId(userIds)
                .build();
        // The full rule list, existing rules plus the new one, is sent, stamped with the current
        // time like the user group.
        List<Family.familyRule> allRules=new ArrayList<>(familyRules);
        allRules.add(familyRule);
        Family.familyGroup familyGroup=Family.familyGroup.newBuilder().addAllFamilyRule(allRules)
                .setTimestamp(System.currentTimeMillis()).build();
        //保存新的规则集合
        presenter.saveFamilyRules(familyGroup);
        //保存新的用户集合
        presenter.saveUserGroup(userGroup);
    }
}
