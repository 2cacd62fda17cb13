/*
 * Has no fields and an empty constructor, so only the type matters.
 */
package com.galnovo.common.event;

/**
 * Description:注册补充完新手指引后的事件
 */
public class NewGuideFinishedEvent {
    public NewGuideFinishedEvent() {

    }
}
