/*
 * One chart point: a float value and its string key, set by the constructor and public afterwards.
 */
package com.lorsano.book.entity;

public class LineChartModel {
    public float countValue;
    public String key;

    public LineChartModel(float countValue, String key) {
        this.countValue = countValue;
        this.key = key;
    }
}
