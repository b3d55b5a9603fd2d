package com.obrelor.router.app.util;

import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;

/** A cloud error code as the user reads it. */
public final class ErrCodeUtils {

	private ErrCodeUtils() {
	}

	/** The common error, with the code the cloud gave. */
	public static String getCodeError(int code) {
		return NetWorkUtils.getInstence().getMain().getString(R.string.common_err) + " (" + code + ")";
	}
}
