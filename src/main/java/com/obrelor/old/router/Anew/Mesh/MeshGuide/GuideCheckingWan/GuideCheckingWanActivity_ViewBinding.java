/*
 * Connects GuideCheckingWanActivity's ButterKnife fields and click handler to the views of its
 * layout, and undoes this on unbind. The constructor finds each required view by id and casts it.
 * For the back button, the re-check button and the other-mode link, it also installs a debouncing
 * listener that forwards to the activity's onClick. Those three views are kept in fields, so
 * unbind can remove their listeners after it clears the activity's references.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideCheckingWan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.RotateImageView;

public class GuideCheckingWanActivity_ViewBinding implements Unbinder {
  private GuideCheckingWanActivity target;

  private View viewBtnBack;

  private View viewBtnCheckAgain;

  private View viewTvOtherMode;

  public GuideCheckingWanActivity_ViewBinding(GuideCheckingWanActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public GuideCheckingWanActivity_ViewBinding(final GuideCheckingWanActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the id is missing from the layout, so a
    // renamed id fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener drops repeat taps in quick succession before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mCheckWan = Utils.findRequiredViewAsType(source, R.id.img_guide_checking_wan, "field 'mCheckWan'", ImageView.class);
    target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", RotateImageView.class);
    target.ivNetBreak = Utils.findRequiredViewAsType(source, R.id.iv_net_break, "field 'ivNetBreak'", ImageView.class);
    target.textCheckingType = Utils.findRequiredViewAsType(source, R.id.text_checking_type, "field 'textCheckingType'", TextView.class);
    target.tvHelpTip = Utils.findRequiredViewAsType(source, R.id.tv_help_tip, "field 'tvHelpTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_again, "field 'btnCheckAgain' and method 'onClick'");
    target.btnCheckAgain = Utils.castView(view, R.id.btn_check_again, "field 'btnCheckAgain'", Button.class);
    viewBtnCheckAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_mode, "field 'tvOtherMode' and method 'onClick'");
    target.tvOtherMode = Utils.castView(view, R.id.tv_other_mode, "field 'tvOtherMode'", TextView.class);
    viewTvOtherMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideCheckingWanActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners stops the views from calling onClick on an activity whose fields are
    // now null.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCheckAgain.setOnClickListener(null);
    viewBtnCheckAgain = null;
    viewTvOtherMode.setOnClickListener(null);
    viewTvOtherMode = null;
  }
}
