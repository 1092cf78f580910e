/*
 * Carries the sign reward rules as a monthly list and a weekly list, each entry holding coin,
 * ticket and day values.
 */
package com.selnovik.xuetang.sign;

import com.tortalor.baselayer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class UserSignRule extends BaseBean {

    public List<MonthRule> monthRule;

    public List<WeekRule> weekRule;

    /**
     * MonthRule and WeekRule have identical String fields but are separate Serializable types.
     */
    public static class MonthRule implements Serializable {

        public String coin;
        public String dayTicket;
        public String fewDays;
        public String monthTicket;
    }

    public static class WeekRule implements Serializable {

        public String coin;
        public String dayTicket;
        public String fewDays;
        public String monthTicket;
    }
}
