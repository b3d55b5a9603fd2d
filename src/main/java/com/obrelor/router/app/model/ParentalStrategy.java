package com.obrelor.router.app.model;

import java.io.Serializable;

/**
 * A client's parental-control rule: on or off, the allowed time ("HH:MM-HH:MM"), the days it
 * applies (one flag per day, Monday first) and the filtered sites. Passed in the "strategy" extra.
 */
public class ParentalStrategy implements Serializable {

    private int id;
    private boolean enabled;
    private String timeRange = "00:00-24:00";
    private int[] days = new int[7];
    private boolean urlFilterEnabled;
    private String[] urls = new String[0];

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public int[] getDays() {
        return days;
    }

    public int[] getWeekdays() {
        return days;
    }

    public void setDays(int[] days) {
        this.days = days;
    }

    public boolean isUrlFilterEnabled() {
        return urlFilterEnabled;
    }

    public boolean isUrlLimitEnabled() {
        return urlFilterEnabled;
    }

    public void setUrlFilterEnabled(boolean urlFilterEnabled) {
        this.urlFilterEnabled = urlFilterEnabled;
    }

    public String[] getUrls() {
        return urls;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }
}
