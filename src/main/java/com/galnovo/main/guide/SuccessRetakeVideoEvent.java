/*
 * Marker event with no fields; its type alone carries the event.
 */
package com.galnovo.main.guide;

public class SuccessRetakeVideoEvent {
}
