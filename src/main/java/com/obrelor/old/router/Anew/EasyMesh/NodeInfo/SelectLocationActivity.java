/*
 * Lets the user pick a location for the mesh node named by the "SN" extra and save it. The list
 * comes from a string-array resource, and the "Select" extra is matched against it to preset both
 * the highlighted row and mCheckedRoom. Row 0 opens LocationCustomActivity instead of choosing a
 * room; any other row updates selecte and mCheckedRoom. The menu button sends mCheckedRoom, the
 * serial and the current time through mRequestService, and a saving pop turns into a success or
 * failure message.
 */
package com.obrelor.old.router.Anew.EasyMesh.NodeInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Adapter.EmLocationListAdapter;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectLocationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.lv_location_list)
    ListView mLocationList;
    /**
     * Starts as the passed location when it matches a list entry; otherwise stays empty until a
     * row other than 0 is tapped.
     */
    private String mCheckedRoom = "";//已选
    private List<String> mNameList;
    private EmLocationListAdapter mListAdapter;
    private Node.NodeLocation nodeLocation;
    private String location = "";
    private String sn = "";
    /**
     * Index of the highlighted row, or -1 when none; onResume reapplies it to the adapter.
     */
    private int selecte = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_select_location);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        sn = getIntent().getStringExtra("SN");
        location = getIntent().getStringExtra("Select");
        tvTitleName.setText(R.string.em_node_info_location);
        tvBarMenu.setTextColor(getResources().getColor(R.color.em_color));
        tvBarMenu.setVisibility(View.VISIBLE);
        ivGrayBack.setOnClickListener(this);
        mLocationList.setOnItemClickListener(this);
        mNameList = new ArrayList<>();
        mNameList.addAll(Arrays.asList(getResources().getStringArray(R.array.em_node_location_list)));
        // The first entry equal to the passed location wins, and indexOf returns that same first
        // index. A null or unmatched "Select" extra leaves selecte at -1 and mCheckedRoom empty.
        // For example, if the location equals the entry at index 3, row 3 is highlighted and
        // mCheckedRoom holds that entry.
        for (String name : mNameList) {
            if (name.equals(location)) {
                selecte = mNameList.indexOf(location);
                mCheckedRoom = location;
                break;
            } else selecte = -1;
        }
        mListAdapter = new EmLocationListAdapter(mNameList, mContext);
        mLocationList.setAdapter(mListAdapter);
        mListAdapter.setSelected(selecte);
        tvBarMenu.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tapping row 0 moves the adapter highlight without changing selecte, so on returning from
        // LocationCustomActivity this puts the highlight back on the last real choice.
        mListAdapter.setSelected(selecte);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.tv_bar_menu:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        TextView item = view.findViewById(R.id.location_list_item_name);
        // The highlight moves for every row, including row 0, which does not count as a choice.
        mListAdapter.setSelected(position);
        if (position == 0) {
            Intent intent;
            intent = new Intent(mContext, LocationCustomActivity.class);
            intent.putExtra("SN", sn);
            startActivity(intent);
        } else {
            selecte = position;
            // The room text is read from the tapped row's view rather than from mNameList, so it
            // is exactly what the adapter displayed.
            mCheckedRoom = item.getText().toString();
        }
    }

    private void submit() {
        // If no row was chosen and the passed location matched nothing, the empty string is sent
        // as the location.
        nodeLocation = Node.NodeLocation.newBuilder().setSerialNum(sn)
                .setLocation(mCheckedRoom).setTimestamp(System.currentTimeMillis())
                .build();
        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        mRequestService.em_SetNodeLocation(nodeLocation, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                PopUtils.hideSavePop(true, R.string.em_pop_save_success);
            }

            @Override
            public void onFailure(int responseCode) {
                PopUtils.changeFailurePop(R.string.em_pop_save_failed);
            }
        });
    }

    /**
     * No presenter is used here; the save request goes straight through mRequestService.
     */
    @Override
    protected void initPresenter() {

    }
}
