/*
 * A plain mutable holder for two strings, a count and a flag. setFirstText, setSecondText and
 * setFlag return this so they can be chained, as in new FaceParam().setFirstText(a).setFlag(true).
 * setCount returns void and must be its own statement.
 */
package com.didi.unifylogin.listener.pojo;

public class FaceParam {
    public String firstText;
    public String secondText;
    public int count;
    public boolean flag;

    public String getSecondText() {
        return secondText;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFirstText() {
        return firstText;
    }

    public FaceParam setFirstText(String firstText) {
        this.firstText = firstText;
        return this;
    }

    public FaceParam setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public int getCount() {
        return count;
    }

    public FaceParam setSecondText(String secondText) {
        this.secondText = secondText;
        return this;
    }

    public boolean isFlag() {
        return flag;
    }
}
