/*
 * Clears the owning PlayerTarget's seeking flag once the MediaPlayer reports that a seek has
 * finished.
 */
package app.ads2;

import android.media.MediaPlayer;

public final class AdSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final PlayerTarget owner;

    public AdSeekCompleteListener(PlayerTarget playerTarget) {
        this.owner = playerTarget;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        this.owner.seeking = false;
    }
}
