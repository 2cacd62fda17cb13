/*
 * Shares a list of image addresses to Facebook. share turns each string of the bean's list into a
 * SharePhoto, bundles them into one SharePhotoContent and opens the Facebook ShareDialog in
 * automatic mode. The two listener setters do nothing, so no result is reported back through them.
 */
package com.galnovo.common.share.impl;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.galnovo.common.share.SharePlatform;

import java.util.ArrayList;
import java.util.List;

import share.ShareActionListener;
import share.ShareListener;
import app.model3.StringListBean;

import app.res5.DrawableIds;

/**
 * facebookShareImpl:分享到Facebook <br/>
 */
public class FacebookShareImpl extends SharePlatform{

	@Override
	public String getName() {
		return "Facebook";
	}

	@Override
	public Drawable getIcon() {
		Resources res = context.getResources();
		return res.getDrawable(DrawableIds.icon_share_facebook);
	}

	@Override
	public void share(StringListBean sb) {
		List<String> lst = sb.mList;
		ArrayList<SharePhoto> photos = new ArrayList<>();
		for(int index = 0, size = lst.size(); index < size; index++) {
			String name = lst.get(index);
			// Each entry must be a URI string that Uri.parse accepts, and the list order becomes
			// the photo order.
			Uri fileUrl = Uri.parse(name);
			SharePhoto photo = new SharePhoto.Builder().setImageUrl(fileUrl).build();
			photos.add(photo);
		}
		SharePhotoContent content = new SharePhotoContent.Builder().addPhotos(photos).build();
		// The cast needs the platform to have been built with an Activity; any other Context
		// throws ClassCastException here.
		ShareDialog dialog = new ShareDialog((Activity) context);
		dialog.show(content, ShareDialog.Mode.AUTOMATIC);
	}

	@Override
	public void setShareListener(ShareListener sl) {
	}

	@Override
	public void setActionListener(ShareActionListener al) {
	}
	
	public FacebookShareImpl(Context context) {
		super(context);
	}
}
