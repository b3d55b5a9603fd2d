/*
 * Screen that lists the accounts a mesh is shared with and lets the user add or remove them.
 * onCreate asks the presenter for the list for the current mesh id. The presenter answers through
 * getAccountsSuccess, addAccount, delAccount or ErrorHandle. Adding goes through a bottom dialog
 * that is built once and then reused; deleting starts from the adapter's delete listener.
 * refreshLayout switches between the empty state and the list based on count, which only a full
 * list load sets.
 */
package com.obrelor.old.router.Anew.EasyMesh.ShareAccount;

import com.obrelor.router.network.net.NetWorkUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ShareAccountActivity extends EasyMeshBaseActivity<ShareAccountPresenter> implements ShareAccountContract.IView {

    @BindView(R.id.iv_back)
    ImageView mIvGrayBack;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.btn_add)
    Button mBtnCreate;
    @BindView(R.id.rv_account)
    RecyclerView mRvAccount;

    DialogPlus mShowDialog;
    private Subscription mShowDialogSubscription;
    CleanableEditText etAddAccount;
    private AccountAdapter mAdapter;
    private List<String> accountList;
    private int count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_share_account);
        ButterKnife.bind(this);
        showLoadingDialog();
        // The loading dialog stays up until getAccountsSuccess hides it. The presenter also calls
        // that method with null on failure, so the dialog closes in both cases.
        presenter.getShareAccountsList(NetWorkUtils.getInstence().getBaseInfo().mesh_id);
        initView();
    }

    private void initView() {
        mIvGrayBack.setOnClickListener(v->onBackPressed());
        mIvAdd.setOnClickListener(v->clickAdd(v));
        mBtnCreate.setOnClickListener(v->clickAdd(v));
        // The adapter starts empty and is filled later by update in getAccountsSuccess.
        mAdapter = new AccountAdapter(new ArrayList(), mContext);
        mRvAccount.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.em_divider_line_1dp));
        mRvAccount.addItemDecoration(dividerItemDecoration);
        mRvAccount.setAdapter(mAdapter);
        // A delete click only sends the request; the row disappears once the presenter calls
        // delAccount back.
        mAdapter.setListener(new AccountAdapter.IDeleteListener() {
            @Override
            public void clickDelete(String account) {
                presenter.delShareAccount(NetWorkUtils.getInstence().getBaseInfo().mesh_id,account);
            }
        });
    }

    private void clickAdd(View v){
        // The dialog and its edit field are built on the first click and reused afterwards. Text
        // stays in the field between opens unless addAccount or ErrorHandle clears it.
        if (mShowDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.em_dialog_add_share_account, null);
            etAddAccount = (CleanableEditText) view.findViewById(R.id.et_share_account);
            etAddAccount.addTextChangedListener(new Utils.EditChangedListener(64));
            mShowDialog = DialogPlus.newDialog(ShareAccountActivity.this).setContentHolder(new ViewHolder(view))
                    .setCancelable(true).setGravity(Gravity.BOTTOM)
                    .setOnDismissListener(dialog -> {
                        // Hides the soft keyboard from whichever view has focus when the dialog
                        // closes. With no focused view there is nothing to hide.
                        View localView = getCurrentFocus();
                        if (null != localView) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
                        }
                    })
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            int id = view.getId();
                            if (id == R.id.tv_cancel) {//取消
                                dialog.dismiss();
                            } else if (id == R.id.tv_confirm) {//确定
                                // Sends the text exactly as typed, with the current mesh id. The
                                // outcome arrives through addAccount or ErrorHandle.
                                presenter.addShareAccount(NetWorkUtils.getInstence().getBaseInfo().mesh_id,etAddAccount.getEditableText().toString());
                                Utils.hideSofe((Activity) mContext);
                                dialog.dismiss();
                            }
                        }
                    })
                    .create();
        }
        // The block above assigns etAddAccount on the first click, so from then on this check
        // passes.
        if (etAddAccount != null) {
            // Shows the dialog after a 500 ms delay on the main thread, then focuses the field and
            // toggles the keyboard. Errors are ignored. Each click replaces the stored
            // subscription, so onDestroy can cancel only the latest one.
            mShowDialogSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        LogUtil.e(TAG, "showHandModifyAlias shaowwww");
                        mShowDialog.show();
                        etAddAccount.setFocusable(true);
                        etAddAccount.setFocusableInTouchMode(true);
                        etAddAccount.requestFocus();
                        ((InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }, throwable -> { });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending delayed show so it does not touch the dialog after the activity is
        // destroyed.
        if (mShowDialogSubscription != null) {
            mShowDialogSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {
        presenter = new ShareAccountPresenter(this);
    }

    /**
     * Left empty because initPresenter already assigns the presenter.
     */
    @Override
    public void setPresenter(ShareAccountContract.IPresenter persenter) {

    }

    @Override
    public void getAccountsSuccess(List<String> data) {
        // Results that arrive after the activity has begun finishing are dropped.
        if (isFinishing()){
            return;
        }
        hideLoadingDialog();
        // One list instance is reused: cleared, then refilled. A null result from the failure path
        // leaves it empty, so the empty state is shown.
        if (accountList == null){
            accountList = new ArrayList<>();
        }else {
            accountList.clear();
        }
        if (data!=null){
            accountList.addAll(data);
        }
        // count changes only here. After an add or delete, the layout follows the list once the
        // presenter's reload arrives.
        count = accountList.size();
        refreshLayout();
        // The cast holds because accountList is only ever created here as an ArrayList.
        mAdapter.update((ArrayList<String>) accountList);
    }

    private void refreshLayout(){
        if (count>0){
            mEmptyLayout.setVisibility(View.GONE);
            mRvAccount.setVisibility(View.VISIBLE);
            mIvAdd.setVisibility(View.VISIBLE);
            // This overrides the line above. The add icon shows only while there are fewer than 3
            // accounts: with 2 it is visible, with 3 it is hidden.
            mIvAdd.setVisibility(accountList.size()<3?View.VISIBLE:View.GONE);
        }else{
            // In the empty state the list and the top add icon are hidden, which leaves btn_add as
            // the way to add.
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRvAccount.setVisibility(View.GONE);
            mIvAdd.setVisibility(View.GONE);
        }
    };

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void delAccount(String account) {
        // The row is removed from the adapter at once; the presenter then reloads the full list.
        if (isFinishing()){
            return;
        }
        if (mAdapter!=null){
            mAdapter.delData(account);
        }
    }

    @Override
    public void addAccount(String account) {
        if (isFinishing()){
            return;
        }
        // Clears the field so the next time the dialog opens it starts empty.
        etAddAccount.setText("");
        if (mAdapter!=null){
            mAdapter.addData(account);
        }
    }

    @Override
    public void ErrorHandle(int respcode) {
        // Two response codes get their own toast and clear the input. Any other code is not
        // handled here.
        if (respcode == 9007){
            CustomToast.ShowCustomToast(R.string.error_account_not_exist_tip_android);
            etAddAccount.setText("");
        }else if (respcode == 9026){
            CustomToast.ShowCustomToast(R.string.mesh_share_account_had_permission);
            etAddAccount.setText("");
        }
    }
}
