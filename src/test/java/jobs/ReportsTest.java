/*
 * Tests the daily report screens against the fake server, taking "today" from the date in the
 * app's first logged request instead of the test's clock. Screens are driven through arrows, the
 * date picker dialog and the week list dialog, and each move is checked by the request it leaves
 * at the end of the server log. day parses that date and last or waitForLast poll the log's final
 * line. row forces a layout so view holders exist. tiles waits for the six report tiles, and
 * reload waits for a fresh adapter after an action. addReport writes straight into server.data,
 * which later GETs then return.
 */
package jobs;

import activity.MainActivity;
import activity.ReportDetailActivity;
import activity.ReportListActivity;
import activity.SReportActivity;
import activity.TReportActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;
import com.google.gson.JsonObject;

import fragment.StatFragment;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A class's daily and weekly reports, a teacher's and a student's own daily report, and
 * which days may be edited. Dates are taken relative to the day the app asks for first.
 */
public class ReportsTest extends AppTest {
    /**
     * Class 1's day request; the ISO date follows this prefix directly, which day relies on.
     */
    private static final String DAY = "GET /api/reports/class/1/detail/";

    @Test
    public void classDayMovesByArrowsAndPickerAndWeekKeepsItsGrading() {
        ReportDetailActivity detail = openClass();
        assertEquals("一年级1班 ：3", text(detail, R.id.a_report_detail_title));
        // The date comes from the request the screen sent on opening, so the test follows the
        // app's notion of today.
        LocalDate today = day(waitForRequest(DAY), DAY);
        // Student 12 reports yesterday; the title shows the class holds 3 students.
        addReport(12, today.minusDays(1));
        Fragment report = detail.getSupportFragmentManager().getFragments().get(0);
        RecyclerView students = (RecyclerView) report.getView().findViewById(R.id.f_report_rv);
        waitFor(() -> students.getAdapter() != null);
        assertEquals("0%", text(report, R.id.f_report_huibao));
        // The left arrow asks for the day before; the student who reported that day is marked.
        click(detail, R.id.a_report_detail_date_selectl);
        waitForLast(DAY + today.minusDays(1));
        // One of three reported: 1 / 3 gives 33%.
        waitFor(() -> "33%".equals(text(report, R.id.f_report_huibao)));
        assertEquals("33%", text(report, R.id.f_report_fenji));
        assertEquals(View.GONE, row(students, 0).findViewById(R.id.adapter_student_report_complete).getVisibility());
        // Only the second row gets the reported mark.
        assertEquals(View.VISIBLE, row(students, 1).findViewById(R.id.adapter_student_report_complete).getVisibility());
        click(detail, R.id.a_report_detail_date_selectr);
        waitForLast(DAY + today);
        // The picker offers the five weeks before this one; at its first day the left arrow stops.
        LocalDate first = today.with(DayOfWeek.MONDAY).minusWeeks(5);
        click(detail, R.id.a_report_detail_date);
        DatePicker picker = pickDate(first);
        // The picker bounds run from that first day to today.
        assertEquals(first, local(picker.getMinDate()));
        assertEquals(today, local(picker.getMaxDate()));
        waitForLast(DAY + first);
        click(detail, R.id.a_report_detail_date_selectl);
        click(detail, R.id.a_report_detail_date_selectr);
        // Left at the first day sends nothing, so the request before first + 1 is still first
        // itself.
        waitForLast(DAY + first.plusDays(1));
        List<String> log = server.log();
        assertEquals(DAY + first, log.get(log.size() - 2));

        // The week tab: this week first, the picker lists six weeks and picks the one before.
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        String week = "GET /api/reports/class/1/overview/";
        // A week is requested as Monday to Sunday, monday + 6.
        waitForRequest(week + monday + "/" + monday.plusDays(6));
        click(detail, R.id.a_report_detail_stat);
        click(detail, R.id.a_report_detail_date);
        AlertDialog weeks = (AlertDialog) ShadowDialog.getLatestDialog();
        // Five earlier weeks plus this one; position 5, the last, is checked, and item 4 is the
        // week before.
        assertEquals(6, weeks.getListView().getCount());
        assertEquals(5, weeks.getListView().getCheckedItemPosition());
        shadowOf(weeks.getListView()).performItemClick(4);
        waitForLast(week + monday.minusWeeks(1) + "/" + monday.minusDays(1));
        StatFragment stat = (StatFragment) detail.getSupportFragmentManager().getFragments().get(1);
        TextView grading = (TextView) stat.getView().findViewById(R.id.f_stat_tx2);
        // The grading of the week before opens on Monday and Tuesday only.
        assertEquals(today.getDayOfWeek().getValue() <= 2, grading.isEnabled());
        // As the screen does on a Monday: a grading that is not a number is not sent, a number is.
        stat.setSelect_date(monday.minusWeeks(1) + "." + monday.minusDays(1), 1);
        grading.setText("12.");
        stat.getView().findViewById(R.id.f_stat_bg).performClick();
        grading.setText("12.5");
        stat.getView().findViewById(R.id.f_stat_bg).performClick();
        String post = "POST /api/reports/class/1/grading/" + monday.minusWeeks(1) + "/" + monday.minusDays(1);
        // The asserted body holds exactly 12.5, sent as a string.
        assertEquals(post + " {\"grading\":\"12.5\"}", waitForRequest("POST /api/reports/"));
        waitFor(() -> "保存成功".equals(toast()));
        click(detail, R.id.a_report_detail_date);
        // Picking the week before again reloads it, and the saved grading comes back as the hint
        // 12.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(4);
        waitFor(() -> "12".equals(grading.getHint().toString()));
    }

    @Test
    public void teacherEditsAStudentsDayAndTheClassShowsItReported() {
        ReportDetailActivity detail = openClass();
        // 14 days back is always before the student's open week, which starts at most 8 days back
        // on a Tuesday. It is also inside the picker's window of at least 35 days, so only a
        // teacher may edit it.
        LocalDate day = day(waitForRequest(DAY), DAY).minusDays(14);
        click(detail, R.id.a_report_detail_date);
        pickDate(day);
        waitForLast(DAY + day);
        Fragment report = detail.getSupportFragmentManager().getFragments().get(0);
        RecyclerView students = (RecyclerView) report.getView().findViewById(R.id.f_report_rv);
        // The first row is user 11, the student whose report path the POST below uses.
        row(students, 0).performClick();
        TReportActivity student = next(detail, TReportActivity.class);
        assertEquals("张小明", text(student, R.id.a_report_name));
        RecyclerView tiles = tiles(student);
        row(tiles, 0).performClick();
        // The first tile takes a time option; 30min is posted as listen 30.
        pickOption("30min");
        assertEquals("30min", ((TextView) row(tiles, 0).findViewById(R.id.adapter_report_time)).getText().toString());
        click(student, R.id.a_report_commit);
        String post = waitForRequest("POST /api/reports/user/11/report/" + day);
        assertTrue(post, post.contains("\"listen\":30"));
        // The counter ends 1/3 once one tile is filled.
        waitFor(() -> "今日奖劵 : 1/3".equals(text(student, R.id.a_report_tx1)));
        assertEquals("保存成功", toast());
        // Back in the class's day, the student shows as reported.
        click(detail, R.id.a_report_detail_date);
        // Picking the same day again reloads the class day, now with this student counted.
        pickDate(day);
        waitFor(() -> "33%".equals(text(report, R.id.f_report_huibao)));
        assertEquals(View.VISIBLE, row(students, 0).findViewById(R.id.adapter_student_report_complete).getVisibility());
    }

    @Test
    public void studentCommitsTheirOwnDayAndReadsItBack() {
        MainActivity home = login(STUDENT);
        click(home, R.id.main_day);
        SReportActivity report = next(home, SReportActivity.class);
        String mine = "GET /api/reports/user/11/report/";
        LocalDate today = day(waitForRequest(mine), mine);
        assertEquals("张小明", text(report, R.id.a_report_name));
        // The third tile holds a done option, posted as grading 1.
        row(tiles(report), 2).performClick();
        pickOption("已完成");
        click(report, R.id.a_report_commit);
        String post = waitForRequest("POST /api/reports/user/11/report/" + today);
        assertTrue(post, post.contains("\"grading\":1"));
        waitFor(() -> "今日奖劵 : 1/3".equals(text(report, R.id.a_report_tx1)));
        // The screen is closed and opened fresh, so the value shown next comes back from the
        // server.
        report.finish();
        click(home, R.id.main_day);
        SReportActivity again = next(home, SReportActivity.class);
        assertEquals("已完成", ((TextView) row(tiles(again), 2).findViewById(R.id.adapter_report_complete_tx))
                .getText().toString());
    }

    /**
     * A student edits the days of the open week (on Monday and Tuesday also the week before), a
     * teacher the days before them; the arrows stop at today and at the window's first day.
     */
    @Test
    public void studentAndTeacherEditComplementaryDays() {
        MainActivity home = login(STUDENT);
        click(home, R.id.main_day);
        SReportActivity own = next(home, SReportActivity.class);
        String mine = "GET /api/reports/user/11/report/";
        LocalDate today = day(waitForRequest(mine), mine);
        // The open week starts this Monday, or the Monday before on Monday and Tuesday; on a
        // Tuesday that is 8 days back, on a Thursday 3.
        LocalDate open = today.with(DayOfWeek.MONDAY).minusWeeks(today.getDayOfWeek().getValue() <= 2 ? 1 : 0);
        // The tiles must be loaded before reload reads the current adapter.
        tiles(own);
        reload(own, () -> {
            click(own, R.id.a_report_date_selectr);
            click(own, R.id.a_report_date_selectl);
        });
        // Right at today sends nothing, so yesterday is the last request.
        assertEquals(mine + today.minusDays(1), last());
        // Yesterday is editable unless it falls before open; on a Monday, for example, it is still
        // inside the open week.
        assertEditable(own, !today.minusDays(1).isBefore(open));
        reload(own, () -> {
            click(own, R.id.a_report_date);
            pickDate(open);
        });
        assertEditable(own, true);
        reload(own, () -> click(own, R.id.a_report_date_selectl));
        assertEquals(mine + open.minusDays(1), last());
        assertEditable(own, false);
        row(tiles(own), 0).performClick();
        // Tapping a tile on a locked day opens no option dialog, so the latest dialog is still the
        // dismissed picker.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        LocalDate first = today.with(DayOfWeek.MONDAY).minusWeeks(5);
        reload(own, () -> {
            click(own, R.id.a_report_date);
            pickDate(first);
        });
        reload(own, () -> {
            click(own, R.id.a_report_date_selectl);
            click(own, R.id.a_report_date_selectr);
        });
        // Left at the first day sends nothing, so the right arrow lands on first + 1.
        assertEquals(mine + first.plusDays(1), last());

        login(TEACHER);
        Intent intent = new Intent(app(), TReportActivity.class).putExtra("name", "张小明")
                .putExtra("img_url", "").putExtra("user_id", 11).putExtra("select_date", today.toString());
        TReportActivity teacher = start(TReportActivity.class, intent);
        tiles(teacher);
        // Today lies in the student's window, so the teacher cannot edit it.
        assertEditable(teacher, false);
        reload(teacher, () -> {
            click(teacher, R.id.a_report_date_selectr);
            click(teacher, R.id.a_report_date_selectl);
        });
        assertEquals(mine + today.minusDays(1), last());
        reload(teacher, () -> {
            click(teacher, R.id.a_report_date);
            // The day just before open is the latest one a teacher may edit.
            pickDate(open.minusDays(1));
        });
        assertEditable(teacher, true);
        reload(teacher, () -> click(teacher, R.id.a_report_date_selectr));
        assertEquals(mine + open, last());
        assertEditable(teacher, false);
    }

    private static ReportDetailActivity openClass() {
        MainActivity home = login(TEACHER);
        click(home, R.id.main_day);
        ReportListActivity list = next(home, ReportListActivity.class);
        RecyclerView classes = (RecyclerView) list.findViewById(R.id.a_report_list_rv);
        waitFor(() -> classes.getAdapter() != null);
        // The teacher account sees two classes, and the first one is opened.
        assertEquals(2, classes.getAdapter().getItemCount());
        row(classes, 0).performClick();
        return next(list, ReportDetailActivity.class);
    }

    /** Waits for the report's tiles of a TReport or SReport screen. */
    private static RecyclerView tiles(Activity screen) {
        RecyclerView tiles = (RecyclerView) screen.findViewById(R.id.a_report_rv);
        // Six tiles mark a fully loaded report.
        waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 6);
        return tiles;
    }

    /** Runs the action and waits for the report it loads to replace the tiles. */
    private static void reload(Activity screen, Runnable action) {
        // Reloads are detected by the screen installing a new adapter instance. An action that
        // loads nothing leaves this wait unmet.
        RecyclerView.Adapter<?> before = tiles(screen).getAdapter();
        action.run();
        waitFor(() -> tiles(screen).getAdapter() != before);
    }

    private static void assertEditable(Activity screen, boolean editable) {
        // The commit button's visibility is the only editability signal checked.
        assertEquals(editable ? View.VISIBLE : View.GONE, screen.findViewById(R.id.a_report_commit).getVisibility());
    }

    private static void addReport(int user, LocalDate day) {
        JsonObject r = new JsonObject();
        // The id is offset by 900, so user 12 gets report 912. All six tiles are zero and only
        // grading is set.
        r.addProperty("id", 900 + user);
        r.addProperty("user_id", user);
        r.addProperty("date", day.toString());
        for (String tile : new String[]{"listen", "animation", "read", "dubbing", "cam_show", "lottery"}) {
            r.addProperty(tile, 0);
        }
        r.addProperty("grading", 1);
        // The report is appended to the fake server's data, so any later day request for that date
        // includes it.
        server.data().getAsJsonArray("reports").add(r);
    }

    /** Sets the open date picker to the day, confirms, and returns the picker. */
    private static DatePicker pickDate(LocalDate day) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker has no id in the dialog, so it is found by type in the window's view tree.
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class);
        // DatePicker months start at 0, LocalDate months at 1.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return picker;
    }

    /**
     * Read in the system zone, the same zone the picker's millis are compared in.
     */
    private static LocalDate local(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static void pickOption(String label) {
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < options.getCount(); i++) {
            // Options are matched by the adapter item's toString. A missing label throws instead
            // of returning silently.
            if (label.equals(options.getAdapter().getItem(i).toString())) {
                shadowOf(options).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A depth-first search returning the first match in pre-order, or null when nothing in the
        // tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static LocalDate day(String line, String prefix) {
        // Takes the 10 characters of a yyyy-MM-dd date right after the prefix; the line is assumed
        // to start with it.
        return LocalDate.parse(line.substring(prefix.length(), prefix.length() + 10));
    }

    private static String last() {
        List<String> log = server.log();
        // An empty log yields an empty string, so waitForLast keeps waiting.
        return log.isEmpty() ? "" : log.get(log.size() - 1);
    }

    private static void waitForLast(String line) {
        waitFor(() -> line.equals(last()));
    }

    private static View row(RecyclerView list, int position) {
        // A forced 1080x1920 layout makes the RecyclerView create holders. A position not laid out
        // returns no holder and fails here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
