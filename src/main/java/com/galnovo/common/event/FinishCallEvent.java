package com.galnovo.common.event;

/**
 * Asks the match pages to finish the current call; true when sent from the incoming-call dialog.
 */
public class FinishCallEvent {
    private final boolean isFromDialog;

    public FinishCallEvent(boolean isFromDialog) {
        this.isFromDialog = isFromDialog;
    }
}
