package com.lannemex.myapplication.application;

import com.lannemex.myapplication.observer.ObserverManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app under the tests (robolectric.properties names it). The screens that a test leaves open
 * stay subscribed to the app's events and network changes, which are static; after each test
 * they are forgotten, or they would reload in the tests after it and lay out their old windows
 * there, even while Robolectric sets up the next test.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
            Field observers = ObserverManager.class.getDeclaredField("mObservers");
            observers.setAccessible(true);
            ((List<?>) observers.get(ObserverManager.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
