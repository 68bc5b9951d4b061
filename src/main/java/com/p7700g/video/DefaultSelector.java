/*
 * Plays a path in a VideoView and reports its state and video tracks to listeners. play(path) sets
 * BUFFERING; when the view is prepared, the MediaPlayer is kept, mute is applied, tracks are
 * reported and playback starts as PLAYING; completion sets ENDED. Muting and track choice reach
 * the player only after that prepare.
 */
package com.p7700g.video;

import android.media.MediaPlayer;
import android.widget.VideoView;

import java.util.ArrayList;

/**
 * The stream player over a VideoView: plays, pauses, mutes, picks a video track and tells its
 * listeners of its state and tracks.
 */
public final class DefaultSelector implements Selector, Player {
    public final VideoView view;
    public final ArrayList<PlayerListener> listeners = new ArrayList<>();
    public MediaPlayer mediaPlayer;
    public PlaybackState state = PlaybackState.IDLE;
    /**
     * Kept even before prepare, so a mute set early is applied when the player arrives.
     */
    public boolean muted;

    public DefaultSelector(VideoView view) {
        this.view = view;
        view.setOnPreparedListener(player -> {
            mediaPlayer = player;
            setMuted(muted);
            ArrayList<TrackGroupInfo> tracks = new ArrayList<>();
            try {
                MediaPlayer.TrackInfo[] info = player.getTrackInfo();
                // Only video tracks are listed: labels count video tracks from 1, while trackIndex
                // is the index in the full list, e.g. info [audio, video, video] gives Track 1 at
                // index 1 and Track 2 at index 2.
                for (int i = 0; info != null && i < info.length; i++) {
                    if (info[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                        tracks.add(new TrackGroupInfo(0, i, "Track " + (tracks.size() + 1)));
                    }
                }
            } catch (RuntimeException e) {
                // a player that can't list its tracks offers automatic only
            }
            // A copy is walked so a listener may add or remove listeners during the call.
            for (PlayerListener listener : new ArrayList<>(listeners)) {
                listener.onTracksChanged(tracks);
            }
            play();
        });
        view.setOnCompletionListener(player -> setState(PlaybackState.ENDED));
    }

    public void play(String path) {
        setState(PlaybackState.BUFFERING);
        view.setVideoPath(path);
    }

    public void play() {
        view.start();
        setState(PlaybackState.PLAYING);
    }

    public void pause() {
        view.pause();
        setState(PlaybackState.PAUSED);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        }
    }

    @Override
    public void select(TrackGroupInfo track) {
        // Ignored before prepare or with no track.
        if (mediaPlayer != null && track != null) {
            mediaPlayer.selectTrack(track.trackIndex);
        }
    }

    @Override
    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    private void setState(PlaybackState state) {
        this.state = state;
        for (PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(state);
        }
    }
}
