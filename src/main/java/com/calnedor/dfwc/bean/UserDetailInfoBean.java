/*
 * Holds a detailed profile as 19 public String fields, each with a plain getter and setter. Values
 * are stored exactly as given, with no conversion or check. A field that is never set reads null.
 */
package com.calnedor.dfwc.bean;

/**
 * A user's detailed profile as the server names its fields.
 */
public class UserDetailInfoBean {
	/**
	 * The fields are public, so code may read or write them directly as well as through the
	 * accessors, and both paths reach the same value.
	 */
	public String userno;
	/**
	 * usercode is kept separately from userno; nothing here ties the two together.
	 */
	public String usercode;
	public String picfile;
	public String sex;
	/**
	 * nl, xueli, shenggao and shouru are used as they stand, and their accessors keep the same
	 * spelling.
	 */
	public String nl;
	/**
	 * birthday is text and is never parsed here.
	 */
	public String birthday;
	public String city;
	public String marry;
	public String post;
	public String corpname;
	public String xueli;
	/**
	 * shenggao and shouru are Strings, so no unit or range applies.
	 */
	public String shenggao;
	public String shouru;
	public String house;
	public String car;
	/**
	 * mobil is spelled this way in its accessors too.
	 */
	public String mobil;
	public String msn;
	public String content;
	/**
	 * share is a String, so it is not a number here.
	 */
	public String share;

	/**
	 * userno is a String here, unlike the int userno in the other beans.
	 */
	public String getUserno() {
		return userno;
	}

	public void setUserno(String userno) {
		this.userno = userno;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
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

	public String getNl() {
		return nl;
	}

	public void setNl(String nl) {
		this.nl = nl;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getMarry() {
		return marry;
	}

	public void setMarry(String marry) {
		this.marry = marry;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getCorpname() {
		return corpname;
	}

	public void setCorpname(String corpname) {
		this.corpname = corpname;
	}

	public String getXueli() {
		return xueli;
	}

	public void setXueli(String xueli) {
		this.xueli = xueli;
	}

	public String getShenggao() {
		return shenggao;
	}

	public void setShenggao(String shenggao) {
		this.shenggao = shenggao;
	}

	public String getShouru() {
		return shouru;
	}

	public void setShouru(String shouru) {
		this.shouru = shouru;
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

	public String getMobil() {
		return mobil;
	}

	public void setMobil(String mobil) {
		this.mobil = mobil;
	}

	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}
}
