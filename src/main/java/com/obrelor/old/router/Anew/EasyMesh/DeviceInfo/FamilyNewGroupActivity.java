/*
 * Screen that moves one host device into a newly created family rule. On start it fetches the
 * family, user and time groups together and keeps them as a working copy, plus a
 * FamilyAccessHelper built from them that hands out new IDs. Save checks the name, then either
 * replaces the rule whose first user is the device (when key_at_least is set) or adds a new rule
 * after detaching the device from any rule that lists it. The edited groups are then sent in a
 * fixed order, family, time, user, with each step started from the previous step's success and all
 * steps sharing the retry counter cnt.
 */
package com.obrelor.old.router.Anew.EasyMesh.DeviceInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyAccessHelper;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;

public class FamilyNewGroupActivity extends EasyMeshBaseActivity {
    @BindView(R.id.iv_gray_back)ImageView mIvBack;
    @BindView(R.id.tv_title_name)TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)TextView mTvMenu;

    @BindView(R.id.et_new_group_name)CleanableEditText mEtNewGroup;
    @BindView(R.id.tips_group_name)DividerLineTips mTipsName;

    @BindView(R.id.btn_save)Button mBtnSave;
    /**
     * Built in getAllData from the fetched groups, so it is null until all three fetches succeed;
     * its createFamilyId, createUserId, createTimeId and getUsableUserSize calls supply the IDs
     * and the capacity check used on save.
     */
    FamilyAccessHelper familyAccessHelper;
    /**
     * Retry counter shared by setFamilyGroup, setTimeGroup and setUserGroup and reset to 0 before
     * each save: failures raise it 0→1→2→3, each time resending from setFamilyGroup, and the
     * fourth failure overall, seen with cnt at 3, switches the popup to the failure message.
     */
    private int cnt;

    /**
     * Working copies of the router's groups; the save paths rebuild them through protobuf builders
     * and send these same objects.
     */
    private Family.familyGroup allFamilyGroup;
    private Family.UserGroup allUserGroup;
    private Family.TimeGroup allTimeGroup;

    private OlHostDev selectDev;
    /**
     * Read from the key_at_least extra; when true, save deletes the device's current rule and
     * replaces it instead of only detaching the device.
     */
    private boolean atLeastAndNew;
    /**
     * Saving popup shown once a save starts; while it is showing, back presses are ignored.
     */
    private PopupWindow mPopupWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_family_new_group);
        ButterKnife.bind(this);
        initView();
        // Both extras come from the launching intent; selectDev is dereferenced right away for
        // logging and later for its MAC and name.
        selectDev = (OlHostDev) getIntent().getSerializableExtra("key_host_dev");
        atLeastAndNew = getIntent().getBooleanExtra("key_at_least",false);
        LogUtil.d(TAG,"准备移动设备:"+selectDev.getHostDeviceName());
        // The loading dialog stays up until the combined fetch emits or fails.
        showLoadingDialog();
        getAllData();
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.em_family_rule_create);
        mTvMenu.setVisibility(View.GONE);
        // Save starts disabled and is enabled by afterTextChanged once the name field has at least
        // one character.
        mBtnSave.setEnabled(false);

        mBtnSave.setOnClickListener(this::clickSave);
        //控制提示框
        mEtNewGroup.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Shows the name tips while the field has focus and calls lostFocus on them when
                // focus leaves.
                if(mTipsName!=null){
                    if(hasFocus){
                        mTipsName.showTips();
                    }else {
                        mTipsName.lostFocus();
                    }
                }
            }
        });
    }

    @OnTextChanged(value = R.id.et_new_group_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Only emptiness is checked here; the byte length and all-space rules are applied in
        // clickSave.
        mBtnSave.setEnabled(s.length() > 0);
	}

	@Override
    public void onBackPressed() {
        // Back is swallowed while the saving popup is visible, so the user cannot leave in the
        // middle of the save chain; otherwise normal back handling runs.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            super.onBackPressed();
        }
    }

    /**
     * 获取数据
     */

    private void getAllData(){
         // combineLatest emits only after each of the three requests has delivered once; the
         // combiner stores the three groups and builds the helper, and its null return only serves
         // as a signal. A failure of any request goes to onError instead.
         Observable.combineLatest(getFamily(), getUser_2(), getTime(), new Func3<Protocal2204Parser, Protocal2202Parser, Protocal2200Parser, Object>() {
            @Override
            public Object call(Protocal2204Parser dataBean, Protocal2202Parser protocalBean, Protocal2200Parser protocalBean1) {
                allFamilyGroup = dataBean.familyGroup;
                allUserGroup = protocalBean.userGroup;
                allTimeGroup = protocalBean1.timeGroup;

                familyAccessHelper = new FamilyAccessHelper(dataBean.familyGroup,protocalBean.userGroup,protocalBean1.timeGroup);
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
                        // Without the groups there is nothing to edit, so after the toast the
                        // activity finishes once EMUtils.saveDelay runs the callback.
                        EMUtils.saveDelay(() -> finish());
                    }

                    @Override
                    public void onNext(Object  bean) {
                        hideLoadingDialog();
                    }
                });

    }


    /**
     * Each request wrapper turns the listener into one onNext with the cast parser, or an onError
     * whose message is the error code as text; none of them calls onCompleted.
     */
    private Observable<Protocal2204Parser> getFamily() {
        return Observable.create(subscriber ->
                mRequestService.GetFmlyGrp(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        Protocal2204Parser dataBean = (Protocal2204Parser) baseResult;
                        subscriber.onNext(dataBean);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        subscriber.onError(new Throwable(""+errorCode));
                    }
                }));
    }

    private Observable<Protocal2202Parser> getUser_2() {
        return Observable.create(subscriber ->
                mRequestService.GetUsrGrp(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        Protocal2202Parser  dataBean = (Protocal2202Parser) baseResult;
                        subscriber.onNext(dataBean);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        subscriber.onError(new Throwable(""+errorCode));
                    }
                }));
    }

    private Observable<Protocal2200Parser> getTime() {
        return Observable.create(subscriber ->
                mRequestService.GetTimeGrp(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {

                        Protocal2200Parser dataBean = (Protocal2200Parser) baseResult;
                        subscriber.onNext(dataBean);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        subscriber.onError(new Throwable(""+errorCode));
                    }
                }));
    }

	private void clickSave(View view) {
		String name = mEtNewGroup.getText().toString();
		// Rejects an empty name or one for which Utils.checkStringByte with 32 fails; the toast
		// quotes the allowed range of 1 to 32 bytes.
		if (TextUtils.isEmpty(name) || !Utils.checkStringByte(name,32)){
			CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips,1,32));
			return;
		}
		// A name made only of spaces is refused separately, after the length check has passed.
		if(InputUtils.isAllSpace(name.trim())){
			CustomToast.ShowCustomToast(R.string.em_family_rule_name_all_space_tips);
			return;
		}
        // Both branches get the device from the intent; the flag picks replace-the-rule versus
        // detach-and-add.
        if (atLeastAndNew){
            createNewFamilyAndDel(selectDev,  name);
        }else {
            createNewFamilyRule(selectDev,  name);
        }
    }

    /**
     * Finds the device in the user group by MAC, deletes the family rule whose first user ID is
     * the device's, drops that rule's time rules, then adds a fresh rule and time rule and gives
     * the device a new user ID. If the device isn't in the user group, or no rule starts with its
     * ID, nothing is sent and no popup appears.
     */
    private void createNewFamilyAndDel(OlHostDev selectDev, String familyGroupName){


        //移除控制
        Family.DeviceInfo temp = null;
        int userId =-1;
        int userIndex = -1;
        // MAC match ignores case; after the break temp still holds the matched entry, which is
        // reused at the end.
        for (int i = 0; i < allUserGroup.getDevList().size(); i++) {
            temp = allUserGroup.getDev(i);
            if(temp.getEthaddr().equalsIgnoreCase(selectDev.mac)){
                userIndex = i;
                userId = temp.getId();
                break;
            }
        }

        if(userId!=-1){
            Family.familyRule ruleRemove = null;
            int familyIdx = -1;
            for (int i = 0; i < allFamilyGroup.getFamilyRuleList().size(); i++) {
                ruleRemove = allFamilyGroup.getFamilyRule(i);
                // Only the first referenced user ID is compared, so a rule that lists the device
                // in a later slot is not matched here.
                if(ruleRemove.getRefUsrIdList().size()>0 && ruleRemove.getRefUsrId(0)==userId){
                    familyIdx = i;
                    break;
                }
            }
            if(familyIdx!=-1){
                // ruleRemove still holds the deleted rule, so its time IDs are available to the
                // filter below.
                allFamilyGroup = allFamilyGroup.toBuilder().removeFamilyRule(familyIdx).build();

                Family.TimeRule temp2;
                List<Family.TimeRule> newTimeRules = new ArrayList<>();
                for (int j = 0; j < allTimeGroup.getTmRuleList().size(); j++) {
                    temp2 = allTimeGroup.getTmRule(j);
                    //将非移除规则的时间段加入到timeGroup中
                    if(!ruleRemove.getRefTmIdList().contains(temp2.getId())){
                        newTimeRules.add(temp2);
                    }
                }
                int family_id = familyAccessHelper.createFamilyId();
                // New time rule runs from minute 360 to minute 1320, that is 06:00 to 22:00,
                // starts disabled, has a week string of seven 1 entries separated by '#', and its
                // description carries the new family ID.
                Family.TimeRule timeRuleNew = Family.TimeRule.newBuilder()
                        .setDesc("family id:"+family_id)
                        .setId(familyAccessHelper.createTimeId())
                        .setBeginInMin(360)
                        .setEndInMin(1320)
                        .setEnable(false)
                        .setWeek("1#1#1#1#1#1#1")
                        .build();
                //更新时间组
                allTimeGroup = allTimeGroup.toBuilder()
                        .clearTmRule()
                        .addAllTmRule(newTimeRules)
                        .addTmRule(timeRuleNew)
                        .setTimestamp(System.currentTimeMillis())
                        .build();

                //新建规则
                int user_id = familyAccessHelper.createUserId();
                // The new rule references only the new time rule and the new user ID, with block
                // and the time group off, no URLs and enable set to 0.
                Family.familyRule newRule = Family.familyRule.newBuilder()
                        .setId(family_id)
                        .setName(familyGroupName)
                        .setBlock(false)
                        .setTmGrpEnable(false)
                        .addAllRefTmId(Collections.singletonList(timeRuleNew.getId()))
                        .addRefUsrId(user_id)
                        .setUrls("")
                        .setUrlLimitType(0)
                        .setRestricted(1)
                        .setEnable(0)
                        .build();
                // temp is the device entry found above; only its ID changes, to the new user ID.
                temp = temp.toBuilder().setId(user_id).build();

                allFamilyGroup = allFamilyGroup.toBuilder()
                        .addFamilyRule(newRule)
                        .setTimestamp(System.currentTimeMillis())
                        .build();

                // The old entry is removed by index and the updated one appended, so the device
                // moves to the end of the list.
                allUserGroup = allUserGroup.toBuilder()
                        .setTimestamp(System.currentTimeMillis())
                        .removeDev(userIndex)
                        .addDev(temp)
                        .build();
                LogUtil.d(TAG,"下发新建家庭组");
                Utils.hideSofe(this);
                mPopupWindow=PopUtils.showSavePop(mContext,R.string.em_pop_saving);
                // Resetting cnt gives this save its own retry budget.
                cnt = 0;
                setFamilyGroup(allFamilyGroup,allTimeGroup,allUserGroup);
            }
        }
    }

    /**
     * Adds a new rule without deleting any: a device already in the user group is detached from
     * the rule that lists it and re-added under the same user ID, while an unknown device gets a
     * new user ID. The usable-ID check runs first, even when the device already has an ID.
     */
    public void createNewFamilyRule(OlHostDev selectedDev, String familyGroupName) {

        if(familyAccessHelper.getUsableUserSize()<1){
            LogUtil.d(TAG,"添加设备大于可用用户组id");
            CustomToast.ShowCustomToast(R.string.em_family_host_add_max);
            return;
        }
        Family.DeviceInfo temp = null;
        int userId = -1;
        int userIndex = -1;
        boolean exitUser = false;
        //1.获取可用的useID
        for (int i = 0; i < allUserGroup.getDevList().size(); i++) {
            // The lookup uses the selectDev field while new entries use the selectedDev parameter;
            // clickSave passes the field, so both are the same device.
            temp = allUserGroup.getDev(i);
            if(temp.getEthaddr().equalsIgnoreCase(selectDev.mac)){
                userId = temp.getId();
                userIndex = i;
                exitUser = true;
                break;
            }
        }
        if(!exitUser) {
            // New devices get an ID from the helper and are appended to the user group.
            userId = familyAccessHelper.createUserId();
            Family.DeviceInfo newDev = Family.DeviceInfo.newBuilder().setId(userId)
                    .setEthaddr(selectedDev.getMac())
                    .setName(selectedDev.getHostDeviceName())
                    .build();
            allUserGroup = allUserGroup.toBuilder().addDev(newDev).setTimestamp(System.currentTimeMillis()).build();
        }else {
            //存在该设备，将其从原规则中移除
            Family.familyRule ruleRemove = null;
            int familyIdx = -1;
            int userOrder = -1;
            for (int i = 0; i < allFamilyGroup.getFamilyRuleList().size(); i++) {
                ruleRemove = allFamilyGroup.getFamilyRule(i);
                // The outer loop has no break, so when several rules reference the ID the last one
                // is edited; userOrder is the ID's position inside that rule.
                if(ruleRemove.getRefUsrIdList().contains(userId)){
                    for (int j = 0; j < ruleRemove.getRefUsrIdList().size(); j++) {
                        if(ruleRemove.getRefUsrId(j)==userId){
                            userOrder = j;
                            familyIdx = i;
                            break;
                        }
                    }
                }
            }
            // Removing by userIndex before re-adding keeps one entry per device and moves it to
            // the end of the list.
            allUserGroup = allUserGroup.toBuilder().removeDev(userIndex)
                    .build();
            if(familyIdx!=-1){
                ruleRemove = allFamilyGroup.toBuilder().getFamilyRule(familyIdx);
                List<Integer> usridList = new ArrayList<>(ruleRemove.getRefUsrIdList());
                // userOrder is an int, so List.remove drops the element at that position, not an
                // equal value; for example ref IDs [5, 9] with userOrder 1 leave [5].
                usridList.remove(userOrder);
                ruleRemove = ruleRemove.toBuilder().clearRefUsrId()
                        .addAllRefUsrId(usridList)
                        .build();
                allFamilyGroup = allFamilyGroup.toBuilder().setFamilyRule(familyIdx,ruleRemove).build();
            }
            //重新添加该设备
            Family.DeviceInfo  newDev = Family.DeviceInfo.newBuilder().setId(userId)
                    .setEthaddr(selectedDev.getMac())
                    .setName(selectedDev.getHostDeviceName())
                    .build();
            allUserGroup = allUserGroup.toBuilder().setTimestamp(System.currentTimeMillis()).addDev(newDev).build();
        }


        //3获取可用的familyID
        int family_id = familyAccessHelper.createFamilyId();

        //1.存入time，
        Family.TimeRule timeRuleNew = Family.TimeRule.newBuilder()
                .setDesc("family id:"+family_id)
                .setId(familyAccessHelper.createTimeId())
                .setBeginInMin(360)
                .setEndInMin(1320)
                .setEnable(false)
                .setWeek("1#1#1#1#1#1#1")
                .build();
        // Existing time rules are kept here and the new one is appended, unlike the replace path,
        // which filters out the deleted rule's time rules.
        allTimeGroup = allTimeGroup.toBuilder().addTmRule(timeRuleNew).setTimestamp(System.currentTimeMillis()).build();

        //4，家长控制新增或者更新
        Family.familyRule newRule = Family.familyRule.newBuilder()
                .setId(family_id)
                .setName(familyGroupName)
                .setBlock(false)
                .setTmGrpEnable(false)
                .addAllRefTmId(Collections.singletonList(timeRuleNew.getId()))
                .addRefUsrId(userId)
                .setUrls("")
                .setUrlLimitType(0)
                .setRestricted(1)
                .setEnable(0)
                .build();
        allFamilyGroup = allFamilyGroup.toBuilder()
                .addFamilyRule(newRule)
        		.setTimestamp(System.currentTimeMillis())
                .build();

        LogUtil.d(TAG,"下发新建家庭组");
		Utils.hideSofe(this);
        mPopupWindow=PopUtils.showSavePop(mContext,R.string.em_pop_saving);
        cnt = 0;
        setFamilyGroup(allFamilyGroup,allTimeGroup,allUserGroup);
    }



    /**
     * First step of the save chain; success starts setTimeGroup. On failure it resends itself
     * while cnt is below 3, else it switches the saving popup to the failure message.
     */
    private void setFamilyGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
               // 开始修改时间段
                setTimeGroup(familyGroup,timeGroup,userGroup);
            }
            @Override
            public void onFailure(int errorCode) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG,"家长控制重传次数："+cnt);
                    setFamilyGroup(familyGroup,timeGroup,userGroup);
                }else {
                    LogUtil.e(TAG,"家长控制重传超时："+errorCode);
                    PopUtils.changeFailurePop(R.string.em_pop_save_failed);

                }
            }
        });
    }


    /**
     * Success moves on to setUserGroup; a failure restarts from setFamilyGroup, so the family
     * group is sent again and the retry counts against the same cnt.
     */
    private void setTimeGroup( Family.familyGroup familyGroup,Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetTimeGrp(timeGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                setUserGroup(familyGroup,timeGroup,userGroup);
            }

            @Override
            public void onFailure(int errorCode) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG,"家长控制重传次数："+cnt);
                    setFamilyGroup(familyGroup,timeGroup,userGroup);
                }else {
                    LogUtil.e(TAG,"家长控制重传超时："+errorCode);
                    PopUtils.changeFailurePop(R.string.em_pop_save_failed );
                }
            }
        });
    }


    /**
     * Last step: success shows the success popup and opens DeviceInfoActivity after 1500 ms; a
     * failure also restarts the whole chain from setFamilyGroup.
     */
    private void setUserGroup(Family.familyGroup familyGroup,Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetUsrGrp(userGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                PopUtils.hideSavePop(true,R.string.em_pop_save_success);
                EMUtils.saveDelay(1500,()->{
                    startActivity(new Intent(mContext, DeviceInfoActivity.class));
                });
            }
            @Override
            public void onFailure(int errorCode) {
                if (cnt < 3) {
                    cnt++;
                    LogUtil.e(TAG,"家长控制重传次数："+cnt);
                    setFamilyGroup(familyGroup,timeGroup,userGroup);
                }else {
                    LogUtil.e(TAG,"家长控制重传超时："+errorCode);

                    PopUtils.changeFailurePop(R.string.em_pop_save_failed);
                }
            }
        });
    }
}
