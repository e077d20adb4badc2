/*
 * Holds one multiple-choice question with its four options, the user's pick, the answer, a
 * correctness flag and the numbers of the neighbouring questions; toString lists all fields.
 */
package com.lorsano.book.entity;

public class QuestionModel {
    public int question;//题目编号:int
    public int total;//题目总数:int
    public int progress;//进度:int
    public String content;//题目:String
    public String a;//选项A:String
    public String b;//选项B:String
    public String c;//选项C:String
    public String d;//选项D:String
    /**
     * choose and answer are kept separately and is_true is its own field; nothing here compares
     * them, so all three come from outside.
     */
    public String choose;//用户选项:String
    public String answer;//答案:String
    public boolean is_true;//用户选择是否正确:boolean
    public int previous_question;//上一题目编号:int
    public int next_question;//下一题目编号:int
    public boolean is_finish;//是否完成题目:boolean
    public boolean is_visitor;//是否是游客:boolean
    /**
     * score is an int here while TestModel keeps its score as a float.
     */
    public int score;

    @Override
    public String toString() {
        return "QuestionModel{" +
                "question=" + question +
                ", total=" + total +
                ", progress=" + progress +
                ", content='" + content + '\'' +
                ", a='" + a + '\'' +
                ", b='" + b + '\'' +
                ", c='" + c + '\'' +
                ", d='" + d + '\'' +
                ", choose='" + choose + '\'' +
                ", answer='" + answer + '\'' +
                ", is_true=" + is_true +
                ", previous_question=" + previous_question +
                ", next_question=" + next_question +
                ", is_finish=" + is_finish +
                ", is_visitor=" + is_visitor +
                ", score=" + score +
                '}';
    }
}
