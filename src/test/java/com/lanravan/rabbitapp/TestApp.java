package com.lanravan.rabbitapp;

import com.facebook.soloader.SoLoader;
import com.lanravan.rabbitapp.application.MyApplication;

/**
 * The host's part of the start: Fresco's SoLoader can't load Android native code on the JVM, so it is put in test
 * mode before the app's own onCreate runs.
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
