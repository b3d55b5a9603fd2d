package com.obrelor.base.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors of the app. schedule() runs tasks one after another on one background thread,
 * so connects and publishes of the MQTT clients keep their order.
 */
public class LocalExecutors {

    private static volatile LocalExecutors instance;

    private final ExecutorService scheduleExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "local-schedule");
        t.setDaemon(true);
        return t;
    });

    public static LocalExecutors get() {
        if (instance == null) {
            synchronized (LocalExecutors.class) {
                if (instance == null) {
                    instance = new LocalExecutors();
                }
            }
        }
        return instance;
    }

    public Executor schedule() {
        return scheduleExecutor;
    }
}
