/*
 * Holds permission names as compile-time string constants in a nested class, so callers can refer
 * to each permission by its field rather than repeating the literal text.
 */
package com.obrelor.router.app;

public final class Manifest {
  /**
   * Every value is a fully qualified name under the app's own package prefix.
   */
  public static final class permission {
    public static final String MESSAGE = "com.obrelor.router.app.push.permission.MESSAGE";
    public static final String ACCS = "com.obrelor.router.app.ACCS";
    public static final String AGOO = "com.obrelor.router.app.AGOO";
    public static final String MIPUSH_RECEIVE = "com.obrelor.router.app.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.obrelor.router.app.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.obrelor.router.app.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.obrelor.router.app.permission.PUSH_WRITE_PROVIDER";
  }
}
