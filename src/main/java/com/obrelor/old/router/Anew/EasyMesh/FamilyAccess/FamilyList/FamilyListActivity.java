/*
 * Shows a router's family access rules as a list of switch rows and lets the user open a rule,
 * toggle its restriction or create a new group, with FamilyListPresenter doing the loading and
 * saving. Each onResume shows a loading dialog and calls getFamilyAll. The presenter answers
 * through showFamilyGroup or showGroupError, which store the group and rule list and pick between
 * the list and the empty layout. A switch tap opens a save popup and calls setFamilyGroup. Its
 * outcome arrives in showSetSuccess or showSetFailed, and the back key is ignored while that popup
 * is showing.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyList;

import com.obrelor.router.network.net.NetWorkUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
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
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ControlDevice.ControlDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyNewGroupActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyListActivity extends EasyMeshBaseActivity<FamilyListPresenter>
        implements FamilyListContract.IView {
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.iv_bar_menu)
    ImageView mIvMenu;
    @BindView(R.id.rv_family)
    RecyclerView mRvFamily;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.btn_create)
    Button mBtnCreate;

    /**
     * Rows are created empty in initView and only filled by showFamilyGroup, so adapter positions
     * line up with familyRuleList.
     */
    private FamilyListAdapter mAdapter;
    /**
     * The save popup from the last switch tap. It is reused as a busy flag, so a second save and
     * the back key wait while it is showing.
     */
    private PopupWindow mPopupWindow;
    /**
     * Stays null until the first showFamilyGroup, and is passed as an extra to the new group
     * screen.
     */
    private Family.familyGroup familyGroup;
    private List<Family.familyRule> familyRuleList;
    private int type = 0;
    boolean isMX21 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_family_access);
        ButterKnife.bind(this);
        // True only when the model string is non-empty and EMUtils classifies it as "Mesh21XEP".
        // Such devices share the 30 user limit checked on the menu tap.
        isMX21 = !TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().model) && EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh21XEP");
        initView();
    }

    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.em_setting_box_family);
        mIvMenu.setVisibility(View.GONE);
        mIvMenu.setImageResource(R.mipmap.em_ic_menu_add);

        mIvMenu.setOnClickListener(view -> {
            LogUtil.e(TAG, "----->isrtk:" + EMUtils.isRtk11ax(NetWorkUtils.getInstence().getBaseInfo().model) + " isMX21:" + isMX21 + " userSize:" + presenter.userSize() + " max:" + 30 + " isShowTip:" + ((EMUtils.isRtk11ax(NetWorkUtils.getInstence().getBaseInfo().model) || isMX21) && presenter.userSize() >= 30));
            // The 10 rule limit is checked first, so with 10 rules only that toast shows, even
            // when the user count is also over 30.
            if (mAdapter.getItemCount() >= 10) {
                CustomToast.ShowCustomToast(R.string.em_family_rule_max);
            } else {
                // For example, on an isRtk11ax model with presenter.userSize() at 30, the toast
                // shows and no screen opens. At 29 the new group screen opens.
                if ((EMUtils.isRtk11ax(NetWorkUtils.getInstence().getBaseInfo().model) || isMX21) && presenter.userSize() >= 30) {
                    //该类设备最多支持30个用户
                    CustomToast.ShowCustomToast(R.string.em_family_host_add_max);
                    return;
                }
                Intent intent = new Intent(mContext, FamilyNewGroupActivity.class);
                intent.putExtra("familyGroup", familyGroup);
                // Unlike mBtnCreate, which goes through toNextActivity, this path also passes the
                // current user count to the new group screen.
                intent.putExtra("userGroupCount", presenter.userSize());
                startActivity(intent);
            }
        });

        mBtnCreate.setOnClickListener(view -> toNextActivity(FamilyNewGroupActivity.class));

        mAdapter = new FamilyListAdapter(mContext, new ArrayList<>());
        mRvFamily.setLayoutManager(new LinearLayoutManager(mContext));
        mRvFamily.setAdapter(mAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
        mRvFamily.addItemDecoration(decoration);

        mAdapter.setItemClick(new FamilyListAdapter.IItemClick() {
            @Override
            public void onClick(View view, int position) {
                // Guards against a position that is out of range for the stored rule list.
                if (position >= 0 && position < familyRuleList.size()) {
                    Intent intent = new Intent(mContext, ControlDeviceActivity.class);
                    Family.familyRule rule = familyRuleList.get(position);
                    if (rule != null) {
                        intent.putExtra("familyGroupName", rule.getName());
                        startActivity(intent);
                    }
                }
            }
        });
        mAdapter.setChangeClick(new FamilyListAdapter.IChangeClick() {
            @Override
            public void onChange(boolean isAllow, int position) {
                // Ignores taps while a save is still running, so only one setFamilyGroup call is
                // in flight at a time.
                if (mPopupWindow == null || !mPopupWindow.isShowing()) {
                    mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                    presenter.setFamilyGroup(isAllow, position);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs on every resume, so the list is fetched again after returning from the new
        // group or control device screen. The dialog is hidden by showFamilyGroup or
        // showGroupError.
        showLoadingDialog();
        presenter.getFamilyAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        //保存弹窗显示时不响应返回
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new FamilyListPresenter(this);
    }

    /**
     * Opens the given screen with only the current familyGroup, which is null if no list has
     * arrived yet.
     */
    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(mContext,Activity);
        intent.putExtra("familyGroup",familyGroup);
        startActivity(intent);
    }

    private void resizeTitle() {
        // The listener removes itself before measuring, so it runs once per resizeTitle call and
        // the width change it makes does not start it again.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] tvTitleLoc = new int[2];
                mTvTitle.getLocationOnScreen(tvTitleLoc);
                int[] menuLoc = new int[2];
                mIvMenu.getLocationOnScreen(menuLoc);
                // The title overlaps when its right edge lies beyond the menu icon's left edge.
                if (tvTitleLoc[0] + mTvTitle.getWidth() > menuLoc[0]) {
                    LogUtil.d(TAG, "标题与菜单重叠");
                    //标题与菜单重叠,调整Title宽度
                    int decorviewW = getWindow().getDecorView().getWidth();
                    LogUtil.d(TAG, "总宽度:" + decorviewW);
                    LogUtil.d(TAG, "菜单最左侧:" + menuLoc[0]);
                    //2*(菜单左侧位置-屏幕中心位置)
                    int newWidth = (int) (2f * (menuLoc[0] - decorviewW / 2f));
                    LogUtil.d(TAG, "计算后宽度:" + newWidth);
                    ViewGroup.LayoutParams layoutParams = mTvTitle.getLayoutParams();
                    layoutParams.width = newWidth;
                    mTvTitle.setLayoutParams(layoutParams);
                } else {
                    LogUtil.d(TAG, "标题与菜单不重叠");
                }
            }
        });
        getWindow().getDecorView().postInvalidate();
    }



    @Override
    public void ErrorHandle(int respcode) {

    }

    /**
     * Nothing is stored here because initPresenter already assigns presenter.
     */
    @Override
    public void setPresenter(FamilyListContract.IPresenter persenter) {
    }

    @Override
    public void showFamilyGroup(Family.familyGroup familyGroup, List<Family.familyRule> familyRuleList) {
        //界面获取家庭分组后调用
        if (isFinishing()) {
            return;
        }
        this.familyRuleList = familyRuleList;
        this.familyGroup = familyGroup;
        // With a null list, the views keep their state and only the loading dialog is hidden.
        if (familyRuleList != null) {
            // With an empty list, the list and menu are hidden and the adapter is left as it was.
            // Creating is then only possible through mBtnCreate in the empty layout.
            boolean isEmpty = familyRuleList.size() <= 0;
            mEmptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            mRvFamily.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            mIvMenu.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            resizeTitle();
            if (!isEmpty) {
                // The presenter must hand over an ArrayList, or this cast throws
                // ClassCastException.
                mAdapter.update((ArrayList<Family.familyRule>) familyRuleList);
            }
        }
        hideLoadingDialog();
    }

    @Override
    public void showGroupError(int code) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }

    @Override
    public void showSetSuccess() {
        //界面设置家庭分组后调用
        if (isFinishing()) {
            return;
        }
        // Rebinds every row from the adapter's data, so the switch icons and the toggle values
        // they will send are rebuilt.
        mAdapter.notifyDataSetChanged();
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
    }

    @Override
    public void showSetFailed(int code) {
        if (isFinishing()) {
            return;
        }
        // Turns the showing save popup into a failure message instead of closing it silently.
        PopUtils.changeFailurePop(R.string.em_toast_set_failed);
    }
}
