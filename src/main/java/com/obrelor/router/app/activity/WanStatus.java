package com.obrelor.router.app.activity;

/** The router's WAN port as last read: its state (0 no cable .. 3 connected) and error code. */
class WanStatus {

	int state;

	int errorCode;
}
