package com.obrelor.router.network.net.cloud;

import com.obrelor.router.network.net.data.protocal.BaseResult;

import java.io.Serializable;

/**
 * Holds an ip and port. copy overwrites both fields from another result, which must be non-null.
 */
public  class CmdWhereRouteAResult extends BaseResult implements Serializable{

        public String ip;
        public int port;

        public CmdWhereRouteAResult(String ip, int port){
            this.ip = ip;
            this.port = port;
        }

        public void copy(CmdWhereRouteAResult result){
            this.ip = result.ip;
            this.port = result.port;
        }
    }
