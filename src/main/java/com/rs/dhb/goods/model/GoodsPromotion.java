/*
 * Holds display data for one promotion block as a package-private bean. It stores a show flag, int
 * values for the title image and goods images, a name, an array of GoodsTaoZhuang entries, and a
 * type string for which TAOCAN and MAIZENG are the two named values. Array accessors pass the same
 * array reference, so edits to a returned array change this object.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;

class GoodsPromotion implements Serializable {

    /**
     * 是否展示
     */
    private boolean isShow;
    private GoodsTaoZhuang[] gdsTZs;
    /**
     * 标题图
     */
    private int titleImg;
    /**
     * 活动名称
     */
    private String prmotionName;
    private int[] pmtGdsImgs;

    /**
     * setPrmotionType accepts any string, so nothing here limits the type to these two constants.
     */
    public final static String TAOCAN = "taozhuang";
    public final static String MAIZENG = "maizeng";
    /**
     * 活动类型
     */
    private String prmotionType;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public GoodsTaoZhuang[] getGdsTZs() {
        return gdsTZs;
    }

    public void setGdsTZs(GoodsTaoZhuang[] gdsTZs) {
        this.gdsTZs = gdsTZs;
    }

    public int getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(int titleImg) {
        this.titleImg = titleImg;
    }

    public String getPrmotionName() {
        return prmotionName;
    }

    public void setPrmotionName(String prmotionName) {
        this.prmotionName = prmotionName;
    }

    public int[] getPmtGdsImgs() {
        return pmtGdsImgs;
    }

    public void setPmtGdsImgs(int[] pmtGdsImgs) {
        this.pmtGdsImgs = pmtGdsImgs;
    }

    public String getPrmotionType() {
        return prmotionType;
    }

    public void setPrmotionType(String prmotionType) {
        this.prmotionType = prmotionType;
    }


}
