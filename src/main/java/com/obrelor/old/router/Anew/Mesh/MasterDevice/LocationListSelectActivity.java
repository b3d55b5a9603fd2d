/*
 * Lists preset location names for one mesh node and saves the one the user taps. The SN extra
 * names the node and the Select extra its current location, which decides the row highlighted at
 * start. Tapping any row but the last sends a NodeLocation request with that row's text; success
 * closes the screen after 1.3 seconds and failure highlights the saved row again. The last row
 * instead opens LocationSettingActivity for a typed location and closes this screen.
 */
package com.obrelor.old.router.Anew.Mesh.MasterDevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obrelor.old.router.Anew.Mesh.Adapter.LocationListAdapter;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.MsActivityLocationListSelectBinding;
import com.obrelor.resource.R;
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

public class LocationListSelectActivity extends BaseActivity<BasePresenter> implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private List<String> mNameList;
    private LocationListAdapter mListAdapter;
    private String mCheckedRoom = "";
    private String location = "";
    private String sn = "";
    /**
     * Index of the row matching the saved location, or -1 when none is saved; a failed save
     * restores the highlight to it.
     */
    private int selecte = -1;
    private Node.NodeLocation nodeLocation;
    private MsActivityLocationListSelectBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MsActivityLocationListSelectBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
    }

    @Override
    protected void initPresenter() {

    }

    private void initValues() {
        sn = getIntent().getStringExtra("SN");
        location = getIntent().getStringExtra("Select");
        mBinding.header.tvTitleName.setText(R.string.mesh_node_location);
        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);
        mBinding.header.ivGrayBack.setOnClickListener(this);
        mBinding.lvLocationList.setOnItemClickListener(this);
        mNameList = new ArrayList<>();
        // Names come from the mesh_location_list array, whose last entry is handled as the row for
        // a typed location.
        mNameList.addAll(Arrays.asList(getResources().getStringArray(com.obrelor.old.router.R.array.mesh_location_list)));
        // A saved location that is not in the list counts as typed and highlights the last row;
        // with five names and an unlisted location, selecte is 4. An empty or missing location
        // leaves no row highlighted.
        if (!TextUtils.isEmpty(location)) {
            if (mNameList.contains(location)) selecte = mNameList.indexOf(location);
            else selecte = mNameList.size() - 1;
        } else selecte = -1;
        mListAdapter = new LocationListAdapter(mNameList, mContext);
        mBinding.lvLocationList.setAdapter(mListAdapter);
        mListAdapter.setSelected(selecte);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.obrelor.old.router.R.id.iv_gray_back) finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name is read from the row's TextView rather than from mNameList, so submit sends the
        // text as shown.
        mCheckedRoom = ((TextView) view.findViewById(com.obrelor.old.router.R.id.location_list_item_name)).getText().toString();
        // The last row hands the same SN to the typing screen and finishes this one, so leaving
        // that screen does not return here.
        if (position == mNameList.size() - 1) {
            Intent intent = new Intent(mContext, LocationSettingActivity.class);
            intent.putExtra("SN", sn);
            startActivity(intent);
            this.finish();
        } else {
            // The row is highlighted before the request answers; a failure highlights the saved row
            // again.
            mListAdapter.setSelected(position);
            mListAdapter.notifyDataSetInvalidated();
            PopUtil.showSavePop(mContext, R.string.common_saving);
            submit();
        }
    }

    private void submit() {
        // Uses mCheckedRoom set by the tap just before; selecte is left alone on success because
        // the screen then closes.
        nodeLocation = Node.NodeLocation.newBuilder().setSerialNum(sn).setLocation(mCheckedRoom).setTimestamp(System.currentTimeMillis()).build();
        mRequestService.SetNodeLocation(nodeLocation, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                PopUtil.hideSavePop(true, R.string.common_save_success);
                delayFinish();
            }

            @Override
            public void onFailure(int error) {
                PopUtil.hideSavePop();
                mListAdapter.setSelected(selecte);
                mListAdapter.notifyDataSetInvalidated();
                CustomToast.ShowCustomToast(R.string.router_usb_operation_failed_tip);
            }
        });
    }

    private void delayFinish() {
        // finish runs on the main thread 1.3 seconds after success, leaving the saved message
        // visible until then.
        Observable.timer(1300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {

                LocationListSelectActivity.this.finish();
            }
        });
    }
}
