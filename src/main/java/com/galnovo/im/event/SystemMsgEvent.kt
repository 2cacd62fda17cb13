package com.galnovo.im.event

/**
 * 收到系统消息 (IM "sysnotice"); the "hasSystemMsg" flag is already set when it is posted
 */
class SystemMsgEvent
