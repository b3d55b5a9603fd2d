/*
 * Shows the port forwarding rules and is the entry point for adding or editing one. Each time the
 * screen resumes after a pause, it shows a loading dialog and asks PortListPresenter for the list.
 * The presenter answers through showPortList or showError, which store the rules in ruleList and
 * in the NetWorkUtils rule cache that PortRuleActivity copies before editing. Tapping a row opens
 * PortRuleActivity with the row's position and rule. The add icon and the empty-state button both
 * open SelectDeviceActivity while fewer than 16 rules exist.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port.PortList;

import com.obrelor.router.network.net.NetWorkUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.obrelor.old.router.Anew.EasyMesh.Port.PortRuleActivity;
import com.obrelor.old.router.Anew.EasyMesh.Port.SelectDevice.SelectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PortListActivity extends EasyMeshBaseActivity<PortListPresenter> implements
    PortListContract.IView {
  private static final int ADD = 0x00;
  private static final int MODIFY = 0x01;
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
  @BindView(R.id.rv_port)
  RecyclerView mRvPort;
  private static final int TCPUDP = 0x00;
  private static final int TCP = 0x01;
  private static final int UDP = 0x02;

  /**
   * True at start and after every onPause, so onResume reloads the list once per return to the
   * screen rather than on every call.
   */
  private boolean isContinue = true;
  /**
   * Cleared once a selection screen is started and set again in onResume, so quick repeated taps
   * start only one.
   */
  private boolean isClick = true;
  private PortListAdapter mAdapter;
  private List<Onhosts.DevicMarks> marks;
  private List<Advance.PortFwdCfg> ruleList;
  /**
   * Number of rules last received; refreshLayout picks the list or the empty state from it.
   */
  private int count;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.em_activity_port_list);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    mIvGrayBack.setOnClickListener(view -> onBackPressed());
    mTvTitle.setText(R.string.em_setting_box_port);
    mIvMenu.setImageResource(R.mipmap.em_ic_menu_add);
    // Hidden until rules arrive. refreshLayout shows it only when count is above zero, which is
    // also when the empty-state button is hidden.
    mIvMenu.setVisibility(View.GONE);
    mIvMenu.setOnClickListener(this::clickCreate);
    mBtnCreate.setOnClickListener(this::clickCreate);
    mAdapter = new PortListAdapter(new ArrayList<>(), mContext);
    mRvPort.setLayoutManager(new LinearLayoutManager(this));
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayout.VERTICAL);
    Drawable dividerDrawable = ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp);
    dividerItemDecoration.setDrawable(dividerDrawable);
    mRvPort.addItemDecoration(dividerItemDecoration);
    mRvPort.setAdapter(mAdapter);
    mAdapter.setItemOnClickListener(new RecyclerViewBaseAdapter.ItemOnClickListener() {
      @Override public void ItemClick(View pView, int pPosition) {
        Intent intent = new Intent(mContext, PortRuleActivity.class);
        // These keys match PortRuleActivity's KEY_RULE_POSITION, KEY_PORT_RULE and KEY_IS_ADD. The
        // position indexes ruleList, which is the list just stored in the cache that the rule
        // screen copies, so an edit there replaces the same rule.
        intent.putExtra("key_rule_position", pPosition);
        intent.putExtra("key_port_rule", (Serializable) ruleList.get(pPosition));
        intent.putExtra("key_is_add", false);
        startActivity(intent);
      }
    });
  }

  @SuppressLint("StringFormatInvalid") private void clickCreate(View pView) {
    if (isClick) {
      // With 15 rules the selection screen opens and receives 15 as the current count; with 16 the
      // limit toast is shown instead.
      if (mAdapter.getItemCount() < 16) {
        Intent intent = new Intent(mContext, SelectDeviceActivity.class);
        intent.putExtra("kye_dev_num", mAdapter.getItemCount());
        startActivity(intent);
        isClick = false;
      } else {
        CustomToast.ShowCustomToast(
            getString(R.string.em_port_rule_max_tips, 16));
      }
    }
  }

  @Override protected void onResume() {
    super.onResume();
    isClick = true;
    if (isContinue) {
      isContinue = false;
      showLoadingDialog();
      // The answer comes back on the main thread through showPortList or showError, and both of
      // them hide the dialog.
      presenter.getPortList();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    isContinue = true;
  }

  @Override protected void initPresenter() {
    presenter = new PortListPresenter(this);
  }

  @Override public void showPortList(List<Advance.PortFwdCfg> pPortList) {
    // Once the activity is finishing, the results are not applied to the views.
    if (isFinishing()) return;
    hideLoadingDialog();
    // ruleList is created only here and in showError, and always as an ArrayList, which keeps the
    // cast in the adapter update valid.
    if (ruleList == null) {
      ruleList = new ArrayList<>();
    } else {
      ruleList.clear();
    }
    ruleList.addAll(pPortList);
    // Stores the received rules in the shared cache that PortRuleActivity starts from.
    NetWorkUtils.getInstence().setmRules(ruleList);
    count = ruleList.size();
    refreshLayout();
    mAdapter.update((ArrayList<Advance.PortFwdCfg>) ruleList);
  }

  private void refreshLayout() {
    if (count > 0) {
      mEmptyLayout.setVisibility(View.GONE);
      mRvPort.setVisibility(View.VISIBLE);
      mIvMenu.setVisibility(View.VISIBLE);
    } else {
      mEmptyLayout.setVisibility(View.VISIBLE);
      mRvPort.setVisibility(View.GONE);
      mIvMenu.setVisibility(View.GONE);
    }
  }

  @Override public void showError(int pErrorCd) {
    hideLoadingDialog();
    CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    // A failed load is treated like an empty list: the cache is emptied too, and the empty layout
    // with its create button is shown.
    if (ruleList == null) {
      ruleList = new ArrayList<>();
    } else {
      ruleList.clear();
    }
    NetWorkUtils.getInstence().setmRules(ruleList);
    count = ruleList.size();
    refreshLayout();
    mAdapter.update((ArrayList<Advance.PortFwdCfg>) ruleList);
  }

  @Override public void showRemarks(List<Onhosts.DevicMarks> pDevicMarks) {
    // The remarks are kept even when the activity is finishing; only the adapter update is
    // skipped.
    marks = pDevicMarks;
    if (isFinishing()) return;
    mAdapter.upMarks(marks);
  }

  @Override public void showRemarksFailed(int pErrorCd) {
  }
}
