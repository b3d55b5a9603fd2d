package com.obrelor.router.app.model.response;

/** A newer firmware the router can upgrade to: its version and what it changes, a line each. */
public class NewVersionInfo {

	public String version = "";

	public String[] releaseNotes = new String[0];
}
