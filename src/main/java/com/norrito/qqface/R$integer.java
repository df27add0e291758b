package com.norrito.qqface;

/**
 * Integer resources use type byte 0x08. This single entry has index 0, read at run time through
 * the platform's integer lookup.
 */
public final class R$integer {
    public static final int abs__max_action_buttons = 0x7f080000;

    public R$integer() {
    }
}
