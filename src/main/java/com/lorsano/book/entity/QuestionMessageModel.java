/*
 * Serializable holder of four categories of word results, each as a percent and a count, plus
 * lists of strange and error words; toString prints every field.
 */
package com.lorsano.book.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionMessageModel implements Serializable {
    public float k1_process;//回答错误的单词百分比
    public float k2_process;//生词百分比
    public float k3_process;//生词且已加入错词百分比
    public float k4_process;//不是生词且回答正确百分比
    public float k1_num;//回答错误的单词数量
    public float k2_num;//生词数量
    public float k3_num;//生词且已加入错词数量
    public float k4_num;//不是生词且回答正确数量
    public List<Strange_word> strange_word;
    /**
     * Each inner list is read by position, as in the example beside it: index 0 front meaning,
     * index 1 lemma.
     */
    public List<List<String>> error_word_list;//[["front_meaning","lemma"], ["front_meaning1","lemma1"]]

    /**
     * Strange_word is inner and non-static, so each instance refers to an enclosing model; having
     * no toString, it prints as class name and hash inside the outer toString.
     */
    public class Strange_word implements Serializable {
        public String full_meaning;
        public String lemma;
    }



    @Override
    public String toString() {
        return "QuestionMessageModel{" +
                "k1_process=" + k1_process +
                ", k2_process=" + k2_process +
                ", k3_process=" + k3_process +
                ", k4_process=" + k4_process +
                ", k1_num=" + k1_num +
                ", k2_num=" + k2_num +
                ", k3_num=" + k3_num +
                ", k4_num=" + k4_num +
                ", strange_word=" + strange_word +
                ", error_word_list=" + error_word_list +
                '}';
    }
}
