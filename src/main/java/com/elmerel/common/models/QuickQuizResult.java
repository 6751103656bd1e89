package com.elmerel.common.models;

/**
 * The best score of one quick quiz list, as the game service stores it.
 */
public class QuickQuizResult {
    public int ListID;
    public int Score;

    public QuickQuizResult(int listId, int score) {
        this.ListID = listId;
        this.Score = score;
    }
}
