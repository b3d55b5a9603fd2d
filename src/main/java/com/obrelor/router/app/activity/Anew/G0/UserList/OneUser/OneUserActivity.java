/*
 * Shows one connected device, received as the "INFO" intent extra. From here the user can open the
 * remarks, group and detail screens, or add the device to the MAC blacklist. onCreate binds the
 * views and loads the current blacklist once. Each onResume reloads the host list to refresh the
 * shown name. On the first resume, and after each pause, it also loads the user group. That reply
 * resolves this device's id by MAC and only then requests the family groups, whose reply fills in
 * the group label and hides the blacklist button when the device belongs to a group. A confirmed
 * blacklist add sends the loaded rules plus this device, and on success the screen closes after
 * 1.5 seconds.
 */
package com.obrelor.router.app.activity.Anew.G0.UserList.OneUser;

import com.obrelor.old.router.Anew.G0.UserList.OneUser.OneUserContract;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.G0.ConnectDevGroup.GroupSelectActivity;
import com.obrelor.router.app.activity.Anew.G0.UserList.UserDetail.UserDetailActivity;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.Mesh.DeviceRemarks.RemarksActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OneUserActivity extends BaseActivity<OneUserContract.oneUserPresent> implements View.OnClickListener, OneUserContract.oneUserView {
    @BindView(R.id.iv_gray_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView tvMenu;
    @BindView(R.id.tv_one_dev_remark)
    TextView tvOneDevRemark;
    @BindView(R.id.tv_one_dev_group)
    TextView tvOneDevGroup;
    @BindView(R.id.tv_one_dev_detail)
    RelativeLayout tvOneDevDetail;
    @BindView(R.id.remarks_layout)
    RelativeLayout remarksLayout;
    @BindView(R.id.group_layout)
    RelativeLayout groupLayout;
    @BindView(R.id.tv_delete)
    TextView tvBlack;
    /**
     * Rule count from the last blacklist load. It stays 0 until that reply arrives; 20 or more
     * blocks opening the add dialog.
     */
    private int maxBlackNum = 0;
    /**
     * True when some family rule references devId. It hides the blacklist button.
     */
    private boolean isInGroup = false;
    /**
     * Starts as the intent extra and is replaced by the matching entry whenever a host list reply
     * contains this MAC.
     */
    private G0.USR_INFO hostInfo;
    private DialogPlus mDialog;
    /**
     * Stays null until the blacklist loads, and addBlackList does nothing while it is null.
     */
    private List<Macfilter.mf_rule> mRules;
    private List<Onhosts.DevicMarks> marksList;
    private  Macfilter.mf_lists mf_lists_2;
    private  Macfilter.mf_rule rule;
    private List<Family.familyRule> mFamilyRules = new ArrayList<>();
    /**
     * Stays -1 until a user-group reply holds an entry whose Ethernet address equals mac.
     */
    private int devId = -1;
    /**
     * Copied from hostInfo in refreshView. It is the lookup key for host and device lists and is
     * passed to the remarks and group screens.
     */
    private String mac="";
    private String mGroupName ="";
    /**
     * Gates the user-group and remark loads in onResume. It is cleared after they are issued and
     * set again by onPause.
     */
    private boolean isContinue= true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_one_user);
        ButterKnife.bind(OneUserActivity.this);
        initValues();
        // The blacklist is loaded only once per creation, so maxBlackNum reflects the rules at the
        // time the screen opened.
        presenter.getBlackList();
    }


    private void initValues() {
        hostInfo = (G0.USR_INFO) getIntent().getSerializableExtra("INFO");
        tvMenu.setVisibility(View.GONE);
        ivBack.setOnClickListener(this);
        tvOneDevDetail.setOnClickListener(this);
        tvBlack.setOnClickListener(this);
        groupLayout.setOnClickListener(this);
        remarksLayout.setOnClickListener(this);
        LogUtil.d("uuuuuu","----"+hostInfo.getDevName());
        // A name that is empty or the literal text "(null)" falls back to the unknown-product
        // string. For example, "(null)" shows that string, while "TV" shows "TV". The title below
        // uses the same rule.
        tvOneDevRemark.setText(!hostInfo.getDevName().equals("")&&!hostInfo.getDevName().equals("(null)")?hostInfo.getDevName(): getString(R.string.router_devlist_unknown_product));
        tvTitle.setText(!hostInfo.getDevName().equals("")&&!hostInfo.getDevName().equals("(null)")?hostInfo.getDevName(): getString(R.string.router_devlist_unknown_product));
        refreshView();
    }

    /**
     * Only copies the MAC. showSuccess and showUser depend on this running before their replies
     * arrive.
     */
    private void refreshView() {
        mac = hostInfo.getMac();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getHostList();
        if (isContinue){
            // The user-group reply chains into the family-group request, so devId is known before
            // groups are matched. The remark list is independent of that chain.
            presenter.getUserGroup();
            presenter.getRemarkList();
            isContinue = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isContinue = true;
    }

    @Override
    protected void initPresenter() {
        presenter = new OneUserPresenter(this);
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(OneUserContract.oneUserPresent persenter) {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case  R.id.remarks_layout:
                intent = new Intent(mContext, RemarksActivity.class);
                // The remarks screen gets the currently displayed name, not hostInfo's raw name,
                // together with the MAC and type 1.
                intent.putExtra("Remarks", tvOneDevRemark.getText().toString());
                intent.putExtra("Mac",mac);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case  R.id.group_layout:
                intent = new Intent(mContext, GroupSelectActivity.class);
                intent.putExtra("MAC",mac);
                intent.putExtra("ONE",hostInfo);
                intent.putExtra("id",hostInfo.getId());
                intent.putExtra("type",1);
                intent.putExtra("NAME",hostInfo.getDevName());
                startActivity(intent);
                break;
            case R.id.tv_one_dev_detail:
                intent = new Intent(mContext, UserDetailActivity.class);
                intent.putExtra("ONE",hostInfo);
                startActivity(intent);
                break;
            case R.id.tv_one_dev_black:
            case R.id.tv_delete:
                // With 20 rules already loaded, the user sees a toast instead of the dialog. With
                // 19 rules, the dialog opens.
                if (maxBlackNum >= 20) {
                    CustomToast.ShowCustomToast(R.string.error_max_black_list_tip);
                    return;
                }
                showAddBlacklistDialog();
                break;
            default:
                break;
        }
    }

    private void showAddBlacklistDialog() {
        // The dialog is built on first use and reused afterwards. Confirm dismisses it before
        // building and sending the request.
        if (mDialog == null) {
            View holderView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte, null);
            ((TextView) holderView.findViewById(R.id.dialog_title)).setText(R.string.mesh_devinfo_addBlack_title);
            ((TextView) holderView.findViewById(R.id.tv_confirm)).setText(R.string.mesh_blacklist);
            mDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(holderView))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_confirm:
                                    dialog.dismiss();
                                    addBlackList();
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .create();
        }
        mDialog.show();
    }

    private void addBlackList() {
        // The save popup shown here is hidden again by showAddSuccess or showAddError.
        if (mRules == null || hostInfo == null) return;
        PopUtil.showSavePop(mContext,getWindow().getDecorView(), R.string.common_saving);
        rule = Macfilter.mf_rule.newBuilder()
                .setEthaddr(mac)
                .setName(hostInfo.getDevName())
                .build();
        // The new rule goes first, followed by every existing rule. For example, 3 loaded rules
        // produce a list of 4. Mode is 0 and the timestamp is the current time in milliseconds.
        mf_lists_2 = Macfilter.mf_lists.newBuilder()
                .addRules(rule)
                .addAllRules(mRules)
                .setMode(0)
                .setTimestamp(System.currentTimeMillis())
                .build();
        presenter.addBlackList(mf_lists_2);
    }

    @Override
    public void showSuccess(List<G0.USR_INFO> usrListList) {
        // If no host matches mac, s stays empty, the unknown-product text is shown and hostInfo
        // keeps its previous value.
        String s="";
        for (G0.USR_INFO user:usrListList){
            if (user.getMac().equals(mac)){
                hostInfo = user;
                s=user.getDevName();
                break;
            }
        }
        // Checked after the search, so hostInfo is updated even while the screen is closing.
        if (isFinishing()) return;
        tvOneDevRemark.setText(!s.equals("")&&!s.equals("(null)")?s: getString(R.string.router_devlist_unknown_product));
        tvTitle.setText(!s.equals("")&&!s.equals("(null)")?s: getString(R.string.router_devlist_unknown_product));
    }

    @Override
    public void showRemarks(List<Onhosts.DevicMarks> marksList) {
        if (isFinishing()) return;
        // The remarks are stored on the shared application object rather than shown on this
        // screen.
        mApp.setMarksList(marksList);
    }

    @Override
    public void showGetError(int responseCode) {
        // Only 546, the family-group failure code, changes the group label. Every code hides the
        // loading dialog.
        if (responseCode==546 && !isFinishing()){
            tvOneDevGroup.setText( R.string.common_none_data);
        }
        hideLoadingDialog();
    }

    @Override
    public void showBlackError(int responseCode) {

    }

    @Override
    public void showAddSuccess() {
        if (isFinishing()) return;
        PopUtil.hideSavePop(true,R.string.common_save_successfully);
        // Waits 1500 ms, switches to the main thread and then closes the screen, which leaves time
        // for the success popup.
        rx.Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        finish();
                    }
                });
    }

    @Override
    public void showAddError() {
        PopUtil.hideSavePop();
        CustomToast.ShowCustomToast(R.string.mesh_toast_add_black_failed);
    }

    @Override
    public void showBlackList(List<Macfilter.mf_rule> rulesList) {
        if (isFinishing()) return;
        // Copies the reply into a new list, and its size becomes the count checked against the
        // limit of 20.
        mRules = new ArrayList<>();
        mRules.addAll(rulesList);
        maxBlackNum = mRules.size();
    }

    @Override
    public void showFamily(List<Family.familyRule> familyRules) {
        if (isFinishing()) return;
        mFamilyRules = new ArrayList<>();
        mFamilyRules.addAll(familyRules);
        mGroupName = "";
        isInGroup = false;
        // The first group whose referenced user ids include devId gives the name. With no match,
        // the label shows the no-data string and the blacklist button stays visible.
        for (Family.familyRule familyRule : mFamilyRules) {
            if (familyRule.getRefUsrIdList().contains(devId)) {
                mGroupName = familyRule.getName();
                isInGroup = true;
                break;
            }
        }
        if (tvOneDevGroup != null) {
            tvOneDevGroup.setText(mGroupName.equals("") ? getString(R.string.common_none_data) : mGroupName);
        }
        tvBlack.setVisibility(isInGroup ? View.GONE : View.VISIBLE);
        mApp.setFamilyRules(mFamilyRules);
        hideLoadingDialog();
    }

    @Override
    public void showUser(List<Family.DeviceInfo> devListList) {
        if (isFinishing()) return;
        // The first device whose Ethernet address equals mac sets devId. With no match, devId
        // keeps its earlier value.
        for (Family.DeviceInfo devInfo:devListList){
            if (mac.equals(devInfo.getEthaddr())){
                devId = devInfo.getId();
                break;
            }
        }
        List<Family.DeviceInfo> dev = new ArrayList<>();
        dev.addAll(devListList);
        mApp.setAllDev(dev);
        // Issued only after devId has been resolved, because showFamily matches groups on devId.
        presenter.getFamilyGroup();
    }
}
