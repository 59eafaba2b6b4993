/*
 * Checks what the home screen starts for each user type, the exit dialog's saved-account list, and
 * the update prompt. assertOpens clicks a button and reads the intent the click recorded from the
 * activity's shadow, so no screen is actually launched. Logging in as two users in a row fills the
 * saved-phone list that the exit dialog shows.
 */
package jobs;

import activity.ClassListActivity;
import activity.HuibenActivity;
import activity.LoginActivity;
import activity.MainActivity;
import activity.MusicActivity;
import activity.ReportListActivity;
import activity.SHomeworkActivity;
import activity.SReportActivity;
import activity.THomeworkActivity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.example.iplayabc.bookstore.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;
import utils.ShareUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen opens each part for a teacher and a student, and offers updates. */
public class HomeTest extends AppTest {
    @Test
    public void teacherButtonsOpenTheTeachersScreens() {
        MainActivity home = login(TEACHER);
        // The version label the home screen shows.
        assertEquals("V3.1.2", ((android.widget.TextView) home.findViewById(R.id.main_version)).getText().toString());
        assertOpens(home, R.id.main_read, HuibenActivity.class);
        assertOpens(home, R.id.main_listen, MusicActivity.class);
        assertOpens(home, R.id.main_homework, THomeworkActivity.class);
        assertOpens(home, R.id.main_day, ReportListActivity.class);
        assertOpens(home, R.id.main_other, ClassListActivity.class);
    }

    @Test
    public void studentButtonsOpenTheStudentsScreens() {
        MainActivity home = login(STUDENT);
        assertOpens(home, R.id.main_homework, SHomeworkActivity.class);
        assertOpens(home, R.id.main_day, SReportActivity.class);
    }

    @Test
    public void exitListsSavedAccountsAndLogsOut() {
        // Logging in as the student and then the teacher saves both phones. The teacher, current,
        // is listed at position 1.
        login(STUDENT);
        MainActivity home = login(TEACHER);
        click(home, R.id.main_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView accounts = ((android.support.v7.app.AlertDialog) dialog).getListView();
        // Two rows, one per saved login above.
        assertEquals(2, accounts.getAdapter().getCount());
        // The current account's icon takes no taps.
        assertFalse(accounts.getAdapter().getView(1, null, accounts).findViewById(R.id.adapter_main_del).isClickable());
        // The other account's delete icon removes it from the saved list.
        accounts.getAdapter().getView(0, null, accounts).findViewById(R.id.adapter_main_del).performClick();
        assertEquals(TEACHER, ShareUtils.getInstance().getDataList("phones").get(0).getPhone());
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        next(home, LoginActivity.class);
        assertEquals("", ShareUtils.getInstance().getString("token"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void newerBuildOnTheServerOffersTheUpdate() {
        // A server build of 7 makes the check after login show the update dialog.
        server.data().getAsJsonObject("version").addProperty("build", 7);
        login(TEACHER);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Compares only the class name of the started component.
     */
    private static void assertOpens(MainActivity home, int button, Class<?> screen) {
        click(home, button);
        // getNextStartedActivity takes the intent off the queue, so each call sees the intent from
        // its own click.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
