/*
 * Declares a public class EmptyClassTwo with no fields or methods.
 */
package com.zenvidex.dhbplugin.f;

public class EmptyClassTwo {

}
