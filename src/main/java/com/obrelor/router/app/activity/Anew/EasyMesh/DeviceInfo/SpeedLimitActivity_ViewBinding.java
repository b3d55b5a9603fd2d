/*
 * Connects SpeedLimitActivity's fields to its layout views and routes clicks on the three preset
 * tiles and the save button to the activity's onClick. Views that also carry a click listener are
 * looked up once, cast for the field if one exists, and kept in a member. unbind() then uses those
 * members to remove each listener after nulling the fields. Each listener is a
 * DebouncingOnClickListener that forwards the clicked view, so onClick tells the buttons apart by
 * view id.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class SpeedLimitActivity_ViewBinding implements Unbinder {
  private SpeedLimitActivity target;

  /**
   * These references exist only so unbind() can remove the click listeners. The save button has no
   * activity field, so saveView is its only handle.
   */
  private View webLayoutView;
  private View videoLayoutView;
  private View gameLayoutView;
  private View saveView;

  public SpeedLimitActivity_ViewBinding(SpeedLimitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeedLimitActivity_ViewBinding(final SpeedLimitActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mTvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    View view;
    // The description string names both the field and the method, so an error for a missing view
    // explains what needed it.
    view = Utils.findRequiredView(source, R.id.bg_web_layout, "field 'mWebLayout' and method 'onClick'");
    target.mWebLayout = Utils.castView(view, R.id.bg_web_layout, "field 'mWebLayout'", FrameLayout.class);
    webLayoutView = view;
    // Debouncing drops a click that follows too closely on another, for example a double tap on a
    // tile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvWeb = Utils.findRequiredViewAsType(source, R.id.iv_web, "field 'mIvWeb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bg_video_layout, "field 'mVideoLayout' and method 'onClick'");
    target.mVideoLayout = Utils.castView(view, R.id.bg_video_layout, "field 'mVideoLayout'", FrameLayout.class);
    videoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bg_game_layout, "field 'mGameLayout' and method 'onClick'");
    target.mGameLayout = Utils.castView(view, R.id.bg_game_layout, "field 'mGameLayout'", FrameLayout.class);
    gameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvGame = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'mIvGame'", ImageView.class);
    target.mEtUp = Utils.findRequiredViewAsType(source, R.id.et_upload, "field 'mEtUp'", EditText.class);
    target.mEtDown = Utils.findRequiredViewAsType(source, R.id.et_download, "field 'mEtDown'", EditText.class);
    // Only a listener is attached here, since the activity has no field for the save button.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpeedLimitActivity target = this.target;
    // target is cleared right after this check, so calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mWebLayout = null;
    target.mIvWeb = null;
    target.mVideoLayout = null;
    target.mIvVideo = null;
    target.mGameLayout = null;
    target.mIvGame = null;
    target.mEtUp = null;
    target.mEtDown = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes, which capture target.
    webLayoutView.setOnClickListener(null);
    webLayoutView = null;
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    gameLayoutView.setOnClickListener(null);
    gameLayoutView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
