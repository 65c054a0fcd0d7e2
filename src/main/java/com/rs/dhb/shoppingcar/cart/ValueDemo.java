/*
 * Shows that Java passes primitives by value: adjust changes only its parameter, so main prints
 * 100.
 */
package com.rs.dhb.shoppingcar.cart;

public class ValueDemo {

    public static int baseValue=100;

    public static void main(String[] args) {
        adjust(baseValue);
        System.out.println(baseValue);
    }

    private static void adjust(int baseValue){
        // 传进来的值加 100（只改变局部变量）
        baseValue = baseValue+100;
    }
}
