package com.obrelor.router.speed

/**
 * Events of SpeedUdpManager: sending started, one report a second of the bytes received in that
 * second (count is the report's number, from 1), sending failed.
 */
interface UdpListener {
    fun sendStart()

    fun onReceive(count: Int, bytes: Long)

    fun sendErr()
}
