package com.fenvorio.powercloud.bean.vo;

/**
 * The evaluation of a work order: its text and score.
 */
public class WorklistEvaluateVO {

    private String evaluate;
    private String score;

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
