package com.obrelor.router.app.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Reads the app's settings file, assets/config.properties; without it the settings are empty. */
public final class ConfigLoader {

	private ConfigLoader() {
	}

	public static Properties load(Context context) {
		Properties config = new Properties();
		try (InputStream in = context.getAssets().open("config.properties")) {
			config.load(in);
		} catch (IOException absent) {
			// no settings file: the empty settings
		}
		return config;
	}
}
