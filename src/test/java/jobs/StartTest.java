/*
 * Checks where SplashActivity sends the user. Without a stored token it opens login. With
 * RECORD_AUDIO denied it stays open and asks for the permission, moving on once a granted result
 * arrives. With a token it opens the home screen and writes the account's user type.
 */
package jobs;

import activity.LoginActivity;
import activity.MainActivity;
import activity.SplashActivity;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;

import support.AppTest;
import utils.ShareUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The launcher routes to login without a stored token and to the home screen with one. */
public class StartTest extends AppTest {
    @Test
    public void withoutTokenTheSplashOpensLogin() {
        SplashActivity splash = start(SplashActivity.class);
        next(splash, LoginActivity.class);
    }

    @Test
    public void onFirstLaunchTheSplashAsksToRecordAndGoesOnOnceGranted() {
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        SplashActivity splash = start(SplashActivity.class);
        assertFalse(splash.isFinishing());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // No permission dialog runs under Robolectric, so the granted result is delivered by hand.
        splash.onRequestPermissionsResult(2, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        next(splash, LoginActivity.class);
    }

    @Test
    public void withStoredTokenTheSplashOpensHomeWithTheUserType() {
        login(TEACHER);
        // Setting 0 first means the later 1 can only come from the splash writing it.
        ShareUtils.getInstance().putInt("user_type", 0);
        SplashActivity splash = start(SplashActivity.class);
        next(splash, MainActivity.class);
        assertEquals(1, ShareUtils.getInstance().getInt("user_type"));
    }
}
