package com.elmerel.dictionary;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would, with Robolectric as its host: starts the local server, opens
 * SplashActivity (or the screen an argument asks for), follows the screens it opens, then prints the
 * last screen's views and writes a PNG of it.
 * <p>Argument: none (launcher), a URL (a deep link into SplashActivity), an activity class name,
 * or any other text (a search in DictionaryActivity).
 */
public class Start {

    static final String SPLASH = "com.elmerel.common.activities.SplashActivity";
    static final String DICTIONARY = "com.elmerel.dictionary.activities.DictionaryActivity";

    public static void main(String[] args) throws Exception {
        LocalServer.start();
        System.setProperty("start.arg", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Screen.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs inside Robolectric's sandbox, so the app's classes load through its class loader. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void open() throws Exception {
            Activity activity = follow(intentFor(System.getProperty("start.arg", "")));
            System.out.println("Screen: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            print(root, "");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/screen.png");
        }
    }

    static Intent intentFor(String arg) throws ClassNotFoundException {
        Intent intent = new Intent();
        if (arg.isEmpty()) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(RuntimeEnvironment.getApplication(), SPLASH);
        } else if (arg.contains("://")) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(arg)).setClassName(RuntimeEnvironment.getApplication(), SPLASH);
        } else if (arg.matches("([a-z]\\w*\\.)+[A-Z]\\w*")) {
            intent.setClassName(RuntimeEnvironment.getApplication(), arg);
        } else {
            intent.setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, arg).setClassName(RuntimeEnvironment.getApplication(), DICTIONARY);
        }
        return intent;
    }

    /** Opens the intent's activity, then each activity it starts in turn, for a few seconds of app time. */
    @SuppressWarnings("unchecked")
    static Activity follow(Intent intent) throws Exception {
        // A device without Google Play services: binding its advertising-id service fails at once.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Activity current = null;
        for (int step = 0; step < 40 && intent != null; ) {
            if (intent.getComponent() == null) { // an implicit intent goes where the system sends it
                intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            for (; step < 40 && intent == null; step++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(50);
                intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        return current;
    }

    static void print(View view, String indent) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
