/*
 * Exercises a teacher's class list and the per-student week screen. That screen holds seven day
 * rows whose counts and toggles add up into totals at the top. The teacher path runs home → class
 * list → student row → week, where edits are committed through a confirmation dialog and come back
 * from the server on reopening. Further tests cover edit rights by user type, a commit after a
 * failed load, and rebinding a recycled student row. The helpers students, openStudent and row lay
 * lists out off-screen so their holders can be found by position.
 */
package jobs;

import activity.ClassListActivity;
import activity.LoginActivity;
import activity.MainActivity;
import activity.StudentInfoActivity;

import adapter.StudentlistAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bean.StudentBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;
import utils.ShareUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher's classes, a class's students and a student's weekly tallies. */
public class ClassesTest extends AppTest {
    @Test
    public void teacherEditsAStudentsWeekAndLogsOut() {
        MainActivity home = login(TEACHER);
        click(home, R.id.main_other);
        ClassListActivity classes = next(home, ClassListActivity.class);
        // openStudent returns only after the week's adapter is set, so the rows below exist.
        StudentInfoActivity info = openStudent(classes, 0);
        assertEquals("张小明", text(info, R.id.studentinfo_name));
        RecyclerView week = (RecyclerView) info.findViewById(R.id.studentinfo_rv);
        // One row per day of the week.
        assertEquals(7, week.getAdapter().getItemCount());
        assertEquals("0", text(info, R.id.studentinfo_listen));
        ((TextView) row(week, 0).findViewById(R.id.adapter_studentinfo_listen)).setText("20");
        ((TextView) row(week, 2).findViewById(R.id.adapter_studentinfo_listen)).setText("15");
        // 20 on day 0 plus 15 on day 2 gives 35: the total follows text edits in the rows.
        assertEquals("35", text(info, R.id.studentinfo_listen));
        // The commit button only opens a confirmation dialog; its positive button sends the
        // counts.
        click(info, R.id.studentinfo_commit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "提交成功".equals(toast()));
        // Opened again, the student's week comes back from the server with the stored counts.
        info.finish();
        // A fresh week screen, so the values below come back from the server, not from the edited
        // views.
        info = openStudent(classes, 0);
        assertEquals("35", text(info, R.id.studentinfo_listen));
        // The stored day count returns as the field's hint, not its text.
        assertEquals("15", ((TextView) row((RecyclerView) info.findViewById(R.id.studentinfo_rv), 2)
                .findViewById(R.id.adapter_studentinfo_listen)).getHint().toString());
        // The chosen student did not replace the teacher's own id, which other screens send.
        assertEquals(1, ShareUtils.getInstance().getInt("user_id"));
        // Exit clears the token, opens the login screen and finishes the class list.
        click(classes, R.id.classlist_exit);
        next(classes, LoginActivity.class);
        assertEquals("", ShareUtils.getInstance().getString("token"));
        assertTrue(classes.isFinishing());
    }

    /** A teacher edits every count and both toggles; a student only listen, animation and read. */
    @Test
    public void editRightsFollowTheUserType() {
        MainActivity home = login(TEACHER);
        click(home, R.id.main_other);
        StudentInfoActivity info = openStudent(next(home, ClassListActivity.class), 0);
        View day = row((RecyclerView) info.findViewById(R.id.studentinfo_rv), 0);
        // A teacher's count fields take focus, so they can be edited.
        assertTrue(day.findViewById(R.id.adapter_studentinfo_jiabo).isFocusable());
        // One day's thomas toggle makes the total 1. The all button sets all seven days, giving 7.
        day.findViewById(R.id.adapter_studentinfo_thomas).performClick();
        assertEquals("1", text(info, R.id.studentinfo_thomas));
        click(info, R.id.studentinfo_thomasall);
        assertEquals("7", text(info, R.id.studentinfo_thomas));

        // No screen opens the week for a student; opened, it shows the student last chosen.
        login(STUDENT);
        // Started with no extras, it loads whichever student was chosen last.
        StudentInfoActivity own = start(StudentInfoActivity.class);
        RecyclerView week = (RecyclerView) own.findViewById(R.id.studentinfo_rv);
        waitFor(() -> week.getAdapter() != null);
        day = row(week, 0);
        assertTrue(day.findViewById(R.id.adapter_studentinfo_animation).isFocusable());
        // These four counts refuse focus for a student, so they cannot be typed into.
        for (int count : new int[]{R.id.adapter_studentinfo_voice, R.id.adapter_studentinfo_video,
                R.id.adapter_studentinfo_lottery, R.id.adapter_studentinfo_jiabo}) {
            assertFalse(day.findViewById(count).isFocusable());
        }
        // For a student the thomas toggle and its all button change nothing, so the total stays 0.
        day.findViewById(R.id.adapter_studentinfo_thomas).performClick();
        click(own, R.id.studentinfo_thomasall);
        assertEquals("0", text(own, R.id.studentinfo_thomas));
        // The read toggle does respond: 1 for one day, 7 with the all button.
        day.findViewById(R.id.adapter_studentinfo_read).performClick();
        assertEquals("1", text(own, R.id.studentinfo_read));
        click(own, R.id.studentinfo_readall);
        assertEquals("7", text(own, R.id.studentinfo_read));
    }

    /** Confirmed after the week failed to load (here for want of a login), a commit sends nothing. */
    @Test
    public void commitAfterAFailedLoadSendsNothing() {
        // No login has happened, so the week's load fails and the error view shows.
        StudentInfoActivity info = start(StudentInfoActivity.class);
        waitFor(() -> info.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        click(info, R.id.studentinfo_commit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The single logged request is the failed load; the confirmed commit added none.
        assertEquals(1, server.log().size());
    }

    /** A row that showed a reported student's marker and avatar, bound to one with neither, shows neither. */
    @Test
    public void aRecycledStudentRowDropsTheMarkerAndAvatar() {
        // A report for user 11 makes that student's row show the status marker.
        JsonObject report = new JsonObject();
        report.addProperty("user_id", 11);
        report.addProperty("date", "2026-01-05");
        server.data().getAsJsonArray("reports").add(report);
        MainActivity home = login(TEACHER);
        click(home, R.id.main_other);
        RecyclerView students = students(next(home, ClassListActivity.class));
        View first = row(students, 0);
        ImageView avatar = (ImageView) first.findViewById(R.id.adapter_studentlist_img);
        // Waits for the avatar image, so the drawable checked later was really set.
        waitFor(() -> avatar.getDrawable() != null);
        assertEquals(View.VISIBLE, first.findViewById(R.id.adapter_studentlist_statu).getVisibility());
        StudentlistAdapter adapter = (StudentlistAdapter) students.getAdapter();
        // Position 1 now holds a student with an empty avatar and no report.
        adapter.getData().set(1, new Gson().fromJson("{\"id\":12,\"name\":\"李小红\",\"avatar\":\"\"}",
                StudentBean.RowsBean.class));
        // Binding the first row's holder to position 1 mimics a recycled row taking new data.
        adapter.onBindViewHolder((BaseViewHolder) students.getChildViewHolder(first), 1);
        // The bind must hide the marker and clear the image, not keep what the row showed before.
        assertEquals(View.GONE, first.findViewById(R.id.adapter_studentlist_statu).getVisibility());
        assertNull(avatar.getDrawable());
    }

    /** Waits for the first tab's students. */
    private static RecyclerView students(ClassListActivity classes) {
        // Expects two class tabs, then takes the first fragment's list from the fragment manager.
        // It waits for that list's adapter and expects three students in it.
        ViewPager pager = (ViewPager) classes.findViewById(R.id.classlist_vp);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("一年级1班", pager.getAdapter().getPageTitle(0));
        RecyclerView students = (RecyclerView) classes.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.student_list_rv);
        waitFor(() -> students.getAdapter() != null);
        assertEquals(3, students.getAdapter().getItemCount());
        return students;
    }

    /** Opens the first tab's student at position. */
    private static StudentInfoActivity openStudent(ClassListActivity classes, int position) {
        row(students(classes), position).performClick();
        StudentInfoActivity info = next(classes, StudentInfoActivity.class);
        RecyclerView week = (RecyclerView) info.findViewById(R.id.studentinfo_rv);
        waitFor(() -> week.getAdapter() != null);
        return info;
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080×1920 measure and layout make the RecyclerView create holders. Without
        // them, findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
