/*
 * Binds the g0_connect_detail layout to typed fields: a nested header binding, five LinearLayouts,
 * one ScrollView and twenty-three TextViews, thirty references besides the root. The fields
 * numbered 1 to 4 and the tvWan fields, whose index is spelled one to four, form four parallel
 * sets of the same kinds of view. There is also a single group of six netDetail text views. bind
 * resolves all thirty ids in alphabetical order and throws on the first missing one, so a partly
 * filled binding is never returned. inflate only creates the view tree and hands its root to bind.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/g0_connect_detail.xml.
 */
public final class G0ConnectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * llWan1 to llWan4 are separate LinearLayouts, each a required id. Removing any one from the
   * layout makes bind throw, naming that id.
   */
  @NonNull
  public final LinearLayout llWan1;

  @NonNull
  public final LinearLayout llWan2;

  @NonNull
  public final LinearLayout llWan3;

  @NonNull
  public final LinearLayout llWan4;

  /**
   * Six independent text views. Because lookup is alphabetical, a layout missing both
   * net_detail_gateway and net_detail_mask reports only the gateway id.
   */
  @NonNull
  public final TextView netDetailDns1;

  @NonNull
  public final TextView netDetailDns2;

  @NonNull
  public final TextView netDetailGateway;

  @NonNull
  public final TextView netDetailInterAccess;

  @NonNull
  public final TextView netDetailInterIp;

  @NonNull
  public final TextView netDetailMask;

  @NonNull
  public final LinearLayout netInfoWanLayout;

  @NonNull
  public final TextView netWan1Status;

  @NonNull
  public final ScrollView svOneWan;

  /**
   * tvDown, tvState and tvUp each come numbered 1 to 4. Every index is its own id, so the twelve
   * are resolved one by one and only the first absent one is reported.
   */
  @NonNull
  public final TextView tvDown1;

  @NonNull
  public final TextView tvDown2;

  @NonNull
  public final TextView tvDown3;

  @NonNull
  public final TextView tvDown4;

  @NonNull
  public final TextView tvState1;

  @NonNull
  public final TextView tvState2;

  @NonNull
  public final TextView tvState3;

  @NonNull
  public final TextView tvState4;

  @NonNull
  public final TextView tvUp1;

  @NonNull
  public final TextView tvUp2;

  @NonNull
  public final TextView tvUp3;

  @NonNull
  public final TextView tvUp4;

  @NonNull
  public final TextView tvWanFour;

  @NonNull
  public final TextView tvWanOne;

  @NonNull
  public final TextView tvWanThree;

  @NonNull
  public final TextView tvWanTwo;

  private G0ConnectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull LinearLayout llWan1, @NonNull LinearLayout llWan2, @NonNull LinearLayout llWan3,
      @NonNull LinearLayout llWan4, @NonNull TextView netDetailDns1,
      @NonNull TextView netDetailDns2, @NonNull TextView netDetailGateway,
      @NonNull TextView netDetailInterAccess, @NonNull TextView netDetailInterIp,
      @NonNull TextView netDetailMask, @NonNull LinearLayout netInfoWanLayout,
      @NonNull TextView netWan1Status, @NonNull ScrollView svOneWan,
      @NonNull TextView tvDown1, @NonNull TextView tvDown2, @NonNull TextView tvDown3,
      @NonNull TextView tvDown4, @NonNull TextView tvState1, @NonNull TextView tvState2,
      @NonNull TextView tvState3, @NonNull TextView tvState4,
      @NonNull TextView tvUp1, @NonNull TextView tvUp2, @NonNull TextView tvUp3,
      @NonNull TextView tvUp4, @NonNull TextView tvWanFour, @NonNull TextView tvWanOne,
      @NonNull TextView tvWanThree, @NonNull TextView tvWanTwo) {
    this.rootView = rootView;
    this.header = header;
    this.llWan1 = llWan1;
    this.llWan2 = llWan2;
    this.llWan3 = llWan3;
    this.llWan4 = llWan4;
    this.netDetailDns1 = netDetailDns1;
    this.netDetailDns2 = netDetailDns2;
    this.netDetailGateway = netDetailGateway;
    this.netDetailInterAccess = netDetailInterAccess;
    this.netDetailInterIp = netDetailInterIp;
    this.netDetailMask = netDetailMask;
    this.netInfoWanLayout = netInfoWanLayout;
    this.netWan1Status = netWan1Status;
    this.svOneWan = svOneWan;
    this.tvDown1 = tvDown1;
    this.tvDown2 = tvDown2;
    this.tvDown3 = tvDown3;
    this.tvDown4 = tvDown4;
    this.tvState1 = tvState1;
    this.tvState2 = tvState2;
    this.tvState3 = tvState3;
    this.tvState4 = tvState4;
    this.tvUp1 = tvUp1;
    this.tvUp2 = tvUp2;
    this.tvUp3 = tvUp3;
    this.tvUp4 = tvUp4;
    this.tvWanFour = tvWanFour;
    this.tvWanOne = tvWanOne;
    this.tvWanThree = tvWanThree;
    this.tvWanTwo = tvWanTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ConnectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ConnectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the inflated layout rather than
    // parent. Attaching is done by addView afterwards, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.g0_connect_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ConnectDetailBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it holds the id of the failed lookup for the
    // message below. With thirty lookups, it is the only record of where the chain stopped.
    int id;
    // Each failed lookup leaves this block by break and skips the constructor; only a complete set
    // of thirty views reaches the return.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built as soon as header is found, so anything thrown while binding the header's contents
      // happens before the remaining twenty-nine lookups run.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.ll_wan1;
      LinearLayout llWan1 = ViewBindings.findChildViewById(rootView, id);
      if (llWan1 == null) {
        break missingId;
      }

      id = R.id.ll_wan2;
      LinearLayout llWan2 = ViewBindings.findChildViewById(rootView, id);
      if (llWan2 == null) {
        break missingId;
      }

      id = R.id.ll_wan3;
      LinearLayout llWan3 = ViewBindings.findChildViewById(rootView, id);
      if (llWan3 == null) {
        break missingId;
      }

      id = R.id.ll_wan4;
      LinearLayout llWan4 = ViewBindings.findChildViewById(rootView, id);
      if (llWan4 == null) {
        break missingId;
      }

      id = R.id.net_detail_dns1;
      TextView netDetailDns1 = ViewBindings.findChildViewById(rootView, id);
      if (netDetailDns1 == null) {
        break missingId;
      }

      id = R.id.net_detail_dns2;
      TextView netDetailDns2 = ViewBindings.findChildViewById(rootView, id);
      if (netDetailDns2 == null) {
        break missingId;
      }

      id = R.id.net_detail_gateway;
      TextView netDetailGateway = ViewBindings.findChildViewById(rootView, id);
      if (netDetailGateway == null) {
        break missingId;
      }

      id = R.id.net_detail_inter_access;
      TextView netDetailInterAccess = ViewBindings.findChildViewById(rootView, id);
      if (netDetailInterAccess == null) {
        break missingId;
      }

      id = R.id.net_detail_inter_ip;
      TextView netDetailInterIp = ViewBindings.findChildViewById(rootView, id);
      if (netDetailInterIp == null) {
        break missingId;
      }

      id = R.id.net_detail_mask;
      TextView netDetailMask = ViewBindings.findChildViewById(rootView, id);
      if (netDetailMask == null) {
        break missingId;
      }

      id = R.id.net_info_wan_layout;
      LinearLayout netInfoWanLayout = ViewBindings.findChildViewById(rootView, id);
      if (netInfoWanLayout == null) {
        break missingId;
      }

      id = R.id.net_wan1_status;
      TextView netWan1Status = ViewBindings.findChildViewById(rootView, id);
      if (netWan1Status == null) {
        break missingId;
      }

      id = R.id.sv_one_wan;
      // The generic lookup result is cast on assignment. A view of another widget type at
      // sv_one_wan therefore fails here with ClassCastException, not with the missing-view
      // exception.
      ScrollView svOneWan = ViewBindings.findChildViewById(rootView, id);
      if (svOneWan == null) {
        break missingId;
      }

      id = R.id.tv_down1;
      TextView tvDown1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDown1 == null) {
        break missingId;
      }

      id = R.id.tv_down2;
      TextView tvDown2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDown2 == null) {
        break missingId;
      }

      id = R.id.tv_down3;
      TextView tvDown3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDown3 == null) {
        break missingId;
      }

      id = R.id.tv_down4;
      TextView tvDown4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDown4 == null) {
        break missingId;
      }

      id = R.id.tv_state1;
      TextView tvState1 = ViewBindings.findChildViewById(rootView, id);
      if (tvState1 == null) {
        break missingId;
      }

      id = R.id.tv_state2;
      TextView tvState2 = ViewBindings.findChildViewById(rootView, id);
      if (tvState2 == null) {
        break missingId;
      }

      id = R.id.tv_state3;
      TextView tvState3 = ViewBindings.findChildViewById(rootView, id);
      if (tvState3 == null) {
        break missingId;
      }

      id = R.id.tv_state4;
      TextView tvState4 = ViewBindings.findChildViewById(rootView, id);
      if (tvState4 == null) {
        break missingId;
      }

      id = R.id.tv_up1;
      TextView tvUp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUp1 == null) {
        break missingId;
      }

      id = R.id.tv_up2;
      TextView tvUp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUp2 == null) {
        break missingId;
      }

      id = R.id.tv_up3;
      TextView tvUp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUp3 == null) {
        break missingId;
      }

      id = R.id.tv_up4;
      TextView tvUp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvUp4 == null) {
        break missingId;
      }

      // The tvWan ids spell their index in words, so alphabetical lookup order is four, one,
      // three, two. With tv_wan_one and tv_wan_two both missing, tv_wan_one is the one reported.
      id = R.id.tv_wan_four;
      TextView tvWanFour = ViewBindings.findChildViewById(rootView, id);
      if (tvWanFour == null) {
        break missingId;
      }

      id = R.id.tv_wan_one;
      TextView tvWanOne = ViewBindings.findChildViewById(rootView, id);
      if (tvWanOne == null) {
        break missingId;
      }

      id = R.id.tv_wan_three;
      TextView tvWanThree = ViewBindings.findChildViewById(rootView, id);
      if (tvWanThree == null) {
        break missingId;
      }

      id = R.id.tv_wan_two;
      TextView tvWanTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvWanTwo == null) {
        break missingId;
      }

      // Arguments must line up positionally with the constructor. Twenty-three of them are
      // TextViews, so swapping two would still compile and silently bind the wrong view to a
      // field.
      return new G0ConnectDetailBinding((LinearLayout) rootView, binding_header, llWan1,
          llWan2, llWan3, llWan4, netDetailDns1, netDetailDns2, netDetailGateway,
          netDetailInterAccess, netDetailInterIp, netDetailMask, netInfoWanLayout, netWan1Status,
          svOneWan, tvDown1, tvDown2, tvDown3, tvDown4, tvState1, tvState2, tvState3,
          tvState4, tvUp1, tvUp2, tvUp3, tvUp4, tvWanFour, tvWanOne, tvWanThree,
          tvWanTwo);
    }
    // Turns the failed id into its resource name, for example ending in id/tv_up3 when that lookup
    // returned null, and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
