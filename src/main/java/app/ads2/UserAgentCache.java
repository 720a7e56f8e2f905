/*
 * Holds one lazily created, process-wide WebView user-agent string. If it is first requested off
 * the main thread, the caller blocks until the main thread has filled it in. The same class also
 * carries codec strings built by parseCodec (kind 1), and kind 2 changes how toString renders the
 * value.
 */
package app.ads2;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import media.ByteReader;
import tasks.DelayedTask;

public final class UserAgentCache {
    public static UserAgentCache instance;
    /**
     * Kind 0 marks the user-agent singleton, 1 a parsed codec string and 2 a custom toString form.
     */
    public final int kind;
    public String userAgent;

    public UserAgentCache() {
        this.kind = 0;
    }

    public UserAgentCache(String str, int kind) {
        this.kind = kind;
        this.userAgent = str;
    }

    public static UserAgentCache getInstance(Context context) {
        if (instance == null) {
            UserAgentCache cache = new UserAgentCache();
            // On the main thread the value loads directly. Any other thread posts the load and
            // waits for it.
            if (context.getMainLooper().getThread() == Thread.currentThread()) {
                cache.loadUserAgent(context);
            } else {
                // The user agent must be read on the main thread; wait until it has been loaded there
                synchronized (cache) {
                    // Holding the cache's lock while posting means the synchronized loadUserAgent
                    // cannot run notifyAll until wait releases the lock, so the wake-up cannot be
                    // lost.
                    new Handler(context.getMainLooper()).post(new DelayedTask(cache, false, context, 8));
                    try {
                        cache.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            instance = cache;
        }
        return instance;
    }

    /**
     * Reads a profile from the top seven bits of the third byte, and a level from the top five
     * bits of the fourth byte plus bit 0 of the third as bit 5. For example, bytes 0x10 and 0x30
     * give profile 8 and level 6, producing "hev1.08.06". Profiles other than 4, 5, 7, 8 and 9
     * return null.
     */
    public static UserAgentCache parseCodec(ByteReader byteReader) {
        String str;

        byteReader.skipBytes(2);
        int firstByte = byteReader.readUnsignedByte();
        int profile = firstByte >> 1;
        int level = byteReader.readUnsignedByte() >> 3 & 0x1f | (firstByte & 1) << 5;
        if (profile == 4 || profile == 5 || profile == 7) {
            str = "dvhe";
        } else if (profile == 8) {
            str = "hev1";
        } else if (profile != 9) {
            return null;
        } else {
            str = "avc3";
        }
        String codec = new StringBuilder().append(str).append(".0").append(profile).append(level >= 10 ? "." : ".0")
                .append(level).toString();
        return new UserAgentCache(codec, 1);
    }

    public synchronized void loadUserAgent(Context context) {
        this.userAgent = new WebView(context).getSettings().getUserAgentString();

        // Wakes the thread blocked in getInstance once the value is set.
        notifyAll();
    }

    @Override
    public String toString() {
        // Only kind 2 gets a custom form; every other kind uses Object's default.
        switch (this.kind) {
            case 2: {
                String str = this.userAgent;
                return androidx.compose.animation.b_2.t(new StringBuilder("Phase('"), str, "')");
            }
            default:
                return super.toString();
        }
    }
}
