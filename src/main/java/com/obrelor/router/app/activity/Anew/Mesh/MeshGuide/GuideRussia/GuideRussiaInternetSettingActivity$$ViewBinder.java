/*
 * Binds the views of the internet-setting screen onto the fields of a
 * GuideRussiaInternetSettingActivity and wires their listeners. ButterKnife.bind(this) in the
 * activity's onCreate runs bind, and unbind clears the same fields. Each view is looked up by id
 * with findRequiredView, cast to its field's type with castView, and stored on the target. The
 * back arrow and the next button send clicks to the target's onClick, which tells them apart by
 * view id. Eight edit fields send afterTextChanged to the target, which re-evaluates whether the
 * next button is enabled; the other text fields get no such watcher here.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideRussia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

/**
 * The binder sits in the activity's package because the bound fields have default access, and the
 * type bound lets it fill in any subclass of the activity.
 */
public class GuideRussiaInternetSettingActivity$$ViewBinder<T extends GuideRussiaInternetSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each id that also needs a listener, so the listener goes on the same
        // object that was stored in the field.
        View view;
        // The description strings name the field and the method, so a missing id or a view of the
        // wrong type fails with a message that points at them.
        view = (View) finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
        target.ivGrayBack = (ImageView) finder.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'");
        // Back arrow clicks go to target.onClick, whose iv_gray_back case calls onBackPressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bindings with no listener are looked up and cast in one expression, without keeping
        // view.
        target.tvTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'");
        target.tvBarMenu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu'"), R.id.tv_bar_menu, "field 'tvBarMenu'");
        target.tvRussiaSettingTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_russia_setting_title, "field 'tvRussiaSettingTitle'"), R.id.tv_russia_setting_title, "field 'tvRussiaSettingTitle'");
        target.tvRussiaServiceAddr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_russia_service_addr, "field 'tvRussiaServiceAddr'"), R.id.tv_russia_service_addr, "field 'tvRussiaServiceAddr'");
        // The service address view gets both a field and a TextWatcher; the watcher is added
        // through a TextView cast because addTextChangedListener is declared on TextView.
        view = (View) finder.findRequiredView(source, R.id.et_russia_service_addr, "field 'etRussiaServiceAddr' and method 'afterTextChanged'");
        target.etRussiaServiceAddr = (CleanableEditText) finder.castView(view, R.id.et_russia_service_addr, "field 'etRussiaServiceAddr'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged forwards; the before and on callbacks are empty, so the target
            // sees each edit once, after the text has changed.
            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // This row holds the server address; initView hides it for type 3 and shows it for types 4
        // and 5.
        target.russiaServiceLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.russia_service_layout, "field 'russiaServiceLayout'"), R.id.russia_service_layout, "field 'russiaServiceLayout'");
        // The account field also gets its own filtering watcher from initView, which is registered
        // after this one because ButterKnife.bind runs before initView.
        view = (View) finder.findRequiredView(source, R.id.et_russia_account, "field 'etRussiaAccount' and method 'afterTextChanged'");
        target.etRussiaAccount = (CleanableEditText) finder.castView(view, R.id.et_russia_account, "field 'etRussiaAccount'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Like the account field, the password field gets a second watcher from initView that
        // truncates the text and strips characters.
        view = (View) finder.findRequiredView(source, R.id.et_russia_pass, "field 'etRussiaPass' and method 'afterTextChanged'");
        target.etRussiaPass = (DisplayPasswordEditText) finder.castView(view, R.id.et_russia_pass, "field 'etRussiaPass'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // MTU edits re-evaluate the button even though verifyWifiInfo does not read the MTU; the
        // MTU range is checked only when the button is pressed, in connectNet.
        view = (View) finder.findRequiredView(source, R.id.et_russia_mtu, "field 'etRussiaMtu' and method 'afterTextChanged'");
        target.etRussiaMtu = (CleanableEditText) finder.castView(view, R.id.et_russia_mtu, "field 'etRussiaMtu'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The PPPoE service and server name fields below get no watcher here, so they never change
        // the button state; initView filters them instead.
        target.russiaPppoeServerLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.russia_pppoe_server_layout, "field 'russiaPppoeServerLayout'"), R.id.russia_pppoe_server_layout, "field 'russiaPppoeServerLayout'");
        target.etServiceName = (CleanableEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_russia_pppoe_service_name, "field 'etServiceName'"), R.id.et_russia_pppoe_service_name, "field 'etServiceName'");
        target.etServerName = (CleanableEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_russia_pppoe_server_name, "field 'etServerName'"), R.id.et_russia_pppoe_server_name, "field 'etServerName'");
        // The toggle is only bound here; initView registers the activity as its
        // OnCheckedChangeListener.
        target.tlbRussiaAutoIp = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.tlb_russia_auto_ip, "field 'tlbRussiaAutoIp'"), R.id.tlb_russia_auto_ip, "field 'tlbRussiaAutoIp'");
        // The IP, mask, gateway and preferred DNS fields are watched because verifyWifiInfo
        // requires each of them when automatic IP is off.
        view = (View) finder.findRequiredView(source, R.id.et_russia_ip, "field 'etRussiaIp' and method 'afterTextChanged'");
        target.etRussiaIp = (CleanableEditText) finder.castView(view, R.id.et_russia_ip, "field 'etRussiaIp'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_russia_mask, "field 'etRussiaMask' and method 'afterTextChanged'");
        target.etRussiaMask = (CleanableEditText) finder.castView(view, R.id.et_russia_mask, "field 'etRussiaMask'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_russia_gateway, "field 'etRussiaGateway' and method 'afterTextChanged'");
        target.etRussiaGateway = (CleanableEditText) finder.castView(view, R.id.et_russia_gateway, "field 'etRussiaGateway'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_russia_preferred, "field 'etRussiaPreferred' and method 'afterTextChanged'");
        target.etRussiaPreferred = (CleanableEditText) finder.castView(view, R.id.et_russia_preferred, "field 'etRussiaPreferred'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The alternate DNS field has no watcher, matching verifyWifiInfo, which treats it as
        // optional.
        target.etRussiaAlternate = (CleanableEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_russia_alternate, "field 'etRussiaAlternate'"), R.id.et_russia_alternate, "field 'etRussiaAlternate'");
        target.manualIpLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.manual_ip_layout, "field 'manualIpLayout'"), R.id.manual_ip_layout, "field 'manualIpLayout'");
        // Next button clicks also go to onClick, where clickEnable keeps a second press from
        // starting another save while one is running.
        view = (View) finder.findRequiredView(source, R.id.setting_guide_next_btn, "field 'settingGuideNextBtn' and method 'onClick'");
        target.settingGuideNextBtn = (Button) finder.castView(view, R.id.setting_guide_next_btn, "field 'settingGuideNextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // showErrorLayout shows or hides errorLayout and onConnectError hides it; initView
        // relabels tvName and tvPass for types 4 and 5.
        target.errorLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.russia_error_layout, "field 'errorLayout'"), R.id.russia_error_layout, "field 'errorLayout'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.russia_name, "field 'tvName'"), R.id.russia_name, "field 'tvName'");
        target.tvPass = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.russia_pass, "field 'tvPass'"), R.id.russia_pass, "field 'tvPass'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the activity no longer holds references to its views
        // after unbinding.
        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.tvBarMenu = null;
        target.tvRussiaSettingTitle = null;
        target.tvRussiaServiceAddr = null;
        target.etRussiaServiceAddr = null;
        target.russiaServiceLayout = null;
        target.etRussiaAccount = null;
        target.etRussiaPass = null;
        target.etRussiaMtu = null;
        target.russiaPppoeServerLayout = null;
        target.etServiceName = null;
        target.etServerName = null;
        target.tlbRussiaAutoIp = null;
        target.etRussiaIp = null;
        target.etRussiaMask = null;
        target.etRussiaGateway = null;
        target.etRussiaPreferred = null;
        target.etRussiaAlternate = null;
        target.manualIpLayout = null;
        target.settingGuideNextBtn = null;
        target.errorLayout = null;
        target.tvName = null;
        target.tvPass = null;
    }
}
