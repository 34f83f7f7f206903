/*
 * Callback for network-change events; the sender decides the argument's type.
 */
package com.lannemex.myapplication.observer;

public interface NetConnectionObserver {
    void notifyObserver(Object obj);
}
