package com.obrelor.router.app.model.cloud;

/**
 * A router of the cloud router lists: its id (serial number), name and product, how the app reaches
 * it (type and bindType: 100 on the phone's own network, 0 and 1 through the cloud) and whether the
 * cloud reaches it now (mode; state says the same for the screens that read it so).
 */
public class RouterInfo {

	public String id = "";

	public String name = "";

	public String product = "";

	public int type;

	public int bindType;

	public RouterMode mode = RouterMode.OFFLINE;

	public RouterMode state = RouterMode.OFFLINE;

	public RouterInfo() {
	}

	public RouterInfo(String id, String name, String product, int type, RouterMode mode) {
		this.id = id;
		this.name = name;
		this.product = product;
		this.type = type;
		this.bindType = type;
		this.mode = mode;
		this.state = mode;
	}
}
