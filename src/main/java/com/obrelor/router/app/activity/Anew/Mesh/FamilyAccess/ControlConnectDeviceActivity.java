/*
 * Screen for one family rule. It shows the rule's name, its block state, whether an enabled time
 * limit applies and the devices it references. From here the user can block or allow access,
 * delete the rule, or add and remove devices. onCreate takes the rule and its list index from the
 * intent; onResume asks the presenter for family rules, devices and time rules, and their
 * callbacks rebuild currentRule, the reference id lists and the device lists. Each change is
 * written back by replacing the rule at position in familyRules and saving the whole group, plus
 * the user and time groups where they change.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.old.router.view.AORGroupView;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family.DeviceInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family.TimeGroup;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family.TimeRule;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family.UserGroup;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family.familyGroup;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family.familyRule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Mesh-成员限制（特定组）中设备管理
 */
public class ControlConnectDeviceActivity extends BaseActivity<ControlConnectContract.ControlPresenter> implements View.OnClickListener, ControlConnectContract.ControlView {

    /**
     * Static, so every instance shares it; onCreate and onActivityResult set it, and onResume
     * clears it after starting the three loads.
     */
    public static boolean needRefresh = true;
    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @Bind(R.id.iv_access_control)
    ImageView ivAccessControl;
    @Bind(R.id.tv_access_info)
    TextView tvAccessInfo;
    @Bind(R.id.control_dev_num)
    TextView controlDevNum;
    @Bind(R.id.tv_time_rule)
    TextView tvTimeRule;
    @Bind(R.id.time_rule_layout)
    LinearLayout ruleLayout;
    @Bind(R.id.control_dev_list)
    AORGroupView controlDevList;

    private PopupWindow popupMenu;
    /**
     * Item types from AORGroupView's click, passed on as the "TYPE" extra; they match the add (0)
     * and remove (1) modes of AddOrRemoveActivity.
     */
    private final int TYPE_ALL = 0;
    private final int TYPE_PARTIAL = 1;
    /**
     * Devices whose id is in refUserIds, a subset of allDevices.
     */
    private List<DeviceInfo> ruleDevices = new ArrayList<>();
    private List<DeviceInfo> allDevices = new ArrayList<>();
    private List<familyRule> familyRules;
    private List<TimeRule> timeRules;
    /**
     * Starts as the intent's rule and is replaced by the matching entry each time showFamilyRules
     * runs.
     */
    private familyRule currentRule;
    private List<Integer> refUserIds;
    private List<Integer> refTimeIds;
    private int ruleId;
    /**
     * Index of this rule inside familyRules, -1 when the intent has no "POSITION"; toggles,
     * deletes and saves all work on the entry at this index.
     */
    private int position;

    private final int REQUEST_ADD = 5;
    private final int REQUEST_REMOVE = 10;
    /**
     * Copy of currentRule's block flag, set by refreshRuleInfo and negated by toggleAccess.
     */
    private boolean blocked;
    /**
     * Set when a chosen delete goes on to save. The next showDevices call then closes the screen.
     */
    private boolean deleteRequested = false;
    //是否有时间限制
    private boolean hasTimeLimit = false;

    @Override
    protected void initPresenter() {
        presenter = new ControlConnectPresenter(this);
    }


    @Override
    public void showCount(int count) {

    }

    @Override
    public void setPresenter(ControlConnectContract.ControlPresenter presenter) {

    }

    @Override
    public void navigateTo(Class cls) {

    }

    @Override
    public void showDevices(List<DeviceInfo> devices) {
        if (!isFinishing()) {
            allDevices = new ArrayList<>();
            allDevices.addAll(devices);
            ruleDevices = new ArrayList<>();
            for (DeviceInfo device : allDevices) {
                if (refUserIds.contains(device.getId())) {
                    ruleDevices.add(device);
                }
            }
            controlDevList.setData(ruleDevices);
            controlDevNum.setText(getString(R.string.control_dev_num, ruleDevices.size()));

            hideLoadingDialog();
            if (deleteRequested) {
                finish();
            }

        }
    }

    @Override
    public void showResult(int status) {

    }

    @Override
    public void showTimeRules(List<TimeRule> rules) {
        if (!isFinishing()) {
            hasTimeLimit = false;
            timeRules = new ArrayList<>();
            timeRules.addAll(rules);

            for (TimeRule rule : timeRules) {
                if (refTimeIds.contains(rule.getId()) && rule.getEnable()) {
                    hasTimeLimit = true;
                }
            }

            if (hasTimeLimit) {
                tvTimeRule.setText(R.string.control_dev_limit);
            } else {
                tvTimeRule.setText(R.string.control_dev_unlimit);
            }
        }
    }

    @Override
    public void showStatus(int status) {

    }


    @Override
    public void showFamilyRules(List<familyRule> rules) {
        if (!isFinishing()) {
            familyRules = new ArrayList<>();
            familyRules.addAll(rules);
            for (familyRule rule : familyRules) {
                if (ruleId == rule.getId()) {
                    currentRule = rule;
                    break;
                }
            }
            refTimeIds = currentRule.getRefTmIdList();
            refUserIds = currentRule.getRefUsrIdList();
            refreshRuleInfo();
            //更新缓存信息
            MeshDataCache.setFamilyRules(familyRules);
            hideSaveDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            needRefresh = true;
            List<DeviceInfo> added = (List<DeviceInfo>) data.getSerializableExtra("ADD_DEV");
            // Added devices are appended to both lists; saveRuleDevices takes the rule's user ids
            // from ruleDevices and the user group from allDevices.
            ruleDevices.addAll(added);
            allDevices.addAll(added);
            saveRuleDevices();
        }

        if (requestCode == REQUEST_REMOVE && resultCode == RESULT_OK) {
            needRefresh = true;
            List<DeviceInfo> removed = (List<DeviceInfo>) data.getSerializableExtra("DELETE_DEV");

            // Ids are gathered first so both lists can be filtered by id; the iterator's remove
            // avoids the ConcurrentModificationException that removing inside a for-each loop
            // would raise.
            List<Integer> ids = new ArrayList<>();
            for (DeviceInfo device : removed) {
                ids.add(device.getId());
            }

            for (Iterator<DeviceInfo> it = allDevices.iterator(); it.hasNext(); ) {
                DeviceInfo device = it.next();
                if (ids.contains(device.getId())) {
                    it.remove();
                }
            }

            for (Iterator<DeviceInfo> it = ruleDevices.iterator(); it.hasNext(); ) {
                DeviceInfo device = it.next();
                if (ids.contains(device.getId())) {
                    it.remove();
                }
            }
            saveRuleDevices();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.iv_bar_menu:
                showPopupMenu(ivBarMenu);
                break;
            // The delete button lives in the popup and uses this activity as its listener; the
            // popup is dismissed after the delete has started.
            case R.id.header_delete:
                showSaveDialog();
                deleteRule();
                popupMenu.dismiss();
                break;
            case R.id.iv_access_control:
                //控制开关
                toggleAccess();
                break;
            case R.id.time_rule_layout:
                // refTimeIds is copied into an ArrayList because putIntegerArrayListExtra takes
                // only that type.
                if (refTimeIds != null) {
                    ArrayList<Integer> timeRules = new ArrayList<>();
                    timeRules.addAll(refTimeIds);
                    Intent intent = new Intent(context, SchdulesActivity.class);
                    intent.putIntegerArrayListExtra("TIME_RULE_LIST", timeRules);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    private void showPopupMenu(View view) {
        // Each menu tap inflates a new popup; popupMenu keeps the latest one so the delete click
        // can dismiss it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.mesh_popup_header_delete, null);
        popupMenu = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupMenu.setBackgroundDrawable(new BitmapDrawable());
        popupMenu.setOutsideTouchable(true);
        popupMenu.setFocusable(true);
        Button delete = (Button) contentView.findViewById(R.id.header_delete);
        delete.setOnClickListener(this);
        // The status bar height comes from the platform dimension resource, or 0 if it is not
        // found. It is the vertical offset that puts the popup just below the status bar at the
        // top right.
        int resId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = 0;
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        popupMenu.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, statusBarHeight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_control_connect_device);
        ButterKnife.bind(this);
        needRefresh = true;
        // The "FAMILY_INFO" extra is required: its reference lists and id are read at once, and
        // refreshRuleInfo uses it before any load finishes.
        currentRule = (familyRule) getIntent().getSerializableExtra("FAMILY_INFO");
        position = getIntent().getIntExtra("POSITION", -1);
        refUserIds = currentRule.getRefUsrIdList();
        refTimeIds = currentRule.getRefTmIdList();
        ruleId = currentRule.getId();
        MeshDataCache.setCurrentRuleId(ruleId);
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("-----------当前家长组位置", "" + position);
        // Loads start only when needRefresh is set; showDevices hides the loading dialog.
        if (needRefresh) {
            showLoadingDialog();
            presenter.loadFamilyRules();
            presenter.loadDevices();
            presenter.loadTimeRules();
            needRefresh = false;
        }
    }

    private void bindListeners() {
        ivGrayBack.setOnClickListener(this);
        ivBarMenu.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
        ivAccessControl.setOnClickListener(this);
        ivBarMenu.setImageResource(R.mipmap.ic_menu_more);

        controlDevList.setmOnItemClickListener(new AORGroupView.OnItemClickListener() {
            @Override
            public void itemClick(View view, int type) {
                // familyRules is null until the first showFamilyRules, and position is -1 without
                // the extra, so either case only shows a timeout toast.
                if (familyRules != null && position != -1) {
                    Intent intent = new Intent(context, AddOrRemoveActivity.class);
                    // The rule's current devices go as "DEV": in add mode the other screen uses
                    // their count for its 20-device limit, and in remove mode it lists them.
                    intent.putExtra("DEV", (Serializable) ruleDevices);
                    intent.putExtra("TYPE", type);
                    if (type == TYPE_ALL) {
                        startActivityForResult(intent, REQUEST_ADD);
                    } else {
                        startActivityForResult(intent, REQUEST_REMOVE);
                    }
                } else {
                    CustomToast.ShowCustomToast(R.string.connectdevices_tip_timeout);
                }

            }
        });
        //控制开关显示
        refreshRuleInfo();
    }

    private void refreshRuleInfo() {
        // The header and access control follow the block flag: a blocked rule shows the play icon
        // and the not-access text, an open one shows the stop icon and the access text.
        String name = currentRule.getName();
        blocked = currentRule.getBlock();
        tvTitleName.setText(name);
        if (blocked) {
            ivAccessControl.setImageResource(R.mipmap.ic_big_play);
            tvAccessInfo.setText(R.string.family_acc_item_not_access);
        } else {
            ivAccessControl.setImageResource(R.mipmap.ic_big_stop);
            tvAccessInfo.setText(R.string.family_acc_item_access);
        }
    }

    /**
     * 切换设备接入状态（阻止接入、允许接入）
     */
    private void toggleAccess() {
        // Nothing happens until the rules are loaded.
        if (familyRules == null) {
            return;
        }
        // Removing and reinserting at the same index keeps the rule's place in the saved list; the
        // new rule is currentRule with the block flag flipped.
        familyRules.remove(position);
        familyRule rule = currentRule.toBuilder().setBlock(!blocked).build();
        familyRules.add(position, rule);

        familyGroup group = familyGroup.newBuilder()
                .addAllFamilyRule(familyRules)
                .setTimestamp(System.currentTimeMillis())
                .build();
        presenter.saveFamilyRules(group);
    }

    /**
     * 删除特定设备组
     */
    private void deleteRule() {

        // All three lists must be loaded before a delete can be built.
        if (familyRules == null || timeRules == null || allDevices == null) {
            return;
        }
        deleteRequested = true;

        // The removed rule's own reference lists are used, not the fields. Each device it
        // references is dropped from allDevices, and each time rule it references from timeRules,
        // so the saved user and time groups no longer hold them.
        familyRule rule = familyRules.remove(position);
        List<Integer> refTimeIds = rule.getRefTmIdList();
        List<Integer> refUserIds = rule.getRefUsrIdList();

        for (Iterator<DeviceInfo> it = allDevices.iterator(); it.hasNext(); ) {
            DeviceInfo device = it.next();
            if (refUserIds.contains(device.getId())) {
                it.remove();
            }
        }

        for (Iterator<TimeRule> it = timeRules.iterator(); it.hasNext(); ) {
            TimeRule timeRule = it.next();
            if (refTimeIds.contains(timeRule.getId())) {
                it.remove();
            }
        }

        // Each group gets the current time in milliseconds as its timestamp.
        familyGroup group = familyGroup.newBuilder()
                .addAllFamilyRule(familyRules)
                .setTimestamp(System.currentTimeMillis())
                .build();

        UserGroup userGroup = UserGroup.newBuilder()
                .addAllDev(allDevices)
                .setTimestamp(System.currentTimeMillis())
                .build();

        TimeGroup timeGroup = TimeGroup.newBuilder()
                .addAllTmRule(timeRules)
                .setTimestamp(System.currentTimeMillis())
                .build();

        // Three separate saves; because deleteRequested is set, the next showDevices callback
        // closes the screen.
        presenter.saveFamilyRules(group);
        presenter.saveUserGroup(userGroup);
        presenter.saveTimeGroup(timeGroup);
    }

    private void saveRuleDevices() {
        // The rule's user ids are rebuilt from ruleDevices in list order, so devices 3 and 7 give
        // refUsrId [3, 7].
        List<Integer> devIds = new ArrayList<>();
        for (DeviceInfo device : ruleDevices) {
            devIds.add(device.getId());
        }

        familyRules.remove(position);
        // Every other field is copied from currentRule, so only the device references change and
        // the time references stay as they are.
        familyRule modified = familyRule.newBuilder()
                .setId(currentRule.getId())
                .setBlock(currentRule.getBlock())
                .setTmGrpEnable(currentRule.getTmGrpEnable())
                .setName(currentRule.getName())
                .addAllRefTmId(currentRule.getRefTmIdList())
                .addAllRefUsrId(devIds)
                .build();
        familyRules.add(position, modified);

        familyGroup group = familyGroup.newBuilder()
                .addAllFamilyRule(familyRules)
                .setTimestamp(System.currentTimeMillis())
                .build();

        // The user group is saved from allDevices, which onActivityResult has already updated for
        // the add or remove.
        UserGroup userGroup = UserGroup.newBuilder()
                .addAllDev(allDevices)
                .setTimestamp(System.currentTimeMillis())
                .build();

        presenter.saveFamilyRules(group);
        presenter.saveUserGroup(userGroup);
    }
}
