/*
 * Holds typed references to the views of the fragment_4g08_network_4g layout: a LinearLayoutCompat
 * root, seven LinearLayoutCompat containers and twenty-three AppCompatTextView children, so
 * callers can reach them without their own id lookups. Either inflate overload builds the layout
 * and then passes its root to bind. bind finds each child by id and builds an instance only when
 * all thirty are present. Callers that already hold an inflated view can call bind directly. Every
 * reference is final and set once in the private constructor, so a binding stays tied to the one
 * view tree it was built from; if any child is missing, no instance is made and bind throws
 * instead.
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

/**
 * Implements ViewBinding, so getRoot exposes the top view that a fragment or activity hands to the
 * framework; instances exist only through inflate or bind because the constructor is private.
 */
public final class Fragment4g08Network4gBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and reached through getRoot; bind casts the given
     * view to LinearLayoutCompat, so a layout with any other root type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The seven LinearLayoutCompat fields from here on are containers found by id below the root;
     * each is non-null once bind has returned, because bind throws before construction if any
     * lookup yields null.
     */
    @NonNull
    public final LinearLayoutCompat layoutBasicInfo;

    @NonNull
    public final LinearLayoutCompat layoutCellId;

    @NonNull
    public final LinearLayoutCompat layoutDoubleCardInfo;

    @NonNull
    public final LinearLayoutCompat layoutImei1;

    @NonNull
    public final LinearLayoutCompat layoutImei2;

    @NonNull
    public final LinearLayoutCompat layoutRsrp;

    @NonNull
    public final LinearLayoutCompat layoutSinr;

    /**
     * From here on come twenty-three AppCompatTextView fields, each mapped to one text id in the
     * layout and carrying the same non-null guarantee as the containers.
     */
    @NonNull
    public final AppCompatTextView textCellId;

    @NonNull
    public final AppCompatTextView textConnectStatus;

    @NonNull
    public final AppCompatTextView textFlowStatistics;

    @NonNull
    public final AppCompatTextView textFlowStatisticsLabel;

    @NonNull
    public final AppCompatTextView textImei1;

    @NonNull
    public final AppCompatTextView textImei2;

    @NonNull
    public final AppCompatTextView textIpv4Address;

    @NonNull
    public final AppCompatTextView textIpv4DnsPrimary;

    @NonNull
    public final AppCompatTextView textIpv4DnsSub;

    @NonNull
    public final AppCompatTextView textIpv6Address;

    @NonNull
    public final AppCompatTextView textIpv6DnsPrimary;

    @NonNull
    public final AppCompatTextView textIpv6DnsSub;

    @NonNull
    public final AppCompatTextView textMac;

    @NonNull
    public final AppCompatTextView textMobileNetwork;

    @NonNull
    public final AppCompatTextView textMobileNetworkLabel;

    @NonNull
    public final AppCompatTextView textMobileOperation;

    @NonNull
    public final AppCompatTextView textMobileOperationLabel;

    @NonNull
    public final AppCompatTextView textNetAccessBand;

    @NonNull
    public final AppCompatTextView textNetAccessBandLabel;

    @NonNull
    public final AppCompatTextView textRsrp;

    @NonNull
    public final AppCompatTextView textSignalStrength;

    @NonNull
    public final AppCompatTextView textSimStatus;

    @NonNull
    public final AppCompatTextView textSinr;

    /**
     * Only bind calls this, passing the root and then the thirty children in field order; the
     * arguments are positional and many share a type, so swapping two of the same type would
     * compile but bind each field to the wrong view.
     */
    private Fragment4g08Network4gBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat layoutBasicInfo, @NonNull LinearLayoutCompat layoutCellId,
            @NonNull LinearLayoutCompat layoutDoubleCardInfo,
            @NonNull LinearLayoutCompat layoutImei1, @NonNull LinearLayoutCompat layoutImei2,
            @NonNull LinearLayoutCompat layoutRsrp, @NonNull LinearLayoutCompat layoutSinr,
            @NonNull AppCompatTextView textCellId, @NonNull AppCompatTextView textConnectStatus,
            @NonNull AppCompatTextView textFlowStatistics,
            @NonNull AppCompatTextView textFlowStatisticsLabel, @NonNull AppCompatTextView textImei1,
            @NonNull AppCompatTextView textImei2, @NonNull AppCompatTextView textIpv4Address,
            @NonNull AppCompatTextView textIpv4DnsPrimary,
            @NonNull AppCompatTextView textIpv4DnsSub, @NonNull AppCompatTextView textIpv6Address,
            @NonNull AppCompatTextView textIpv6DnsPrimary,
            @NonNull AppCompatTextView textIpv6DnsSub, @NonNull AppCompatTextView textMac,
            @NonNull AppCompatTextView textMobileNetwork,
            @NonNull AppCompatTextView textMobileNetworkLabel,
            @NonNull AppCompatTextView textMobileOperation,
            @NonNull AppCompatTextView textMobileOperationLabel,
            @NonNull AppCompatTextView textNetAccessBand,
            @NonNull AppCompatTextView textNetAccessBandLabel, @NonNull AppCompatTextView textRsrp,
            @NonNull AppCompatTextView textSignalStrength, @NonNull AppCompatTextView textSimStatus,
            @NonNull AppCompatTextView textSinr) {
        // Plain assignments with no checks: the non-null guarantee rests entirely on bind having
        // already rejected any missing child.
        this.rootView = rootView;
        this.layoutBasicInfo = layoutBasicInfo;
        this.layoutCellId = layoutCellId;
        this.layoutDoubleCardInfo = layoutDoubleCardInfo;
        this.layoutImei1 = layoutImei1;
        this.layoutImei2 = layoutImei2;
        this.layoutRsrp = layoutRsrp;
        this.layoutSinr = layoutSinr;
        this.textCellId = textCellId;
        this.textConnectStatus = textConnectStatus;
        this.textFlowStatistics = textFlowStatistics;
        this.textFlowStatisticsLabel = textFlowStatisticsLabel;
        this.textImei1 = textImei1;
        this.textImei2 = textImei2;
        this.textIpv4Address = textIpv4Address;
        this.textIpv4DnsPrimary = textIpv4DnsPrimary;
        this.textIpv4DnsSub = textIpv4DnsSub;
        this.textIpv6Address = textIpv6Address;
        this.textIpv6DnsPrimary = textIpv6DnsPrimary;
        this.textIpv6DnsSub = textIpv6DnsSub;
        this.textMac = textMac;
        this.textMobileNetwork = textMobileNetwork;
        this.textMobileNetworkLabel = textMobileNetworkLabel;
        this.textMobileOperation = textMobileOperation;
        this.textMobileOperationLabel = textMobileOperationLabel;
        this.textNetAccessBand = textNetAccessBand;
        this.textNetAccessBandLabel = textNetAccessBandLabel;
        this.textRsrp = textRsrp;
        this.textSignalStrength = textSignalStrength;
        this.textSimStatus = textSimStatus;
        this.textSinr = textSinr;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the same root instance on every call; this is the view to return from a
        // fragment's onCreateView or pass to setContentView.
        return rootView;
    }

    @NonNull
    public static Fragment4g08Network4gBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout parameters from the XML
        // are not resolved against any container until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Fragment4g08Network4gBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, while parent is still passed so the root gets
        // layout parameters generated from it; attaching is then done by hand, so bind always
        // receives the inflated layout root rather than parent.
        View root = inflater.inflate(R.layout.fragment_4g08_network_4g, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflated tree goes through the same id checks as a directly bound view, so a
        // layout lacking a child fails here rather than later on first use.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the layout's ids, such as one inflated elsewhere; the
     * returned binding keeps references into that same tree.
     */
    @NonNull
    public static Fragment4g08Network4gBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The labeled block lets every failed lookup share one exit: break skips the return at the
        // end of the block and falls through to the exception, while id still holds the id that
        // was being searched.
        missingId: {
            // id is set before each lookup so that, at a break, it names the lookup that failed;
            // for example, if layout_basic_info is found but layout_cell_id is not, the break
            // after that second lookup leaves id equal to R.id.layout_cell_id.
            id = R.id.layout_basic_info;
            // findChildViewById searches the views below rootView and returns null when nothing
            // matches, which is the only condition tested.
            LinearLayoutCompat layoutBasicInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutBasicInfo == null) {
                break missingId;
            }

            id = R.id.layout_cell_id;
            LinearLayoutCompat layoutCellId = ViewBindings.findChildViewById(rootView, id);
            if (layoutCellId == null) {
                break missingId;
            }

            id = R.id.layout_double_card_info;
            LinearLayoutCompat layoutDoubleCardInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutDoubleCardInfo == null) {
                break missingId;
            }

            id = R.id.layout_imei1;
            LinearLayoutCompat layoutImei1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutImei1 == null) {
                break missingId;
            }

            id = R.id.layout_imei2;
            LinearLayoutCompat layoutImei2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutImei2 == null) {
                break missingId;
            }

            id = R.id.layout_rsrp;
            LinearLayoutCompat layoutRsrp = ViewBindings.findChildViewById(rootView, id);
            if (layoutRsrp == null) {
                break missingId;
            }

            id = R.id.layout_sinr;
            LinearLayoutCompat layoutSinr = ViewBindings.findChildViewById(rootView, id);
            if (layoutSinr == null) {
                break missingId;
            }

            // Text views are checked after all seven containers, in the same order as the
            // constructor's parameters; a layout missing both a container and a text view reports
            // the container.
            id = R.id.text_cell_id;
            AppCompatTextView textCellId = ViewBindings.findChildViewById(rootView, id);
            if (textCellId == null) {
                break missingId;
            }

            id = R.id.text_connect_status;
            AppCompatTextView textConnectStatus = ViewBindings.findChildViewById(rootView, id);
            if (textConnectStatus == null) {
                break missingId;
            }

            id = R.id.text_flow_statistics;
            AppCompatTextView textFlowStatistics = ViewBindings.findChildViewById(rootView, id);
            if (textFlowStatistics == null) {
                break missingId;
            }

            id = R.id.text_flow_statistics_label;
            AppCompatTextView textFlowStatisticsLabel = ViewBindings.findChildViewById(rootView, id);
            if (textFlowStatisticsLabel == null) {
                break missingId;
            }

            id = R.id.text_imei1;
            AppCompatTextView textImei1 = ViewBindings.findChildViewById(rootView, id);
            if (textImei1 == null) {
                break missingId;
            }

            id = R.id.text_imei2;
            AppCompatTextView textImei2 = ViewBindings.findChildViewById(rootView, id);
            if (textImei2 == null) {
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

            id = R.id.text_ipv6_address;
            AppCompatTextView textIpv6Address = ViewBindings.findChildViewById(rootView, id);
            if (textIpv6Address == null) {
                break missingId;
            }

            id = R.id.text_ipv6_dns_primary;
            AppCompatTextView textIpv6DnsPrimary = ViewBindings.findChildViewById(rootView, id);
            if (textIpv6DnsPrimary == null) {
                break missingId;
            }

            id = R.id.text_ipv6_dns_sub;
            AppCompatTextView textIpv6DnsSub = ViewBindings.findChildViewById(rootView, id);
            if (textIpv6DnsSub == null) {
                break missingId;
            }

            id = R.id.text_mac;
            AppCompatTextView textMac = ViewBindings.findChildViewById(rootView, id);
            if (textMac == null) {
                break missingId;
            }

            id = R.id.text_mobile_network;
            AppCompatTextView textMobileNetwork = ViewBindings.findChildViewById(rootView, id);
            if (textMobileNetwork == null) {
                break missingId;
            }

            id = R.id.text_mobile_network_label;
            AppCompatTextView textMobileNetworkLabel = ViewBindings.findChildViewById(rootView, id);
            if (textMobileNetworkLabel == null) {
                break missingId;
            }

            id = R.id.text_mobile_operation;
            AppCompatTextView textMobileOperation = ViewBindings.findChildViewById(rootView, id);
            if (textMobileOperation == null) {
                break missingId;
            }

            id = R.id.text_mobile_operation_label;
            AppCompatTextView textMobileOperationLabel = ViewBindings.findChildViewById(rootView, id);
            if (textMobileOperationLabel == null) {
                break missingId;
            }

            id = R.id.text_net_access_band;
            AppCompatTextView textNetAccessBand = ViewBindings.findChildViewById(rootView, id);
            if (textNetAccessBand == null) {
                break missingId;
            }

            id = R.id.text_net_access_band_label;
            AppCompatTextView textNetAccessBandLabel = ViewBindings.findChildViewById(rootView, id);
            if (textNetAccessBandLabel == null) {
                break missingId;
            }

            id = R.id.text_rsrp;
            AppCompatTextView textRsrp = ViewBindings.findChildViewById(rootView, id);
            if (textRsrp == null) {
                break missingId;
            }

            id = R.id.text_signal_strength;
            AppCompatTextView textSignalStrength = ViewBindings.findChildViewById(rootView, id);
            if (textSignalStrength == null) {
                break missingId;
            }

            id = R.id.text_sim_status;
            AppCompatTextView textSimStatus = ViewBindings.findChildViewById(rootView, id);
            if (textSimStatus == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all thirty children were found.
            id = R.id.text_sinr;
            AppCompatTextView textSinr = ViewBindings.findChildViewById(rootView, id);
            if (textSinr == null) {
                break missingId;
            }

            // The root is cast rather than looked up by id, since it is the view passed in; the
            // children go to the constructor in its exact parameter order.
            return new Fragment4g08Network4gBinding((LinearLayoutCompat) rootView,
                    layoutBasicInfo, layoutCellId, layoutDoubleCardInfo, layoutImei1, layoutImei2,
                    layoutRsrp, layoutSinr, textCellId, textConnectStatus, textFlowStatistics,
                    textFlowStatisticsLabel, textImei1, textImei2, textIpv4Address,
                    textIpv4DnsPrimary, textIpv4DnsSub, textIpv6Address, textIpv6DnsPrimary,
                    textIpv6DnsSub, textMac, textMobileNetwork, textMobileNetworkLabel,
                    textMobileOperation, textMobileOperationLabel, textNetAccessBand, textNetAccessBandLabel,
                    textRsrp, textSignalStrength, textSimStatus, textSinr);
        }
        // Reached only via break; getResourceName turns the failing id into its full resource
        // name, such as the package:id/layout_cell_id form, so the message names the view rather
        // than a number, and it throws Resources.NotFoundException itself if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as a NullPointerException whose message is "Missing required view
        // with ID: " followed by that name; no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
