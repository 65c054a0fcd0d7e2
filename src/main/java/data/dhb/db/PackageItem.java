/*
 * Sugar ORM record for one combo in the local cart: the account, the combo key, the price, the
 * quantity, the combo's goods as JSON text, and the counts of goods kinds and pieces. The
 * annotation on comboId makes that column unique across the whole table, whatever accountId a row
 * holds.
 */
package data.dhb.db;

import com.orm.dsl.Unique;
import com.orm.SugarRecord;

/**
 * Local cart line of one combo (package) for one account.
 */
public class PackageItem extends SugarRecord {
    private String accountId;
    /**
     * A second row with the same comboId breaks the unique constraint, even for a different
     * account.
     */
    @Unique
    private String comboId; //套餐key
    private String packageId;
    /**
     * Price and quantity are doubles, so a fractional quantity can be stored.
     */
    private double packagePrice;
    private double number;
    /**
     * Stored as raw JSON text; nothing in this class parses or checks it.
     */
    private String packages; //套餐商品(json)
    private int kind; //商品种数
    private int acount; //商品件数

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getAcount() {
        return acount;
    }

    public void setAcount(int acount) {
        this.acount = acount;
    }

}
