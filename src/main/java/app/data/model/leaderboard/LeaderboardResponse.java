package app.data.model.leaderboard;

/** Reply of getBatchTestLeaderboard, getContentLeaderboard. */
public class LeaderboardResponse {

    public LeaderboardResponse() {
    }
}
