package com.lanravan.rabbitapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.soloader.SoLoader;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.http.NetUtils;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The host's part of the start: Fresco's SoLoader can't load Android native code on the JVM, so it is put in test
 * mode before the app's own onCreate runs. Each test starts the app anew in the same JVM, so the event bus of the
 * last start, with the screens still subscribed to it, is dropped as a new process would; and as the test ends,
 * the replies it still waits for land within it rather than in the next test's app.
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        // Must run before super.onCreate, which starts Fresco.
        SoLoader.setInTestMode();
        try {
            // Clearing the static default makes getDefault build a new bus, so screens from the
            // last start no longer get events.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        try {
            // Depends on NetUtils keeping its client in a private field named "client".
            Field client = NetUtils.class.getDeclaredField("client");
            client.setAccessible(true);
            final Dispatcher dispatcher = ((OkHttpClient) client.get(NetUtils.getInstance())).dispatcher();
            // Waits until no call is running, then idles the main looper so the callbacks they
            // posted run in this test.
            Jobs.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return dispatcher.runningCallsCount() == 0;
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs after the drain, so the app ends only once nothing more is arriving.
        super.onTerminate();
    }
}
