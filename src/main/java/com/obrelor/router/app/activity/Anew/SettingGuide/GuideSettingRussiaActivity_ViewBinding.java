/*
 * Binds the Russia-guide screen's views from a root view onto the activity's fields and wires
 * their listeners, then undoes all of it in unbind. Seven edit fields get a text watcher that
 * sends every change to the activity's one afterTextChanged method. Two clickable views send taps
 * to its onClick. Each wired view and its listener is kept in a private field so unbind can detach
 * exactly the instance it attached. The one-argument constructor searches the window's decor view,
 * so it only works after the activity has set its layout. unbind may run only once.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.DisplayPasswordEditText;

public class GuideSettingRussiaActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to tell whether the bindings are
     * still live.
     */
    private GuideSettingRussiaActivity target;

    /**
     * Each view is stored together with its watcher because removeTextChangedListener must be
     * given the same watcher object that was added; a new watcher would remove nothing.
     */
    private View accountView;
    private TextWatcher accountWatcher;
    private View netPawView;
    private TextWatcher netPawWatcher;
    private View migrationView;
    private View serviceAddrView;
    private TextWatcher serviceAddrWatcher;
    private View ipView;
    private TextWatcher ipWatcher;
    private View maskView;
    private TextWatcher maskWatcher;
    private View gatewayView;
    private TextWatcher gatewayWatcher;
    private View preferredView;
    private TextWatcher preferredWatcher;
    private View nextBtnView;

    /**
     * Uses the whole window as the search root, so every required id must already be in the
     * inflated content; otherwise the first required lookup throws.
     */
    public GuideSettingRussiaActivity_ViewBinding(GuideSettingRussiaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideSettingRussiaActivity_ViewBinding(final GuideSettingRussiaActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different class;
        // the quoted text only names the field in that error message.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        // Lookup and cast are done as two steps here because the raw view is also needed to attach
        // a listener; the local variable view is reused this way for each listener-bearing view
        // below.
        View view = Utils.findRequiredView(source, R.id.et_russia_account, "field 'mAccount' and method 'afterTextChanged'");
        target.mAccount = Utils.castView(view, R.id.et_russia_account, "field 'mAccount'", CleanableEditText.class);
        accountView = view;
        // Only afterTextChanged forwards anything. The activity gets the Editable but not which
        // field it came from, because all seven watchers call the same method.
        accountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(accountWatcher);
        view = Utils.findRequiredView(source, R.id.et_russia_pass, "field 'mNetPaw' and method 'afterTextChanged'");
        target.mNetPaw = Utils.castView(view, R.id.et_russia_pass, "field 'mNetPaw'", DisplayPasswordEditText.class);
        netPawView = view;
        netPawWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(netPawWatcher);
        // Bound without any listener.
        target.tips = Utils.findRequiredViewAsType(source, R.id.id_settingguide_mode_tip, "field 'tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_account_migration, "field 'tvAccountMigration' and method 'onClick'");
        target.tvAccountMigration = Utils.castView(view, R.id.tv_account_migration, "field 'tvAccountMigration'", TextView.class);
        migrationView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.russiaServiceLayout = Utils.findRequiredViewAsType(source, R.id.russia_service_layout, "field 'russiaServiceLayout'", RelativeLayout.class);
        target.tvRussiaServiceAddr = Utils.findRequiredViewAsType(source, R.id.tv_russia_service_addr, "field 'tvRussiaServiceAddr'", TextView.class);
        // Bound without a listener, so its checked state changes are not passed on here.
        target.russiaAutoIp = Utils.findRequiredViewAsType(source, R.id.tlb_russia_auto_ip, "field 'russiaAutoIp'", ToggleButton.class);
        // The service address field, IP, mask, gateway and preferred fields below all follow the
        // same pattern as the account field: look up the view, cast it, store it, then attach a
        // forwarding watcher.
        view = Utils.findRequiredView(source, R.id.et_russia_service_addr, "field 'russiaServiceAddr' and method 'afterTextChanged'");
        target.russiaServiceAddr = Utils.castView(view, R.id.et_russia_service_addr, "field 'russiaServiceAddr'", CleanableEditText.class);
        serviceAddrView = view;
        serviceAddrWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(serviceAddrWatcher);
        view = Utils.findRequiredView(source, R.id.et_russia_ip, "field 'editRussiaIp' and method 'afterTextChanged'");
        target.editRussiaIp = Utils.castView(view, R.id.et_russia_ip, "field 'editRussiaIp'", CleanableEditText.class);
        ipView = view;
        ipWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(ipWatcher);
        view = Utils.findRequiredView(source, R.id.et_russia_mask, "field 'editRussiaMask' and method 'afterTextChanged'");
        target.editRussiaMask = Utils.castView(view, R.id.et_russia_mask, "field 'editRussiaMask'", CleanableEditText.class);
        maskView = view;
        maskWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(maskWatcher);
        view = Utils.findRequiredView(source, R.id.et_russia_gateway, "field 'editRussiaGateway' and method 'afterTextChanged'");
        target.editRussiaGateway = Utils.castView(view, R.id.et_russia_gateway, "field 'editRussiaGateway'", CleanableEditText.class);
        gatewayView = view;
        gatewayWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(gatewayWatcher);
        view = Utils.findRequiredView(source, R.id.et_russia_preferred, "field 'editRussiaPreferred' and method 'afterTextChanged'");
        target.editRussiaPreferred = Utils.castView(view, R.id.et_russia_preferred, "field 'editRussiaPreferred'", CleanableEditText.class);
        preferredView = view;
        preferredWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(preferredWatcher);
        // Bound with no watcher, unlike the other address fields, so edits to it do not reach
        // afterTextChanged.
        target.editRussiaAlternate = Utils.findRequiredViewAsType(source, R.id.et_russia_alternate, "field 'editRussiaAlternate'", CleanableEditText.class);
        target.manualIpLayout = Utils.findRequiredViewAsType(source, R.id.manual_ip_layout, "field 'manualIpLayout'", LinearLayout.class);
        // The next-step button shares onClick with the migration link; the activity tells them
        // apart by the id of the view it is given.
        view = Utils.findRequiredView(source, R.id.id_seeting_guide_next_btn, "field 'btnNextStep' and method 'onClick'");
        target.btnNextStep = Utils.castView(view, R.id.id_seeting_guide_next_btn, "field 'btnNextStep'", Button.class);
        nextBtnView = view;
        // A separate debouncing listener instance is created here; unbind clears it through
        // nextBtnView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GuideSettingRussiaActivity target = this.target;
        // Clearing target first means a second unbind call reaches this check and throws
        // IllegalStateException instead of dereferencing views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views once the bindings are
        // cleared.
        target.btnBack = null;
        target.tvSave = null;
        target.headerTitle = null;
        target.mAccount = null;
        target.mNetPaw = null;
        target.tips = null;
        target.tvAccountMigration = null;
        target.russiaServiceLayout = null;
        target.tvRussiaServiceAddr = null;
        target.russiaAutoIp = null;
        target.russiaServiceAddr = null;
        target.editRussiaIp = null;
        target.editRussiaMask = null;
        target.editRussiaGateway = null;
        target.editRussiaPreferred = null;
        target.editRussiaAlternate = null;
        target.manualIpLayout = null;
        target.btnNextStep = null;

        ((TextView) accountView).removeTextChangedListener(accountWatcher);
        // The watchers and views are nulled only after removal, because the removal call needs
        // both references.
        accountWatcher = null;
        accountView = null;
        ((TextView) netPawView).removeTextChangedListener(netPawWatcher);
        netPawWatcher = null;
        netPawView = null;
        // Setting a null listener removes the debouncing click listener that was installed in the
        // constructor.
        migrationView.setOnClickListener(null);
        migrationView = null;
        ((TextView) serviceAddrView).removeTextChangedListener(serviceAddrWatcher);
        serviceAddrWatcher = null;
        serviceAddrView = null;
        ((TextView) ipView).removeTextChangedListener(ipWatcher);
        ipWatcher = null;
        ipView = null;
        ((TextView) maskView).removeTextChangedListener(maskWatcher);
        maskWatcher = null;
        maskView = null;
        ((TextView) gatewayView).removeTextChangedListener(gatewayWatcher);
        gatewayWatcher = null;
        gatewayView = null;
        ((TextView) preferredView).removeTextChangedListener(preferredWatcher);
        preferredWatcher = null;
        preferredView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
