/*
 * Holds a single int count, which is zero until setCount is called.
 */
package com.qualanex.ext.bean;

public class VideoLeftTime {
    int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
