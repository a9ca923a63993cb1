/*
 * Holds one user's profile and moves it between four forms: a SQLite Cursor row read by
 * UserCursorMapper through a UserFactory, ContentValues for writes built by UserValuesBuilder, an
 * Android Parcel via writeToParcel and the Parcel constructor, and the UserBaseInfo model via
 * toUserData and fromUserData. Column names are plain string keys repeated in the mapper and the
 * builder, so a rename has to be made in both. The avatar PicData is not read or written as a
 * plain column; both directions go through a ColumnAdapter, by default the shared avatarAdapter.
 * The public constructor rejects null for nickName, jobDesc, starDesc and avatar, and equals and
 * hashCode dereference those four directly.
 */
package com.calnedor.dfwc.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.calnedor.dfwc.model.PicData;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.util.LevelIcons;

import java.util.ArrayList;

public class User implements Parcelable {
  /**
   * Parcelable needs this static CREATOR; createFromParcel hands off to the Parcel constructor,
   * and newArray only allocates an array of the given size with every slot null.
   */
  public static final Parcelable.Creator<User> CREATOR = new Creator<User>() {
    @Override public User createFromParcel(Parcel source) {
      return new User(source);
    }

    @Override public User[] newArray(int size) {
      return new User[size];
    }
  };

  /**
   * One shared converter, used as the ColumnAdapter<PicData> by cursorMapper and by the
   * UserValuesBuilder constructors that take no adapter, so reading and writing the avatar column
   * use the same encoding.
   */
  private final static UserInfoConverter avatarAdapter = new UserInfoConverter();

  /**
   * Ready-made mapper that turns a cursor row into a plain User through UserFactoryImpl.
   */
  public static final UserCursorMapper<User> cursorMapper
      = new User.UserCursorMapper<>(new UserFactoryImpl(), avatarAdapter);

  private long userId;
  private String nickName;
  private int sex;
  private String city;
  private int jobType;
  private String jobDesc;
  private int age;
  private int starId;
  private String starDesc;
  private PicData avatar;
  private int singleton;
  private int accountType;
  private String signature;
  private String tag;

  /**
   * Takes all fourteen fields in the same order the cursor mapper and the parcel use; nickName,
   * jobDesc, starDesc and avatar throw NullPointerException when null, while city, signature and
   * tag may be null.
   */
  public User(long userId, String nickName, int sex, String city, int jobType, String jobDesc, int age, int starId, String starDesc, PicData avatar, int singleton, int accountType, String signature, String tag) {
    this.userId = userId;
    if (nickName == null) {
      throw new NullPointerException("Null nick_name");
    }
    this.nickName = nickName;
    this.sex = sex;
    this.city = city;
    this.jobType = jobType;
    if (jobDesc == null) {
      throw new NullPointerException("Null job_desc");
    }
    this.jobDesc = jobDesc;
    this.age = age;
    this.starId = starId;
    if (starDesc == null) {
      throw new NullPointerException("Null star_desc");
    }
    this.starDesc = starDesc;
    if (avatar == null) {
      throw new NullPointerException("Null avatar");
    }
    this.avatar = avatar;
    this.singleton = singleton;
    this.accountType = accountType;
    this.signature = signature;
    this.tag = tag;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; a field added or moved must
   * change both methods together, or every later field reads the wrong data. Unlike the public
   * constructor this path runs no null checks. The avatar is read with PicData's class loader so
   * its Parcelable creator can be found.
   */
  protected User(Parcel source) {
    userId = source.readLong();
    nickName = source.readString();
    sex = source.readInt();
    city = source.readString();
    jobType = source.readInt();
    jobDesc = source.readString();
    age = source.readInt();
    starId = source.readInt();
    starDesc = source.readString();
    avatar = (PicData) source.readParcelable(PicData.class.getClassLoader());
    singleton = source.readInt();
    accountType = source.readInt();
    signature = source.readString();
    tag = source.readString();
  }

  /**
   * Lets the cursor mapper build a subclass of User; create receives columns already decoded, with
   * the avatar already turned into a PicData by the adapter.
   */
  public interface UserFactory<T extends User> {
    T create(long user_id, String nick_name, int sex, String city, int job_type, String job_desc, int age, int star_id, String star_desc, PicData avatar, int singleton, int acount_type, String signature, String tag ) ;
  }

  public static final class UserCursorMapper<T extends User> {
    private final User.UserFactory<T> factory;
    private final com.squareup.sqldelight.ColumnAdapter<PicData> adapter;

    protected UserCursorMapper(User.UserFactory<T> factory,com.squareup.sqldelight.ColumnAdapter<PicData> adapter) {
      this.factory = factory;
      this.adapter=adapter;
    }

    /**
     * Looks every column up by name on each call, so the cursor must carry all fourteen columns
     * under these names, including the spelling acount_type. Only city, signature and tag are
     * tested with isNull and become null; the rest are read directly. The avatar is decoded by the
     * adapter from its column index rather than read as a string.
     */
    public T fromCursor(Cursor cursor) {
      long user_id = cursor.getLong(cursor.getColumnIndex("user_id"));
      String nick_name = cursor.getString(cursor.getColumnIndex("nick_name"));
      int sex = cursor.getInt(cursor.getColumnIndex("sex"));
      String city = cursor.isNull(cursor.getColumnIndex("city")) ? null :  cursor.getString(cursor.getColumnIndex("city"));
      int job_type = cursor.getInt(cursor.getColumnIndex("job_type"));
      String job_desc = cursor.getString(cursor.getColumnIndex("job_desc"));
      int age = cursor.getInt(cursor.getColumnIndex("age"));
      int star_id = cursor.getInt(cursor.getColumnIndex("star_id"));
      String star_desc = cursor.getString(cursor.getColumnIndex("star_desc"));
      PicData avatar = adapter.map(cursor, cursor.getColumnIndex("avatar"));
      int singleton = cursor.getInt(cursor.getColumnIndex("singleton"));
      int acount_type = cursor.getInt(cursor.getColumnIndex("acount_type"));
      String signature = cursor.isNull(cursor.getColumnIndex("signature")) ? null :cursor.getString(cursor.getColumnIndex("signature"));
      String tag = cursor.isNull(cursor.getColumnIndex("tag")) ? null :cursor.getString(cursor.getColumnIndex("tag"));
      return factory.create(user_id, nick_name, sex, city, job_type, job_desc, age, star_id, star_desc, avatar, singleton, acount_type, signature,tag);
    }
  }

  /**
   * Collects column values for an insert or update; each setter puts one key into values and
   * returns this so calls chain, and a second call for the same key replaces the first.
   */
  public static class UserValuesBuilder {
    protected ContentValues values;

    private final com.squareup.sqldelight.ColumnAdapter<PicData> adapter;

    /**
     * Returns the builder's own ContentValues object, so setter calls made after this still change
     * what the caller holds.
     */
    public final ContentValues getValues() {
      return values;
    }

    /**
     * Uses the shared avatarAdapter; values stays empty until a setter is called.
     */
    public UserValuesBuilder() {
      this(avatarAdapter);
    }

    public UserValuesBuilder(User copy) {
      this(copy, avatarAdapter);
    }

    public UserValuesBuilder(com.squareup.sqldelight.ColumnAdapter<PicData> adapter) {
      values = new ContentValues();
      this.adapter = adapter;
    }

    /**
     * Copies every field of copy into values, including null for city, signature and tag. The
     * adapter is assigned before setAvatar because setAvatar calls adapter.marshal; with that
     * assignment moved below it, the call would run on a null field.
     */
    public UserValuesBuilder(User copy, com.squareup.sqldelight.ColumnAdapter<PicData> adapter) {
      values = new ContentValues();
      this.setUserId(copy.getUserId());
      this.setNickName(copy.getNickName());
      this.setSex(copy.getSex());
      this.setCity(copy.getCity());
      this.setJobType(copy.getJobType());
      this.setJobDesc(copy.getJobDesc());
      this.setAge(copy.getAge());
      this.setStarId(copy.getStarId());
      this.setStarDesc(copy.getStarDesc());
      this.adapter = adapter;
      this.setAvatar(copy.getAvatar());
      this.setSingleton(copy.getSingleton());
      this.setAccountType(copy.getAccountType());
      this.setSignature(copy.getSignature());
      this.setTag(copy.getTag());
    }

    public UserValuesBuilder setUserId(long user_id) {
      values.put("user_id", user_id);
      return this;
    }

    public UserValuesBuilder setNickName(String nick_name) {
      values.put("nick_name", nick_name);
      return this;
    }

    public UserValuesBuilder setSex(int sex) {
      values.put("sex", sex);
      return this;
    }

    public UserValuesBuilder setCity(String city) {
      values.put("city", city);
      return this;
    }

    public UserValuesBuilder setJobType(int job_type) {
      values.put("job_type", job_type);
      return this;
    }

    public UserValuesBuilder setJobDesc(String job_desc) {
      values.put("job_desc", job_desc);
      return this;
    }

    public UserValuesBuilder setAge(int age) {
      values.put("age", age);
      return this;
    }

    public UserValuesBuilder setStarId(int star_id) {
      values.put("star_id", star_id);
      return this;
    }

    public UserValuesBuilder setStarDesc(String star_desc) {
      values.put("star_desc", star_desc);
      return this;
    }

    /**
     * The avatar is not put directly; the adapter writes it into values under the avatar key in
     * its own encoding.
     */
    public UserValuesBuilder setAvatar(PicData avatar) {
      adapter.marshal(values, "avatar", avatar);
      return this;
    }

    public UserValuesBuilder setSingleton(int singleton){
      values.put("singleton", singleton);
      return this;
    }

    /**
     * The key is acount_type, the same name fromCursor reads back.
     */
    public UserValuesBuilder setAccountType(int acount_type){
      values.put("acount_type", acount_type);
      return this;
    }

    public UserValuesBuilder setSignature(String signature){
      values.put("signature", signature);
      return this;
    }
    public UserValuesBuilder setTag(String tag){
      values.put("tag", tag);
      return this;
    }
    
  }

  @Override
  public String toString() {
    return "User{" +
        "user_id=" + getUserId() +
        ", nick_name=" + getNickName() +
        ", sex=" + getSex() +
        ", city=" + getCity() +
        ", job_type=" + getJobType() +
        ", job_desc=" + getJobDesc() +
        ", age=" + getAge() +
        ", star_id=" + getStarId() +
        ", star_desc=" + getStarDesc() +
        ", avatar=" + getAvatar() +
        ", singleton=" + getSingleton() +
        ", acount_type=" + getAccountType() +
        ", signature=" + getSignature() +
        ", tag=" + getTag() +
        "}";
  }

  /**
   * Compares all fourteen fields. nickName, jobDesc, starDesc and avatar are called with equals
   * directly, relying on the constructor having refused null; city, signature and tag use a
   * null-safe test where two nulls count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof User) {
      User that = (User) o;
      return userId == that.getUserId()
          && nickName.equals(that.getNickName())
          && sex == that.getSex()
          && (city == null ? that.getCity() == null : city.equals(that.getCity()))
          && jobType == that.getJobType()
          && jobDesc.equals(that.getJobDesc())
          && age == that.getAge()
          && starId == that.getStarId()
          && starDesc.equals(that.getStarDesc())
          && avatar.equals(that.getAvatar())
          && singleton == that.getSingleton()
          && accountType == that.getAccountType()
          && (signature == null ? that.getSignature() == null : signature.equals(that.getSignature()))
          && (tag == null ? that.getTag() == null : tag.equals(that.getTag()));
    }
    return false;
  }

  /**
   * Folds the fields in the same order as equals: each step multiplies by 1000003 and XORs in the
   * next field, a null field adding 0, so equal Users give equal hashes. The long userId is cut to
   * an int by XORing its high and low 32 bits. Example: userId 5 gives 5; h goes from 1 to
   * 1000003, then 1000003 ^ 5 = 1000006.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((userId >>> 32) ^ userId);
    h *= 1000003;
    h ^= nickName.hashCode();
    h *= 1000003;
    h ^= sex;
    h *= 1000003;
    h ^= (city == null) ? 0 : city.hashCode();
    h *= 1000003;
    h ^= jobType;
    h *= 1000003;
    h ^= jobDesc.hashCode();
    h *= 1000003;
    h ^= age;
    h *= 1000003;
    h ^= starId;
    h *= 1000003;
    h ^= starDesc.hashCode();
    h *= 1000003;
    h ^= avatar.hashCode();
    h *= 1000003;
    h ^= singleton;
    h *= 1000003;
    h ^= accountType;
    h *= 1000003;
    h ^= (signature == null) ? 0 : signature.hashCode();
    h *= 1000003;
    h ^= (tag == null) ? 0 : tag.hashCode();
    return h;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * This field order is the format the Parcel constructor reads back; flags are passed on to the
   * avatar's own parcel writing.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(userId);
    dest.writeString(nickName);
    dest.writeInt(sex);
    dest.writeString(city);
    dest.writeInt(jobType);
    dest.writeString(jobDesc);
    dest.writeInt(age);
    dest.writeInt(starId);
    dest.writeString(starDesc);
    dest.writeParcelable(avatar, flags);
    dest.writeInt(singleton);
    dest.writeInt(accountType);
    dest.writeString(signature);
    dest.writeString(tag);
  }

  public long getUserId() {
    return userId;
  }
  public String getNickName() {
    return nickName;
  }
  public int getSex() {
    return sex;
  }
  public String getCity() {
    return city;
  }
  public int getJobType() {
    return jobType;
  }
  public String getJobDesc() {
    return jobDesc;
  }
  public int getAge() {
    return age;
  }
  public int getStarId() {
    return starId;
  }
  public String getStarDesc() {
    return starDesc;
  }
  public PicData getAvatar() {
    return avatar;
  }
  public int getSingleton() {
    return singleton;
  }
  public int getAccountType() {
    return accountType;
  }
  public String getSignature() {
    return signature;
  }
  public String getTag() {
    return tag;
  }

  /**
   * Maps codes 1 through 12 to a fixed zodiac name; any other code, including 0 or a negative
   * value, matches no case and returns the empty string, not null.
   */
  public static String zodiacName(int zodiacCode) {
    String name = "";
    switch (zodiacCode) {
      case 1:
        name = "水瓶座";
        break;
      case 2:
        name = "双鱼座";
        break;
      case 3:
        name = "白羊座";
        break;
      case 4:
        name = "金牛座";
        break;
      case 5:
        name = "双子座";
        break;
      case 6:
        name = "巨蟹座";
        break;
      case 7:
        name = "狮子座";
        break;
      case 8:
        name = "处女座";
        break;
      case 9:
        name = "天秤座";
        break;
      case 10:
        name = "天蝎座";
        break;
      case 11:
        name = "射手座";
        break;
      case 12:
        name = "摩羯座";
        break;
    }
    return name;
  }


  /**
   * getAvatar().middlePic must be non-null, since its url is read directly. matchStatus is
   * always -1 here.
   */
  public static UserBaseInfo toUserData(User user) {
    UserBaseInfo userData = new UserBaseInfo();
    userData.avatar = user.getAvatar();
    // photos gets a new list holding exactly one entry, the url of the avatar's middle picture.
    userData.photos = new ArrayList<>();
    userData.photos.add(user.getAvatar().middlePic.url);
    userData.userId = user.getUserId();
    userData.matchStatus = -1;
    userData.nickName = user.getNickName();
    userData.sex = user.getSex();
    // Only sex 0 gets the first label; every other value, including unknown codes, gets the
    // second.
    userData.sexText = user.getSex() == 0  ? "女" : "男";
    userData.city = user.getCity();
    userData.jobType = user.getJobType();
    userData.jobDesc = user.getJobDesc();
    userData.age = user.getAge();
    // The stored starId feeds three fields: the raw code, the name from zodiacName, and the
    // drawable id from LevelIcons.getLevelIcon.
    userData.zodiacCode = user.getStarId();
    userData.zodiacName = zodiacName(user.getStarId());
    userData.zodiacDrawableId = LevelIcons.getLevelIcon(user.getStarId());
    userData.singleton = user.getSingleton();
    userData.accountType = user.getAccountType();
    userData.tag = user.getTag();
    userData.signature = user.getSignature();

    return userData;
  }

  // star_desc is filled from the zodiac name
  public static User fromUserData(UserBaseInfo userData) {
    // Passes zodiacCode as starId; the constructor throws NullPointerException if nickName,
    // jobDesc, zodiacName or avatar is null, and photos, sexText, zodiacDrawableId and matchStatus
    // are not carried over.
    return new User(userData.userId, userData.nickName, userData.sex, userData.city,userData.jobType,userData.jobDesc,userData.age,userData.zodiacCode,userData.zodiacName,userData.avatar,userData.singleton, userData.accountType, userData.signature, userData.tag);
  }

}
