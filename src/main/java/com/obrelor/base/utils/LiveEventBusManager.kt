/*
 * Records the Observers registered forever on LiveEventBus String channels, grouped by key, so
 * they can be removed later one by one, per key, or all at once. Each remove method unregisters
 * from LiveEventBus first and then drops the matching records.
 */
package com.obrelor.base.utils

import androidx.lifecycle.Observer
import com.elvishew.xlog.XLog
import com.jeremyliao.liveeventbus.LiveEventBus

object LiveEventBusManager {

    // 用于存储 LiveEventBus.observeForever 的 Observer 列表
    private val observersMap: MutableMap<String, MutableList<Observer<String>>> = mutableMapOf()


    // 添加 Observer 到 LiveEventBus 和存储列表
    fun observeForever(key: String, observer: Observer<String>) {
        if (!observersMap.containsKey(key)) {
            observersMap[key] = mutableListOf()
        }
        // Adding the same observer twice stores it twice.
        observersMap[key]?.add(observer)
        LiveEventBus.get(key, String::class.java).observeForever(observer)
        XLog.d("LiveEventBusManager add observer")
    }

    // 移除 Observer，并从存储列表中删除
    fun <T>removeObserver(key: String, observer: Observer<String>) {
        LiveEventBus.get(key, String::class.java).removeObserver(observer)
        XLog.d("LiveEventBusManager remove observer")

        // List.remove drops only the first matching entry, so one duplicate record stays.
        observersMap[key]?.remove(observer)
        // Empty lists are removed so that the map only holds keys that still have observers.
        if (observersMap[key]?.isEmpty() == true) {
            observersMap.remove(key)
        }
    }

    // 移除指定 key 下的所有 Observer
    fun removeAllObservers(key: String) {
        XLog.d("LiveEventBusManager remove all")
        // Only observers added through this manager are removed, and others on the same key stay
        // registered.
        observersMap[key]?.forEach { observer ->
            LiveEventBus.get(key, String::class.java).removeObserver(observer)
        }
        observersMap.remove(key)
    }

    // 移除所有存储的 Observer
    fun removeAll() {
        XLog.d("LiveEventBusManager remove all")
        observersMap.forEach { (key, observers) ->
            observers.forEach { observer ->
                LiveEventBus.get(key, String::class.java).removeObserver(observer)
            }
        }
        // The map is cleared after the loop, because removing entries while iterating over the map
        // would throw ConcurrentModificationException.
        observersMap.clear()
    }
}
