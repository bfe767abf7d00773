/*
 * Describes sign-in data: a sign string, an isSign flag, the reward days for consecutive sign-ins
 * (SignConfig) and the task rewards (ConfigTask). SignConfig implements MultiItemEntity, so a
 * multi-type list adapter from the same library can choose a cell layout for each day through
 * getItemType. ConfigTask has the same typeDay and coin fields but a done flag in place of the
 * sign flag and no item type. The lists stay null until set, and unset ints and flags read as 0
 * and false.
 */
package me.welrenor.spcharedittool.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class SignInfoBean {
    private String sign;
    private boolean isSign;
    private List<SignConfig> configContinueSign;
    private List<ConfigTask> configTask;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * The isIsSign and setIsSign pair exposes a property named isSign to bean introspection. The
     * nested classes get the same name from their getIsSign style.
     */
    public boolean isIsSign() {
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public List<SignConfig> getConfigContinueSign() {
        return configContinueSign;
    }

    public void setConfigContinueSign(List<SignConfig> configContinueSign) {
        this.configContinueSign = configContinueSign;
    }

    public List<ConfigTask> getConfigTask() {
        return configTask;
    }

    public void setConfigTask(List<ConfigTask> configTask) {
        this.configTask = configTask;
    }

    /**
     * Each instance is one day cell. An unset typeDay or coin reads 0, and an unset isSign reads
     * false.
     */
    public static class SignConfig implements MultiItemEntity {
        private int typeDay;
        private int coin;
        private boolean isSign;

        /**
         * The seventh day has the wide cell (item_sign_day2).
         */
        @Override
        public int getItemType() {
            // Only a typeDay of exactly 7 gives type 1. Days 1 to 6 give 0, and so do day 14 and
            // an unset day (0).
            return typeDay == 7 ? 1 : 0;
        }

        public int getTypeDay() {
            return typeDay;
        }

        public void setTypeDay(int typeDay) {
            this.typeDay = typeDay;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        /**
         * This boolean getter is written getIsSign rather than isIsSign. Both forms map to the
         * property isSign, so binding does not change between the outer and nested classes.
         */
        public boolean getIsSign() {
            return isSign;
        }

        public void setIsSign(boolean isSign) {
            this.isSign = isSign;
        }
    }

    /**
     * Has the same typeDay and coin fields as SignConfig but an isDone flag instead of isSign, and
     * it does not implement MultiItemEntity.
     */
    public static class ConfigTask {
        private int typeDay;
        private int coin;
        private boolean isDone;

        public int getTypeDay() {
            return typeDay;
        }

        public void setTypeDay(int typeDay) {
            this.typeDay = typeDay;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public boolean getIsDone() {
            return isDone;
        }

        public void setIsDone(boolean isDone) {
            this.isDone = isDone;
        }
    }
}
