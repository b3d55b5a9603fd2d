/*
 * Declares an empty interface, so implementing it obliges a class to nothing.
 */
package com.obrelor.router.app.activity.Anew.UsbMusic;

public interface UsbMusicContract {
}
