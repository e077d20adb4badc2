/*
 * Holds a course list as nested data: each class has a number and a list of units, and each unit
 * carries its number, name, learned and total word counts, read and test flags, and scores. There
 * is no logic and there are no setters. The getters return the stored lists themselves, so a
 * change a caller makes to a returned list shows up in the model.
 */
package com.lorsano.book.entity;

import java.util.List;

/**
 * 课程单元列表实体
 */
public class ClassListModel {
    private List<ClassListModel.Classes> classes;

    public List<ClassListModel.Classes> getClasses() {
        return classes;
    }

    public static class Classes {
        private int classno;//课程编号
        private List<ClassListModel.Unit_list> unit_list;

        public int getClassno() {
            return classno;
        }

        public List<ClassListModel.Unit_list> getUnit_list() {
            return unit_list;
        }
    }

    /**
     * Holds one unit. classno, unitno, unitname, last and total are public and can be written
     * directly, while the remaining fields can only be read through the getters.
     */
    public static class Unit_list {
        /**
         * Not sent per unit: HomeFragment copies the parent class's classno into it.
         */
        public int classno;
        public int unitno;//单元编号
        public String unitname;//单元名称
        public int last;//已学单词数
        public int total;//单词总数
        private boolean has_read;//是否学习过
        private boolean is_test_finish;//单元测试是否完成
        /**
         * float like TestModel.score; -1 when there is no test score yet.
         */
        private float this_score;
        private List<Float> score_list;

        public int getClassno() {
            return classno;
        }

        public int getUnitno() {
            return unitno;
        }

        public int getLast() {
            return last;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHas_read() {
            return has_read;
        }

        public boolean isIs_test_finish() {
            return is_test_finish;
        }

        public float getThis_score() {
            return this_score;
        }

        public List<Float> getScore_list() {
            return score_list;
        }
    }
}
