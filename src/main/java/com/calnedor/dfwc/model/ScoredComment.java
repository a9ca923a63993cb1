/*
 * Plain record of a user's comment with a float score, its text and a long time.
 */
package com.calnedor.dfwc.model;

public class ScoredComment {
    public UserBaseInfo user;
    public float score;
    public String text;
    public long time;
}
