/*
 * Plain JUnit tests, without Robolectric, of WiFi5GBandwidthRules. One checks which of the given
 * bandwidth labels a 5 GHz mode keeps; the other checks what a current bandwidth resolves to when
 * it is not among the options.
 */
package com.obrelor.router.wifi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The 5 GHz bandwidths the Wi-Fi advanced screen offers for a Wi-Fi mode. */
public class WiFi5GBandwidthRulesTest {

    @Test
    public void modeLimitsTheBandwidths() {
        // Mode "a" keeps only 20 of its list. Mode "an" drops 80 and "20/40/80", leaving 20, 40
        // and 20/40.
        assertEquals(Collections.singletonList("20"),
                WiFi5GBandwidthRules.INSTANCE.availableOptions("a", Arrays.asList("20", "40", "20/40"), false));
        assertEquals(Arrays.asList("20", "40", "20/40"),
                WiFi5GBandwidthRules.INSTANCE.availableOptions("an", Arrays.asList("20", "40", "80", "20/40/80"), false));
        // only a travel router limits ac to 80 MHz
        assertEquals(Arrays.asList("80", "160"),
                WiFi5GBandwidthRules.INSTANCE.availableOptions("ac", Arrays.asList("80", "160"), false));
        assertEquals(Collections.singletonList("80"),
                WiFi5GBandwidthRules.INSTANCE.availableOptions("ac", Arrays.asList("80", "160"), true));
    }

    @Test
    public void bandwidthOutsideTheOptionsFallsBack() {
        // 80 is not offered in any case. With 40 present it resolves to 40, with only 20 and 20/40
        // it resolves to 0, and with an empty list it resolves to 20.
        assertEquals(40, WiFi5GBandwidthRules.INSTANCE.resolveBandwidth(80, Arrays.asList("20", "40")));
        assertEquals(0, WiFi5GBandwidthRules.INSTANCE.resolveBandwidth(80, Arrays.asList("20", "20/40")));
        assertEquals(20, WiFi5GBandwidthRules.INSTANCE.resolveBandwidth(80, Collections.emptyList()));
    }
}
