/*
 * Holds one user review of a gas station: the text, the creation time, five int ratings, an
 * official reply, a user reply, and the reviewer's avatar and nickname. Values are stored as
 * given.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class GasStationComment implements Serializable {
	private String content;				// 评论内容
	private String createTime;					// 评论时间
	/**
	 * The rating ints have no range check and default to 0, so an unrated field can't be told
	 * apart from a score of zero.
	 */
	private int oilQuality;				// 油品质量
	private int oilMean;				// 平均油价
	private int oilOther;				// 国际认证
	private int oilStation;				// 加油站评分
	/**
	 * A fifth rating, with the same int type and zero default as the four above.
	 */
	private int oilService;

	// 回复
	private String officialReplyContent;		// 官方回复
	/**
	 * The official and user replies are separate fields; either may be null while the other is
	 * set.
	 */
	private String replyContent;		// 用户回复

	/**
	 * The avatar and nickname start null; no default image is set here.
	 */
	private String headUrl;
	private String nickName;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getOilQuality() {
		return oilQuality;
	}
	public void setOilQuality(int oilQuality) {
		this.oilQuality = oilQuality;
	}
	public int getOilMean() {
		return oilMean;
	}
	public void setOilMean(int oilMean) {
		this.oilMean = oilMean;
	}
	public int getOilOther() {
		return oilOther;
	}
	public void setOilOther(int oilOther) {
		this.oilOther = oilOther;
	}
	public int getOilStation() {
		return oilStation;
	}
	public void setOilStation(int oilStation) {
		this.oilStation = oilStation;
	}
	public String getOfficialReplyContent() {
		return officialReplyContent;
	}
	public void setOfficialReplyContent(String officialReplyContent) {
		this.officialReplyContent = officialReplyContent;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public int getOilService() {
		return oilService;
	}
	public void setOilService(int oilService) {
		this.oilService = oilService;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
