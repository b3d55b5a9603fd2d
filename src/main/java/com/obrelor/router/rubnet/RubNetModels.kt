/*
 * Holds the shared keys and mode codes for the rubnet screens, and the helper that builds a
 * client's shown name.
 */
package com.obrelor.router.rubnet

import android.content.Context
import com.obrelor.resource.R

internal const val KEY_RUB_NET_WHITE_LIST = "rub_net_white_list"

internal const val KEY_RUB_NET_SELECTED_LIST = "rub_net_selected_list"

internal const val KEY_RUB_NET_WHITE_MAX_COUNT = "rub_net_white_max_count"

internal const val RUB_NET_MODE_PASSWORD = 0

internal const val RUB_NET_MODE_AUTHORIZATION = 1

internal const val RUB_NET_MODE_WHITE_LIST = 2

/**
 * A null or blank name becomes the unknown-terminal string, and the device's own entry is wrapped
 * with the common_self format.
 */
internal fun Context.clientDisplayName(data: RubNetDisplayClient): String {
    val name = data.client.client_name.orEmpty().ifBlank { getString(R.string.net_terminal_unknown) }
    return if (data.isPrimary) getString(R.string.common_self, name) else name
}
