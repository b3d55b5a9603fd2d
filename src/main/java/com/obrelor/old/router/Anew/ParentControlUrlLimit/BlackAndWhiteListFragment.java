/*
 * Screen for the parental URL filter: an on/off switch, a choice between black list and white list
 * mode, and the URL list with a dialog for adding entries. It is the view half of
 * ParentBlackAndWhiteListContract. Its presenter arrives through setPresenter and is started on
 * each onResume, and showUrlSwitch, showSelectMode, refreshUrlList, finish and ErrorHandle take
 * the presenter's results. User actions go the other way: switch and mode clicks call
 * setUrlLimitSwitch and changeParentUrlMode, while adds and removes go through modifyUrls. Mode 0
 * is the black list and 1 the white list. Whichever checkmark is visible also serves as the
 * current mode when the add dialog picks its texts.
 */
package com.obrelor.old.router.Anew.ParentControlUrlLimit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.recycleviewUtils.DividerItemListDecoration;
import com.obrelor.old.router.view.recycleviewUtils.New.ParentUrlAdapter;

import java.util.ArrayList;

public class BlackAndWhiteListFragment extends BaseFragment implements ParentBlackAndWhiteListContract.parentBlackAndWhiteListView, OnClickListener, View.OnClickListener {


    @BindView(R.id.id_parent_control_url_limit_switch)
    ToggleButton mUrlLimitSwitch;
    @BindView(R.id.id_parent_control_black_list_checkbox)
    ImageView mBlackListState;
    @BindView(R.id.id_parent_control_white_list_checkbox)
    ImageView mWhiteListState;
    @BindView(R.id.id_parent_control_black_list_item)
    RelativeLayout mBlackListItem;
    @BindView(R.id.id_parent_control_white_list_item)
    RelativeLayout mWhiteListItem;
    @BindView(R.id.id_parent_control_url_list)
    RecyclerView mUrlList;
    @BindView(R.id.id_parent_control_add_url_item)
    LinearLayout mAddUrlItem;
    @BindView(R.id.id_parent_url_list_title)
    TextView urlTitle;
    @BindView(R.id.id_parent_url_contain)
    LinearLayout idParentUrlContain;
    @BindView(R.id.id_parent_url_list_empty)
    RelativeLayout emptyLine;

    /**
     * Set by setPresenter and used from onResume on, so setPresenter must run before the fragment
     * resumes.
     */
    ParentBlackAndWhiteListContract.ParentBlackAndWhiteListPresente mPresente;
    /**
     * Built on first use by showAddRules and then reused, so the dialog views below stay the same
     * instances on later opens.
     */
    DialogPlus mAddUrlDialogPlus;

    /**
     * Views from the add dialog's layout, null until showAddRules first builds the dialog.
     */
    TextView dialogplusTips;
    TextView dialogplusContent;
    CleanableEditText cleanableEditText;

    /**
     * Created on the first refreshUrlList call and updated on later ones.
     */
    ParentUrlAdapter mParentUrlAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_white_black_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mUrlList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mUrlList.addItemDecoration(new DividerItemListDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0));
        mAddUrlItem.setOnClickListener((v) -> {
            showAddRules();
        });
        mWhiteListState.setOnClickListener(this);
        mBlackListState.setOnClickListener(this);
        mUrlLimitSwitch.setOnClickListener(this);
        mBlackListItem.setOnClickListener(this);
        mWhiteListItem.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen reloads its state through the
        // presenter.
        mPresente.start();
    }

    @Override
    public void showUrlSwitch(boolean state) {
        // Returns quietly once the views are unbound, since a presenter answer can arrive after
        // the view is gone.
        if (mUrlLimitSwitch == null || idParentUrlContain == null) {
            return;
        }
        mUrlLimitSwitch.setChecked(state);
        idParentUrlContain.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshUrlList(ArrayList<String> urlList, boolean isWhiteMode) {
        if (mUrlList == null || emptyLine == null) {
            return;
        }
        // The remove callback is attached only once, at creation. It looks the URL up by position
        // in the presenter's list and sends it with isDelete true, ignoring positions past the end
        // of that list.
        if (mParentUrlAdapter == null) {
            mParentUrlAdapter = new ParentUrlAdapter(urlList, getActivity());
            mUrlList.setAdapter(mParentUrlAdapter);
            mParentUrlAdapter.setRemoveOnClick((position) -> {
                if (position < mPresente.getUrls().size()) {
                    mPresente.modifyUrls(mPresente.getUrls().get(position), true);
                }
            });
        } else {
            mParentUrlAdapter.update(urlList);
            mUrlList.setAdapter(mParentUrlAdapter);
        }
        if (mUrlList == null || emptyLine == null) {
            return;
        }
        // An empty list hides the RecyclerView and shows the empty line instead.
        mUrlList.setVisibility(urlList.size() == 0 ? View.GONE : View.VISIBLE);
        emptyLine.setVisibility(urlList.size() == 0 ? View.VISIBLE: View.GONE);

        urlTitle.setText(isWhiteMode ? R.string.router_devlist_family_whitelist: R.string.router_devlist_family_blacklist);
        // The checkmarks only switch while the black list row is visible, that is, while mode
        // choice is supported; otherwise showSelectMode keeps the white list checkmark on.
        if (mBlackListItem.getVisibility() == View.VISIBLE) {
            mWhiteListState.setVisibility(isWhiteMode ? View.VISIBLE : View.GONE);
            mBlackListState.setVisibility(isWhiteMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showSelectMode(int type, boolean isSupport) {
        if (mBlackListItem == null || mBlackListState == null || mWhiteListState == null) {
            return;
        }
        mBlackListItem.setVisibility(isSupport ? View.VISIBLE : View.GONE);
        mBlackListState.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mWhiteListState.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        if (!isSupport) {
            urlTitle.setText(R.string.router_devlist_family_whitelist);
            mWhiteListState.setVisibility(View.VISIBLE);
            mWhiteListState.setClickable(false);
        }
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            mUrlLimitSwitch.setChecked(false);
            idParentUrlContain.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog must exist before its text views are used, hence the lazy build first. Its texts
     * follow the mode: a hidden white list checkmark means black list mode and picks the
     * forbidden-URL title and black list explanation. Focus goes to the edit field and the
     * keyboard is toggled so typing can start at once; dismiss and cancel both hide it again.
     */
    private void showAddRules() {
        if (mAddUrlDialogPlus == null) {
            ViewHolder holder = new ViewHolder(getActivity().getLayoutInflater().inflate(R.layout.new_layout_dailogplus_add_parent_urls, null,
                    false));
            cleanableEditText = (CleanableEditText) holder.getInflatedView().findViewById(R.id.id_parent_control_url_cleanEdit);
            dialogplusTips = (TextView) holder.getInflatedView().findViewById(R.id.id_add_parent_control_rules_tips);
            dialogplusContent = (TextView) holder.getInflatedView().findViewById(R.id.id_add_parent_control_rules_content);
            mAddUrlDialogPlus = DialogPlus.newDialog(getActivity())
                    .setContentHolder(holder)
                    .setFooter(R.layout.dialogplus_bottom_btns)
                    .setOnClickListener(this)
                    .setOnDismissListener(dialog -> {
                        View view = getActivity().getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
                        }
                    })
                    .setOnCancelListener(dialog -> {
                        View view = getActivity().getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
                        }
                    })
                    .create();
        }
        // dialog show white url tips
        dialogplusTips.setText(mWhiteListState.getVisibility() == View.GONE ? R.string.router_devlist_family_forbidden_url_title:
                R.string.router_devlist_family_allow_url_title);
        dialogplusContent.setText(mWhiteListState.getVisibility() == View.GONE ? R.string.router_devlist_family_black_url_explain:
                R.string.router_devlist_family_white_url_explain);
        mAddUrlDialogPlus.show();
        cleanableEditText.setFocusable(true);
        cleanableEditText.setFocusableInTouchMode(true);
        cleanableEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void ErrorHandle(int retCode) {
        if (!ErrorHandle.handleRespCode(getActivity(), retCode)) {
            switch (retCode){
                case 9004:
                case 9018:
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void setPresenter(ParentBlackAndWhiteListContract.ParentBlackAndWhiteListPresente persenter) {
        mPresente = persenter;
    }

    @Override
    public void onClick(DialogPlus dialog, View v) {
        switch (v.getId()) {
            case R.id.id_dialogplus_ok:
                String s = cleanableEditText.getText().toString().toLowerCase();
                if (s.equals("")) {
                    CustomToast.ShowCustomToast(R.string.router_empty_url_tip);
                    return;
                }
                if (!DetectedDataValidation.VerifyUrl(s)) {
                    CustomToast.ShowCustomToast(R.string.router_devlist_family_url_invalid_tip);
                    return;
                }
                if (!DetectedDataValidation.VerifyHaveSameUrl(mPresente.getUrls(), s)) {
                    CustomToast.ShowCustomToast(R.string.router_devlist_family_duplicated_url_tip);
                    return;
                }
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager im = (InputMethodManager) getActivity().getSystemService (Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(view.getWindowToken(),0);
                }
                // The field is read and lowercased again here, giving the same value that passed
                // the checks above.
                dialog.dismiss();
                mPresente.modifyUrls(cleanableEditText.getText().toString().toLowerCase(),false);
                break;
            case R.id.id_dialogplus_cancel:
                if (getActivity() == null) {
                    return;
                }
                View mView = getActivity().getCurrentFocus();
                if (mView != null) {
                    InputMethodManager im = (InputMethodManager) getActivity().getSystemService (Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(mView.getWindowToken(),0);
                }
                dialog.dismiss();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_parent_control_black_list_checkbox:
            case R.id.id_parent_control_black_list_item:
                mWhiteListState.setVisibility(View.GONE);
                mBlackListState.setVisibility(View.VISIBLE);
                mPresente.changeParentUrlMode(0);
                urlTitle.setText(R.string.router_devlist_family_blacklist);
                break;
            case R.id.id_parent_control_white_list_checkbox:
            case R.id.id_parent_control_white_list_item:
                mPresente.changeParentUrlMode(1);
                mBlackListState.setVisibility(View.GONE);
                mWhiteListState.setVisibility(View.VISIBLE);
                urlTitle.setText(R.string.router_devlist_family_whitelist);
                break;
            case R.id.id_parent_control_url_limit_switch:
                // A ToggleButton flips its checked state before the click listener runs, so
                // isChecked already holds the new value.
                mPresente.setUrlLimitSwitch(mUrlLimitSwitch.isChecked());
                idParentUrlContain.setVisibility(mUrlLimitSwitch.isChecked() ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
