/*
 * Builds the music player page in code and changes playback from it, working on state shared
 * through the static import of Launcher: prefs, playlist, track index, seek position, media
 * player, screen metrics and many views. onCreateView creates the root layout, then adds the side
 * controls, rotated playback strip, time bar, waveform, song and artist rows, playlist button and
 * hidden song list in that order, so later views draw over earlier ones. playPrevious, playNext
 * and togglePlayPause choose a track index and hand off to LauncherHelper.resumeTrack.
 * onActivityCreated starts the music load. Views kept in static fields are replaced each time the
 * page is built.
 */
package com.lw.fancylauncher.controls;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.customviews.WaveformView;
import com.lw.fancylauncher.music.LetterIndexView;

import static com.lw.fancylauncher.Launcher.*;
import static com.lw.fancylauncher.LauncherHelper.setTextSizeAndTypeface;

public class PlayerFragment extends Fragment {

    /**
     * Int passed to newInstance under the key "val"; onCreate reads it back, falling back to 1
     * when the fragment has no arguments.
     */
    int argValue;

    /**
     * Set by createPlaylistButton on each build, so it refers to the icon of the latest page.
     */
    public static ImageView playlistIcon;
    /**
     * Assigned only by createVolumeBar, and keeps its old value, possibly null, when that method's
     * try block fails before the assignment.
     */
    public static SeekBar volumeSeekBar;
    /**
     * Assigned in both onCreateView and createVolumeBar; both fetch the system audio service.
     */
    public static AudioManager audioManager;
    /**
     * The bundle handed to onCreate, kept as is; the framework passes null on a first creation.
     */
    Bundle savedState;
    /**
     * Replaced on every onCreateView; buildPlaybackControls and setupSongList add straight to this
     * field, so they must run after it is assigned.
     */
    public static RelativeLayout rootLayout;

    // Used by the previous-button listener.
    static void previousSong(PlayerFragment fragment, Context context) {
        // Forwards to the private playPrevious of the given fragment, which other classes can't
        // call directly.
        fragment.playPrevious(context);
    }

    // Used by the next-button listener.
    static void nextSong(PlayerFragment fragment, Context context) {
        // Same bridge, for the private playNext.
        fragment.playNext(context);
    }

    public static PlayerFragment newInstance(int val)
    {
        PlayerFragment pageFragment = new PlayerFragment();
        // Fragment arguments survive the framework recreating the fragment, unlike constructor
        // parameters, which is why the value travels in a Bundle.
        Bundle arguments = new Bundle();
        arguments.putInt("val", val);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    /**
     * With shuffle on, which is also the case when the pref is missing, it jumps to a random index
     * and saves it; otherwise it steps back one. Both paths set seekPosition to 0 before
     * resumeTrack and then show the pause icon.
     */
    private void playPrevious(Context context) {
        if (prefs.getBoolean(AppState.shuffleOnKey, true)) {
            int randomIndex = LauncherHelper.randomIndex(playlist.size());
            // The outer test admits 0..size and the inner test below narrows it to 0..size-1, so
            // resumeTrack only gets an index inside the list and an empty playlist plays nothing.
            if (randomIndex <= playlist.size() && randomIndex >= 0) {
                currentTrackIndex = randomIndex;
                // The newly chosen track starts from seekPosition 0; togglePlayPause, which
                // resumes, leaves this value alone.
                seekPosition = 0L;
                if (playlist.size() > 0) {
                    if (currentTrackIndex >= 0 && currentTrackIndex < playlist.size()) {
                        LauncherHelper.resumeTrack(currentTrackIndex, playlist);
                        // Saved so that setupSongList restores this index the next time the page
                        // is built.
                        prefs.edit().putInt(AppState.songIndexKey, currentTrackIndex).apply();
                        playPauseButton.setImageResource(R.drawable.pause_white);
                    }
                }
            }
        } else if (currentTrackIndex - 1 >= 0) {
            // Reached only when index - 1 >= 0, e.g. index 3 becomes 2; an empty playlist still
            // gets the "no song" toast here.
            if (playlist.size() > 0) {
                currentTrackIndex--;
                seekPosition = 0L;
                prefs.edit().putInt(AppState.songIndexKey, currentTrackIndex).apply();
                LauncherHelper.resumeTrack(currentTrackIndex, playlist);
                // Only the sequential path plays the zoom-in animation on title and artist; the
                // shuffle path skips it.
                songNameText.startAnimation(zoomInAnimation);
                artistNameText.startAnimation(zoomInAnimation);
                playPauseButton.setImageResource(R.drawable.pause_white);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_song_to_play),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when the index is 0 or negative, even if the playlist has songs.
            Toast.makeText(context,
                    context.getResources().getString(R.string.no_previous_song_to_play), Toast.LENGTH_SHORT).show();
        }
    }

    // Pauses when playing, otherwise resumes the current song.
    final void togglePlayPause() {
        // Branches on the live player state, not on the icon, so the icon is set right whichever
        // way it showed before.
        if (mediaPlayer.isPlaying()) {
            LauncherHelper.pauseMusicAndReset();
            // These shared views may not exist yet, so each is null-checked before use.
            if (playPauseButton != null) {
                playPauseButton.setImageResource(R.drawable.play);
            }
            if (albumArtImage != null) {
                // Stops whatever animation is running on the album art while paused.
                albumArtImage.clearAnimation();
            }
        } else {
            if (playlist.size() > 0) {
                // A non-empty playlist and a non-negative index resume the current track and
                // return early; anything else falls through to the toast.
                if (currentTrackIndex >= 0) {
                    LauncherHelper.resumeTrack(currentTrackIndex, playlist);
                    if (playPauseButton != null) {
                        playPauseButton.setImageResource(R.drawable.pause_white);
                    }
                    return;
                }
            }
            // Uses appContext because this method has no Context parameter.
            Toast.makeText(appContext, appContext.getResources().getString(R.string.no_song_to_play),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState=savedInstanceState;
        super.onCreate(savedInstanceState);
        argValue = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built on appContext rather than the inflater, and sized to the full screen; the
        // container argument is not used.
        rootLayout = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                screenWidth, screenHeight);
        rootLayout.setLayoutParams(rootParams);
        rootLayout.setBackgroundColor(Color.TRANSPARENT);

        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

        // Every setX and setY in this file runs before layout, while a view's left and top are
        // still 0, so each acts as an offset from wherever the layout rules later place the view;
        // views with no rules end up exactly there.
        buildSideControls(appContext, rootLayout);
        // Adds the rotated playback strip straight to rootLayout.
        buildPlaybackControls(appContext);


        // The time bar panel is screenHeight/15 tall and pinned to the bottom of the root.
        rootLayout.addView(createProgressBarPanel(appContext, screenWidth, screenHeight / 15));


        addWaveformView(appContext,rootLayout);

        // Song row: a box w/2+2u wide and h/22 tall whose x centers it on 3w/4 - 2u + u/4. With
        // w=1080, h=1920, u=20 it is 580 by 87, centered at 775, so x = 485. Both rows turn -15
        // degrees like the playback strip.
        RelativeLayout artistBgLayout = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams artistBgParams = new RelativeLayout.LayoutParams(
                ((screenWidth / 2) + (unitSize * 2)),
                screenHeight / 22
        );
        artistBgLayout.setLayoutParams(artistBgParams);
        artistBgLayout.setX(
                ((3 * screenWidth) / 4) - (unitSize * 2) + unitSize / 4 -
                        ((screenWidth / 2) + (unitSize * 2)) / 2
        );
        // Starts from the strip's center 3h/8 - 2u and moves up by h/8, h/18 and half the row
        // height: 720 - 40 - 240 - 106 - 43 = 291 for h=1920, u=20.
        artistBgLayout.setY(((3 * (screenHeight)) / 8) - (unitSize * 2) -
                screenHeight / 8 - screenHeight / 18 - screenHeight / 22 / 2);
        artistBgLayout.setRotation(-15);
        rootLayout.addView(artistBgLayout);

        TextView songLabel = new TextView(appContext);
        // Label and name split w/2+u in a 1:3 ratio, and the name's x equals the label's width, so
        // they sit side by side.
        RelativeLayout.LayoutParams songLabelParams = new RelativeLayout.LayoutParams(
                (screenWidth / 2 + unitSize) / 4,
                screenHeight / 22
        );
        songLabel.setLayoutParams(songLabelParams);
        // The trailing space keeps the label text apart from the name beside it.
        songLabel.setText(appContext.getResources().getString(R.string.song_Unknown) + " ");
        songLabel.setTextColor(Color.WHITE);
        songLabel.setEllipsize(TextUtils.TruncateAt.END);
        songLabel.setMaxLines(1);
        songLabel.setGravity(Gravity.CENTER_VERTICAL);
        setTextSizeAndTypeface(songLabel, screenWidth / 24, typeface, Typeface.NORMAL);

        songNameText = new TextView(appContext);
        RelativeLayout.LayoutParams songNameParams = new RelativeLayout.LayoutParams(
                (screenWidth / 2 + unitSize) * 3 / 4,
                screenHeight / 22
        );
        songNameText.setLayoutParams(songNameParams);
        songNameText.setX((screenWidth / 2 + unitSize) / 4);
        songNameText.setText(appContext.getResources().getString(R.string.unknown));
        songNameText.setTextColor(Color.WHITE);
        // Marquee text scrolls only while the view is selected, hence setSelected(true); the
        // repeat limit of 500 keeps long titles cycling.
        songNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songNameText.setSingleLine(true);
        songNameText.setMarqueeRepeatLimit(500);
        songNameText.setSelected(true);
        songNameText.setGravity(Gravity.CENTER_VERTICAL);
        setTextSizeAndTypeface(songNameText, screenWidth / 24, typeface, Typeface.NORMAL);

        artistBgLayout.addView(songLabel);
        artistBgLayout.addView(songNameText);

        RelativeLayout artistBgLayout2 = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams artistBgParams2 = new RelativeLayout.LayoutParams(
                ((screenWidth / 2) + (unitSize * 2)),
                screenHeight / 22
        );
        artistBgLayout2.setLayoutParams(artistBgParams2);
        artistBgLayout2.setX(
                ((3 * screenWidth) / 4) - (unitSize * 2) + unitSize / 4 -
                        ((screenWidth / 2) + (unitSize * 2)) / 2
        );
        // Same x as the song row, but y lacks the h/18 term, so this row lies h/18 lower: 720 - 40
        // - 240 - 43 = 397 for h=1920, u=20.
        artistBgLayout2.setY(((3 * (screenHeight)) / 8) - (unitSize * 2) -
                screenHeight / 8 - screenHeight / 22 / 2);
        artistBgLayout2.setRotation(-15);
        rootLayout.addView(artistBgLayout2);

        TextView artistLabel = new TextView(appContext);
        // Here label and name split w/2+2u, the full row width, 1:3, while the song row splits
        // w/2+u.
        RelativeLayout.LayoutParams artistLabelParams = new RelativeLayout.LayoutParams(
                (screenWidth / 2 + unitSize * 2) / 4,
                screenHeight / 22
        );
        artistLabel.setLayoutParams(artistLabelParams);
        artistLabel.setText(appContext.getResources().getString(R.string.singer_Unknown) + " ");
        artistLabel.setTextColor(Color.WHITE);
        artistLabel.setEllipsize(TextUtils.TruncateAt.END);
        artistLabel.setMaxLines(1);
        artistLabel.setGravity(Gravity.CENTER_VERTICAL);
        setTextSizeAndTypeface(artistLabel, screenWidth / 24, typeface, Typeface.NORMAL);

        artistNameText = new TextView(appContext);
        RelativeLayout.LayoutParams artistNameParams = new RelativeLayout.LayoutParams(
                (screenWidth / 2 + (unitSize * 2)) * 3 / 4,
                screenHeight / 22
        );
        artistNameText.setLayoutParams(artistNameParams);
        artistNameText.setX((screenWidth / 2 + unitSize * 2) / 4);
        artistNameText.setText(appContext.getResources().getString(R.string.unknown));
        artistNameText.setTextColor(Color.WHITE);
        artistNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        artistNameText.setSingleLine(true);
        artistNameText.setMarqueeRepeatLimit(500);
        artistNameText.setSelected(true);
        artistNameText.setGravity(Gravity.CENTER_VERTICAL);
        setTextSizeAndTypeface(artistNameText, screenWidth / 24, typeface, Typeface.NORMAL);

        artistBgLayout2.addView(artistLabel);
        artistBgLayout2.addView(artistNameText);
        // A w/7 square whose x = w/2 - w/14 centers it horizontally and whose y = -w/14 lifts its
        // top half above the root's top edge. For w=1080 that is 154 px, x = 463, y = -77.
        rootLayout.addView(createPlaylistButton(appContext, screenWidth / 7, screenWidth / 7,
                screenWidth / 2 - screenWidth / 14, -screenWidth / 14, unitSize, themeColor));
        // Added last so the song list, when shown, covers everything else; the w/7 argument only
        // sets its text sizes.
        setupSongList(appContext, screenWidth / 7);
        return rootLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later, the music load starts only when storage access is granted. On
            // earlier versions it always starts.
            int storagePermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (storagePermission == PackageManager.PERMISSION_GRANTED) {
                LauncherHelper.MusicLoadTask musicLoadTask = new LauncherHelper.MusicLoadTask();
                musicLoadTask.execute();
            }

        } else {
            LauncherHelper.MusicLoadTask musicLoadTask = new LauncherHelper.MusicLoadTask();
            musicLoadTask.execute();
        }
    }

    /**
     * Three round buttons, previous, play/pause and next, sit in a layout 5w/8+u/2 wide and
     * w/8+3u/2 tall, centered on (5w/8, 3h/8-2u) and turned -15 degrees; each button turns +15 so
     * its icon stays upright. With w=1080, h=1920, u=20 the strip is 685 by 165 at x = 333, y =
     * 598.
     */
    private void buildPlaybackControls(Context context) {

        RelativeLayout playbackBgLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams playbackBgParams = new RelativeLayout.LayoutParams(
                ((5 * screenWidth) / 8 + (unitSize / 2)),
                ((screenWidth / 8) + (unitSize * 3 / 2))
        );
        playbackBgLayout.setLayoutParams(playbackBgParams);
        playbackBgLayout.setBackgroundColor(Color.TRANSPARENT);
        playbackBgLayout.setX(((5 * screenWidth) / 8) -
                ((5 * screenWidth) / 8 + (unitSize / 2))
                        / 2);
        playbackBgLayout.setY(((3 * screenHeight) / 8) - (unitSize * 2) -
                ((screenWidth / 8) + (unitSize * 3 / 2))
                        / 2);
        playbackBgLayout.setRotation(-15);
        rootLayout.addView(playbackBgLayout);

        RelativeLayout ppLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams ppParams = new RelativeLayout.LayoutParams(
                ((5 * screenWidth) / 8),
                unitSize * 1 / 4);
        ppLayout.setLayoutParams(ppParams);
        ppLayout.setBackgroundColor(Color.parseColor("#" + themeColor));
        ppLayout.setY((unitSize / 8));

        // pad = 7u/4 insets each icon; u=20 gives 35 px on every side.
        int pad = unitSize * 3 / 2 + unitSize / 4;
        ImageView previous = new ImageView(context);
        RelativeLayout.LayoutParams btnPreviousParams = new RelativeLayout.LayoutParams((screenWidth / 8), (screenWidth / 8));
        previous.setLayoutParams(btnPreviousParams);
        // The rule is added after setLayoutParams and still applies, because the view holds this
        // same params object.
        btnPreviousParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // With W = 5w/8 + u/2, previous is at W - 2(w/8) - (w/8+u) - 4u, play at W - w/8 - (w/8+u)
        // - 2u and next at W - w/8 - u/8. For w=1080, u=20 that is 180, 355 and 548, left to
        // right.
        previous.setX(((5 * screenWidth) / 8 + (unitSize / 2)) - (screenWidth / 8) * 2 - (screenWidth / 8 + unitSize) - unitSize * 4);
        previous.setPadding(pad, pad, pad, pad);
        previous.setImageResource(R.drawable.previous);
        previous.setRotation(15);

        playbackBgLayout.addView(previous);
        // Alpha prefixes 73, 4D, 26 and 00 give about 45%, 30%, 15% and 0% opacity, so with
        // BOTTOM_TOP the fill fades out upward. themeColor must be six hex digits, or parseColor
        // throws IllegalArgumentException for these strings.
        int[] gradientColors4 = {
                (Color.parseColor("#73" + themeColor)),
                (Color.parseColor("#4D" + themeColor)),
                (Color.parseColor("#26" + themeColor)),
                (Color.parseColor("#00" + themeColor))
        };
        GradientDrawable previousGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors4);
        previousGradient.setShape(GradientDrawable.OVAL);
        previousGradient.setStroke(unitSize / 4, Color.parseColor("#" + themeColor));

        // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            previous.setBackground(previousGradient);
        else
            previous.setBackgroundDrawable(previousGradient);
        previous.setOnClickListener(new PreviousClickListener(this, context));


        // The play button sits in its own w/8+u frame, and that frame, not the icon, carries the
        // gradient ring.
        RelativeLayout playbackClickLayout = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams playbackClickParams = new RelativeLayout.LayoutParams(
                ((screenWidth / 8) + unitSize), ((screenWidth / 8) + unitSize));
        playbackClickLayout.setLayoutParams(playbackClickParams);
        playbackClickParams.addRule(RelativeLayout.CENTER_VERTICAL);


        playbackClickLayout.setX(((5 * screenWidth) / 8 + (unitSize / 2)) - (screenWidth / 8) - (screenWidth / 8 + unitSize) - unitSize * 2);

        playbackClickLayout.setBackgroundColor(Color.TRANSPARENT);

        playbackBgLayout.addView(playbackClickLayout);
        playPauseButton = new ImageView(context);
        RelativeLayout.LayoutParams btnPauseParams = new RelativeLayout.LayoutParams(
                (screenWidth / 8) + unitSize,
                (screenWidth / 8) + unitSize);
        playPauseButton.setLayoutParams(btnPauseParams);
        btnPauseParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The left padding gets an extra u/4, nudging the icon right inside its circle.
        playPauseButton.setPadding(pad + unitSize / 4, pad, pad, pad);
        // Starts with the play icon whatever the player is doing; the playback methods switch it
        // later.
        playPauseButton.setImageResource(R.drawable.play);
        playPauseButton.setRotation(15);

        playbackClickLayout.addView(playPauseButton);
        int[] gradientColors3 = {
                (Color.parseColor("#73" + themeColor)),
                (Color.parseColor("#4D" + themeColor)),
                (Color.parseColor("#26" + themeColor)),
                (Color.parseColor("#00" + themeColor))
        };
        GradientDrawable playGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors3);
        playGradient.setShape(GradientDrawable.OVAL);
        playGradient.setStroke(unitSize / 4, Color.parseColor("#" + themeColor));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            playbackClickLayout.setBackground(playGradient);
        else
            playbackClickLayout.setBackgroundDrawable(playGradient);
        playPauseButton.setOnClickListener(new PlayAnimClickListener(this, context));

        ImageView next = new ImageView(context);
        RelativeLayout.LayoutParams btnNextParams = new RelativeLayout.LayoutParams((screenWidth / 8), (screenWidth / 8));
        next.setLayoutParams(btnNextParams);
        btnNextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        next.setX(((5 * screenWidth) / 8 + (unitSize / 2)) - (screenWidth / 8) - unitSize / 8);
        next.setPadding(pad, pad, pad, pad);
        next.setImageResource(R.drawable.next);
        next.setRotation(15);


        playbackBgLayout.addView(next);
        int[] gradientColors2 = {
                (Color.parseColor("#73" + themeColor)),
                (Color.parseColor("#4D" + themeColor)),
                (Color.parseColor("#26" + themeColor)),
                (Color.parseColor("#00" + themeColor))
        };
        GradientDrawable nextGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors2);
        nextGradient.setShape(GradientDrawable.OVAL);
        nextGradient.setStroke(unitSize / 4, Color.parseColor("#" + themeColor));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            next.setBackground(nextGradient);
        else
            next.setBackgroundDrawable(nextGradient);
        next.setOnClickListener(new NextClickListener(this, context));
    }

    private void setupSongList(Context context, int buttonSize) {

        // Full width, contentHeight tall, white and INVISIBLE, so it takes no touches until shown
        // but still lays out its children now.
        songListPanel = new RelativeLayout(context);
        RelativeLayout.LayoutParams songListLayoutParams1 = new RelativeLayout.LayoutParams(screenWidth, contentHeight);
        songListPanel.setLayoutParams(songListLayoutParams1);
        songListPanel.setBackgroundColor(Color.WHITE);
        songListPanel.setVisibility(View.INVISIBLE);
        rootLayout.addView(songListPanel);
        // Setting any click listener makes the panel clickable, so once visible it consumes taps
        // instead of passing them to the controls drawn beneath.
        songListPanel.setOnClickListener(new NoOpClickListener(this));

        TextView headerText = new TextView(context);
        RelativeLayout.LayoutParams songListLayoutParams0 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth / 7);
        songListLayoutParams0.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        headerText.setLayoutParams(songListLayoutParams0);
        // The id lets the list and the letter index be placed BELOW the header.
        headerText.setId(R.id.all_song_tv_id);
        headerText.setGravity(Gravity.CENTER);
        headerText.setBackgroundColor(Color.parseColor("#" + themeColor));
        headerText.setText(R.string.all_Songs);
        headerText.setPadding(0, 0, 0, 0);
        setTextSizeAndTypeface(headerText, buttonSize * 3 / 8, typeface, Typeface.NORMAL);
        headerText.setTextColor(Color.BLACK);
        songListPanel.addView(headerText);
        songListView = new ListView(context);
        // The list takes screenWidth - screenWidth/10 and the letter index the remaining tenth on
        // the right, both below the header.
        RelativeLayout.LayoutParams  songListLayoutParams2 =new RelativeLayout.LayoutParams
                (screenWidth-screenWidth/10, contentHeight);
        songListLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        songListLayoutParams2.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
        songListView.setLayoutParams(songListLayoutParams2);
        songListView.setVerticalScrollBarEnabled(false);
        songListPanel.addView(songListView);

        letterIndexView = new LetterIndexView(context);
        RelativeLayout.LayoutParams  songListLayoutParams3 =new RelativeLayout.LayoutParams
                (screenWidth/10, contentHeight);
        songListLayoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        songListLayoutParams3.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
        letterIndexView.setLayoutParams(songListLayoutParams3);
        songListPanel.addView(letterIndexView);

        emptyText = new TextView(context);
        RelativeLayout.LayoutParams  songListLayoutParams4 =new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        songListLayoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyText.setLayoutParams(songListLayoutParams4);
        // Hidden at first; when shown, the message sits centered over the list area.
        emptyText.setVisibility(View.GONE);
        emptyText.setText(R.string.no_song_in_the_list);
        setTextSizeAndTypeface(emptyText, buttonSize / 5, typeface, Typeface.NORMAL);
        emptyText.setTextColor(Color.BLACK);
        songListPanel.addView(emptyText);

        indexLetterText = new TextView(context);
        RelativeLayout.LayoutParams  songListLayoutParams5 =new RelativeLayout.LayoutParams
                ((screenWidth / 6), (screenWidth / 6));
        songListLayoutParams5.addRule(RelativeLayout.CENTER_IN_PARENT);
        indexLetterText.setLayoutParams(songListLayoutParams5);
        // Round overlay in the middle of the panel, w/6 square with a theme-colored oval behind
        // it; "A" is only its starting text.
        indexLetterText.setVisibility(View.GONE);
        indexLetterText.setText("A");
        indexLetterText.setGravity(Gravity.CENTER);
        setTextSizeAndTypeface(indexLetterText, buttonSize / 2, typeface, Typeface.NORMAL);
        indexLetterText.setTextColor(Color.WHITE);
        songListPanel.addView(indexLetterText);

        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.OVAL);
        bgShape.setColor(Color.parseColor("#" + themeColor));
        indexLetterText.setBackgroundDrawable(bgShape);
        // Restores the saved track index and seek position, default 0 each, every time the page is
        // built; seekPosition, assigned 0L elsewhere, takes this int widened.
        currentTrackIndex = prefs.getInt(AppState.songIndexKey, 0);
        seekPosition = prefs.getInt(AppState.seekTimerKey, 0);
    }

    /**
     * With shuffle on, or the pref missing, it jumps to a random index; otherwise it advances one.
     * At the last index it wraps to 0 and pauses: with 5 songs, index 4 fails 4+1 < 5 and lands in
     * that branch. An empty playlist only gets a toast.
     */
    private void playNext(Context context) {
        if (prefs.getBoolean(AppState.shuffleOnKey, true)) {
            int randomIndex = LauncherHelper.randomIndex(playlist.size());
            // Same two-step range check as in playPrevious; this shuffle path does not write the
            // index to prefs.
            if (randomIndex <= playlist.size() && randomIndex >= 0) {
                currentTrackIndex = randomIndex;
                seekPosition = 0L;
                if (playlist.size() > 0) {
                    if (currentTrackIndex >= 0 && currentTrackIndex < playlist.size()) {
                        LauncherHelper.resumeTrack(currentTrackIndex, playlist);
                        playPauseButton.setImageResource(R.drawable.pause_white);
                    }
                }
            }
        } else if (currentTrackIndex + 1 < playlist.size()) {
            // The sequential advance does not write the index to prefs either; only the wrap
            // branch below does.
            currentTrackIndex++;
            seekPosition = 0L;
            if (playlist.size() > 0) {
                LauncherHelper.resumeTrack(currentTrackIndex, playlist);
                songNameText.startAnimation(zoomInAnimation);
                artistNameText.startAnimation(zoomInAnimation);
                playPauseButton.setImageResource(R.drawable.pause_white);
            } else {
                Toast.makeText(context,
                        context.getResources().getString(R.string.no_song_to_play_next), Toast.LENGTH_SHORT).show();
            }
        } else if (playlist.size() > 0) {
            // End of the list: go back to the first song and stay paused
            currentTrackIndex = 0;
            prefs.edit().putInt(AppState.songIndexKey, currentTrackIndex).apply();
            seekPosition = 0L;
            // resumeTrack starts track 0 the usual way, and pause() right after leaves it stopped
            // with the play icon showing.
            LauncherHelper.resumeTrack(currentTrackIndex, playlist);
            mediaPlayer.pause();
            playPauseButton.setImageResource(R.drawable.play);
        } else {
            Toast.makeText(context,
                    context.getResources().getString(R.string.no_song_to_play_next), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * progressBar is a single shared view, and a view can have only one parent. addView throws
     * IllegalStateException otherwise. So when it is still attached, its old parent is emptied
     * before createTimeBar adds it again. The cast expects that parent to be a LinearLayout, which
     * is what createTimeBar builds, and removeAllViews also drops the old time labels.
     */
    private RelativeLayout createProgressBarPanel(Context context, int w, int h) {

        RelativeLayout progressBarLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams progressBarParam =
                new RelativeLayout.LayoutParams(w, h);

        progressBarLayout.setLayoutParams(progressBarParam);
        progressBarParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Lifted u/2 above the bottom edge where ALIGN_PARENT_BOTTOM places it.
        progressBarLayout.setY(-unitSize / 2);
        progressBarLayout.setGravity(Gravity.CENTER);

        // Taps on the panel that its children don't consume go to PermissionRequestListener.
        progressBarLayout.setOnClickListener(new PermissionRequestListener(this));
        if (progressBar.getParent() != null)
        {
            ((LinearLayout) progressBar.getParent()).removeAllViews();
            progressBarLayout.addView(createTimeBar(context, h));
        }
        else
            progressBarLayout.addView(createTimeBar(context, h));

        return progressBarLayout;
    }

    /**
     * Expects progressBar to have no parent already. Replaces the static timeBarLayout,
     * elapsedTimeText and totalTimeText, so those fields always point at the latest bar. The
     * children are kept at indices 0, 1 and 2: elapsed time, progress bar, total time.
     */
    public static LinearLayout createTimeBar(Context context, int h) {
        timeBarLayout = new LinearLayout(context);
        LinearLayout.LayoutParams seekBarParam =
                new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        timeBarLayout.setLayoutParams(seekBarParam);

        timeBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        timeBarLayout.setGravity(Gravity.CENTER);

        elapsedTimeText = new TextView(context);
        LinearLayout.LayoutParams timeStartParams = new LinearLayout.LayoutParams(screenWidth / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bar is screenWidth wide; each time label is w/6 wide with a u/4 outer margin, and
        // progressBar in between keeps its own layout params, or LinearLayout defaults if it has
        // none.
        timeStartParams.setMargins(unitSize / 4, 0, 0, 0);
        elapsedTimeText.setLayoutParams(timeStartParams);
        elapsedTimeText.setGravity(Gravity.CENTER);
        // "00:00" stays until something writes to these shared text fields.
        elapsedTimeText.setText("00:00");
        setTextSizeAndTypeface(elapsedTimeText, screenWidth / 24, typeface, Typeface.NORMAL);
        elapsedTimeText.setTextColor(Color.WHITE);
        timeBarLayout.addView(elapsedTimeText, 0);
        timeBarLayout.addView(progressBar, 1);

        totalTimeText = new TextView(context);
        LinearLayout.LayoutParams timeEndParams = new LinearLayout.LayoutParams(screenWidth / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
        timeEndParams.setMargins(0, 0, unitSize / 4, 0);
        totalTimeText.setLayoutParams(timeEndParams);
        totalTimeText.setGravity(Gravity.CENTER);
        totalTimeText.setText("00:00");
        setTextSizeAndTypeface(totalTimeText, screenWidth / 24, typeface, Typeface.NORMAL);
        totalTimeText.setTextColor(Color.WHITE);
        timeBarLayout.addView(totalTimeText, 2);

        return timeBarLayout;
    }


    public static void addWaveformView(Context context, RelativeLayout parent){

        // Replaces the shared waveformView with one colored by themeColor, 2w/3 wide, h/7 tall and
        // centered horizontally; its y of 3h/4 - 3u/2 is 1410 for h=1920, u=20.
        waveformView = new WaveformView(context, themeColor);
        RelativeLayout.LayoutParams waveformParams = new RelativeLayout.LayoutParams(screenWidth - (screenWidth / 3), screenHeight / 7);

        waveformView.setLayoutParams(waveformParams);
        waveformParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        waveformView.setBackgroundColor(Color.TRANSPARENT);

        waveformView.setY(3 * screenHeight / 4 - 3 * unitSize / 2);
        parent.addView(waveformView);
    }


    /**
     * If the inflater is null, volumeLayout stays null and findViewById throws. That exception, and any
     * other in the block, is only printed. The method then returns volumeSeekBar as it stands,
     * which may be null or a bar from an earlier call. The bar's max is the music stream's maximum
     * volume, so its progress is counted in stream volume steps.
     */
    public static SeekBar createVolumeBar(Context context, int maxWidth, int h) {

        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View volumeLayout = null;
        // Inflated with a null root, so the XML's layout params are dropped; the RelativeLayout
        // params set below replace them.
        if (inflater != null)
            volumeLayout = inflater.inflate(R.layout.volume_layout, null);
        try
        {
            volumeSeekBar = volumeLayout.findViewById(R.id.volumeProgressBar);

            RelativeLayout.LayoutParams volumeSeekBarParams = new RelativeLayout.LayoutParams(maxWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            volumeSeekBar.setLayoutParams(volumeSeekBarParams);
            volumeSeekBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // y = h/2 + w/7 + u/2. Called with h = screenHeight, this puts the bar between volume
            // up at screenHeight/2 and volume down at screenHeight/2 + w/7 + 2u: 1124, between 960
            // and 1154, for 1920, 1080 and 20.
            volumeSeekBar.setY(h / 2 + screenWidth / 7 + unitSize / 2);

            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeSeekBar.setProgress(currentVolume);
            volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return volumeSeekBar;
    }

    /**
     * A circular button: a 30%-opacity fill with a border/4 ring, a border/4 line across the
     * middle, and the playlist icon pushed down. Called with yPos = -w/14, only the lower half of
     * the circle shows on screen.
     */
    private RelativeLayout createPlaylistButton(Context context, int btnWidth, int btnHeight, int xPos, int yPos, int border, String colorCode) {

        RelativeLayout playlistBtnLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams playlistBtnParam = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
        playlistBtnLayout.setLayoutParams(playlistBtnParam);
        playlistBtnLayout.setBackgroundColor(Color.TRANSPARENT);
        playlistBtnLayout.setX(xPos);
        playlistBtnLayout.setY(yPos);


        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.OVAL);
        bgShape.setColor(Color.parseColor("#4D" + colorCode));
        bgShape.setStroke(border / 4, Color.parseColor("#" + colorCode));
        playlistBtnLayout.setBackgroundDrawable(bgShape);

        RelativeLayout btnLayout2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams btnParam2 = new RelativeLayout.LayoutParams(btnWidth, border / 4);

        btnLayout2.setLayoutParams(btnParam2);
        btnLayout2.setBackgroundColor(Color.parseColor("#" + colorCode));
        // The line's top sits at btnHeight/2 - 1, across the middle of the circle.
        btnLayout2.setY(btnHeight / 2 - 1);
        playlistBtnLayout.addView(btnLayout2);

        playlistIcon = new ImageView(context);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
        playlistIcon.setLayoutParams(btnParams);
        // The icon view is as tall as the button, so a top margin of btnHeight/2 - border/2 (77 -
        // 10 = 67 for 154 px and border 20) puts its drawable low in the circle, in the half left
        // on screen; whatever passes the bottom edge is clipped.
        btnParams.setMargins(0, btnHeight / 2 - border / 2, 0, 0);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        playlistIcon.setPadding(border / 4 , border / 4 , border / 4 , border / 4 );
        playlistIcon.setImageResource(R.drawable.playlist);
        playlistBtnLayout.addView(playlistIcon);

        // The listener sits on the whole circle; the icon and line inside aren't clickable, so
        // taps on them reach it too.
        playlistBtnLayout.setOnClickListener(new PanelToggleListener(this));

        return playlistBtnLayout;
    }

    /**
     * Left column: a vertical theme line, the round album art, the volume bar and the volume up
     * and down buttons, all at x = 4u. Right column: a rounded bar with the shuffle and repeat
     * buttons, whose tints come from prefs at build time.
     */
    private void buildSideControls(Context context, RelativeLayout parent) {
        // vslHeightFull runs from h/8 + (3w/8 + w/16)/2, a little below the album's center, to the
        // volume-down button's top at h/2 + w/7 + 2u; vslHeight adds w/16, half that button. With
        // h=1920, w=1080, u=20: 1154 - 476 = 678, then 745.
        int vslHeightFull = ((screenHeight / 2 + screenWidth / 7 + unitSize * 2) -
                (screenHeight / 8 +
                        (3 * screenWidth / 8 + screenWidth / 16) / 2));
        int vslHeight = vslHeightFull +
                screenWidth / 16;
        RelativeLayout volumeSliderLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams volumeSliderParam = new RelativeLayout.LayoutParams(unitSize / 4, vslHeight + unitSize * 3 / 2);

        volumeSliderLayout.setLayoutParams(volumeSliderParam);

        volumeSliderLayout.setBackgroundColor(Color.parseColor("#" + themeColor));
        volumeSliderLayout.setX(unitSize * 4);
        // The line starts u above that point and is 3u/2 longer than vslHeight: y = 456, height
        // 775 for the numbers above. Added first, so the album and buttons draw over it.
        volumeSliderLayout.setY(screenHeight / 8 +
                (3 * screenWidth / 8 + screenWidth / 16) / 2 - unitSize);
        parent.addView(volumeSliderLayout);


        RelativeLayout albumLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams albumParams = new RelativeLayout.LayoutParams((3 * screenWidth / 8), (3 * screenWidth / 8));
        albumLayout.setLayoutParams(albumParams);
        albumLayout.setX(unitSize * 4);
        albumLayout.setY(screenHeight / 8);
        parent.addView(albumLayout);

        albumArtImage = new ImageView(appContext);
        RelativeLayout.LayoutParams imgAlbumParams = new RelativeLayout.LayoutParams((3 * screenWidth / 8) - (unitSize / 2), (3 * screenWidth / 8) - (unitSize / 2));
        albumArtImage.setLayoutParams(imgAlbumParams);
        imgAlbumParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The art is u/2 smaller than its oval frame and centered, leaving the frame's ring
        // visible; setY(1) moves it 1 px down from center.
        albumArtImage.setY(1);
        albumArtImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        albumArtImage.setAdjustViewBounds(true);
        albumArtImage.setImageResource(R.drawable.music_node);
        albumLayout.addView(albumArtImage);

        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(Color.BLACK);
        bgShape.setStroke(unitSize / 4, Color.parseColor("#" + themeColor));
        bgShape.setShape(GradientDrawable.OVAL);
        albumLayout.setBackgroundDrawable(bgShape);


        // Added after the album and before the volume buttons, so it draws between them.
        parent.addView(createVolumeBar(appContext, (screenWidth * 5) / 8, screenHeight));

        //Volume Reduce and Increase buttons
        RelativeLayout btnVolumeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams btnVolumeParam = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);

        btnVolumeLayout.setLayoutParams(btnVolumeParam);
        btnVolumeLayout.setX(unitSize * 4);
        // Volume up sits at y = h/2 and down at h/2 + w/7 + 2u, both w/8 square: 960 and 1154 for
        // h=1920, w=1080, u=20, leaving a gap of 59 px.
        btnVolumeLayout.setY(screenHeight / 2);
        parent.addView(btnVolumeLayout);


        // Same four alpha steps as the playback buttons; this one array feeds both volume
        // gradients.
        int[] gradientColors = {
                (Color.parseColor("#73" + themeColor)),
                (Color.parseColor("#4D" + themeColor)),
                (Color.parseColor("#26" + themeColor)),
                (Color.parseColor("#00" + themeColor))
        };

        GradientDrawable volumeUpGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        volumeUpGradient.setShape(GradientDrawable.OVAL);
        volumeUpGradient.setStroke(unitSize / 4, Color.parseColor("#" + themeColor));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            btnVolumeLayout.setBackground(volumeUpGradient);
        else
            btnVolumeLayout.setBackgroundDrawable(volumeUpGradient);

        int paddingVol = unitSize * 3 / 2;

        ImageView vUp = new ImageView(context);
        vUp.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8));
        vUp.setImageResource(R.drawable.vol_increase);
        vUp.setPadding(paddingVol, paddingVol, paddingVol, paddingVol);
        btnVolumeLayout.addView(vUp);
        // Click and long click go to the frame; the ImageView inside isn't clickable, so taps on
        // the icon fall through to it.
        btnVolumeLayout.setOnClickListener(new VolumeUpClickListener(this));
        btnVolumeLayout.setOnLongClickListener(new VolumeMaxLongClickListener(this));


        RelativeLayout volumeDownLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams volumeDownParams = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);

        volumeDownLayout.setLayoutParams(volumeDownParams);
        volumeDownLayout.setX(unitSize * 4);
        volumeDownLayout.setY(screenHeight / 2 + screenWidth / 7 + unitSize * 2);
        parent.addView(volumeDownLayout);

        GradientDrawable volumeDownGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        volumeDownGradient.setShape(GradientDrawable.OVAL);
        volumeDownGradient.setStroke(unitSize / 4, Color.parseColor("#" + themeColor));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            volumeDownLayout.setBackground(volumeDownGradient);
        else
            volumeDownLayout.setBackgroundDrawable(volumeDownGradient);


        ImageView vDown = new ImageView(context);
        vDown.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8));
        vDown.setImageResource(R.drawable.vol_reduce);
        vDown.setPadding(paddingVol, paddingVol, paddingVol, paddingVol);
        volumeDownLayout.addView(vDown);
        volumeDownLayout.setOnClickListener(new VolumeDownClickListener(this));
        volumeDownLayout.setOnLongClickListener(new VolumeMuteLongClickListener(this));

        // The shared 3h/8 and w/16 terms cancel, leaving w/7 + 5u/2 - u/2: 154 + 50 - 10 = 194 for
        // w=1080, u=20. The bar is 2 × barSpan + 3u/4 = 403 tall.
        int barSpan = 3 * screenHeight / 8 + screenWidth / 7 + unitSize * 5 / 2 + screenWidth / 16 -
                (3 * screenHeight / 8 + unitSize / 2 + screenWidth / 16);
        RelativeLayout shuffleRepeatBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams shuffleRepeatBarParams = new RelativeLayout.LayoutParams(unitSize / 4, barSpan + unitSize * 3 / 4 + barSpan);

        shuffleRepeatBar.setLayoutParams(shuffleRepeatBarParams);

        shuffleRepeatBar.setBackgroundColor(Color.parseColor("#" + themeColor));
        // x = w - 4u - u/6 - 1 is 996 and y = 3h/8 + u/2 + w/16 - barSpan - u/4 is 598, so the bar
        // runs from 598 to 1001 beside the shuffle button at 735 and the repeat button at 924.
        shuffleRepeatBar.setX(screenWidth - (unitSize * 4) - unitSize / 6 - 1);
        shuffleRepeatBar.setY(3 * screenHeight / 8 + unitSize / 2 + screenWidth / 16 -
                barSpan - (unitSize / 4));
        parent.addView(shuffleRepeatBar);

        GradientDrawable bgShape2 = new GradientDrawable();
        bgShape2.setColor(Color.parseColor("#" + themeColor));
        bgShape2.setCornerRadius(unitSize * 3);
        // This drawable replaces the plain color set above, keeping the same color and rounding
        // the ends with a 3u radius.
        shuffleRepeatBar.setBackgroundDrawable(bgShape2);


        RelativeLayout shuffleBtnLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams shuffleBtnParam = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);

        shuffleBtnLayout.setLayoutParams(shuffleBtnParam);

        // Shuffle and repeat share x = w - w/8 - 4u, mirroring the 4u inset of the left column.
        shuffleBtnLayout.setX(screenWidth - (screenWidth / 8) - unitSize * 4);
        shuffleBtnLayout.setY(3 * screenHeight / 8 + unitSize * 3 / 4);
        parent.addView(shuffleBtnLayout);


        int[] gradientColorsShuffle = {
                (Color.parseColor("#73" + themeColor)),
                (Color.parseColor("#4D" + themeColor)),
                (Color.parseColor("#26" + themeColor)),
                (Color.parseColor("#00" + themeColor))
        };

        GradientDrawable shuffleGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColorsShuffle);
        shuffleGradient.setShape(GradientDrawable.OVAL);
        shuffleGradient.setStroke(unitSize / 4, Color.parseColor("#" + themeColor));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            shuffleBtnLayout.setBackground(shuffleGradient);
        else
            shuffleBtnLayout.setBackgroundDrawable(shuffleGradient);


        ImageView shuffleButtonImage = new ImageView(context);
        shuffleButtonImage.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8));
        shuffleButtonImage.setImageResource(R.drawable.shuffle_white);

        // Theme tint means on and white means off; a missing pref counts as on, the same default
        // playPrevious and playNext use.
        if (prefs.getBoolean(AppState.shuffleOnKey, true)) {
            shuffleButtonImage.setColorFilter(Color.parseColor("#" + themeColor));

        } else {
            shuffleButtonImage.setColorFilter(Color.WHITE);
        }
        shuffleButtonImage.setPadding(paddingVol, paddingVol, paddingVol, paddingVol);
        shuffleBtnLayout.addView(shuffleButtonImage);
        // The listener receives the image so it can retint it.
        shuffleBtnLayout.setOnClickListener(new ColorToggleClickListener(this, shuffleButtonImage));


        RelativeLayout repeatBtnLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams repeatBtnParam = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
        repeatBtnLayout.setLayoutParams(repeatBtnParam);
        // This transparent color is replaced by the gradient set below.
        repeatBtnLayout.setBackgroundColor(Color.TRANSPARENT);
        repeatBtnLayout.setX(screenWidth - (screenWidth / 8) - unitSize * 4);
        repeatBtnLayout.setY(3 * screenHeight / 8 + screenWidth / 7 + unitSize * 5 / 2);
        parent.addView(repeatBtnLayout);

        GradientDrawable repeatGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColorsShuffle);
        repeatGradient.setShape(GradientDrawable.OVAL);
        repeatGradient.setStroke(unitSize / 4, Color.parseColor("#" + themeColor));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            repeatBtnLayout.setBackground(repeatGradient);
        else
            repeatBtnLayout.setBackgroundDrawable(repeatGradient);

        ImageView repeatButtonImage = new ImageView(context);
        repeatButtonImage.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8));
        repeatButtonImage.setImageResource(R.drawable.repeat_white);
        // Repeat also counts as on when the pref is missing.
        if (prefs.getBoolean(AppState.repeatOnKey, true)) {
            repeatButtonImage.setColorFilter(Color.parseColor("#" + themeColor));
        } else {
            repeatButtonImage.setColorFilter(Color.WHITE);
        }
        repeatButtonImage.setPadding(paddingVol, paddingVol, paddingVol, paddingVol);
        repeatBtnLayout.addView(repeatButtonImage);
        repeatBtnLayout.setOnClickListener(new TintToggleListener(this, repeatButtonImage));

    }

}
