package com.obrelor.router.app.link.factory;

import com.obrelor.router.app.activity.AppState;
import com.obrelor.router.app.link.Connection;

/** Makes the connection to the router at the address the app holds (AppState's host and port). */
public class ConnectionFactory {

	private static final ConnectionFactory INSTANCE = new ConnectionFactory();

	public static ConnectionFactory getInstance() {
		return INSTANCE;
	}

	public Connection getConnection() {
		return new Connection(AppState.host, AppState.port);
	}
}
