package com.obrelor.base.constants.router

/**
 * Whether the phone model still has to be reported to the cloud (HomeViewModel.uploadPhoneModel
 * clears it after a report; a log-out sets it again).
 */
var needUploadPhoneModel: Boolean = true
