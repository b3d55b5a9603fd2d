/*
 * Wraps a single integer detection result that has no default value.
 */
package com.obrelor.base.bean.router

data class DetectResultBean(var detectResult: Int)
