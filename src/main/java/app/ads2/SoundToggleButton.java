/*
 * An image button that switches between a sound-on picture and a sound-off picture and reports
 * each change to one SoundStateListener.
 */
package app.ads2;

import android.content.Context;

import app.velmetro.AdCallbackRouter;
import app.data.ActionRunnable;
import app.ui.ClickListener;

import java.util.Arrays;

public final class SoundToggleButton extends BaseImageButton {

    public SoundStateListener listener;
    public boolean soundOn;
    public boolean notifying;

    public SoundToggleButton(Context context) {
        super(context, 60, 60);
        setOnClickListener(new ClickListener(this, 5));
    }

    @Override
    public final void loadImages() {
        String[] urlList = { "https://i.amoad.com/creatives/shared/movie/sound_on40.png",
                "https://i.amoad.com/creatives/shared/movie/sound_off40.png" };

        AdCallbackRouter callback = new AdCallbackRouter(this, 21);
        // urls holds the on image at index 0 and the off image at index 1, and setSoundOn looks
        // bitmaps up by that position, so urls must be set before then.
        urls = urlList;
        pendingBitmap = null;
        new AppContextHolder(new ActionRunnable(this, false, callback, 14)).execute(urlList);
    }

    public final void setSoundOn(boolean soundOn) {
        // Setting the current value does nothing, so there is no image swap and no callback.
        if (this.soundOn == soundOn) {
            return;
        }
        this.soundOn = soundOn;
        String url = soundOn ? "https://i.amoad.com/creatives/shared/movie/sound_on40.png"
                : "https://i.amoad.com/creatives/shared/movie/sound_off40.png";
        setImageBitmap(bitmapAt(Arrays.asList(urls).indexOf(url)));
        // notifying blocks re-entry: if the listener calls setSoundOn again, the nested call
        // updates the state and the image but does not call the listener a second time.
        if (notifying) {
            return;
        }
        notifying = true;
        SoundStateListener l = listener;
        if (l != null) {
            l.onSoundStateChanged(this.soundOn);
        }
        notifying = false;
    }
}
