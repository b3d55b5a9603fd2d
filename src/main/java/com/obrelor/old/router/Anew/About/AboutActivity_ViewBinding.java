/*
 * Copies each view of the About layout into the matching package-private field of AboutActivity,
 * looking each one up by id and type, and sets all of them back to null on unbind. The
 * single-argument constructor searches the whole window, starting from its decor view.
 * ButterKnife.bind in AboutActivity is what creates this binding.
 */
package com.obrelor.old.router.Anew.About;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.RotateImageView;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Its null value then marks the binding as already
   * cleared.
   */
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The decor view is the root of the entire window, so every id below is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type. The
    // quoted field name appears in that error message. Every lookup below works the same way.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.aboutTvAppOldVersion = Utils.findRequiredViewAsType(source, R.id.about_tv_app_old_version, "field 'aboutTvAppOldVersion'", TextView.class);
    target.aboutTvAppNewVersion = Utils.findRequiredViewAsType(source, R.id.about_tv_app_new_version, "field 'aboutTvAppNewVersion'", TextView.class);
    target.aboutLayoutAppVersionUpdate = Utils.findRequiredViewAsType(source, R.id.about_layout_app_version_update, "field 'aboutLayoutAppVersionUpdate'", RelativeLayout.class);
    target.aboutLayoutOfficialWebsitee = Utils.findRequiredViewAsType(source, R.id.about_layout_official_websitee, "field 'aboutLayoutOfficialWebsitee'", LinearLayout.class);
    target.aboutLayoutWeibo = Utils.findRequiredViewAsType(source, R.id.about_layout_weibo, "field 'aboutLayoutWeibo'", LinearLayout.class);
    target.aboutLayoutWeixing = Utils.findRequiredViewAsType(source, R.id.about_layout_weixing, "field 'aboutLayoutWeixing'", LinearLayout.class);
    target.aboutLayoutQq = Utils.findRequiredViewAsType(source, R.id.about_layout_qq, "field 'aboutLayoutQq'", LinearLayout.class);
    target.hasNewVersionTv = Utils.findRequiredViewAsType(source, R.id.about_tv_has_new_version, "field 'hasNewVersionTv'", ImageView.class);
    target.roateImageView = Utils.findRequiredViewAsType(source, R.id.about_rotate_imageview, "field 'roateImageView'", RotateImageView.class);
    target.mYouTubeLayout = Utils.findRequiredViewAsType(source, R.id.youTube_layout, "field 'mYouTubeLayout'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_rightt, "field 'tvRight'", TextView.class);
    target.privacyLayout = Utils.findRequiredViewAsType(source, R.id.privacy_layout, "field 'privacyLayout'", RelativeLayout.class);
    target.debugVersion = Utils.findRequiredViewAsType(source, R.id.about_tv_app_debug_version, "field 'debugVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the activity's view fields are null. This is why showAppNewVersion
    // and the version-row click check roateImageView before using it.
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.aboutTvAppOldVersion = null;
    target.aboutTvAppNewVersion = null;
    target.aboutLayoutAppVersionUpdate = null;
    target.aboutLayoutOfficialWebsitee = null;
    target.aboutLayoutWeibo = null;
    target.aboutLayoutWeixing = null;
    target.aboutLayoutQq = null;
    target.hasNewVersionTv = null;
    target.roateImageView = null;
    target.mYouTubeLayout = null;
    target.tvRight = null;
    target.privacyLayout = null;
    target.debugVersion = null;
  }
}
