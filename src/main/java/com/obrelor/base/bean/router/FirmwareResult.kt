package com.obrelor.base.bean.router

import java.io.Serializable

/** The cloud's firmware answer: one entry a queried device, its mesh nodes as child_nodes. */
class FirmwareResult(var list: List<DeviceFirmware>? = null) : Serializable
