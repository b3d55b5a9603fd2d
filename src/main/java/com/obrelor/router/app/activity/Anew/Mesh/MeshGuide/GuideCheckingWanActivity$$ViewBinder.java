/*
 * Wires a GuideCheckingWanActivity to its layout: ten view fields are looked up by id, cast to
 * their declared types and assigned, and three of them also get click handling. Back, check-again
 * and other-mode clicks all go to the activity's single onClick, which tells them apart by view
 * id. unbind nulls the ten fields but does not remove the listeners from the views.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.RotateImageView;

public class GuideCheckingWanActivity$$ViewBinder<T extends GuideCheckingWanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup, so each listener has to be attached right after its
   * own lookup, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = (ImageButton) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous debounced click, so clicks delivered in one burst reach onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = (TextView) finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.img_guide_checking_wan, "field 'mCheckWan'");
    target.mCheckWan = (ImageView) finder.castView(view, R.id.img_guide_checking_wan, "field 'mCheckWan'");
    view = finder.findRequiredView(source, R.id.iv_rotate, "field 'ivRotate'");
    target.ivRotate = (RotateImageView) finder.castView(view, R.id.iv_rotate, "field 'ivRotate'");
    view = finder.findRequiredView(source, R.id.iv_net_break, "field 'ivNetBreak'");
    target.ivNetBreak = (ImageView) finder.castView(view, R.id.iv_net_break, "field 'ivNetBreak'");
    view = finder.findRequiredView(source, R.id.text_checking_type, "field 'textCheckingType'");
    target.textCheckingType = (TextView) finder.castView(view, R.id.text_checking_type, "field 'textCheckingType'");
    view = finder.findRequiredView(source, R.id.tv_help_tip, "field 'tvHelpTip'");
    target.tvHelpTip = (TextView) finder.castView(view, R.id.tv_help_tip, "field 'tvHelpTip'");
    // The description mentions onClick as well, so a failed lookup here names both the field and
    // the handler it was meant to serve.
    view = finder.findRequiredView(source, R.id.btn_check_again, "field 'btnCheckAgain' and method 'onClick'");
    target.btnCheckAgain = (Button) finder.castView(view, R.id.btn_check_again, "field 'btnCheckAgain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_other_mode, "field 'tvOtherMode' and method 'onClick'");
    target.tvOtherMode = (TextView) finder.castView(view, R.id.tv_other_mode, "field 'tvOtherMode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * After this every bound field is null, so activity code that touches these views must not run
   * past this point.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mCheckWan = null;
    target.ivRotate = null;
    target.ivNetBreak = null;
    target.textCheckingType = null;
    target.tvHelpTip = null;
    target.btnCheckAgain = null;
    target.tvOtherMode = null;
  }
}
