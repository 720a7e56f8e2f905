/*
 * Derives a per-model identifier once, at class load. AdLoaderRegistry uses it as a
 * SharedPreferences file name.
 */
package app.ads2;

import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class DeviceIdHasher {
    // Hex-encoded SHA-1 of "amoad" plus the device model; stays unhashed if SHA-1 is unavailable
    public static final String hashedDeviceId;

    static {
        String str = "amoad" + Build.MODEL;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.reset();
            messageDigest.update(str.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            int length = digest.length;
            for (int i5 = 0; i5 < length; i5++) {
                // Each byte becomes two lowercase hex digits, high nibble first. Masking with 15
                // undoes sign extension, so byte -93 gives a and then 3.
                stringBuffer.append(Integer.toHexString((digest[i5] >> 4) & 15));
                stringBuffer.append(Integer.toHexString(digest[i5] & 15));
            }
            str = stringBuffer.toString();
        } catch (NoSuchAlgorithmException unused) {
        }
        hashedDeviceId = str;
    }
}
