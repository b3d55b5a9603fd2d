package com.obrelor.router.app.model;

import com.obrelor.router.app.link.ResponseListener;

/**
 * A request PushService sends to the push server: its body, the listener of its answer, and two
 * numbers the failure message carries. encode puts the request's id (one byte) before the body.
 */
public class PushRequest {

	private final byte[] body;

	private final ResponseListener listener;

	private final int arg1;

	private final int arg2;

	public PushRequest(byte[] body, ResponseListener listener, int arg1, int arg2) {
		this.body = body;
		this.listener = listener;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	public ResponseListener getListener() {
		return listener;
	}

	public int getArg1() {
		return arg1;
	}

	public int getArg2() {
		return arg2;
	}

	public byte[] encode(int id) {
		byte[] frame = new byte[body.length + 1];
		frame[0] = (byte) id;
		System.arraycopy(body, 0, frame, 1, body.length);
		return frame;
	}
}
