package com.obrelor.router.app.link;

/**
 * The link to the router: its address and port (TenApplication's routerIp and routerPort). The
 * requests travel on the socket library's local link to that address.
 */
public class Connection {

	public final String host;

	public final int port;

	public Connection(String host, int port) {
		this.host = host;
		this.port = port;
	}
}
