package support;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import activity.LoginActivity;
import activity.MainActivity;

import backend.BackendServer;

import com.example.iplayabc.bookstore.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs under Robolectric against the backend stand-in, whose
 * state is reseeded before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PASSWORD = "123456";
    public static final String TEACHER = "13800000001";
    public static final String STUDENT = "13800000011";
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").setLevel(java.util.logging.Level.WARNING);
            server = BackendServer.start(0);
            System.setProperty("bookstore.baseUrl", server.baseUrl());
            // bindService then creates and binds the app's own services declared in the manifest.
            System.setProperty("robolectric.bindRealServices", "true");
        }
    }

    @Before
    public void resetState() {
        server.reset();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, its clock moving 10 ms a turn, until the condition holds; network
     * answers arrive from other threads.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Holds the app's requests back while body runs, then lets them run and delivers their answers. */
    protected static void holdingRequests(Runnable body) {
        CountDownLatch held = new CountDownLatch(1);
        ExecutorService io = Executors.newSingleThreadExecutor();
        io.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(io));
        try {
            body.run();
            held.countDown();
            io.shutdown();
            assertTrue(io.awaitTermination(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            RxJavaHooks.reset();
        }
    }

    /** Waits until a request whose log line starts with the prefix reached the server. */
    protected static String waitForRequest(String prefix) {
        String[] found = new String[1];
        waitFor(() -> {
            for (String line : server.log()) {
                if (line.startsWith(prefix)) {
                    found[0] = line;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    /** Waits for the activity that from starts, checks its class and launches it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    /** Like next, but returns the controller, so the test can take the screen to its end. */
    protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen as a seeded user and returns the home screen. */
    protected static MainActivity login(String phone) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login);
        return next(login, MainActivity.class);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
