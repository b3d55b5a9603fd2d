/*
 * Lists mesh nodes passed in through the launching Intent and starts MasterDeviceActivity for the
 * tapped node. onCreate inflates the layout and binds views, then initValues reads the
 * Serializable "MxpInfos" list, sets up the title bar and RecyclerView, and gives the list to the
 * adapter. The same list stays in mxpInfos so that a click position maps back to the node sent
 * onward as "MxpInfo".
 */
package com.obrelor.old.router.Anew.Mesh.MoreNova;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.Adapter.MoreNovaListAdapter;
import com.obrelor.old.router.Anew.Mesh.MasterDevice.MasterDeviceActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.io.Serializable;
import java.util.List;

public class MeshMoreNovaActivity extends BaseActivity<MeshMoreNovaContract.MeshMoreNovaPresenter> implements View.OnClickListener, MeshMoreNovaContract.MeshMoreNovaView {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.rv_more_nova_list)
    RecyclerView rvMoreNovaList;
    private Context context;
    private MoreNovaListAdapter moreNovaListAdapter;
    /**
     * Holds the same list given to the adapter, so row positions and list indexes must stay in the
     * same order.
     */
    private List<Node.MxpInfo> mxpInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_more_nova);
        // Binding must follow setContentView, because views are looked up in the inflated layout.
        // It must also come before initValues, which uses the bound fields.
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    protected void initPresenter() {
        presenter = new MeshMoreNovaPresent(this);
    }

    private void initValues() {
        // The cast is unchecked, so the sender must store a List of Node.MxpInfo under this key.
        mxpInfos = (List<Node.MxpInfo>) getIntent().getSerializableExtra("MxpInfos");
        context = this;
        // INVISIBLE hides the menu text but keeps its layout space.
        tvBarMenu.setVisibility(View.INVISIBLE);
        tvTitleName.setText(R.string.mesh_more_node_title);
        ivGrayBack.setOnClickListener(this);
        moreNovaListAdapter = new MoreNovaListAdapter(context);
        rvMoreNovaList.setLayoutManager(new LinearLayoutManager(context));
        rvMoreNovaList.setAdapter(moreNovaListAdapter);
        moreNovaListAdapter.setmItemClick(new MoreNovaListAdapter.RecyclerItemClick() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(mContext, MasterDeviceActivity.class);
                // The position is used directly as an index, so tapping the third row sends
                // mxpInfos.get(2).
                intent.putExtra("MxpInfo", (Serializable) mxpInfos.get(position));
                mContext.startActivity(intent);
            }
        });
        moreNovaListAdapter.updata(mxpInfos);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
        }
    }

    @Override
    public void toNextActivity(Class MainActivity) {
        // Despite its name, the parameter can be any activity class.
        startActivity(new Intent(mContext, MainActivity));
    }

    @Override
    public void ErrorHandle(int error_code) {

    }

    @Override
    public void setPresenter(MeshMoreNovaContract.MeshMoreNovaPresenter persenter) {

    }
}
