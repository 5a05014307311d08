/*
 * Static publish/subscribe hub in which listeners register under a source object. Each
 * IEventListener sub-interface a listener implements is recorded along with its EventID-tagged
 * methods. notifyEvent moves to the main thread if needed, then reflectively calls the method
 * matching the interface and id on every source's listener for that interface. removeSource, given
 * the same source, drops all of that source's listeners.
 */
package com.norvinix.common.event;

import android.os.Handler;
import android.os.Looper;

import com.norvinix.common.util.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventCenter {

    /**
     * The key is only the hash code, so distinct sources with equal hashes share one inner map. A
     * later listener for the same interface replaces the earlier one.
     */
    private static Map sEventSource = new HashMap();//source的hashCode 与 (监听接口类型 -> 监听者实例) 的映射

    /**
     * Inner maps key Integer ids to Method, so ids need only be unique within one interface.
     */
    private static Map sEventMethodMap = new HashMap();//监听接口类型与接口方法的封装

    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Walks up the class chain until getSuperclass returns null. getInterfaces yields only
     * interfaces declared directly on each class, so their superinterfaces are not registered on
     * their own.
     */
    private static void addListener(Class classe, IEventListener mEventListener, Map map) {
        if (classe == null) {
            return;
        }

        Class[] classeInterfaces = classe.getInterfaces();
        for (Class t : classeInterfaces) {
            if (IEventListener.class.isAssignableFrom(t)) {
                addListenerIfNeed(t);
                map.put(t, mEventListener);
            }
        }
        addListener(classe.getSuperclass(), mEventListener, map);
    }

    /**
     * Rescans the interface's public methods on every registration. If two methods carry the same
     * id, whichever getMethods lists later wins.
     */
    private static void addListenerIfNeed(Class classe) {
        Map mEventMethodMap = (Map) sEventMethodMap.get(classe);
        if (mEventMethodMap == null) {
            mEventMethodMap = new HashMap();
            sEventMethodMap.put(classe, mEventMethodMap);
        }
        Method[] methods = classe.getMethods();
        for (Method method : methods) {
            EventID mEventIDAnnotation = method.getAnnotation(EventID.class);
            if (mEventIDAnnotation != null) {
                mEventMethodMap.put(mEventIDAnnotation.id(), method);
            }
        }
    }


    public static void addListenerWithSource(Object source, IEventListener listener) {
        int key = source.hashCode();
        Map map = (Map) sEventSource.get(key);
        if (map == null) {
            map = new HashMap();
            sEventSource.put(key, map);
        }
        addListener(listener.getClass(), listener, map);
    }

    public static void notifyEvent(final Class classe, final int id, final Object... args) {
        if (classe != null) {
            // Off the main thread the call reposts itself and returns at once, so delivery is
            // asynchronous and invocations happen only on the main thread.
            if(Looper.myLooper() != sMainHandler.getLooper()){
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyEvent(classe,id,args);
                    }
                });
            } else {
                Map mEventMethodMap = (Map) sEventMethodMap.get(classe);
                if (mEventMethodMap != null) {
                    Method method = (Method) mEventMethodMap.get(id);
                    if (method != null) {
                        // A copy of the source maps is iterated, so listeners may add or remove
                        // sources during dispatch. Order follows HashMap and is unspecified.
                        Iterator iterator = new ArrayList(sEventSource.values()).iterator();
                        // The try wraps the whole loop, so an exception from one listener stops
                        // delivery to the rest. args must fit the method's parameters, or invoke
                        // throws an IllegalArgumentException that is not caught here.
                        try {
                            while (iterator.hasNext()) {
                                Map mEventListenerMap = (Map) iterator.next();
                                IEventListener listener = (IEventListener) mEventListenerMap.get(classe);
                                if (listener != null) {
                                    method.invoke(listener, args);
                                }
                            }
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                            Logger.d(TAG, "e=" + e);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            Logger.d(TAG, "e=" + e);
                        }
                    }
                }
            }
        }
    }

    public static void removeSource(Object source){
        int key = source.hashCode();
        sEventSource.remove(key);
    }

    private static final String TAG = EventCenter.class.getSimpleName();
}
