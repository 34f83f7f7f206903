/*
 * Carries one category choice across screens: codes and names for the first and second level and
 * for the level, each set through its own setter. Being Serializable, it is copied when passed in
 * an Intent, so the receiving screen's changes do not reach the sender's object.
 */
package com.lannemex.myapplication.bean;

import java.io.Serializable;

/**
 * A chosen course category (levels one and two) and level, passed between screens as the
 * "bean" extra.
 */
public class ClassifyBean implements Serializable {

    /**
     * Each code field pairs with a Name field; they are set separately, so nothing keeps them in
     * step.
     */
    private String oneClassify;
    private String oneClassifyName;
    private String twoClassify;
    private String twoClassifyName;
    private String level;
    private String levelName;

    public String getOneClassify() {
        return oneClassify;
    }

    public void setOneClassify(String oneClassify) {
        this.oneClassify = oneClassify;
    }

    public String getOneClassifyName() {
        return oneClassifyName;
    }

    public void setOneClassifyName(String oneClassifyName) {
        this.oneClassifyName = oneClassifyName;
    }

    public String getTwoClassify() {
        return twoClassify;
    }

    public void setTwoClassify(String twoClassify) {
        this.twoClassify = twoClassify;
    }

    public String getTwoClassifyName() {
        return twoClassifyName;
    }

    public void setTwoClassifyName(String twoClassifyName) {
        this.twoClassifyName = twoClassifyName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
