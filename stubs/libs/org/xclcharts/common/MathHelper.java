// Stand-in for XCL-Charts (org.xclcharts, served by no registry here): arithmetic helper.
package org.xclcharts.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathHelper {
    private static final MathHelper INSTANCE = new MathHelper();

    public static MathHelper getInstance() {
        return INSTANCE;
    }

    /** v1 / v2, rounded to 10 places. */
    public float div(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).divide(new BigDecimal(Float.toString(v2)), 10, RoundingMode.HALF_UP).floatValue();
    }
}
