/*
 * Runs the PPPoE step of the Malaysia setup guide. It collects the account and password, and
 * depending on language and the router's reported config also an MTU, PPPoE names and VLAN ids,
 * then sends them as one WAN config to the presenter. initViews asks the presenter for the current
 * WAN port config, and onWanPortCfgLoaded uses it to set ispType, configMissing and which MTU
 * sections show. Edits in the watched fields call updateNextButton, which enables Next only when
 * the fields required by that same state are filled. Next runs submitConfig behind canSubmit, and
 * the presenter callbacks reset canSubmit, close the save popup and open the next screen where
 * needed.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.PPPoE;

import com.obrelor.old.router.util.DetectedDataValidation;

import com.obrelor.router.network.net.util.Utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.WanConfigStore;
import com.obrelor.old.router.Anew.Mesh.ISPTypeChoose;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.GuideMalaysiaChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class GuideMalaysiaPPPoEActivity extends BaseActivity<GuideMalaysiaPPPoEContract.Presenter> implements
    GuideMalaysiaPPPoEContract.IView {

  @Bind(R.id.btn_back) ImageButton btnBack;
  @Bind(R.id.tv_save) TextView tvSave;
  @Bind(R.id.header_title) TextView headerTitle;
  @Bind(R.id.mesh_guide_adsl_account) CleanableEditText mAccout;
  @Bind(R.id.mesh_guide_adsl_pwd) DisplayPasswordEditText mPwd;
  @Bind(R.id.setting_guide_next_btn) Button mNextBtn;
  @Bind(R.id.pppoe_tips) TextView mTips;
  @Bind(R.id.mesh_guide_adsl_error) RelativeLayout mAdslError;
  @Bind(R.id.advance_layout) RelativeLayout mAdvaceLayout;
  @Bind(R.id.advance_item_layout) LinearLayout mAdvaceItem;
  @Bind(R.id.iv_advance) ImageView mIvAdvance;
  @Bind(R.id.et_pppoe_mtu2) CleanableEditText etPppoeMtu2;
  @Bind(R.id.pppoe_russia_mtu_layout) RelativeLayout pppoeRussiaMtuLayout;
  @Bind(R.id.et_pppoe_mtu) CleanableEditText etPppoeMtu;
  @Bind(R.id.et_pppoe_server_name) CleanableEditText etPppoeServerName;
  @Bind(R.id.et_pppoe_service_name) CleanableEditText etPppoeServiceName;
  @Bind(R.id.mesh_guide_pppoe_isp_layout) RelativeLayout ispLayout;
  @Bind(R.id.mesh_guide_pppoe_type_tv) TextView tvType;
  @Bind(R.id.mesh_guide_pppoe_wan_layout) RelativeLayout wanLayout;
  @Bind(R.id.mesh_guide_pppoe_lan_layout) RelativeLayout lanLayout;
  @Bind(R.id.mesh_guide_pppoe_wan_id_et) CleanableEditText etWanId;
  @Bind(R.id.mesh_guide_pppoe_lan_id_et) CleanableEditText etLanId;
  @Bind(R.id.net_type_layout) RelativeLayout netTypeLayout;
  /**
   * Sent as the MODE extra to the trouble-shooting screen. Its value 2 equals the ispType case
   * labelled Maxis in updateIspTypeView.
   */
  private final int modeMaxis = 2;
  private String account, password;
  private Wan.WanCfg wanCfg;
  private Wan.WanDnsCfg wanDnsCfg;
  private Wan.WanPortCfg wanPortCfg;
  private Wan.AdslCfg adslCfg;
  private Wan.MalaysiaCfg malaysiaCfg;
  /**
   * Normally 1 to 4: Unifi, Maxis, universal or custom, by the labels in updateIspTypeView. It
   * starts at 3 and is replaced by the router's mode or by the chooser's result.
   */
  private int ispType = 3;
  private boolean advanceCollapsed = true;
  /**
   * True when the loaded port config is null or its ADSL part has no MTU. It then hides all MTU
   * sections, relaxes the Next check and makes submitConfig leave out the MTU and both names.
   */
  private boolean configMissing = false;
  /**
   * Blocks a second submit while one is running. It goes false on the Next click and back to true
   * on each early return in submitConfig and in each presenter callback that ends the attempt.
   */
  private boolean canSubmit = true;
  private final String langChinese = "zh";
  private final String langTaiwan = "tw";
  private final String langEnglish = "en";
  private final String langRussian = "ru";
  private final String langUkrainian = "uk";
  /**
   * Set from Utils.getLanguageForPlugin in initViews and compared with the codes above. An empty
   * or unknown value takes the default branches, which behave like en.
   */
  private String language = "";
  private String mtu = "", serviceName = "", serverName = "";

  /**
   * 限制输入密码的最大长度
   */
  InputFilter passwordFilter = new InputFilter() {
    @Override public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                         int dstart, int dend) {
      // The limit of 128 goes to Utils.editTextFilter. The account field uses its own
      // 128 watcher instead.
      return Utils.editTextFilter(128, source, start, end, dest);
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mesh_activity_malaysia_guide_pppoe);
    ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    tvSave.setVisibility(View.GONE);
    btnBack.setVisibility(View.GONE);
    language = Utils.getLanguageForPlugin();
    // setFilters replaces any filters the password field already had with this single one.
    mPwd.setFilters(new InputFilter[] { passwordFilter });
    mPwd.setTypeface(Typeface.DEFAULT);
    mAccout.addTextChangedListener(new Utils.EditChangedListener(128));

    // The arrow animation is only set up on API 11 and later. It turns the arrow from -180 to 0
    // degrees about its center in 200 ms and keeps the end state, while goAdvance later sets the
    // rotation directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      RotateAnimation rotateAnimation =
          new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
              0.5f);
      rotateAnimation.setDuration(200);
      rotateAnimation.setFillAfter(true);
      mIvAdvance.setAnimation(rotateAnimation);
    }

    // The views that depend on the router's config are changed only in onWanPortCfgLoaded, so
    // until then the layout shows its defaults.
    presenter.loadWanCfg();
    etPppoeServerName.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Truncates at Utils.editTextFilter(64) first, then clears invalid input and strips
      // spaces, for example "a b" becomes "ab". setText re-enters this watcher, but the second
      // pass finds nothing to change, so it stops.
      @Override public void afterTextChanged(Editable s) {
        int maxLength = Utils.editTextFilter(64, s.toString());
        s.delete(maxLength, s.length());
        String server = etPppoeServerName.getText().toString();
        String serverTemp = Utils.isChinese(server) ? "" : server;
        String temp = serverTemp.replaceAll(" ", "");
        if (!server.equals(temp)) {
          etPppoeServerName.setText(temp);
        }
      }
    });
    etPppoeServiceName.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Same rules as the server name watcher: the text is cut to the length
      // Utils.editTextFilter(64) returns, cleared when Utils.isChinese flags it, and stripped of
      // spaces.
      @Override public void afterTextChanged(Editable s) {
        int maxLength = Utils.editTextFilter(64, s.toString());
        s.delete(maxLength, s.length());
        String server = etPppoeServiceName.getText().toString();
        String serverTemp = Utils.isChinese(server) ? "" : server;
        String temp = serverTemp.replaceAll(" ", "");
        if (!server.equals(temp)) {
          etPppoeServiceName.setText(temp);
        }
      }
    });
  }

  /**
   * The first tap (advanceCollapsed true) shows the advanced items and turns the arrow to 180
   * degrees. The next tap hides them and turns it back to 0, and the flag flips after each tap.
   */
  private void goAdvance() {
    // 切换两个界面
    mAdvaceItem.setVisibility(advanceCollapsed ? View.VISIBLE : View.GONE);
    // 开启旋转动画
    mIvAdvance.setRotation(advanceCollapsed ? 180 : 0);
    advanceCollapsed = !advanceCollapsed;
  }

  /**
   * Which fields are required depends on the layout in use. Without a router MTU, or for zh/tw,
   * only account and password are needed. ru needs the second MTU field. Every other language,
   * including en/uk, also needs the advanced MTU.
   */
  private void updateNextButton() {
    boolean userInfoFilled = false;
    if (configMissing) {
      userInfoFilled =
          !TextUtils.isEmpty(mAccout.getText().toString()) && !TextUtils.isEmpty(mPwd.getText().toString());
    } else if (language.equals(langChinese) || language.equals(langTaiwan)) {
      userInfoFilled =
          !TextUtils.isEmpty(mAccout.getText().toString()) && !TextUtils.isEmpty(mPwd.getText().toString());
    } else if (!language.equals(langRussian)) {
      userInfoFilled = !TextUtils.isEmpty(mAccout.getText().toString())
          && !TextUtils.isEmpty(mPwd.getText().toString())
          && !TextUtils.isEmpty(etPppoeMtu.getText());
    } else {
      userInfoFilled = !TextUtils.isEmpty(mAccout.getText().toString())
          && !TextUtils.isEmpty(mPwd.getText().toString())
          && !TextUtils.isEmpty(etPppoeMtu2.getText());
    }
    // 自定义模式下需要填写vlan
    if (userInfoFilled && ispType == 4) {
      // This only replaces a result that is already true, so a missing account still keeps Next
      // off. Example: custom type with account, password and MTU filled but an empty LAN id gives
      // false.
      userInfoFilled = !TextUtils.isEmpty(etWanId.getText().toString())
          && !TextUtils.isEmpty(etLanId.getText().toString());
    }
    mNextBtn.setEnabled(userInfoFilled);
  }

  /**
   * Sets the type label for values 1 to 4 and leaves it unchanged for any other value. Only type 4
   * shows the VLAN rows and refills them from the cached MalaysiaCfg, so the ids the router
   * reported reappear when custom is chosen again.
   */
  @SuppressLint("SetTextI18n") private void updateIspTypeView() {
    switch (ispType) {
      case 2:
        tvType.setText(R.string.isp_type_maxis);
        break;
      case 1:
        tvType.setText(R.string.isp_type_unifi);
        break;
      case 3:
        tvType.setText(R.string.isp_type_universal);
        break;
      case 4:
        tvType.setText(R.string.isp_type_custom);
        break;
    }
    if (ispType == 4) {
      wanLayout.setVisibility(View.VISIBLE);
      lanLayout.setVisibility(View.VISIBLE);
      Wan.MalaysiaCfg cachedCfg = WanConfigStore.getMalaysiaCfg();
      if (cachedCfg != null) {
        if (cachedCfg.hasWanvlan()) {
          // setText fires the field's watchers, so updateNextButton also runs here. Appending an
          // empty string turns the int into its decimal text.
          etWanId.setText(cachedCfg.getWanvlan() + "");
        }
        if (cachedCfg.hasLanvlan()) {
          etLanId.setText(cachedCfg.getLanvlan() + "");
        }
      }
    } else {
      wanLayout.setVisibility(View.GONE);
      lanLayout.setVisibility(View.GONE);
    }
  }

  /**
   * zh/tw hide both MTU sections, ru shows only the second MTU field, and en, uk or any other code
   * shows the advanced row. The en/uk and default branches leave mAdvaceItem as it is, so an
   * expanded advanced section stays expanded.
   */
  private void applyLanguageLayout() {
    switch (language) {
      case langChinese:
      case langTaiwan:
        mAdvaceLayout.setVisibility(View.GONE);
        mAdvaceItem.setVisibility(View.GONE);
        pppoeRussiaMtuLayout.setVisibility(View.GONE);
        break;
      case langEnglish:
      case langUkrainian:
        mAdvaceLayout.setVisibility(View.VISIBLE);
        pppoeRussiaMtuLayout.setVisibility(View.GONE);
        break;
      case langRussian:
        mAdvaceLayout.setVisibility(View.GONE);
        mAdvaceItem.setVisibility(View.GONE);
        pppoeRussiaMtuLayout.setVisibility(View.VISIBLE);
        break;
      default:
        mAdvaceLayout.setVisibility(View.VISIBLE);
        pppoeRussiaMtuLayout.setVisibility(View.GONE);
        break;
    }
  }

  @Override protected void initPresenter() {
    presenter = new GuideMalaysiaPPPoEPresenter(this);
  }

  @Override public void onProgress(int progress) {
  }
  /**
   * Does nothing while the activity is finishing. Otherwise it releases canSubmit, closes the save
   * popup, hides the ADSL error row and opens the trouble-shooting screen with MODE 2 and both
   * codes.
   */
  @Override public void showConnectError(int errorCode, int connCode) {
    if (!isFinishing()) {
      canSubmit = true;
      PopUtil.hideSavePop();
      mAdslError.setVisibility(View.GONE);
      Intent intent = new Intent(mContext, TroubleShootingActivity.class);
      intent.putExtra("MODE", modeMaxis);
      intent.putExtra("ERROR_CODE", errorCode);
      intent.putExtra("CONN_CODE", connCode);
      startActivity(intent);
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
  }

  @Override public void attachView(GuideMalaysiaPPPoEContract.Presenter basePresenter) {
  }

  /**
   * Returns early while finishing. A null item, or one whose ADSL part has no MTU, sets
   * configMissing and hides every MTU section; otherwise the language decides which sections show.
   * The ISP row only appears when the router's MalaysiaCfg has a mode.
   */
  @SuppressLint("SetTextI18n") @Override public void onWanPortCfgLoaded(Wan.WanPortCfg item) {
    if (isFinishing()) {
      return;
    }

    boolean hasWanBasicCfg = false;
    if (item != null) {
      Wan.AdslCfg adslCfg = item.getAdsl();
      Wan.MalaysiaCfg cfg = item.getCfg();

      if (cfg.hasMode()) {
        // The config is cached before updateIspTypeView runs, because that method reads the VLAN
        // ids back from WanConfigStore when the mode is 4.
        WanConfigStore.setMalaysiaCfg(cfg);
        ispLayout.setVisibility(View.VISIBLE);
        ispType = cfg.getMode();
        updateIspTypeView();
      }

      if (adslCfg.hasMtu()) {
        hasWanBasicCfg = true;
      }
    }
    configMissing = !hasWanBasicCfg;
    if (configMissing) {
      mAdvaceItem.setVisibility(View.GONE);
      mAdvaceLayout.setVisibility(View.GONE);
      pppoeRussiaMtuLayout.setVisibility(View.GONE);
    } else {
      applyLanguageLayout();
    }
  }

  /**
   * Also releases canSubmit. Every screen opened this way receives the extra type=pppoe.
   */
  @Override public void navigateTo(Class aClass) {
    canSubmit = true;
    startActivity(new Intent(this, aClass).putExtra("type", "pppoe"));
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  /**
   * On success the save popup is switched to the connected text instead of being hidden, and the
   * mesh id is passed on to the Wi-Fi step.
   */
  @Override public void onConnectSuccess(String meshId) {
    if (!isFinishing()) {
      canSubmit = true;
      mAdslError.setVisibility(View.GONE);
      PopUtil.changPopContent(true, R.string.mesh_trouble_connected);
      Intent intent = new Intent(mContext, GuideWiFiActivity.class);
      intent.putExtra("MESH_ID", meshId);
      startActivity(intent);
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
  }

  /**
   * The generated binder attaches this to six fields. Any edit there recomputes the Next button,
   * so its state follows the text with no separate check.
   */
  @OnTextChanged(value = { R.id.mesh_guide_adsl_account, R.id.mesh_guide_adsl_pwd, R.id.et_pppoe_mtu2,
      R.id.et_pppoe_mtu, R.id.mesh_guide_pppoe_wan_id_et, R.id.mesh_guide_pppoe_lan_id_et }, callback =
      OnTextChanged.Callback.AFTER_TEXT_CHANGED) public void afterTextChanged(Editable s) {
    updateNextButton();
  }

  /**
   * Reads every field, validates, builds the config and hands it to presenter.setWanCfg, then
   * shows the save popup. On this path canSubmit stays false until a presenter callback resets it.
   */
  public void submitConfig() {
    account = mAccout.getText().toString();
    password = mPwd.getText().toString();
    serviceName = etPppoeServiceName.getText().toString();
    serverName = etPppoeServerName.getText().toString();
    // ru reads the second MTU field and every other language reads the advanced one, matching the
    // field that updateNextButton requires.
    if (language.equals(langRussian)) {
      mtu = etPppoeMtu2.getText().toString();
    } else {
      mtu = etPppoeMtu.getText().toString();
    }
    // mtuShown repeats the Next button rule: the MTU is checked and sent only when the router
    // reported one and the language is not zh/tw. The allowed range is 576 to 1492 inclusive, so
    // 1492 passes while 1500 shows the MTU tip and returns.
    boolean mtuShown = !configMissing && !language.equals(langChinese) && !language.equals(langTaiwan);
    if (mtuShown && (Integer.valueOf(mtu) < 576
        || Integer.valueOf(mtu) > 1492)) {
      CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip);
      canSubmit = true;
      return;
    }
    // DNS is always sent as automatic, with both server strings empty.
    wanDnsCfg = Wan.WanDnsCfg.newBuilder().setDns1("").setDns2("").setAutomic(true).build();
    // zh/tw, or a router without an MTU, send no MTU, service name or server name.
    if (!mtuShown) {
      adslCfg = Wan.AdslCfg.newBuilder()
          .setUname(account)
          .setPasswd(password)
          .setDns(wanDnsCfg)
          .build();
    } else {
      adslCfg = Wan.AdslCfg.newBuilder()
          .setMtu(Integer.valueOf(mtu))
          .setUname(account)
          .setPasswd(password)
          .setDns(wanDnsCfg)
          .setServiceName(serviceName)
          .setServerName(serverName)
          .build();
    }

    LogUtil.d("jsmith", "pppoe ispType=" + ispType);
    // Types 1 to 3 send only the mode. Type 4 also needs both VLAN ids to pass
    // DetectedDataValidation, checked WAN first, and sends them as ints. Any other value, such as
    // -1 from a chooser result without ISP_TYPE, sends mode 3.
    switch (ispType) {
      case 1:
      case 2:
      case 3:
        malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
        break;
      case 4:
        if (!DetectedDataValidation.VerifyMalaysiaWanIdOrLanIdLength(etWanId.getText().toString())) {
          CustomToast.ShowCustomToast(getString(R.string.wan_id_over_range));
          canSubmit = true;
          return;
        } else if (!DetectedDataValidation.VerifyMalaysiaWanIdOrLanIdLength(etLanId.getText().toString())) {
          CustomToast.ShowCustomToast(getString(R.string.lan_id_over_range));
          canSubmit = true;
          return;
        }
        int wanvlan = Integer.valueOf(etWanId.getText().toString());
        int lanvlan = Integer.valueOf(etLanId.getText().toString());
        malaysiaCfg =
            Wan.MalaysiaCfg.newBuilder().setMode(ispType).setWanvlan(wanvlan).setLanvlan(
                lanvlan).build();
        break;
      default:
        malaysiaCfg =
            Wan.MalaysiaCfg.newBuilder().setMode(3).build();
        break;
    }
    // The port config is always mode 2 at index 0. It is wrapped as the only port in a WanCfg
    // stamped with the current time in milliseconds.
    wanPortCfg = Wan.WanPortCfg.newBuilder()
        .setMode(2)
        .setIdx(0)
        .setAdsl(adslCfg)
        .setCfg(malaysiaCfg)
        .build();

    wanCfg = Wan.WanCfg.newBuilder()
        .addWan(wanPortCfg)
        .setTimestamp(System.currentTimeMillis())
        .build();
    presenter.setWanCfg(wanCfg);
    PopUtil.showSavePop(mContext, R.string.mesh_trouble_connect);
  }

  @Override public void showAdslError() {
    if (!isFinishing()) {
      canSubmit = true;
      PopUtil.hideSavePop();
      mAdslError.setVisibility(View.VISIBLE);
    }
  }

  @Override public void hideLoading() {
    if (!isFinishing()) {
      canSubmit = true;
      PopUtil.hideSavePop();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 5 from the ISP chooser is handled. If the returned type differs from the
    // current one, the label, the VLAN rows and the Next state are refreshed; a missing extra
    // yields -1, which hides the VLAN rows.
    if (requestCode == 5 && resultCode == RESULT_OK) {
      int type = data.getIntExtra("ISP_TYPE", -1);
      if (type != ispType) {
        ispType = type;
        updateIspTypeView();
        updateNextButton();
      }
    }
  }

  /**
   * Back never leaves this step, because it shows the collection-back message instead of calling
   * super. The back button is routed here too.
   */
  @Override public void onBackPressed() {
    CustomToast.ShowCustomToast(R.string.collection_back_dialog_content);
  }

  /**
   * Dispatches by view id. Next submits only when canSubmit is true and clears it first, so a
   * second tap before a presenter callback does nothing. The ISP row opens ISPTypeChoose with the
   * current type under request code 5, which is the code onActivityResult expects.
   */
  @OnClick({ R.id.btn_back, R.id.setting_guide_next_btn, R.id.advance_layout, R.id.net_type_layout,
      R.id.mesh_guide_pppoe_isp_layout }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.advance_layout:
        goAdvance();
        break;
      case R.id.setting_guide_next_btn:
        if (canSubmit) {
          canSubmit = false;
          submitConfig();
        }
        break;
      case R.id.btn_back:
        onBackPressed();
        break;
      case R.id.net_type_layout:
        navigateTo(GuideMalaysiaChooseNetActivity.class);
        break;
      case R.id.mesh_guide_pppoe_isp_layout:
        Intent intent = new Intent(this, ISPTypeChoose.class);
        intent.putExtra("ISP_TYPE", ispType);
        startActivityForResult(intent, 5);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        break;
    }
  }
}
