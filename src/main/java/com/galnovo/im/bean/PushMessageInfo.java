/*
 * Holds a pushed message, filled and read by fastjson through its getters and setters. The avatar
 * and selfIntroduce getters turn null into an empty string, and the two label getters turn null
 * into an empty list. content, toUid and toUserName may still return null. The nested interface
 * names the action codes.
 */
package com.galnovo.im.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.galnovo.common.bean.ImpressBean;

import java.util.ArrayList;
import java.util.List;

public class PushMessageInfo {

	private int action;
	private String avatar;
	private String content;
	private List<ImpressBean> interestLabels;
	private int isAnchor;
	private List<ImpressBean> labels;
	private String selfIntroduce;
	private String toUid;
	private String toUserName;
	private int userAge;

	public int getAction() {
		return action;
	}

	public String getAvatar() {
		return avatar == null ? "" : avatar;
	}

	public String getContent() {
		return content;
	}

	public List<ImpressBean> getInterestLabels() {
		// When the field is null, a fresh list is returned and not stored, so adding to it leaves
		// the bean unchanged. getLabels works the same way.
		return interestLabels == null ? new ArrayList<>() : interestLabels;
	}

	public int getIsAnchor() {
		return isAnchor;
	}

	public List<ImpressBean> getLabels() {
		return labels == null ? new ArrayList<>() : labels;
	}

	public String getSelfIntroduce() {
		return selfIntroduce == null ? "" : selfIntroduce;
	}

	public String getToUid() {
		return toUid;
	}

	public String getToUserName() {
		return toUserName;
	}

	/**
	 * Maps this property to the JSON key user_age, together with the annotated setter.
	 */
	@JSONField(name = "user_age")
	public int getUserAge() {
		return userAge;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setInterestLabels(List<ImpressBean> interestLabels) {
		this.interestLabels = interestLabels;
	}

	public void setIsAnchor(int isAnchor) {
		this.isAnchor = isAnchor;
	}

	public void setLabels(List<ImpressBean> labels) {
		this.labels = labels;
	}

	public void setSelfIntroduce(String selfIntroduce) {
		this.selfIntroduce = selfIntroduce;
	}

	public void setToUid(String toUid) {
		this.toUid = toUid;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	@JSONField(name = "user_age")
	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	/**
	 * Action codes are numbered 1 to 5, so an action of 0, the int default, matches none of them.
	 */
	public interface PushMessageAction {
		int PUSH_MESSAGE_ACTION_INTEREST_MATCH = 1;//匹配感兴趣的
		int PUSH_MESSAGE_ACTION_BUY_YOUR_PRIVATE_PHOTO = 2;//购买你的私密照
		int PUSH_MESSAGE_ACTION_BUY_YOUR_PRIVATE_VIDEO = 3;//购买你的私密视频
		int PUSH_MESSAGE_ACTION_SEND_GIFT = 4;
		int PUSH_MESSAGE_ACTION_PAYMENT = 5;
	}
}
