/*
 * Outputs each log message exactly as given, dropping the time, level and tag.
 */
package com.obrelor.router.network.net.util

import com.elvishew.xlog.flattener.Flattener2

class JsonOnlyFlattener2 : Flattener2 {
    override fun flatten(time: Long, logLevel: Int, tag: String?, msg: String): String {
        return msg
    }
}
