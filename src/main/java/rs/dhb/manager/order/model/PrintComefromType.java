/*
 * Lists four print-settings entry points, each with a display name, a description string and an
 * int index. The static methods map an index back to a name or description by searching linearly.
 */
package rs.dhb.manager.order.model;

import java.io.Serializable;

public enum PrintComefromType implements Serializable{
	Come_From_NONE("","",0),//默认或为空
	Come_From_MIME("My print Settings","order|return",1),//从我的进入设置页
	Come_From_MOrder_Detail("Print order details","order",2),//从单据详情进入设置页
	Come_From_MReturn_Order_Detail("Print details of returned items","return",3);//从退单詳情进入设置页
    
    private String name ;
    private int index ;
    private String dec;
    public String getDec() {
		return dec;
	}
    
    private PrintComefromType( String name , String dec,int index ){
     this.name = name ;
     this.index = index ;
     this.dec = dec ;
    }
    
    /**
     * Returns the name of the first constant whose index matches, or null if none does. For
     * example, getName(2) gives "Print order details" and getName(9) gives null.
     */
    public static String getName( int index ) {
     for ( PrintComefromType c : PrintComefromType.values() ) {
      if ( c.getIndex() == index ) {
       return c.name ;
      }
     }
     return null ;
    }
    /**
     * Searches the same way for the description; getDesc(3) gives "return".
     */
    public static String getDesc( int index ) {
        for ( PrintComefromType c : PrintComefromType.values() ) {
         if ( c.getIndex() == index ) {
          return c.dec ;
         }
        }
        return null ;
       }
    public String getName() {
     return name ;
    }
    /**
     * Changes the shared enum constant itself, so getName(int) and getDesc(int) see the new value
     * everywhere.
     */
    public void setName( String name ) {
     this.name = name ;
    }
    public int getIndex() {
     return index ;
    }
    /**
     * Changing an index can make two constants share one value; the static lookups then return the
     * first one in declaration order.
     */
    public void setIndex( int index ) {
     this.index = index ;
    }
   }
