/*
 * Loads the router's WAN configuration, works out for each of up to two WAN ports whether its DNS
 * is automatic and which DNS addresses to show, and writes edited DNS settings back. getDnsCfg
 * fetches the config and hands the port list to getDnsInfo, which caches each port's mode-specific
 * sub-configs in fields. It then either shows the stored DNS addresses or, if any port is
 * automatic, asks getWanStatus for live ones. submitDnsData rebuilds the port configs from those
 * cached fields, so it relies on an earlier successful getDnsCfg; setDnsCfg sends the result and
 * reloads on success.
 */
package com.obrelor.old.router.Anew.Mesh.MeshDNS;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1800Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.ArrayList;
import java.util.List;

public class DnsPresenter extends BaseModel implements DnsContract.dnsPresenter {

    /**
     * Receives every result and error; each call to it runs inside a request callback or in
     * getDnsInfo, which is itself called from one.
     */
    DnsContract.dnsView mView;

    public DnsPresenter(DnsContract.dnsView view) {
        this.mView = view;
    }

    /**
     * Value of the config's doubleWan field that means the second port is enabled; any other
     * value, or an absent field, leaves isWAN2Open false.
     */
    private final int DOUBLE_WAN_OPEN = 1;
    /**
     * Port mode codes as returned by getMode: the first three carry a WanDnsCfg in their
     * sub-config, the last three an IpnetCfg holding both the DNS addresses and the automatic
     * flag.
     */
    private final int DHCP = 0;
    private final int STATIC = 1;
    private final int PPPOE = 2;
    private final int RUSSIA_PPPOE = 3;
    private final int RUSSIA_PPTP = 4;
    private final int RUSSIA_L2TP = 5;

    private int mWan1Mode, mWan2Mode;

    /**
     * Auto-IP flags are set only for the three Russian modes and only affect showWAN1/showWAN2
     * when the mode is one of them.
     */
    private boolean isWan1AutoIP, isWan2AutoIP;

    /**
     * Whether each port takes DNS automatically, from its WanDnsCfg or, when present, its
     * IpnetCfg; this decides between stored and live addresses.
     */
    private boolean isWan1Auto;
    private boolean isWan2Auto;
    private boolean isWAN2Open;

    /**
     * Cached pieces of the last fetched config, filled by getDnsInfo and copied into builders by
     * submitDnsData.
     */
    private Wan.WanPortCfg mWan1PortCfg, mWan2PortCfg;

    private Wan.StaticCfg mWAN1Static, mWAN2Static;
    private Wan.DynamicCfg mWAN1Dhcp, mWAN2Dhcp;
    private Wan.AdslCfg mWAN1Adsl, mWAN2Adsl;
    private Wan.RussiaAdslCfg mWAN1Rsadsl, mWAN2Rsadsl;
    private Wan.RussiaPPTPCfg mWAN1Pptp, mWAN2Pptp;
    private Wan.RussiaL2tpCfg mWAN1L2tp, mWAN2L2tp;

    private Wan.WanDnsCfg mWan1Dns, mWan2Dns;

    private Wan.IpnetCfg mWAN1NetCfg, mWAN2NetCfg;

    /**
     * Rebuilt port, DNS and ip-net configs that submitDnsData assembles before sending.
     */
    private Wan.WanPortCfg mSubPortCfg1, mSubPortCfg2;
    private Wan.WanDnsCfg mSubDnsCfg1, mSubDnsCfg2;
    private Wan.IpnetCfg mSubIpNet1, mSubIpNet2;

    private List<String> mWan1DnsList, mWan2DnsList;

    /**
     * The whole fetched config; submitDnsData builds on it so every field it does not touch is
     * sent back unchanged.
     */
    private Wan.WanCfg wanCfg;

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getDnsCfg() {
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1802Parser parser = (Protocal1802Parser) result;
                wanCfg = parser.getWanCfg();
                if (wanCfg != null) {
                    //是否开启双WAN
                    isWAN2Open = wanCfg.hasDoubleWan() && wanCfg.getDoubleWan() == DOUBLE_WAN_OPEN;
                    mView.showIsDoubleWANOpen(isWAN2Open);

                    // With a null or empty port list nothing further is shown and the cached
                    // fields are not updated.
                    List<Wan.WanPortCfg> wanList = wanCfg.getWanList();
                    if (wanList != null && !wanList.isEmpty()) {
                        getDnsInfo(wanList);
                    }
                } else
                    mView.showError(546);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showError(responseCode);
            }
        });
    }

    /**
     * Fills the cached fields for each port, computes the auto and visibility flags, then shows
     * DNS data now or after a status request.
     */
    private void getDnsInfo(List<Wan.WanPortCfg> wanList) {

        // New lists on each load, so addresses from an earlier load are not carried over;
        // getWanStatus appends to these same lists.
        mWan1DnsList = new ArrayList<>();
        mWan2DnsList = new ArrayList<>();

        // WAN2 is read only when the list has a second entry; with a single port the WAN2 fields
        // are left untouched.
        if (wanList.size() > 1) {
            mWan2PortCfg = wanList.get(1);//index1是wan2
            mWan2Mode = mWan2PortCfg.getMode();
            switch (mWan2Mode) {
                case DHCP:
                    mWAN2Dhcp = mWan2PortCfg.getDhcp();
                    mWan2Dns = mWAN2Dhcp.getDns();
                    break;
                case STATIC:
                    mWAN2Static = mWan2PortCfg.getStaticInfo();
                    mWan2Dns = mWAN2Static.getDns();
                    break;
                case PPPOE:
                    mWAN2Adsl = mWan2PortCfg.getAdsl();
                    mWan2Dns = mWAN2Adsl.getDns();
                    break;
                case RUSSIA_PPPOE:
                    mWAN2Rsadsl = mWan2PortCfg.getRsadsl();
                    mWAN2NetCfg = mWAN2Rsadsl.getNetcfg();
                    isWan2AutoIP = mWAN2Rsadsl.getAutoIp();
                    break;
                case RUSSIA_PPTP:
                    mWAN2Pptp = mWan2PortCfg.getRsapptp();
                    mWAN2NetCfg = mWAN2Pptp.getNetcfg();
                    isWan2AutoIP = mWAN2Pptp.getAutoIp();
                    break;
                case RUSSIA_L2TP:
                    mWAN2L2tp = mWan2PortCfg.getRsal2Tp();
                    mWAN2NetCfg = mWAN2L2tp.getNetcfg();
                    isWan2AutoIP = mWAN2L2tp.getAutoIp();
                    break;
            }
            if (mWan2Dns != null) isWan2Auto = mWan2Dns.getAutomic();
            if (mWAN2NetCfg != null)
                isWan2Auto = mWAN2NetCfg.getAutomic();//如果有值，会覆盖到上面的DNS自动设置的结果
        }


        // WAN1 is read from index 0 whether or not WAN2 exists.
        mWan1PortCfg = wanList.get(0);//index0是wan1
        mWan1Mode = mWan1PortCfg.getMode();
        switch (mWan1Mode) {
            case DHCP:
                mWAN1Dhcp = mWan1PortCfg.getDhcp();
                mWan1Dns = mWAN1Dhcp.getDns();
                break;
            case STATIC:
                mWAN1Static = mWan1PortCfg.getStaticInfo();
                mWan1Dns = mWAN1Static.getDns();
                break;
            case PPPOE:
                mWAN1Adsl = mWan1PortCfg.getAdsl();
                mWan1Dns = mWAN1Adsl.getDns();
                break;
            case RUSSIA_PPPOE:
                mWAN1Rsadsl = mWan1PortCfg.getRsadsl();
                mWAN1NetCfg = mWAN1Rsadsl.getNetcfg();
                isWan1AutoIP = mWAN1Rsadsl.getAutoIp();
                break;
            case RUSSIA_PPTP:
                mWAN1Pptp = mWan1PortCfg.getRsapptp();
                mWAN1NetCfg = mWAN1Pptp.getNetcfg();
                isWan1AutoIP = mWAN1Pptp.getAutoIp();
                break;
            case RUSSIA_L2TP:
                mWAN1L2tp = mWan1PortCfg.getRsal2Tp();
                mWAN1NetCfg = mWAN1L2tp.getNetcfg();
                isWan1AutoIP = mWAN1L2tp.getAutoIp();
                break;
        }
        if (mWan1Dns != null) isWan1Auto = mWan1Dns.getAutomic();
        if (mWAN1NetCfg != null)
            isWan1Auto = mWAN1NetCfg.getAutomic();//如果有值，会覆盖到上面的DNS自动设置的结果

        // A port shows its DNS section unless it is static, and a Russian-mode port only with auto
        // IP: mode 4 with autoIp false gives false, mode 4 with autoIp true gives true, mode 0
        // gives true, mode 1 gives false.
        boolean showWAN1 = mWan1Mode != STATIC && (isWan1AutoIP || (mWan1Mode != RUSSIA_PPPOE && mWan1Mode != RUSSIA_PPTP && mWan1Mode != RUSSIA_L2TP));
        boolean showWAN2 = mWan2Mode != STATIC && (isWan2AutoIP || (mWan2Mode != RUSSIA_PPPOE && mWan2Mode != RUSSIA_PPTP && mWan2Mode != RUSSIA_L2TP));

        mView.showWANInfo(isWan1Auto, showWAN1, isWan2Auto, showWAN2);

        // When both ports are manual the configured addresses are shown directly; if either is
        // automatic, both lists are filled from live status, even the manual port's.
        if (!isWan1Auto && !isWan2Auto) {
            //不用获取实时状态了
            if (mWan2Dns != null) {
                mWan2DnsList.add(mWan2Dns.getDns1());
                mWan2DnsList.add(mWan2Dns.getDns2());
            }
            if (mWAN2NetCfg != null) {
                // The IpnetCfg wins over a WanDnsCfg, matching how the auto flag was chosen;
                // clearing first keeps the list at two entries instead of four.
                mWan2DnsList.clear();
                mWan2DnsList.add(mWAN2NetCfg.getDns1());
                mWan2DnsList.add(mWAN2NetCfg.getDns2());
            }

            if (mWan1Dns != null) {
                mWan1DnsList.add(mWan1Dns.getDns1());
                mWan1DnsList.add(mWan1Dns.getDns2());
            }
            if (mWAN1NetCfg != null) {
                mWan1DnsList.clear();
                mWan1DnsList.add(mWAN1NetCfg.getDns1());
                mWan1DnsList.add(mWAN1NetCfg.getDns2());
            }

            mView.showDNSData(mWan1DnsList, mWan2DnsList);
        } else {
            // The lists stay empty here until the status reply fills them.
            getWanStatus();
        }
    }

    private void getWanStatus() {
        mRequestService.GetWanStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Index 0 is WAN1 and index 1 WAN2, as in the config list; if the status list is
                // null or empty, the still-empty lists are shown.
                Protocal1800Parser parser = (Protocal1800Parser) result;
                List<Wan.WanPortStatus> wanList = parser.getWanStatus().getWanList();
                if (wanList != null && !wanList.isEmpty()) {
                    if (wanList.size() > 1) {
                        Wan.WanPortStatus wan2 = wanList.get(1);
                        mWan2DnsList.add(wan2.getDns1());
                        mWan2DnsList.add(wan2.getDns2());
                    }
                    Wan.WanPortStatus wan1 = wanList.get(0);
                    mWan1DnsList.add(wan1.getDns1());
                    mWan1DnsList.add(wan1.getDns2());
                }
                mView.showDNSData(mWan1DnsList, mWan2DnsList);
            }

            @Override
            public void onFailure(int responseCode) {
                // Status failure goes to a separate view callback, and no DNS data is shown.
                mView.showWanStatusError(responseCode);
            }
        });
    }

    @Override
    public void submitDnsData(boolean autoWAN1, List<String> dnsWAN1, boolean autoWAN2, List<String> dnsWAN2) {
        // Russian modes start from the existing IpnetCfg, so its other fields survive and, in auto
        // mode, its previous addresses stay; other modes get a fresh WanDnsCfg with only the auto
        // flag and, when manual, two addresses. When manual, dnsWAN1 needs at least two entries,
        // or get(1) throws IndexOutOfBoundsException.
        if (mWan1Mode == RUSSIA_PPPOE || mWan1Mode == RUSSIA_PPTP || mWan1Mode == RUSSIA_L2TP) {
            Wan.IpnetCfg.Builder builder = mWAN1NetCfg.toBuilder();
            if (!autoWAN1) {
                builder.setDns1(dnsWAN1.get(0)).setDns2(dnsWAN1.get(1));
            }
            mSubIpNet1 = builder.setAutomic(autoWAN1).build();
        } else {
            Wan.WanDnsCfg.Builder builder = Wan.WanDnsCfg.newBuilder().setAutomic(autoWAN1);
            if (!autoWAN1) {
                builder.setDns1(dnsWAN1.get(0)).setDns2(dnsWAN1.get(1));
            }
            mSubDnsCfg1 = builder.build();
        }
        // The new DNS part goes into a copy of the cached sub-config for the current mode, which
        // then goes into a copy of the cached port config.
        switch (mWan1Mode) {
            case DHCP:
                mSubPortCfg1 = mWan1PortCfg.toBuilder().setDhcp(mWAN1Dhcp.toBuilder().setDns(mSubDnsCfg1)).build();
                break;
            case STATIC:
                mSubPortCfg1 = mWan1PortCfg.toBuilder().setStaticInfo(mWAN1Static.toBuilder().setDns(mSubDnsCfg1)).build();
                break;
            case PPPOE:
                mSubPortCfg1 = mWan1PortCfg.toBuilder().setAdsl(mWAN1Adsl.toBuilder().setDns(mSubDnsCfg1)).build();
                break;
            case RUSSIA_PPPOE:
                mSubPortCfg1 = mWan1PortCfg.toBuilder().setRsadsl(mWAN1Rsadsl.toBuilder().setNetcfg(mSubIpNet1)).build();
                break;
            case RUSSIA_PPTP:
                mSubPortCfg1 = mWan1PortCfg.toBuilder().setRsapptp(mWAN1Pptp.toBuilder().setNetcfg(mSubIpNet1)).build();
                break;
            case RUSSIA_L2TP:
                mSubPortCfg1 = mWan1PortCfg.toBuilder().setRsal2Tp(mWAN1L2tp.toBuilder().setNetcfg(mSubIpNet1)).build();
                break;
        }

        // Index 0 of the fetched config is replaced with the rebuilt WAN1 port; other ports and
        // fields come from the fetched config.
        Wan.WanCfg.Builder builder = wanCfg.toBuilder().setWan(0, mSubPortCfg1);

        // WAN2 is rebuilt only when double WAN was on at the last fetch; otherwise autoWAN2 and
        // dnsWAN2 are ignored and index 1 is sent as fetched.
        if (isWAN2Open) {
            if (mWan2Mode == RUSSIA_PPPOE || mWan2Mode == RUSSIA_PPTP || mWan2Mode == RUSSIA_L2TP) {
                Wan.IpnetCfg.Builder builder1 = mWAN2NetCfg.toBuilder();
                if (!autoWAN2) {
                    // As for WAN1, manual mode needs at least two entries in dnsWAN2.
                    builder1.setDns1(dnsWAN2.get(0)).setDns2(dnsWAN2.get(1));
                }
                mSubIpNet2 = builder1.setAutomic(autoWAN2).build();
            } else {
                Wan.WanDnsCfg.Builder builder1 = Wan.WanDnsCfg.newBuilder().setAutomic(autoWAN2);
                if (!autoWAN2) {
                    builder1.setDns1(dnsWAN2.get(0)).setDns2(dnsWAN2.get(1));
                }
                mSubDnsCfg2 = builder1.build();
            }

            switch (mWan2Mode) {
                case DHCP:
                    mSubPortCfg2 = mWan2PortCfg.toBuilder().setDhcp(mWAN2Dhcp.toBuilder().setDns(mSubDnsCfg2)).build();
                    break;
                case STATIC:
                    mSubPortCfg2 = mWan2PortCfg.toBuilder().setStaticInfo(mWAN2Static.toBuilder().setDns(mSubDnsCfg2)).build();
                    break;
                case PPPOE:
                    mSubPortCfg2 = mWan2PortCfg.toBuilder().setAdsl(mWAN2Adsl.toBuilder().setDns(mSubDnsCfg2)).build();
                    break;
                case RUSSIA_PPPOE:
                    mSubPortCfg2 = mWan2PortCfg.toBuilder().setRsadsl(mWAN2Rsadsl.toBuilder().setNetcfg(mSubIpNet2)).build();
                    break;
                case RUSSIA_PPTP:
                    mSubPortCfg2 = mWan2PortCfg.toBuilder().setRsapptp(mWAN2Pptp.toBuilder().setNetcfg(mSubIpNet2)).build();
                    break;
                case RUSSIA_L2TP:
                    mSubPortCfg2 = mWan2PortCfg.toBuilder().setRsal2Tp(mWAN2L2tp.toBuilder().setNetcfg(mSubIpNet2)).build();
                    break;
            }
            builder.setWan(1, mSubPortCfg2);
        }
        // The current time in milliseconds is stamped on the config before it is sent.
        setDnsCfg(builder.setTimestamp(System.currentTimeMillis()).build());
    }

    public void setDnsCfg(Wan.WanCfg wanCfg) {
        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Reloading after a save refreshes the cached fields and the screen, so a later
                // submit builds on the newly fetched config.
                getDnsCfg();
                mView.showSaveSucc();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showSaveFailed();
            }
        });
    }
}
