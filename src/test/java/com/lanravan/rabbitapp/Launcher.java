package com.lanravan.rabbitapp;

import android.app.Activity;

import com.lanravan.rabbitapp.activity.GuideActivity;
import com.lanravan.rabbitapp.activity.MainActivity;
import com.lanravan.rabbitapp.activity.WelComeActivity;
import com.lanravan.rabbitapp.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric with the server stand-in, as a first run: the splash, the guide (or the ad), then
 * the main screen, printing what each screen shows. Not part of the test run: mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        MyApplication app = MyApplication.getInstance();
        // Prints the running app's superclass, which is the class the host application extends.
        System.out.println("Started " + app.getClass().getSuperclass().getName() + ", logged in: " + app.isLogin());
        // The server must be up before the splash screen sends its first request.
        Jobs.server();
        Activity screen = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        print(screen);
        // Follows each started screen until the main one; a screen that never starts fails in
        // waitFor.
        while (!(screen instanceof MainActivity)) {
            screen = Jobs.next(screen, Activity.class);
            print(screen);
            if (screen instanceof GuideActivity) {
                // The guide goes on only after a tap on startText.
                screen.findViewById(R.id.startText).performClick();
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": "
                + Jobs.texts(screen.getWindow().getDecorView()));
    }
}
