/*
 * Lets the user place the host device from the intent into one of the router's family rules.
 * Loading is a strict chain: the family group is fetched first, then the user (device) group, then
 * the time group. Only the last success calls refreshLayout, which resolves the device's id and
 * current rule and shows the rule list; any failed fetch closes the screen. Saving rebuilds the
 * immutable protobuf groups through their builders and reassigns the fields. It then writes the
 * family, time and user groups back in that order, and each retry restarts from the family group
 * under one shared counter.
 */
package com.obrelor.old.router.Anew.EasyMesh.DeviceInfo;

import com.obrelor.router.network.net.NetWorkUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in fields: isNewDevice and userId start as true and -1 and are settled in
 * refreshLayout, while the three group fields hold the latest protobuf snapshots and are replaced
 * with rebuilt copies rather than edited.
 */
public class SelectFamilyActivity extends EasyMeshBaseActivity {
    //是否是新设备
    private boolean isNewDevice = true;
    //设备id
    private int userId = -1;

    /**
     * These views are bound by ButterKnife.bind in onCreate, which runs before initValues
     * configures them.
     */
    @BindView(R.id.family_empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.family_list_layout)
    LinearLayout mListLayout;
    @BindView(R.id.lv_family_list)
    ListView mLvFamily;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    /**
     * Its click opens FamilyNewGroupActivity unless ten rules already exist.
     */
    @BindView(R.id.btn_action)
    Button mBtnAdd;
    /**
     * Toolbar menu item used as the add entry point; hidden while there are no rules.
     */
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;

    /**
     * Snapshots filled by the load chain: userGroup lists devices (id, name, MAC), familyGroup
     * lists rules that reference device ids and time-rule ids, and timeGroup holds the time rules.
     */
    private Family.UserGroup userGroup;
    private Family.TimeGroup timeGroup;
    private Family.familyGroup familyGroup;
    //所在规则索引
    private int familyIdx = -1;
    /**
     * Rule that held the device when the screen loaded, with familyIdx as its position; null for a
     * new device or one in no rule. When it has exactly one device, leaving it goes through the
     * remove dialog instead of a plain move.
     */
    private Family.familyRule familyRule;
    /**
     * Retry counter shared by setFamily, setTimeGroup and setUser; saveRule resets it to zero for
     * each save.
     */
    private int cnt;
    private PopupWindow mPopupWindow;
    private Adapter mAdapter;

    /**
     * Ids already used by devices, gathered by initId to pick a free one; it is only appended to.
     */
    private List<Integer> idAllList = new ArrayList<>();
    /**
     * Device being assigned, read from KEY_HOST_DEV; its MAC finds it in userGroup, and it is
     * forwarded to FamilyNewGroupActivity.
     */
    private OlHostDev hostDev;

    /**
     * Intent extra keys; this screen reads KEY_HOST_DEV and sends it on, and sends KEY_AT_LEAST as
     * true when the device's current rule would be left empty.
     */
    public static final String KEY_USER_GROUP = "key_user_group";
    public static final String KEY_FAMILY_GROUP = "key_family_group";
    public static final String KEY_AT_LEAST = "key_at_least";
    public static final String KEY_HOST_DEV = "key_host_dev";

    /**
     * Set in onCreate from the router model; when true, the save checks cap the whole user group
     * at 30 devices instead of capping the selected rule.
     */
    boolean isRTK = false;

    /**
     * True only for a non-empty model whose EasyMesh type is Mesh21XEP; read only by the menu's
     * 30-device check.
     */
    boolean isMX21 = false;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_select_family);
        ButterKnife.bind(this);
        // Both platform flags come from the same base-info model string.
        isRTK = EMUtils.isRtk11ax(NetWorkUtils.getInstence().getBaseInfo().model);
        isMX21 = !TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().model) && EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh21XEP");
        // initValues must follow ButterKnife.bind because it configures bound views, and it also
        // starts the asynchronous load.
        initValues();
        hostDev = (OlHostDev) getIntent().getSerializableExtra(KEY_HOST_DEV);
        mAdapter = new Adapter(mContext);
        // Until loading finishes only the empty layout shows and the menu is hidden, overriding
        // the visible menu set in initValues.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.GONE);
        mTvMenu.setVisibility(View.GONE);
    }

    /**
     * Final step of the load chain. initIdx must run before initId: for a new device userId is
     * still -1 during initIdx, so it clears the selection and disables save, and only afterwards
     * does initId assign a free id.
     */
    private void refreshLayout() {
        // A fetch callback can arrive after the activity began finishing; nothing is touched then.
        if (isFinishing()) return;
        hideLoadingDialog();
        initIdx();
        initId();
        // Setting the adapter here draws the rows with the selection chosen by initIdx, since
        // setIdx itself does not redraw.
        mLvFamily.setAdapter(mAdapter);
        // No rules shows the empty layout; otherwise the list and the add menu are shown.
        if (familyGroup.getFamilyRuleCount() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mListLayout.setVisibility(View.GONE);
            mTvMenu.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mListLayout.setVisibility(View.VISIBLE);
            mTvMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches the host MAC case-insensitively against each device; a match fixes userId and marks
     * the device as existing.
     */
    private void initIdx() {
        for (Family.DeviceInfo info : userGroup.getDevList()) {
            if (hostDev.mac.equalsIgnoreCase(info.getEthaddr())) {
                userId = info.getId();
                isNewDevice = false;
                break;
            }
        }
        // Scans every rule without stopping, so if the id appears in several rules the last one
        // wins. For example, id 5 in rules 1 and 3 gives familyIdx 3 and preselects row 3.
        if (userId != -1) {
            for (int i = 0; i < familyGroup.getFamilyRuleList().size(); i++) {
                Family.familyRule rule = familyGroup.getFamilyRule(i);
                if (rule.getRefUsrIdList().contains(userId)) {
                    familyIdx = i;
                    familyRule = rule;
                    mAdapter.setIdx(familyIdx);
                }
            }
        } else {
            // A new device starts with no row selected and save disabled until a row is clicked;
            // an existing device found in no rule keeps the adapter's initial -1.
            mAdapter.setIdx(-1);
            mBtnSave.setEnabled(false);
        }
    }

    /**
     * Sets up the title and every listener, then starts the load chain behind a loading dialog
     * that refreshLayout or getFailed hides.
     */
    private void initValues() {
        mTvTitle.setText(R.string.em_device_family_title);
        mTvMenu.setTextColor(getResources().getColor(R.color.em_color));
        mTvMenu.setVisibility(View.VISIBLE);
        mTvMenu.setText(R.string.em_add);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvMenu.setOnClickListener(v -> {
            // On these two platforms a user group of 30 or more devices blocks adding before the
            // rule limit is checked.
            if (isRTK || isMX21) {
                if (userGroup != null && userGroup.getDevCount() >= 30) {
                    CustomToast.ShowCustomToast(R.string.em_family_host_add_max);
                    return;
                }
            }
            // At most 10 rules may exist before the new-rule screen can be opened.
            if (familyGroup.getFamilyRuleCount() < 10) {
                // If the device is the only member of its current rule, confirmation comes first;
                // atLeastAndNew makes the dialog's confirm open the new-rule screen with
                // KEY_AT_LEAST instead of moving into an existing rule.
                if (familyRule != null && familyRule.getRefUsrIdCount() == 1) {
                    //当前规则只有一个设备，需要移动了
                    atLeastAndNew = true;
                    showRemoveDialog();
                } else {
                    Intent intent = new Intent(mContext, FamilyNewGroupActivity.class);
                    intent.putExtra(KEY_HOST_DEV, hostDev);
                    startActivity(intent);
                }
            } else {
                CustomToast.ShowCustomToast(R.string.em_family_rule_max);
            }
        });
        mLvFamily.setOnItemClickListener((adapterView, view, i, l) -> onClickItem(adapterView, view, i, l));
        mBtnSave.setOnClickListener(v -> clickSave(v));
        mBtnAdd.setOnClickListener(v -> {
            if (familyGroup != null && familyGroup.getFamilyRuleCount() >= 10) {
                CustomToast.ShowCustomToast(R.string.em_family_rule_max);
            } else {
                Intent intent = new Intent(mContext, FamilyNewGroupActivity.class);
                intent.putExtra(KEY_HOST_DEV, hostDev);
                startActivity(intent);
            }
        });
        // The three group fields stay null until the chain started here completes.
        showLoadingDialog();
        getFamilyGroup();
    }

    /**
     * First link of the load chain: it stores the rules, hands them to the adapter and then
     * requests the user group. Any failure stops the chain in getFailed.
     */
    private void getFamilyGroup() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2204Parser parser = (Protocal2204Parser) result;
                familyGroup = parser.familyGroup;
                mAdapter.update(familyGroup.getFamilyRuleList());
                getUserGroup();
            }

            @Override
            public void onFailure(int errorType) {
                getFailed();
            }
        });
    }

    /**
     * Second link: it stores the device list and requests the time group.
     */
    private void getUserGroup() {
        mRequestService.GetUsrGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2202Parser parser = (Protocal2202Parser) result;
                userGroup = parser.userGroup;
                getTimeGroup();
            }

            @Override
            public void onFailure(int errorType) {
                getFailed();
            }
        });
    }

    /**
     * Last link: it stores the time rules and builds the screen through refreshLayout.
     */
    private void getTimeGroup() {
        mRequestService.GetTimeGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2200Parser parser = (Protocal2200Parser) result;
                timeGroup = parser.timeGroup;
                refreshLayout();
            }

            @Override
            public void onFailure(int errorType) {
                getFailed();
            }
        });
    }

    /**
     * Shared failure handler for all three fetches: hides the dialog, shows a toast and closes the
     * screen after 1500 ms, unless the activity is already finishing.
     */
    private void getFailed() {
        if (isFinishing()) return;
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
        EMUtils.saveDelay(1500, this::finish);
    }

    /**
     * For a new device, picks the lowest id from 0 to 199 that no device uses. For example, used
     * ids {0, 1, 3} give userId 2. If all 200 are taken, userId stays -1.
     */
    private void initId() {
        if (isNewDevice) {
            for (Family.DeviceInfo user : userGroup.getDevList()) {
                int id = user.getId();
                idAllList.add(id);
            }
            for (int i = 0; i < 200; i++) {
                if (!idAllList.contains(i)) {
                    userId = i;
                    break;
                }
            }
        }
    }

    /**
     * Records the clicked position as the selection, redraws the check marks and enables save once
     * a position is recorded.
     */
    private void onClickItem(AdapterView<?> adapterView, View view, int i, long l) {
        mAdapter.setIdx(i);
        mAdapter.notifyDataSetChanged();
        mBtnSave.setEnabled(mAdapter.getIdx() != -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Moves an existing device into the selected rule when its old rule keeps other devices. It
     * removes the id from the first rule containing it, repositions the device in userGroup right
     * after the target's last device, appends the id to the target and saves. The target must
     * reference at least one device and userId must be in userGroup, since both are looked up by
     * index.
     */
    private void moveRule() {
        //从原规则中移除设备，并移到选中的规则中
        if (userId != -1) {
            // Only the first rule containing the id is edited.
            for (int i = 0; i < familyGroup.getFamilyRuleList().size(); i++) {
                Family.familyRule rule = familyGroup.getFamilyRule(i);
                if (rule.getRefUsrIdList().contains(userId)) {
                    // The protobuf list is read-only, so it is copied; remove(idIdx) uses the int
                    // index overload, dropping the matched position.
                    List userIdList = new ArrayList<>(familyGroup.getFamilyRule(i).getRefUsrIdList());
                    int idIdx = 0;
                    for(int j = 0 ;j < userIdList.size(); j++){
                        if(((int)userIdList.get(j)) == (userId)){
                           idIdx = j;
                            break;
                        }
                    }
                    userIdList.remove(idIdx);
                    Family.familyRule rule1 = rule.toBuilder().clearRefUsrId().addAllRefUsrId(userIdList).build();
                    // Rules are immutable, so a rebuilt rule replaces the old one inside a rebuilt
                    // group.
                    familyGroup = familyGroup.toBuilder().setFamilyRule(i, rule1).build();
                    break;
                }
            }
            // The target rule is read from the group as updated above.
            Family.familyRule rule = familyGroup.getFamilyRule(mAdapter.getIdx());
            // userIdx is the moving device's position; userIdx2 is the position of the target
            // rule's last device, which serves as the anchor.
            int userIdx = -1, userIdx2 = -1;
            for (int i = 0; i < userGroup.getDevList().size(); i++) {
                if (userGroup.getDev(i).getId() == userId) {
                    userIdx = i;
                }
                if (userGroup.getDev(i).getId() == rule.getRefUsrIdList().get(rule.getRefUsrIdCount() - 1)) {
                    userIdx2 = i;
                }
                if (userIdx != -1 && userIdx2 != -1) break;
            }
            Family.DeviceInfo user = userGroup.getDev(userIdx);
            // Removing the device shifts later entries left, so an anchor after the device is now
            // at userIdx2; otherwise insert at userIdx2 + 1. For example, [A,B,C,D] with device A
            // (0) and anchor C (2) becomes [B,C,D], then [B,C,A,D]. An anchor at the end is
            // handled by appending.
            if (userIdx2 != userGroup.getDevCount() - 1) {
                userGroup = userGroup.toBuilder().removeDev(userIdx).addDev(userIdx < userIdx2 ? userIdx2 : userIdx2 + 1, user).build();
            } else {
                userGroup = userGroup.toBuilder().removeDev(userIdx).addDev(user).build();
            }
            //添加到选中的规则中
            rule = rule.toBuilder().addRefUsrId(userId).build();
            // The target rule, now with the id appended, goes back at the selected position before
            // all three groups are written.
            familyGroup = familyGroup.toBuilder().setFamilyRule(mAdapter.getIdx(), rule).build();
            saveRule();
        }
    }

    private boolean atLeastAndNew;

    /**
     * Used when the device is the only member of its current rule. That whole rule is deleted
     * together with the time rules it references, then the device joins the selected rule and is
     * reordered as in moveRule.
     */
    private void moveAtLeastRule() {
        //将当前包含该设备的规则及其时间规则删除，并将该设备加入到选中的规则中
        if (userId != -1) {
            // The target rule is captured before any removal, and idx follows its position as the
            // list shrinks.
            Family.familyRule rule = familyGroup.getFamilyRule(mAdapter.getIdx());
            int idx = mAdapter.getIdx();
            for (int i = 0; i < familyGroup.getFamilyRuleList().size(); i++) {
                Family.familyRule rule1 = familyGroup.getFamilyRule(i);
                if (rule1.getRefUsrIdList().contains(userId)) {
                    //移除rule，判断removefromAt
                    familyGroup = familyGroup.toBuilder().removeFamilyRule(i).build();
                    // Removing a rule ahead of the target shifts it left; for example, rules
                    // [R0,R1,R2] with target 2 and the device in R0 leave the target at 1.
                    if(i < idx)idx -- ;//若在其前面，则减1
                    //删除该规则引用的时间规则
                    List<Family.TimeRule> tmList = new ArrayList<>();
                    // Keeps only the time rules whose ids the removed rule did not reference.
                    for (int j = 0; j < timeGroup.getTmRuleList().size(); j++) {
                        Family.TimeRule tm = timeGroup.getTmRule(j);

                        if (!rule1.getRefTmIdList().contains(tm.getId())) {
                            tmList.add(tm);
                        }
                    }
                    // The time group is rebuilt from the kept rules; saveRule adds the timestamp
                    // later.
                    timeGroup = timeGroup.toBuilder().clearTmRule().addAllTmRule(tmList).build();
                    break;
                }
            }
            // Same anchor search and reinsertion as in moveRule, placing the device right after
            // the target rule's last device.
            int userIdx = -1, userIdx2 = -1;
            for (int i = 0; i < userGroup.getDevList().size(); i++) {
                if (userGroup.getDev(i).getId() == userId) {
                    userIdx = i;
                }
                if (userGroup.getDev(i).getId() == rule.getRefUsrIdList().get(rule.getRefUsrIdCount() - 1)) {
                    userIdx2 = i;
                }
                if(userIdx != -1 && userIdx2 != -1)break;
            }
            Family.DeviceInfo user = userGroup.getDev(userIdx);
            if (userIdx2 != userGroup.getDevCount() - 1) {
                userGroup = userGroup.toBuilder().removeDev(userIdx).addDev(userIdx < userIdx2 ? userIdx2 : userIdx2 + 1, user).build();
            } else {
                userGroup = userGroup.toBuilder().removeDev(userIdx).addDev(user).build();
            }
            rule = rule.toBuilder().addRefUsrId(userId).build();
            // Writes the captured target, with the device appended, at its adjusted index.
            familyGroup = familyGroup.toBuilder().setFamilyRule(idx, rule).build();
            saveRule();
        }
    }

    /**
     * A new device is inserted into userGroup and the selected rule. An existing device already in
     * the selected rule is saved unchanged apart from the time-group timestamp. Otherwise the
     * device is moved, through the confirmation dialog when its rule would be left empty.
     */
    private void clickSave(View view) {
        // && binds tighter than ||: without isRTK the limit is 30 devices in the selected rule,
        // and with isRTK it is 30 devices in the whole user group.
        if (isNewDevice) {
            //新设备只需要添加到群组中，然后保存
            if (!isRTK && familyGroup.getFamilyRule(mAdapter.getIdx()).getRefUsrIdCount() < 30 ||
                    isRTK && userGroup.getDevCount() < 30) {
                // The new entry uses the id from initId and the host's name and MAC.
                Family.DeviceInfo user = Family.DeviceInfo.newBuilder()
                        .setId(userId)
                        .setName(hostDev.getHostDeviceName())
                        .setEthaddr(hostDev.getMac())
                        .build();
                Family.familyRule rule = familyGroup.getFamilyRule(mAdapter.getIdx());
                //查找规则中最后一个设备的位置
                List<Integer> userIds = rule.getRefUsrIdList();
                // Holds the last device id referenced by the rule, not a position; the selected
                // rule must reference at least one device.
                int userIdx = userIds.get(userIds.size() - 1);
                // Position of that device in userGroup; stays 0 if the id is not found.
                int idx = 0;
                for (int i = 0; i < userGroup.getDevList().size(); i++) {
                    if (userIdx == userGroup.getDev(i).getId()) {
                        idx = i;
                        break;
                    }
                }
                // For a non-empty list idx is a valid position, so the device lands right after
                // the rule's last device; for an empty list 0 is not below size 0 and the device
                // is appended.
                if (idx < userGroup.getDevList().size()) {
                    userGroup = userGroup.toBuilder().addDev(idx + 1, user).build();
                } else {
                    userGroup = userGroup.toBuilder().addDev(user).build();
                }
                // The new id then joins the rule and all three groups are saved.
                rule = rule.toBuilder().addRefUsrId(userId).build();
                familyGroup = familyGroup.toBuilder().setFamilyRule(mAdapter.getIdx(), rule).build();
                saveRule();
            } else {
                CustomToast.ShowCustomToast(R.string.em_family_host_add_max);
            }
        } else {
            //判断userId所在的规则是否是familyIdx
            if (familyIdx == mAdapter.getIdx()) {
                //直接保存规则
                saveRule();
            } else {
                //移动到其他规则
                if (familyRule != null && familyRule.getRefUsrIdCount() == 1) {
                    //当前规则只有一个设备，需要移动了
                    showRemoveDialog();
                } else {
                    // Same 30-device check as for a new device, applied before a plain move.
                    if (!isRTK && familyGroup.getFamilyRule(mAdapter.getIdx()).getRefUsrIdCount() < 30 ||
                            isRTK && userGroup.getDevCount() < 30) {
                        //直接移动即可
                        moveRule();
                    } else {
                        CustomToast.ShowCustomToast(R.string.em_family_host_add_max);
                    }
                }
            }
        }
    }

    /**
     * Confirms before a device leaves a rule it alone belongs to. atLeastAndNew, set only by the
     * menu path, decides what confirm does: open the new-rule screen with KEY_AT_LEAST, or run
     * moveAtLeastRule for the selected row.
     */
    private void showRemoveDialog() {
        // No dialog is shown for a finishing activity.
        if (isFinishing()) return;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.em_dialog_guide_skip_tips, null);
        TextView tvContent = contentView.findViewById(R.id.tv_dialog_content);
        tvContent.setText(R.string.em_device_family_group_move_at_least_tips);
        ((Button) contentView.findViewById(R.id.btn_confirm)).setText(R.string.em_move);
        ((TextView) contentView.findViewById(R.id.tv_dialog_title)).setText(R.string.em_tips);
        // Every dismissal clears atLeastAndNew, so a later dialog opened from save moves the
        // device instead.
        DialogPlus.newDialog(mContext)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(contentView))
                .setCancelable(true)
                .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.em_bg_center_dialog)
                .setOnDismissListener(dialog -> {
                    atLeastAndNew = false;
                })
                .setOnClickListener((dialog, view) -> {
                    switch (view.getId()) {
                        case R.id.iv_cancel:
                        case R.id.btn_cancel:
                            dialog.dismiss();
                            break;
                        case R.id.btn_confirm:
                            // The flag is read before dismiss because the dismiss listener clears
                            // it.
                            boolean flag = atLeastAndNew;
                            dialog.dismiss();
                            if (flag) {
                                Intent intent = new Intent(mContext, FamilyNewGroupActivity.class);
                                intent.putExtra(KEY_AT_LEAST, true);
                                intent.putExtra(KEY_HOST_DEV, hostDev);
                                startActivity(intent);
                            } else {
                                moveAtLeastRule();
                            }
                            break;
                        default:
                            break;
                    }
                }).create().show();
    }

    /**
     * Starts a write: stamps the time group with the current time, shows the saving popup, resets
     * the retry counter and passes the current snapshots on as parameters through every step.
     */
    private void saveRule() {
        timeGroup = timeGroup.toBuilder().setTimestamp(System.currentTimeMillis()).build();
        mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        LogUtil.d(TAG, "设备信息添加家庭组");
        cnt = 0;
        setFamily(familyGroup, timeGroup, userGroup);
    }

    /**
     * Step one of three; success continues with the time group.
     */
    private void setFamily(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                setTimeGroup(familyGroup, timeGroup, userGroup);
            }

            @Override
            public void onFailure(int errorType) {
                // cnt is shared by all steps, so one save gets at most three retries in total,
                // each resending from the family group. For example, a failure at any step with
                // cnt already 3 shows the failure popup.
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamily(familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + errorType);
                    PopUtils.changeFailurePop(R.string.em_pop_save_failed);
                }
            }
        });
    }

    /**
     * Step two; a failure here retries the whole chain from setFamily, not just this step.
     */
    private void setTimeGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetTimeGrp(timeGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                setUser(familyGroup, timeGroup, userGroup);
            }

            @Override
            public void onFailure(int errorType) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamily(familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + errorType);
                    PopUtils.changeFailurePop(R.string.em_pop_save_failed);
                }
            }
        });
    }

    /**
     * Final step; success shows the saved popup and closes the screen after 1200 ms.
     */
    private void setUser(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetUsrGrp(userGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                PopUtils.hideSavePop(true, R.string.em_pop_save_success);
                EMUtils.saveDelay(1200, () -> finish());
            }

            @Override
            public void onFailure(int errorType) {
                // As in the other steps, a retry restarts from the family group with the same
                // snapshots.
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamily(familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + errorType);
                    PopUtils.changeFailurePop(R.string.em_pop_save_failed);
                }
            }
        });
    }

    /**
     * Row view cache, stored in each row view's tag.
     */
    private static class ViewHolder {
        TextView mTvProtocol;
        ImageView mIvChecked;
    }

    /**
     * Lists rule names and puts a check mark on the row at idx; idx -1 means no selection.
     */
    public static class Adapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<Family.familyRule> list;
        private int idx;

        public Adapter(Context context) {
            mInflater = LayoutInflater.from(context);
            list = new ArrayList<>();
            idx = -1;
        }

        /**
         * Keeps the given list itself, not a copy, and redraws.
         */
        public void update(List<Family.familyRule> familyRules) {
            list = familyRules;
            notifyDataSetChanged();
        }

        /**
         * Does not redraw; callers follow it with notifyDataSetChanged or by setting the adapter
         * again.
         */
        public void setIdx(int i) {
            idx = i;
        }

        public int getIdx() {
            return idx;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Family.familyRule getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is offered; otherwise it reuses the holder
            // from the view's tag.
            if (view == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.em_item_family_select, viewGroup, false);
                holder.mTvProtocol = view.findViewById(R.id.tv_family_name);
                holder.mIvChecked = view.findViewById(R.id.iv_checked);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.mTvProtocol.setText(list.get(position).getName());
            // Recycled rows carry old images, so every row is set to checked or unchecked here.
            if (idx == position) {
                holder.mIvChecked.setBackgroundResource(R.mipmap.em_ic_pop_checked);
            } else {
                holder.mIvChecked.setBackgroundResource(R.mipmap.em_ic_pop_unchecked);
            }
            return view;
        }
    }
}
