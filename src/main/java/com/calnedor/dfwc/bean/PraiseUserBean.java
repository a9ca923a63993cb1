/*
 * Holds one praising user as plain get and set pairs; unset ints read 0 and unset Strings read
 * null.
 */
package com.calnedor.dfwc.bean;

/**
 * A user who praised a post: number, display code, zodiac and avatar file.
 */
public class PraiseUserBean {
	/**
	 * userno and zodiacCode are ints and read 0 until set.
	 */
	private int userno;
	private String usercode;
	/**
	 * zodiac text and zodiacCode are stored separately; nothing here keeps them consistent.
	 */
	private String zodiac;
	private int zodiacCode;
	/**
	 * picfile is stored as given.
	 */
	private String picfile;

	public int getUserno() {
		return userno;
	}

	public void setUserno(int userno) {
		this.userno = userno;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getZodiac() {
		return zodiac;
	}

	public void setZodiac(String zodiac) {
		this.zodiac = zodiac;
	}

	public int getZodiacCode() {
		return zodiacCode;
	}

	public void setZodiacCode(int zodiacCode) {
		this.zodiacCode = zodiacCode;
	}

	public String getPicfile() {
		return picfile;
	}

	public void setPicfile(String picfile) {
		this.picfile = picfile;
	}
}
