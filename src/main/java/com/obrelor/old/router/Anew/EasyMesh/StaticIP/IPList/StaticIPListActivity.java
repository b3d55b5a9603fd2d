/*
 * Lists the device's static IP bindings and leads to adding or editing one. Each time the screen
 * resumes with no request pending, it asks the presenter for the list. The success callback
 * rebuilds ruleList and two parallel lists of IPs and lower-cased MACs, switches between the empty
 * and list layouts, and feeds the adapter. Tapping a row opens the rule editor, and the add
 * controls open device selection, up to 32 rules.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP.IPList;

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
import com.obrelor.old.router.Anew.EasyMesh.StaticIP.SelectDevice.SelectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.StaticIP.StaticIPRuleActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StaticIPListActivity extends EasyMeshBaseActivity<IPListPresenter> implements IPListContract.IView {

    public static final String KEY_STATIC_IP_LIST = "key_static_ip_list";
    public static final String KEY_STATIC_MAC_LIST = "key_static_mac_list";

    @BindView(R.id.iv_gray_back)
    ImageView mIvGrayBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.iv_bar_menu)
    ImageView mIvMenu;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.btn_create)
    Button mBtnCreate;
    @BindView(R.id.rv_rule)
    RecyclerView mRvRule;
    private IPListAdapter mAdapter;

    private int count;
    private List<Advance.StaticIpCfg> ruleList;//adapter显示的规则列表,点击时按位置取出
    /**
     * Both lists hold each loaded rule's IP or lower-cased MAC in ruleList order and are passed on
     * to the next screens.
     */
    private ArrayList<String> ipRuleList;
    private ArrayList<String> macRuleList;
    private boolean isContinue = true;//防止多次调用接口
    private boolean isClick = true;//防止多次点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_static_ip_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mIvGrayBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.em_setting_box_ipbind);
        mIvMenu.setImageResource(R.mipmap.em_ic_menu_add);
        mIvMenu.setOnClickListener(this::clickCreate);
        mBtnCreate.setOnClickListener(this::clickCreate);

        // The adapter starts empty and receives rules only from getIPListSuccess.
        mAdapter = new IPListAdapter(new ArrayList<>(), mContext);
        mRvRule.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
        mRvRule.addItemDecoration(divider);
        mRvRule.setAdapter(mAdapter);
        mAdapter.setItemOnClickListener(new RecyclerViewBaseAdapter.ItemOnClickListener() {
            @Override
            public void ItemClick(View v, int position) {
                Intent intent = new Intent(mContext, StaticIPRuleActivity.class);
                intent.putExtra(KEY_STATIC_IP_LIST,ipRuleList);
                intent.putExtra(KEY_STATIC_MAC_LIST,macRuleList);
                // The tapped position indexes ruleList, so this relies on ruleList holding the
                // adapter's rules in the same order.
                intent.putExtra("key_static_rule", (Serializable) ruleList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isClick = true;
        // isContinue is cleared before the request and set again only by a callback, so resuming
        // while a request is pending sends no second one. After a callback, each resume reloads
        // the list and picks up edits made on the next screens.
        if(isContinue){
            isContinue = false;
            showLoadingDialog();
            presenter.getIPList();
        }
    }

    private void clickCreate(View v) {
        if(isClick){
            // For example, with 31 rules device selection opens, and with 32 the toast reports the
            // limit of 32 instead.
            if(ruleList.size() < 32){

               Intent intent = new Intent(mContext, SelectDeviceActivity.class);
               intent.putStringArrayListExtra(KEY_STATIC_IP_LIST, ipRuleList);
               intent.putStringArrayListExtra(KEY_STATIC_MAC_LIST,macRuleList);
               startActivity(intent);
                // isClick stays false until the next resume or successful load, so further taps
                // before leaving are ignored.
                isClick = false;
            }else {
                CustomToast.ShowCustomToast(getString(R.string.em_static_ip_rule_max_tips, 32));
            }
        }

    }

    @Override
    protected void initPresenter() {
        presenter = new IPListPresenter(this);
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void setPresenter(IPListContract.IPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void getIPListSuccess(Advance.StaticIpCfgList portList) {
        // Callbacks that arrive once the activity is finishing are dropped, leaving a closing
        // screen untouched.
        if(isFinishing()){
            return;
        }
        hideLoadingDialog();
        isContinue = true;
        isClick = true;
        // The lists are created on the first successful load and cleared on later ones, so the
        // same instances are reused.
        if(ruleList == null){
            ruleList = new ArrayList<>();
            ipRuleList = new ArrayList<>();
            macRuleList = new ArrayList<>();
        }else {
            ruleList.clear();
            ipRuleList.clear();
            macRuleList.clear();
        }
        ruleList.addAll(portList.getListList());
        for (Advance.StaticIpCfg staticIpCfg : ruleList) {
            ipRuleList.add(staticIpCfg.getIp());
            macRuleList.add(staticIpCfg.getMac().toLowerCase());
        }
        count = ruleList.size();
        refreshLayout();
        // The cast holds because every assignment to ruleList in this class creates an ArrayList.
        mAdapter.update((ArrayList<Advance.StaticIpCfg>) ruleList);
    }

    @Override
    public void getIPListFailed(int err) {
        if(isFinishing()){
            return;
        }
        hideLoadingDialog();
        isContinue = true;
        // On failure, fresh empty lists replace the rule lists and the count of zero selects the
        // empty layout.
        ruleList = new ArrayList<>();
        ipRuleList = new ArrayList<>();
        macRuleList = new ArrayList<>();
        count = ruleList.size();
        refreshLayout();
    }

    /**
     * With at least one rule, the list and the add icon in the top bar are shown. With none, the
     * empty layout replaces both.
     */
    private void refreshLayout(){
        if(count > 0){
            mEmptyLayout.setVisibility(View.GONE);
            mRvRule.setVisibility(View.VISIBLE);
            mIvMenu.setVisibility(View.VISIBLE);
        }else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRvRule.setVisibility(View.GONE);
            mIvMenu.setVisibility(View.GONE);

        }
    }
}
