/*
 * Keeps amounts at three levels: BaseDTO.amount, the top-level amount, and one amount per
 * RecordDTO. All are doubles, so comparing a sum of record amounts with another amount needs a
 * tolerance; for example, 0.1 + 0.2 evaluates to 0.30000000000000004. The nested classes are
 * static and reached only through getBase and getRecords.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

/**
 * The answer to grabbing a red envelope: the envelope, what this grab gave, and every grab so far.
 */
public class ItemRedEnvelopeBean {
    private BaseDTO base;
    private double amount;
    private List<RecordDTO> records;

    public BaseDTO getBase() {
        return base;
    }

    public void setBase(BaseDTO base) {
        this.base = base;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public List<RecordDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordDTO> records) {
        this.records = records;
    }

    /**
     * This BaseDTO is a separate class from DuiHuanDetailBean.BaseDTO even though both share the
     * simple name.
     */
    public static class BaseDTO {
        /**
         * status and number are bare ints with no named constants here, and this class puts no
         * limit on their values.
         */
        private int status;
        private String userName;
        private String avatar;
        private double amount;
        private int number;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    /**
     * Repeats userName, avatar and amount from BaseDTO but has no status or number.
     */
    public static class RecordDTO {
        private String userName;
        private String avatar;
        private double amount;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
