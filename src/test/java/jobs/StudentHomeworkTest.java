/*
 * Drives the student's homework screens under Robolectric against the test server, reading and
 * editing its fixture data through server.data(). publish first posts a homework over HTTP as the
 * teacher. Each test then logs in as the student and walks from the home screen through the list
 * and detail to an item screen, checking texts, drawables and the extras each launch carries. The
 * rows helpers wait for a list's adapter to reach an exact count and then force a 1080×1920
 * layout, which row, text and clickRow rely on to find view holders. started takes the next intent
 * a screen fired, checks its target class and builds that activity, so a screen only comes up when
 * a test asks for it.
 */
package jobs;

import activity.ListenHwActivity;
import activity.MainActivity;
import activity.RecordHwActivity;
import activity.SHomeworkActivity;
import activity.SHwListDetailActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The student's homework list and detail, and the listening item. */
public class StudentHomeworkTest extends AppTest {
    @Test
    public void listAndDetailShowTheAssignedHomeworkAndOpenItsItems() {
        // Item 0 is book 1 as type 2 and opens the listening screen below; item 1 is book 2 as
        // type 1 and opens the recording screen.
        int hw = publish("[{\"book_id\":1,\"type\":2},{\"book_id\":2,\"type\":1}]");
        // Scores sit in the fixture under the student id "11" as a map from item id to score, so
        // only item 0 gets "85".
        JsonObject scores = new JsonObject();
        scores.addProperty(String.valueOf(item(hw, 0)), "85");
        homework(hw).getAsJsonObject("scores").add("11", scores);

        SHomeworkActivity list = next(clickHomework(), SHomeworkActivity.class);
        RecyclerView rows = rows(list, R.id.shw_rv, 1);
        assertEquals("周末作业", text(rows, 0, R.id.adapter_s_hw_list_name));
        // The list shows only month and day, while the detail below shows the full published
        // dates.
        assertEquals("05-01 - 05-08", text(rows, 0, R.id.adapter_s_hw_list_date));
        SHwListDetailActivity detail = clickRow(list, rows, 0, SHwListDetailActivity.class);
        assertEquals("周末作业", text(detail, R.id.student_hwlist_detail_name));
        assertEquals("2030-05-01 - 2030-05-08", text(detail, R.id.student_hwlist_detail_date));

        RecyclerView items = rows(detail, R.id.student_hwlist_detail_rv, 2);
        assertEquals("Brown Bear", text(items, 0, R.id.adapter_student_hw_list_detail_title));
        assertEquals("85", text(items, 0, R.id.adapter_student_hw_list_detail_score));
        // The no-score marker is hidden for the scored item and shown for the unscored one.
        assertEquals(View.GONE, row(items, 0).findViewById(R.id.adapter_student_hw_list_detail_no_score).getVisibility());
        assertEquals(View.VISIBLE, row(items, 1).findViewById(R.id.adapter_student_hw_list_detail_no_score).getVisibility());
        ListenHwActivity listen = clickRow(detail, items, 0, ListenHwActivity.class);
        // A default of 0 makes a missing extra fail the comparison rather than throw.
        assertEquals(hw, listen.getIntent().getIntExtra("homework_id", 0));
        assertEquals(1, listen.getIntent().getIntExtra("storybook_id", 0));
        RecordHwActivity record = clickRow(detail, items, 1, RecordHwActivity.class);
        assertEquals(item(hw, 1), record.getIntent().getIntExtra("item_id", 0));
    }

    @Test
    public void listeningToTheEndCommits100AndTheDetailShowsIt() {
        publish("[{\"book_id\":2,\"type\":2}]");
        ActivityController<SHomeworkActivity> list = started(clickHomework(), SHomeworkActivity.class);
        // The type marker's drawable is compared again at the end, once the only item is scored.
        assertEquals(R.drawable.retc_top_254, background(row(rows(list.get(), R.id.shw_rv, 1), 0).findViewById(R.id.adapter_s_hw_list_type)));
        ActivityController<SHwListDetailActivity> detail = openRow(list.get(), rows(list.get(), R.id.shw_rv, 1), 0, SHwListDetailActivity.class);
        // The first page gets a second clip; stopped during it and started again, the page plays from its first clip.
        JsonObject page1 = server.data().getAsJsonArray("books").get(1).getAsJsonObject().getAsJsonArray("pages").get(0).getAsJsonObject();
        // This edits the fixture before the listening screen fetches the book, so the screen sees
        // two clips on that page.
        page1.getAsJsonArray("audios").add("media/tone.wav");
        AtomicInteger clips = new AtomicInteger();
        // Each source resolved counts as one clip and reports a 1000 ms duration with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            clips.incrementAndGet();
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        ListenHwActivity listen = clickRow(detail.get(), rows(detail.get(), R.id.student_hwlist_detail_rv, 1), 0, ListenHwActivity.class);
        // A count of 2 means the first page's second clip has begun, so the stop lands in the
        // middle of the page.
        waitFor(() -> clips.get() == 2);
        click(listen, R.id.huiben_info_autostop);
        click(listen, R.id.huiben_info_autoplay);
        // Both pages play (1 s a clip, 3 s between pages); the end of the last one commits.
        waitFor(() -> {
            // Each poll advances the main looper 200 ms so the posted playback delays elapse; the
            // wait ends when the server log shows the item's score POST.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return server.log().stream().anyMatch(l -> l.startsWith("POST /api/homework/v2/item/score"));
        });
        // 5 is the 2 clips heard before the stop, the first page's 2 again from its start, and 1
        // for the second page.
        assertEquals(5, clips.get());
        assertEquals("2/2", text(listen, R.id.huiben_info_index));
        // The score popup closes after 3 s and the book rests on the first page.
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        // Eight seconds is well past the popup's 3 s close, so any later timers have also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        assertEquals("1/2", text(listen, R.id.huiben_info_index));
        // The detail is taken through stop, restart and resume; the wait then polls until its only
        // row shows 100.
        detail.pause().stop().restart().resume();
        waitFor(() -> "100".equals(text(rows(detail.get(), R.id.student_hwlist_detail_rv, 1), 0, R.id.adapter_student_hw_list_detail_score)));
        // Its only item scored, the homework shows as finished in the list.
        list.pause().stop().restart().resume();
        waitFor(() -> background(row(rows(list.get(), R.id.shw_rv, 1), 0).findViewById(R.id.adapter_s_hw_list_type)) == R.drawable.retc_top_0);
    }

    /** Publishes homework with the given items to student 11 as teacher 1 and returns its id. */
    static int publish(String items) {
        // An IOException becomes an AssertionError so the calling test fails without declaring
        // checked exceptions.
        try {
            OkHttpClient http = new OkHttpClient();
            MediaType json = MediaType.parse("application/json");
            Request login = new Request.Builder().url(server.baseUrl() + "api/login")
                    .post(RequestBody.create(json, "{\"phone\":\"" + TEACHER + "\",\"password\":\"" + PASSWORD + "\"}")).build();
            String token;
            // try-with-resources closes each response once its body has been read.
            try (Response r = http.newCall(login).execute()) {
                token = data(r).getAsJsonObject().get("token").getAsString();
            }
            // The token from the login goes in the TOKEN header; the name and dates are fixed, and
            // only the items vary by caller.
            Request publish = new Request.Builder().url(server.baseUrl() + "api/homework/v2/class/1").header("TOKEN", token)
                    .post(RequestBody.create(json, "{\"name\":\"周末作业\",\"start\":\"2030-05-01\",\"end\":\"2030-05-08\",\"items\":"
                            + items + ",\"users\":[11,null]}")).build();
            try (Response r = http.newCall(publish).execute()) {
                return data(r).getAsJsonObject().get("id").getAsInt();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonElement data(Response r) throws IOException {
        // Returns the envelope's "data" member without looking at its code.
        return new JsonParser().parse(r.body().string()).getAsJsonObject().get("data");
    }

    static JsonObject homework(int id) {
        // Linear scan of the fixture's homework by id; an unknown id fails the test instead of
        // returning null.
        for (JsonElement e : server.data().getAsJsonArray("homework")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no homework " + id);
    }

    /** The server's id of the homework's item at index. */
    static int item(int hw, int index) {
        return homework(hw).getAsJsonArray("items").get(index).getAsJsonObject().get("item_id").getAsInt();
    }

    /** Logs in as student 11 and taps the home screen's homework button. */
    static MainActivity clickHomework() {
        MainActivity home = login(STUDENT);
        click(home, R.id.main_homework);
        return home;
    }

    /** Waits for n rows in the screen's list and lays it out. */
    static RecyclerView rows(Activity activity, int id, int n) {
        return rows((RecyclerView) activity.findViewById(id), n);
    }

    static RecyclerView rows(RecyclerView rv, int n) {
        // The count must match n exactly. Measuring and laying out afterwards makes the
        // RecyclerView bind view holders, without which row would find none.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // Only finds rows that a layout has bound, so callers go through rows first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row and launches the screen it starts. */
    static <T extends Activity> T clickRow(Activity from, RecyclerView rv, int position, Class<T> type) {
        return openRow(from, rv, position, type).get();
    }

    static <T extends Activity> ActivityController<T> openRow(Activity from, RecyclerView rv, int position, Class<T> type) {
        // The click only queues an intent; started turns it into a running activity.
        row(rv, position).performClick();
        return started(from, type);
    }

    /** Launches the screen that from starts, keeping its controller. */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each launch is read once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume with the captured intent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static int background(View view) {
        // Gives the resource id the view's background drawable was created from, so drawables can
        // be compared by id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
