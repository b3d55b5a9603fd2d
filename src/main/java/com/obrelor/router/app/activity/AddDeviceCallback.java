package com.obrelor.router.app.activity;

/** The device was let on the network (taken off the black list): as after a block, it then leaves the list of new devices; else the error is told. */
class AddDeviceCallback extends BlacklistCallback {

	AddDeviceCallback(PreventLoiterNetNocation screen) {
		super(screen);
	}
}
