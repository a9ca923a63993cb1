/*
 * Holds one post from a gather's detail list as plain get and set pairs. Nothing is checked or
 * derived, and a field that is never set keeps its Java default: 0, false or null.
 */
package com.calnedor.dfwc.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One post in a gather's detail list: poster, text, images, praise count and whether the user praised it (isLove).
 */
public class CategoryDetailBean {
	/**
	 * keyno and userno are ints, so an unset one reads 0.
	 */
	private int keyno;
	private int userno;
	private String title;
	private String shareTitle;
	private String time;
	private String name;
	private String sex;
	/**
	 * age is kept as a String, so no number range applies here.
	 */
	private String age;
	private String job;
	private String location;
	private String headUrl;
	/**
	 * zodiacCode is an int kept apart from any zodiac text; this bean has no zodiac name field.
	 */
	private int zodiacCode;
	private String bgColor;
	/**
	 * love is the int count and isLove the boolean flag. Both are written through setLove, and the
	 * argument type picks which one: setLove(3) sets the count and setLove(true) sets the flag.
	 */
	private int love;
	private boolean isLove;
	/**
	 * ifz is a second flag with its own isIfz and setIfz; it reads false until set.
	 */
	private boolean ifz;
	private int comment;
	private int share;
	/**
	 * img is an ArrayList, while loveImg takes any List of PraiseUserBean; both stay null until
	 * set.
	 */
	private ArrayList<String> img;
	private List<PraiseUserBean> loveImg;

	public int getKeyno() {
		return keyno;
	}

	public void setKeyno(int keyno) {
		this.keyno = keyno;
	}

	public int getUserno() {
		return userno;
	}

	public void setUserno(int userno) {
		this.userno = userno;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public int getZodiacCode() {
		return zodiacCode;
	}

	public void setZodiacCode(int zodiacCode) {
		this.zodiacCode = zodiacCode;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * Returns the count; isLove below returns the flag.
	 */
	public int getLove() {
		return love;
	}

	public void setLove(int love) {
		this.love = love;
	}

	public boolean isLove() {
		return isLove;
	}

	/**
	 * The boolean overload; the int overload above sets the count instead.
	 */
	public void setLove(boolean isLove) {
		this.isLove = isLove;
	}

	public boolean isIfz() {
		return ifz;
	}

	public void setIfz(boolean ifz) {
		this.ifz = ifz;
	}

	public int getComment() {
		return comment;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public int getShare() {
		return share;
	}

	public void setShare(int share) {
		this.share = share;
	}

	/**
	 * Returns the stored list itself, so changes made through it show in this bean.
	 */
	public ArrayList<String> getImg() {
		return img;
	}

	public void setImg(ArrayList<String> img) {
		this.img = img;
	}

	public List<PraiseUserBean> getLoveImg() {
		return loveImg;
	}

	/**
	 * Keeps the caller's list without copying it.
	 */
	public void setLoveImg(List<PraiseUserBean> loveImg) {
		this.loveImg = loveImg;
	}
}
