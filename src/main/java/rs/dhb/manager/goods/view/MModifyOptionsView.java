package rs.dhb.manager.goods.view;

import rs.dhb.manager.goods.model.MModifyOptionsResult;

/**
 * View of the option edit page (MOptionsModifyFragment), driven by MModifyOptionsPresent.
 */
public interface MModifyOptionsView {

	/**
	 * Implementers must keep the name exactly as declared.
	 */
	void showLoding();

	void showData(MModifyOptionsResult.MModifyOptionsData data);

	/**
	 * This is called only after a save succeeds.
	 */
	void modifySuccess();
}
