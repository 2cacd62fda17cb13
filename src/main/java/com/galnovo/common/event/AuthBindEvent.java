/*
 * Has no fields, so an instance signals only through its type.
 */
package com.galnovo.common.event;

/**
 * 认证绑定的事件
 */
public class AuthBindEvent {
    public AuthBindEvent() {
    }
}
