/*
 * Player data filled by Gson; pid goes into the player-points request. Credit is formatted through
 * WalletModel.toText, so 8.0 shows as "8" and 8.5 as "8.5".
 */
package com.app.model;

/**
 * A player of a team: id, name, credits, points and picture.
 */
public class PlayerModel {
    private String pid;
    private String fullname;
    private double credit;
    private String pts;
    private String pimg;

    public String getPid() {
        return pid;
    }

    public String getFullname() {
        return fullname;
    }

    public String getCreditText() {
        return WalletModel.toText(credit);
    }

    public String getPts() {
        return pts;
    }

    public String getPimg() {
        return pimg;
    }
}
