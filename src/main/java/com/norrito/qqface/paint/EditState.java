/*
 * Marks a stroke as idle, in progress or finished; the name and number given to each constant are
 * not stored.
 */
package com.norrito.qqface.paint;

public enum EditState {
    None("None", -1),
    EditStart("EditStart", 0),
    EditFinish("EditFinish", 1);

    EditState(String name, int value) {
    }
}
