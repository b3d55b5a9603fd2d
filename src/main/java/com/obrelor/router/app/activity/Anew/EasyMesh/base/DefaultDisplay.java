/*
 * Holds two shared fallback strings: a not-available text and an all-zero IPv4 address.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.base;

public class DefaultDisplay {
    public static final String DEFAULT_DATA = "N/A";
    public static final String DEFAULT_IP = "0.0.0.0";
}
