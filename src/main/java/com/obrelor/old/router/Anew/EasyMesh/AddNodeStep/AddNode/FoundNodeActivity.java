/*
 * Shows the free mesh nodes handed over by the search screen and lets the user pick one to add.
 * onCreate binds the views, then initView reads the FreeNodeList from the intent, builds a list of
 * SNs in the same order as the nodes, and gives both lists to ListAdapter. The adapter keeps a
 * single selected index that row taps change. The add button passes the selected SN to
 * AddNodeActivity and closes this screen. Labels and row text switch between SN and MAC/model
 * depending on Utils.isAX12V2 for the current base-info model.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode;

import com.obrelor.router.network.net.NetWorkUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode.CheckSNActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FoundNodeActivity extends EasyMeshBaseActivity {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;

    @BindView(R.id.lv_found_node)
    ListView mLvNode;

    @BindView(R.id.tv_check_sn)
    TextView mTvCheckSN;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.btn_cancel)
    Button mBtnNotAdd;

    private ListAdapter mAdapter;
    /**
     * List received through the intent under KEY_FREE_NODE; it feeds both adapter lists.
     */
    private Node.FreeNodeList freeNodeList;

    /**
     * Intent key that SearchNodeActivity uses when it starts this screen with the nodes it found.
     */
    public static final String KEY_FREE_NODE = "key_free_node";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.em_activity_found_node);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Chooses the help-link text: a MAC-scan title when isAX12V2 is true, otherwise the
        // find-SN text.
        boolean isAx12 = Utils.isAX12V2(NetWorkUtils.getInstence().getBaseInfo().model);

        mTvCheckSN.setText(isAx12 ? R.string.em_add_scan_mac_title : R.string.em_add_node_found_new_find_sn);

        mTvTitle.setText(R.string.em_add_node_found_new_title);
        mTvMenu.setVisibility(View.INVISIBLE);

        mIvBack.setOnClickListener(v -> onBackPressed());
        mBtnAdd.setOnClickListener(v -> clickAdd(v));
        mBtnNotAdd.setOnClickListener(v -> finish());


        // SearchNodeActivity only starts this screen after at least one node was found, so the
        // list is expected to be non-empty here.
        freeNodeList = (Node.FreeNodeList) getIntent().getSerializableExtra(KEY_FREE_NODE);
        LogUtil.d(TAG, "发现游离节点:" + freeNodeList);

        mAdapter = new ListAdapter(mContext);

        // snList is filled in the same order as getFreeNodeList(), so index i in both lists refers
        // to the same node.
        List<String> snList = new ArrayList<>(freeNodeList.getFreeNodeCount());
        for (Node.FreeNode node : freeNodeList.getFreeNodeList()) {
            snList.add(node.getSn());
        }

        mAdapter.refreshData(snList,freeNodeList.getFreeNodeList());
        mLvNode.setAdapter(mAdapter);

        // CheckSNActivity opens on top without finishing this screen, so back returns here.
        mTvCheckSN.setOnClickListener(v -> startActivity(new Intent(mContext,CheckSNActivity.class)));

    }

    /**
     * Sends the SN of the selected row under "key_sn" and then finishes, so back from
     * AddNodeActivity does not return to this list.
     */
    private void clickAdd(View view) {
        Intent intent = new Intent(mContext,AddNodeActivity.class);

        intent.putExtra("key_sn",mAdapter.getSelect());
        startActivity(intent);
        finish();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Single-choice adapter over two parallel lists, with SN strings and FreeNode messages read at
     * the same position.
     */
    public class ListAdapter extends android.widget.BaseAdapter {
        private LayoutInflater mInflater;
        private List<String> snList;
        private List<Node.FreeNode> freeNodeList;
        /**
         * Index of the selected row. It starts at 0, so the first node is selected until the user
         * taps another.
         */
        private int idx;

        public ListAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return (null == snList ? 0 : snList.size());
        }

        @Override
        public Object getItem(int position) {
            return snList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void refreshData(List<String> datas, List<Node.FreeNode> freeNodeList) {
            this.snList = datas;
            this.freeNodeList = freeNodeList;
            this.notifyDataSetChanged();
        }

        /**
         * Returns the SN at the selected index; this is the value clickAdd forwards.
         */
        public String getSelect() {
            return snList.get(this.idx);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Inflates a row and caches its child views in a ViewHolder tag only when no recycled
            // view is offered.
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.em_item_free_node_layout, null);
                holder = new ViewHolder();
                holder.mTvSN = convertView.findViewById(R.id.tv_sn);
                holder.mTvName = convertView.findViewById(R.id.tv_name);
                holder.mIvChecked = convertView.findViewById(R.id.iv_checked);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            boolean isAX12V2 = Utils.isAX12V2(NetWorkUtils.getInstence().getBaseInfo().model);
            holder.mTvName.setVisibility(isAX12V2 ? View.VISIBLE : View.GONE);
            holder.mTvSN.setTextColor(ContextCompat.getColor(mContext, isAX12V2 ? R.color.em_item_label_999_color : R.color.em_item_label_666_color));

            String sn = snList.get(position);
            // The MAC is upper-cased with the default locale; the model fills the name view, which
            // is visible only in AX12V2 mode.
            String mac = freeNodeList.get(position).getMac().toUpperCase(Locale.getDefault());
            String model = freeNodeList.get(position).getModel();
            // Example: for SN "X1" a non-AX12V2 row reads "SN: X1", while an AX12V2 row shows the
            // upper-cased MAC instead.
            holder.mTvSN.setText(!isAX12V2 ? String.format("SN: %s", sn) : mac);
            holder.mTvName.setText(model);
            holder.mIvChecked.setImageResource(position == idx ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);

            // A new listener is set on every bind so that it captures this row's position; a tap
            // moves idx there and redraws all rows, leaving one checked icon.
            holder.mIvChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG, "click position = " + v.getTag());
                    idx = position;
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    /**
     * Holds a row's child views so getView does not look them up again on recycled rows.
     */
    private static final class ViewHolder {
        public TextView mTvSN;
        public TextView mTvName;
        public ImageView mIvChecked;
    }
}
