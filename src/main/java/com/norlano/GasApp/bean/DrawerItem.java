/*
 * Holds one entry of a drawer menu: an icon resource id, a title, tip text, an unread count and
 * two display flags. It does not implement Serializable, unlike most beans here.
 */
package com.norlano.GasApp.bean;

public class DrawerItem {
	private int imgId;
	private String title;
	private String tips;
	private boolean showdivider;
	private boolean showline;
	private int msgCount;// 我的新消息数目 红色背景白色字
	
	/**
	 * The argument order is imgId, title, tips, msgCount, showdivider, showline; the two booleans
	 * sit side by side, so swapping them compiles without error but sets the wrong flag.
	 */
	public DrawerItem(int imgId, String title, String tips,int msgCount,
			boolean showdivider,boolean showline) {
		super();
		this.imgId = imgId;
		this.title = title;
		this.tips = tips;
		
		this.msgCount = msgCount;
		this.showline = showline;
		this.showdivider= showdivider;
	}

	public int getImgId() {
		return imgId;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public boolean isShowdivider() {
		return showdivider;
	}

	public void setShowdivider(boolean showdivider) {
		this.showdivider = showdivider;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public boolean isShowline() {
		return showline;
	}

	public void setShowline(boolean showline) {
		this.showline = showline;
	}
}
