/*
 * Holds one reply and its poster as plain get and set pairs. keyno and userno are ints, and the
 * rest are Strings. Unset fields read 0 or null.
 */
package com.calnedor.dfwc.bean;

/**
 * A reply under a post with its poster.
 */
public class PersonalDetailCommentBean {
	/**
	 * keyno and userno are separate ints: one belongs to the reply and one to its poster, and both
	 * read 0 until set.
	 */
	private int keyno;
	/**
	 * classcode is a free String; nothing here limits its values.
	 */
	private String classcode;
	private String title;
	/**
	 * time is kept as text and not parsed.
	 */
	private String time;
	private int userno;
	private String name;
	/**
	 * The avatar is named headUrl here, where UserAlbumCommentBean uses picfile.
	 */
	private String headUrl;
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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getUserno() {
		return userno;
	}

	public void setUserno(int userno) {
		this.userno = userno;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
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
