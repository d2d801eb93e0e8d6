package com.lanravan.rabbitapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

import server.StubServer;

/**
 * What the job tests share: the server stand-in on the port of the app's server_url, a logged-in user, the main
 * looper run until a reply lands, and the screen an activity started.
 */
public class Jobs {

    /**
     * The URL must name a port: Uri.getPort returns -1 when it has none.
     */
    public static StubServer server() {
        MyApplication app = MyApplication.getInstance();
        try {
            return StubServer.start(Uri.parse(app.getString(R.string.server_url)).getPort());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs phone in through the server (a new phone gets a new account) and keeps the user as the app does.
     */
    public static User login(String phone) {
        StubServer server = server();
        // One slot serves both requests. Null means no reply yet, so a success without data stores
        // "" to still count as an answer.
        final Object[] reply = new Object[1];
        NetCallBack callBack = new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                reply[0] = model.getModel() == null ? "" : model.getModel();
            }

            @Override
            public void onFail(String code, String method, String msg) {
                reply[0] = msg;
            }
        };
        NetUtils.getInstance().getCode(phone, DateUtil.getCurrentTime(), callBack, String.class);
        waitFor(reply);
        // Cleared so the second wait is for the login reply, not the code reply.
        reply[0] = null;
        NetUtils.getInstance().login(server.code(phone), DateUtil.getCurrentTime(), phone, "1", callBack, User.class);
        waitFor(reply);
        // A failed login leaves its message string here, so this cast throws ClassCastException.
        User user = (User) reply[0];
        MyApplication.getInstance().saveUser(user);
        return user;
    }

    /**
     * Runs the main looper, letting the server's replies land and the clock move on, until done answers true (10 s at
     * most).
     */
    public static void waitFor(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 1000; i++) {
                // Each round moves the main looper's clock 10 ms and runs what is due. The sleep
                // gives the network threads real time to post their replies. 1000 rounds of 10 ms
                // make the 10 s limit.
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
                // Checked after idling, so a reply posted to the main thread counts in the same
                // round.
                if (done.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fail("timed out");
    }

    private static void waitFor(final Object[] slot) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return slot[0] != null;
            }
        });
    }

    /**
     * The screen from starts (waiting for it), of type or a subclass, created and resumed as the system would.
     */
    public static <T extends Activity> T next(final Activity from, Class<T> type) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking does not consume; getNextStartedActivity then takes the intent, so each
                // started screen is used once.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Works only for intents naming a component class; an implicit intent has none.
            Class<? extends Activity> started = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!type.isAssignableFrom(started)) {
                fail("started " + started.getName());
            }
            // setup runs create, start, resume and makes the window visible.
            return type.cast(Robolectric.buildActivity(started, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The visible texts of a view tree, in order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden and invisible subtrees are both skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
