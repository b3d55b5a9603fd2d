/*
 * Form screen for adding or editing one static route: it reads the current rule list, a mode flag,
 * an optional rule index and a WAN count from the launching intent, fills the fields when editing,
 * and on save validates the input, writes the new or changed rule into the shared list and hands
 * the whole list to the presenter. The save button is enabled only while IP, mask and gateway are
 * all non-empty. The presenter's result arrives through showSuccess or showError, which closes the
 * screen after a short delay or rolls back an added rule. The interface choice is kept as an index
 * into a list of WAN names followed by LAN.
 */
package com.obrelor.old.router.Anew.G0.Static;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.G0.adapter.BottomChoiceDialogAdapter;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class StaticRouterEditActivity extends BaseActivity<RuleEditContract.ruleEditPresenter>
        implements RuleEditContract.ruleEditView {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.ed_rule_ip)
    EditText edRuleIp;
    @BindView(R.id.ed_rule_mask)
    EditText edRuleMask;
    @BindView(R.id.ed_rule_gateway)
    EditText edRuleGateway;
    @BindView(R.id.rule_inter_layout)
    LinearLayout ruleInterLayout;
    @BindView(R.id.tv_wan)
    TextView tvWan;

    /**
     * WAN names actually offered, the first wanNum entries of mAllType.
     */
    private String[] mTypeArr;
    /**
     * Choices shown in the interface dialog: the WAN names plus "LAN" as the last entry, so the
     * LAN index equals arr.size() - 1.
     */
    private List<String> arr;

    private final String TITLE_MARK = "title";
    private final String STATIC_RULE = "rule";
    private final String ALL_DATA = "all";
    private final int RULE_ADD = 0;
    private final int RULE_EDIT = 1;
    /**
     * Index of the chosen interface; 0 by default, which matches the "WAN1" label shown when
     * adding.
     */
    private int wan = 0;

    /**
     * Full rule list received from the intent; it is changed in place on save and sent back whole
     * to the presenter.
     */
    private List<Advance.StaticRouterRule> mRouterRules;
    private Advance.StaticRouterRule mStaticRule;
    private String mIP;
    private String mask;
    private String mGateway;
    private Advance.StaticRouterRule mSubmitData;

    private int mTitleIndex;

    /**
     * Index of the edited rule within mRouterRules; used to skip that rule in the duplicate check
     * and to replace it on save.
     */
    private int position;
    private int mId;
    /**
     * Rule ids from 1 to 10 that no rule in mRouterRules uses yet, in ascending order.
     */
    private List<Integer> mCanUseIdList;
    private int wanNum = 1;
    private DialogPlus wanDialog;
    private String[] mAllType = {"WAN1", "WAN2", "WAN3", "WAN4"};
    private boolean hasWanInter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_static_edit);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleIndex = getIntent().getIntExtra(TITLE_MARK, RULE_ADD);
        wanNum = getIntent().getIntExtra("wanNum", 1);
        // With wanNum 2 this keeps {"WAN1", "WAN2"}; a value above 4 makes copyOfRange pad with
        // nulls.
        mTypeArr = Arrays.copyOfRange(mAllType, 0, wanNum);
        arr = new ArrayList<>(Arrays.asList(mTypeArr));
        arr.add("LAN");
        mRouterRules = (List<Advance.StaticRouterRule>) getIntent().getSerializableExtra(ALL_DATA);
        tvTitleName.setText(mTitleIndex == RULE_ADD ? R.string.mr_static_router_add : R.string.mr_static_router_edit);
        tvBarMenu.setText(R.string.common_save);
        isBtnEnable();

        if (mTitleIndex == RULE_ADD) {
            tvWan.setText(mAllType[0]);
        } else {
            // A missing or negative index leaves mStaticRule null, so the fields stay empty.
            position = getIntent().getIntExtra(STATIC_RULE, -1);
            if (position >= 0)
                mStaticRule = mRouterRules.get(position);
            if (mStaticRule != null) {
                mIP = mStaticRule.getIp();
                mask = mStaticRule.getMask();
                mGateway = mStaticRule.getGateway();
                hasWanInter = mStaticRule.hasWanInterface();
                if (hasWanInter){
                    wan =  mStaticRule.getWanInterface();
                    // A stored interface of -1 stands for LAN; any other value indexes mAllType
                    // directly.
                    if (wan == -1){
                        tvWan.setText("LAN");
                    }else {
                        tvWan.setText(mAllType[wan]);
                    }
                }
                edRuleIp.setText(mIP);
                edRuleMask.setText(mask);
                edRuleGateway.setText(mGateway);
            }
        }
        getFreeIdList();
    }

    /**
     * Collects every id already used and keeps the unused ones from 1 to 10, for example used ids
     * 1, 2 and 4 give [3, 5, 6, 7, 8, 9, 10].
     */
    private void getFreeIdList() {
        List<Integer> hasUsedList = new ArrayList<>();
        if (mRouterRules != null) {
            for (Advance.StaticRouterRule staticRule : mRouterRules) {
                hasUsedList.add(staticRule.getRuleid());
            }
        }

        mCanUseIdList = new ArrayList<>();

        for (int i = 1; i < 11; i++) {
            if (!hasUsedList.contains(i)) {
                mCanUseIdList.add(i);
            }
        }
    }

    /**
     * Runs the checks in order (empty fields, address consistency, duplicates) and stops at the
     * first failure, which each check reports itself; only after all pass is the list changed and
     * sent.
     */
    private void submitData() {
        mIP = edRuleIp.getText().toString();
        mask = edRuleMask.getText().toString();
        mGateway = edRuleGateway.getText().toString();

        // a free id is only needed when adding a rule
        if (!mCanUseIdList.isEmpty()) {
            // Takes the lowest free id; with the example above a new rule gets id 3. When all ten
            // ids are used, mId keeps its previous value.
            mId = mCanUseIdList.get(0);
        }

        int[] verifyTip = {
                R.string.mr_static_router_ip,
                R.string.mr_static_router_mask,
                R.string.mr_static_router_gateway
        };
        String[] contents = {
                mIP,
                mask,
                mGateway
        };


        if (!DetectedDataValidation.VerifyEmptyField(mContext, verifyTip, contents)) {
            return;
        }

        if (!Utils.mrVerifyWanIP(mContext, mIP, mask, mGateway)) {
            return;
        }
        // Rejects a rule whose IP and mask both match another manual rule; rules with autoRule 1
        // are never compared. When editing, the rule at position is skipped so saving it unchanged
        // is not flagged.
        for (Advance.StaticRouterRule rule : mRouterRules) {
            if (rule.getAutoRule() == 1) {
                continue;
            }
            if (mStaticRule == null || position != mRouterRules.indexOf(rule)) {
                if (mIP.equals(rule.getIp()) && mask.equals(rule.getMask())) {
                    CustomToast.ShowCustomToast(R.string.mr_static_router_rule_repeat);
                    return;
                }
            }
        }

        //重新设置 正常数据
        if (mTitleIndex == RULE_ADD) {
            // The chosen index is written as is for a WAN, while the last index (LAN) becomes -1;
            // with two WANs, index 2 is saved as -1.
            mSubmitData = Advance.StaticRouterRule.newBuilder().setIp(mIP)
                    .setMask(mask)
                    .setGateway(mGateway)
                    .setAutoRule(0)
                    .setRuleid(mId)
                    .setWanInterface(wan == arr.size() - 1 ? -1 : wan)
                    .build();
        } else {
            // Editing starts from the existing rule so its id and other fields are kept while only
            // the edited values are overwritten.
            mSubmitData = mStaticRule.toBuilder()
                    .setIp(mIP)
                    .setMask(mask)
                    .setGateway(mGateway)
                    .setAutoRule(0)
                    .setWanInterface(wan == arr.size() - 1 ? -1 : wan)
                    .build();
        }

        if (mTitleIndex == RULE_ADD)
            mRouterRules.add(mSubmitData);
        if (mTitleIndex == RULE_EDIT) {
            // Remove then insert at the same index keeps the rule's place in the list.
            mRouterRules.remove(position);
            mRouterRules.add(position, mSubmitData);
        }

        //设置静态路由规则
        presenter.setStaticRules(mRouterRules);

        // The saving popup stays until showSuccess or showError hides it.
        PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_saving);

    }

    @OnClick({R.id.iv_gray_back, R.id.tv_bar_menu, R.id.rule_inter_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.tv_bar_menu:
                // Hides the keyboard before validation so any message stays visible.
                Utils.hideSofe(this);
                submitData();
                break;
            case R.id.rule_inter_layout:
                showWanChoose(wan);
                break;

        }
    }


    @OnTextChanged(value = {R.id.ed_rule_ip, R.id.ed_rule_mask, R.id.ed_rule_gateway}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    /**
     * Called once during initView and after every text change in the three fields, so the save
     * button always reflects the current input.
     */
    public void isBtnEnable() {
        boolean aEnabled = !TextUtils.isEmpty(edRuleIp.getText()) &&
                !TextUtils.isEmpty(edRuleGateway.getText()) &&
                !TextUtils.isEmpty(edRuleMask.getText());
        tvBarMenu.setEnabled(aEnabled);
        tvBarMenu.setTextColor(aEnabled ? getResources().getColor(R.color.mesh_btn_save_color) : getResources().getColor(R.color.mesh_btn_save_disabled_color));
    }

    @Override
    protected void initPresenter() {
        presenter = new RuleEditPresenter(this);
    }

    @Override
    public void setPresenter(RuleEditContract.ruleEditPresenter persenter) {
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    /**
     * The dialog is built on the first call and kept, so checkPos only sets the initial mark; a
     * tap stores the index in wan and updates the label from arr.
     */
    public void showWanChoose(int checkPos) {
        if (wanDialog == null){
            wanDialog = createDialogPlus(getString(R.string.g0_port_api_choose), checkPos,
                    arr,
                    new BottomChoiceDialogAdapter.ItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            wan = position;
                            wanDialog.dismiss();
                            tvWan.setText(arr.get(position));
                        }
                    }, new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {

                        }
                    });
        }
        if (!wanDialog.isShowing()) {
            wanDialog.show();
        }
    }

    @Override
    public void showSuccess() {
        if (!isFinishing()) {
            //存储成功，dialog变化
            PopUtil.hideSavePop(true, R.string.common_save_successfully);
            // Waits 1200 ms so the success message can be seen, then leaves on the main thread.
            Observable.timer(1200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            onBackPressed();
                        }
                    });
        }
    }

    @Override
    public void showError() {
        if (!isFinishing()) {
            PopUtil.hideSavePop();
            // Only an added rule is taken out again, using the same object reference that was
            // appended in submitData.
            if (mTitleIndex == RULE_ADD)
                mRouterRules.remove(mSubmitData);
            CustomToast.ShowCustomToast(R.string.common_modify_failed);
        }
    }

}
