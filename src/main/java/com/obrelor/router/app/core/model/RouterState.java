package com.obrelor.router.app.core.model;

/**
 * The router's state as the main screen shows it (RouterApi.requestStatus): its rates, its WAN
 * port's state and error, its clients.
 */
public class RouterState {

	/** The router's current rates (bytes a second). */
	public static class Speed {
		public int upload;
		public int download;
	}

	/** The WAN port: state 0 no cable, 1 disconnected, 2 connecting, 3 connected; its error code. */
	public static class Wan {
		public int state;
		public int errorCode;
	}

	/** The clients online: their number. */
	public static class Device {
		public int value;
	}

	public final Speed speed = new Speed();

	public final Wan wan = new Wan();

	public final Device device = new Device();

	/** Whether the router reported its network (its WAN port): the state above is the router's. */
	public boolean networkStatus;

	public boolean parentControl;
}
