/*
 * Polls the router for free mesh nodes about once a second while an animation runs, then opens the
 * next step. Each poll merges any newly reported nodes into one accumulated list. After fourteen
 * requests the next call stops polling and opens FoundNodeActivity with the list if it holds any
 * node, or NotFoundNodeActivity if it does not. The Handler drives the loop through the same
 * Runnable, and onPause removes the pending call.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.AddNode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.NotFoundNodeActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.SearchView;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2909Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.LogUtil;

public class SearchNodeActivity extends EasyMeshBaseActivity {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;

    @BindView(R.id.anim_view)
    SearchView mSearchView;

    /**
     * Nodes gathered over all polls. It stays null until a response with at least one node
     * arrives.
     */
    private Node.FreeNodeList mFreeNodeList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.em_activity_search_node);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTvTitle.setText(R.string.em_add_node_search_title);
        mTvMenu.setVisibility(View.INVISIBLE);

        mIvBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // searchCnt is not reset on pause, so polling resumes the count where it stopped.
        search();
        mSearchView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the pending poll is cancelled; a request already in flight can still complete and
        // merge its result.
        mHandler.removeCallbacks(mSearchRunnable);
    }

    /**
     * Number of requests sent in the current round; it is reset only when the round ends.
     */
    private int searchCnt;
    /**
     * The callback ignores all messages; the Handler is used only to post mSearchRunnable.
     */
    private final Handler mHandler = new Handler(msg -> false);
    private final Runnable mSearchRunnable = this::search;
    private void search(){
        // Example: calls 1 to 14 each send a request and raise searchCnt to 14, and the 15th call,
        // about 14 seconds after the first, takes this branch.
        if(searchCnt >= 14){
            searchCnt = 0;

            boolean isFoundNode = mFreeNodeList != null && mFreeNodeList.getFreeNodeCount() > 0;
            if (!isFoundNode) {
                LogUtil.d(TAG, "未发现节点，跳转");
            }

            Intent intent = new Intent(mContext, isFoundNode ? FoundNodeActivity.class : NotFoundNodeActivity.class);
            if (isFoundNode) {
                intent.putExtra(FoundNodeActivity.KEY_FREE_NODE, mFreeNodeList);
            }
            startActivity(intent);

            finish();

            return;
        }

        mRequestService.em_GetFreeNode(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Responses that arrive after the screen is finishing are dropped.
                if (isFinishing()) {
                    return;
                }

                Protocal2909Parser parser = (Protocal2909Parser) result;
                // An empty response leaves earlier results untouched, so nodes seen once stay in
                // the list.
                if (parser.getFreeNodeList().getFreeNodeCount() == 0) {
                    return;
                }

                if (mFreeNodeList == null) {
                    mFreeNodeList = parser.getFreeNodeList();
                } else {
                    // contains compares FreeNode values, so a node reported again by a later poll
                    // is not added twice; each addition rebuilds the list from a builder.
                    for (Node.FreeNode node :parser.getFreeNodeList().getFreeNodeList()) {
                        if(!mFreeNodeList.getFreeNodeList().contains(node)){
                            mFreeNodeList = mFreeNodeList.toBuilder().addFreeNode(node).build();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {

                LogUtil.d(TAG,"search onFailure:"+responseCode + " cnt:"+searchCnt);
            }
        });
        searchCnt ++;
        LogUtil.d(TAG,"search cnt:"+searchCnt);

        // The next poll is scheduled whether or not this request has answered.
        mHandler.postDelayed(mSearchRunnable,1000);

    }

    @Override
    protected void initPresenter() {

    }

}
