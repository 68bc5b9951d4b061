/*
 * Robolectric tests of the entry activity, the player activity and the quality view model. entry
 * launches MainActivity with an optional "videopath" extra; the first test expects an empty path
 * to toast and stay open, a real path to start PlayerActivity with that path inside PlayerParams
 * and finish, and a missing extra to finish without starting anything. The player test hands the
 * path over in PlayerParams, completes preparation by hand and checks playback, icons and the
 * subtitles dialog. The last test wires a DefaultSelector, a holder and a QualityViewModel
 * together without any activity.
 */
package com.player.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.dalrera.spotlight.MainActivity;
import com.dalrera.spotlight.R;
import com.p7700g.video.DefaultSelector;
import com.p7700g.video.LoadState;
import com.p7700g.video.PlayerParams;
import com.p7700g.video.QualityOption;
import com.p7700g.video.TrackGroupInfo;
import com.p7700g.video.TrackSelectorDataSource;
import com.p7700g.video.TrackSelectorHolder;
import com.player.player.viewmodel.QualityViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StreamPlayerTest {

    /**
     * A null path leaves the extra out entirely, which the first test expects to behave
     * differently from an empty string.
     */
    private static MainActivity entry(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (path != null) {
            intent.putExtra("videopath", path);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void entryScreenForwardsThePathToThePlayer() {
        MainActivity empty = entry("");
        assertEquals("Please insert video url", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        MainActivity forwarding = entry("http://127.0.0.1:8089/files/arrival.mp4");
        Intent player = shadowOf(forwarding).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/files/arrival.mp4", ((PlayerParams) player.getSerializableExtra("playerParamsExtra")).path);
        assertTrue(forwarding.isFinishing());

        MainActivity none = entry(null);
        assertNull(shadowOf(none).getNextStartedActivity());
        assertTrue(none.isFinishing());
    }

    /**
     * Robolectric records the resource id each drawable was created from, so icons are compared by
     * id rather than by pixels.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void playerPlaysThePathAndItsButtonsFollowIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("playerParamsExtra", new PlayerParams("http://127.0.0.1:8089/files/arrival.mp4", new ArrayList<>()));
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ShadowVideoView video = (ShadowVideoView) shadowOf((VideoView) activity.findViewById(R.id.player_view));
        assertEquals("http://127.0.0.1:8089/files/arrival.mp4", video.getVideoPath());
        // ShadowVideoView does not prepare media on its own, so the test invokes the registered
        // prepared listener; playback and the READY load state are expected only after that.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(activity.player.view.isPlaying());
        assertEquals(0x7f080138, icon(activity.playPauseButton.icon));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.player_play_icon_size), activity.playPauseButton.icon.getLayoutParams().width);
        assertEquals(LoadState.READY, activity.qualityViewModel.loadState.getValue());

        // One click on the play/pause icon is expected to pause playback and swap the icon to a
        // different drawable id.
        activity.playPauseButton.icon.performClick();
        assertFalse(activity.player.view.isPlaying());
        assertEquals(0x7f080137, icon(activity.playPauseButton.icon));

        assertEquals(0x7f08013e, icon(activity.muteButton));
        // The mute button is expected to set the player's muted flag and change its own icon.
        activity.muteButton.performClick();
        assertTrue(activity.player.muted);
        assertEquals(0x7f080136, icon(activity.muteButton));

        // PlayerParams was given an empty subtitle list, so the dialog is expected to show only a
        // message.
        activity.findViewById(R.id.subtitles).performClick();
        AlertDialog subtitles = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No subtitles", ((TextView) subtitles.findViewById(android.R.id.message)).getText());
    }

    @Test
    public void qualityViewModelSelectsOnlyWithTracksAndLetsGoOfItsPlayer() {
        // Built by hand around a plain VideoView, so the model can be exercised without
        // PlayerActivity.
        DefaultSelector player = new DefaultSelector(new VideoView(RuntimeEnvironment.getApplication()));
        TrackSelectorHolder holder = new TrackSelectorHolder(new TrackSelectorDataSource());
        // The holder's current selection is set directly, giving the model a player to reach
        // through the holder.
        holder.currentSelection = player;
        QualityViewModel model = new QualityViewModel(holder.dataSource, holder);
        // Registering the model's listener here is what makes its removal in onCleared observable
        // at the end.
        player.addListener(model.playerListener);

        // With no tracks known yet, any index is expected to be ignored, leaving both LiveData
        // values unset.
        QualityViewModel.selectQuality(model, 1);
        assertNull(model.loadState.getValue());
        assertNull(model.qualityOptions.getValue());

        List<TrackGroupInfo> tracks = new ArrayList<>();
        tracks.add(new TrackGroupInfo(0, 0, "480p"));
        tracks.add(new TrackGroupInfo(0, 1, "720p"));
        model.playerListener.onTracksChanged(tracks);
        // A negative index is expected to be ignored even when tracks are present.
        QualityViewModel.selectQuality(model, -1);
        assertNull(model.loadState.getValue());

        // Worked example: two tracks give three options, and index 2 maps to the second track
        // "720p"; that option is selected, the first is not, and the state becomes LOADING.
        QualityViewModel.selectQuality(model, 2);
        assertEquals(LoadState.LOADING, model.loadState.getValue());
        @SuppressWarnings("unchecked")
        List<QualityOption> options = (List<QualityOption>) model.qualityOptions.getValue();
        assertEquals(3, options.size());
        assertEquals("720p", options.get(2).label);
        assertTrue(options.get(2).selected);
        assertFalse(options.get(0).selected);

        // Selecting an option is expected to publish a new list in which that option is marked
        // selected.
        options.get(0).select();
        assertTrue(((List<QualityOption>) model.qualityOptions.getValue()).get(0).selected);

        // Clearing is expected to unregister the listener from the player and empty the known
        // tracks.
        model.onCleared();
        assertFalse(player.listeners.contains(model.playerListener));
        assertTrue(model.tracks.isEmpty());
    }
}
