/*
 * Drives the read-aloud homework end to end under Robolectric: a homework with one book is
 * published, the student reaches the record screen through the homework list, and fake microphone
 * samples are fed through ShadowAudioRecord. The test then checks page scores, the score uploads
 * in the fake server's log, the committed item score, and what the teacher's history shows. feed
 * installs a static audio source, and clearSource removes it after each test. record pairs feed
 * with the start and stop clicks, so the source must be set before start is clicked. uploaded
 * polls the server log until the screen's loading view is hidden.
 */
package jobs;

import activity.MainActivity;
import activity.RecordHwActivity;
import activity.SHomeworkActivity;
import activity.SHwListDetailActivity;
import activity.THistoryDetailActivity;
import activity.THistoryHwActivity;
import activity.THomeworkActivity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.iplayabc.bookstore.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.atomic.AtomicInteger;

import support.AppTest;

import static jobs.StudentHomeworkTest.background;
import static jobs.StudentHomeworkTest.clickHomework;
import static jobs.StudentHomeworkTest.clickRow;
import static jobs.StudentHomeworkTest.openRow;
import static jobs.StudentHomeworkTest.publish;
import static jobs.StudentHomeworkTest.row;
import static jobs.StudentHomeworkTest.rows;
import static jobs.StudentHomeworkTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The student reads each page aloud, the recordings are scored and uploaded, the item committed. */
public class RecordTest extends AppTest {
    /**
     * The source set by feed lives on ShadowAudioRecord statically, so a recorder in the next test
     * would otherwise still read this test's tone.
     */
    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordedPagesAreScoredUploadedAndCommitted() {
        publish("[{\"book_id\":4,\"type\":1}]");
        SHomeworkActivity list = next(clickHomework(), SHomeworkActivity.class);
        ActivityController<SHwListDetailActivity> detail = openRow(list, rows(list, R.id.shw_rv, 1), 0, SHwListDetailActivity.class);
        RecordHwActivity record = clickRow(detail.get(), rows(detail.get(), R.id.student_hwlist_detail_rv, 1), 0, RecordHwActivity.class);
        // One dot per page, and this book has two pages, so the screen is ready once both dots
        // exist.
        waitFor(() -> dots(record).getChildCount() == 2);

        // "In the great green room there was a telephone." (9 words, 3.6 s expected) read in 3.6 s.
        record(record, 3.6);
        uploaded(record, 1);
        assertEquals("100", text(record, R.id.a_record_hw_score_tx));
        // Tapping the second dot switches the screen to page two before recording it.
        dots(record).getChildAt(1).performClick();
        // "Goodnight moon." (2 words, 0.8 s expected) read in 1.6 s: timing 0.5 gives 80.
        record(record, 1.6);
        uploaded(record, 2);
        assertEquals("80", text(record, R.id.a_record_hw_score_tx));
        click(record, R.id.a_record_hw_commit);
        waitFor(record::isFinishing);
        // Takes the detail screen back through stop and restart to resume, as happens when the
        // finished record screen closes, so its row can show the committed score.
        detail.pause().stop().restart().resume();
        // 90 = (100 + 80) / 2, the two page scores averaged into the item score.
        waitFor(() -> "90".equals(text(rows(detail.get(), R.id.student_hwlist_detail_rv, 1), 0, R.id.adapter_student_hw_list_detail_score)));
        // Opened again, the screen shows the recordings and scores stored on the server.
        RecordHwActivity again = clickRow(detail.get(), rows(detail.get(), R.id.student_hwlist_detail_rv, 1), 0, RecordHwActivity.class);
        waitFor(() -> "100".equals(text(again, R.id.a_record_hw_score_tx)));
        // A solid dot on the second page shows that a stored recording was loaded for it.
        assertEquals(R.drawable.record_soliddot, background(dots(again).getChildAt(1)));

        // The teacher's history shows the total.
        MainActivity home = login(TEACHER);
        click(home, R.id.main_homework);
        THomeworkActivity menu = next(home, THomeworkActivity.class);
        click(menu, R.id.thw_history);
        THistoryHwActivity history = next(menu, THistoryHwActivity.class);
        THistoryDetailActivity students = clickRow(history, rows(history, R.id.thistory_rv, 1), 0, THistoryDetailActivity.class);
        assertEquals("完成率: 100%", text(students, R.id.a_history_detail_progress));
        row(rows(students, R.id.a_history_detail_rv, 1), 0).performClick();
        // Tapping a student row in the history opens a popup window, not a new activity, so the
        // popup is polled.
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null);
        RecyclerView items = (RecyclerView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_history_detail_rv);
        assertEquals("90", text(rows(items, 1), 0, R.id.adapter_history_pop_score));
    }

    @Test
    public void recorderDropsTooShortRecordingsAndStopsAtTheLimit() {
        // publish returns the homework id, which is needed to build the intent extras.
        int hw = publish("[{\"book_id\":4,\"type\":1}]");
        login(STUDENT);
        // The screen is started directly with its three extras, skipping the list navigation of
        // the first test.
        Intent intent = new Intent(app(), RecordHwActivity.class).putExtra("storybook_id", 4).putExtra("homework_id", hw)
                .putExtra("item_id", StudentHomeworkTest.item(hw, 0));
        RecordHwActivity record = start(RecordHwActivity.class, intent);
        waitFor(() -> dots(record).getChildCount() == 2);

        // 0.9 s is 14400 samples, below the screen's minimum length, so nothing is uploaded and
        // the start button is back.
        record(record, 0.9);
        waitFor(() -> "录音时间太短".equals(toast()));
        assertEquals(View.VISIBLE, record.findViewById(R.id.a_record_hw_record_start).getVisibility());

        // A voice that does not stop ends the recording by itself at 60 s, counting down the last 10.
        feed(Integer.MAX_VALUE);
        click(record, R.id.a_record_hw_record_start);
        uploaded(record, 1);
        DonutProgress progress = (DonutProgress) record.findViewById(R.id.a_record_hw_record_progress);
        // The donut counts one step per second, so 60 marks the limit.
        assertEquals(60, progress.getProgress());
        assertEquals("剩1秒", progress.getInnerBottomText());
        assertEquals(View.VISIBLE, record.findViewById(R.id.a_record_hw_record_start).getVisibility());
        // Exactly one credentials request across the whole recording and upload.
        assertEquals(1, server.log().stream().filter(l -> l.startsWith("GET /api/oss/sts")).count());

        // The item cannot be committed before every page is recorded.
        click(record, R.id.a_record_hw_commit);
        assertEquals("请先完成第2页的录音", toast());
    }

    /**
     * The dot container either is still empty or wraps the dots in one child group, so the inner
     * group is returned once it exists and the empty container before that, which gives a count of
     * 0 while loading.
     */
    private static ViewGroup dots(RecordHwActivity record) {
        ViewGroup row = (ViewGroup) record.findViewById(R.id.a_record_dot);
        return row.getChildCount() == 0 ? row : (ViewGroup) row.getChildAt(0);
    }

    /** Records a tone lasting the given seconds, then stops the recording. */
    private static void record(RecordHwActivity record, double seconds) {
        // 16000 samples per second: 3.6 s is 57600 samples and 1.6 s is 25600.
        AtomicInteger fed = feed((int) (seconds * 16000));
        click(record, R.id.a_record_hw_record_start);
        // Stop is clicked only after the recorder has read every sample, or the saved recording
        // would be shorter than asked. The same truncating cast on both sides keeps the counts
        // equal.
        waitFor(() -> fed.get() == (int) (seconds * 16000));
        click(record, R.id.a_record_hw_record_stop);
    }

    /** Waits until n page scores reached the server and the screen is ready again. */
    private static void uploaded(RecordHwActivity record, int n) {
        // Both conditions must hold: the nth score POST is logged and the loading overlay is gone,
        // so the next click finds the screen idle.
        waitFor(() -> server.log().stream().filter(l -> l.startsWith("POST /api/homework/v2/item/page/score")).count() == n
                && record.findViewById(R.id.a_record_loading).getVisibility() == View.GONE);
    }

    /** The microphone gives a 440 Hz tone for the given samples, then nothing. */
    private static AtomicInteger feed(int samples) {
        AtomicInteger fed = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // The read returns at most what remains; once fed reaches samples, every read
                // returns 0, which the recorder sees as silence.
                int n = Math.min(sizeInShorts, samples - fed.get());
                for (int i = 0; i < n; i++) {
                    // Amplitude 8000 at 440 Hz for a 16000 Hz rate. The sample index continues
                    // from fed, so the phase stays unbroken across reads.
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (fed.get() + i) / 16000));
                }
                // The counter moves only after the buffer is filled, and record waits on it from
                // the test thread, hence the AtomicInteger.
                fed.addAndGet(n);
                return n;
            }
        });
        return fed;
    }
}
