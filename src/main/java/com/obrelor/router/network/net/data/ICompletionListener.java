package com.obrelor.router.network.net.data;

import com.obrelor.router.network.net.data.protocal.BaseResult;

/**
 * Result of one request: onSuccess with the parsed body, or onFailure with the response code.
 */
public interface ICompletionListener {

    void onSuccess(BaseResult result);

    void onFailure(int responseCode);
}
