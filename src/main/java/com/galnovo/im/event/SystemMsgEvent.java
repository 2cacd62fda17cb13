package com.galnovo.im.event;

/** A system notice arrived; the messages tab reloads its system rows. */
public class SystemMsgEvent {
}
