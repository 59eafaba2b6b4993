package jobs;

import activity.LoginActivity;
import activity.MainActivity;
import activity.SplashActivity;

import org.junit.Test;

import support.AppTest;
import utils.ShareUtils;

import static org.junit.Assert.assertEquals;

/** J1: the launcher routes to login without a stored token and to the home screen with one. */
public class StartTest extends AppTest {
    @Test
    public void withoutTokenTheSplashOpensLogin() {
        SplashActivity splash = start(SplashActivity.class);
        next(splash, LoginActivity.class);
    }

    @Test
    public void withStoredTokenTheSplashOpensHomeWithTheUserType() {
        login(TEACHER);
        ShareUtils.getInstance().putInt("user_type", 0);
        SplashActivity splash = start(SplashActivity.class);
        next(splash, MainActivity.class);
        assertEquals(1, ShareUtils.getInstance().getInt("user_type"));
    }
}
