/*
 * Mutable pairing of a weekday mask and a minute value.
 */
package com.obrelor.router.parenttravel

data class ParentDurationRule(
    var allowedDate: String,
    var allowedTime: Int,
)
