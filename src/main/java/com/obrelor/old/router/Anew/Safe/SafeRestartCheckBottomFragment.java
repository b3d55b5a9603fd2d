/*
 * Runs a timed safety scan in a bottom panel and lists the results in a RecyclerView. The two
 * parsers hold the router state that decides which rows are flagged and which step texts are
 * shown. onActivityCreated builds the adapter and starts startRestartChecking, which plays 22
 * steps from an Rx interval on the main thread. Each step sends its text to the sibling fragment
 * tagged "safeUpRestartCheckUpFragment". refreshResult rebuilds the same rows at once from new
 * parsers and reports the getSafePercent score to the host SafeReActivity.
 */
package com.obrelor.old.router.Anew.Safe;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.AdminPassword.AdminPasswordActivity;
import com.obrelor.old.router.Anew.WifiSettings.WifiSettingsActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.newview.safe.SafeSlideItemAdapter;
import com.obrelor.router.network.net.data.protocal.body.Protocal1300Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1302Parser;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SafeRestartCheckBottomFragment extends BaseFragment {
    @BindView(R.id.id_safe_check_checking_list)
    RecyclerView mCheckingList;
    @BindView(R.id.id_safe_check_checking_cancle)
    TextView mCheckingCancle;
    /**
     * Created in onActivityCreated; every row below is added, changed or removed through it.
     */
    SafeSlideItemAdapter adapter;
    Protocal1300Parser protocal1300Parser;
    Protocal1302Parser protocal1302Parser;
    /**
     * Set by the scan subscriber's onStart; refreshResult does nothing while this subscriber is
     * still subscribed.
     */
    Subscriber mSubscriber;

    /**
     * State codes passed as the second argument of adapter.change when each section's last row is
     * settled.
     */
    public final int SAFE = 1;
    public final int UNSAFE = 2;


    /**
     * A null 1302 parser is replaced with an empty one so later getAutoState calls have an object;
     * the 1300 parser is stored as given and read directly.
     */
    public SafeRestartCheckBottomFragment(Protocal1300Parser protocal1300Parser, Protocal1302Parser protocal1302Parser) {
        this.protocal1300Parser = protocal1300Parser;
        if (protocal1302Parser == null) {
            protocal1302Parser = new Protocal1302Parser();
        }
        this.protocal1302Parser = protocal1302Parser;
    }

    /**
     * Leaves both parsers null, so they must be set before onActivityCreated starts the scan that
     * reads them.
     */
    public SafeRestartCheckBottomFragment() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_safe_restart_check_bottom_view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCheckingList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with one empty-string entry; startRestartChecking clears it before
        // the first row is added.
        adapter = new SafeSlideItemAdapter(mContext, new ArrayList<>(Arrays.asList("")));
        mCheckingList.setAdapter(adapter);

        // The first tick comes 399 ms later and is delivered on the main thread, so the listeners
        // below are in place before any row appears.
        startRestartChecking();
        mCheckingCancle.setOnClickListener(v -> {
            // The button label picks the action. While it still reads the cancel text, a click
            // goes back. Once the scan has set the "check again" text, a click asks the host
            // activity's presenter to reload with loading true, so the host must be a
            // SafeReActivity.
            if (mCheckingCancle.getText().toString().equals(getString(R.string.common_cancel))) {
                getActivity().onBackPressed();
            } else {
                ((SafeReActivity) getActivity()).mPresente.initReSafe(true);
            }
        });

        adapter.setItemOnclick(position -> {
            // Reads the action code stored for the tapped row. Code 1 opens the admin password
            // screen only when Utils.IsModleCmdAlive(401) is true. Code 2 opens Wi-Fi settings.
            // Any other code does nothing.
            int result = adapter.Onclicks.get(position);
            switch (result){
                case 1:
                    if(Utils.IsModleCmdAlive(401)){
                        Intent intent = new Intent(mContext, AdminPasswordActivity.class);
                        mContext.startActivity(intent);
                    }
                    break;
                case 2:
                    Intent intent = new Intent(mContext, WifiSettingsActivity.class);
                    mContext.startActivity(intent);
                    break;
            }

        });
    }

    /**
     * Rebuilds the result list in one pass, without animation. It returns at once while the scan
     * subscriber is still subscribed or the fragment has no activity, so its rows never mix with a
     * running scan.
     */
    public void refreshResult(Protocal1300Parser protocal1300Parser, Protocal1302Parser protocal1302Parser) {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed() || getActivity() == null)
            return;

        this.protocal1300Parser = protocal1300Parser;
        if (protocal1302Parser == null) {
            protocal1302Parser = new Protocal1302Parser();
        }
        this.protocal1302Parser = protocal1302Parser;

        // Fixed indexes are used below: success needs 4 entries, the system result array 2, DNS 1,
        // Wi-Fi 3 and login 3.
        List<String> success = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_check_success_result)));
        List<String> mSysCheckFailedS = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_check_sys_check_result)));

        List<String> mDnsCheckFailedS = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_chcek_dns_check_result)));

        List<String> mWifiCheckFailedS = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_check_wifi_check_result)));


        List<String> mLoginCheckFailedS = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_check_login_result)));

        // Looked up by tag each call; its progress text is cleared at the end.
        SafeUpRestartCheckUpFragment frgment = (SafeUpRestartCheckUpFragment) getFragmentManager().findFragmentByTag("safeUpRestartCheckUpFragment");

        // 1 means flagged: either band's password state is below 2. For example, wifi_24_pwd_sta 1
        // with wifi_50_pwd_sta 3 gives 1.
        int wifi_safe_state = protocal1300Parser.wifi_24_pwd_sta < 2 || protocal1300Parser.wifi_50_pwd_sta < 2 ? 1 : 0;

        adapter.cleardata();
        // Per-row notification is switched off so the loop adds rows quietly; a single
        // notifyDataSetChanged follows the loop.
        adapter.setCanNotifycation(false);

        // Replays the scan's 22 step positions with the same bounds: 0-4 system, 5-7 DNS, 8-14
        // Wi-Fi, 15-21 login. Only some positions touch the adapter, so the rows match what the
        // animated scan leaves behind.
        int max = 22;
        for (int i = 0; i < max; i++) {
            if (i < 5) {
                if (i == 0) {
                    adapter.addItem(success.get(0), 0);
                }
                // getAutoState indexes used here: 3 system, 2 DNS, 1 Wi-Fi, 0 login. A value of 0
                // adds the error row.
                if (i == 2 && protocal1302Parser.getAutoState(3) == 0) {
                    adapter.addErrItem(mSysCheckFailedS.get(0), 3);
                }
                if (i == 4) {
                    // Settles the section's last row: failure text with UNSAFE when the state is
                    // 0, otherwise null with SAFE.
                    adapter.change(protocal1302Parser.getAutoState(3) == 0 ? mSysCheckFailedS.get(1) : null
                    , protocal1302Parser.getAutoState(3) == 0 ? UNSAFE : SAFE, 3);
                }
            } else if (i < 8) {
                if (i == 5) {
                    adapter.addItem(success.get(1), 0);
                }
                if (i == 7) {
                    adapter.change(protocal1302Parser.getAutoState(2) == 0 ? mDnsCheckFailedS.get(0) : null
                            , protocal1302Parser.getAutoState(2) == 0 ? UNSAFE : SAFE, 3);
                }
            } else if (i < 15) {
                if (i == 8) {
                    adapter.addItem(success.get(2), 0);
                }
                if (i == 10 && protocal1302Parser.getAutoState(1) == 0) {
                    adapter.addErrItem(mWifiCheckFailedS.get(0), 3);
                }
                if (i == 12 && protocal1302Parser.getAutoState(1) == 0) {
                    adapter.addErrItem(mWifiCheckFailedS.get(1), 3);
                }
                if (i == 14) {
                    adapter.change(wifi_safe_state == 1 ? mWifiCheckFailedS.get(2) : null, wifi_safe_state == 1 ? UNSAFE : SAFE, 2);
                }

            } else if (i < 22) {
                if (i == 15) {
                    adapter.addItem(success.get(3), 0);
                }
                if (i == 17 && protocal1302Parser.getAutoState(0) == 0) {
                    adapter.addErrItem(mLoginCheckFailedS.get(0), 3);
                }
                // Only the 0x110 password state adds this extra error row.
                if (i == 19 && protocal1300Parser.auth_pwd_sta == 0x110) {
                    adapter.addErrItem(mLoginCheckFailedS.get(1), 1);
                }
                if (i == 21) {
                    // 272 is the same value as 0x110. This path drops the last row instead of
                    // changing it.
                    if(protocal1300Parser.auth_pwd_sta == 272){
                        adapter.removeItem();
                    } else {
                        adapter.change(protocal1300Parser.auth_pwd_sta < 2 ? mLoginCheckFailedS.get(2) : null
                                , protocal1300Parser.auth_pwd_sta < 2  ? UNSAFE : SAFE, 1);
                    }
                    // After this label change, a click on the button reloads instead of going
                    // back.
                    mCheckingCancle.setText(R.string.router_toolbox_safe_check_again);
                }
            }

        }
        adapter.notifyDataSetChanged();
        frgment.setmProgressbText("");

        if (getActivity() != null) {
            ((SafeReActivity) getActivity()).changeBg(getSafePercent(protocal1300Parser, protocal1302Parser));
        }
    }

    /**
     * Starts at 100 and subtracts a weight for each failed item. getAutoState values other than 1
     * cost 9, 11, 8 and 12 for indexes 0-3, up to 40 in total. A null 1302 parser skips these.
     */
    private int getSafePercent(Protocal1300Parser protocal1300Parser, Protocal1302Parser protocal1302Parser) {
        int percent = 100;
        if (protocal1302Parser != null) {
            percent -= protocal1302Parser.getAutoState(0) == 1 ? 0 : 9;
            percent -= protocal1302Parser.getAutoState(1) == 1 ? 0 : 11;
            percent -= protocal1302Parser.getAutoState(2) == 1 ? 0 : 8;
            percent -= protocal1302Parser.getAutoState(3) == 1 ? 0 : 12;
        }


        // auth_pwd_sta 0, 1 and 0x110 cost 28, 13 and 15; other values cost nothing.
        switch (protocal1300Parser.auth_pwd_sta) {
            case 0:
                percent -= 28;
                break;
            case 1:
                percent -= 13;
                break;
            case 0x110:
                percent -= 15;
                break;
        }

        // Wi-Fi costs 32 when both states are 0, 22 when exactly one is 0, and otherwise 10 for
        // each band equal to 1. Example: all auto states 1, auth_pwd_sta 1, wifi_24 1 and wifi_50
        // 3 give 100 - 13 - 10 = 77.
        if (protocal1300Parser.wifi_24_pwd_sta == 0
                && protocal1300Parser.wifi_50_pwd_sta == 0) {
            percent -= 32;
        } else if (protocal1300Parser.wifi_24_pwd_sta != 0
                && protocal1300Parser.wifi_50_pwd_sta != 0) {
            if (protocal1300Parser.wifi_24_pwd_sta == 1) {
                percent -= 10;
            }
            if (protocal1300Parser.wifi_50_pwd_sta == 1) {
                percent -= 10;
            }
        } else {
            percent -= 22;
        }

        // Floors the result at 0; the largest possible total of weights is 40 + 28 + 32 = 100.
        return percent >= 0 ? percent : 0;
    }

    private void startRestartChecking() {
        // Drop the step texts that do not match the router's current state
        List<String> success = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_check_success_result)));
        List<String> sysCheck = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_check_sys_check)));
        // Each text array holds pairs of alternate wordings, and the state picks which of each
        // pair to drop. The higher index goes first so the lower index still refers to its
        // original slot. For example, state 0 removes 5 then 2, keeping the original entries 3 and
        // 6. Five entries must remain for positions 0-4.
        sysCheck.remove(protocal1302Parser.getAutoState(3) == 0 ? 5 : 6);
        sysCheck.remove(protocal1302Parser.getAutoState(3) == 0 ? 2 : 3);
        List<String> mSysCheckFailedS = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_check_sys_check_result)));

        List<String> dnsCheck = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_chcek_dns_check)));
        // One DNS wording is dropped; three remain for positions 5-7.
        dnsCheck.remove(protocal1302Parser.getAutoState(2) == 0 ? 2 : 3);
        List<String> mDnsCheckFailedS = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_chcek_dns_check_result)));

        List<String> wifiCheck = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_check_wifi_check)));
        int wifiSize = wifiCheck.size();
        int wifi_safe_state = protocal1300Parser.wifi_24_pwd_sta < 2 || protocal1300Parser.wifi_50_pwd_sta < 2 ? 1 : 0;
        // Indexes are counted from the end, highest first. wifiSize must be at least 10 so seven
        // texts remain for positions 8-14. Example: with size 10, flagged Wi-Fi and auto state 0,
        // indexes 8, 5 and 2 are removed.
        wifiCheck.remove(wifi_safe_state == 1 ? wifiSize - 2 : wifiSize - 1);
        wifiCheck.remove(protocal1302Parser.getAutoState(1) == 0 ? wifiSize - 5 : wifiSize - 4);
        wifiCheck.remove(protocal1302Parser.getAutoState(1) == 0 ? wifiSize - 8 : wifiSize - 7);
        List<String> mWifiCheckFailedS = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_check_wifi_check_result)));


        List<String> loginCheck = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_check_login_check)));
        int loginSize = loginCheck.size();
        // Same pattern for login, with auth_pwd_sta below 2 choosing the first removal and login
        // auto state 0 the other two.
        loginCheck.remove(protocal1300Parser.auth_pwd_sta < 2 ? loginSize - 2 : loginSize - 1);
        loginCheck.remove(protocal1302Parser.getAutoState(0) == 0 ? loginSize - 5 : loginSize - 4);
        loginCheck.remove(protocal1302Parser.getAutoState(0) == 0 ? loginSize - 8 : loginSize - 7);
        List<String> mLoginCheckFailedS = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.safe_check_login_result)));


        SafeUpRestartCheckUpFragment frgment = (SafeUpRestartCheckUpFragment) getFragmentManager().findFragmentByTag("safeUpRestartCheckUpFragment");
        // 8778 ms is 22 × 399 ms, when step 21 arrives; the score is passed as the progress
        // target.
        frgment.StartProgress(8778, getSafePercent(protocal1300Parser, protocal1302Parser));
        // Notifications are on here so each row shows as its step arrives.
        adapter.setCanNotifycation(true);
        adapter.cleardata();
        // A one-element array so the anonymous subscriber can update the running score; its
        // deductions use the same weights as getSafePercent.
        int[] percentInt = {100};
        Subscriber subscriber = new Subscriber<Long>() {
            @Override
            public void onStart() {
                super.onStart();
                // Publishes the active scan for refreshResult's check and adds it to the inherited
                // subscribers collection.
                mSubscriber = this;
                subscribers.add(this);
            }

            @Override
            public void onCompleted() {
                // Runs after the 23rd tick.
                adapter.notifyDataSetChanged();
                frgment.setmProgressbText("");

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; rows already shown stay.
                LogUtil.e("ccccccccccccccc", e.toString());
            }

            @Override
            public void onNext(Long aLong) {
                // The tick index runs 0-22; 22 matches no branch, so the last tick only leads to
                // onCompleted.
                int position = aLong.intValue();
                if (position < 5) {
                    frgment.setmProgressbText(sysCheck.get(position));
                    if (position == 0) {
                        adapter.addItem(success.get(0), 0);

                    }
                    if (position == 2 && protocal1302Parser.getAutoState(3) == 0) {
                        adapter.addErrItem(mSysCheckFailedS.get(0), 3);
                    }
                    if (position == 4) {
                        adapter.change(protocal1302Parser.getAutoState(3) == 0 ? mSysCheckFailedS.get(1) : null
                                , protocal1302Parser.getAutoState(3) == 0 ? UNSAFE : SAFE, 3);
                        // The system failure weight is subtracted once, when the section settles.
                        percentInt[0]  -= protocal1302Parser.getAutoState(3) == 0 ? 12 : 0;
                    }
                } else if (position < 8) {
                    frgment.setmProgressbText(dnsCheck.get(position - 5));
                    if (position == 5) {
                        adapter.addItem(success.get(1), 0);
                    }
                    if (position == 7) {
                        adapter.change(protocal1302Parser.getAutoState(2) == 0 ? mDnsCheckFailedS.get(0) : null
                                , protocal1302Parser.getAutoState(2) == 0 ? UNSAFE : SAFE, 3);
                        percentInt[0] -= protocal1302Parser.getAutoState(2) == 0 ? 8 : 0;
                    }
                }else if (position < 15) {
                    frgment.setmProgressbText(wifiCheck.get(position - 8));
                    if (position == 8) {
                        adapter.addItem(success.get(2), 0);
                    }
                    if (position == 10 && protocal1302Parser.getAutoState(1) == 0) {
                        adapter.addErrItem(mWifiCheckFailedS.get(0), 3);
                    }
                    if (position == 12 && protocal1302Parser.getAutoState(1) == 0) {
                        adapter.addErrItem(mWifiCheckFailedS.get(1), 3);
                        // The Wi-Fi auto-state weight is subtracted at the second error row, which
                        // only appears when that state is 0.
                        percentInt[0] -= protocal1302Parser.getAutoState(1) == 0 ? 11 : 0;
                    }
                    if (position == 14) {
                        adapter.change(wifi_safe_state == 1 ? mWifiCheckFailedS.get(2) : null
                                , wifi_safe_state == 1 ? UNSAFE : SAFE, 2);

                        if( protocal1300Parser.wifi_24_pwd_sta == 0 && protocal1300Parser.wifi_50_pwd_sta == 0 ){
                            percentInt[0] -= 32;
                        }else if ( protocal1300Parser.wifi_24_pwd_sta != 0 && protocal1300Parser.wifi_50_pwd_sta != 0){
                            if(protocal1300Parser.wifi_24_pwd_sta ==1){
                                percentInt[0] -= 10;
                            }
                            if(protocal1300Parser.wifi_50_pwd_sta ==1){
                                percentInt[0] -= 10;
                            }
                        }else {
                            percentInt[0] -= 22;
                        }

                    }
                }else if (position < 22) {
                    frgment.setmProgressbText(loginCheck.get(position - 15));
                    if (position == 15) {
                        adapter.addItem(success.get(3), 0);
                    }
                    if (position == 17 && protocal1302Parser.getAutoState(0) == 0) {
                        adapter.addErrItem(mLoginCheckFailedS.get(0), 3);
                        percentInt[0] -= protocal1302Parser.getAutoState(0) == 0 ? 9 : 0;
                    }
                    if (position == 19) {
                        if(protocal1300Parser.auth_pwd_sta == 0x110){
                            adapter.addErrItem(mLoginCheckFailedS.get(1), 1);
                            percentInt[0] -= 15;
                        }
                    }
                    if (position == 21) {
                        if(protocal1300Parser.auth_pwd_sta == 272){
                            adapter.removeItem();
                            // The label update below runs on every step from 15, so it is already
                            // set before this early return.
                            return;
                        }
                        adapter.change(protocal1300Parser.auth_pwd_sta < 2  ? mLoginCheckFailedS.get(2) : null
                                , protocal1300Parser.auth_pwd_sta < 2 ? UNSAFE : SAFE, 1);
                        if(protocal1300Parser.auth_pwd_sta == 0 ){
                            percentInt[0] -= 28;
                        } else  if(protocal1300Parser.auth_pwd_sta < 2 ){
                            percentInt[0] -= 13;
                        }

                    }
                    mCheckingCancle.setText(R.string.router_toolbox_safe_check_again);
                }
            }
        };
        // Ticks start after the first 399 ms. observeOn moves delivery to the main thread for view
        // updates, and take(23) passes ticks 0-22, then completes.
        Observable.interval(399, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(23).subscribe(subscriber);
    }

}
