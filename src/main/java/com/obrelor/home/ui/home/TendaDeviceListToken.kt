/*
 * Gson TypeToken that keeps the MutableList<TendaDevice> element type for deserialization.
 */
package com.obrelor.home.ui.home

import com.google.gson.reflect.TypeToken
import com.obrelor.base.bean.router.TendaDevice

class TendaDeviceListToken : TypeToken<MutableList<TendaDevice>>()
