// Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions, served by no registry here).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all of the requested permissions were granted; all tells which. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions were denied; never: the user chose not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
