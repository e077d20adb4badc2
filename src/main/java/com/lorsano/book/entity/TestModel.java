/*
 * Serializable holder for one unit test question, its options and the user's answer, plus
 * neighbour question and unit numbers and result counts; fields are public and toString lists them
 * all.
 */
package com.lorsano.book.entity;

import java.io.Serializable;

/*************************************
 * 测试实体
 ***********************************/
public class TestModel implements Serializable {
    /**
     * All fields start at Java defaults, 0, false or null, until something assigns them.
     */
    public boolean has_test;//是否有单元测试。true/false为布尔类型
    public int classno;//课程编号:int
    public int unitno;//单元编号:int
    public int testno;//测试题号:int
    public int total;//测试题总数:int
    public int progress;//进度:int
    public String content;//题目:String
    public String a;//选项A:String
    public String b;//选项B:String
    public String c;//选项C:String
    public String d;//选项D:String
    public String choose;//用户选项:String
    public String answer;//答案:String
    public boolean is_true;//用户选择是否正确:boolean
    public int previous_testno;//上一题目编号:int
    public int next_testno;//下一题目编号:int
    public boolean is_finish;//是否已完成题目:boolean
    /**
     * score is a float here but an int in QuestionModel, so code sharing logic between them must
     * convert.
     */
    public float score;
    public int previous_unitno;//上一单元编号:int
    public int next_unitno;//下一单元编号:int
    /**
     * true_num and total_num are separate from total and progress; nothing here relates them, so a
     * ratio such as 7 of 10 must be computed by the caller.
     */
    public int true_num;
    public int total_num;

    @Override
    public String toString() {
        return "TestModel{" +
                "has_test=" + has_test +
                ", classno=" + classno +
                ", unitno=" + unitno +
                ", testno=" + testno +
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
                ", previous_testno=" + previous_testno +
                ", next_testno=" + next_testno +
                ", is_finish=" + is_finish +
                ", score=" + score +
                ", previous_unitno=" + previous_unitno +
                ", next_unitno=" + next_unitno +
                ", true_num=" + true_num +
                ", total_num=" + total_num +
                '}';
    }
}
