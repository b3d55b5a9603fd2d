/*
 * Holds typed references to the views of the fragment_4g08_network_eth layout: a
 * LinearLayoutCompat root, one LinearLayoutCompat container and nine AppCompatTextView children.
 * Both inflate overloads build the layout and hand its root to bind, which looks up the ten
 * children by id and constructs the binding only if every one exists. All fields are final and
 * assigned once in the private constructor, so each binding stays tied to the single view tree it
 * was built from.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

public final class Fragment4g08NetworkEthBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The one container and the nine text views below are guaranteed non-null, because bind throws
     * before calling the constructor if any of them is absent.
     */
    @NonNull
    public final LinearLayoutCompat layoutBasicInfo;

    @NonNull
    public final AppCompatTextView textIpv4Address;

    @NonNull
    public final AppCompatTextView textIpv4DnsPrimary;

    @NonNull
    public final AppCompatTextView textIpv4DnsSub;

    @NonNull
    public final AppCompatTextView textMac;

    @NonNull
    public final AppCompatTextView textNetGateway;

    @NonNull
    public final AppCompatTextView textNetMask;

    @NonNull
    public final AppCompatTextView textNetStatus;

    @NonNull
    public final AppCompatTextView textNetTime;

    @NonNull
    public final AppCompatTextView textNetType;

    /**
     * Arguments are positional: the root, then the container, then the nine text views in field
     * order; bind is the only caller.
     */
    private Fragment4g08NetworkEthBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat layoutBasicInfo,
            @NonNull AppCompatTextView textIpv4Address,
            @NonNull AppCompatTextView textIpv4DnsPrimary,
            @NonNull AppCompatTextView textIpv4DnsSub, @NonNull AppCompatTextView textMac,
            @NonNull AppCompatTextView textNetGateway, @NonNull AppCompatTextView textNetMask,
            @NonNull AppCompatTextView textNetStatus, @NonNull AppCompatTextView textNetTime,
            @NonNull AppCompatTextView textNetType) {
        this.rootView = rootView;
        this.layoutBasicInfo = layoutBasicInfo;
        this.textIpv4Address = textIpv4Address;
        this.textIpv4DnsPrimary = textIpv4DnsPrimary;
        this.textIpv4DnsSub = textIpv4DnsSub;
        this.textMac = textMac;
        this.textNetGateway = textNetGateway;
        this.textNetMask = textNetMask;
        this.textNetStatus = textNetStatus;
        this.textNetTime = textNetTime;
        this.textNetType = textNetType;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static Fragment4g08NetworkEthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Fragment4g08NetworkEthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout parameters from parent,
        // while the return value stays the inflated root rather than parent; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_4g08_network_eth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Same id checks as a directly bound view, so a layout lacking a child fails during
        // inflation.
        return bind(root);
    }

    @NonNull
    public static Fragment4g08NetworkEthBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Every null result breaks out of this block, skipping the return and landing on the
        // exception with id still naming the failed lookup; for example, a missing text_net_mask,
        // after text_net_gateway and the earlier ids were found, leaves id at R.id.text_net_mask.
        missingId: {
            id = R.id.layout_basic_info;
            LinearLayoutCompat layoutBasicInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutBasicInfo == null) {
                break missingId;
            }

            id = R.id.text_ipv4_address;
            AppCompatTextView textIpv4Address = ViewBindings.findChildViewById(rootView, id);
            if (textIpv4Address == null) {
                break missingId;
            }

            id = R.id.text_ipv4_dns_primary;
            AppCompatTextView textIpv4DnsPrimary = ViewBindings.findChildViewById(rootView, id);
            if (textIpv4DnsPrimary == null) {
                break missingId;
            }

            id = R.id.text_ipv4_dns_sub;
            AppCompatTextView textIpv4DnsSub = ViewBindings.findChildViewById(rootView, id);
            if (textIpv4DnsSub == null) {
                break missingId;
            }

            id = R.id.text_mac;
            AppCompatTextView textMac = ViewBindings.findChildViewById(rootView, id);
            if (textMac == null) {
                break missingId;
            }

            id = R.id.text_net_gateway;
            AppCompatTextView textNetGateway = ViewBindings.findChildViewById(rootView, id);
            if (textNetGateway == null) {
                break missingId;
            }

            id = R.id.text_net_mask;
            AppCompatTextView textNetMask = ViewBindings.findChildViewById(rootView, id);
            if (textNetMask == null) {
                break missingId;
            }

            id = R.id.text_net_status;
            AppCompatTextView textNetStatus = ViewBindings.findChildViewById(rootView, id);
            if (textNetStatus == null) {
                break missingId;
            }

            id = R.id.text_net_time;
            AppCompatTextView textNetTime = ViewBindings.findChildViewById(rootView, id);
            if (textNetTime == null) {
                break missingId;
            }

            // Once this last check passes, all ten children are present, and the cast of rootView
            // below fails only if the root is not a LinearLayoutCompat.
            id = R.id.text_net_type;
            AppCompatTextView textNetType = ViewBindings.findChildViewById(rootView, id);
            if (textNetType == null) {
                break missingId;
            }

            return new Fragment4g08NetworkEthBinding((LinearLayoutCompat) rootView, layoutBasicInfo,
                    textIpv4Address, textIpv4DnsPrimary, textIpv4DnsSub, textMac, textNetGateway,
                    textNetMask, textNetStatus, textNetTime, textNetType);
        }
        // getResourceName gives the full name of the missing id for the message, and throws
        // Resources.NotFoundException itself if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
