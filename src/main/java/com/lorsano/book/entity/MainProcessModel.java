/*
 * Plain holder of public fields for progress data, with a toString listing every field; nothing
 * here computes or checks the values.
 */
package com.lorsano.book.entity;

/**
 * 首页进度实体
 */
public class MainProcessModel {

    public int cet4_day;
    public int cet4_percent;
    public int current_unit_rate;
    public int total_learning_rate;
    public int current_classno;
    public int current_unitno;
    public boolean need_question;
    public boolean is_visitor;
    /**
     * question_score is a float while the rate and percent fields are ints, so toString prints it
     * with a decimal point, for example 85.0.
     */
    public float question_score;
    public boolean has_buy_card;
    public String nickname;

    @Override
    public String toString() {
        return "MainProcessModel{" +
                "cet4_day=" + cet4_day +
                ", cet4_percent=" + cet4_percent +
                ", current_unit_rate=" + current_unit_rate +
                ", total_learning_rate=" + total_learning_rate +
                ", current_classno=" + current_classno +
                ", current_unitno=" + current_unitno +
                ", need_question=" + need_question +
                ", is_visitor=" + is_visitor +
                ", question_score=" + question_score +
                ", has_buy_card=" + has_buy_card +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
