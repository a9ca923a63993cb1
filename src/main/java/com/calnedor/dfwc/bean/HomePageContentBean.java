/*
 * Holds one home-page entry as plain get and set pairs. No value is checked or derived; unset ints
 * read 0 and unset objects read null.
 */
package com.calnedor.dfwc.bean;

import java.util.ArrayList;

/**
 * One post or reply on a user's home page: its text, images, counts and poster.
 */
public class HomePageContentBean {
	/**
	 * id and userno are ints and read 0 until set.
	 */
	private int id;
	/**
	 * type is a free String; nothing here limits which values it may take.
	 */
	private String type;
	private String title;
	/**
	 * time is kept as text and is never parsed here.
	 */
	private String time;
	private String name;
	private int userno;
	private String sex;
	private String age;
	private String job;
	private String location;
	/**
	 * This bean names the avatar headImgUrl, where the comment beans use headUrl or picfile.
	 */
	private String headImgUrl;
	private String bgColor;
	/**
	 * love and view are int counts with no upper or lower bound enforced.
	 */
	private int love;
	private int view;
	/**
	 * listimg is an ArrayList and stays null, not empty, until set.
	 */
	private ArrayList<String> listimg;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getUserno() {
		return userno;
	}

	public void setUserno(int userno) {
		this.userno = userno;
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

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public int getLove() {
		return love;
	}

	public void setLove(int love) {
		this.love = love;
	}

	public int getView() {
		return view;
	}

	public void setView(int view) {
		this.view = view;
	}

	/**
	 * Returns the stored list itself, so edits through it change this bean.
	 */
	public ArrayList<String> getListimg() {
		return listimg;
	}

	/**
	 * Stores the caller's list without a copy.
	 */
	public void setListimg(ArrayList<String> listimg) {
		this.listimg = listimg;
	}
}
