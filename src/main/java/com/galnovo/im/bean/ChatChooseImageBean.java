/*
 * Wraps an image file with a checked flag and an add time; the flag stays false and addTime stays
 * 0 until their setters are called.
 */
package com.galnovo.im.bean;

import java.io.File;

public class ChatChooseImageBean {

	private File mImageFile;
	private long addTime;
	private boolean mChecked;

	public ChatChooseImageBean(File imageFile) {
		mImageFile = imageFile;
	}

	public long getAddTime() {
		return addTime;
	}

	public File getImageFile() {
		return mImageFile;
	}

	public boolean isChecked() {
		return mChecked;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public void setChecked(boolean checked) {
		mChecked = checked;
	}

	public void setImageFile(File imageFile) {
		mImageFile = imageFile;
	}

}
