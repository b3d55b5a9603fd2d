/*
 * Screen that adds devices to, or removes devices from, one family group; the changeDeviceInfoType
 * extra chooses the mode. It reads the group name, current devices and user count from the intent,
 * then asks the presenter for candidate devices: getMainDevice when adding, getAllRules when
 * removing. The devices are shown in a selectable list. The adapter's selection callback enables
 * the menu button and, when adding, enforces a 30-device cap. The menu button sends the selection
 * through modifyUserGroup behind a saving popup, and the presenter reports back through
 * showDevices, setSuccess, setFailed, showError and ErrorHandle.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifyDevice;

import com.obrelor.router.network.net.NetWorkUtils;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyList.FamilyListActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功  能：修改用户组设备
 */
public class ModifyDeviceActivity extends EasyMeshBaseActivity<ModifyDevicePresenter> implements ModifyDeviceContract.IView {
    public static final String KEY_REMOVE_ALL_DEVICE = "key_remove_all_device";
    public static final int KEY_REQ = 2400;
    public static final int KEY_RES = 2401;

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_del_all)
    TextView mTvDelAll;
    @BindView(R.id.tv_type_tips)
    TextView mTvTips;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.rv_select)
    RecyclerView mRvSelect;

    PopupWindow mPopupWindow;

    private ModifyDeviceAdapter mAdapter;
    private int type = -1;
    private int num;//用户组用户个数
    private boolean removeAll;//是否全部移除
    private List<Family.DeviceInfo> deviceInfos;
    private boolean isAdd;//是 添加设备 否 移除设备
    private String familyName;
    private int userCount = 0;//当前操作的用户总数
    private boolean isRTK = false;
    /**
     * True only when the router model is non-empty and maps to the Mesh21XEP type. Like isRTK, it
     * makes the 30-device cap count userCount instead of num.
     */
    boolean isMX21 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_modify_device);
        // Views must be bound before initView, which uses all of them; isMX21 is set before
        // initValue and initView run.
        ButterKnife.bind(this);
        isMX21 = !TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().model)
                && EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model,"").equals("Mesh21XEP");
        initValue();
        initView();
    }

    private void initValue() {
        // Adding is the default when the extra is absent; the device list extra may be null, which
        // initView treats as zero devices.
        isAdd = getIntent().getBooleanExtra("changeDeviceInfoType", true);
        deviceInfos = (List<Family.DeviceInfo>) getIntent().getSerializableExtra("familyDeviceInfoList");
        isRTK=EMUtils.isRtk11ax(NetWorkUtils.getInstence().getBaseInfo().model);
        userCount = getIntent().getIntExtra("userGroupCount", 0);
    }

    private void initView() {
        mIvBack.setOnClickListener(view -> onBackPressed());
        if (isAdd) {
            mTvTitle.setText(R.string.em_family_host_add_title);
            mTvMenu.setText(R.string.em_done);
            mTvTips.setText(R.string.em_family_host_add_tips);
        } else {
            mTvTitle.setText(R.string.em_family_host_del_title);
            mTvMenu.setText(R.string.em_delete);
            mTvTips.setText(R.string.em_family_host_del_tips);
        }

        // The first matching state wins: enabled text uses em_color, and the empty state set
        // matches every other case, so disabled text is gray.
        int[][] states = {{android.R.attr.state_enabled}, new int[]{}};
        int[] colors = new int[]{getResources().getColor(R.color.em_color), 0xFFC0C0C0};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        mTvMenu.setTextColor(colorStateList);
        mTvMenu.setOnClickListener(this::clickMenu);
        if (deviceInfos == null) {
            num = 0;
        } else {
            num = deviceInfos.size();
        }

        // Both modes build the adapter from the intent list and show a loading dialog, which
        // showDevices hides once the presenter answers.
        if (isAdd) {
            mAdapter = new ModifyDeviceAdapter((ArrayList<Family.DeviceInfo>) deviceInfos, mContext);
            showLoadingDialog();
            presenter.getMainDevice();
            mTvDelAll.setVisibility(View.GONE);
        } else {
            mAdapter = new ModifyDeviceAdapter((ArrayList<Family.DeviceInfo>) deviceInfos, mContext);
            mTvDelAll.setVisibility(View.GONE);
            showLoadingDialog();
            presenter.getAllRules();
        }

        mEmptyLayout.setVisibility(num > 0 ? View.GONE : View.VISIBLE);
        mRvSelect.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        mRvSelect.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSelect.setAdapter(mAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
        mRvSelect.addItemDecoration(itemDecoration);
        // pos is the number of selected rows. Above 0 it enables the menu; 0 disables the menu and
        // hides the remove-all note.
        mAdapter.setOnSelectListener(pos -> {
            if (pos > 0) {
                mTvMenu.setEnabled(true);
                LogUtil.i(TAG, "-------家长组设备数量"
                        + " 当前数量：" + num
                        + "添加数量：" + pos);
                if (isAdd) {
                    // Example: on RTK or Mesh21XEP with userCount 25, selecting 6 gives 31 > 30,
                    // so the menu is disabled and a toast is shown. Other models add pos to num
                    // instead, so num 28 plus 3 selected also exceeds the cap.
                    if (isRTK || isMX21) {
                        if (pos + userCount > 30) {
                            mTvMenu.setEnabled(false);
                            CustomToast.ShowCustomToast(R.string.em_family_host_add_max);
                        }
                    } else {
                        if (pos + num > 30) {
                            mTvMenu.setEnabled(false);
                            CustomToast.ShowCustomToast(R.string.em_family_host_add_max);
                        }
                    }
                } else {
                    // Selecting every row in remove mode sets removeAll. It is passed to
                    // modifyUserGroup and, on success, makes the screen reopen the family list.
                    if (pos == mAdapter.getItemCount()) {
                        removeAll = true;
                        mTvDelAll.setVisibility(View.VISIBLE);
                    } else {
                        removeAll = false;
                        mTvDelAll.setVisibility(View.GONE);
                    }
                }
            } else {
                mTvMenu.setEnabled(false);
                mTvDelAll.setVisibility(View.GONE);
            }
        });
        // The menu starts disabled until a selection enables it.
        mTvMenu.setEnabled(false);
    }

    private void clickMenu(View view) {
        // A showing saving popup means a request is in flight, so further taps are ignored.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        List<Family.DeviceInfo> select = mAdapter.getSelectHost();
        mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        presenter.modifyUserGroup(isAdd, removeAll, select);
    }

    @Override
    protected void initPresenter() {
        familyName = getIntent().getStringExtra("familyGroupName");
        presenter = new ModifyDevicePresenter(this, familyName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is blocked while the saving popup is showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showDevices(List<Family.DeviceInfo> devs, int curNum, int totalNum) {
        // The list is stored before the finishing check. num becomes curNum, and userCount becomes
        // totalNum for the cap check in the selection callback.
        this.deviceInfos = devs;
        LogUtil.i(TAG, "显示可操作的设备devs=" + devs);
        if (isFinishing()) return;
        hideLoadingDialog();
        num = curNum;
        if (deviceInfos == null || deviceInfos.size() <= 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRvSelect.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mRvSelect.setVisibility(View.VISIBLE);
        }
        this.userCount = totalNum;

        // The adapter gets the same count the selection callback adds to: totalNum for RTK or
        // Mesh21XEP, curNum otherwise, with 30 as the cap.
        if (isRTK || isMX21) {
            mAdapter.updateDataSet(deviceInfos, isAdd, totalNum, 30); //使用总数
        } else {
            mAdapter.updateDataSet(deviceInfos, isAdd, curNum, 30);
        }
    }

    @Override
    public void showError(int code) {
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }

    @Override
    public void setSuccess() {
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        // After removing all devices, the screen opens the family list at once instead of
        // finishing after the usual delay.
        if (removeAll) {
            startActivity(new Intent(mContext, FamilyListActivity.class));
            finish();
        } else {
            EMUtils.saveDelay(this::finish);
        }
    }

    @Override
    public void setFailed(int respCode) {
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
        EMUtils.saveDelay(this::finish);
    }

    @Override
    public void ErrorHandle(int respcode) {
        LogUtil.d(TAG, "获取失败：" + respcode);
        if (isFinishing()) return;
        // A load failure closes the screen through saveDelay with a delay of 1500, unless the
        // screen is already finishing.
        EMUtils.saveDelay(1500, this::finish);
    }

    @Override
    public void setPresenter(ModifyDeviceContract.IPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }
}
