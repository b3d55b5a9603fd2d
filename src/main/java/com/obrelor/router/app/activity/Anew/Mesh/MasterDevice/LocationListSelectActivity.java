/*
 * Lets the user pick a node's location from the mesh_location_list string array. The "SN" and
 * "Select" extras give the node serial number and its current location, and the current location
 * preselects the matching row. Tapping any row except the last highlights it and sends a
 * NodeLocation holding that row's text. On success the screen finishes after 1300 ms; on failure
 * the original highlight comes back. The last row opens LocationSettingActivity with the same
 * serial number for free text, and this screen closes.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MasterDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.Adapter.LocationListAdapter;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LocationListSelectActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    /**
     * Text of the tapped row, read from the row view rather than from mNameList; submit sends this
     * value.
     */
    private String mCheckedRoom = "";
    private String location = "";
    private LocationListAdapter mListAdapter;
    private List<String> mNameList;
    private String sn = "";
    private Node.NodeLocation nodeLocation;
    /**
     * Index in mNameList of the location given on open, or -1 if there is no match. onFailure
     * restores it.
     */
    private int selecte = -1;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.lv_location_list)
    ListView mLocationList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_location_list_select);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues(){
        sn = getIntent().getStringExtra("SN");
        location = getIntent().getStringExtra("Select");
        tvTitleName.setText(R.string.mesh_node_location_android);
        tvBarMenu.setVisibility(View.INVISIBLE);
        ivGrayBack.setOnClickListener(this);
        mLocationList.setOnItemClickListener(this);
        mNameList = new ArrayList<>();
        mNameList.addAll(Arrays.asList(getResources().getStringArray(R.array.mesh_location_list)));
        // Finds the row equal to "Select". For example, if it matches the third entry, selecte
        // becomes 2. A missing or null extra matches nothing and leaves -1. indexOf returns the
        // first match, so with duplicate entries the first one wins.
        for(String s:mNameList){
            if(s.equals(location)){
                selecte = mNameList.indexOf(location);
                break;
            }else{
                selecte = -1;
            }
        }
        mListAdapter = new LocationListAdapter(mNameList,mContext);
        mLocationList.setAdapter(mListAdapter);
        // Called after setAdapter so that the adapter shows the preselected row.
        mListAdapter.setSelected(selecte);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_gray_back:
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mCheckedRoom = ((TextView)view.findViewById(R.id.location_list_item_name)).getText().toString();
        // The last entry of the array acts as the custom-location row instead of a location that
        // is sent.
        if(position==mNameList.size()-1){
            Intent intent = new Intent(mContext,com.obrelor.router.app.activity.Anew.Mesh.MasterDevice.LocationSettingActivity.class);
            intent.putExtra("SN",sn);
            startActivity(intent);
            finish();
        }else {
            // Highlights the row at once, before the request completes; notifyDataSetInvalidated
            // makes the list redraw.
            mListAdapter.setSelected(position);
            mListAdapter.notifyDataSetInvalidated();
            PopUtil.showSavePop(mContext,R.string.common_saving);
            submit();
        }
    }

    private void submit() {
        nodeLocation = Node.NodeLocation.newBuilder()
                .setSerialNum(sn)
                .setLocation(mCheckedRoom)
                .setTimestamp(System.currentTimeMillis())
                .build();
        mRequestService.SetNodeLocation(nodeLocation, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                PopUtil.hideSavePop(true,R.string.common_save_successfully);
                delayFinish();
            }

            @Override
            public void onFailure(int responseCode) {
                PopUtil.hideSavePop();
                // Puts the highlight back on the row that matched when the screen opened.
                mListAdapter.setSelected(selecte);
                mListAdapter.notifyDataSetInvalidated();
                CustomToast.ShowCustomToast(R.string.common_modify_failed);
            }
        });
    }

    /**
     * Finishes the activity on the main thread 1300 ms after a successful save.
     */
    private void delayFinish(){
        Observable.timer(1300,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        finish();
                    }
                });
    }
}
