/*
 * Lists the mesh nodes handed over in the launching intent, one row each, and opens a
 * node-information screen for the tapped row. onCreate reads two serialized lists: the node
 * entries and the per-node connected-device counts. It sets up the header and a vertical
 * RecyclerView and passes both lists to the adapter. The click handler indexes the same node list
 * by row position and looks up the matching count bean by serial number, so the list given to the
 * adapter and the list read on click must stay the same object.
 */
package com.obrelor.old.router.Anew.EasyMesh.MoreNode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrelor.old.router.Anew.EasyMesh.Main.Fragment.EMMainFragment;
import com.obrelor.old.router.Anew.EasyMesh.NodeInfo.NodeInfoActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.old.router.databinding.EmActivityMoreNodeBinding;
import com.obrelor.old.router.view.TopologicalNewView;
import com.obrelor.resource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The nodes the topology of the main page has no room for ("more" in EMMainFragment): one row
 * each; a row opens that node's information, as a node of the topology does.
 */
public class MoreNodeActivity extends EasyMeshBaseActivity {

    private EmActivityMoreNodeBinding mBinding;
    private List<TopologicalNewView.NodeMoreInfo> moreList;
    private List<MeshNodeNumBean> numBeanList;

    @Override
    protected void initPresenter() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityMoreNodeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Both extras are unchecked casts of whatever list was stored under these keys. A missing
        // node list is replaced by an empty one below, while a missing count list stays null and
        // numBean copes with that.
        moreList = (List<TopologicalNewView.NodeMoreInfo>) getIntent().getSerializableExtra("key_more_list");
        numBeanList = (List<MeshNodeNumBean>) getIntent().getSerializableExtra("key_num_bean_list");
        if (moreList == null) {
            moreList = new ArrayList<>();
        }
        mBinding.header.tvTitleName.setText(R.string.em_more_node_title);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());

        MoreNodeAdapter adapter = new MoreNodeAdapter(this);
        adapter.setItemClick((view, position) -> {
            TopologicalNewView.NodeMoreInfo info = moreList.get(position);
            Intent intent = new Intent(this, NodeInfoActivity.class);
            intent.putExtra(NodeInfoActivity.KEY_NODE_INFO, info.nodeInfo);
            // Sends null as the count extra when no bean carries this node's serial number.
            intent.putExtra(EMMainFragment.KEY_NODE_DEV_NUM, numBean(info.nodeInfo.getSerialNum()));
            startActivity(intent);
        });
        mBinding.rvMoreNode.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMoreNode.setAdapter(adapter);
        adapter.updata(moreList, numBeanList);
    }

    /** The connected-device counts of the node sn, or null. */
    private MeshNodeNumBean numBean(String sn) {
        if (numBeanList != null) {
            // Linear scan in which the first bean whose serial equals sn wins, so a duplicate
            // serial later in the list is never returned.
            for (MeshNodeNumBean bean : numBeanList) {
                if (sn.equals(bean.getSn())) {
                    return bean;
                }
            }
        }
        return null;
    }
}
