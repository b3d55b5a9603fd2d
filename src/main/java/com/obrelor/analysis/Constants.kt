/*
 * Holds two distinct negative error codes, -1 and -2.
 */
package com.obrelor.analysis

object Constants {

    const val DEFAULT_ERR_CODE = -1
    const val NO_FILE_ERR_CODE = -2
}
