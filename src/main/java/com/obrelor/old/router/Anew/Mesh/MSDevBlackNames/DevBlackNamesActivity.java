/*
 * Shows the MAC filter blacklist and lets the user remove one entry or all of them. The "type"
 * extra selects the mode. With 0, the rules that remain are uploaded through deleteDev and device
 * remarks are shown. With 1, only the rules to remove are uploaded through deleteG0Dev. The
 * presenter answers through showBlackList, showError, showRemarks and ErrorHandle, which switch
 * between the list and empty layouts and close the dialogs, and each successful upload leads to a
 * reload that calls showBlackList again.
 */
package com.obrelor.old.router.Anew.Mesh.MSDevBlackNames;
import com.obrelor.router.network.net.NetWorkUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.Adapter.DevBlackNameAdapter;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.List;

public class DevBlackNamesActivity extends BaseActivity<BlackNamesContract.blackPresenter> implements View.OnClickListener, BlackNamesContract.blackView {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;

    @BindView(R.id.dev_black_list)
    RecyclerView mBlackList;
    @BindView(R.id.dev_black_list_remove_all)
    Button mRemoveAll;
    @BindView(R.id.dev_black_list_layout)
    LinearLayout mListLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private DevBlackNameAdapter mBlackNameAdapter;
    private List<Macfilter.mf_rule> ruleList;
    private Macfilter.mf_lists mfLists;
    /**
     * Read from the launching intent; it decides both which rules go into ruleList and which
     * presenter call upLoadBlackList makes.
     */
    private int type = 0;
    /**
     * Latest rules from the presenter; still null when the adapter is created and filled by the
     * first showBlackList.
     */
    private List<Macfilter.mf_rule> mRules;
    /**
     * Taken first from the NetWorkUtils cache; remarks are requested from the router only when
     * that cache is null or empty.
     */
    private List<Onhosts.DevicMarks> mMarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_dev_black_names);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        type = getIntent().getIntExtra("type", 0);
        showLoadingDialog();
        presenter.getBlackList();
        mMarks = NetWorkUtils.getInstence().getMarksList();
        tvTitleName.setText(R.string.common_blacklist_text);
        tvBarMenu.setVisibility(View.INVISIBLE);
        ivGrayBack.setOnClickListener(this);
        mRemoveAll.setOnClickListener(this);
        mBlackList.setLayoutManager(new LinearLayoutManager(mContext));
        mBlackNameAdapter = new DevBlackNameAdapter(mContext, mRules);
        mBlackList.setAdapter(mBlackNameAdapter);
        mBlackNameAdapter.setmButtonClick(new DevBlackNameAdapter.RecyclerButtonClick() {
            @Override
            public void itemBtnClick(View view, int position) {
                // Example: with rules [A, B, C] and position 1, type 1 sends [B], while type 0
                // sends [A, C], the list left after removing B.
                ruleList = new ArrayList<>();
                if (type == 1) {
                    ruleList.add(mRules.get(position));
                } else {
                    ruleList.addAll(mRules);
                    ruleList.remove(position);
                }
                upLoadBlackList();
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new BlackNamesPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                this.finish();
                break;
            case R.id.dev_black_list_remove_all:
                // With type 0 an empty rule list is uploaded; with type 1 the current rules
                // themselves are sent.
                ruleList = new ArrayList<>();
                if (type == 1) {
                    ruleList = mRules;
                }
                upLoadBlackList();
                break;
        }
    }

    private void upLoadBlackList() {
        showSaveDialog();
        // The upload wraps ruleList with the current time in milliseconds and mode 0.
        mfLists = Macfilter.mf_lists.
                newBuilder().addAllRules(ruleList).
                setTimestamp(System.currentTimeMillis()).
                setMode(0).
                build();
        if (type == 0) {
            presenter.deleteDev(mfLists);
        } else {
            presenter.deleteG0Dev(mfLists);
        }
    }


    @Override
    public void showBlackList(List<Macfilter.mf_rule> rules) {
        this.mRules = rules;
        // mRules is stored before this check, so a late reply still updates state after the
        // activity has begun finishing, though no views are touched.
        if (isFinishing()) {
            return;
        }
        if (mRules.size() > 0) {
            mListLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            mListLayout.setVisibility(View.GONE);
        }
        hideLoadingDialog();
        hideSaveDialog();
        mBlackNameAdapter.upData(mRules);
        // Remarks are attached only in type 0 mode; type 1 shows the rules alone.
        if (type == 0) {
            if (mMarks == null || mMarks.size() == 0) {
                presenter.getRemarks();
            } else {
                mBlackNameAdapter.setMarks(mMarks);
            }
        }
    }

    @Override
    public void showError(int code) {
        emptyLayout.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.GONE);
        hideLoadingDialog();
        hideSaveDialog();
    }

    @Override
    public void showRemarks(List<Onhosts.DevicMarks> mMarks) {
        this.mMarks = mMarks;
        if (isFinishing()) {
            return;
        }
        mBlackNameAdapter.setMarks(this.mMarks);
    }

    @Override
    public void ErrorHandle(int respcode) {
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_delete_failed);
    }

    @Override
    public void setPresenter(BlackNamesContract.blackPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    /**
     * A remark failure leaves the list shown without remarks.
     */
    @Override
    public void showRemarkError(int code) {

    }


}
