/*
 * Base class giving subclasses a mutable keyword and description, both defaulting to empty.
 */
package com.obrelor.base.bean.router

open class LogBase {
    var keyword: String = ""
    var desc: String = ""
}
