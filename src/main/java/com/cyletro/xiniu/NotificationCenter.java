/*
 * Delivers named notifications to registered objects by reflection, always on the main thread.
 * addObserver records a weak reference with a notification name and a method name.
 * sendNotification runs dispatch at once on the main looper, and from any other thread posts it
 * there. dispatch calls, for each live entry with a matching name, the first public one-argument
 * method found with the stored method name.
 */
package com.cyletro.xiniu;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通知中心：按名称分发，在主线程调用观察者登记的那个公开单参数方法；观察者以弱引用持有
 */
public class NotificationCenter {
    private static class Observer {
        WeakReference<Object> target;
        String name;
        String methodName;
    }

    private final List<Observer> observers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized void addObserver(Object observer, String name, String methodName) {
        Observer o = new Observer();
        o.target = new WeakReference<>(observer);
        o.name = name;
        o.methodName = methodName;
        // Duplicates are not checked, so registering the same object, name and method twice makes
        // it run twice per notification.
        observers.add(o);
    }

    public synchronized void removeObserver(Object observer, String name) {
        Iterator<Observer> it = observers.iterator();
        while (it.hasNext()) {
            Observer o = it.next();
            Object t = o.target.get();
            // Entries whose target has been garbage collected are dropped here too, whatever their
            // name.
            if (t == null || (t == observer && o.name.equals(name))) it.remove();
        }
    }

    public void sendNotification(final String name, final Object param) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(name, param);
        } else {
            mainHandler.post(() -> dispatch(name, param));
        }
    }

    private void dispatch(String name, Object param) {
        List<Observer> list;
        // Dispatch walks a copy taken under the lock, so a handler can add or remove observers
        // without disturbing the loop.
        synchronized (this) {
            list = new ArrayList<>(observers);
        }
        for (Observer o : list) {
            Object t = o.target.get();
            if (t == null || !o.name.equals(name)) continue;
            for (Method m : t.getClass().getMethods()) {
                if (m.getName().equals(o.methodName) && m.getParameterTypes().length == 1) {
                    try {
                        m.invoke(t, param);
                    } catch (Exception e) {
                        // A handler's exception is rethrown wrapped, so observers after it in the
                        // list miss this notification.
                        throw new RuntimeException(e);
                    }
                    break;
                }
            }
        }
    }
}
