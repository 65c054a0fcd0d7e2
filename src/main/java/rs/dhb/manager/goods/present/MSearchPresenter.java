/*
 * Keeps a comma-separated search history in preferences. loadHistoryData reads the stored string,
 * splits it and hands the list to the view with tag 0. saveHistoryData writes the history on a
 * background thread. The view must also be a Context, since both preference calls cast it to one.
 */
package rs.dhb.manager.goods.present;

import android.content.Context;

import com.rs.dhb.daggerbase.BasePresenter;
import com.rs.dhb.daggerbase.BaseView;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import javax.inject.Inject;

public class MSearchPresenter extends BasePresenter {

	@Inject
	public MSearchPresenter(BaseView view){
		mActivity = view;
	}

	@Override
	public void parseData(int tag, Object object) {
		
	}

	/** Loads the search history stored under the given key. */
	public void loadHistoryData(String spKey) {
		String keyword = PreferenceUtils.getString((Context) mActivity, spKey);
		List<String> results = StringUtils.splitToList(keyword);
		mActivity.onDataLoaded(0, results);
	}

	@Override
	public void onFailed(int tag, Object object){
		mActivity.onLoadError(tag, object);
	}
	
	public void saveHistoryData(final List<String> results,final String spKey) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String history = "";
				// Keeps at most the first 20 entries and skips empty ones; e.g. ["a", "", "b"]
				// becomes "a,b" once the trailing comma is cut. If nothing remains, nothing is
				// written and the stored history stays as it was.
				int count = results.size() > 20 ? 20 : results.size();
				for (int i = 0; i < count; i++) {
					if (!StringUtils.isNullOrEmpty(results.get(i)))
						history += results.get(i) + ",";
				}
				if (history.length() > 1) {
					history = history.substring(0, history.length() - 1);
					PreferenceUtils.putString((Context) mActivity, spKey, history);
				}
			}
		}).start();
	}
}
