/*
 * Polls the router once a second for free mesh nodes while a scan animation runs, then opens the
 * found or not-found screen. search() sends a request, raises searchCnt and reposts itself on
 * mHandler until the limit is reached. Each successful reply merges its nodes into mFreeNodeList,
 * and the final branch passes that list to the next screen. onResume clears pending posts before
 * starting a round, and onDestroy clears them so no poll runs after the activity goes away.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.NotFoundNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.EmActivitySearchNodeBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2909Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.LogUtil;

public class SearchNodeActivity extends EasyMeshBaseActivity<BasePresenter> {
    private EmActivitySearchNodeBinding mBinding;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Nodes gathered across all poll rounds; stays null until a reply carries at least one node.
     */
    private Node.FreeNodeList mFreeNodeList;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivitySearchNodeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }
    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.em_add_node_by_scan);
        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);
        mBinding.header.ivGrayBack.setOnClickListener(v->onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dropping queued polls first keeps a second resume from running two polling chains side
        // by side.
        mHandler.removeCallbacksAndMessages(null);
        search();
        mBinding.animView.start();
    }

    //搜索节点
    private int searchCnt = 0;
    private void search(){
        int maxTime = 14;
        // With maxTime 14, the calls that see searchCnt 0 to 13 each send a request, so 14
        // requests go out about a second apart, and the call that finds searchCnt at 14 makes the
        // decision.
        if(searchCnt < maxTime){
            mRequestService.em_GetFreeNode(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult t) {
                    // Replies that arrive after the screen has moved on are ignored, so they
                    // cannot change a list that was already handed over.
                    if(isFinishing()){
                        return;
                    }
                    Protocal2909Parser parser = (Protocal2909Parser) t;
                    if (parser.getFreeNodeList().getFreeNodeCount() != 0) {
                        // The first non-empty reply is taken whole; later replies only add nodes
                        // that are not already in the list.
                        if (mFreeNodeList == null) {
                            mFreeNodeList = parser.getFreeNodeList();
                            return;
                        }
                        for (Node.FreeNode list : parser.getFreeNodeList().getFreeNodeList()) {
                            // contains compares protobuf messages by field values, so a node
                            // reported again in a later round is not added twice; each addition
                            // rebuilds the immutable list through its builder.
                            if (!mFreeNodeList.getFreeNodeList().contains(list)) {
                                mFreeNodeList = mFreeNodeList.toBuilder().addFreeNode(list).build();
                            }
                        }
                    }
                }
                @Override
                public void onFailure(int error) {
                    LogUtil.d(TAG,"search onFailure:"+error+" cnt:"+searchCnt);
                }
            });
            searchCnt ++;
            LogUtil.d(TAG,"search cnt:"+searchCnt);
            // The next poll is scheduled whether or not this reply has arrived, so slow replies
            // can overlap later requests.
            mHandler.postDelayed(this::search,1000);
        } else {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            searchCnt = 0;
            //发现节点
            boolean haveNodes = true;
            if(mFreeNodeList == null || mFreeNodeList.getFreeNodeCount() <= 0){
                haveNodes = false;
            }
            if(!haveNodes){
                LogUtil.d(TAG,"未发现节点，跳转");
            }
            Class targetActivity = haveNodes ? FoundNodeActivity.class : NotFoundNodeActivity.class;
            Intent intent = new Intent(mContext,targetActivity);
            if(haveNodes){
                // Only the found-node screen receives the list; the not-found screen gets no
                // extras.
                intent.putExtra("key_free_node",mFreeNodeList);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

}
