package com.calnedor.dfwc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One album photo: id, url, praise count and whether the user praised it (ifPraised 1). Parceled
 * so that the photo list can go to UserAlbum in the "data" extra.
 */
public class PersonalHeadImgBean implements Parcelable {
	private int id;
	private String url;
	private int praiseCount;
	private int ifPraised;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public int getIfPraised() {
		return ifPraised;
	}

	public void setIfPraised(int ifPraised) {
		this.ifPraised = ifPraised;
	}

	public PersonalHeadImgBean() {
	}

	PersonalHeadImgBean(Parcel in) {
		this.id = in.readInt();
		this.url = in.readString();
		this.praiseCount = in.readInt();
		this.ifPraised = in.readInt();
	}

	public static final Parcelable.Creator<PersonalHeadImgBean> CREATOR = new PersonalHeadImgBeanCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as the Parcel constructor.
		dest.writeInt(this.id);
		dest.writeString(this.url);
		dest.writeInt(this.praiseCount);
		dest.writeInt(this.ifPraised);
	}
}
