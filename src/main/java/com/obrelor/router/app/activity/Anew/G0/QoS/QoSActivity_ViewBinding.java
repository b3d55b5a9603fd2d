/*
 * Binds QoSActivity's widget fields to views found under a root view and connects the widgets'
 * click, toggle and text events to the activity's handlers. The constructor does all lookups and
 * wiring at once, keeping each view that received a listener, plus each text watcher, in its own
 * field. unbind later uses those fields to detach the same listener instances and clears every
 * bound field on the activity, so it may run only once per binding.
 */
package com.obrelor.router.app.activity.Anew.G0.QoS;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class QoSActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private QoSActivity target;

  private View ivGrayBackView;

  private View tvBarMenuView;

  private View tlbQosSetView;

  private View etDownloadView;

  /**
   * The watcher instance is kept because removeTextChangedListener only removes the exact object
   * that was added.
   */
  private TextWatcher etDownloadTextWatcher;

  private View etUploadView;

  private TextWatcher etUploadTextWatcher;

  private View etWan2DownloadView;

  private TextWatcher etWan2DownloadTextWatcher;

  private View etWan2UploadView;

  private TextWatcher etWan2UploadTextWatcher;

  /**
   * Uses the activity's window decor view as the lookup root, so the activity's content view must
   * already be set or the required lookups fail.
   */
  public QoSActivity_ViewBinding(QoSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QoSActivity_ViewBinding(final QoSActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message thrown when the id is missing under
    // source; findRequiredView never returns null.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    ivGrayBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has processed the first
    // one, so a quick double tap on back triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
    target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    tvBarMenuView = view;
    // The back button and this menu item share target.onClick, so the activity must tell them
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same lookup-then-cast pattern: the untyped View is kept in tlbQosSetView for unbind, while
    // the typed ToggleButton goes to the activity.
    view = Utils.findRequiredView(source, R.id.tlb_qos_set, "field 'tlbQosSet' and method 'onCheckedChanged'");
    target.tlbQosSet = Utils.castView(view, R.id.tlb_qos_set, "field 'tlbQosSet'", ToggleButton.class);
    tlbQosSetView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.closeStatusLayout = Utils.findRequiredViewAsType(source, R.id.close_status_layout, "field 'closeStatusLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_download, "field 'etDownload' and method 'afterTextChanged'");
    target.etDownload = Utils.castView(view, R.id.et_download, "field 'etDownload'", EditText.class);
    etDownloadView = view;
    // Only afterTextChanged forwards; the other two callbacks are empty. All four watched fields
    // call the same target.afterTextChanged with just the Editable, so the activity cannot learn
    // which field changed from the argument alone.
    etDownloadTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etDownloadTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_upload, "field 'etUpload' and method 'afterTextChanged'");
    target.etUpload = Utils.castView(view, R.id.et_upload, "field 'etUpload'", EditText.class);
    etUploadView = view;
    etUploadTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etUploadTextWatcher);
    // These layouts and labels are bound without listeners, so nothing about them needs detaching
    // in unbind.
    target.openStatusLayout = Utils.findRequiredViewAsType(source, R.id.open_status_layout, "field 'openStatusLayout'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvWan1Title = Utils.findRequiredViewAsType(source, R.id.tv_wan1_title, "field 'tvWan1Title'", TextView.class);
    // vline and bottomLine are bound as plain View with no cast, so any widget type with that id
    // is accepted.
    target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
    view = Utils.findRequiredView(source, R.id.et_wan2_download, "field 'etWan2Download' and method 'afterTextChanged'");
    target.etWan2Download = Utils.castView(view, R.id.et_wan2_download, "field 'etWan2Download'", EditText.class);
    etWan2DownloadView = view;
    etWan2DownloadTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etWan2DownloadTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_wan2_upload, "field 'etWan2Upload' and method 'afterTextChanged'");
    target.etWan2Upload = Utils.castView(view, R.id.et_wan2_upload, "field 'etWan2Upload'", EditText.class);
    etWan2UploadView = view;
    etWan2UploadTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etWan2UploadTextWatcher);
    // The WAN3 and WAN4 fields get no text watcher; edits there never reach afterTextChanged.
    target.etWan3Download = Utils.findRequiredViewAsType(source, R.id.et_wan3_download, "field 'etWan3Download'", EditText.class);
    target.etWan3Upload = Utils.findRequiredViewAsType(source, R.id.et_wan3_upload, "field 'etWan3Upload'", EditText.class);
    target.etWan4Download = Utils.findRequiredViewAsType(source, R.id.et_wan4_download, "field 'etWan4Download'", EditText.class);
    target.etWan4Upload = Utils.findRequiredViewAsType(source, R.id.et_wan4_upload, "field 'etWan4Upload'", EditText.class);
    target.openWan2Layout = Utils.findRequiredViewAsType(source, R.id.open_wan2_layout, "field 'openWan2Layout'", LinearLayout.class);
    target.openWan3Layout = Utils.findRequiredViewAsType(source, R.id.open_wan3_layout, "field 'openWan3Layout'", LinearLayout.class);
    target.openWan4Layout = Utils.findRequiredViewAsType(source, R.id.open_wan4_layout, "field 'openWan4Layout'", LinearLayout.class);
    target.llOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close_tip, "field 'tvClose'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    QoSActivity target = this.target;
    // A second unbind fails fast here because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, so the activity must not touch these views after unbind.
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.tlbQosSet = null;
    target.closeStatusLayout = null;
    target.etDownload = null;
    target.etUpload = null;
    target.openStatusLayout = null;
    target.tvTip = null;
    target.tvWan1Title = null;
    target.vline = null;
    target.etWan2Download = null;
    target.etWan2Upload = null;
    target.etWan3Download = null;
    target.etWan3Upload = null;
    target.etWan4Download = null;
    target.etWan4Upload = null;
    target.openWan2Layout = null;
    target.openWan3Layout = null;
    target.openWan4Layout = null;
    target.llOpen = null;
    target.tvClose = null;
    target.bottomLine = null;

    // Listeners are detached through the saved view references, since the activity's fields were
    // already nulled above.
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
    tvBarMenuView.setOnClickListener(null);
    tvBarMenuView = null;
    ((CompoundButton) tlbQosSetView).setOnCheckedChangeListener(null);
    tlbQosSetView = null;
    ((TextView) etDownloadView).removeTextChangedListener(etDownloadTextWatcher);
    etDownloadTextWatcher = null;
    etDownloadView = null;
    ((TextView) etUploadView).removeTextChangedListener(etUploadTextWatcher);
    etUploadTextWatcher = null;
    etUploadView = null;
    ((TextView) etWan2DownloadView).removeTextChangedListener(etWan2DownloadTextWatcher);
    etWan2DownloadTextWatcher = null;
    etWan2DownloadView = null;
    ((TextView) etWan2UploadView).removeTextChangedListener(etWan2UploadTextWatcher);
    etWan2UploadTextWatcher = null;
    etWan2UploadView = null;
  }
}
