/*
 * Holds an order-detail payload: the inherited success, msg and code status fields plus one
 * DataBean with the order record. DataBean is a flat holder of 49 fields with plain getters and
 * setters. It implements Parcelable: writeToParcel emits every field in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly that sequence, so the
 * two lists must change together. Nothing is computed in this file; values arrive through setters
 * or by unparcelling.
 */
package com.daltavia.helpsend.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The wrapper itself is not Parcelable; only the nested DataBean is, so only the object from
 * getData() can be written to a Parcel.
 */
public class OrderDetailResult extends BaseBean {

    /**
     * Null until setData assigns it; getData returns it as is, so callers must handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Apart from toAddressInfo, fields start at Java defaults (0, 0.0 or null) after the
     * no-argument constructor. Amounts are doubles, dates and addresses are strings, coordinates
     * are double pairs, and status-like values are ints or nullable Integers.
     */
    public static class DataBean implements Parcelable {

        /**
         * Android looks up this public static CREATOR field to rebuild DataBean instances;
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * array of nulls of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
        /**
         * Declaration order happens to match the parcel order but has no effect on it; only the
         * sequences in the Parcel constructor and writeToParcel must agree.
         */
        private int riderId;
        private String businessOpenid;
        private String accountCode;
        private int totalCount;
        /**
         * Amounts are binary doubles passed through unrounded; a parcel round trip keeps their
         * exact bits, since writeDouble and readDouble copy all 8 bytes.
         */
        private double singleFee;
        private double totalPrice;
        private double totalFee;
        /**
         * Dates are raw strings; this class does no parsing or format check, and any of them may
         * be null.
         */
        private String finishDate;
        private String remark;
        private String orderId;
        private double baoFee;
        private double accountMoney;
        private String createDate;
        private String takeCode;
        private int businessId;
        private int evaluateRiderStatus;
        private int riderStatus;
        private int evaluateStatus;
        private String fromName;
        private String riderOpenid;
        private String cancelReason;
        private int frozenStatus;
        private double realPayMoney;
        private String cancelDate;
        private int finishCount;
        /**
         * Boxed Integer rather than int, so null is a representable value and survives parcelling
         * through writeValue and readValue.
         */
        private Integer evaluateRiderScore;
        private String evaluateRiderRemark;
        private Integer evaluateScore;
        private String evaluateRemark;
        private int delCount;
        private String accountDate;
        private double riderAccountMoney;
        private String payDate;
        private String fromAddressInfo;
        private String weight;
        private String setDate;
        private String fromAddress;
        private String fromAddressDetail;
        /**
         * Each coordinate defaults to 0.0, which cannot be told apart from a real zero coordinate.
         */
        private double fromLat;
        private double fromLng;
        private String fromMobile;
        private String toAddress;
        private String toAddressDetail;
        /**
         * Instances from the no-argument constructor return "" here rather than null until a
         * setter or unparcelling replaces it.
         */
        private String toAddressInfo = "";
        private double toLat;
        private double toLng;
        private String acceptDate;
        /**
         * type and status are raw ints; this class attaches no meaning to their values.
         */
        private int type;
        private int status;

        /**
         * Leaves fields at their defaults, except toAddressInfo, for population through the
         * setters.
         */
        public DataBean() {
        }

        /**
         * A Parcel is an untagged stream, so each read consumes whatever comes next; the 49 reads
         * must follow the writeToParcel order exactly. Worked case: if businessOpenid were not
         * written, the readString here would consume accountCode, the next readString would
         * consume the bytes of totalCount, and every later field would land one slot off or
         * misdecode. Protected, so code outside the package and subclasses builds instances
         * through CREATOR.
         */
        protected DataBean(Parcel in) {
            riderId = in.readInt();
            businessOpenid = in.readString();
            accountCode = in.readString();
            totalCount = in.readInt();
            singleFee = in.readDouble();
            totalPrice = in.readDouble();
            totalFee = in.readDouble();
            finishDate = in.readString();
            remark = in.readString();
            orderId = in.readString();
            baoFee = in.readDouble();
            accountMoney = in.readDouble();
            createDate = in.readString();
            takeCode = in.readString();
            businessId = in.readInt();
            evaluateRiderStatus = in.readInt();
            riderStatus = in.readInt();
            evaluateStatus = in.readInt();
            fromName = in.readString();
            riderOpenid = in.readString();
            cancelReason = in.readString();
            frozenStatus = in.readInt();
            realPayMoney = in.readDouble();
            cancelDate = in.readString();
            finishCount = in.readInt();
            // readValue first reads the type tag that writeValue stored, so a written null comes
            // back as null instead of 0; the cast to Integer keeps that null, whereas unboxing to
            // int would throw.
            evaluateRiderScore = (Integer) in.readValue(Integer.class.getClassLoader());
            evaluateRiderRemark = in.readString();
            // Must stay paired with writeValue in writeToParcel; mixing readValue with writeInt
            // would misread the tag and shift every later field.
            evaluateScore = (Integer) in.readValue(Integer.class.getClassLoader());
            evaluateRemark = in.readString();
            delCount = in.readInt();
            accountDate = in.readString();
            riderAccountMoney = in.readDouble();
            payDate = in.readString();
            fromAddressInfo = in.readString();
            weight = in.readString();
            setDate = in.readString();
            fromAddress = in.readString();
            fromAddressDetail = in.readString();
            fromLat = in.readDouble();
            fromLng = in.readDouble();
            fromMobile = in.readString();
            toAddress = in.readString();
            toAddressDetail = in.readString();
            // readString returns null when null was written, so an unparcelled copy can hold null
            // here despite the empty-string initializer.
            toAddressInfo = in.readString();
            // toLat is read before toLng to mirror writeToParcel; because both are doubles,
            // swapping these two reads would silently exchange the coordinates instead of failing.
            toLat = in.readDouble();
            toLng = in.readDouble();
            acceptDate = in.readString();
            type = in.readInt();
            status = in.readInt();
        }

        /**
         * Each accessor from here on only reads or replaces one field; none validates, converts or
         * copies its argument, so setters accept null strings and any number, including negatives.
         */
        public int getRiderId() {
            return riderId;
        }

        public void setRiderId(int riderId) {
            this.riderId = riderId;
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

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public String getFinishDate() {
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getBaoFee() {
            return baoFee;
        }

        public void setBaoFee(double baoFee) {
            this.baoFee = baoFee;
        }

        public double getAccountMoney() {
            return accountMoney;
        }

        public void setAccountMoney(double accountMoney) {
            this.accountMoney = accountMoney;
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

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public int getEvaluateRiderStatus() {
            return evaluateRiderStatus;
        }

        public void setEvaluateRiderStatus(int evaluateRiderStatus) {
            this.evaluateRiderStatus = evaluateRiderStatus;
        }

        public int getRiderStatus() {
            return riderStatus;
        }

        public void setRiderStatus(int riderStatus) {
            this.riderStatus = riderStatus;
        }

        public int getEvaluateStatus() {
            return evaluateStatus;
        }

        public void setEvaluateStatus(int evaluateStatus) {
            this.evaluateStatus = evaluateStatus;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getRiderOpenid() {
            return riderOpenid;
        }

        public void setRiderOpenid(String riderOpenid) {
            this.riderOpenid = riderOpenid;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public int getFrozenStatus() {
            return frozenStatus;
        }

        public void setFrozenStatus(int frozenStatus) {
            this.frozenStatus = frozenStatus;
        }

        public double getRealPayMoney() {
            return realPayMoney;
        }

        public void setRealPayMoney(double realPayMoney) {
            this.realPayMoney = realPayMoney;
        }

        /**
         * Returns the String field with static type Object, so callers must cast it or call
         * toString to treat it as text, while setCancelDate still takes a String.
         */
        public Object getCancelDate() {
            return cancelDate;
        }

        public void setCancelDate(String cancelDate) {
            this.cancelDate = cancelDate;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        /**
         * May return null; assigning the result to an int auto-unboxes it and throws
         * NullPointerException.
         */
        public Integer getEvaluateRiderScore() {
            return evaluateRiderScore;
        }

        public void setEvaluateRiderScore(Integer evaluateRiderScore) {
            this.evaluateRiderScore = evaluateRiderScore;
        }

        public String getEvaluateRiderRemark() {
            return evaluateRiderRemark;
        }

        public void setEvaluateRiderRemark(String evaluateRiderRemark) {
            this.evaluateRiderRemark = evaluateRiderRemark;
        }

        /**
         * Also nullable, with the same unboxing rule as getEvaluateRiderScore.
         */
        public Integer getEvaluateScore() {
            return evaluateScore;
        }

        public void setEvaluateScore(Integer evaluateScore) {
            this.evaluateScore = evaluateScore;
        }

        public String getEvaluateRemark() {
            return evaluateRemark;
        }

        public void setEvaluateRemark(String evaluateRemark) {
            this.evaluateRemark = evaluateRemark;
        }

        public int getDelCount() {
            return delCount;
        }

        public void setDelCount(int delCount) {
            this.delCount = delCount;
        }

        public String getAccountDate() {
            return accountDate;
        }

        public void setAccountDate(String accountDate) {
            this.accountDate = accountDate;
        }

        public double getRiderAccountMoney() {
            return riderAccountMoney;
        }

        public void setRiderAccountMoney(double riderAccountMoney) {
            this.riderAccountMoney = riderAccountMoney;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public String getFromAddressInfo() {
            return fromAddressInfo;
        }

        public void setFromAddressInfo(String fromAddressInfo) {
            this.fromAddressInfo = fromAddressInfo;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getSetDate() {
            return setDate;
        }

        public void setSetDate(String setDate) {
            this.setDate = setDate;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public String getFromAddressDetail() {
            return fromAddressDetail;
        }

        public void setFromAddressDetail(String fromAddressDetail) {
            this.fromAddressDetail = fromAddressDetail;
        }

        public double getFromLat() {
            return fromLat;
        }

        public void setFromLat(double fromLat) {
            this.fromLat = fromLat;
        }

        public double getFromLng() {
            return fromLng;
        }

        public void setFromLng(double fromLng) {
            this.fromLng = fromLng;
        }

        public String getFromMobile() {
            return fromMobile;
        }

        public void setFromMobile(String fromMobile) {
            this.fromMobile = fromMobile;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;

        }

        public String getToAddressDetail() {
            return toAddressDetail;
        }

        public void setToAddressDetail(String toAddressDetail) {
            this.toAddressDetail = toAddressDetail;
        }

        /**
         * Returns "" for a fresh instance, but null after setToAddressInfo(null) or after
         * unparcelling a null value.
         */
        public String getToAddressInfo() {
            return toAddressInfo;
        }

        public void setToAddressInfo(String toAddressInfo) {
            this.toAddressInfo = toAddressInfo;
        }

        public double getToLat() {
            return toLat;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public double getToLng() {
            return toLng;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public String getAcceptDate() {
            return acceptDate;
        }

        public void setAcceptDate(String acceptDate) {
            this.acceptDate = acceptDate;
        }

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

        /**
         * Zero declares that the parcel holds no file descriptors; none of the fields is one, so
         * the CONTENTS_FILE_DESCRIPTOR bit is not needed.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flattens all 49 fields in the order the Parcel constructor replays, and ignores flags.
         * writeInt takes 4 bytes and writeDouble 8, so reading a double where an int was written
         * also consumes part of the next field. A new field has to be written and read at the same
         * position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(riderId);
            dest.writeString(businessOpenid);
            dest.writeString(accountCode);
            dest.writeInt(totalCount);
            dest.writeDouble(singleFee);
            dest.writeDouble(totalPrice);
            dest.writeDouble(totalFee);
            dest.writeString(finishDate);
            dest.writeString(remark);
            dest.writeString(orderId);
            dest.writeDouble(baoFee);
            dest.writeDouble(accountMoney);
            dest.writeString(createDate);
            dest.writeString(takeCode);
            dest.writeInt(businessId);
            dest.writeInt(evaluateRiderStatus);
            dest.writeInt(riderStatus);
            dest.writeInt(evaluateStatus);
            dest.writeString(fromName);
            dest.writeString(riderOpenid);
            dest.writeString(cancelReason);
            dest.writeInt(frozenStatus);
            dest.writeDouble(realPayMoney);
            // Written with writeString because the field is declared String, even though
            // getCancelDate exposes it as Object.
            dest.writeString(cancelDate);
            dest.writeInt(finishCount);
            // writeValue prefixes a type tag, so a null score is stored as a null marker and a
            // real score as an Integer; writeInt could not express null.
            dest.writeValue(evaluateRiderScore);
            dest.writeString(evaluateRiderRemark);
            dest.writeValue(evaluateScore);
            dest.writeString(evaluateRemark);
            dest.writeInt(delCount);
            dest.writeString(accountDate);
            dest.writeDouble(riderAccountMoney);
            dest.writeString(payDate);
            dest.writeString(fromAddressInfo);
            dest.writeString(weight);
            dest.writeString(setDate);
            dest.writeString(fromAddress);
            dest.writeString(fromAddressDetail);
            dest.writeDouble(fromLat);
            dest.writeDouble(fromLng);
            dest.writeString(fromMobile);
            dest.writeString(toAddress);
            dest.writeString(toAddressDetail);
            dest.writeString(toAddressInfo);
            dest.writeDouble(toLat);
            dest.writeDouble(toLng);
            dest.writeString(acceptDate);
            // type and status close the stream; a field appended after them must also be read
            // after status in the constructor.
            dest.writeInt(type);
            dest.writeInt(status);
        }
    }
}
