/*
 * Tries a mesh login to the router with each candidate account in turn, sending the MD5 string of
 * the account name with the password. It stops at the first success and reports a failure only
 * after every candidate has failed, using the last error code.
 */
package com.obrelor.router.network.net;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obrelor.router.network.net.data.AccountBean;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommonRequestHandler {

    /**
     * Candidates are tried in this order: uuid, phone, email, then the last saved cloud user name;
     * blank values are skipped but duplicates are kept, so the same name may be tried twice.
     */
    public static void requestMeshLoginRouter(AccountBean accountBean, String password, ICompletionListener listener) {
        List<String> accounts = new ArrayList<>();
        accounts.add(accountBean.getUuid());
        if (!StringUtils.isTrimEmpty(accountBean.getPhone())) {
            accounts.add(accountBean.getPhone());
        }
        if (!StringUtils.isTrimEmpty(accountBean.getEmail())) {
            accounts.add(accountBean.getEmail());
        }
        String lastAccountName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
        if (!StringUtils.isTrimEmpty(lastAccountName)) {
            accounts.add(lastAccountName);
        }
        requestMeshLoginRouter(accounts, password, listener);
    }

    public static void requestMeshLoginRouter(List<String> accountList, String password, ICompletionListener listener) {
        // The list is consumed in place; an empty list sends no request and never calls the
        // listener.
        if (accountList.size() > 0) {
            String accountOffer = accountList.remove(0);
            LogUtils.d("RequestManager| offer request account:" + accountOffer);
            NetWorkUtils.getInstence().getmRequestManager().requestMeshLoginRouter(Utils.convertToMd5String(accountOffer), password, new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    listener.onSuccess(result);
                }

                @Override
                public void onFailure(int errorCode) {
                    // Example: with [uuid, phone], uuid fails and phone is left, so it recurses;
                    // phone fails with the list now empty, so the listener gets phone's error
                    // code.
                    boolean isEnd = accountList.size() == 0;
                    if (isEnd) {
                        listener.onFailure(errorCode);
                        return;
                    }
                    requestMeshLoginRouter(accountList, password, listener);
                }
            });
        }
    }
}
