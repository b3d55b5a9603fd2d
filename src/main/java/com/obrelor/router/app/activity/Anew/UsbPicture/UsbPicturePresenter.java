/*
 * Declares a public class with no fields or methods beyond the implicit constructor.
 */
package com.obrelor.router.app.activity.Anew.UsbPicture;

public class UsbPicturePresenter {
}
