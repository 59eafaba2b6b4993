/*
 * Tests the audio series list and the player screen, which plays through a bound playback service.
 * A @Before hook records each MediaPlayer that Robolectric creates, so tests can check one
 * player's playing state and its final release. The paths covered are picking a series, playing,
 * stepping and choosing from the playlist popup, then leaving, which posts the audio statistic and
 * unbinds. Other tests cover timed advance with wrap-around on manual steps, seeking and stopping
 * after the last track, an empty series, and leaving before the list arrives.
 */
package jobs;

import activity.MainActivity;
import activity.MusicActivity;
import activity.MusicPlayerActivity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.iplayabc.bookstore.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Audio series played through the bound PlaybackService (tracks of 1 s). */
public class MusicTest extends AppTest {
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void keepPlayers() {
        // Called for every MediaPlayer created, so players.get(0) is the service's player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void listenerPlaysASeriesThroughThePlayer() {
        MainActivity home = login(STUDENT);
        click(home, R.id.main_listen);
        MusicActivity series = next(home, MusicActivity.class);
        RecyclerView grid = (RecyclerView) series.findViewById(R.id.music_rv);
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("Nursery Rhymes", text(grid.getChildAt(0), R.id.adapter_music_name));
        grid.getChildAt(0).performClick();
        ActivityController<MusicPlayerActivity> controller = open(series, MusicPlayerActivity.class);
        MusicPlayerActivity player = controller.get();
        // One player serves every track: later track changes still check players.get(0).
        waitFor(() -> players.size() == 1);
        assertEquals("Twinkle Twinkle Little Star", text(player, R.id.music_play_title));
        // The 1 s track length formatted as minutes and seconds.
        assertEquals("00:01", text(player, R.id.music_play_end_time));
        click(player, R.id.music_play_play);
        // The loading view hides once the track is ready, so isPlaying can be checked.
        waitFor(() -> player.findViewById(R.id.music_play_loading).getVisibility() == View.GONE);
        assertTrue(players.get(0).isPlaying());
        click(player, R.id.music_play_next);
        assertEquals("Baa Baa Black Sheep", text(player, R.id.music_play_title));
        click(player, R.id.music_play_last);
        assertEquals("Twinkle Twinkle Little Star", text(player, R.id.music_play_title));
        // The playlist popup: the picked track plays, and the list marks it when opened again.
        click(player, R.id.music_play_list);
        // The playlist opens as a popup window, so its list is found through the application's
        // latest popup, not the activity.
        RecyclerView list = (RecyclerView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_nusic_rv);
        waitFor(() -> list.getChildCount() == 3);
        // Child 2 is the third track.
        list.getChildAt(2).performClick();
        assertEquals("Row Row Row Your Boat", text(player, R.id.music_play_title));
        click(player, R.id.music_play_list);
        // Reopened, the list marks only the picked track.
        waitFor(() -> list.getChildAt(2).findViewById(R.id.pop_musiclist_iv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.pop_musiclist_iv).getVisibility());
        assertTrue(players.get(0).isPlaying());
        click(player, R.id.music_play_back);
        controller.pause().stop().destroy();
        waitForRequest("POST /api/statistics/audio");
        JsonObject stat = server.data().getAsJsonArray("audio_stats").get(0).getAsJsonObject();
        assertEquals(1, stat.get("series_id").getAsInt());
        // Unbound, the service is gone and its player released.
        waitFor(() -> shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.END);
    }

    @Test
    public void playerMovesOnWrapsAroundSeeksAndStopsAfterTheLastTrack() {
        login(STUDENT);
        MusicPlayerActivity player = start(MusicPlayerActivity.class,
                new Intent(app(), MusicPlayerActivity.class).putExtra("id", 1));
        waitFor(() -> players.size() == 1);
        // Idles the looper so the service's setup has run before play is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        click(player, R.id.music_play_play);
        // The first 1 s track ends and play moves on to the second track.
        idle(1100);
        assertEquals("Baa Baa Black Sheep", text(player, R.id.music_play_title));
        // From the second track, back twice: first track, then a wrap to the last.
        click(player, R.id.music_play_last);
        click(player, R.id.music_play_last);
        assertEquals("Row Row Row Your Boat", text(player, R.id.music_play_title));
        // Next from the last wraps to the first; back again returns to the last.
        click(player, R.id.music_play_next);
        assertEquals("Twinkle Twinkle Little Star", text(player, R.id.music_play_title));
        click(player, R.id.music_play_last);
        idle(100);
        assertTrue(players.get(0).isPlaying());
        // Dragging the bar to its middle seeks half way, so the last track ends 0.5 s later.
        SeekBar bar = (SeekBar) player.findViewById(R.id.music_play_progress);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // Half of max puts the position at 0.5 s of the 1 s track.
        bar.setProgress(bar.getMax() / 2);
        drag.onStopTrackingTouch(bar);
        // 0.6 s passes the remaining 0.5 s. The last track ends without advancing, and the play
        // button shows again.
        idle(600);
        assertFalse(players.get(0).isPlaying());
        assertEquals(View.VISIBLE, player.findViewById(R.id.music_play_play).getVisibility());
        // Two more seconds change nothing: after the last track it stops instead of wrapping.
        idle(2000);
        assertFalse(players.get(0).isPlaying());
        assertEquals("Row Row Row Your Boat", text(player, R.id.music_play_title));
    }

    @Test
    public void emptySeriesSaysSoAndClosesEvenWhenTheTimeReportFails() {
        // An empty track list, and with audio_stats removed the statistic post fails.
        server.data().getAsJsonArray("audio_series").get(0).getAsJsonObject().add("content", new JsonArray());
        server.data().remove("audio_stats");
        login(STUDENT);
        ActivityController<MusicPlayerActivity> controller = Robolectric.buildActivity(MusicPlayerActivity.class,
                new Intent(app(), MusicPlayerActivity.class).putExtra("id", 1)).setup();
        waitFor(() -> "暂无音频".equals(toast()));
        // The empty list toast comes with the activity finishing itself.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // The failed report ends in the app's error handling.
        waitFor(() -> "系统发生错误".equals(toast()));
    }

    @Test
    public void leavingBeforeTheListArrivesBindsNoPlayer() {
        login(STUDENT);
        ActivityController<MusicPlayerActivity> controller = Robolectric.buildActivity(MusicPlayerActivity.class,
                new Intent(app(), MusicPlayerActivity.class).putExtra("id", 1));
        // Requests are held from setup through destroy, so the list never arrives while the
        // activity lives.
        holdingRequests(() -> controller.setup().pause().stop().destroy());
        // No service connection is bound after destroy.
        assertTrue(shadowOf(app()).getBoundServiceConnections().isEmpty());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
