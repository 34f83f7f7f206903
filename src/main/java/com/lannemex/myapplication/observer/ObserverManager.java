/*
 * Keeps one shared list of NetConnectionObserver instances. Screens add and remove themselves, and
 * notifyObserver passes one value to each in the order they were added.
 */
package com.lannemex.myapplication.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the screens that want to hear of network changes and tells them all at once.
 */
public class ObserverManager {
    private static final ObserverManager sInstance = new ObserverManager();
    private final List<NetConnectionObserver> mObservers = new ArrayList<>();

    public static ObserverManager getInstance() {
        return sInstance;
    }

    public void addObserver(NetConnectionObserver observer) {
        // A duplicate add keeps one entry, so that observer is told once.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeObserver(NetConnectionObserver observer) {
        mObservers.remove(observer);
    }

    public void notifyObserver(Object obj) {
        // Iterates over a copy, so an observer may remove itself while being notified.
        for (NetConnectionObserver observer : new ArrayList<>(mObservers)) {
            observer.notifyObserver(obj);
        }
    }
}
