/*
 * Holds a list of order records and lets each record be passed between Android components as a
 * Parcelable. The outer class only wraps the list next to whatever BaseBean carries. Each DataBean
 * keeps an order's counts, prices, rider and business identifiers, pickup and drop-off coordinates
 * and addresses, and timestamps kept as strings. A DataBean is flattened by writeToParcel and
 * rebuilt through CREATOR by the Parcel constructor. Those two must visit all 34 fields in one
 * identical order, with matching types.
 */
package com.daltavia.helpsend.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Has no Parcelable support of its own; only the nested records can be parceled, so callers hand
 * over single DataBean items or the list rather than this wrapper.
 */
public class OrderListResult extends BaseBean{

    /**
     * Null until setData is called. The list is kept by reference, so changes a caller makes to it
     * afterwards show through getData as well.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself rather than a copy, and may return null if nothing was ever
     * set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Plain field holder with no validation: any value given to a setter is kept as is. Unset
     * numeric fields read as 0 or 0.0 and unset strings read as null, and those defaults are what
     * gets parceled.
     */
    public static class DataBean implements Parcelable {

        /**
         * type, status and riderStatus are bare ints with no range or meaning enforced here; they
         * round-trip through writeInt and readInt unchanged.
         */
        private int type;
        private int status;
        private int totalCount;
        /**
         * Money amounts such as singleFee, baoFee, totalPrice, totalFee and riderAccountMoney are
         * doubles, so they go through writeDouble and readDouble rather than the int calls.
         */
        private double singleFee;
        private double baoFee;
        /**
         * businessId and riderId are ints while orderId is a String, so each needs a different
         * Parcel call and a different slot in the read sequence.
         */
        private int businessId;
        private double totalPrice;
        private int riderId;
        private String orderId;
        private double totalFee;
        /**
         * This date and setDate, payDate, acceptDate and createDate are raw strings; nothing in
         * this class parses or checks their format.
         */
        private String finishDate;
        private String remark;
        /**
         * weight is text rather than a number, so it is parceled with writeString and may be null.
         */
        private String weight;
        /**
         * Pickup uses fromLat and fromLng, and drop-off uses toLat and toLng. The four doubles are
         * not written next to each other, so each must keep its own position in both parcel
         * methods.
         */
        private double fromLng;
        private String setDate;
        private String payDate;
        private double toLat;
        private String fromMobile;
        private String acceptDate;
        private String fromName;
        private double fromLat;
        private String toAddress;
        private String createDate;
        private String takeCode;
        private double toLng;
        private String fromAddressInfo;
        private String fromAddressDetail;
        private String riderOpenid;
        private String toAddressDetail;
        private String fromAddress;
        private int riderStatus;
        private double riderAccountMoney;
        private String businessOpenid;
        private String accountCode;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public double getSingleFee() {
            return singleFee;
        }

        public void setSingleFee(double singleFee) {
            this.singleFee = singleFee;
        }

        public double getBaoFee() {
            return baoFee;
        }

        public void setBaoFee(double baoFee) {
            this.baoFee = baoFee;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getRiderId() {
            return riderId;
        }

        public void setRiderId(int riderId) {
            this.riderId = riderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public Object getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public double getFromLng() {
            return fromLng;
        }

        public void setFromLng(double fromLng) {
            this.fromLng = fromLng;
        }

        public String getSetDate() {
            return setDate;
        }

        public void setSetDate(String setDate) {
            this.setDate = setDate;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public double getToLat() {
            return toLat;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public String getFromMobile() {
            return fromMobile;
        }

        public void setFromMobile(String fromMobile) {
            this.fromMobile = fromMobile;
        }

        public String getAcceptDate() {
            return acceptDate;
        }

        public void setAcceptDate(String acceptDate) {
            this.acceptDate = acceptDate;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public double getFromLat() {
            return fromLat;
        }

        public void setFromLat(double fromLat) {
            this.fromLat = fromLat;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getTakeCode() {
            return takeCode;
        }

        public void setTakeCode(String takeCode) {
            this.takeCode = takeCode;
        }

        public double getToLng() {
            return toLng;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public String getFromAddressInfo() {
            return fromAddressInfo;
        }

        public void setFromAddressInfo(String fromAddressInfo) {
            this.fromAddressInfo = fromAddressInfo;
        }

        public String getFromAddressDetail() {
            return fromAddressDetail;
        }

        public void setFromAddressDetail(String fromAddressDetail) {
            this.fromAddressDetail = fromAddressDetail;
        }

        public String getRiderOpenid() {
            return riderOpenid;
        }

        public void setRiderOpenid(String riderOpenid) {
            this.riderOpenid = riderOpenid;
        }

        public String getToAddressDetail() {
            return toAddressDetail;
        }

        public void setToAddressDetail(String toAddressDetail) {
            this.toAddressDetail = toAddressDetail;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public int getRiderStatus() {
            return riderStatus;
        }

        public void setRiderStatus(int riderStatus) {
            this.riderStatus = riderStatus;
        }

        public double getRiderAccountMoney() {
            return riderAccountMoney;
        }

        public void setRiderAccountMoney(double riderAccountMoney) {
            this.riderAccountMoney = riderAccountMoney;
        }

        public String getBusinessOpenid() {
            return businessOpenid;
        }

        public void setBusinessOpenid(String businessOpenid) {
            this.businessOpenid = businessOpenid;
        }

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        /**
         * Returning 0 declares that the parceled form carries no file descriptors, which fits
         * because every field is a primitive or a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of writes is the wire format, and the Parcel constructor reads the same
            // fields in the same sequence. Adding, removing or reordering a field here without the
            // same change there shifts every later read. For example, inserting an int before
            // orderId would make readString consume those int bytes, and every following field
            // would come back wrong.
            dest.writeInt(this.type);
            dest.writeInt(this.status);
            dest.writeInt(this.totalCount);
            dest.writeDouble(this.singleFee);
            dest.writeDouble(this.baoFee);
            dest.writeInt(this.businessId);
            dest.writeDouble(this.totalPrice);
            dest.writeInt(this.riderId);
            // writeString accepts null and readString gives null back for it, so unset strings
            // survive the round trip without a placeholder.
            dest.writeString(this.orderId);
            dest.writeDouble(this.totalFee);
            dest.writeString(this.finishDate);
            dest.writeString(this.remark);
            dest.writeString(this.weight);
            dest.writeDouble(this.fromLng);
            dest.writeString(this.setDate);
            dest.writeString(this.payDate);
            dest.writeDouble(this.toLat);
            dest.writeString(this.fromMobile);
            dest.writeString(this.acceptDate);
            dest.writeString(this.fromName);
            dest.writeDouble(this.fromLat);
            dest.writeString(this.toAddress);
            dest.writeString(this.createDate);
            dest.writeString(this.takeCode);
            dest.writeDouble(this.toLng);
            dest.writeString(this.fromAddressInfo);
            dest.writeString(this.fromAddressDetail);
            dest.writeString(this.riderOpenid);
            dest.writeString(this.toAddressDetail);
            dest.writeString(this.fromAddress);
            dest.writeInt(this.riderStatus);
            dest.writeDouble(this.riderAccountMoney);
            dest.writeString(this.businessOpenid);
            dest.writeString(this.accountCode);
        }

        /**
         * Used by code that builds a record and fills it through setters; the Parcel constructor
         * below is the only other way a DataBean is created here.
         */
        public DataBean() {
        }

        /**
         * Reads mirror writeToParcel type for type: three ints, two doubles, an int, a double, an
         * int, then orderId as a string, continuing in the same order down to accountCode last.
         */
        protected DataBean(Parcel in) {
            this.type = in.readInt();
            this.status = in.readInt();
            this.totalCount = in.readInt();
            this.singleFee = in.readDouble();
            this.baoFee = in.readDouble();
            this.businessId = in.readInt();
            this.totalPrice = in.readDouble();
            this.riderId = in.readInt();
            this.orderId = in.readString();
            this.totalFee = in.readDouble();
            this.finishDate = in.readString();
            this.remark = in.readString();
            this.weight = in.readString();
            this.fromLng = in.readDouble();
            this.setDate = in.readString();
            this.payDate = in.readString();
            this.toLat = in.readDouble();
            this.fromMobile = in.readString();
            this.acceptDate = in.readString();
            this.fromName = in.readString();
            this.fromLat = in.readDouble();
            this.toAddress = in.readString();
            this.createDate = in.readString();
            this.takeCode = in.readString();
            this.toLng = in.readDouble();
            this.fromAddressInfo = in.readString();
            this.fromAddressDetail = in.readString();
            this.riderOpenid = in.readString();
            this.toAddressDetail = in.readString();
            this.fromAddress = in.readString();
            this.riderStatus = in.readInt();
            this.riderAccountMoney = in.readDouble();
            this.businessOpenid = in.readString();
            this.accountCode = in.readString();
        }

        /**
         * Android looks up this static CREATOR by name when unparceling a DataBean, so it must
         * stay public static final. createFromParcel simply hands the Parcel to the protected
         * constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
