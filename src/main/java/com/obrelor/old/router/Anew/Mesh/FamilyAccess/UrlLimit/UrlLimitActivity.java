/*
 * Edits the URL restriction settings of one family rule that arrives through the intent: an on/off
 * switch, a blacklist or whitelist choice, and a list of URLs. The rule's comma-joined URL string
 * is split into the mutable urls list, which backs a RecyclerView. Adding a URL through the
 * dialog, removing one through the adapter, flipping the switch or choosing a list type each
 * builds a new familyRule and hands it to the presenter's modifyUrls. The presenter drops those
 * writes until the getFamilyGroup call at the end of onCreate has loaded the group. After a
 * successful write it calls refreshUrlList to redraw from the shared urls and familyRule fields.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.UrlLimit;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.recycleviewUtils.DividerItemListDecoration;
import com.obrelor.old.router.view.recycleviewUtils.New.ParentUrlAdapter;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Serves as the presenter's view and as the click listener for two sources: the DialogPlus footer
 * buttons, through onClick(DialogPlus, View), and the on-screen checkboxes, rows and switch,
 * through onClick(View).
 */
public class UrlLimitActivity extends BaseActivity<UrlLimitContract.urlLimitPresente> implements UrlLimitContract.urlLimitView, OnClickListener, View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.id_parent_url_contain)
    LinearLayout idParentUrlContain;//父母urls容器
    @BindView(R.id.id_parent_control_url_limit_switch)
    ToggleButton mUrlLimitSwitch;//URL限制开关
    @BindView(R.id.id_parent_control_black_list_checkbox)
    ImageView mBlackListState;//黑名单勾选
    @BindView(R.id.id_parent_control_white_list_checkbox)
    ImageView mWhiteListState;//白名单勾选
    @BindView(R.id.id_parent_control_black_list_item)
    RelativeLayout mBlackListItem;//黑名单item栏
    @BindView(R.id.id_parent_control_white_list_item)
    RelativeLayout mWhiteListItem;//白名单item栏
    @BindView(R.id.id_parent_control_url_list)
    RecyclerView mUrlList;//url列表
    @BindView(R.id.id_parent_control_add_url_item)
    LinearLayout mAddUrlItem;//添加自定义url规则栏
    @BindView(R.id.id_parent_url_list_title)
    TextView urlTitle;//列表标题
    @BindView(R.id.id_parent_url_list_empty)
    RelativeLayout emptyLine;//列表为空

    DialogPlus mAddUrlDialogPlus;
    ParentUrlAdapter mParentUrlAdapter;
    /**
     * Working copy of the rule's URLs, in the same order as the adapter rows. The adapter's remove
     * position indexes into this list, and the list is joined back into a comma string on every
     * write.
     */
    ArrayList<String> urls;
    /**
     * Never modified in place: every change builds a replacement through toBuilder. A list-type or
     * switch change that setTip does not send stays here and goes out with the next write.
     */
    private Family.familyRule familyRule;
    CleanableEditText cleanableEditText;
    TextView dialogplusTips;
    TextView dialogplusContent;

    /**
     * Left empty because the presenter is assigned in initPresenter instead.
     */
    @Override
    public void setPresenter(UrlLimitContract.urlLimitPresente persenter) {
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_url_limit);
        ButterKnife.bind(this);
        initHeader();
        // Requires a serialized familyRule under the key "familyRule". Without it, the next line
        // dereferences null.
        familyRule = (Family.familyRule) getIntent().getSerializableExtra("familyRule");
        showUrlSwitch(familyRule.getRestricted() == 1);
        // Splitting an empty URL string gives [""], and the next line removes that entry, so an
        // empty rule starts with an empty list. For example, "a.com,b.com" becomes [a.com, b.com].
        urls = new ArrayList<>(Arrays.asList(familyRule.getUrls().split(",")));
        urls.remove("");
        refreshUrlList();
        mUrlList.setLayoutManager(new LinearLayoutManager(this));
        mUrlList.addItemDecoration(new DividerItemListDecoration(this, LinearLayoutManager.VERTICAL, Color.TRANSPARENT));
        mAddUrlItem.setOnClickListener(v -> showAddRules());
        //设置listener
        mWhiteListState.setOnClickListener(this);
        mBlackListState.setOnClickListener(this);
        mUrlLimitSwitch.setOnClickListener(this);
        mBlackListItem.setOnClickListener(this);
        mWhiteListItem.setOnClickListener(this);
        // Loads the group so the presenter can find this rule's index by id. Until that callback
        // returns, modifyUrls returns without sending anything.
        presenter.getFamilyGroup(familyRule.getId());
    }

    private void initHeader() {
        headerTitle.setText(R.string.router_devlist_family_url_limit);
        btnBack.setOnClickListener((View v) -> onBackPressed());
        tvSave.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter() {
        presenter = new UrlLimitPresnete(this);
    }

    /**
     * Returns early if the bound views are missing, so nothing is dereferenced after unbinding.
     */
    public void showUrlSwitch(boolean isOpen) {
        if (mUrlLimitSwitch == null || idParentUrlContain == null)
            return;
        mUrlLimitSwitch.setChecked(isOpen);
        idParentUrlContain.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshUrlList() {
        boolean isWhiteList = false;
        if (familyRule.hasUrlLimitType()) {
            isWhiteList = familyRule.getUrlLimitType() == 1;
        }
        if (mParentUrlAdapter == null) {
            mParentUrlAdapter = new ParentUrlAdapter(urls, this);
            mUrlList.setAdapter(mParentUrlAdapter);
            // Removes the entry locally before the write is confirmed, then rejoins the rest and
            // forces restricted to 1. For example, removing pos 1 from [a, b, c] sends "a,c". The
            // size check ignores positions that are out of range.
            mParentUrlAdapter.setRemoveOnClick(pos -> {
                if (pos < urls.size()) {
                    urls.remove(pos);
                    StringBuilder sb = new StringBuilder();
                    for (String addr : urls) {
                        sb.append(addr + ",");
                    }
                    // An empty builder means the last URL was removed, so the rule gets an empty
                    // string. Otherwise substring drops the trailing comma.
                    boolean isNull = sb.toString().equals("");
                    familyRule = familyRule.toBuilder().setUrls(isNull ? "" : sb.substring(0, sb.length() - 1).toString()).setRestricted(1).build();
                    presenter.modifyUrls(familyRule);
                }
            });
        } else {
            mParentUrlAdapter.update(urls);
            mUrlList.setAdapter(mParentUrlAdapter);
        }
        if (mUrlList == null || emptyLine == null)
            return;
        mUrlList.setVisibility(urls.size() == 0 ? View.GONE : View.VISIBLE);
        emptyLine.setVisibility(urls.size() == 0 ? View.VISIBLE : View.GONE);
        urlTitle.setText(isWhiteList ?
                R.string.router_devlist_family_whitelist : R.string.router_devlist_family_blacklist);
        // The checkmarks are updated only while the blacklist row is shown.
        if (mBlackListItem.getVisibility() == View.VISIBLE) {
            mWhiteListState.setVisibility(isWhiteList ?
                    View.VISIBLE : View.GONE);
            mBlackListState.setVisibility(isWhiteList ?
                    View.GONE : View.VISIBLE);
        }

    }

    /**
     * Builds the dialog once and reuses it on later calls. Dismissing and cancelling both hide the
     * keyboard. The prompt texts are chosen on every call from the current checkmark state. After
     * the dialog is shown, the edit field takes focus and the soft keyboard is toggled so that it
     * opens.
     */
    private void showAddRules() {
        if (mAddUrlDialogPlus == null) {
            View contentView = getLayoutInflater().inflate(R.layout.new_layout_dailogplus_add_parent_urls, null, false);
            cleanableEditText = (CleanableEditText) contentView.findViewById(R.id.id_parent_control_url_cleanEdit);
            dialogplusTips = (TextView) contentView.findViewById(R.id.id_add_parent_control_rules_tips);
            dialogplusContent = (TextView) contentView.findViewById(R.id.id_add_parent_control_rules_content);
            mAddUrlDialogPlus = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(contentView))
                    .setFooter(R.layout.dialogplus_bottom_btns)
                    .setOnClickListener(this)
                    .setOnDismissListener(dialog -> {
                        //**隐藏键盘*/
                        View view = getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    })
                    .setOnCancelListener(dialog -> {
                        /**隐藏键盘**/
                        View view = getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    })
                    .create();
        }
        dialogplusTips.setText(mWhiteListState.getVisibility() == View.GONE ? R.string.router_devlist_family_forbidden_url_title : R.string.router_devlist_family_allow_url_title);//白名单勾选隐藏表示设置的是黑名单
        dialogplusContent.setText(mWhiteListState.getVisibility() == View.GONE ? R.string.router_devlist_family_black_url_explain : R.string.router_devlist_family_white_url_explain);
        mAddUrlDialogPlus.show();
        cleanableEditText.setFocusable(true);
        cleanableEditText.setFocusableInTouchMode(true);
        cleanableEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void ErrorHandle(int respcode) {
        if (ErrorHandle.handleRespCode(this, respcode))
            return;
        if (respcode == 9004 || respcode == 9018) {
            CustomDialogPlus.showOtherLoginDialog(mContext);
            return;
        }
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        switch (view.getId()) {
            case R.id.id_dialogplus_cancel:
                /**隐藏键盘**/
                View v = getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                dialog.dismiss();
                break;
            case R.id.id_dialogplus_ok:
                // The input is lowercased before validation, so the value stored and compared is
                // lowercase. For example, "A.com" is stored as "a.com".
                String url = cleanableEditText.getText().toString().toLowerCase();
                if (url.equals("")) {
                    CustomToast.ShowCustomToast(R.string.router_empty_url_tip);
                    return;
                }
                if (!DetectedDataValidation.VerifyUrl(url)) {
                    CustomToast.ShowCustomToast(R.string.router_devlist_family_url_invalid_tip);
                    return;
                }
                // A false result is treated as a duplicate of an entry already in urls, and the
                // dialog stays open.
                if (!DetectedDataValidation.VerifyHaveSameUrl(urls, url)) {
                    CustomToast.ShowCustomToast(R.string.router_devlist_family_duplicated_url_tip);
                    return;
                }
                View view1 = getCurrentFocus();
                /**隐藏键盘****/
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                // The dialog closes before the size check, so at 10 entries the typed URL is
                // discarded and only the limit toast appears.
                dialog.dismiss();
                if (urls.size() == 10) {
                    CustomToast.ShowCustomToast(NetWorkUtils.getInstence().getMain().getString(R.string.router_devlist_family_url_maxnum_tip, 10));
                    return;
                }
                // Appends the new URL, joins the list with commas and forces restricted to 1. The
                // list now has at least one entry, so isNull is always false here.
                urls.add(url);
                StringBuilder sb = new StringBuilder();
                for (String addr : urls) {
                    sb.append(addr + ",");
                }
                boolean isNull = sb.toString().equals("");
                familyRule = familyRule.toBuilder().setUrls(isNull ? "" : sb.substring(0, sb.length() - 1).toString()).setRestricted(1).build();
                presenter.modifyUrls(familyRule);
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_parent_control_black_list_checkbox:
            case R.id.id_parent_control_black_list_item:
                mWhiteListState.setVisibility(View.GONE);
                mBlackListState.setVisibility(View.VISIBLE);
                familyRule = familyRule.toBuilder().setUrlLimitType(0).build();
                setTip();
                urlTitle.setText(R.string.router_devlist_family_blacklist);
                break;
            case R.id.id_parent_control_white_list_checkbox:
            case R.id.id_parent_control_white_list_item:
                familyRule = familyRule.toBuilder().setUrlLimitType(1).build();
                setTip();
                mBlackListState.setVisibility(View.GONE);
                mWhiteListState.setVisibility(View.VISIBLE);
                urlTitle.setText(R.string.router_devlist_family_whitelist);
                break;
            case R.id.id_parent_control_url_limit_switch:
                // ToggleButton flips its checked state before this listener runs, so isChecked
                // already reflects the state the user just chose.
                familyRule = familyRule.toBuilder().setRestricted(mUrlLimitSwitch.isChecked() ? 1 : 0).build();
                setTip();
                idParentUrlContain.setVisibility(mUrlLimitSwitch.isChecked() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    private void setTip() {
        // With the switch on and no URLs, nothing is sent and only a tip is shown. The change
        // stays in familyRule and goes out with the next write. Only an explicit type 1 picks the
        // whitelist tip.
        if (mUrlLimitSwitch.isChecked() && urls.isEmpty()) {
            if (!familyRule.hasUrlLimitType() || familyRule.getUrlLimitType() != 1) {
                CustomToast.ShowCustomToast(R.string.router_devlist_family_blackurl_empty_tip);
            } else {
                CustomToast.ShowCustomToast(R.string.router_devlist_family_whiteurl_empty_tip);
            }
        } else {
            // Otherwise the whole current rule is written, including any earlier change that was
            // not sent.
            presenter.modifyUrls(familyRule);
        }

    }
}
