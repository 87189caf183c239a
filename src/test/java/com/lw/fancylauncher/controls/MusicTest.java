/*
 * Robolectric tests of the music page, with songs served by MusicProvider, playback by
 * ShadowMediaPlayer, and the VisualizerDevice and AudioDevice shadows installed. Each test
 * registers 200 s media for three paths, adds rows to the provider, grants permissions, opens page
 * 2 and waits for the song list's adapter, since songs load in the background. Controls are found
 * by the class of their click listener below PlayerFragment.rootLayout, and results are read from
 * Launcher's static fields and the saved preferences. The @Before step resets statics that would
 * otherwise carry over from an earlier test in the same JVM.
 */
package com.lw.fancylauncher.controls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.AudioDevice;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.MusicProvider;
import com.lw.fancylauncher.Screens;
import com.lw.fancylauncher.VisualizerDevice;
import com.lw.fancylauncher.customviews.WaveformView;
import com.lw.fancylauncher.music.SongListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VisualizerDevice.class, AudioDevice.class})
public class MusicTest {
    // A new provider is registered for every test, so each test starts with no songs.
    MusicProvider music;

    @Before
    public void songsOnTheDevice() throws Exception {
        // A new process: the launcher makes its player anew, and the ticker has read nothing yet.
        Launcher.mediaPlayer = null;
        // A new instance of the runnable's own class is made through its no-argument constructor;
        // setAccessible lets the call work whatever that constructor's access.
        Constructor<?> ticker = LauncherHelper.delayedRunnable.getClass().getDeclaredConstructor();
        ticker.setAccessible(true);
        LauncherHelper.delayedRunnable = (Runnable) ticker.newInstance();
        music = MusicProvider.register();
        // ShadowMediaPlayer needs MediaInfo for a data source before it can be played; each path
        // gets a 200000 ms duration and a preparation delay of 0.
        for (String name : new String[]{"zebra", "apple", "mango"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/" + name + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(200000, 0));
        }
    }

    // Permissions are granted before the page opens, so its first load finds them already given.
    static void grant(String... permissions) {
        shadowOf((Application) Screens.app()).grantPermissions(permissions);
    }

    static ActivityController<Launcher> openPlayer() throws Exception {
        ActivityController<Launcher> controller = Screens.startLauncher();
        Launcher.pager.setCurrentItem(2);
        Screens.idle();
        return controller;
    }

    ActivityController<Launcher> threeSongs() throws Exception {
        // Rows go in out of title order; the list is expected sorted by title, so position 0 is
        // Apple Tune (apple), 1 is Mango (mango) and 2 is Zebra Song (zebra).
        music.add("Zebra Song", "Artist Z", "/music/zebra.mp3").add("Apple Tune", "Artist A", "/music/apple.mp3")
                .add("Mango", "Artist M", "/music/mango.mp3");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ActivityController<Launcher> controller = openPlayer();
        // The adapter is set only once loading ends, so the test polls for it.
        Screens.waitFor(() -> Launcher.songListView.getAdapter() != null);
        return controller;
    }

    static String playing() {
        for (String name : new String[]{"zebra", "apple", "mango"}) {
            // Compares the player's current source with each path and gives null when none
            // matches.
            if (DataSource.toDataSource("/music/" + name + ".mp3").equals(shadowOf(Launcher.mediaPlayer).getDataSource())) {
                return name;
            }
        }
        return null;
    }

    static View control(Class<?> listener) {
        // withListener returns the first match in depth-first order below the page root.
        return Screens.withListener(PlayerFragment.rootLayout, listener);
    }

    @Test
    public void theListShowsTheSongsInTitleOrderAndTheIndexJumpsToALetter() throws Exception {
        threeSongs();
        SongListAdapter adapter = (SongListAdapter) Launcher.songListView.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        assertEquals("[Apple Tune, Mango, Zebra Song]", titles.toString());
        assertEquals(View.GONE, Launcher.emptyText.getVisibility());
        // With no saved index, the first song in sorted order is the one shown.
        assertEquals("Apple Tune", Launcher.songNameText.getText().toString());

        // 27 rows: "#", A to Z; the bottom one is Z.
        Launcher.letterIndexView.layout(0, 0, 20, 270);
        long now = SystemClock.uptimeMillis();
        Launcher.letterIndexView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 265, 0));
        assertEquals(2, Launcher.songListView.getSelectedItemPosition());

        View playlistButton = control(PanelToggleListener.class);
        playlistButton.performClick();
        assertEquals(View.VISIBLE, Launcher.songListPanel.getVisibility());
        // The row is freshly built for the click; position and id are both 2, since
        // SongListAdapter uses the position as the id.
        Launcher.songListView.performItemClick(adapter.getView(2, null, Launcher.songListView), 2, 2);
        assertEquals("zebra", playing());
        assertTrue(Launcher.mediaPlayer.isPlaying());
        // Choosing a song starts it and hides the song panel.
        assertEquals(View.GONE, Launcher.songListPanel.getVisibility());
        playlistButton.performClick();
        // The button toggles the panel: the first click opens it and the second closes it.
        playlistButton.performClick();
        assertEquals(View.GONE, Launcher.songListPanel.getVisibility());
    }

    @Test
    public void withNoSongsOrNoStorageTheEmptyTextShows() throws Exception {
        // Storage is granted but the provider has no rows, so the empty text is expected.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        openPlayer();
        Screens.waitFor(() -> Launcher.emptyText.getVisibility() == View.VISIBLE);
        assertEquals("No song in the list", Launcher.emptyText.getText().toString());
    }

    @Test
    public void deniedStorageHidesTheListAndShowsTheEmptyText() throws Exception {
        // No permission is granted here, so pressing play asks for storage and audio recording
        // together.
        music.add("Mango", "Artist M", "/music/mango.mp3");
        Launcher launcher = openPlayer().get();
        Launcher.playPauseButton.performClick();
        String[] asked = shadowOf(launcher).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, asked);
        // The result is delivered directly with the launcher's own request code, with both
        // permissions denied.
        launcher.onRequestPermissionsResult(Launcher.permissionRequestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, Launcher.songListView.getVisibility());
        assertEquals(View.VISIBLE, Launcher.emptyText.getVisibility());
    }

    @Test
    public void playPauseNextAndPreviousWalkTheListFromTheSavedTrack() throws Exception {
        // Saved index 1 is Mango in sorted order; it is shown after loading but not played until
        // the button is pressed.
        Screens.prefs().edit().putInt(AppState.songIndexKey, 1).apply();
        threeSongs();
        assertEquals("Mango", Launcher.songNameText.getText().toString());
        assertFalse(Launcher.mediaPlayer.isPlaying());
        Launcher.playPauseButton.performClick();
        assertTrue(Launcher.mediaPlayer.isPlaying());
        assertEquals("mango", playing());
        Launcher.playPauseButton.performClick();
        assertFalse(Launcher.mediaPlayer.isPlaying());

        // Next from index 1 plays zebra at index 2 and saves 2 as the song index.
        control(NextClickListener.class).performClick();
        assertEquals("zebra", playing());
        assertEquals(2, Screens.prefs().getInt(AppState.songIndexKey, 0));
        control(PreviousClickListener.class).performClick();
        // Two presses go from index 2 to 1 to 0 (apple); a third at index 0 only shows a toast and
        // keeps apple.
        control(PreviousClickListener.class).performClick();
        assertEquals("apple", playing());
        control(PreviousClickListener.class).performClick();
        assertEquals("No previous song to play", ShadowToast.getTextOfLatestToast());
        assertEquals("apple", playing());
    }

    @Test
    public void nextAtTheLastTrackWrapsToTheFirstWhichPlaysFromItsStart() throws Exception {
        // Start at the last index, 2 (zebra), play it for 3 seconds, then press next.
        Screens.prefs().edit().putInt(AppState.songIndexKey, 2).apply();
        threeSongs();
        Launcher.playPauseButton.performClick();
        Screens.idleFor(3000);
        control(NextClickListener.class).performClick();
        assertEquals("apple", playing());
        // Next wraps from index 2 to index 0 (apple), which is loaded but paused.
        assertFalse(Launcher.mediaPlayer.isPlaying());
        Screens.idleFor(1000);
        Launcher.playPauseButton.performClick();
        Screens.idle();
        // Under 500 ms shows that the 3 s played of zebra, and the second idled while paused, were
        // not carried over to apple.
        assertTrue(Launcher.mediaPlayer.getCurrentPosition() < 500);
    }

    @Test
    public void aSongThatEndsAfterAVisitToPage0IsFollowedByTheNext() throws Exception {
        threeSongs();
        Launcher.playPauseButton.performClick();
        // The old root is kept so the page's view can be shown to be rebuilt on return.
        View page2 = PlayerFragment.rootLayout;
        Launcher.pager.setCurrentItem(0);
        Screens.idle();
        Launcher.pager.setCurrentItem(2);
        Screens.idle();
        // A new root shows page 2 was rebuilt; completion must still move from apple (0) to mango
        // (1) and keep playing.
        assertNotSame(page2, PlayerFragment.rootLayout);
        shadowOf(Launcher.mediaPlayer).invokeCompletionListener();
        assertEquals("mango", playing());
        assertTrue(Launcher.mediaPlayer.isPlaying());
    }

    static int tint(View button) {
        // The button is a layout whose first child is the icon; its tint is read from that icon's
        // PorterDuffColorFilter.
        return ((PorterDuffColorFilter) ((ImageView) ((android.view.ViewGroup) button).getChildAt(0)).getColorFilter()).getColor();
    }

    @Test
    public void shuffleAndRepeatToggleAndDecideWhatTheEndOfATrackPlays() throws Exception {
        threeSongs();
        View shuffle = control(ColorToggleClickListener.class);
        View repeat = control(TintToggleListener.class);
        // themeColor is stored without "#", so it is added before parsing.
        int theme = Color.parseColor("#" + Launcher.themeColor);
        repeat.performClick();
        assertTrue(Screens.prefs().getBoolean(AppState.repeatOnKey, false));
        assertEquals(theme, tint(repeat));
        Launcher.playPauseButton.performClick();
        // With repeat on, the end of apple plays apple again and keeps playing.
        shadowOf(Launcher.mediaPlayer).invokeCompletionListener();
        assertEquals("apple", playing());
        assertTrue(Launcher.mediaPlayer.isPlaying());

        repeat.performClick();
        assertFalse(Screens.prefs().getBoolean(AppState.repeatOnKey, true));
        assertEquals(Color.WHITE, tint(repeat));
        // With repeat off, each completion moves one song on: apple to mango, then mango to zebra,
        // then zebra wraps to apple.
        shadowOf(Launcher.mediaPlayer).invokeCompletionListener();
        assertEquals("mango", playing());
        shadowOf(Launcher.mediaPlayer).invokeCompletionListener();
        shadowOf(Launcher.mediaPlayer).invokeCompletionListener();
        // After the last track it wraps to the first, prepared and paused.
        assertEquals("apple", playing());
        assertFalse(Launcher.mediaPlayer.isPlaying());

        shuffle.performClick();
        assertTrue(Screens.prefs().getBoolean(AppState.shuffleOnKey, false));
        assertEquals(theme, tint(shuffle));
        // With shuffle on, only continued playback is checked; which song plays is not.
        shadowOf(Launcher.mediaPlayer).invokeCompletionListener();
        assertTrue(Launcher.mediaPlayer.isPlaying());
        shuffle.performClick();
        assertFalse(Screens.prefs().getBoolean(AppState.shuffleOnKey, true));
    }

    @Test
    public void aSeekIsSavedOnPauseAndRestoredOnTheNextStart() throws Exception {
        ActivityController<Launcher> controller = threeSongs();
        Launcher.playPauseButton.performClick();
        SeekBar.OnSeekBarChangeListener drag = shadowOf(Launcher.progressBar).getOnSeekBarChangeListener();
        // The full drag gesture is replayed in order, start, change and stop, as a user's drag
        // calls it.
        drag.onStartTrackingTouch(Launcher.progressBar);
        Launcher.progressBar.setProgress(50);
        drag.onStopTrackingTouch(Launcher.progressBar);
        Screens.idle();
        // Half of the 200 s track, and the player runs on while the looper idles.
        assertTrue(Launcher.mediaPlayer.getCurrentPosition() >= 100000);
        assertTrue(Launcher.mediaPlayer.getCurrentPosition() < 101000);
        Screens.idleFor(1000);
        // The pause comes after one more second of playback past the seek point.
        Launcher.playPauseButton.performClick();
        // The first tick after the pause saves the position that the seek left.
        Screens.idleFor(1000);
        // The default of 0 makes the assertion fail if no position was saved.
        int saved = Screens.prefs().getInt(AppState.seekTimerKey, 0);
        assertTrue(saved >= 100000);
        // The launcher is destroyed so the next openPlayer starts a new one that reads the saved
        // position.
        controller.pause().stop().destroy();

        openPlayer();
        Screens.waitFor(() -> Launcher.songListView.getAdapter() != null);
        Launcher.playPauseButton.performClick();
        Screens.idle();
        // No song index was changed, so index 0, apple, is loaded again.
        assertEquals("apple", playing());
        // The player runs on from the restored position while the looper idles.
        int position = Launcher.mediaPlayer.getCurrentPosition();
        // Between the saved position and one second past it, since the player runs on while the
        // looper idles.
        assertTrue(position >= saved && position < saved + 1000);
    }

    @Test
    public void aRestartKeepsTheSavedPositionForTheFirstPlay() throws Exception {
        // As an earlier process left it: Mango paused at 2:09, no seek since.
        Screens.prefs().edit().putInt(AppState.songIndexKey, 1).putInt(AppState.seekTimerKey, 129000)
                .putBoolean(AppState.seekBarTouchedKey, false).apply();
        threeSongs();
        // A second of ticks runs before the first play; the saved 129000 must survive them.
        Screens.idleFor(1000);
        Launcher.playPauseButton.performClick();
        Screens.idle();
        assertEquals("mango", playing());
        int position = Launcher.mediaPlayer.getCurrentPosition();
        assertTrue(position >= 129000 && position < 130000);
    }

    @Test
    public void theVolumeButtonsAndBarSetTheMusicVolume() throws Exception {
        threeSongs();
        AudioManager audio = (AudioManager) Screens.app().getSystemService(Context.AUDIO_SERVICE);
        // The music stream starts at 5 with no flags, so each step below is counted from a known
        // level.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        Launcher.playPauseButton.performClick();
        View up = control(VolumeUpClickListener.class);
        View down = control(VolumeDownClickListener.class);
        // One step up gives 6 and two steps down give 4; AudioDevice makes these steps reach the
        // music stream.
        up.performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        down.performClick();
        down.performClick();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A long press on up jumps to the stream's maximum, and a long press on down jumps to 0.
        up.performLongClick();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        down.performLongClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The volume bar's listener is called directly as a user change to 7, which must set the
        // stream to 7.
        shadowOf(PlayerFragment.volumeSeekBar).getOnSeekBarChangeListener().onProgressChanged(PlayerFragment.volumeSeekBar, 7, true);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void aVisualizerCaptureReachesTheWaveform() throws Exception {
        threeSongs();
        // Four bytes are copied into the start of the capture buffer.
        final byte[] wave = {1, 2, 3, 4};
        ShadowVisualizer visualizer = shadowOf(Launcher.visualizer);
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] out) {
                System.arraycopy(wave, 0, out, 0, wave.length);
                // 0 is Visualizer.SUCCESS.
                return 0;
            }
        });
        Launcher.playPauseButton.performClick();
        visualizer.triggerDataCapture();
        // The waveform's private samples field is read by reflection; drawn[3] being 4 shows the
        // capture's bytes reached the view unchanged.
        Field samples = WaveformView.class.getDeclaredField("samples");
        samples.setAccessible(true);
        byte[] drawn = (byte[]) samples.get(Launcher.waveformView);
        assertEquals(4, drawn[3]);
    }
}
