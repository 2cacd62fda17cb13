package com.galnovo.common.event;

/**
 * Posted when the certification video was submitted.
 */
public class CertificationVideoPublishSuccessEvent {
}
