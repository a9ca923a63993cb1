/*
 * Holds the logged-in user's profile and token as plain get and set pairs. Nothing is checked or
 * derived; unset ints read 0 and unset Strings read null.
 */
package com.calnedor.dfwc.bean;

/**
 * The logged-in user's profile and token as the login answer gives them.
 */
public class UserInfo {
	/**
	 * userno is an int and reads 0 until set.
	 */
	private int userno;
	/**
	 * This bean spells the name userName, in camel case, where the other beans use username.
	 */
	private String userName;
	/**
	 * The token is stored exactly as given and reads null until set.
	 */
	private String token;
	private String pic;
	private String sex;
	private String age;
	/**
	 * birthday and age are both Strings, kept separately; nothing here derives one from the other.
	 */
	private String birthday;
	private String location;
	private String marry;
	private String gradename;
	private String job;
	private String house;
	private String car;
	/**
	 * height and income are Strings, so no unit or range is enforced.
	 */
	private String height;
	private String income;
	private String phone;
	/**
	 * MSN is in capitals and its accessors are getMSN and setMSN.
	 */
	private String MSN;
	/**
	 * loglx is an int and reads 0 until set.
	 */
	private int loglx;

	public int getUserno() {
		return userno;
	}

	public void setUserno(int userno) {
		this.userno = userno;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Returns the stored token String unchanged.
	 */
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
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

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMarry() {
		return marry;
	}

	public void setMarry(String marry) {
		this.marry = marry;
	}

	public String getGradename() {
		return gradename;
	}

	public void setGradename(String gradename) {
		this.gradename = gradename;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMSN() {
		return MSN;
	}

	public void setMSN(String MSN) {
		this.MSN = MSN;
	}

	public int getLoglx() {
		return loglx;
	}

	public void setLoglx(int loglx) {
		this.loglx = loglx;
	}
}
