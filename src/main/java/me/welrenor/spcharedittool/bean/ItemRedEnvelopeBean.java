package me.welrenor.spcharedittool.bean;

public class ItemRedEnvelopeBean {
    private BaseDTO base;

    public BaseDTO getBase() {
        return base;
    }

    public void setBase(BaseDTO base) {
        this.base = base;
    }

    public static class BaseDTO {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
