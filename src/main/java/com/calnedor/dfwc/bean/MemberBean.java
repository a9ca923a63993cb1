/*
 * Holds one member's number and six String profile fields as plain get and set pairs. An unset
 * userno reads 0 and unset Strings read null.
 */
package com.calnedor.dfwc.bean;

/**
 * A member in a gather's member list.
 */
public class MemberBean {
	/**
	 * userno is the only int, and the only field this bean shares with calls that take a user
	 * number.
	 */
	private int userno;
	private String username;
	private String picfile;
	private String sex;
	/**
	 * age is kept as a String.
	 */
	private String age;
	private String job;
	private String location;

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

	/**
	 * Returns the stored picfile text as is.
	 */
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
