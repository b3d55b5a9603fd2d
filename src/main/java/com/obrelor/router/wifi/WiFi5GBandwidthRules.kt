package com.obrelor.router.wifi

/**
 * 5GHz bandwidth option pool depends on current WiFi mode:
 * a                   -> parts up to 20 MHz
 * an                  -> parts up to 40 MHz
 * Travel (ac)         -> parts up to 80 MHz
 * otherwise           -> no limit
 */
object WiFi5GBandwidthRules {

    /**
     * Returns the list of bandwidth option strings that are valid within [mode],
     * filtered from the superset [supported].  Parts of combined options above the
     * mode's limit are dropped, duplicates are removed, and "20" is returned when
     * nothing remains.
     */
    fun availableOptions(
        mode: String,
        supported: List<String>,
        isTravel: Boolean
    ): List<String> {
        // The isTravel flag matters only for "ac". Any other mode, including an unknown one, gets
        // no limit.
        val maxMhz = when {
            mode == "a" -> 20
            mode == "an" -> 40
            isTravel && mode == "ac" -> 80
            else -> Int.MAX_VALUE
        }
        // For mode "a", ["20","40","20/40"] becomes ["20","","20"] and then ["20"]. Non-numeric
        // parts survive only when there is no limit.
        return supported
            .mapNotNull { bw ->
                val filtered = bw.split("/")
                    .filter { (it.toIntOrNull() ?: Int.MAX_VALUE) <= maxMhz }
                    .joinToString("/")
                filtered.ifEmpty { null }
            }
            .distinct()
            .ifEmpty { listOf("20") }
    }

    /**
     * Maps the stored [bandwidth] integer (0 = auto) to the most appropriate value
     * from [options].
     */
    fun resolveBandwidth(bandwidth: Int, options: List<String>): Int {
        // Any combined option like "20/40" counts as auto being available.
        val isAutoAvailable = options.any { it.contains("/") }
        // For bandwidth 80 and options ["20","40"], the result is 40. Empty options give 20.
        return when {
            bandwidth == 0 && isAutoAvailable -> 0                      // 自动，保持
            options.contains(bandwidth.toString()) -> bandwidth         // current value still valid
            isAutoAvailable -> 0                                        // fall back to auto
            else -> options.lastOrNull()?.toIntOrNull() ?: 20
        }
    }
}
