/*
 * Tracks running connections for each owning Activity or Fragment, so a screen can drop all its
 * pending callbacks at once. Connections register through the static add methods and leave through
 * remove when notifyResponse runs. cancel(owner) clears each handler and forgets that owner's
 * list. One shared instance is created lazily, and the Context passed to with is not stored.
 */
package com.rennenex.downloader;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * サーバへの通信を管理する
 */
public class ConnectionManager {

    // 登録元ごとの通信を管理する
    private Map<Object, List<Connection>> mConnections = new HashMap<Object, List<Connection>>();
    private static ConnectionManager m_ConnectionManager = null;

    /**
     * インスタンスを取得するメソッド
     *
     * @param context アクティビティーなどContext型のインスタンス
     * @return ConnectionManagerのインスタンス
     */
    public static ConnectionManager with(Context context) {
        if (m_ConnectionManager == null) {
            m_ConnectionManager = new ConnectionManager();
        }
        return m_ConnectionManager;
    }

    public static void add(Connection con, Activity activity) {
        with(activity).add(con, (Object) activity);
    }

    public static void add(Connection con, Fragment fragment) {
        with(fragment.getActivity()).add(con, (Object) fragment);
    }

    /**
     * Searches every owner's list, because a connection does not know its owner; emptied lists
     * stay in the map until that owner is cancelled.
     */
    public void remove(Connection con) {
        for (Map.Entry<Object, List<Connection>> entry : mConnections.entrySet()) {
            List<Connection> objectConnections = entry.getValue();
            objectConnections.remove(con);
        }
    }

    public static void cancel(Activity activity) {
        with(activity).cancel((Object) activity);
    }

    public static void cancel(Fragment fragment) {
        with(fragment.getActivity()).cancel((Object) fragment);
    }

    // /////////////////////////////////////////////////////////////////////////////////
    private void add(Connection con, Object object) {
        List<Connection> objectConnections = mConnections.get(object);
        if (objectConnections == null) {
            objectConnections = new ArrayList<Connection>();
            mConnections.put(object, objectConnections);
        }
        objectConnections.add(con);
    }

    /**
     * The connections keep running; only their handlers are cleared, so their results arrive but
     * are ignored.
     */
    private void cancel(Object object) {
        List<Connection> objectConnections = mConnections.get(object);
        if (objectConnections != null) {
            for (Connection con : objectConnections) {
                con.cancel();
            }
            mConnections.remove(object);
        }
    }
}
