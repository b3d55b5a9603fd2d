/*
 * Carries an address result from a cloud query as a serializable BaseResult: an IPv4 string, an
 * optional IPv6 string and a port.
 */
package com.obrelor.router.network.net.cloud;

import com.obrelor.router.network.net.data.protocal.BaseResult;

import java.io.Serializable;

public  class CmdWhereRouteAResult extends BaseResult implements Serializable{

        public String ip;
        /** The IPv6 address, when the cloud gives one. */
        public String ipv6;
        public int port;

        /**
         * This constructor leaves ipv6 null.
         */
        public CmdWhereRouteAResult(String ip, int port){
            this.ip = ip;
            this.port = port;
        }

        public CmdWhereRouteAResult(String ip, String ipv6, int port){
            this(ip, port);
            this.ipv6 = ipv6;
        }

        /**
         * Overwrites all three fields from another result, which must be non-null.
         */
        public void copy(CmdWhereRouteAResult result){
            this.ip = result.ip;
            this.ipv6 = result.ipv6;
            this.port = result.port;
        }
    }
