/*
 * Shows the stored speed-test results for the current device, newest first, and lets the user
 * delete them all. onCreate binds the views, reads sn from the network base info, sets up the
 * title bar and list, then loads history; sn keys both the Realm query and the delete. Both
 * getHistory and clearHistory rebuild the list field and toggle the empty view, the clear icon and
 * the list together.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import com.obrelor.router.network.net.NetWorkUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.database.RealmDatabase;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TestHistoryActivity extends EasyMeshBaseActivity {
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.iv_bar_menu)
    ImageView mIvMenu;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    private List<SpeedBean> list = new ArrayList<>();
    private HistoryAdapter mAdapter;
    private String sn ;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_history);
        ButterKnife.bind(this);
        // sn must be set before getHistory, since the query uses it.
        sn = NetWorkUtils.getInstence().getBaseInfo().sn;
        initView();
        getHistory();
    }

    private void initView(){
        mTvTitle.setText(R.string.em_speed_history);
        mIvMenu.setImageResource(R.mipmap.em_speed_clear);
        mIvMenu.setOnClickListener(v->{
            // Clearing runs only after the user confirms in the bottom dialog.
            EMUtils.showBottomDialog(mContext,getString(R.string.em_speed_clear_tip), getString(R.string.em_speed_clear), ()-> clearHistory());
        });
        mIvBack.setOnClickListener(v->{
            onBackPressed();
        });
        // The adapter starts empty; getHistory fills it.
        mAdapter = new HistoryAdapter(new ArrayList<>(),mContext);
        rvHistory.setLayoutManager(new LinearLayoutManager(mContext));
        rvHistory.setAdapter(mAdapter);
    }

    private void getHistory(){
        list.clear();
        RealmResults<SpeedBean> results = RealmDatabase.getInstance().querySpeedHistory(sn);
        if(!results.isEmpty()){
            list.addAll(results);
        }
        // Empty history shows the empty view and hides both the clear icon and the list; otherwise
        // the reverse.
        llEmpty.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
        mIvMenu.setVisibility(list.size()==0?View.GONE:View.VISIBLE);
        rvHistory.setVisibility(list.size()==0?View.GONE:View.VISIBLE);

        Collections.sort(list, new Comparator<SpeedBean>() {
            @Override
            public int compare(SpeedBean o1, SpeedBean o2) {
                // Descending by test time: for times 100 and 200, the record at 200 compares as
                // smaller and is listed first.
                if(o2.getTest_time()>o1.getTest_time())
                    return 1;
                else if (o2.getTest_time()<o1.getTest_time())
                    return -1;
                else
                    return 0;
            }
        });

        // The cast holds because list is created as an ArrayList.
        mAdapter.update((ArrayList<SpeedBean>) list);
    }

    private void clearHistory(){
        // Deletes the stored records for sn, then shows the same empty state getHistory shows when
        // there are no results.
        RealmDatabase.getInstance().clearSpeedHistory(sn);
        list.clear();
        mAdapter.update((ArrayList<SpeedBean>) list);
        llEmpty.setVisibility(View.VISIBLE);
        mIvMenu.setVisibility(View.GONE);
        rvHistory.setVisibility(View.GONE);
    }
}
