package com.obrelor.router.network.net.cloud;

import com.obrelor.router.network.net.data.protocal.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply 333 of the cloud relay: the accounts a router is shared with.
 */
public class CmdSharedAccountsResult extends BaseResult {
    public List<String> accounts = new ArrayList<>();
}
