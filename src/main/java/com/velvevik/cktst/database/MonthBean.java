/*
 * Holds one stored month: the id used to select its categories and the name shown in the list,
 * both fixed at construction.
 */
package com.velvevik.cktst.database;

public class MonthBean {
    private final String month_id;
    private final String month_name;

    public MonthBean(String month_id, String month_name) {
        this.month_id = month_id;
        this.month_name = month_name;
    }

    public String getMonth_id() {
        return month_id;
    }

    public String getMonth_name() {
        return month_name;
    }
}
