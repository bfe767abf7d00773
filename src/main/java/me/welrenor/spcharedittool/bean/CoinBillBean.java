/*
 * One coin bill entry with a description, a creation time and an amount.
 */
package me.welrenor.spcharedittool.bean;

public class CoinBillBean {
    private String billDesc;
    /**
     * createTime is a long and amount an int. This class fixes neither the unit nor the sign of
     * either.
     */
    private long createTime;
    private int amount;

    public String getBillDesc() {
        return billDesc;
    }

    public void setBillDesc(String billDesc) {
        this.billDesc = billDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
