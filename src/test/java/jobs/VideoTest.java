/*
 * Tests the path from the home screen's video button to a series' list and its player. The app
 * runs against the reseeded test server. A shared helper logs in as the student, picks a series in
 * the dialog and opens its list. One test plays the first video to its end. The second empties a
 * series to get the closing toast. The third holds the list's request until the screen is
 * destroyed, so the answer arrives late.
 */
package jobs;

import activity.MainActivity;
import activity.VideoListActivity;
import activity.VideoPLayerActivity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;
import com.google.gson.JsonArray;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video series from the home screen, and its player. */
public class VideoTest extends AppTest {
    @Test
    public void viewerPicksAVideoAndWatchesIt() {
        // Every MediaPlayer created during the test is recorded, so the test can check the one the
        // player screen makes without reaching into the screen.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity home = login(STUDENT);
        VideoListActivity list = pickSeries(home, 1);
        RecyclerView grid = (RecyclerView) list.findViewById(R.id.a_video_list_rv);
        // The rows come from a network answer on another thread, so waitFor keeps turning the main
        // looper until series 1's single video is bound.
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals("Story Time", ((TextView) list.findViewById(R.id.a_video_list_title)).getText().toString());
        assertEquals("The Three Little Pigs", ((TextView) grid.getChildAt(0).findViewById(R.id.adapter_video_list_tx)).getText().toString());
        // The click only records a started intent; open then checks that it names
        // VideoPLayerActivity and builds that screen.
        grid.getChildAt(0).performClick();
        ActivityController<VideoPLayerActivity> controller = open(list, VideoPLayerActivity.class);
        // resetState gives every data source 1000 ms of media info, so the shadow player can
        // prepare and play once the looper runs.
        waitFor(() -> players.size() == 1 && players.get(0).isPlaying());
        // The source must be the clip's address on the test server, built from its base URL.
        assertEquals(DataSource.toDataSource(server.baseUrl() + "media/clip.mp4"), shadowOf(players.get(0)).getDataSource());
        StandardGSYVideoPlayer view = (StandardGSYVideoPlayer) controller.get().findViewById(R.id.app_video_player);
        // The back button only finishes the screen; the controller takes it through pause, stop
        // and destroy next.
        view.getBackButton().performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // END is a released MediaPlayer's state, so destroying the screen must have released its
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void emptySeriesSaysSoAndCloses() {
        // The seeded data is changed before login so that series 0 reaches the app with no videos;
        // resetState reseeds it for the next test.
        server.data().getAsJsonArray("video_series").get(0).getAsJsonObject().add("content", new JsonArray());
        MainActivity home = login(STUDENT);
        VideoListActivity list = pickSeries(home, 0);
        waitFor(() -> "暂无视频".equals(toast()));
        assertTrue(list.isFinishing());
    }

    @Test
    public void aListThatArrivesAfterLeavingIsDropped() {
        login(STUDENT);
        ActivityController<VideoListActivity> controller = Robolectric.buildActivity(VideoListActivity.class,
                new Intent(app(), VideoListActivity.class).putExtra("id", 2));
        // The screen is built, paused, stopped and destroyed while its request is held, so the
        // answer is only delivered after destroy.
        holdingRequests(() -> controller.setup().pause().stop().destroy());
        // The title still shows "视频" and not a series name, so the late answer did not reach the
        // destroyed screen.
        assertEquals("视频", ((TextView) controller.get().findViewById(R.id.a_video_list_title)).getText().toString());
    }

    /** 看视频 lists the server's series by name; the tapped one opens its video list. */
    private static VideoListActivity pickSeries(MainActivity home, int position) {
        click(home, R.id.main_watch);
        // The series dialog appears only after the series list comes from the server, hence the
        // wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView series = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Phonics Songs", series.getAdapter().getItem(0));
        assertEquals("Story Time", series.getAdapter().getItem(1));
        // The row's view is null; position serves as both position and id.
        series.performItemClick(null, position, position);
        return next(home, VideoListActivity.class);
    }
}
