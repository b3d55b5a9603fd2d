/*
 * Pairs a presenter that reads and writes DNS settings with a view that receives the results,
 * flags, success calls or error codes. DnsInfo carries one WAN's DNS values; russiaAuto starts
 * true and the other fields start at Java defaults.
 */
package com.obrelor.old.router.Anew.EasyMesh.DNS;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import java.util.List;

public interface DNSContract {
    interface IPresenter extends BasePresenter {
        void getDnsCfg();

        void setDnsCfg(boolean isAuto, List<String> wan1DnsList);
    }

    interface IView extends BaseView<IPresenter> {
        void getDnsType(boolean isAuto, boolean isTypeEnable);

        void getDnsSuccess(DnsInfo wan1Dns);

        void getDnsError(int errCode);

        void setDnsSuccess();

        void setDnsError(int errCode);
    }

    class DnsInfo {
        public boolean isAuto;
        public String dns1;
        public String dns2;
        public int wanMode;
        public boolean russiaAuto = true;
    }
}
