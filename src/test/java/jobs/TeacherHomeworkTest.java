/*
 * Drives the teacher's homework screens under Robolectric against the test server: the two-step
 * publish form with its validation toasts, the history list with progress and delete, the history
 * detail's per-student item popup, and the screen that plays a student's recordings. Fixtures are
 * built over HTTP by api and call, which log in as the given phone on every call and fail the test
 * unless the envelope's code is 200. publish and finish use them to give students 11 and 12 a
 * homework and have 11 complete it. Some tests edit server.data() directly to make a request fail
 * or to empty a book. UI helpers pick spinner entries and dates through their dialogs, and row
 * lays a list out before reading a view holder.
 */
package jobs;

import activity.ListenAudioActivity;
import activity.MainActivity;
import activity.THistoryDetailActivity;
import activity.THistoryHwActivity;
import activity.THomeworkActivity;
import activity.TNewHw2Activity;
import activity.TNewHwActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.example.iplayabc.bookstore.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import support.AppTest;
import utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher publishes homework, follows it in the history and hears a student's recordings. */
public class TeacherHomeworkTest extends AppTest {
    @Test
    public void publishChecksStepOneAndTheHomeworkAppearsInTheHistory() {
        MainActivity home = login(TEACHER);
        click(home, R.id.main_homework);
        THomeworkActivity menu = next(home, THomeworkActivity.class);
        click(menu, R.id.thw_new);
        TNewHwActivity step1 = next(menu, TNewHwActivity.class);
        // The class spinner shows its placeholder once the classes have loaded; picking earlier
        // would find no entries.
        waitFor(() -> text(step1, R.id.tnew_class).equals("请选择班级"));
        // Entry 0 brings no students, so the next tap stops with the toast about choosing
        // students.
        pick(step1.findViewById(R.id.tnew_class), 0);
        click(step1, R.id.tnew_next);
        assertEquals("请选择学生", toast());
        // Entry 1 loads a class whose student list fills to 3 rows.
        pick(step1.findViewById(R.id.tnew_class), 1);
        RecyclerView students = (RecyclerView) step1.findViewById(R.id.tnew_rv);
        waitFor(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 3);
        // Yesterday as the start is rejected first; start +2 with end +1 is then rejected for the
        // start lying after the end; end +3 finally passes.
        pickDate(step1, R.id.tnew_stime, -1);
        click(step1, R.id.tnew_next);
        assertEquals("开始时间不能小于当前时间", toast());
        pickDate(step1, R.id.tnew_stime, 2);
        pickDate(step1, R.id.tnew_etime, 1);
        click(step1, R.id.tnew_next);
        assertEquals("开始时间不能大于结束时间", toast());
        pickDate(step1, R.id.tnew_etime, 3);
        // Tapping the second of the three students is what leaves 11 and 13 as the published users
        // asserted further down.
        row(students, 1).performClick();
        type(step1, R.id.tnew_name, "周末作业");
        click(step1, R.id.tnew_next);
        TNewHw2Activity step2 = next(step1, TNewHw2Activity.class);

        // "All" pages by 60: scrolling to the end loads the rest once.
        RecyclerView books = (RecyclerView) step2.findViewById(R.id.tnew2_rv);
        waitFor(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 60);
        // Laying out row 59 brings the list's end into view, which triggers the load of the rest:
        // 69 is 60 plus the 9 remaining books.
        books.scrollToPosition(59);
        row(books, 59);
        waitFor(() -> books.getAdapter().getItemCount() == 69);
        // Entry 3 of the level spinner filters the list to 2 books.
        pick(step2.findViewById(R.id.tnew2_leave2), 3);
        waitFor(() -> books.getAdapter().getItemCount() == 2);
        // Listen is added on the first book and record on the second, so the counter reads 2.
        row(books, 0).findViewById(R.id.adapter_create_hw_add_listen).performClick();
        row(books, 1).findViewById(R.id.adapter_create_hw_add_record).performClick();
        assertEquals("已选: 2", text(step2, R.id.tnew2_selected));
        click(step2, R.id.tnew2_selected);
        // The selected-books popup lists the picks in order; deleting its first row drops the
        // listen pick and leaves the record pick.
        RecyclerView picks = (RecyclerView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_new_select_rv);
        row(picks, 0).findViewById(R.id.adapter_new_select_del).performClick();
        assertEquals("已选: 1", text(step2, R.id.tnew2_selected));
        ((SearchView) step2.findViewById(R.id.tnew2_search)).setQuery("Brown", false);
        waitFor(() -> books.getAdapter().getItemCount() == 1);
        row(books, 0).findViewById(R.id.adapter_create_hw_add_listen).performClick();
        click(step2, R.id.tnew2_publish);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("一年级1班", ((TextView) popup.findViewById(R.id.pop_new_publish_name)).getText().toString());
        // The confirmation popup repeats the class name and the dates picked above, +2 to +3 days.
        assertEquals(day(2) + " - " + day(3), ((TextView) popup.findViewById(R.id.pop_new_publish_date)).getText().toString());
        popup.findViewById(R.id.pop_new_publish_next).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "发布成功".equals(toast()));
        // Entry 0 is the only homework in the fixture, the one just published.
        JsonObject hw = server.data().getAsJsonArray("homework").get(0).getAsJsonObject();
        assertEquals("周末作业", hw.get("name").getAsString());
        assertEquals("[11,13]", hw.get("users").toString());
        assertEquals(day(3), hw.get("end").getAsString());
        JsonArray items = hw.getAsJsonArray("items");
        assertEquals(5, items.get(0).getAsJsonObject().get("book_id").getAsInt());
        assertEquals(1, items.get(0).getAsJsonObject().get("type").getAsInt());
        assertEquals(1, items.get(1).getAsJsonObject().get("book_id").getAsInt());
        assertEquals(2, items.get(1).getAsJsonObject().get("type").getAsInt());

        // The menu activity is still the one opened at the start, so its history button can be
        // tapped again.
        click(menu, R.id.thw_history);
        THistoryHwActivity history = next(menu, THistoryHwActivity.class);
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.thistory_rv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("周末作业", ((TextView) row(rows, 0).findViewById(R.id.adapter_history_title)).getText().toString());
    }

    @Test
    public void onlyTheLastPickedClassesStudentsGoOnThoughEarlierPicksAnswerLate() {
        login(TEACHER);
        TNewHwActivity step1 = start(TNewHwActivity.class);
        View classes = step1.findViewById(R.id.tnew_class);
        waitFor(() -> text(step1, R.id.tnew_class).equals("请选择班级"));
        // Requests then run as they are made; their answers wait on the main looper.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        try {
            choose(classes, 1);
            choose(classes, 0);
            choose(classes, 2);
        } finally {
            // Resetting in finally keeps the immediate scheduler from leaking into later code when
            // a pick throws.
            RxJavaHooks.reset();
        }
        RecyclerView students = (RecyclerView) step1.findViewById(R.id.tnew_rv);
        waitFor(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 3);
        click(step1, R.id.tnew_next);
        // Only the last pick, entry 2, may supply the students: its ids 14, 15 and 16 must be the
        // ones passed to step two.
        assertEquals("[14, 15, 16]", shadowOf(step1).getNextStartedActivity().getIntegerArrayListExtra("users").toString());
    }

    @Test
    public void aRetryAfterAFailedStudentListListsEachClassOnce() {
        // Class 1 names a student who does not exist, so its student list fails.
        server.data().getAsJsonArray("classes").get(0).getAsJsonObject().getAsJsonArray("students").add(99);
        login(TEACHER);
        TNewHwActivity step1 = start(TNewHwActivity.class);
        waitFor(() -> text(step1, R.id.tnew_class).equals("请选择班级"));
        pick(step1.findViewById(R.id.tnew_class), 1);
        // The failed student list shows the error view with its retry button.
        waitFor(() -> step1.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        click(step1, R.id.retry);
        waitFor(() -> step1.findViewById(R.id.netstate).getVisibility() == View.GONE);
        // No student list came, so select-all has no grid to redraw.
        click(step1, R.id.tnew_select_all);
        step1.findViewById(R.id.tnew_class).performClick();
        // Three entries in the class dialog after the retry means no class was added twice.
        assertEquals(3, ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
    }

    @Test
    public void aPickDeletedAfterASearchLeavesTheFoundRowsAlone() {
        login(TEACHER);
        TNewHw2Activity step2 = start(TNewHw2Activity.class);
        RecyclerView books = (RecyclerView) step2.findViewById(R.id.tnew2_rv);
        waitFor(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 60);
        // Row 5 is picked from the unfiltered list, so the pick is not among the search results.
        row(books, 5).findViewById(R.id.adapter_create_hw_add_listen).performClick();
        ((SearchView) step2.findViewById(R.id.tnew2_search)).setQuery("Brown", false);
        waitFor(() -> books.getAdapter().getItemCount() == 1);
        click(step2, R.id.tnew2_selected);
        RecyclerView picks = (RecyclerView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_new_select_rv);
        row(picks, 0).findViewById(R.id.adapter_new_select_del).performClick();
        // Deleting the only pick sets the counter to 0 and empties the popup list even though that
        // book is not listed after the search.
        assertEquals("已选: 0", text(step2, R.id.tnew2_selected));
        assertEquals(0, picks.getAdapter().getItemCount());
    }

    @Test
    public void historyShowsProgressAndDeleteRemovesTheHomework() {
        // Student 11 finishes this homework and 12 does not, which gives 50% and a bar at 1 of 2
        // below.
        int done = publish("周一作业");
        finish(done);
        publish("周二作业");
        MainActivity home = login(TEACHER);
        RecyclerView rows = (RecyclerView) history(home).findViewById(R.id.thistory_rv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The first-published homework is listed at position 1, under the newer one.
        View row = row(rows, 1);
        assertEquals("周一作业", ((TextView) row.findViewById(R.id.adapter_history_title)).getText().toString());
        assertEquals("50%", ((TextView) row.findViewById(R.id.adapter_history_progress_tx)).getText().toString());
        RoundCornerProgressBar bar = (RoundCornerProgressBar) row.findViewById(R.id.adapter_history_progress);
        assertEquals(2f, bar.getMax(), 0f);
        assertEquals(1f, bar.getProgress(), 0f);

        // A homework already gone from the server stays listed and the delete is reported failed.
        server.data().getAsJsonArray("homework").remove(1);
        delete(rows, 0);
        waitFor(() -> "删除失败".equals(toast()));
        assertEquals(2, rows.getAdapter().getItemCount());
        delete(rows, 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("周二作业", ((TextView) row(rows, 0).findViewById(R.id.adapter_history_title)).getText().toString());
        // The student's list ends empty: one homework was removed from the fixture and the other
        // deleted through the screen.
        assertEquals(0, api(STUDENT, "GET", "homework/v2/user/page/all", null).getAsJsonObject().getAsJsonArray("rows").size());
    }

    @Test
    public void historyDetailShowsEachStudentsItemsAndAScoredOneOpensTheRecordings() {
        int hw = publish("周一作业");
        finish(hw);
        MainActivity home = login(TEACHER);
        THistoryHwActivity history = history(home);
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.thistory_rv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        THistoryDetailActivity detail = next(history, THistoryDetailActivity.class);
        assertEquals("周一作业", text(detail, R.id.a_history_detail_name));
        // substring(5) drops the year and its dash, leaving the month-day form the detail shows.
        assertEquals(day(0).substring(5) + " - " + day(1).substring(5), text(detail, R.id.a_history_detail_data));
        assertEquals("完成率: 50%", text(detail, R.id.a_history_detail_progress));
        assertEquals("一年级1班", text(detail, R.id.a_history_detail_class));
        RecyclerView students = (RecyclerView) detail.findViewById(R.id.a_history_detail_rv);
        waitFor(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 2);
        // Student 11, who finished, shows today's date as the state; student 12 shows the
        // unfinished label.
        assertEquals(day(0), ((TextView) row(students, 0).findViewById(R.id.adapter_history_detail_state)).getText().toString());
        assertEquals("未完成", ((TextView) row(students, 1).findViewById(R.id.adapter_history_detail_state)).getText().toString());

        // An unscored item opens nothing.
        RecyclerView items = studentItems(detail, 1);
        // Student 12 scored nothing, so the item shows 0 and a tap on it starts no activity.
        assertEquals("0", ((TextView) row(items, 0).findViewById(R.id.adapter_history_pop_score)).getText().toString());
        row(items, 0).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());

        items = studentItems(detail, 0);
        View record = row(items, 0);
        assertEquals("Brown Bear", ((TextView) record.findViewById(R.id.adapter_history_pop_name)).getText().toString());
        assertEquals("85", ((TextView) record.findViewById(R.id.adapter_history_pop_score)).getText().toString());
        // The scores are the 85 and 100 that finish posted for the record and listen items.
        assertEquals("100", ((TextView) row(items, 1).findViewById(R.id.adapter_history_pop_score)).getText().toString());
        record.performClick();
        next(detail, ListenAudioActivity.class);
        int item = server.data().getAsJsonArray("homework").get(0).getAsJsonObject().getAsJsonArray("items")
                .get(0).getAsJsonObject().get("item_id").getAsInt();
        // The recordings screen fetches the book with the homework, item and student ids; the item
        // id is read from the fixture's first item.
        waitForRequest("GET /api/storybooks/1?homework_id=" + hw + "&item_id=" + item + "&student_id=11");
    }

    @Test
    public void listenAudioPlaysTheShownPagesRecording() {
        int hw = publish("周一作业");
        finish(hw);
        login(TEACHER);
        // Building the detail from these extras skips the history list; date and class are left
        // empty.
        Intent intent = new Intent(app(), THistoryDetailActivity.class).putExtra("history_hw_id", hw)
                .putExtra("hw_name", "周一作业").putExtra("hw_date", "").putExtra("hw_progress", "50%").putExtra("hw_class", "");
        THistoryDetailActivity detail = start(THistoryDetailActivity.class, intent);
        RecyclerView students = (RecyclerView) detail.findViewById(R.id.a_history_detail_rv);
        waitFor(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 2);
        row(studentItems(detail, 0), 0).performClick();
        ListenAudioActivity listen = next(detail, ListenAudioActivity.class);
        waitFor(() -> ((ViewPager) listen.findViewById(R.id.a_record_vp)).getAdapter() != null);
        ViewGroup dots = (ViewGroup) listen.findViewById(R.id.a_record_dot);
        // Dots 0 and 1 are filled because finish recorded pages 1 and 2; dot 2, page 3, has no
        // recording.
        assertTrue(solid(dots.findViewWithTag(0)));
        assertTrue(solid(dots.findViewWithTag(1)));
        assertFalse(solid(dots.findViewWithTag(2)));

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each new MediaPlayer's shadow is kept, so the list length counts the players created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        View play = listen.findViewById(R.id.a_record_hw_record_play_start);
        View stop = listen.findViewById(R.id.a_record_hw_record_play_stop);
        click(listen, R.id.a_record_hw_record_play_start);
        // The first player plays page 1's recording URL as finish stored it.
        assertEquals(DataSource.toDataSource(recording(1)), players.get(0).getDataSource());
        assertEquals(View.VISIBLE, stop.getVisibility());
        click(listen, R.id.a_record_hw_record_play_stop);
        assertEquals(View.VISIBLE, play.getVisibility());

        // A page without a recording plays nothing; a recorded one plays to its end.
        dots.findViewWithTag(2).performClick();
        click(listen, R.id.a_record_hw_record_play_start);
        // Page 3 has no recording, so the tap creates no second player.
        assertEquals(1, players.size());
        dots.findViewWithTag(1).performClick();
        click(listen, R.id.a_record_hw_record_play_start);
        assertEquals(DataSource.toDataSource(recording(2)), players.get(1).getDataSource());
        assertEquals(View.GONE, play.getVisibility());
        // After 1.5 s of main looper time the recording has ended and the play button is shown
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void aStudentsItemsAnsweringAfterTheDetailIsLeftShowNoPopup() {
        int hw = publish("周一作业");
        login(TEACHER);
        // Only the homework id is passed, and the controller is kept so the activity can be
        // destroyed inside holdingRequests.
        ActivityController<THistoryDetailActivity> detail = Robolectric.buildActivity(THistoryDetailActivity.class,
                new Intent(app(), THistoryDetailActivity.class).putExtra("history_hw_id", hw)).setup();
        RecyclerView students = (RecyclerView) detail.get().findViewById(R.id.a_history_detail_rv);
        waitFor(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 2);
        holdingRequests(() -> {
            row(students, 0).performClick();
            detail.pause().stop().destroy();
        });
        // No popup exists at all after the student's items answer.
        assertNull(shadowOf(app()).getLatestPopupWindow());
    }

    @Test
    public void listenAudioShowsABookWithoutPages() {
        int hw = publish("周一作业");
        // Book 1 in the fixture gets an empty page list before the screen loads it.
        server.data().getAsJsonArray("books").get(0).getAsJsonObject().add("pages", new JsonArray());
        login(TEACHER);
        ListenAudioActivity listen = start(ListenAudioActivity.class, new Intent(app(), ListenAudioActivity.class)
                .putExtra("storybook_id", 1).putExtra("homework_id", hw).putExtra("user_id", 11));
        waitFor(() -> ((ViewPager) listen.findViewById(R.id.a_record_vp)).getAdapter() != null);
        // With zero pages the pager still gets an adapter and the network-state view is hidden.
        assertEquals(View.GONE, listen.findViewById(R.id.netstate).getVisibility());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String day(int fromToday) {
        // Calendar.add rolls the month and year over, so offsets across a month end give valid
        // days.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return Utils.getTime(c.getTime());
    }

    private static THistoryHwActivity history(MainActivity home) {
        click(home, R.id.main_homework);
        THomeworkActivity menu = next(home, THomeworkActivity.class);
        click(menu, R.id.thw_history);
        return next(menu, THistoryHwActivity.class);
    }

    /** Confirms the delete of a history row. */
    private static void delete(RecyclerView rows, int position) {
        row(rows, position).findViewById(R.id.adapter_history_del).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the confirm posted before the caller checks the list or
        // waits for the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a student in the detail grid and returns the list of the popup that shows the items. */
    private static RecyclerView studentItems(THistoryDetailActivity detail, int student) {
        // The adapter of any popup already shown is noted first, so the wait only ends on a
        // different adapter; otherwise a second call would return the previous student's list.
        PopupWindow shown = shadowOf(app()).getLatestPopupWindow();
        Object before = shown == null ? null : popupList(shown).getAdapter();
        row((RecyclerView) detail.findViewById(R.id.a_history_detail_rv), student).performClick();
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null
                && popupList(shadowOf(app()).getLatestPopupWindow()).getAdapter() != before);
        return popupList(shadowOf(app()).getLatestPopupWindow());
    }

    private static RecyclerView popupList(PopupWindow popup) {
        return (RecyclerView) popup.getContentView().findViewById(R.id.pop_history_detail_rv);
    }

    private static boolean solid(View dot) {
        // A dot counts as filled when its background's fill colour is not opaque white.
        return ((GradientDrawable) dot.getBackground()).getColor().getDefaultColor() != 0xFFFFFFFF;
    }

    private static String recording(int page) {
        return server.baseUrl() + "media/rec" + page + ".mp3";
    }

    /** The teacher gives students 11 and 12 of class 1 a homework: book 1 to record, book 2 to listen to. */
    private static int publish(String name) {
        // Class 1, start today and end tomorrow; item 0 is book 1 to record (type 1), item 1 is
        // book 2 to listen to (type 2), for students 11 and 12.
        return api(TEACHER, "POST", "homework/v2/class/1", "{\"name\":\"" + name + "\",\"start\":\"" + day(0)
                + "\",\"end\":\"" + day(1) + "\",\"items\":[{\"book_id\":1,\"type\":1},{\"book_id\":2,\"type\":2}],"
                + "\"users\":[11,12]}").getAsJsonObject().get("id").getAsInt();
    }

    /** Student 11 records pages 1 and 2 of book 1 (of 3) and scores both items, finishing the homework. */
    private static void finish(int hw) {
        // The item ids come from the student's view of the homework, in the order publish sent
        // them.
        JsonArray items = api(STUDENT, "GET", "homework/v2/" + hw, null).getAsJsonObject().getAsJsonArray("items");
        int record = items.get(0).getAsJsonObject().get("item_id").getAsInt();
        int listen = items.get(1).getAsJsonObject().get("item_id").getAsInt();
        // Pages 1 and 2 get a score of 85 and a recording URL; page 3 gets neither, which the dots
        // test relies on.
        for (int page = 1; page <= 2; page++) {
            api(STUDENT, "POST", "homework/v2/item/page/score", "{\"homework_id\":" + hw + ",\"item_id\":" + record
                    + ",\"page\":" + page + ",\"score\":\"85\",\"recorder_url\":\"" + recording(page) + "\"}");
        }
        // The record item scores 85 and the listen item 100, the values the detail shows.
        api(STUDENT, "POST", "homework/v2/item/score", "{\"homework_id\":" + hw + ",\"item_id\":" + record + ",\"score\":\"85\"}");
        api(STUDENT, "POST", "homework/v2/item/score", "{\"homework_id\":" + hw + ",\"item_id\":" + listen + ",\"score\":\"100\"}");
    }

    /** Calls the backend as the user with that phone, the way the app does; returns the envelope's data. */
    private static JsonElement api(String phone, String method, String path, String body) {
        String login = "{\"phone\":\"" + phone + "\",\"password\":\"" + PASSWORD + "\"}";
        // Every api call logs in again, so each one costs two requests.
        String token = call(null, "POST", "login", login).getAsJsonObject().get("token").getAsString();
        return call(token, method, path, body);
    }

    private static JsonElement call(String token, String method, String path, String body) {
        // A null body keeps GET requests bodyless, which OkHttp requires.
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "api/" + path)
                .method(method, body == null ? null : RequestBody.create(MediaType.parse("application/json"), body));
        if (token != null) {
            request.header("TOKEN", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject envelope = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // The whole envelope is the failure message, so a rejected call shows the server's
            // answer.
            assertEquals(envelope.toString(), 200, envelope.get("code").getAsInt());
            return envelope.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a NiceSpinner's list and picks an entry. */
    private static void pick(View spinner, int index) {
        choose(spinner, index);
        // Idling lets the pick's posted work, including any answers, run before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like pick, but leaves what waits on the main looper, such as answers, waiting. */
    private static void choose(View spinner, int index) {
        spinner.performClick();
        // The spinner's entries are in the latest AlertDialog's list; the click passes the entry's
        // view and index as a real tap would.
        ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    /** Sets a date field through its picker to a day counted from today. */
    private static void pickDate(Activity activity, int field, int fromToday) {
        click(activity, field);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's DatePicker is found by searching its decor view.
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        // Calendar and DatePicker both number months from 0, so the month passes through
        // unchanged.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The field must then show the same text that day gives for that offset.
        assertEquals(day(fromToday), text(activity, field));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search in child order; returns the first match, or null if there is none.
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

    /** Lays the list out and returns the row at position. */
    private static View row(RecyclerView rv, int position) {
        // Lays the list out on every call, so callers can read rows without a separate layout
        // step.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
