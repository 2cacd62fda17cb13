/*
 * Marker event with no fields, and its constructor takes no arguments and does nothing.
 */
package com.galnovo.common.event;

/**
 * Description:快速匹配结束，仍需要再次匹配
 */
public class FastMatchRematchEvent {

    public FastMatchRematchEvent() {

    }
}
