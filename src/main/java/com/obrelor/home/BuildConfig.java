package com.obrelor.home;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obrelor.home";
  public static final String BUILD_TYPE = "release";
  public static final String ONLINE_SERVICE = "https://chat8.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&s=1";
  public static final int VERSION_CODE = 222;
  public static final String VERSION_NAME = "V4.7.8(222)";
}
