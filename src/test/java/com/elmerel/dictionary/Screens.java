package com.elmerel.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Scanner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Test helper: opens a screen as the start runner does and reads the text it shows. */
public final class Screens {

    private Screens() {
    }

    /** Opens the intent's activity for the named class and follows the screens it opens. */
    public static Activity open(Intent intent, String className) throws Exception {
        localserver.LocalServer.start();
        return Start.follow(intent.setClassName(RuntimeEnvironment.getApplication(), className));
    }

    /** Lets the app run for about the given time: the main looper's clock and its background work. */
    public static void idle(long millis) throws InterruptedException {
        for (long spent = 0; spent < millis; spent += 250) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    /** Follows the activity the app started last, if any, as the start runner does; else null. */
    public static Activity follow() throws Exception {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : Start.follow(next);
    }

    /** Calls the local server, as the user mail (password "secret1") when one is given; answers the body. */
    public static String server(String method, String path, String mail, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(localserver.LocalServer.BASE_URL + path).openConnection();
        connection.setRequestMethod(method);
        if (mail != null) {
            connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((mail + ":secret1").getBytes(StandardCharsets.UTF_8)));
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    /** The text of every shown TextView, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
