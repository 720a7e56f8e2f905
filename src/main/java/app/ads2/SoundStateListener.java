/*
 * Receives the new on or off sound state from a toggle.
 */
package app.ads2;

public interface SoundStateListener {
    void onSoundStateChanged(boolean soundOn);
}
