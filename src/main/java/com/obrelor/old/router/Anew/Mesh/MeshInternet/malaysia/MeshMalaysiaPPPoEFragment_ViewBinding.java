/*
 * Binds the views of MeshMalaysiaPPPoEFragment and routes their events to it. The constructor
 * finds each required view by id in the source layout, casts it into the matching fragment field,
 * and hooks up listeners. The account, password, both MTU, WAN id and LAN id edit boxes go to the
 * fragment's single afterTextChanged handler, and the advance and ISP rows go to its onClick
 * handler. Views that carry a listener are also kept here so unbind can detach exactly what was
 * added. unbind must run once after the constructor and throws if it is called again.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet.malaysia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class MeshMalaysiaPPPoEFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets this to null, and that null is how a second unbind is
     * detected.
     */
    private MeshMalaysiaPPPoEFragment target;

    /**
     * Each listener-carrying edit box is stored with the watcher instance added to it, because
     * removeTextChangedListener needs that same instance; a new watcher would not match.
     */
    private View etPppoeAccountView;
    private TextWatcher etPppoeAccountWatcher;
    private View etPppoePassView;
    private TextWatcher etPppoePassWatcher;
    private View etPppoeMtu2View;
    private TextWatcher etPppoeMtu2Watcher;
    /**
     * Click targets keep only the view, since unbind detaches them by setting the click listener
     * to null instead of removing a specific instance.
     */
    private View advanceLayoutView;
    private View etPppoeMtuView;
    private TextWatcher etPppoeMtuWatcher;
    private View etWanIdView;
    private TextWatcher etWanIdWatcher;
    private View etLanIdView;
    private TextWatcher etLanIdWatcher;
    private View mISPLayoutView;

    public MeshMalaysiaPPPoEFragment_ViewBinding(final MeshMalaysiaPPPoEFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming this field and method if the id is not in
        // the layout, so the layout and the fragment's fields must stay in step.
        view = Utils.findRequiredView(source, R.id.et_pppoe_account, "field 'etPppoeAccount' and method 'afterTextChanged'");
        // castView checks that the found view is a CleanableEditText before it is stored in the
        // fragment field.
        target.etPppoeAccount = Utils.castView(view, R.id.et_pppoe_account, "field 'etPppoeAccount'", CleanableEditText.class);
        etPppoeAccountView = view;
        // Only afterTextChanged forwards to the fragment; the other two callbacks are required by
        // TextWatcher and do nothing. All six watchers call the same fragment method, which
        // receives the Editable but not which box changed.
        etPppoeAccountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(etPppoeAccountWatcher);
        view = Utils.findRequiredView(source, R.id.et_pppoe_pass, "field 'etPppoePass' and method 'afterTextChanged'");
        target.etPppoePass = Utils.castView(view, R.id.et_pppoe_pass, "field 'etPppoePass'", DisplayPasswordEditText.class);
        etPppoePassView = view;
        etPppoePassWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(etPppoePassWatcher);
        view = Utils.findRequiredView(source, R.id.et_pppoe_mtu2, "field 'etPppoeMtu2' and method 'afterTextChanged'");
        target.etPppoeMtu2 = Utils.castView(view, R.id.et_pppoe_mtu2, "field 'etPppoeMtu2'", CleanableEditText.class);
        etPppoeMtu2View = view;
        etPppoeMtu2Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(etPppoeMtu2Watcher);
        // Views bound with findRequiredViewAsType get no listener, so they are not kept in this
        // object, and unbind only clears the fragment field.
        target.pppoeRussiaMtuLayout = Utils.findRequiredViewAsType(source, R.id.pppoe_russia_mtu_layout, "field 'pppoeRussiaMtuLayout'", RelativeLayout.class);
        target.mIvAdvance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'mIvAdvance'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.advance_layout, "field 'advanceLayout' and method 'onClick'");
        target.advanceLayout = Utils.castView(view, R.id.advance_layout, "field 'advanceLayout'", RelativeLayout.class);
        advanceLayoutView = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so
        // rapid taps on the row reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both click targets call the same onClick, so the fragment must switch on the
                // view id to tell the advance row from the ISP row.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_pppoe_mtu, "field 'etPppoeMtu' and method 'afterTextChanged'");
        target.etPppoeMtu = Utils.castView(view, R.id.et_pppoe_mtu, "field 'etPppoeMtu'", CleanableEditText.class);
        etPppoeMtuView = view;
        etPppoeMtuWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(etPppoeMtuWatcher);
        target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_pppoe_service_name, "field 'etServiceName'", CleanableEditText.class);
        target.etServerName = Utils.findRequiredViewAsType(source, R.id.et_pppoe_server_name, "field 'etServerName'", CleanableEditText.class);
        target.advanceItem = Utils.findRequiredViewAsType(source, R.id.advance_item_layout, "field 'advanceItem'", LinearLayout.class);
        target.tvIspType = Utils.findRequiredViewAsType(source, R.id.mesh_internet_pppoe_type_tv, "field 'tvIspType'", TextView.class);
        target.wanLayout = Utils.findRequiredViewAsType(source, R.id.mesh_internet_pppoe_wan_layout, "field 'wanLayout'", RelativeLayout.class);
        target.lanLayout = Utils.findRequiredViewAsType(source, R.id.mesh_internet_pppoe_lan_layout, "field 'lanLayout'", RelativeLayout.class);
        // The WAN and LAN id boxes report through the same afterTextChanged as the PPPoE fields,
        // so edits to any of them trigger the fragment's common handler.
        view = Utils.findRequiredView(source, R.id.mesh_internet_pppoe_wan_id_et, "field 'etWanId' and method 'afterTextChanged'");
        target.etWanId = Utils.castView(view, R.id.mesh_internet_pppoe_wan_id_et, "field 'etWanId'", CleanableEditText.class);
        etWanIdView = view;
        etWanIdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(etWanIdWatcher);
        view = Utils.findRequiredView(source, R.id.mesh_internet_pppoe_lan_id_et, "field 'etLanId' and method 'afterTextChanged'");
        target.etLanId = Utils.castView(view, R.id.mesh_internet_pppoe_lan_id_et, "field 'etLanId'", CleanableEditText.class);
        etLanIdView = view;
        etLanIdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(etLanIdWatcher);
        // The ISP row is the second click target and shares the debounced onClick path with the
        // advance row.
        view = Utils.findRequiredView(source, R.id.mesh_internet_pppoe_isp_layout, "field 'mISPLayout' and method 'onClick'");
        target.mISPLayout = Utils.castView(view, R.id.mesh_internet_pppoe_isp_layout, "field 'mISPLayout'", RelativeLayout.class);
        mISPLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvISP = Utils.findRequiredViewAsType(source, R.id.isp_label, "field 'mTvISP'", TextView.class);
        target.mTvWLAN = Utils.findRequiredViewAsType(source, R.id.wlan_label, "field 'mTvWLAN'", TextView.class);
        target.mTvVLAN = Utils.findRequiredViewAsType(source, R.id.vlan_label, "field 'mTvVLAN'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared first, so a second call to unbind
        // fails at the check instead of touching views again.
        MeshMalaysiaPPPoEFragment target = this.target;
        // A repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that reads these fields sees null rather than a view from the
        // released layout.
        target.etPppoeAccount = null;
        target.etPppoePass = null;
        target.etPppoeMtu2 = null;
        target.pppoeRussiaMtuLayout = null;
        target.mIvAdvance = null;
        target.advanceLayout = null;
        target.etPppoeMtu = null;
        target.etServiceName = null;
        target.etServerName = null;
        target.advanceItem = null;
        target.tvIspType = null;
        target.wanLayout = null;
        target.lanLayout = null;
        target.etWanId = null;
        target.etLanId = null;
        target.mISPLayout = null;
        target.mTvISP = null;
        target.mTvWLAN = null;
        target.mTvVLAN = null;

        ((TextView) etPppoeAccountView).removeTextChangedListener(etPppoeAccountWatcher);
        // The watcher was removed just above using the stored instance; dropping both references
        // ends this object's hold on the view and on the watcher, which captures the fragment.
        etPppoeAccountWatcher = null;
        etPppoeAccountView = null;
        ((TextView) etPppoePassView).removeTextChangedListener(etPppoePassWatcher);
        etPppoePassWatcher = null;
        etPppoePassView = null;
        ((TextView) etPppoeMtu2View).removeTextChangedListener(etPppoeMtu2Watcher);
        etPppoeMtu2Watcher = null;
        etPppoeMtu2View = null;
        // Setting the listener to null detaches the debounced click handler, which also captures
        // the fragment.
        advanceLayoutView.setOnClickListener(null);
        advanceLayoutView = null;
        ((TextView) etPppoeMtuView).removeTextChangedListener(etPppoeMtuWatcher);
        etPppoeMtuWatcher = null;
        etPppoeMtuView = null;
        ((TextView) etWanIdView).removeTextChangedListener(etWanIdWatcher);
        etWanIdWatcher = null;
        etWanIdView = null;
        ((TextView) etLanIdView).removeTextChangedListener(etLanIdWatcher);
        etLanIdWatcher = null;
        etLanIdView = null;
        // Last of the detach steps; every listener the constructor added has now been removed.
        mISPLayoutView.setOnClickListener(null);
        mISPLayoutView = null;
    }
}
