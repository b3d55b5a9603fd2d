/*
 * Shows the family access rules as a list and lets the user block or unblock a rule's internet
 * access. It also opens screens to view a rule or add a group. Each onResume asks the presenter to
 * load, and showFamilyRules receives the result. That method switches between the empty and list
 * views and hands the rules to the adapter and MeshDataCache. A block toggle rebuilds one rule,
 * replaces it in place and sends the whole list back through saveRules. A failed save triggers a
 * fresh load.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.Adapter.FamilyAccessAdapter;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.FamilyNewGroupActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Mesh家长控制
 */

public class FamilyAccessActivity extends BaseActivity<FamilyAccessContract.IPresenter> implements View.OnClickListener, FamilyAccessContract.IView {

    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.btn_family_add_group)
    Button mAddGroup;
    @Bind(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @Bind(R.id.family_access_empty_layout)
    LinearLayout mEmptyLayout;
    @Bind(R.id.family_access_list)
    RecyclerView mAccessList;
    /**
     * Stays null until the first showFamilyRules call. The click handlers index into it by adapter
     * position, so it must match what the adapter was last given.
     */
    private List<Family.familyRule> familyRules;
    private FamilyAccessAdapter adapter;
    private Family.familyRule updatedRule;
    private Family.familyGroup familyGroup;

    @Override
    protected void initPresenter() {
        presenter = new FamilyAccessPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_family_access);
        ButterKnife.bind(this);
        initViews();
    }

    private void saveRules(List<Family.familyRule> rules) {
        // The whole rule list, not just the changed rule, goes into one familyGroup stamped with
        // the current time in milliseconds.
        familyGroup = Family.familyGroup.newBuilder()
                .addAllFamilyRule(rules)
                .setTimestamp(System.currentTimeMillis())
                .build();
        presenter.setFamilyGroup(familyGroup);
    }

    private void initViews() {
        ivGrayBack.setOnClickListener(this);
        mAddGroup.setOnClickListener(this);
        tvTitleName.setText(R.string.family_acc_title);
        ivBarMenu.setImageResource(R.mipmap.ic_menu_add);
        ivBarMenu.setOnClickListener(this);
        // The add menu stays hidden until showFamilyRules finds at least one rule.
        ivBarMenu.setVisibility(View.GONE);
        // The adapter is created before any rules have been loaded. The real list reaches it later
        // through upData.
        adapter = new FamilyAccessAdapter(mContext, familyRules);
        mAccessList.setLayoutManager(new LinearLayoutManager(mContext));
        mAccessList.setAdapter(adapter);
        bindAdapterListeners();
    }

    private void bindAdapterListeners() {
        adapter.setRecyclerItemClick(new FamilyAccessAdapter.RecyclerItemClick() {
            @Override
            public void itemClick(View view, int position) {
                //访问分组
                Intent intent = new Intent(mContext, ControlConnectDeviceActivity.class);
                // The rule is sent under FAMILY_INFO and its list index under POSITION. The cast
                // relies on the rule message type being Serializable.
                intent.putExtra("FAMILY_INFO", (Serializable) familyRules.get(position));
                intent.putExtra("POSITION", position);
                startActivity(intent);
            }
        });
        adapter.setClickListener(new FamilyAccessAdapter.ItemImgClick() {
            @Override
            public void imgClick(boolean isBlock, int position) {
                //禁止上网
                Family.familyRule rule = familyRules.get(position);
                // Protobuf messages are immutable, so the toggle builds a new rule with only the
                // block flag changed. The new rule goes back at the same index, which keeps the
                // order that adapter positions depend on.
                updatedRule = rule.toBuilder().setBlock(isBlock).build();
                familyRules.remove(position);
                familyRules.add(position, updatedRule);
                // All rules go out in one group. For example, with three rules and the second
                // toggled, all three are sent and the second carries the new block value.
                saveRules(familyRules);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs on every resume, not only on create, so the list is refreshed after
        // returning from the rule or new-group screen. showFamilyRules or onGetFailed hides this
        // dialog.
        showLoadingDialog();
        presenter.loadData();
    }

    @Override
    public void setPresenter(FamilyAccessContract.IPresenter mvpPresenter) {

    }

    @Override
    public void toNextActivity(Class clazz) {
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
    }

    @Override
    public void showFamilyRules(List<Family.familyRule> list) {
        // The presenter's list is copied, so the later in-place edits in imgClick change only
        // this activity's copy.
        familyRules = new ArrayList<>();
        familyRules.addAll(list);
        if (isFinishing()){
            return;
        }
        // Exactly one of the list and the empty layout is visible. The add menu appears only next
        // to a non-empty list.
        if (familyRules.size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
            mAccessList.setVisibility(View.VISIBLE);
            ivBarMenu.setVisibility(View.VISIBLE);
        } else {
            mAccessList.setVisibility(View.GONE);
            ivBarMenu.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        adapter.upData(familyRules);
        MeshDataCache.setFamilyRules(familyRules);
        hideLoadingDialog();
    }

    @Override
    public void onSetSuccess(int position) {

    }

    @Override
    public void onGetFailed(int position) {
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.mesh_toast_info_error);
    }

    @Override
    public void onSetFailed(int position) {
        CustomToast.ShowCustomToast(R.string.mesh_toast_fialed);
        // A failed save reloads the rules, so the toggled value is replaced by the freshly loaded
        // rules.
        showLoadingDialog();
        presenter.loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.btn_family_add_group:
                toNextActivity(FamilyNewGroupActivity.class);
                break;
            case R.id.iv_bar_menu:
                // The menu path caps groups at ten, counted from the adapter's items. The empty
                // layout's add button has no such check; showFamilyRules shows it only when the
                // list is empty.
                if(adapter.getItemCount() >= 10){
                    CustomToast.ShowCustomToast(R.string.family_acc_max_num);
                }else {
                    toNextActivity(FamilyNewGroupActivity.class);
                }
                break;
        }
    }
}
