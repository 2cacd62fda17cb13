/*
 * Empty marker class; its type alone carries the event.
 */
package com.galnovo.main.guide;

public class RefuseRetakeVideoEvent {
}
