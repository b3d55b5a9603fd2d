// Stand-in for XXPermissions' OnPermissionPageCallback: the result of a visit to the app's permission settings.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    /** The permissions are granted after the visit. */
    void onGranted();

    default void onDenied() {
    }
}
