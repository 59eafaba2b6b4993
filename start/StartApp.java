/*
 * Drives the app from its launcher entry the way a user would. The launcher activity is resolved
 * through the package manager and built with Robolectric. Then each activity start it makes is
 * followed. follow turns the main looper until a screen records a started intent and hands that
 * intent to launch. launch builds the new screen and prints it through print and collect. The
 * login step reuses follow on the login screen itself, so the home screen is printed the same way.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.example.iplayabc.bookstore.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric against the backend stand-in. It starts the server,
 * points the app's base URL at it, launches the manifest's launcher activity and prints the screen
 * reached and the texts it shows. With -Dstart.phone=<phone> (password 123456) it then logs in on
 * the login screen and prints the home screen. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Only warnings and worse from OkHttpClient's logger are kept, so the printed screens are
        // not buried in request logs.
        java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").setLevel(java.util.logging.Level.WARNING);
        // Port 0 lets the system pick a free port; baseUrl reports the address that was chosen.
        BackendServer server = BackendServer.start(0);
        // Set before the first activity is built, so the app's requests go to this server.
        System.setProperty("bookstore.baseUrl", server.baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is limited to this app's package; get(0) takes the first launcher match and
        // throws when the manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Granted up front, as AppTest does before every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // setClassName gives the intent a component, which launch needs to load the class by name.
        Activity screen = launch(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        // If the launcher screen starts another within 10 s, that one is launched and printed;
        // otherwise the launcher screen itself is kept.
        screen = follow(screen);
        String phone = System.getProperty("start.phone");
        // Login is tried only when the reached screen has a login button.
        if (phone != null && screen.findViewById(R.id.login) != null) {
            ((TextView) screen.findViewById(R.id.login_phone)).setText(phone);
            ((TextView) screen.findViewById(R.id.login_password)).setText("123456");
            screen.findViewById(R.id.login).performClick();
            // The returned screen is not needed: launch has already printed the home screen.
            follow(screen);
        }
        server.stop();
    }

    private static Activity launch(Intent intent) {
        try {
            // asSubclass throws ClassCastException when the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the screen through create, start, resume and visible, so its views exist
            // before print walks them.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            print(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the looper until the screen starts another one (at most 10 s), then launches it. */
    private static Activity follow(Activity from) {
        // Up to 1000 turns, each moving the looper clock 10 ms and sleeping 10 ms of real time.
        // The sleep lets answers from network threads arrive between turns.
        for (int i = 0; i < 1000 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        // When nothing was started, from is returned without being printed again.
        return next == null ? from : launch(next);
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        // The walk starts at the decor view, so texts outside the content layout are collected
        // too.
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getName() + "\nShows:" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view drops its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. Buttons and edit fields are TextViews too, so their labels and
        // typed text are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
