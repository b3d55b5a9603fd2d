// Stand-in for XCL-Charts (org.xclcharts, served by no registry here): enumerations.
package org.xclcharts.renderer;

public class XEnum {
    public enum PointerStyle { TRIANGLE, LINE }

    public enum Location { TOP, BOTTOM, LEFT, RIGHT }
}
