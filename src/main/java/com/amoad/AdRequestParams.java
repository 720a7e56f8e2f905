/*
 * Bundles the context, sid and tag for one ad request. Those three are final, while analytics
 * stays mutable and starts null until assigned.
 */
package com.amoad;

import android.content.Context;

public final class AdRequestParams {

    /**
     * コンテキスト
     */
    public final Context context;
    public final String sid;
    public final String tag;
    /**
     * 解析データ
     */
    public Analytics analytics;

    public AdRequestParams(Context context,
                           String sid,
                           String tag) {
        this.context = context;
        this.sid = sid;
        this.tag = tag;
    }
}
