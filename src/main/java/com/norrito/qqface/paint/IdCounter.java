/*
 * Hands out increasing integers starting one above the initial value; new IdCounter(5).next()
 * returns 6, then 7.
 */
package com.norrito.qqface.paint;

public final class IdCounter {
    private int count = 0;

    public IdCounter(int initial) {
        count = initial;
    }

    public int next() {
        return ++count;
    }
}
