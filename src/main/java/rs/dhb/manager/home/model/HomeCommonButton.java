/*
 * Empty class with no fields or methods; it only provides a type in this package.
 */
package rs.dhb.manager.home.model;

public class HomeCommonButton {

}
