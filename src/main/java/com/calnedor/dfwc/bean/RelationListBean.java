/*
 * Holds one related user with the last message and the unread count as plain get and set pairs.
 * Nothing is checked, and unset fields keep their Java defaults.
 */
package com.calnedor.dfwc.bean;

/**
 * A related user with the last message and the unread count; pic tells that content is an image.
 */
public class RelationListBean {
	/**
	 * userno is an int and reads 0 until set.
	 */
	private int userno;
	private String username;
	private String picfile;
	private String sex;
	private String age;
	private String job;
	private String location;
	/**
	 * content holds either message text or an image reference, told apart only by pic.
	 */
	private String content;
	/**
	 * pic reads false until set.
	 */
	private boolean pic;
	/**
	 * unread is an int that reads 0 until set; nothing here stops it from going negative.
	 */
	private int unread;

	public int getUserno() {
		return userno;
	}

	public void setUserno(int userno) {
		this.userno = userno;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPicfile() {
		return picfile;
	}

	public void setPicfile(String picfile) {
		this.picfile = picfile;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isPic() {
		return pic;
	}

	public void setPic(boolean pic) {
		this.pic = pic;
	}

	public int getUnread() {
		return unread;
	}

	/**
	 * Stores the count as given.
	 */
	public void setUnread(int unread) {
		this.unread = unread;
	}
}
