package com.obrelor.router.app.util;

import java.util.Properties;

/** The app's settings, as ConfigLoader read them when TenApplication started. */
public final class AppConfig {

	private static Properties config = new Properties();

	private static final AppConfig INSTANCE = new AppConfig();

	private AppConfig() {
	}

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public static void init(Properties loaded) {
		config = loaded;
	}
}
