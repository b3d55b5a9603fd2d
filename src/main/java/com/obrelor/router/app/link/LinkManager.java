package com.obrelor.router.app.link;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The link to a server of the push service: one TCP connection, opened by connect and kept while it
 * holds; send writes a request on it.
 */
public class LinkManager {

	private static final LinkManager INSTANCE = new LinkManager();

	private Socket socket;

	public static LinkManager getInstance() {
		return INSTANCE;
	}

	/** Opens the connection to host:port unless it is open to it already; false when it can't. */
	public synchronized boolean connect(String host, int port) {
		if (socket != null && socket.isConnected() && !socket.isClosed()
				&& socket.getPort() == port && host.equals(socket.getInetAddress().getHostName())) {
			return true;
		}
		close();
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(host, port), 5000);
			socket = s;
			return true;
		} catch (IOException | IllegalArgumentException e) {
			try {
				s.close();
			} catch (IOException ignored) {
			}
			return false;
		}
	}

	/** Writes request id's bytes on the open connection; false when there is none or it broke. */
	public synchronized boolean send(byte[] data, int id) {
		if (socket == null) {
			return false;
		}
		try {
			OutputStream out = socket.getOutputStream();
			out.write(data);
			out.flush();
			return true;
		} catch (IOException e) {
			close();
			return false;
		}
	}

	private void close() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
			socket = null;
		}
	}
}
