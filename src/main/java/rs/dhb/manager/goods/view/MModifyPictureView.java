package rs.dhb.manager.goods.view;

import java.util.List;

import rs.dhb.manager.goods.model.MPictureResult;

/**
 * View of the goods pictures page (MModifyPictureFragment), driven by MModifyPictruePresent.
 */
public interface MModifyPictureView {

	void showLoding();

	void showPicture(List<MPictureResult.MPictureData> pictures);

	/**
	 * Varargs, so an upload may report one value or several.
	 */
	void uploadSuccess(String... s);

	void uploadFailure();

	void modifyPicterSuccess();

	void modifyFailure();
}
