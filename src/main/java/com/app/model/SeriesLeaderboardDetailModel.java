/*
 * Gson-filled leaderboard row. Rank and points stay strings, so rows keep whatever order the
 * server sends.
 */
package com.app.model;

/**
 * One leaderboard row of a series: rank, team name and points.
 */
public class SeriesLeaderboardDetailModel {
    private String rank;
    private String teamname;
    private String points;

    public String getRank() {
        return rank;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getPoints() {
        return points;
    }
}
