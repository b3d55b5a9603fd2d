/*
 * Declares a public class whose only member is Java's implicit default constructor.
 */
package com.obrelor.router.app.activity.Anew.UsbMusic;

public class UsbMusicFragment {
}
