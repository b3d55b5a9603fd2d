package com.obrelor.router.app.manager;

import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;

/**
 * The app's session with the cloud: closing it drops the links to the assign server and the
 * device server together with their authentication, so the next cloud request authenticates anew.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        SocketManagerAssignServer.getInstance().resetSocket();
        SocketManagerDevicesServer.getInstance().resetSocket();
    }

    public void clearSession() {
        clear();
    }

    public void reset() {
        clear();
    }

    /** Drops the device server's link only where it has gone stale (closed, or idle over 15 s); a live bind stays. */
    public void refresh() {
        SocketManagerDevicesServer.getInstance().shouldCloseSocket();
    }

    public void close() {
        clear();
    }
}
