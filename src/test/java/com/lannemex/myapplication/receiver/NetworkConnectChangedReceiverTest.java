/*
 * Delivers CONNECTIVITY_ACTION broadcasts straight to NetworkConnectChangedReceiver with a
 * hand-made PendingResult and records what a registered NetConnectionObserver is told. Between
 * broadcasts the test changes the active network on the shadow ConnectivityManager. It expects
 * only a network that comes back to be reported, once and as true. Neither the sticky first
 * broadcast nor a loss may produce a notice.
 */
package com.lannemex.myapplication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lannemex.myapplication.observer.NetConnectionObserver;
import com.lannemex.myapplication.observer.ObserverManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectChangedReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NetworkConnectChangedReceiver receiver = new NetworkConnectChangedReceiver();

    private void deliver(boolean sticky) {
        // The PendingResult is what lets the receiver tell an initial sticky broadcast from a live
        // one. Its sticky flag is the only argument the test varies.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, false, sticky, null, 0, 0));
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void onlyANetworkThatComesBackIsTold() {
        final List<Object> told = new ArrayList<>();
        NetConnectionObserver observer = new NetConnectionObserver() {
            @Override
            public void notifyObserver(Object obj) {
                told.add(obj);
            }
        };
        ObserverManager.getInstance().addObserver(observer);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network, kept so it can be restored later as the network
        // that comes back.
        android.net.NetworkInfo connected = manager.getActiveNetworkInfo();

        deliver(true); // the sticky broadcast of the registration
        shadowOf(manager).setActiveNetworkInfo(null);
        deliver(false); // lost
        assertEquals(0, told.size());

        shadowOf(manager).setActiveNetworkInfo(connected);
        deliver(false); // back
        // ObserverManager is a process-wide singleton, so the observer is removed before the
        // assertion can fail.
        ObserverManager.getInstance().removeObserver(observer);
        assertEquals("[true]", told.toString());
    }
}
