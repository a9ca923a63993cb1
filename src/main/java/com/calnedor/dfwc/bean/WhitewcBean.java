/*
 * Plain holder for one list row: poster identity and profile fields, counters, a background colour
 * string, up to three image URLs and three nested CategoryItemBean entries. Getters return exactly
 * what the setters stored, and unset references stay null while unset ints stay 0. A reader must
 * therefore null-check the image and category fields of a row that did not fill them.
 */
package com.calnedor.dfwc.bean;

/**
 * One row of the gather list: a personal post (images, poster) or a group with three category entries.
 */
public class WhitewcBean {
	private int id;
	/**
	 * A free String: nothing here checks its value or ties it to which of the image or category
	 * fields are filled.
	 */
	private String type;
	private String title;
	private String time;
	private String name;
	private int userno;
	private String sex;
	private String age;
	private String job;
	private String location;
	private String headImgUrl;
	/**
	 * view and love are plain ints starting at 0, and no setter guards against negative values.
	 */
	private int view;
	private int love;
	/**
	 * Held as given; no colour format is parsed or checked here.
	 */
	private String bgColor;
	private String img1Url;
	private String img2Url;
	private String img3Url;
	/**
	 * Stored by reference, so changing a CategoryItemBean after setting it also changes what this
	 * row returns.
	 */
	private CategoryItemBean cib1;
	private CategoryItemBean cib2;
	private CategoryItemBean cib3;
	/**
	 * An int code that stays 0 until set; this class gives it no meaning.
	 */
	private int zodiacCode;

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

	public int getView() {
		return view;
	}

	public void setView(int view) {
		this.view = view;
	}

	public int getLove() {
		return love;
	}

	public void setLove(int love) {
		this.love = love;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getImg1Url() {
		return img1Url;
	}

	public void setImg1Url(String img1Url) {
		this.img1Url = img1Url;
	}

	public String getImg2Url() {
		return img2Url;
	}

	public void setImg2Url(String img2Url) {
		this.img2Url = img2Url;
	}

	public String getImg3Url() {
		return img3Url;
	}

	public void setImg3Url(String img3Url) {
		this.img3Url = img3Url;
	}

	public CategoryItemBean getCib1() {
		return cib1;
	}

	public void setCib1(CategoryItemBean cib1) {
		this.cib1 = cib1;
	}

	public CategoryItemBean getCib2() {
		return cib2;
	}

	public void setCib2(CategoryItemBean cib2) {
		this.cib2 = cib2;
	}

	public CategoryItemBean getCib3() {
		return cib3;
	}

	public void setCib3(CategoryItemBean cib3) {
		this.cib3 = cib3;
	}

	public int getZodiacCode() {
		return zodiacCode;
	}

	public void setZodiacCode(int zodiacCode) {
		this.zodiacCode = zodiacCode;
	}
}
