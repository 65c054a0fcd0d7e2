/*
 * Holds the version number; version starts at CURRENT_VERSION but can be reassigned.
 */
package com.zenvidex.dhbplugin.common;

/**
 * Sort:接口和隐私授权所用的版本号
 */
public class AppVersion {

	public static final int CURRENT_VERSION = 1;

	public static int version = CURRENT_VERSION;
}
