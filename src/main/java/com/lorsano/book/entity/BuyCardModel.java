/*
 * Holds a purchase listing: the user's points and a list of buyable classes. Each class carries
 * its number, name, subtitle, current and original prices, and a discount flag. Only getters are
 * offered, so callers can read these values but not change them. Being Serializable lets a Classes
 * entry travel inside an intent extra.
 */
package com.lorsano.book.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 购买词卡列表实体
 */
public class BuyCardModel implements Serializable {
    private int score;//积分
    private List<BuyCardModel.Classes> classes;

    public int getScore() {
        return score;
    }

    public List<BuyCardModel.Classes> getClasses() {
        return classes;
    }

    /**
     * Passed whole as the "model" extra to the confirm screen.
     */
    public static class Classes implements Serializable {
        private int classno;//课程编号
        private String classname;//课程名称
        private String subtitle;//副标题
        /**
         * The prices are floats, so an amount such as 0.1 is not stored exactly and should be
         * formatted before it is shown.
         */
        private float now_price;//现价
        private float original_price;//原价
        private boolean has_discount;//是否有折扣

        public int getClassno() {
            return classno;
        }

        public String getClassname() {
            return classname;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public float getNow_price() {
            return now_price;
        }

        public float getOriginal_price() {
            return original_price;
        }

        public boolean getHas_discount() {
            return has_discount;
        }
    }
}
