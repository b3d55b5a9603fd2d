/*
 * Binds the nineteen views of ProfileNameActivity into its fields by id, using the declared type
 * for each, and clears them all in unbind. The views include header controls, name, PDP, APN,
 * username, password and auth rows, and a create-profile section. Several fields use custom view
 * classes: TouchLayout, RightEditText and DisplayPasswordEditText.
 */
package com.obrelor.router.app.activity.Anew.MobileInternet;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.app.view.RightEditText;
import com.obrelor.router.app.view.TouchLayout;

public class ProfileNameActivity_ViewBinding implements Unbinder {
  private ProfileNameActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the layout must be set before
   * this constructor runs.
   */
  public ProfileNameActivity_ViewBinding(ProfileNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings work when the views sit under a view other than
   * the decor view.
   */
  public ProfileNameActivity_ViewBinding(ProfileNameActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // field name appears in the error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
    // The field named barTv is bound to the tv_save id, the same id the notification screen uses
    // for its save text.
    target.barTv = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'barTv'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // The root id must resolve to a TouchLayout, not just any layout, or the type check fails.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.profile_layout, "field 'mRootLayout'", TouchLayout.class);
    target.mTvNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_profile_name_label, "field 'mTvNameLabel'", TextView.class);
    // The name, APN and username inputs must each be a RightEditText in the layout.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_profile_name, "field 'mEtName'", RightEditText.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvName'", TextView.class);
    target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name_next, "field 'mIvName'", ImageView.class);
    target.mTvPdp = Utils.findRequiredViewAsType(source, R.id.tv_profile_pdp, "field 'mTvPdp'", TextView.class);
    target.mEtApn = Utils.findRequiredViewAsType(source, R.id.et_profile_apn, "field 'mEtApn'", RightEditText.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_profile_username, "field 'mEtUsername'", RightEditText.class);
    // The password input must be a DisplayPasswordEditText; a plain EditText under this id would
    // fail the type check.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_profile_password, "field 'mEtPassword'", DisplayPasswordEditText.class);
    target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tv_profile_auth, "field 'mTvAuth'", TextView.class);
    // The create-profile section and its icon and label are bound separately, so each can be
    // changed on its own.
    target.mCreateLayout = Utils.findRequiredViewAsType(source, R.id.create_profile_layout, "field 'mCreateLayout'", RelativeLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.left_add, "field 'mIvAdd'", ImageView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    // The three row containers for name, PDP and auth are bound as LinearLayout, so the layout
    // must declare them with that type.
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.profile_name_layout, "field 'mNameLayout'", LinearLayout.class);
    target.mPdpLayout = Utils.findRequiredViewAsType(source, R.id.profile_pdp_layout, "field 'mPdpLayout'", LinearLayout.class);
    target.mAuthLayout = Utils.findRequiredViewAsType(source, R.id.profile_auth_layout, "field 'mAuthLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileNameActivity target = this.target;
    // Calling unbind twice throws, which exposes a repeated release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are nulled, matching the set assigned in the constructor, so the
    // activity keeps no view references afterward.
    target.backBtn = null;
    target.barTv = null;
    target.headerTitle = null;
    target.mRootLayout = null;
    target.mTvNameLabel = null;
    target.mEtName = null;
    target.mTvName = null;
    target.mIvName = null;
    target.mTvPdp = null;
    target.mEtApn = null;
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mTvAuth = null;
    target.mCreateLayout = null;
    target.mIvAdd = null;
    target.mTvAdd = null;
    target.mNameLayout = null;
    target.mPdpLayout = null;
    target.mAuthLayout = null;
  }
}
