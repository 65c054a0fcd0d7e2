/*
 * Stores one cart line per unique priceId; the three modified prices are doubles that start at 0.0
 * until set.
 */
package data.dhb.db;

import com.orm.dsl.Unique;
import com.orm.SugarRecord;

public class MCartitem extends SugarRecord{

    @Unique
    public String priceId;
    public String wholePrice;//批发价
    public String unit;//单位
    public double modifyPrice;//修改后的价格
    public double modifyMiddlePrice;
    public double modifyBigPrice;
    public String number;//数量
}
