/*
 * Empty class with no fields; its type alone carries the event.
 */
package com.galnovo.common.event

class SwitchToMatchEvent
