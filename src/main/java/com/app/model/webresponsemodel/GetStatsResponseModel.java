/*
 * Answer to the user stats call. It carries the shared error flag and message plus a nested object
 * whose counts stay strings exactly as sent, so any arithmetic must parse them first.
 */
package com.app.model.webresponsemodel;

public class GetStatsResponseModel extends AppBaseResponseModel {
    private StatsModel data;

    public StatsModel getData() {
        return data;
    }

    /**
     * The user's counts of contests, matches and wins.
     */
    public static class StatsModel {
        private String contest;
        private String matches;
        private String wins;

        public String getContest() {
            return contest;
        }

        public String getMatches() {
            return matches;
        }

        public String getWins() {
            return wins;
        }
    }
}
