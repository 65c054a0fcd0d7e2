package rs.dhb.manager.goods.view;

import rs.dhb.manager.goods.model.MModifyResult;

/**
 * View of the goods edit page (MModifyFragment), driven by MModifyGoodsPresent.
 */
public interface MModifyGoodsView {

	/**
	 * Implementers must keep the name exactly as declared.
	 */
	void showLoding();

	void showData(MModifyResult.MModifyData data);

	/**
	 * This is called only after a save succeeds.
	 */
	void modifySuccess();
}
