package com.obrelor.router.network.net.cloud;

import com.obrelor.router.network.net.data.protocal.BaseResult;

/**
 * Reply 283 of the cloud relay: the notification switches.
 */
public class CmdNotificatonResult extends BaseResult {
    public int notificationEnable;
    public int notificationTimeEnable;
}
