package com.obrelor.base.http.repository

/**
 * Device service of the business server, created by RetrofitManager.getDeviceImp.
 */
interface IDeviceApi
