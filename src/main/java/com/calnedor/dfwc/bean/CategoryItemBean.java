package com.calnedor.dfwc.bean;

/**
 * One category entry shown in a gather row: picture, title and background colour.
 */
public class CategoryItemBean {
	private String pic;
	private String title;
	private String bgColor;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
}
