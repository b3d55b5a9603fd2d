/*
 * Bundles two integer counts, optimize_succ_num and optimize_fail_num, as one data-class value.
 */
package com.obrelor.base.bean.router.mqtt

data class OptimizeResult (
    var optimize_succ_num:Int,
    var optimize_fail_num:Int
)
