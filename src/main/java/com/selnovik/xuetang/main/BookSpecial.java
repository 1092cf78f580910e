package com.selnovik.xuetang.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book special (专题): its id, title, description and header image, as handed to
 * BookSpecialDetailActivity under the "bookSpecial" extra.
 */
public class BookSpecial implements Parcelable {
    private int sid;
    private String title;
    private String des;
    private String imgUrl;

    public int getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in BookSpecial(Parcel).
        dest.writeInt(sid);
        dest.writeString(title);
        dest.writeString(des);
        dest.writeString(imgUrl);
    }

    protected BookSpecial(Parcel in) {
        sid = in.readInt();
        title = in.readString();
        des = in.readString();
        imgUrl = in.readString();
    }

    public static final Parcelable.Creator<BookSpecial> CREATOR = new Parcelable.Creator<BookSpecial>() {
        @Override
        public BookSpecial createFromParcel(Parcel source) {
            return new BookSpecial(source);
        }

        @Override
        public BookSpecial[] newArray(int size) {
            return new BookSpecial[size];
        }
    };
}
