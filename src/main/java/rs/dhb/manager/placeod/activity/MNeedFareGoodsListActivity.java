/*
 * Reuses NeedFareGoodsListActivity unchanged, adding no members of its own.
 */
package rs.dhb.manager.placeod.activity;

import com.rs.dhb.shoppingcar.activity.NeedFareGoodsListActivity;

public class MNeedFareGoodsListActivity extends NeedFareGoodsListActivity {
}
