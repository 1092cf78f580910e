/*
 * Parcelable rank category. Its name becomes a tab title, and its type is the rank type each
 * TypeFragment loads.
 */
package com.selnovik.xuetang.ranking;

import android.os.Parcel;
import android.os.Parcelable;

public class RankType implements Parcelable {
    private int id;
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the reads in the Parcel constructor: id, name, type.
        // Reordering one side alone swaps field values.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
    }

    public RankType() {
    }

    protected RankType(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readInt();
    }

    /**
     * Required by Parcelable to rebuild single instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<RankType> CREATOR = new Parcelable.Creator<RankType>() {
        @Override
        public RankType createFromParcel(Parcel source) {
            return new RankType(source);
        }

        @Override
        public RankType[] newArray(int size) {
            return new RankType[size];
        }
    };
}
