package com.obrelor.router.network

import com.obrelor.resource.R

/**
 * Builds the list of available MAC cloning options based on the device's [productType].
 *
 * Always includes the `"default"` option. The `"clone"` option is omitted when
 * [productType] equals `4`. The `"manual"` (custom MAC) option is always included.
 *
 * @param productType The current device's product type identifier, or `null` if unknown.
 * @return An ordered list of [MacCloneOption] entries to present to the user.
 */
fun macCloneOptions(productType: Int?): List<MacCloneOption> {
    // The list keeps the order default, clone, manual; a null product type is not 4, so it still
    // gets the clone option.
    val options = mutableListOf(
        MacCloneOption("default", R.string.internet_advance_mac_default)
    )
    if (productType != 4) {
        options.add(MacCloneOption("clone", R.string.internet_advance_mac_native))
    }
    options.add(MacCloneOption("manual", R.string.internet_advance_custom))
    return options
}
