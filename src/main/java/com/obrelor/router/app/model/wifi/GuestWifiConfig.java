package com.obrelor.router.app.model.wifi;

import java.io.Serializable;

/** The router's guest network of both bands: on or off, name, password. */
public class GuestWifiConfig implements Serializable {

	public boolean enable24g;
	public String ssid24g = "";
	public String password24g = "";

	public boolean enable5g;
	public String ssid5g = "";
	public String password5g = "";
}
