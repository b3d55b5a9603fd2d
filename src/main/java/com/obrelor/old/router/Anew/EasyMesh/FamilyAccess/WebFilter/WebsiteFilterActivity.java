/*
 * Shows and edits one family group's website filter rule: an on/off switch, a black-list or
 * white-list choice, and a list of URLs. onResume asks the presenter for the rule,
 * getFamilyRuleSuccess copies its enable flag, list type and comma-separated URLs into isOpen,
 * isBlack and the adapter, and refreshLayout pushes those fields into the widgets. Saving goes
 * through saveFamily, which rebuilds the rule from the same fields and hands it to
 * presenter.setUrls. setUrlSuccess then closes the screen, and setFailed rolls back the switch.
 * The nested adapter lists the URLs followed by an add row and a save row, both of which call back
 * into the activity.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.ISendValidateListener;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WebsiteFilterActivity extends EasyMeshBaseActivity<WebsiteFilterPresenter> implements WebsiteFilterContract.IView {
    /**
     * Last rule loaded from the presenter; null until the first load succeeds, and used as the
     * base that every save modifies.
     */
    private Family.familyRule familyRule;
    /**
     * Tracks trips to the add page: -1 normally and once a save starts, 0 once the add page is
     * launched, 1 once it returned URLs. onResume reloads an existing rule only at -1, so edits
     * made on the add page are not overwritten.
     */
    private int toNext = -1;
    /**
     * Extra key carrying the current comma-joined URL list to AddWebsiteActivity.
     */
    public static final String KEY_FAMILY_URLS = "key_family_urls";
    /**
     * onActivityResult reads a result only when it carries this code and answers REQ_ADD_WEB_URL.
     */
    public static final int RES_ADD_WEB_URL = 2200;
    public static final int REQ_ADD_WEB_URL = 2201;
    @BindView(R.id.iv_gray_back) ImageView mIvBack;
    @BindView(R.id.tv_title_name) TextView mTvTitle;
    @BindView(R.id.tv_bar_menu) TextView mTvMenu;
    @BindView(R.id.web_filter_switch) ToggleButton mFilterSwitch;
    @BindView(R.id.web_filter_layout) LinearLayout mFilterLayout;
    @BindView(R.id.black_layout) LinearLayout mBlackLayout;
    @BindView(R.id.iv_black) ImageView mIvBlack;
    @BindView(R.id.white_layout) LinearLayout mWhiteLayout;
    @BindView(R.id.iv_white) ImageView mIvWhite;
    @BindView(R.id.tv_filter_list_type) TextView mTvListType;
    @BindView(R.id.rv_web) RecyclerView mRvWeb;

    private ArrayList<String> urls;
    private String familyName;
    private WebFilterAdapter mAdapter;
    /**
     * isOpen is the switch's current state, while lastOpen is the enable state of the last loaded
     * rule; comparing the two decides when to save at once and what setFailed rolls back.
     */
    private boolean isOpen;
    private boolean lastOpen;
    /**
     * True means urlLimitType 0 (black list), false means 1 (white list).
     */
    private boolean isBlack;
    /**
     * Save progress popup; while it shows, repeat saves, back presses and reloads in onResume are
     * skipped.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_family_website_filter);
        ButterKnife.bind(this);
        initView();
        refreshLayout();
    }

    private void initView() {
        mTvTitle.setText(R.string.em_family_web_filter);
        mTvMenu.setText(R.string.em_delete);
        mTvMenu.setTextColor(mContext.getResources().getColor(R.color.em_color));
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvMenu.setOnClickListener(this::clickDelete);
        mTvMenu.setVisibility(View.GONE);
        mFilterSwitch.setOnCheckedChangeListener(this::changeSwitch);
        mBlackLayout.setOnClickListener(this::clickFilter);
        mWhiteLayout.setOnClickListener(this::clickFilter);
        urls = new ArrayList<>();
        mAdapter = new WebFilterAdapter(urls,mContext);
        mRvWeb.setLayoutManager(new LinearLayoutManager(mContext));
        mRvWeb.setAdapter(mAdapter);
    }

    private void clickSave(View view) {
        // Ignores repeat taps while a save is already in progress.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        toNext = -1;
        mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        // If no rule has been loaded yet, fetches it first and saves once it arrives, because
        // saveFamily builds on an existing rule.
        if (familyRule == null) {
            presenter.getAllRules(new ISendValidateListener<Family.familyRule>() {
                @Override public void onSuccess(Family.familyRule data) {
                    familyRule = data;
                    saveFamily(familyRule);
                }

                @Override public void onFailure(int responseCode) {
                    PopUtils.changeFailurePop(R.string.em_pop_save_failed);
                }
            });
        } else {
            saveFamily(familyRule);
        }
    }

    private void clickDelete(View view) {
        // Saves a disabled rule with an empty URL string, keeping the current list type.
        familyRule = familyRule.toBuilder().setEnable(0)
                .setUrlLimitType(isBlack ? 0 : 1)
                .setUrls("")
                .build();
        saveFamily(familyRule);
    }

    private void clickFilter(View view) {
        // Any view other than the white-list row selects the black list.
        isBlack = !(view.getId() == R.id.white_layout);
        refreshLayout();
    }

    /**
     * Public so the adapter's add row can call it. Setting toNext to 0 keeps onResume from
     * reloading when the add page closes.
     */
    public void clickAdd(View view) {
        toNext = 0;
        Intent intent = new Intent(mContext,AddWebsiteActivity.class);
        intent.putExtra(KEY_FAMILY_URLS, mAdapter.getUrls());
        startActivityForResult(intent,REQ_ADD_WEB_URL);
    }

    private void changeSwitch(CompoundButton compoundButton, boolean isChecked) {
        // The guard turns calls that don't change the state into no-ops, which is why
        // refreshLayout and setFailed can call setChecked without saving.
        if (isOpen != isChecked) {
            isOpen = isChecked;
            // Turning the filter off while the loaded rule was on saves at once. Turning it on
            // only reveals the list, and the save row sends it.
            if (!isOpen && lastOpen) {
                clickSave(null);
            }
            refreshLayout();
        }
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onResume() {
        super.onResume();
        // With no rule yet, the screen loads one on every resume.
        if (familyRule == null) {
            showLoadingDialog();
            presenter.getAllRules(null);
        } else if (toNext == -1 && (mPopupWindow == null || !mPopupWindow.isShowing())) {
            // Reload only when not coming back from the add page and no save is in progress
            showLoadingDialog();
            presenter.getAllRules(null);
        }
        refreshLayout();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the save popup is showing, so the screen is not closed mid-save.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override protected void onPause() {
        super.onPause();
    }

    private void refreshLayout() {
        // Because isOpen is already set, setChecked reaches changeSwitch with an equal value and
        // triggers no save.
        mFilterSwitch.setChecked(isOpen);
        mFilterLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        mIvBlack.setImageResource(isBlack ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);
        mIvWhite.setImageResource(isBlack ? R.mipmap.em_ic_pop_unchecked : R.mipmap.em_ic_pop_checked);
        mTvListType.setText(isBlack ? R.string.em_family_web_filter_black_list : R.string.em_family_web_filter_white_list);
    }

    @Override
    protected void initPresenter() {
        // The group name from the launching intent selects which family's rule the presenter reads
        // and writes.
        familyName = getIntent().getStringExtra("familyGroupName");
        presenter = new WebsiteFilterPresenter(this,familyName);
    }

    @Override public void setPresenter(WebsiteFilterContract.IPresenter persenter) {

    }

    @Override public void toNextActivity(Class Activity) {

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_ADD_WEB_URL && resultCode == RES_ADD_WEB_URL ) {
            // Marking toNext 1 keeps the next onResume from reloading over these URLs.
            toNext = 1;
            String data1 = data.getStringExtra("key_add_web_urls");
            // A missing or empty string leaves the list as it was. Otherwise the whole list is
            // replaced: "a.com,b.com" becomes two entries.
            if (!TextUtils.isEmpty(data1)) {
                String[] dataList = data1.split(",");
                urls.clear();
                urls.addAll(Arrays.asList(dataList));
                mAdapter.update(urls);
            }
        }
    }

    private void saveFamily(Family.familyRule familyRule) {
        // Sets enable to 1 or 0 from isOpen, urlLimitType to 0 for the black list or 1 for the
        // white list, and urls to the adapter's entries joined with commas. The parameter shadows
        // the field, so the field keeps the rule as it was loaded.
        familyRule =  isOpen ? familyRule.toBuilder().setEnable(isOpen ? 1 : 0)
                .setUrlLimitType(isBlack ? 0 : 1)
                .setUrls(mAdapter.getUrls()).build()
                : familyRule.toBuilder().setEnable(isOpen ? 1 : 0)
                .setUrlLimitType(isBlack ? 0 : 1)
                .setUrls(mAdapter.getUrls()).build();
        presenter.setUrls(familyRule);
    }

    @Override public void getFamilyRuleSuccess(Family.familyRule familyRule) {
        hideLoadingDialog();
        this.familyRule = familyRule;
        urls = new ArrayList<>();
        // Splits the stored string on commas and drops blank entries: "a.com,,b.com" gives a.com
        // and b.com, and an empty string gives an empty list. Kept entries are not trimmed.
        String[] data = familyRule.getUrls().split(",");
        List<String> list = new ArrayList<>();
        for (String s : data) {
            if (!TextUtils.isEmpty(s.trim())) {
                list.add(s);
            }
        }
        urls.addAll(list);
        mAdapter.update(urls);
        // isOpen is set before refreshLayout, so its setChecked call does not trigger a save;
        // lastOpen records the loaded state for later comparison.
        isOpen = familyRule.getEnable() == 1;
        isBlack = familyRule.getUrlLimitType() == 0;
        lastOpen = isOpen;
        refreshLayout();
    }

    @Override public void getFailed(int errCode) {
        // The state fields are left untouched, so the screen keeps showing its previous values.
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }

    @Override public void setUrlSuccess() {
        // Turns the popup into a success message, then passes finish to EMUtils.saveDelay to close
        // the screen.
        PopUtils.hideSavePop(true,R.string.em_pop_save_success);
        EMUtils.saveDelay(this::finish);
    }

    @Override public void setFailed(int respcode) {
        // Undoes the switch change, if the switch differs from the loaded rule. isOpen is flipped
        // first, so the setChecked call hits the equal-value guard in changeSwitch and does not
        // save again.
        if (isOpen != lastOpen) {
            isOpen = !isOpen;
            mFilterSwitch.setChecked(isOpen);
        }
        refreshLayout();
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    /**
     * Holds the URL strings, followed by two fixed rows: an add row and a save row. If the base
     * count is three, positions 0 to 2 are URLs, 3 is the add row and 4 is the save row.
     */
    public static class WebFilterAdapter extends RecyclerViewBaseAdapter<RecyclerView.ViewHolder,String> {
        private OnClickRemoveItem onClickeRemoveItem;

        public WebFilterAdapter(ArrayList<String> datas, Context context) {
            super(datas, context);
        }

        public void setRemoveOnClick(OnClickRemoveItem click) {
            onClickeRemoveItem = click;
        }

        public interface OnClickRemoveItem {
            void RemoveClick(int position);
        }

        public int getCount() {
            return datas.size();
        }

        /**
         * Joins the entries with commas and drops the trailing one: [a.com, b.com] gives
         * "a.com,b.com", and an empty list gives "".
         */
        public String getUrls() {
            StringBuilder stringBuilder = new StringBuilder();
            if (datas.size() == 0) {
                return "";
            }
            for (String data : datas) {
                stringBuilder.append(data);
                stringBuilder.append(",");
            }
            return stringBuilder.substring(0,stringBuilder.length() - 1);
        }

        @Override public void bindView(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.mTvUrl.setText(datas.get(position));
                // Hides delete when only one URL remains, so deleting rows cannot empty the list;
                // the save button is disabled while the list is empty.
                if (datas.size() == 1) {
                    viewHolder.mIvDel.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.mIvDel.setVisibility(View.VISIBLE);
                }
            } else if (holder instanceof ButtonViewHolder) {
                ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
                buttonViewHolder.mBtnSave.setEnabled(datas.size() != 0);
            }
        }

        @Override protected void bindClick(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.mIvDel.setOnClickListener(view -> {
                    // Redraws every row, so the delete icons and the save button's enabled state
                    // follow the new size.
                    datas.remove(position);
                    notifyDataSetChanged();
                });
            } else if (holder instanceof AddViewHolder) {
                AddViewHolder addViewHolder = (AddViewHolder) holder;
                addViewHolder.mAddClickLayout.setOnClickListener(view -> {
                    ((WebsiteFilterActivity)mContext).clickAdd(null);
                });
            } else if (holder instanceof ButtonViewHolder) {
                ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
                buttonViewHolder.mBtnSave.setOnClickListener(view -> {
                    ((WebsiteFilterActivity) mContext).clickSave(null);
                });
            }
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            View view;
            // View types come from getItemViewType: 2 is the save row, 1 the add row, and 0 a URL
            // row.
            if (viewType == 2) {
                view = LayoutInflater.from(mContext).inflate(R.layout.em_item_add_website_button_layout,parent,false);
                holder = new ButtonViewHolder(view);
            } else if (viewType == 1) {
                view = LayoutInflater.from(mContext).inflate(R.layout.em_item_add_website_add_layout,parent,false);
                holder = new AddViewHolder(view);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.em_item_family_web_filter,parent,false);
                holder = new ViewHolder(view);
            }
            return holder;
        }

        @Override public int getItemCount() {
            // Adds the add and save rows after the URL entries.
            return super.getItemCount() + 2;
        }

        @Override public int getItemViewType(int position) {
            int type;
            // The last position is the save row and the one before it the add row; all earlier
            // positions are URLs.
            if (position == getItemCount()-1) {
                type = 2;
            } else if(position == getItemCount()-2) {
                type = 1;
            } else {
                type = 0;
            }
            return type;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder{
            ImageView mIvDel;
            TextView mTvUrl;
            public ViewHolder(View itemView) {
                super(itemView);
                mIvDel = itemView.findViewById(R.id.iv_del);
                mTvUrl = itemView.findViewById(R.id.tv_web_url);
            }
        }

        public static class AddViewHolder extends RecyclerView.ViewHolder{
            LinearLayout mAddLayout;
            LinearLayout mAddClickLayout;
            public AddViewHolder(View itemView) {
                super(itemView);
                mAddLayout = itemView.findViewById(R.id.add_layout);
                mAddClickLayout = itemView.findViewById(R.id.add_click_layout);
            }
        }

        public static class ButtonViewHolder extends RecyclerView.ViewHolder{
            Button mBtnSave;
            public ButtonViewHolder(View itemView) {
                super(itemView);
                mBtnSave = itemView.findViewById(R.id.btn_save);
            }
        }
    }

    @Override public void ErrorHandle(int respcode) {
    }
}
