/*
 * Holds a G0.USR_RATE_LIMIT message in a private field, reachable through its getter and setter.
 * It is null until set.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public class Protocal2820Parser extends BaseProtoBufParser {

    private G0.USR_RATE_LIMIT rateLimit;

    public G0.USR_RATE_LIMIT getRateLimit() {
        return rateLimit;
    }

    public void setRateLimit(G0.USR_RATE_LIMIT rateLimit) {
        this.rateLimit = rateLimit;
    }
}
