/*
 * Stores one cart mark as a Sugar ORM row through public fields, with markId unique.
 */
package data.dhb.db;

import com.orm.dsl.Unique;
import com.orm.SugarRecord;

public class MCartMark extends SugarRecord {
    @Unique
    public String markId;
    public String uuid;
    public String content;
    public String goodsId;
    public String accountId;
}
