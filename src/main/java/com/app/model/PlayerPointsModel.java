/*
 * Gson-filled row whose title and points both stay as the server's strings, with no parsing.
 */
package com.app.model;

/**
 * One point row of a player: the event and the points it gave.
 */
public class PlayerPointsModel {
    private String title;
    private String points;

    public String getTitle() {
        return title;
    }

    public String getPoints() {
        return points;
    }
}
