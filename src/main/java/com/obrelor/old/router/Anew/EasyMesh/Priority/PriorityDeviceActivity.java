/*
 * Shows the devices that currently have priority and lets the user remove one or open a picker to
 * add more. onCreate binds the views, builds the list, then asks the presenter for data, which
 * comes back through showPriorityList or showHostError. A delete first updates the local list and
 * the adapter, then sends a save through the presenter. A successful save closes the screen after
 * a delay. devList holds the list last received or edited, and its size is passed to the picker.
 */
package com.obrelor.old.router.Anew.EasyMesh.Priority;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Priority.SelectDev.SelectDevActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;

public class PriorityDeviceActivity extends EasyMeshBaseActivity<PriorityPresenter> implements IPriorityContract.IView{
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.iv_bar_menu)
    ImageView mIvMenu;
    @BindView(R.id.rv_priority)
    RecyclerView mRvPriority;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.btn_create)
    Button mBtnCreate;

    private PriorityListAdapter priorityListAdapter;
    /**
     * Starts empty so its size can be read before the first load. showPriorityList replaces it
     * with the presenter's list by reference.
     */
    private ArrayList<OlHostDev> devList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priority_device);
        ButterKnife.bind(this);
        // initView must run before the fetch, because showPriorityList calls update on the adapter
        // that initView creates.
        initView();
        presenter.getPriorityList();
    }

    @Override
    protected void initPresenter() {
        presenter = new PriorityPresenter(PriorityDeviceActivity.this);
    }

    private void initView()
    {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.em_priority_title);
        mIvMenu.setImageResource(R.mipmap.em_ic_menu_add);
        mIvMenu.setOnClickListener(view -> {
            // With three or more rows the add icon only shows a toast. The empty-state button
            // below opens the picker without this check.
            if(priorityListAdapter.getItemCount()>=3)
            {
                CustomToast.ShowCustomToast(R.string.em_family_rule_max);
            }
            else
            {
                toNextActivity(SelectDevActivity.class);
            }
        });

        mBtnCreate.setOnClickListener(view ->
        {
            toNextActivity(SelectDevActivity.class);
        });
        // The adapter starts with an empty list and is filled through update once data arrives.
        priorityListAdapter = new PriorityListAdapter(mContext,new ArrayList<>());
        mRvPriority.setLayoutManager(new LinearLayoutManager(mContext));
        priorityListAdapter.setItemDeleteClickListener(new PriorityListAdapter.ItemDeleteClickListener() {
            @Override
            public void click(int pos) {
                // only the removed device is sent to the router
                ArrayList<OlHostDev> priDevList = new ArrayList<>();
                // The entry is copied out before it is removed so the save request still has it.
                // Both update calls pass devList itself, so pos indexes the same list the adapter
                // shows.
                priDevList.add(devList.get(pos));
                devList.remove(pos);
                priorityListAdapter.update(devList);
                LogUtil.d("PRIORITY PPY_TEST" + " PD AfterDel ", ":" + devList);
                LogUtil.d("PRIORITY PPY_TEST" + " PD delSingle ", ":" + priDevList);
                presenter.savePriorityList(priDevList);
            }
        });
        mRvPriority.setAdapter(priorityListAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
        mRvPriority.addItemDecoration(decoration);
    }

    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(mContext, Activity);
        // The picker receives the current count, or 0 when devList is null. For example, two
        // listed devices give devPriorityNum 2.
        intent.putExtra("devPriorityNum", devList==null?0:devList.size());
        startActivity(intent);
    }

    @Override
    public void showPriorityList(ArrayList<OlHostDev> olHostDevs) {
        // Callbacks can arrive after the screen has started finishing, and in that case the dialog
        // and view updates are skipped.
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        devList = olHostDevs;
        // A null or empty list hides the RecyclerView and shows the empty layout instead.
        boolean hasDevices = olHostDevs!=null&&olHostDevs.size()>0;
        mRvPriority.setVisibility(hasDevices ? View.VISIBLE : View.GONE);
        mEmptyLayout.setVisibility(hasDevices ? View.GONE : View.VISIBLE);

        LogUtil.d("PRIORITY PPY_TEST" + " PD size ", ":" + (olHostDevs==null?0:olHostDevs.size()));
        priorityListAdapter.update(olHostDevs);
    }

    @Override
    public void setPresenter(IPriorityContract.IPresenter persenter) {

    }

    @Override
    public void showHostError(int code) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }

    @Override
    public void showSetSuccess() {
        if (isFinishing()) {
            return;
        }
        PopUtils.hideSavePop(true,R.string.em_pop_save_success);
        // The screen closes only when EMUtils.saveDelay runs the callback, after the success
        // popup.
        EMUtils.saveDelay(() ->{
            finish();
        });
    }

    @Override
    public void showSetFailed(int code) {
        if (isFinishing()) {
            return;
        }
        // On failure the screen stays open, with the deleted row already gone from devList.
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }
}
