/*
 * Wraps a single rider profile and lets it be passed between Android components as a Parcelable.
 * RiderInfo stores seven fields: sex, name, score, photo, ID card, order count and mobile.
 * writeToParcel writes them, and the Parcel constructor, reached through CREATOR, reads them back
 * in the same order and with the same types.
 */
package com.daltavia.helpsend.result;

import android.os.Parcel;
import android.os.Parcelable;

public class RiderOrderInfoResult extends BaseBean{

    /**
     * Null until setData runs. The object is kept by reference, and this outer class itself cannot
     * be parceled.
     */
    private RiderInfo data;

    public RiderInfo getData() {
        return data;
    }

    public void setData(RiderInfo data) {
        this.data = data;
    }

    /**
     * Unset strings stay null, and score and orderCount default to 0.0 and 0, with no range checks
     * on any setter.
     */
    public static class RiderInfo implements Parcelable {

        private String sex;
        private String name;
        private double score;
        private String recentPhoto;
        private String idcard;
        private int orderCount;
        private String mobile;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getRecentPhoto() {
            return recentPhoto;
        }

        public void setRecentPhoto(String recentPhoto) {
            this.recentPhoto = recentPhoto;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence string, string, double, string, string, int, string must match the
            // reads in the Parcel constructor exactly. Changing one side alone misaligns every
            // field after the change.
            dest.writeString(this.sex);
            dest.writeString(this.name);
            dest.writeDouble(this.score);
            dest.writeString(this.recentPhoto);
            dest.writeString(this.idcard);
            dest.writeInt(this.orderCount);
            dest.writeString(this.mobile);
        }

        public RiderInfo() {
        }

        /**
         * A string that was null when written comes back null, because writeString records null
         * and readString returns it.
         */
        protected RiderInfo(Parcel in) {
            this.sex = in.readString();
            this.name = in.readString();
            this.score = in.readDouble();
            this.recentPhoto = in.readString();
            this.idcard = in.readString();
            this.orderCount = in.readInt();
            this.mobile = in.readString();
        }

        /**
         * Found by name when a RiderInfo is unparceled, so it must remain public static final.
         * newArray returns a null-filled array of the given size.
         */
        public static final Parcelable.Creator<RiderInfo> CREATOR = new Parcelable.Creator<RiderInfo>() {
            @Override
            public RiderInfo createFromParcel(Parcel source) {
                return new RiderInfo(source);
            }

            @Override
            public RiderInfo[] newArray(int size) {
                return new RiderInfo[size];
            }
        };
    }
}
