/*
 * Abstract share target: subclasses supply a name, an icon, a share action over a StringListBean
 * and listener setters, and use the Context stored by the constructor.
 */
package com.galnovo.common.share;

import android.content.Context;
import android.graphics.drawable.Drawable;

import share.ShareActionListener;
import share.ShareListener;
import app.model3.StringListBean;

/**
 * sharePlatform:分享平台 <br/>
 */
public abstract class SharePlatform {
	
	public Context context;
	
	public abstract String getName();
	
	public abstract Drawable getIcon();
	
	public abstract void share(StringListBean sb);
	
	public abstract void setShareListener(ShareListener sl);
	
	public abstract void setActionListener(ShareActionListener al);
	
	public SharePlatform(Context context) {
		super();
		this.context = context;
	}
}
