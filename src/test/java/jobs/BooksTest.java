/*
 * Drives the picture-book screens end to end through the AppTest helpers, against a test server
 * whose data and request log the tests read and edit. One path goes from the home button to the
 * level tabs, the book grid and the reader, and ends with the reading statistic posted on leave.
 * The reader's timed page turns are checked by advancing the main looper's clock. List paging is
 * checked with request scheduling made immediate, so each page request is in the log before the
 * next assertion.
 */
package jobs;

import activity.HuibenActivity;
import activity.HuibenInfoActivity;
import activity.MainActivity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.time.Duration;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picture books by level, read page by page with their sound (clips of 1 s). */
public class BooksTest extends AppTest {
    @Test
    public void readerPicksABookOfALevelAndReadsItWithSound() {
        MainActivity home = login(STUDENT);
        click(home, R.id.main_read);
        HuibenActivity books = next(home, HuibenActivity.class);
        // The tab strip's first child holds the tab views, so its children are the tabs: "All"
        // first, then one per level.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) books.findViewById(R.id.huiben_tab)).getChildAt(0);
        waitFor(() -> tabs.getChildCount() == 4);
        assertEquals("All", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Level A", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        // The list lives in the view of the fragment for tab 1, the "Level A" tab just clicked.
        RecyclerView grid = grid(books, 1);
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals("Brown Bear", ((TextView) grid.getChildAt(0).findViewById(R.id.adapter_huibenlist_name)).getText().toString());
        grid.getChildAt(0).performClick();
        // A controller rather than a bare activity, so the test can run pause, stop and destroy
        // itself at the end.
        ActivityController<HuibenInfoActivity> controller = open(books, HuibenInfoActivity.class);
        HuibenInfoActivity book = controller.get();
        waitFor(() -> "1/3".equals(text(book, R.id.huiben_info_index)));
        assertEquals("Brown Bear", text(book, R.id.huiben_info_bookname));
        // 2.5 s after the page's clip ends, the next page shows.
        idle(3600);
        assertEquals("2/3", text(book, R.id.huiben_info_index));
        // The pager index is zero-based, so item 1 is the page shown as "2/3".
        assertEquals(1, ((ViewPager) book.findViewById(R.id.huiben_info_vp)).getCurrentItem());
        click(book, R.id.huiben_info_back);
        // Tearing the reader down is what sends the statistic, so the request is awaited only
        // after destroy.
        controller.pause().stop().destroy();
        waitForRequest("POST /api/statistics/book");
        JsonObject reading = server.data().getAsJsonArray("book_stats").get(0).getAsJsonObject();
        assertEquals(11, reading.get("user_id").getAsInt());
        assertEquals(1, reading.get("book_id").getAsInt());
        // The page recorded is the one left on, the "2/3" shown above.
        assertEquals(2, reading.get("page").getAsInt());
    }

    @Test
    public void aPagePlaysAllItsClipsAndTheLastPageWrapsToTheFirstAndStops() {
        login(STUDENT);
        HuibenInfoActivity book = start(HuibenInfoActivity.class,
                new Intent(app(), HuibenInfoActivity.class).putExtra("storybook_id", 1));
        waitFor(() -> "1/3".equals(text(book, R.id.huiben_info_index)));
        // Pages 1 and 2 turn at 3.5 s and 7.0 s. At 7.2 s the third page shows.
        idle(7200);
        // The third page has two clips: 3.6 s later the second one is still playing.
        assertEquals("3/3", text(book, R.id.huiben_info_index));
        // Page 3 started at 7.0 s: two 1 s clips end at 9.0 s and it turns at 11.5 s, so at 10.8 s
        // it is still shown.
        idle(3600);
        assertEquals("3/3", text(book, R.id.huiben_info_index));
        // At 11.8 s the last page has wrapped back to page 1.
        idle(1000);
        assertEquals("1/3", text(book, R.id.huiben_info_index));
        // After the wrap the autoplay control shows, and 5 more seconds leave page 1 in place, so
        // playback stopped instead of starting over.
        assertEquals(View.VISIBLE, book.findViewById(R.id.huiben_info_autoplay).getVisibility());
        idle(5000);
        assertEquals("1/3", text(book, R.id.huiben_info_index));
    }

    @Test
    public void aFullPageOfSixtyAsksForTheNextAndAShorterOneEndsTheList() {
        login(STUDENT);
        // Requests then run as they are made, so one the list asks for is in the log at once.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        try {
            HuibenActivity books = start(HuibenActivity.class);
            RecyclerView grid = grid(books, 0);
            // The first page holds 60 books. Scrolling to its last item, index 59, makes the list
            // ask for page 2.
            waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 60);
            grid.scrollToPosition(59);
            // All 69 books: the second page holds the other 9.
            waitFor(() -> grid.getAdapter().getItemCount() == 69);
            // Page 2 brought 9 books, fewer than 60. Scrolling to the new end must not ask again,
            // so the newest log entry is still the page 2 request.
            grid.scrollToPosition(68);
            idle(100);
            assertTrue(server.log().get(server.log().size() - 1).contains("storybooks/page/2"));
        } finally {
            // Reset in finally so the immediate scheduler does not leak into later tests.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() {
        login(STUDENT);
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        try {
            HuibenActivity books = start(HuibenActivity.class);
            RecyclerView grid = grid(books, 0);
            waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 60);
            // With "books" removed, the page 2 request fails. Putting the data back and rebinding
            // item 59 makes the list ask once more, and this time 9 more books arrive.
            JsonArray all = server.data().remove("books").getAsJsonArray();
            grid.scrollToPosition(59);
            idle(100);
            server.data().add("books", all);
            grid.getAdapter().notifyItemChanged(59);
            waitFor(() -> grid.getAdapter().getItemCount() == 69);
        } finally {
            RxJavaHooks.reset();
        }
    }

    /**
     * Waits for the pager's adapter, then reads the list from the view of the fragment that the
     * adapter returns for the tab index.
     */
    private static RecyclerView grid(HuibenActivity books, int tab) {
        ViewPager pager = (ViewPager) books.findViewById(R.id.huibent_vp);
        waitFor(() -> pager.getAdapter() != null);
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView()
                .findViewById(R.id.huiben_list_rv);
    }

    /**
     * Moves the paused main looper's clock forward by ms, running every task that comes due in
     * that time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
