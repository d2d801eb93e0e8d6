/*
 * Checks that a user saved through MyApplication survives a restart and that saving null logs the
 * user out. The test saves a user on the running Robolectric application. restart then builds a
 * fresh TestApp over the same base context, so it reads the same storage, and runs onCreate so it
 * loads whatever was saved.
 */
package com.lanravan.rabbitapp.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import com.lanravan.rabbitapp.TestApp;
import com.lanravan.rabbitapp.bean.User;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void savedUserIsRestoredByTheNextStartAndClearedByNull() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // getInstance must already point at the Robolectric application, and a first run starts
        // logged out.
        assertSame(app, MyApplication.getInstance());
        assertFalse(app.isLogin());

        User user = new User();
        user.setToken("t-1");
        app.saveUser(user);

        MyApplication next = restart(app);
        assertTrue(next.isLogin());
        assertEquals("t-1", next.user.getToken());

        next.saveUser(null);
        assertFalse(restart(app).isLogin());
    }

    /** A new process of the app over the same storage. */
    private static MyApplication restart(Context base) throws Exception {
        MyApplication app = new TestApp();
        // attachBaseContext is protected on ContextWrapper, so reflection is needed to give the
        // new app its base context before onCreate reads storage through it.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, base.getApplicationContext());
        app.onCreate();
        return app;
    }
}
