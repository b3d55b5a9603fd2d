/*
 * Shows the website filter's list of entries for editing and returns it to the caller. The
 * comma-separated list arrives in the intent extra key_family_urls and is loaded into an
 * AddWebAdapter. The adapter's add row grows the list up to 10 entries, and its save button runs
 * clickSave, which checks every entry and finishes with the joined list as the result.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter;

import android.app.Activity;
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
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddWebsiteActivity extends EasyMeshBaseActivity {
    public static final String KEY_ADD_WEB_URLS = "key_add_web_urls";

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.rv_add)
    RecyclerView mRvAdd;
    AddWebAdapter mAdapter;
    private String urls;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_family_add_website);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText(R.string.em_family_web_filter_add_title);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener((v) -> onBackPressed());
        mAdapter = new AddWebAdapter(new ArrayList<>(), mContext);
        mRvAdd.setLayoutManager(new LinearLayoutManager(mContext));
        mRvAdd.setAdapter(mAdapter);
        // String.split drops trailing empty parts, so "a.com,b.com," gives two rows, while an
        // empty string gives one empty row.
        urls = getIntent().getStringExtra("key_family_urls");
        mAdapter.updateUrls(Arrays.asList(urls.split(",")));
        mAdapter.setButtonListener(()->clickSave(null));
        mAdapter.setAddClickListener(positon -> {
            // positon is the entry count, so with 10 entries the add is refused and a toast shows
            // the limit.
            if (positon < 10) {
                mAdapter.addWebsite();
            } else {
                CustomToast.ShowCustomToast(getString(R.string.em_family_web_max_tips, 10));
            }
        });
    }


    /**
     * Rejects the save if any entry fails InputUtils.isWebOrKey, and then if any two entries are
     * equal. For [a.com, a.com] the set holds 1 item against a list of 2.
     */
    private void clickSave(View v) {
        List<String> websites = mAdapter.getWebsite();
        for (String website : websites) {
            if (!InputUtils.isWebOrKey(website)) {
                CustomToast.ShowCustomToast(R.string.em_family_web_filter_tips);
                return;
            }
        }
        Set<String> collection = new HashSet<>(websites);
        if (collection.size() != websites.size()) {
            CustomToast.ShowCustomToast(R.string.em_family_web_filter_existed);
            return;
        }
        Utils.hideSoft((Activity) mContext);
        //返回
        Intent intent = new Intent(mContext, WebsiteFilterActivity.class);
        // Returns the list under KEY_ADD_WEB_URLS with result code 2200. Each url is followed by a
        // comma, so [a.com, b.com] becomes "a.com,b.com,".
        intent.putExtra(KEY_ADD_WEB_URLS, convertUrls(mAdapter.getWebsite()));
        setResult(2200, intent);
        finish();

    }

    private String convertUrls(List<String> websites) {
        StringBuilder builder = new StringBuilder();
        for (String website : websites) {
            builder.append(website);
            builder.append(",");
        }
        return builder.toString();
    }
}
