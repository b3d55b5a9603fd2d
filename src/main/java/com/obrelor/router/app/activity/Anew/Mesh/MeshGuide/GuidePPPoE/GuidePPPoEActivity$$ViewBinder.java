/*
 * Looks up each view the activity needs by resource id, casts it into the matching field of the
 * target, and attaches listeners that forward to the target's onClick and afterTextChanged
 * methods. bind must run before any of those fields is read, and unbind afterwards clears the same
 * fields. findRequiredView fails when an id is missing from the source, so every id listed here
 * must exist in the inflated layout. The description string passed with each lookup is the text
 * that appears in that failure.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuidePPPoE;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

/**
 * {@link GuidePPPoEActivity} 的自动绑定类
 */
public class GuidePPPoEActivity$$ViewBinder<T extends GuidePPPoEActivity> implements ButterKnife.ViewBinder<T> {
     /**
      * source is the object the finder searches, here the activity handed to ButterKnife.bind.
      * Each block reuses the local view: it looks the view up once, casts it into its field and
      * attaches any listener to that same instance.
      */
     @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
         // View绑定
         View view;
         // The back button, the next button and the advanced row share one click path. Each
         // DebouncingOnClickListener drops clicks that arrive before its reset runs again on the
         // main thread. It then calls target.onClick, which switches on the view id.
         view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
         target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
         view.setOnClickListener(new DebouncingOnClickListener() {
               @Override public void doClick(View p0) {
                 target.onClick(p0);
               }
               });

         view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
         target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");

         view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
         target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");

         // The account, password and both MTU fields each get a watcher whose only working
         // callback is afterTextChanged. It forwards to target.afterTextChanged, which recomputes
         // whether the next button is enabled, so any edit in these four fields refreshes that
         // state.
         view = finder.findRequiredView(source, R.id.mesh_guide_adsl_account, "field 'mAccout' and method 'afterTextChanged'");
         target.mAccout = finder.castView(view, R.id.mesh_guide_adsl_account, "field 'mAccout'");
         ((TextView) view).addTextChangedListener(new TextWatcher() {
               // TextWatcher requires this callback and beforeTextChanged, and both do nothing
               // here.
               @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

               }

               @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

               }

               @Override public void afterTextChanged(Editable p0) {
                 target.afterTextChanged(p0);
               }
               });

         view = finder.findRequiredView(source, R.id.mesh_guide_adsl_pwd, "field 'mPwd' and method 'afterTextChanged'");
         target.mPwd = finder.castView(view, R.id.mesh_guide_adsl_pwd, "field 'mPwd'");
         ((TextView) view).addTextChangedListener(new TextWatcher() {
               @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

               }

               @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

               }

               @Override public void afterTextChanged(Editable p0) {
                 target.afterTextChanged(p0);
               }
               });

         view = finder.findRequiredView(source, R.id.setting_guide_next_btn, "field 'mNextBtn' and method 'onClick'");
         target.mNextBtn = finder.castView(view, R.id.setting_guide_next_btn, "field 'mNextBtn'");
         view.setOnClickListener(new DebouncingOnClickListener() {
               @Override public void doClick(View p0) {
                 target.onClick(p0);
               }
               });

         view = finder.findRequiredView(source, R.id.setting_guide_other_mode, "field 'mOtherMode'");
         target.mOtherMode = finder.castView(view, R.id.setting_guide_other_mode, "field 'mOtherMode'");

         view = finder.findRequiredView(source, R.id.setting_guide_other_mode2, "field 'mOtherMode2'");
         target.mOtherMode2 = finder.castView(view, R.id.setting_guide_other_mode2, "field 'mOtherMode2'");

         view = finder.findRequiredView(source, R.id.pppoe_tips, "field 'mTips'");
         target.mTips = finder.castView(view, R.id.pppoe_tips, "field 'mTips'");

         view = finder.findRequiredView(source, R.id.mesh_guide_adsl_error, "field 'mAdslError'");
         target.mAdslError = finder.castView(view, R.id.mesh_guide_adsl_error, "field 'mAdslError'");

         view = finder.findRequiredView(source, R.id.advance_layout, "field 'mAdvaceLayout' and method 'onClick'");
         target.mAdvaceLayout = finder.castView(view, R.id.advance_layout, "field 'mAdvaceLayout'");
         view.setOnClickListener(new DebouncingOnClickListener() {
               @Override public void doClick(View p0) {
                 target.onClick(p0);
               }
               });

         view = finder.findRequiredView(source, R.id.advance_item_layout, "field 'mAdvaceItem'");
         target.mAdvaceItem = finder.castView(view, R.id.advance_item_layout, "field 'mAdvaceItem'");

         view = finder.findRequiredView(source, R.id.iv_advance, "field 'mIvAdvance'");
         target.mIvAdvance = finder.castView(view, R.id.iv_advance, "field 'mIvAdvance'");

         view = finder.findRequiredView(source, R.id.et_pppoe_mtu2, "field 'etPppoeMtu2' and method 'afterTextChanged'");
         target.etPppoeMtu2 = finder.castView(view, R.id.et_pppoe_mtu2, "field 'etPppoeMtu2'");
         ((TextView) view).addTextChangedListener(new TextWatcher() {
               @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

               }

               @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

               }

               @Override public void afterTextChanged(Editable p0) {
                 target.afterTextChanged(p0);
               }
               });

         // Layout containers are bound without listeners, because the activity only switches their
         // visibility.
         view = finder.findRequiredView(source, R.id.pppoe_russia_mtu_layout, "field 'pppoeRussiaMtuLayout'");
         target.pppoeRussiaMtuLayout = finder.castView(view, R.id.pppoe_russia_mtu_layout, "field 'pppoeRussiaMtuLayout'");

         view = finder.findRequiredView(source, R.id.et_pppoe_mtu, "field 'etPppoeMtu' and method 'afterTextChanged'");
         target.etPppoeMtu = finder.castView(view, R.id.et_pppoe_mtu, "field 'etPppoeMtu'");
         ((TextView) view).addTextChangedListener(new TextWatcher() {
               @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

               }

               @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

               }

               @Override public void afterTextChanged(Editable p0) {
                 target.afterTextChanged(p0);
               }
               });

         // The server name and service name fields get no watcher here. The activity adds its own
         // trimming watchers to them in initViews.
         view = finder.findRequiredView(source, R.id.et_pppoe_service_name, "field 'etPppoeServiceName'");
         target.etPppoeServiceName = finder.castView(view, R.id.et_pppoe_service_name, "field 'etPppoeServiceName'");

         view = finder.findRequiredView(source, R.id.et_pppoe_server_name, "field 'etPppoeServerName'");
         target.etPppoeServerName = finder.castView(view, R.id.et_pppoe_server_name, "field 'etPppoeServerName'");
     }

     /**
      * Clears only the fields assigned in bind. The listeners attached there stay on the views.
      */
     @Override public void unbind(T target) {
         target.btnBack = null;
         target.tvSave = null;
         target.headerTitle = null;
         target.mAccout = null;
         target.mPwd = null;
         target.mNextBtn = null;
         target.mOtherMode = null;
         target.mOtherMode2 = null;
         target.mTips = null;
         target.mAdslError = null;
         target.mAdvaceLayout = null;
         target.mAdvaceItem = null;
         target.mIvAdvance = null;
         target.etPppoeMtu2 = null;
         target.pppoeRussiaMtuLayout = null;
         target.etPppoeMtu = null;
         target.etPppoeServiceName = null;
         target.etPppoeServerName = null;
     }
 }
