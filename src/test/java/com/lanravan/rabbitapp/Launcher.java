package com.lanravan.rabbitapp;

import org.robolectric.RuntimeEnvironment;

import com.lanravan.rabbitapp.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints what started. Not part of the test run:
 * mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getClass().getSuperclass().getName() + ", logged in: " + app.isLogin());
    }
}
