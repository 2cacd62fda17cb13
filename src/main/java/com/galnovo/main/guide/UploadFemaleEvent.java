/*
 * Event carrying one public flag, isUploadFemale, which defaults to false.
 */
package com.galnovo.main.guide;

public class UploadFemaleEvent {
    public boolean isUploadFemale;
}
