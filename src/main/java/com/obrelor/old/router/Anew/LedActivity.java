/*
 * Shows and changes the router's LED switch. On creation it shows a loading dialog and fetches the
 * current status, sets the toggle to match, and only then attaches a listener that sends each user
 * change back to the router. A save dialog covers each change and closes two seconds after the
 * reply, on the main thread. Success shows a toast; failure puts the toggle back to its old
 * position and shows a failure toast. A failed read leaves a visible switch with no listener, so
 * toggling it sends nothing.
 */
package com.obrelor.old.router.Anew;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0700Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMEnergy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LedActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_save)
    TextView saveBtn;
    @BindView(R.id.led_btn_switch)
    ToggleButton switchBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_led);
        ButterKnife.bind(this);
        initView();
        showLoadingDialog();
        // Runs after binding and initView, because the callbacks write to the bound switch.
        requestLedState();
    }

    private void initView() {
        backBtn.setOnClickListener(this);
        saveBtn.setVisibility(View.GONE);
        headerTitle.setText(R.string.router_toolbox_led);
    }

    /**
     * The result is cast to Protocal0700Parser, and only a status of 1 shows the switch as on; any
     * other value shows it off.
     */
    private void requestLedState() {
        mRequestService.getLedStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoadingDialog();
                Protocal0700Parser parser = (Protocal0700Parser) result;
                // The switch field is null once the bindings are cleared, so a reply arriving
                // after that stops here, with the loading dialog already hidden.
                if (switchBtn == null) return;
                // Detaching the listener first keeps setChecked from firing it, so showing the
                // loaded state sends no save request.
                switchBtn.setOnCheckedChangeListener(null);
                switchBtn.setChecked(parser.status == 1);
                switchBtn.setVisibility(View.VISIBLE);
                switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        showSaveDialog();
                        // Keeps this listener in a local, because inside the nested callbacks
                        // below "this" refers to other objects; the failure path needs it to
                        // reattach after reverting.
                        CompoundButton.OnCheckedChangeListener listener = this;
                        // Maps the new checked state to 1 for on or 0 for off.
                        UcMEnergy.energy_led param = UcMEnergy.energy_led.newBuilder()
                                .setStatus(isChecked ? 1 : 0)
                                .build();
                        mRequestService.setLedStatus(param, new ICompletionListener() {
                            @Override
                            public void onSuccess(BaseResult result) {
                                // Waits 2000 ms and then moves to the main thread before touching
                                // the UI, so the save dialog stays up two seconds after the reply.
                                Observable.timer(2000, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(l -> {
                                            // The timer can fire after the user has left, so UI
                                            // work is skipped once the activity is finishing.
                                            if (isFinishing()) {
                                                return;
                                            }
                                            hideSaveDialog();
                                            CustomToast.ShowCustomToast(R.string.common_save_success);
                                        });
                            }

                            @Override
                            public void onFailure(int responseCode) {
                                Observable.timer(2000, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(l -> {
                                            if (isFinishing()) {
                                                return;
                                            }
                                            hideSaveDialog();
                                            // Reverts the toggle to its state before the tap with
                                            // the listener detached, so the revert starts no
                                            // second save, then reattaches the same listener.
                                            buttonView.setOnCheckedChangeListener(null);
                                            buttonView.setChecked(!isChecked);
                                            buttonView.setOnCheckedChangeListener(listener);
                                            // The error handler sees the code first; only when it
                                            // returns false are codes 9004 and 9018 shown as the
                                            // other-login dialog, and the failure toast follows in
                                            // every case.
                                            if (!ErrorHandle.handleRespCode(LedActivity.this, responseCode)) {
                                                if (responseCode == 9004 || responseCode == 9018) {
                                                    CustomDialogPlus.showOtherLoginDialog(mContext);
                                                }
                                            }
                                            CustomToast.ShowCustomToast(R.string.common_save_failed);
                                        });
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(int responseCode) {
                hideLoadingDialog();
                // The switch is shown even though no state was loaded; it keeps its current
                // checked state.
                if (switchBtn != null) {
                    switchBtn.setVisibility(View.VISIBLE);
                }
                if (!ErrorHandle.handleRespCode(LedActivity.this, responseCode)) {
                    if (responseCode == 9004 || responseCode == 9018) {
                        CustomDialogPlus.showOtherLoginDialog(mContext);
                    }
                }
            }
        });
    }


    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every click here means back.
        onBackPressed();
    }
}
