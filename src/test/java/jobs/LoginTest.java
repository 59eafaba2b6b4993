/*
 * Exercises the login screen. A teacher login stores id, type and name and saves the phone with
 * its type. Input checks reject an empty password or a malformed phone before any request is made.
 * A wrong password shows a toast and leaves the screen in place, and saved phones drop down under
 * the phone field for reuse.
 */
package jobs;

import activity.LoginActivity;

import com.example.iplayabc.bookstore.R;

import org.junit.Test;

import support.AppTest;
import utils.ShareUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in stores the user from the token and saves the phone; bad input sends nothing. */
public class LoginTest extends AppTest {
    @Test
    public void teacherLogsInAndIsRemembered() {
        login(TEACHER);
        ShareUtils prefs = ShareUtils.getInstance();
        // Id, type and name are read back from the stored preferences after login.
        assertEquals(1, prefs.getInt("user_id"));
        assertEquals(1, prefs.getInt("user_type"));
        assertEquals("王芳", prefs.getString("user_name"));
        assertEquals(TEACHER, prefs.getDataList("phones").get(0).getPhone());
        assertEquals(1, prefs.getDataList("phones").get(0).getType());
    }

    @Test
    public void emptyFieldOrMalformedPhoneSendsNothing() {
        LoginActivity login = start(LoginActivity.class);
        // Phone only, password left empty: the empty-field toast.
        type(login, R.id.login_phone, TEACHER);
        click(login, R.id.login);
        assertEquals("账号或密码不能为空", toast());
        // A ten-digit number fails the phone format check.
        type(login, R.id.login_phone, "2380000000");
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login);
        assertEquals("手机号格式不正确", toast());
        // Neither rejected attempt reached the server.
        assertTrue(server.log().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_phone, TEACHER);
        type(login, R.id.login_password, "wrong");
        click(login, R.id.login);
        // The rejected password ends in the generic failure toast; no screen starts and no token
        // is stored.
        waitFor(() -> "网络异常".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", ShareUtils.getInstance().getString("token"));
    }

    @Test
    public void savedPhonesDropDownUnderThePhoneField() {
        // The earlier login saved the teacher's phone, so the dropdown has it at position 0.
        login(TEACHER);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_phone);
        android.widget.ListView list = (android.widget.ListView) login.findViewById(R.id.login_lv);
        assertEquals(android.view.View.VISIBLE, list.getVisibility());
        // Picking the row copies the saved phone into the field.
        shadowOf(list).performItemClick(0);
        assertEquals(TEACHER, ((android.widget.TextView) login.findViewById(R.id.login_phone)).getText().toString());
    }
}
