package data.dhb.db;

import com.orm.a.h;
import com.orm.b_2;

/**
 * The field marked with h is the one that differs from the plain fields here; the other public
 * fields are mapped with no column annotation.
 */
public class MCartMark extends b_2 {
    @h
    public String markId;
    public String uuid;
    public String content;
    public String goodsId;
    public String accountId;
}
