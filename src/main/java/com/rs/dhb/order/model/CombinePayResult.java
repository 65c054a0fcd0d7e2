/*
 * Declares an empty type with no fields or methods.
 */
package com.rs.dhb.order.model;

public class CombinePayResult {
}
