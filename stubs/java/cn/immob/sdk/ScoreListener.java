// Stand-in for the immob ad SDK: the callback that AdUtility.getScore answers.
package cn.immob.sdk;

public interface ScoreListener {
    void onScore(int points);
}
