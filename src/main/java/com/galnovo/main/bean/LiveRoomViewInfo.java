package com.galnovo.main.bean;

/** One video view slot (small or big) of a match room; the screens hold a pair of them. */
public class LiveRoomViewInfo {
}
