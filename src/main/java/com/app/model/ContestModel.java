/*
 * Contest data filled by Gson, plus text helpers for display. Money amounts go through
 * WalletModel.toText, so 10000.0 shows as "10000".
 */
package com.app.model;

/**
 * One contest of a match: prize, entry fee, team counts and join rules.
 */
public class ContestModel {
    private double totalprize;
    private double entry_fees;
    private int maxteams;
    private int joinleft;
    private int winners;
    private boolean multiJoin;
    private boolean confirmWinning;

    public boolean isMultiJoin() {
        return multiJoin;
    }

    public boolean isContestFull() {
        // A contest counts as full when no places are left; a negative joinleft also counts as
        // full.
        return joinleft <= 0;
    }

    public String digitToText() {
        // Formats the total prize; for example, 2500.5 gives "2500.5".
        return WalletModel.toText(totalprize);
    }

    public String get_entry_feesText() {
        return WalletModel.toText(entry_fees);
    }

    public int getMaxteams() {
        return maxteams;
    }

    public int getJoinleft() {
        return joinleft;
    }

    public String getTeamLeft() {
        return joinleft + " teams left";
    }

    public String getTotalTeam() {
        return maxteams + " teams";
    }

    public int getWinners() {
        return winners;
    }

    public boolean isConfirmWinning() {
        return confirmWinning;
    }
}
