/*
 * Shows the router's static routing rules in a list, lets the user delete a rule in place, and
 * opens StaticRouterEditActivity to add or edit one. onCreate binds views, asks the presenter for
 * data and builds the adapter; results return through showGetList, showRouter, showGetError and
 * showSetError. mRouters stays null until the first list arrives, and the add, edit and remove
 * handlers do nothing while it is null. A removal sends the whole shortened list back through
 * setStaticList behind a saving popup.
 */
package com.obrelor.old.router.Anew.G0.Static;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StaticRouterActivity extends BaseActivity<StaticRouterContract.staticRourePresenter> implements StaticRouterContract.staticRouterView {

    @BindView(R.id.rule_list)
    RecyclerView ruleList;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    private List<Advance.StaticRouterRule> mRouters;
    private StaticRouterAdapter mAdapter;
    /**
     * Mode values sent under TITLE_MARK: 0 for adding a rule, 1 for editing one.
     */
    private final int RULE_ADD = 0;
    private final int RULE_EDIT=1;
    /**
     * Intent extra keys shared with the edit screen.
     */
    private final String TITLE_MARK = "title";
    private final String STATIC_RULE = "rule";
    private final String ALL_DATA = "all";

    private Advance.StaticRouterRule mStaticRule;
    /**
     * Starts at 1 and is replaced by the WAN count from showRouter; it is passed to the edit
     * screen in both modes.
     */
    private int wanNum=1;
    /**
     * Number of manual rules (autoRule 0), recomputed only in showGetList and used for the add
     * limit.
     */
    private int mCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_static_router);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setVisibility(View.GONE);
        tvTitleName.setText(R.string.mr_static_router_text);
        ivBarMenu.setImageResource(R.mipmap.ic_menu_add);

        // The loading dialog stays up until showGetList or showGetError hides it.
        showLoadingDialog();
        presenter.getRouter();
        initValue();
    }

    private void initValue() {
        // mRouters is still null here; the adapter reports zero rows until upData hands it a list.
        mAdapter=new StaticRouterAdapter(mRouters,true,mContext);
        ruleList.setLayoutManager(new LinearLayoutManager(mContext));
        ruleList.setAdapter(mAdapter);
        mAdapter.setOnClick(new StaticRouterAdapter.IRecyclerClick() {
            @Override
            public void onClickEditMenu(int position) {
                // Rejects taps before the list loads and stale positions such as -1, which a row
                // can report while the layout is being updated.
                if (mRouters==null||position<=-1||position>=mRouters.size()){return;}
                Intent intent=new Intent(mContext,StaticRouterEditActivity.class);
                intent.putExtra(STATIC_RULE,position);
                intent.putExtra(TITLE_MARK,RULE_EDIT);
                intent.putExtra("wanNum",wanNum);
                // The edit screen receives the whole list plus the index of the rule to edit; the
                // cast holds because showGetList always stores an ArrayList.
                intent.putExtra(ALL_DATA, (Serializable) mRouters);
                startActivity(intent);
            }

            @Override
            public void onClickRemoveMenu(int position) {
                if (mRouters==null||position<=-1||position>=mRouters.size()){return;}
                // The row is removed locally first so the list redraws at once, then the shortened
                // list is saved as a whole.
                mRouters.remove(position);
                mAdapter.upData(mRouters);
                presenter.setStaticList(mRouters);
                // The saving popup is closed by showGetList on success or by showSetError on
                // failure.
                PopUtil.showSavePop(mContext,getWindow().getDecorView(),R.string.common_saving);
            }
        });
    }

    @OnClick({R.id.iv_gray_back, R.id.iv_bar_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.iv_bar_menu:
                if (mRouters==null){return;}
                // At most ten manual rules: with mCount at 10 the tip is shown and the edit screen
                // is not opened, while automatic rules don't count.
                if (mCount>9){
                    CustomToast.ShowCustomToast(R.string.mr_static_router_max_tip);
                    return;
                }
                Intent intent=new Intent(mContext,StaticRouterEditActivity.class);
                intent.putExtra(ALL_DATA, (Serializable) mRouters);
                intent.putExtra("wanNum",wanNum);
                intent.putExtra(TITLE_MARK,RULE_ADD);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void showRouter(G0.ROUTE_INFO routerInfo) {
        wanNum = routerInfo.getWanCount();
    }

    @Override
    protected void initPresenter() {
        presenter = new StaticRouterPresenter(this);
    }

    @Override
    public void showGetList(List<Advance.StaticRouterRule> listRule) {
        // Responses can arrive after the screen is closing, so dialogs and toasts are skipped
        // then.
        if (isFinishing()){return;}
        // A fresh ArrayList is made so local removals don't change the caller's list.
        mRouters=new ArrayList<>();
        mRouters.addAll(listRule);
        mCount=0;
        for (Advance.StaticRouterRule rule : mRouters){
            if (rule.getAutoRule()==0){
                mCount ++;
            }
        }
        mAdapter.upData(mRouters);
        hideLoadingDialog();
        // Runs on every list arrival, including the first load, so any open saving popup ends with
        // the success message.
        PopUtil.hideSavePop(true,R.string.common_save_successfully);
    }

    @Override
    public void showGetError(int respcode) {
        if (isFinishing()){return;}
        hideLoadingDialog();
        // Both popups are closed because a failed fetch can follow either the first load or a
        // save.
        PopUtil.hideSavePop();
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
    }

    @Override
    public void showSetError(int respcode) {
        if (isFinishing()){return;}
        PopUtil.hideSavePop();
        CustomToast.ShowCustomToast(R.string.common_delete_failed);

    }

    /**
     * Errors are handled through showGetError and showSetError instead, so this hook does nothing.
     */
    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(StaticRouterContract.staticRourePresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }
}
