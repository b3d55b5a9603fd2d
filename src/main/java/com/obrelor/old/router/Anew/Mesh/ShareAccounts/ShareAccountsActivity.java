/*
 * Shows the mesh's shared accounts in a list and lets the user add or remove them. onCreate binds
 * the views, attaches the adapter and shows the loading dialog. The presenter's callbacks
 * (refeshAccounts, addAccount, delAccount) then update the adapter and call initHeaderView, which
 * switches between the empty layout and the list and sets the header add button. Additions come
 * from the bottom dialog's OK button and removals from each row's remove button; both pass the
 * mesh_id from NetWorkUtils' base info to the presenter. Request failures come back through
 * ErrorHandle, which turns some codes into toasts.
 */
package com.obrelor.old.router.Anew.Mesh.ShareAccounts;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ShareAccountsActivity extends BaseActivity<ShareAccountsContract.shareAccountsPresenter> implements ShareAccountsContract.shareAccountsView, OnClickListener {

    @BindView(R.id.mesh_share_accounts_wrap)
    ScrollView meshShareAccountsWrap;
    @BindView(R.id.mesh_shareaccounts_list)
    ListView meshShareaccountsList;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;

    /**
     * Rebound to a new view each time showaddAccountDialog runs, so onClick always reads the field
     * of the dialog built last.
     */
    CleanableEditText etAddAccount;
    private ShareAccountsListAdapter mAdapter;
    DialogPlus addShareAccountDialog;
    /**
     * Kept so onDestroy can cancel the delayed show of the add dialog if the activity closes
     * before the timer fires.
     */
    private Subscription mShowDialogSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_shareaccounts);
        ButterKnife.bind(this);
        mHeaderTitle.setText(R.string.mesh_setting_share_accounts);
        btnBack.setVisibility(View.VISIBLE);
        mAdapter = new ShareAccountsListAdapter(this);
        meshShareaccountsList.setAdapter(mAdapter);
        // The loading dialog is only hidden in refeshAccounts, so it stays up until the first list
        // result or failure arrives.
        showLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null when the add dialog was never opened.
        if (mShowDialogSubscription != null) {
            mShowDialogSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Shows the list only when it has entries, and the empty layout otherwise. The header add
     * button is visible only for one or two accounts: a count of 2 shows it, while 0 or 3 hides
     * it.
     */
    private void initHeaderView(int count) {
        if(count > 0) {
            meshShareAccountsWrap.setVisibility(View.GONE);
            meshShareaccountsList.setVisibility(View.VISIBLE);
        } else {
            meshShareAccountsWrap.setVisibility(View.VISIBLE);
            meshShareaccountsList.setVisibility(View.GONE);
        }

        if(count>0 && count < 3) {
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new ShareAccountsPresenter(this);
    }

    @Override
    public void setPresenter(ShareAccountsContract.shareAccountsPresenter shareAccountsPresenter) {

    }

    /**
     * Both add buttons open the same dialog, and back closes the activity.
     */
    @OnClick({R.id.mesh_shareaccounts_add_btn, R.id.btn_back, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mesh_shareaccounts_add_btn:
            case R.id.btn_add:
                showaddAccountDialog();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void ErrorHandle(int respcode) {
        LogUtil.d(TAG,"jiang8 respcode = "+ respcode);
        // Server codes are offset by 9000, so 9000 plus an ERR_USER_NON_EXIST ordinal gives the
        // first toast. The 4097 and 4098 checks compare the raw respcode instead.
        int code = respcode - 9000;
        if(code == Constants.ResponseCode.ERR_USER_NON_EXIST.ordinal()) {
            CustomToast.ShowCustomToast(R.string.mesh_setting_account_not_exist);
        } else if (4098 == respcode || 4097 == respcode) {
            // codes reported as network unreachable
            CustomToast.ShowCustomToast(R.string.error_network_unreachable_tip);
        }  else if(code == 7) {
            // Reached for respcode 9007.
            CustomToast.ShowCustomToast(R.string.error_account_not_exist_tip_android);
        } else {
            // Any code not matched above goes to the shared handler.
            ErrorHandle.handleRespCode(this,respcode);
        }
    }

    @Override
    public void refeshAccounts(List<String> accountsList) {
        // Callbacks can arrive after the user has left, so a finishing activity ignores them.
        if(!isFinishing()) {
            hideLoadingDialog();
            if (mAdapter != null) {
                // A null list, as sent on a fetch failure, leaves the current rows in place but
                // still hides the loading dialog and refreshes the header.
                if (accountsList != null) {
                    mAdapter.refreshData(accountsList);
                }
                initHeaderView(mAdapter.getCount());
            }
        }
    }

    @Override
    public void delAccount(String account) {
        if(!isFinishing()) {
            if (mAdapter != null) {
                mAdapter.delData(account);
                initHeaderView(mAdapter.getCount());
            }
        }
    }

    @Override
    public void addAccount(String account) {
        if(!isFinishing()) {
            if (mAdapter != null) {
                mAdapter.addData(account);
                initHeaderView(mAdapter.getCount());
            }
        }
    }

    /**
     * Caches the row's name and remove views in the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    private final class AccountListViewHolder {
        public TextView shareaccount_item_name;
        public Button shareaccount_item_remove;
    }

    @Override
    public void toNextActivity(Class c) {

    }

    /**
     * Renders one row per account string. An adapter whose list was never set reports zero rows.
     */
    public class ShareAccountsListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<String> accountsList;

        public ShareAccountsListAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return accountsList == null ? 0 : accountsList.size();
        }

        public Object getItem(int postion) {
            return accountsList.get(postion);
        }

        public void refreshData(List<String> datas) {
            // Keeps the caller's list itself, so later addData and delData calls change that same
            // list.
            accountsList = datas;
            notifyDataSetChanged();
        }

        public void delData(String tag) {
            if (accountsList != null) {
                // List.remove(Object) drops only the first equal entry, so a duplicated account
                // loses one copy per call.
                accountsList.remove(tag);
            }
            notifyDataSetChanged();
        }

        public void addData(String tag) {
            // Before the first refreshData the list is null, so an added account is not shown
            // until the next fetch fills the list.
            if (accountsList != null) {
                accountsList.add(tag);
            }
            notifyDataSetChanged();
        }

        public long getItemId(int postion) {
            return postion;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            AccountListViewHolder holder = null;
            if (convertView == null) {
                convertView = this.mInflater.inflate(R.layout.ms_share_account_item, null);
                holder = new AccountListViewHolder();
                holder.shareaccount_item_remove = (Button) convertView.findViewById(R.id.shareaccount_item_remove);
                holder.shareaccount_item_name = (TextView) convertView.findViewById(R.id.shareaccount_item_name);
                convertView.setTag(holder);
            } else
                holder = (AccountListViewHolder) convertView.getTag();

            // The account goes into the button's tag, and the click handler reads it from there. A
            // recycled row therefore deletes the account it currently shows, not the one it was
            // first bound to.
            String account = accountsList.get(position);
            holder.shareaccount_item_name.setText(account);
            holder.shareaccount_item_remove.setTag(account);
            holder.shareaccount_item_remove.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    LogUtil.d(TAG,"jiang8  position = "+ v.getTag());
                    presenter.delShareAccount(NetWorkUtils.getInstence().getBaseInfo().mesh_id,(String)v.getTag());
                }
            });
            return convertView;
        }
    }

    /**
     * Builds a fresh dialog on every call. The dialog is shown 500 ms later on the main thread,
     * with the text field focused and the soft keyboard forced open.
     */
    private void showaddAccountDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_shareaccount, null);
        etAddAccount = (CleanableEditText) view.findViewById(R.id.edit_share_account);
        // Attaches Utils.EditChangedListener with the argument 64 to the account field.
        etAddAccount.addTextChangedListener(new Utils.EditChangedListener(64));
        addShareAccountDialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnDismissListener(dialog -> {
                    View currentFocus = getCurrentFocus();
                    // With no focused view there is no window token to pass, so the keyboard is
                    // left as it is.
                    if (currentFocus == null) return;
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                })
                .setOnClickListener(this)
                .create();
        if( null != etAddAccount) {
            mShowDialogSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        LogUtil.e(TAG, "showHandModifyAlias shaowwww");
                        addShareAccountDialog.show();
                        etAddAccount.setFocusable(true);
                        etAddAccount.setFocusableInTouchMode(true);
                        etAddAccount.requestFocus();
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    }, throwable -> {
                    });
        }
    }

    @Override
    public void onClick(DialogPlus dialogPlus, View view) {
        // Cancel closes any DialogPlus that uses this listener, not just the add dialog.
        if (view.getId() == R.id.tv_cancle) {
            dialogPlus.dismiss();
        }
        if(dialogPlus.equals(addShareAccountDialog) ) {
            if (view.getId() == R.id.tv_ok) {
                // Sends the text exactly as typed. The row appears only once the presenter reports
                // success.
                presenter.addShareAccount(NetWorkUtils.getInstence().getBaseInfo().mesh_id, etAddAccount.getEditableText().toString());
                Utils.hideSofe(this);
                dialogPlus.dismiss();
            }
        }
    }
}
