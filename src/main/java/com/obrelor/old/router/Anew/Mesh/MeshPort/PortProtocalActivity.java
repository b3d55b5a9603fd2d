/*
 * Shows the port-forwarding protocol choices as a single-choice list and returns the one the user
 * taps. onCreate loads a description array and a parallel value array from resources, preselects a
 * value when the "inport" and "outport" extras are equal and that string is one of the values,
 * then attaches the inner adapter. The adapter reads both arrays and currentProtocal from the
 * activity to draw each row's label and radio state. A tap records the value, sends the row
 * position back as result code 1001 under "port_position", and closes the screen.
 */
package com.obrelor.old.router.Anew.Mesh.MeshPort;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;

import java.util.Arrays;

public class PortProtocalActivity extends BaseActivity {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @BindView(R.id.mesh_port_protocal_list)
    ListView mListView;
    private PortProtocalAdapter mProtocalAdapter;
    String[] protocalDesc; //端口转发协议描述列表
    String[] protocalVal; //端口转发协议值
    private String currentProtocal=""; //当前协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_port_protocal_list);
        ButterKnife.bind(this);
        tvTitleName.setText(R.string.mesh_setting_port_forwarding_protocol_title);
        ivBarMenu.setVisibility(View.INVISIBLE);
        protocalDesc = getResources().getStringArray(R.array.protocal_list);
        protocalVal = getResources().getStringArray(R.array.protocal_list_val);
        String inPort = getIntent().getStringExtra("inport");
        String outport = getIntent().getStringExtra("outport");

        // Both checks must pass to preselect. For example, inport "21" and outport "21" select
        // "21" only if "21" is in protocalVal. Otherwise currentProtocal stays empty, matches no
        // value, and no radio is checked.
        if (inPort.equals(outport) && Arrays.asList(protocalVal).contains(inPort)){
            currentProtocal = inPort;
        }
        mProtocalAdapter = new PortProtocalAdapter(this);

        mListView.setAdapter(mProtocalAdapter);
    }

    @Override
    protected void initPresenter() {

    }

    @OnItemClick(R.id.mesh_port_protocal_list)
    public void onItemClick(int position){
        // protocalVal is indexed by the same position as protocalDesc, so the value array must be
        // at least as long as the description array.
        currentProtocal = protocalVal[position];
        mProtocalAdapter.notifyDataSetInvalidated();

        Intent intent = new Intent();
        // The caller gets the row index, not the value string, so it has to map the index against
        // the same array order.
        intent.putExtra("port_position",position);
        setResult(1001,intent);
        finish();
    }

    @OnClick({R.id.iv_gray_back})
    public void onClick(View view){
        if (view.getId() == R.id.iv_gray_back){
            finish();
        }
    }

    public  class PortProtocalAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        public PortProtocalAdapter(Context context){

            this.mInflater = LayoutInflater.from(context);

        }
        @Override
        public int getCount() {
            // The row count comes from the description array alone.
            return protocalDesc.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.mesh_item_port_protocal, null);
                holder.protocal = (TextView)convertView.findViewById(R.id.mesh_port_protocal_desc);
                holder.radio = (RadioButton)convertView.findViewById(R.id.mesh_item_protocal_radio);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            holder.protocal.setText(protocalDesc[position].toString());

            // The radio state is set on every bind in both branches, so a recycled row never keeps
            // the previous row's check.
            if (currentProtocal.equals(protocalVal[position])){
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }
            return convertView;
        }
    }

    /**
     * Holds a row's two views in the row's tag, so recycled rows skip findViewById.
     */
    private class ViewHolder{
        TextView protocal;
        RadioButton radio;
    }
}
