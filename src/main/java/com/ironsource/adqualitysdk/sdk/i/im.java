/*
 * Packs a JSON payload into an Intent under a fixed extra key and hands it to the object that ih.ﻛ
 * returns for the context. It also holds a character table and a grid width, which ｋ uses to turn
 * an encoded string back into text two characters at a time. ｋ keeps its loop state in shared
 * static fields of i_2, so every call runs under the lock i_2.ﻏ.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class im {
    /**
     * The payload goes into the intent as its toString text, so the receiver gets a JSON string
     * rather than the object, and args is never read.
     */
    public static void ﻛ(Context context, String action, JSONObject payload, Object... args) {

        Intent intent = new Intent(action).putExtra(ik.ᖺ, payload.toString());

        ih.ﻛ(context).ﻛ(intent);

        // 混淆插入的计数器分支，正常情况下不会进入
        int counter = ﱡ + 97;
        ﻏ = counter % 128;
        if (counter % 2 == 0) {
            int trap = 46 / 0;
        }
    }

    private static int ﻏ = 1;

    /**
     * This is the lookup table that ｋ indexes with row times width plus column, and ﾇ sets it.
     */
    private static char[] ﻛ;

    private static int ﱡ;

    private static Map<String, Object> ﻐ;
    private static Map<String, Integer> ﾇ;
    private static Map<String, Integer> ｋ;

    /**
     * This is the grid width that ｋ divides and takes remainders by, and ﾇ sets it.
     */
    private static char ﾒ;
    static {
        // ﾇ fills the table and width here, so they are set before ｋ can run.
        ﾇ();
        ﻐ = new HashMap<>();
        ﾇ = new HashMap<>();
        ｋ = new HashMap<>();
        int counter = ﻏ + 15;
        ﱡ = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }
    public static void ﾇ() {
        ﾒ = 1;
        ﻛ = new char[]{':'};
    }

    private static String ｋ(byte b, String inputString, int n) {
        String s;
        char[] chars = (char[]) (inputString != null ? inputString.toCharArray() : inputString);
        // The pair index and row and column scratch values live in static fields of i_2, so two
        // calls without this lock would overwrite each other's progress.
        synchronized (i_2.ﻏ) {
            char[] table = ﻛ;
            char size = ﾒ;
            char[] decoded = new char[n];
            // For an odd n, the last character is decoded alone by subtracting b, and n drops by
            // one so the loop sees only whole pairs.
            if (n % 2 != 0) {
                n--;
                decoded[n] = (char) (chars[n] - b);
            }

            if (n > 1) {
                i_2.ﾒ = 0;
                while (true) {
                    int index = i_2.ﾒ;
                    if (index >= n) {
                        break;
                    }
                    i_2.ﾇ = chars[index];

                    i_2.ﻛ = chars[i_2.ﾒ + 1];

                    if (i_2.ﾇ == i_2.ﻛ) {
                        decoded[i_2.ﾒ] = (char) (i_2.ﾇ - b);
                        decoded[i_2.ﾒ + 1] = (char) (i_2.ﻛ - b);
                    } else {
                        // Each character is read as a grid cell, with the quotient as its row and
                        // the remainder as its column; with width 5, character 12 is row 2, column
                        // 2.
                        i_2.ｋ = i_2.ﾇ / size;
                        i_2.ﱟ = i_2.ﾇ % size;
                        i_2.ﻐ = i_2.ﻛ / size;
                        i_2.ﮐ = i_2.ﻛ % size;

                        // When both cells share a column, only the rows are moved through a_2.f
                        // and the columns stay the same.
                        if (i_2.ﱟ == i_2.ﮐ) {
                            i_2.ｋ = com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2.f(i_2.ｋ, size, 1, size);
                            i_2.ﻐ = com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2.f(i_2.ﻐ, size, 1, size);

                            int first = i_2.ｋ * size + i_2.ﱟ;
                            int second = i_2.ﻐ * size + i_2.ﮐ;
                            int position = i_2.ﾒ;
                            decoded[position] = table[first];
                            decoded[position + 1] = table[second];
                        } else if (i_2.ｋ == i_2.ﻐ) {
                            i_2.ﱟ = com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2.f(i_2.ﱟ, size, 1, size);
                            i_2.ﮐ = com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2.f(i_2.ﮐ, size, 1, size);

                            int first = i_2.ｋ * size + i_2.ﱟ;
                            int second = i_2.ﻐ * size + i_2.ﮐ;
                            int position = i_2.ﾒ;
                            decoded[position] = table[first];
                            decoded[position + 1] = table[second];
                        } else {
                            int first = i_2.ｋ * size + i_2.ﮐ;
                            int second = i_2.ﻐ * size + i_2.ﱟ;
                            int position = i_2.ﾒ;
                            decoded[position] = table[first];
                            decoded[position + 1] = table[second];
                        }
                    }
                    i_2.ﾒ += 2;
                }
            }

            s = new String(decoded);  // 解密后的字符串
        }
        return s;
    }
}
