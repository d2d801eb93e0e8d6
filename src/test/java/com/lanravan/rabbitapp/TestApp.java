package com.lanravan.rabbitapp;

import com.facebook.soloader.SoLoader;
import com.lanravan.rabbitapp.application.MyApplication;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The host's part of the start: Fresco's SoLoader can't load Android native code on the JVM, so it is put in test
 * mode before the app's own onCreate runs. Each test starts the app anew in the same JVM, so the event bus of the
 * last start, with the screens still subscribed to it, is dropped as a new process would.
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
