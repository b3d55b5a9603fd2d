/*
 * Turns raw accelerometer readings into shake start and end callbacks. The sensor is registered in
 * the constructor, so each instance listens until unregister is called. The only state kept
 * between readings is whether a shake is active and when the last shake was reported.
 */
package com.obrelor.base.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Watches the accelerometer from creation on: a jolt above SHAKE_THRESHOLD (m/s², gravity
 * removed) reports onShake, and the first quiet reading after a shake reports onShakeFinished,
 * until [unregister].
 */
class ShakeDetector(context: Context, private val listener: OnShakeListener) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var shaking = false
    private var lastShakeTime = 0L

    init {
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // Magnitude minus gravity: a phone at rest gives about 0. A reading of (10, 12, 5) gives
        // sqrt(269) ≈ 16.4, minus 9.81 ≈ 6.6, which is below the threshold of 12.
        val acceleration = sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH
        val now = System.currentTimeMillis()
        if (acceleration > SHAKE_THRESHOLD) {
            // Jolts within a second of the last reported one are ignored, so a continuous shake
            // reports onShake at most about once a second.
            if (now - lastShakeTime > SHAKE_INTERVAL) {
                lastShakeTime = now
                shaking = true
                listener.onShake()
            }
        } else if (shaking && now - lastShakeTime > SHAKE_INTERVAL) {
            shaking = false
            listener.onShakeFinished()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    fun unregister() {
        sensorManager?.unregisterListener(this)
    }

    interface OnShakeListener {
        fun onShake()
        fun onShakeFinished()
    }

    private companion object {
        const val SHAKE_THRESHOLD = 12f
        const val SHAKE_INTERVAL = 1000L
    }
}
