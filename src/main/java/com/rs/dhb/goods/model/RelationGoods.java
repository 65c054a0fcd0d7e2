package com.rs.dhb.goods.model;

import java.io.Serializable;

/**
 * A goods related to the one shown in detail (relation_data); no caller reads its fields.
 */
public class RelationGoods implements Serializable {
}
