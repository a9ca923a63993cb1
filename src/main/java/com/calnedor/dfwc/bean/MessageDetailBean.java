/*
 * Holds one message as plain get and set pairs; unset userno reads 0 and unset Strings read null.
 */
package com.calnedor.dfwc.bean;

/**
 * One message in a conversation; pic tells that content is an image path.
 */
public class MessageDetailBean {
	private int userno;
	private String picfile;
	/**
	 * Holds either text or an image path; only the pic flag tells which.
	 */
	private String content;
	private String date;
	/**
	 * pic reads false until set, so a bean never given a value reads as text.
	 */
	private boolean pic;

	public int getUserno() {
		return userno;
	}

	public void setUserno(int userno) {
		this.userno = userno;
	}

	public String getPicfile() {
		return picfile;
	}

	public void setPicfile(String picfile) {
		this.picfile = picfile;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean isPic() {
		return pic;
	}

	public void setPic(boolean pic) {
		this.pic = pic;
	}
}
