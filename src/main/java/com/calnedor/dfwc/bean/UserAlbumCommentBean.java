/*
 * Holds one album-photo comment and its poster as plain get and set pairs. keyno and userno are
 * ints, and the other ten fields are Strings. Unset fields read 0 or null.
 */
package com.calnedor.dfwc.bean;

/**
 * A comment on an album photo with its poster.
 */
public class UserAlbumCommentBean {
	/**
	 * keyno and userno are separate ints, and each reads 0 until set.
	 */
	private int keyno;
	/**
	 * classcode is a free String with no limit on its values.
	 */
	private String classcode;
	/**
	 * title and content are two separate Strings; setting one leaves the other unchanged.
	 */
	private String title;
	private String content;
	/**
	 * date is kept as text and never parsed here.
	 */
	private String date;
	private int userno;
	private String username;
	/**
	 * This bean names the avatar picfile, where PersonalDetailCommentBean uses headUrl.
	 */
	private String picfile;
	private String sex;
	/**
	 * age is kept as a String.
	 */
	private String age;
	private String job;
	private String location;

	public int getKeyno() {
		return keyno;
	}

	public void setKeyno(int keyno) {
		this.keyno = keyno;
	}

	public String getClasscode() {
		return classcode;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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
}
