/*
 * Match data filled by Gson, with two countdown helpers that both work from starttime in epoch
 * milliseconds.
 */
package com.app.model;

import com.breleven.R;

/**
 * A match the user picked: its teams, series, type, review flag and start time (epoch millis).
 */
public class MatchModel {
    private String team1;
    private String team2;
    private String seriesid;
    private String mtype;
    private boolean underReview;
    private long starttime;

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public String getMtype() {
        return mtype;
    }

    public boolean isUnderReview() {
        return underReview;
    }

    /**
     * Red when under review or starting within an hour, green otherwise.
     */
    public int getTimerColor() {
        // Uses the device clock, and a start time already past is also red. For example, 59
        // minutes left gives red and exactly 60 minutes gives green.
        if (underReview || starttime - System.currentTimeMillis() < 60 * 60 * 1000L) {
            return R.color.color_red;
        }
        return R.color.color_green_dark;
    }

    /**
     * The time left until the start, e.g. "1h 05m 09s"; "0h 00m 00s" once started.
     */
    public String getRemainTimeText(long serverMillis) {
        // Integer division drops partial seconds, and hours do not wrap at 24: 90061 seconds left
        // gives "25h 01m 01s".
        long left = Math.max(0, (starttime - serverMillis) / 1000);
        return String.format("%dh %02dm %02ds", left / 3600, (left / 60) % 60, left % 60);
    }
}
