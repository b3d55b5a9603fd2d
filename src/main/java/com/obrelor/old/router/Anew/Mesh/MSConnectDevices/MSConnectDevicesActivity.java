/*
 * Shows the devices connected to the mesh, either all of them or only those on the node whose name
 * and SN arrive in the intent extras. The activity asks the presenter for remarks once at creation
 * and for the host list on resume and on pull-to-refresh. It then renders the lists, node info and
 * remark names through ConnectDeviceListAdapter. The title line shows the online count text from
 * the presenter or, after a filter is chosen in MeshFilterDevice, the filter label with the
 * adapter's item count. Remark names are also kept in the NetWorkUtils singleton, which
 * showHostList reads back.
 */
package com.obrelor.old.router.Anew.Mesh.MSConnectDevices;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.Adapter.ConnectDeviceListAdapter;
import com.obrelor.old.router.Anew.Mesh.MSDevBlackNames.DevBlackNamesActivity;
import com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.OneDeviceInfoActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MSConnectDevicesActivity extends BaseActivity<MSConnectDevContract.msConnectDevPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MSConnectDevContract.msConnectDevView {
    //所有设备标题
    private String allDevTitle;
    @BindView(R.id.dev_black_name)
    ImageView devBlackName;
    @BindView(R.id.dev_connect_list)
    RecyclerView devConnectList;
    @BindView(R.id.dev_refresh)
    SwipeRefreshLayout devRefresh;
    /**
     * True at start and after each onPause, so onResume runs one host load per resume.
     */
    private boolean isContinue = true;
    private List<Onhosts.hostInfo> mHostInfos;
    private ConnectDeviceListAdapter mDevListAdapter;
    //设备数标题
    @BindView(R.id.dev_tv_equipment_count)
    TextView devTvEquipmentCount;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    //防止多次点击数据错误
    private boolean isCanClick = true;
    //备注名集合
    private List<Onhosts.DevicMarks> remarks;
    /**
     * Filter codes returned by MeshFilterDevice in the filterFlag extra; setTvTitleName switches
     * on them.
     */
    public static final int FILTER_ALL = 0;  //全部设备
    public static final int FILTER_2G = 1;   //仅2.4GHz
    public static final int FILTER_5G = 2;   //仅5GHz
    public static final int FILTER_WIRED = 3;   //有线
    public static final int FILTER_OFFLINE = 4;   //离线
    //当前过滤条件
    private int curFilterFlag = FILTER_ALL;
    //从那个节点进来查看的节点名称
    private String checkNodeName;
    //从那个节点的SN
    private String checkNodeSn;
    //筛选设备回传值
    public static final int REQUEST_CODE = 100;
    @Override
    protected void initPresenter() {
        presenter = new MSConnectDevPresent(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_connect_devices);
        ButterKnife.bind(this);
        // Views must be bound before initValues, which sets listeners and the adapter on them; the
        // presenter must also exist already, since initValues calls it first.
        initValues();
        showLoadingDialog();
    }

    private void initValues() {
        presenter.getRemarks();
        // With no nodeName extra the generic device-list title is shown, and with no nodeSn the
        // presenter keeps every host.
        checkNodeName=getIntent().getStringExtra("nodeName");
        checkNodeSn=getIntent().getStringExtra("nodeSn");
        if(TextUtils.isEmpty(checkNodeName)){
            tvTitleName.setText(R.string.router_devlist);
        }else {
            tvTitleName.setText(checkNodeName);
        }
        tvTitleName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        ivGrayBack.setOnClickListener(this);
        ivBarMenu.setVisibility(View.GONE);
        ivBarMenu.setOnClickListener(this);
        devBlackName.setOnClickListener(this);
        devRefresh.setOnRefreshListener(this);
        devRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        devRefresh.setDistanceToTriggerSync(300);//手指下拉多远开始刷新
        mDevListAdapter = new ConnectDeviceListAdapter(mContext);
        devConnectList.setLayoutManager(new LinearLayoutManager(mContext));
        devConnectList.setAdapter(mDevListAdapter);
        // remarks may still be null here; showRemarks later replaces it with a non-null list.
        mDevListAdapter.upMarks(remarks);
        mDevListAdapter.setmItemClick(new ConnectDeviceListAdapter.RecyclerItemClick() {
            @Override
            public void onClick(View view, Onhosts.hostInfo info) {
                if(isCanClick){
                    // Taps count only once the current load has finished; the tapped host goes to
                    // the detail screen in the hostInfo extra.
                    EventConstant.recordCustomEvent("deviceListDetail");
                    Intent intent = new Intent(mContext, OneDeviceInfoActivity.class);
                    intent.putExtra("hostInfo",info);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isContinue) {
            showLoadingDialog();
            isCanClick=false;
            presenter.getHostList();
            isContinue = false;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isContinue = true;
    }

    @Override
    public void setPresenter(MSConnectDevContract.msConnectDevPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dev_black_name:
                EventConstant.recordCustomEvent("BlackModule");
                toNextActivity(DevBlackNamesActivity.class);
                break;
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.iv_bar_menu:
                // The menu is reachable only while ivBarMenu is visible, which showHostList allows
                // only for a non-empty list.
                initMenuPop(ivBarMenu);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.getHostList();
        // The refresh spinner is hidden after a fixed three seconds, whether or not the load has
        // finished.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        devRefresh.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void showHostList(List<Onhosts.hostInfo> hostInfos) {
        mHostInfos = hostInfos;
        // The list is stored before the finishing check, so it is kept even when no UI update
        // follows.
        if (this.isFinishing()) {
            return;
        }
        //当有设备的时候才显示右上角按钮
        ivBarMenu.setVisibility(hostInfos!=null&&hostInfos.size()!=0?View.VISIBLE:View.GONE);
        mDevListAdapter.updata(hostInfos);
        // An empty remarks list, including the one left by showRemarksFailed, triggers another
        // remark request on every host load; otherwise the shared copy in NetWorkUtils is used.
        if (remarks == null || remarks.size() == 0) {//备注名拿不到重新拿
            presenter.getRemarks();
        } else {
            remarks = NetWorkUtils.getInstence().getMarksList();
            mDevListAdapter.upMarks(remarks);
        }
        hideLoadingDialog();
        isCanClick=true;
    }

    @Override
    public void showNodeList(List<Node.MxpInfo> nodeList) {
        // A null node list leaves the adapter's node info unchanged.
        if (this.isFinishing() || nodeList==null) {
            return;
        }
        mDevListAdapter.upNodeList(nodeList);

    }

    @Override
    public void showError(int code) {
        hideLoadingDialog();
        isCanClick=true;

    }

    @Override
    public void showOnlineNum(String num) {
        allDevTitle = num;
        // The text is kept in allDevTitle even when the title isn't updated; devTvEquipmentCount
        // is null before binding and after unbind.
        if (devTvEquipmentCount != null) {
            setTvTitleName();
        }
    }

    @Override
    public void showRemarks(List<Onhosts.DevicMarks> markList) {
        if (this.isFinishing()) {
            return;
        }
        // A fresh list is built so that a null reply becomes empty; the same list object is handed
        // to the adapter and stored in NetWorkUtils.
        remarks = new ArrayList<>();
        if (markList != null) {
            remarks.addAll(markList);
        }
        mDevListAdapter.upMarks(remarks);
        NetWorkUtils.getInstence().setMarksList(remarks);

    }

    @Override
    public void showRemarksFailed(int respCode) {
        // Storing an empty list makes the next showHostList ask for remarks again.
        remarks = new ArrayList<>();
        NetWorkUtils.getInstence().setMarksList(remarks);
    }

    @Override
    public String getCheckNodeSn() {
        return checkNodeSn;
    }

    @Override
    public String getCheckNodeName() {
        return checkNodeName;
    }

    @Override
    public void toNextActivity(Class activity) {
        startActivity(new Intent(mContext, activity));
    }

    //菜单实现
    private void initMenuPop(View view) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.mesh_dev_list_popup_menu, null, false);
        PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        Button filter = (Button) v.findViewById(R.id.header_delete);//筛选
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MSConnectDevicesActivity.this, MeshFilterDevice.class);
                // The filter screen is started for a result with REQUEST_CODE, which
                // onActivityResult checks before reading the chosen flag.
                startActivityForResult(intent, REQUEST_CODE);
                pop.dismiss();
            }
        });
        int statusHeight = 0;
        // The status bar height is read from the platform dimen resource so the popup opens just
        // below it at the top right; if the resource is missing the offset stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }

        pop.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 0, statusHeight);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // A missing filterFlag extra falls back to 0, which is FILTER_ALL.
            curFilterFlag = data.getIntExtra("filterFlag", 0);
            mDevListAdapter.refreshFilterDev(curFilterFlag);
            setTvTitleName();
        }
    }
    /**
     * For FILTER_ALL the title is the last count text from the presenter; for other filters it is
     * the filter label plus the adapter's current item count, such as label(5). Any other flag
     * value leaves the title unchanged.
     */
    private void setTvTitleName(){
        switch (curFilterFlag){
            case FILTER_ALL:

                tvTitleName.setText(allDevTitle);
                break;
            case FILTER_2G:
                String title1=getString(R.string.mesh_connected_dev_filter_2g)+"("+mDevListAdapter.getItemCount()+")";
                tvTitleName.setText(title1);
                break;
            case FILTER_5G:
                String title2=getString(R.string.mesh_connected_dev_filter_5g)+"("+mDevListAdapter.getItemCount()+")";
                tvTitleName.setText(title2);
                break;
            case FILTER_WIRED:
                String title3=getString(R.string.mesh_connected_dev_filter_wired)+"("+mDevListAdapter.getItemCount()+")";
                tvTitleName.setText(title3);
                break;
            case FILTER_OFFLINE:
                String title4=getString(R.string.mesh_connected_dev_filter_offline)+"("+mDevListAdapter.getItemCount()+")";
                tvTitleName.setText(title4);
                break;
        }
    }


}
