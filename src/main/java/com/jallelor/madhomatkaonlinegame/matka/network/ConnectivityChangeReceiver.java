/*
 * A broadcast receiver that passes each connectivity broadcast to the one listener given at
 * construction, along with the result of AlertUtils.isNetworkConnected at the moment the broadcast
 * arrives.
 */
package com.jallelor.madhomatkaonlinegame.matka.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallelor.madhomatkaonlinegame.matka.AlertUtils;

/**
 * Tells its listener, on every connectivity broadcast, whether a network is connected now.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    public interface OnConnectivityChangedListener {
        void onConnectivityChanged(boolean isConnected);
    }

    private final OnConnectivityChangedListener listener;

    public ConnectivityChangeReceiver(OnConnectivityChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's extras are ignored; the connection state is read fresh from the context on
        // every broadcast.
        listener.onConnectivityChanged(AlertUtils.isNetworkConnected(context));
    }
}
