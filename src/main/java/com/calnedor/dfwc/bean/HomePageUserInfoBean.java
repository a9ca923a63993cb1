/*
 * Holds a home-page profile of 19 fields with plain get and set pairs. Every field is a String
 * except userno and friendFlag, which are ints. Values are stored as given and never checked.
 */
package com.calnedor.dfwc.bean;

/**
 * The profile shown at the top of a user's home page; friendFlag 1 or 2 tells the friend state.
 */
public class HomePageUserInfoBean {
	/**
	 * userno is an int and reads 0 until set.
	 */
	private int userno;
	private String username;
	private String headurl;
	private String sex;
	private String age;
	/**
	 * date is kept as text and never parsed here.
	 */
	private String date;
	private String location;
	private String job;
	/**
	 * cropname is used as it stands; its getter and setter keep the same spelling.
	 */
	private String cropname;
	private String marry;
	private String education;
	/**
	 * height and income are Strings, so no unit or range is enforced here.
	 */
	private String height;
	private String income;
	private String house;
	private String car;
	/**
	 * msn and phone are plain Strings with no format check.
	 */
	private String msn;
	private String phone;
	private String content;
	/**
	 * friendFlag reads 0 until set, which is neither 1 nor 2.
	 */
	private int friendFlag;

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

	public String getHeadurl() {
		return headurl;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getCropname() {
		return cropname;
	}

	public void setCropname(String cropname) {
		this.cropname = cropname;
	}

	public String getMarry() {
		return marry;
	}

	public void setMarry(String marry) {
		this.marry = marry;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getHouse() {
		return house;
	}

	public void setHouse(String house) {
		this.house = house;
	}

	public String getCar() {
		return car;
	}

	public void setCar(String car) {
		this.car = car;
	}

	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns the raw int; nothing here limits it to 1 or 2.
	 */
	public int getFriendFlag() {
		return friendFlag;
	}

	/**
	 * Stores any int, including values other than 1 and 2.
	 */
	public void setFriendFlag(int friendFlag) {
		this.friendFlag = friendFlag;
	}
}
