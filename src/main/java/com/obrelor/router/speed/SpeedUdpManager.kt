package com.obrelor.router.speed

import android.os.Handler
import android.os.Looper
import com.elvishew.xlog.XLog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The phone's side of the UDP speed test with the router: receiving the router's datagrams and
 * counting their bytes each second (the app download), and sending datagrams to the router from
 * several threads (the app upload). Both directions use [port].
 */
class SpeedUdpManager private constructor() {

    @Volatile
    private var isReceiving = false

    @Volatile
    private var isSending = false
    private var mReceiveSocket: DatagramSocket? = null
    private val mHandler = Handler(Looper.getMainLooper())
    private var mReceiveListener: UdpListener? = null
    private var mSendListener: UdpListener? = null

    @Volatile
    private var mReceivedBytes = 0L
    private var mCount = 0

    private val mTick = object : Runnable {
        override fun run() {
            if (!isReceiving) return
            val bytes = synchronized(this@SpeedUdpManager) {
                val b = mReceivedBytes
                mReceivedBytes = 0L
                b
            }
            mCount++
            mReceiveListener?.onReceive(mCount, bytes)
            mHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Starts counting the datagrams that reach [port]; the listener gets one report a second on the
     * main thread until closeReceiveUdp.
     */
    @Synchronized
    fun startReceiveUdp(listener: UdpListener) {
        mReceiveListener = listener
        if (isReceiving) return
        val socket = openSocket() ?: return mHandler.post { listener.sendErr() }.let { }
        isReceiving = true
        mReceiveSocket = socket
        mReceivedBytes = 0L
        mCount = 0
        Thread {
            val packet = DatagramPacket(ByteArray(PACKET_LENGTH), PACKET_LENGTH)
            try {
                while (isReceiving) {
                    socket.receive(packet)
                    synchronized(this) { mReceivedBytes += packet.length }
                }
            } catch (e: Exception) {
                XLog.d("speed udp receive ended: $e")
            }
            socket.close()
        }.start()
        mHandler.postDelayed(mTick, 1000)
    }

    @Synchronized
    fun closeReceiveUdp() {
        isReceiving = false
        mHandler.removeCallbacks(mTick)
        mReceiveListener = null
        mReceiveSocket?.close()
        mReceiveSocket = null
    }

    /**
     * Sends datagrams to the router at [ip] (its [port]) from SEND_THREADS threads until
     * stopSendUdp; an address that does not resolve reports sendErr.
     */
    @Synchronized
    fun doSendUdp(ip: String, listener: UdpListener? = null) {
        if (isSending) return
        mSendListener = listener
        val address = try {
            InetAddress.getByName(ip)
        } catch (e: Exception) {
            listener?.sendErr()
            return
        }
        isSending = true
        repeat(SEND_THREADS) {
            Thread {
                val socket = DatagramSocket()
                val packet = DatagramPacket(ByteArray(PACKET_LENGTH), PACKET_LENGTH, address, port)
                try {
                    while (isSending) socket.send(packet)
                } catch (e: Exception) {
                    XLog.d("speed udp send ended: $e")
                }
                socket.close()
            }.start()
        }
        listener?.sendStart()
    }

    @Synchronized
    fun stopSendUdp() {
        isSending = false
        mSendListener = null
    }

    private fun openSocket(): DatagramSocket? = try {
        DatagramSocket(null).apply {
            reuseAddress = true
            bind(InetSocketAddress(port))
        }
    } catch (e: Exception) {
        XLog.e("speed udp socket: $e")
        null
    }

    companion object {
        private const val PACKET_LENGTH = 1438
        private const val SEND_THREADS = 4

        /** UDP port of the speed test, on the phone and on the router (a setting: tests move it). */
        @JvmStatic
        var port = 10008

        private val instance by lazy { SpeedUdpManager() }

        @JvmStatic
        fun get(): SpeedUdpManager = instance
    }
}
