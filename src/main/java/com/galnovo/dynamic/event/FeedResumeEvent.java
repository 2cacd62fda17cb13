package com.galnovo.dynamic.event;

/** The feed's video players may play again (play true: the newest tab). */
public class FeedResumeEvent {
    private final boolean play;

    public FeedResumeEvent(boolean play) {
        this.play = play;
    }

    public boolean isPlay() {
        return play;
    }
}
