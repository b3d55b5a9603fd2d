/*
 * Declares an interface with no methods, so implementing it requires no members.
 */
package com.obrelor.router.app.activity.Anew.UsbPicture;

public interface UsbPictuterContract {
}
