/*
 * Serializable holder pairing a taoZhuangName string with an int array taozhuanImg, whose
 * reference is stored and returned as given, not copied.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;

public class GoodsTaoZhuang implements Serializable{

	private String taoZhuangName;
	private int []taozhuanImg;
	public String getTaoZhuangName() {
		return taoZhuangName;
	}
	public void setTaoZhuangName(String taoZhuangName) {
		this.taoZhuangName = taoZhuangName;
	}
	public int[] getTaozhuanImg() {
		return taozhuanImg;
	}
	public void setTaozhuanImg(int[] taozhuanImg) {
		this.taozhuanImg = taozhuanImg;
	}
}
