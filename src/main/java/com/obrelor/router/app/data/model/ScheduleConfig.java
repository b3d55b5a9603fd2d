package com.obrelor.router.app.data.model;

import java.io.Serializable;

/**
 * When the router turns its Wi-Fi off: on or off, the time range "H:M-H:M" and the days (0 the
 * first day of the week_short names .. 6).
 */
public class ScheduleConfig implements Serializable {

	public boolean enabled;

	public String timeRange = "0:0-0:0";

	public int[] days = new int[0];

	public String getTimeRange() {
		return timeRange;
	}

	public int[] getDays() {
		return days;
	}
}
