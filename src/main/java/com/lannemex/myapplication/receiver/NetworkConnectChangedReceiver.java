package com.lannemex.myapplication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lannemex.myapplication.observer.ObserverManager;
import com.lannemex.myapplication.util.Util;

/**
 * Hears CONNECTIVITY_ACTION and, when the network comes back, tells the visible screens through
 * ObserverManager (with Boolean.TRUE). The sticky broadcast delivered on registration is skipped,
 * so registering does not make every screen reload.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private Boolean mLastConnected;

    public NetworkConnectChangedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean connected = Util.isNetworkAvailable(context);
        boolean sticky = isInitialStickyBroadcast();
        Boolean last = mLastConnected;
        mLastConnected = connected;
        if (sticky || !connected || Boolean.TRUE.equals(last)) {
            return;
        }
        ObserverManager.getInstance().notifyObserver(Boolean.TRUE);
    }
}
