/*
 * Holds a typed reply payload, null until set, and an error code starting at -1.
 */
package com.obrelor.base.mqtt

class BaseMessageT<T> {
    var resp_data: T? = null
    var err_code = -1
}
