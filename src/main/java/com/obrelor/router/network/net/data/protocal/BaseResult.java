package com.obrelor.router.network.net.data.protocal;

import java.io.Serializable;

/**
 * Base of every parsed reply body.
 */
public class BaseResult implements Serializable {
}
