// Stand-in for BRV's DividerOrientation (package spelled "annotaion" as in the library).
package com.drake.brv.annotaion

enum class DividerOrientation {
    /** Lines between rows, across the list. */
    HORIZONTAL,
    /** Lines between columns. */
    VERTICAL,
    /** Both, for grids. */
    GRID
}
