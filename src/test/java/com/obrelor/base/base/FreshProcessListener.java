package com.obrelor.base.base;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Each test starts the application as a new process would: with the JVM's own default handler for
 * uncaught exceptions. Otherwise the next test's {@code CrashHandler.init} (which is to be called
 * once a process) records the previous test's handler, itself, and an uncaught exception recurses
 * until the stack overflows.
 */
public class FreshProcessListener extends RunListener {
    private final Thread.UncaughtExceptionHandler processDefault = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void testStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(processDefault);
    }
}
