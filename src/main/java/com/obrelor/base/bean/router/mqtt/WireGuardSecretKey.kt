package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * 密钥对
 * @param publicKey 公钥
 * @param privateKey 私钥
 * */
data class WireGuardSecretKey(
    var publicKey: String?,
    var privateKey: String?,
) : Serializable {
}
