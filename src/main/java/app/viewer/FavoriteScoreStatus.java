/*
 * Immutable pair of a favorite state and a score with value equality: two instances are equal when
 * both fields match, and hashCode combines both fields so equal pairs hash alike.
 */
package app.viewer;

import app.data.history.FavoriteState;

public final class FavoriteScoreStatus {
    public final FavoriteState status;
    public final int score;

    public FavoriteScoreStatus(FavoriteState favoriteState, int i) {
        this.status = favoriteState;
        this.score = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteScoreStatus)) {
            return false;
        }
        FavoriteScoreStatus other = (FavoriteScoreStatus) obj;
        return this.status == other.status && this.score == other.score;
    }

    @Override
    public final int hashCode() {
        // Calls status.hashCode(), so a null status makes hashing throw NullPointerException even
        // though equals accepts it.
        return (this.status.hashCode() * 31) + Integer.hashCode(this.score);
    }

    @Override
    public final String toString() {
        return "FavoriteScoreStatus(status=" + this.status + ", score=" + this.score + ")";
    }
}
