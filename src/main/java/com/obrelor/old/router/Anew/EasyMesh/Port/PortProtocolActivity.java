/*
 * Shows a list of protocol choices built from two parallel string arrays, one of display labels
 * and one of values, and returns the tapped row to the caller. The incoming "inport" and "outport"
 * extras decide which row starts checked. The inner adapter reads the activity's arrays and
 * currentProtocal directly, so those must be set before the adapter is attached. A tap stores the
 * chosen value, sets the result and closes the screen.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;

import java.util.Arrays;

public class PortProtocolActivity extends EasyMeshBaseActivity {

    /**
     * Built in onCreate only after both arrays are loaded, because getCount reads portDesArr.
     */
    private Adapter mProtocalAdapter;
    /**
     * The value, not the label, of the checked row; getView compares each row's value against it.
     */
    private String currentProtocal = "";
    private String[] portDesArr;
    private String[] portArr;

    @BindView(R.id.iv_gray_back)
    ImageView mIvGrayBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.lv_protocol)
    ListView mLvProtocol;
    /**
     * Result delivery uses RES_CODE, not RESULT_OK, so a caller must compare against RES_CODE.
     */
    public static final int REQ_CODE = 2300;
    public static final int RES_CODE = 2301;

    @Override
    protected void initPresenter() {

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_port_protocol);
        ButterKnife.bind(this);
        initView();
        // Labels and values pair by index: row i shows portDesArr[i] and is checked by comparing
        // portArr[i], so both arrays must be at least as long as the label array.
        portDesArr = getResources().getStringArray(R.array.em_protocal_list);
        portArr = getResources().getStringArray(R.array.em_protocal_list_val);
        String inPort = getIntent().getStringExtra("inport");
        String outPort = getIntent().getStringExtra("outport");
        // A row is preset only when both extras are equal and listed among the values, e.g. inport
        // "TCP" and outport "TCP" checks the TCP row; inport "TCP" with outport "UDP" leaves every
        // row unchecked.
        if (inPort.equals(outPort)){
            if (Arrays.asList(portArr).contains(inPort)){
                currentProtocal = inPort;
            }

        }

        mProtocalAdapter = new Adapter(mContext);
        mLvProtocol.setAdapter(mProtocalAdapter);
    }

    private void initView() {
        mIvGrayBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.em_port_protocol);
        mTvMenu.setVisibility(View.GONE);
    }

    @OnItemClick(R.id.lv_protocol)
    public void onItemClick(int position) {
        // The result carries only the row index, so the caller must map it back through the same
        // value array order.
        currentProtocal = portArr[position];
        mProtocalAdapter.notifyDataSetInvalidated();
        Intent intent = new Intent();
        intent.putExtra("port_position", position);
        setResult(RES_CODE, intent);
        finish();
    }

    private class ViewHolder {
        TextView mTvProtocol;
        ImageView mIvChecked;
    }

    /**
     * Rows are addressed by position only; getItem and getItemId carry no data.
     */
    public class Adapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Adapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return portDesArr.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.em_item_port_protocal, null);
                holder.mTvProtocol = convertView.findViewById(R.id.tv_protocol_port);
                holder.mIvChecked = convertView.findViewById(R.id.iv_checked);
                convertView.setTag(holder);
            } else {
                // A recycled row reuses the holder stored in its tag, which skips the findViewById
                // lookups.
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mTvProtocol.setText(portDesArr[position].toString());
            if (currentProtocal.equals(portArr[position])) {
                holder.mIvChecked.setBackgroundResource(R.mipmap.em_ic_pop_checked);
            } else {
                holder.mIvChecked.setBackgroundResource(R.mipmap.em_ic_pop_unchecked);
            }
            return convertView;
        }
    }
}
