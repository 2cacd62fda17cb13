package com.galnovo.common.event;

/**
 * Asks the certification page to choose the video again.
 */
public class CertificationVideoReselectEvent {
}
