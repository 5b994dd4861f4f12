/*
 * Fixed-capacity stack of weak references, with a default capacity of 5. put pushes an object and
 * returns false once full. get pops the newest entry and returns null if the pool is empty or the
 * object has been collected. All methods that touch the array are synchronized.
 */
package com.widget.miaotu.master.message.other;

import java.lang.ref.WeakReference;

/**
 * 简单的弱引用对象池
 */
public final class SimpleWeakObjectPool<T> {
    private WeakReference<T>[] objsPool = null;
    private int size;
    /**
     * Index of the top slot, where -1 means empty.
     */
    private int curPointer = -1;

    public SimpleWeakObjectPool(int size) {
        this.size = size;
        objsPool = new WeakReference[size];
    }
    public SimpleWeakObjectPool() {
        this(5);
    }

    public synchronized T get() {
        if (curPointer == -1 || curPointer > objsPool.length) {
            return null;
        }
        // The slot is used up even if the referent was already collected and null is returned.
        T obj = objsPool[curPointer].get();
        objsPool[curPointer] = null;
        curPointer--;
        return obj;
    }

    public synchronized boolean put(T obj) {
        // With size 5, puts fill indices 0 to 4, and the sixth put returns false.
        if (curPointer != -1 && curPointer >= objsPool.length - 1) {
            return false;
        }
        curPointer++;
        objsPool[curPointer] = new WeakReference<>(obj);
        return true;
    }


    public synchronized void clearPool() {
        // 清除弱引用
        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    /**
     * Returns the capacity, not the number of stored objects.
     */
    public int size() {
        return objsPool == null ? 0 : objsPool.length;
    }
}
