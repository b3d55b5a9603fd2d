/*
 * Adds a string extension that cleans password input before use.
 */
@file:JvmName("StrUtilKt")

package com.obrelor.base.utils

fun String.filterPwd(): String {
    // Trims first and then removes backslashes, so a space after a leading backslash survives.
    return this.trim().replace("\\", "")
}
