package com.calnedor.dfwc.bean;

/**
 * One album photo: id, url, praise count and whether the user praised it (ifPraised 1).
 */
public class PersonalHeadImgBean {
	private int id;
	private String url;
	private int praiseCount;
	private int ifPraised;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public int getIfPraised() {
		return ifPraised;
	}

	public void setIfPraised(int ifPraised) {
		this.ifPraised = ifPraised;
	}
}
