/*
 * Serializable pair of rand_code and verify_code, both null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class CodeResp(
    var rand_code: String? = null,
    var verify_code: String? = null
) : Serializable
