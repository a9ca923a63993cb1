/*
 * Plain holder for one member row: a numeric user number, text profile fields, an avatar URL and
 * an int counter. Each getter returns what its setter last stored, and unset fields stay null or
 * 0.
 */
package com.calnedor.dfwc.bean;

/**
 * A member shown in the white-collar list with the praise count.
 */
public class WhiteCollarBean {
	private int userno;
	private String name;
	private String headUrl;
	private String sex;
	/**
	 * Age is kept as a String, so no range or numeric check happens here.
	 */
	private String age;
	private String job;
	private String location;
	private int loveCount;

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

	public int getLoveCount() {
		return loveCount;
	}

	public void setLoveCount(int loveCount) {
		this.loveCount = loveCount;
	}
}
