/*
 * Lists voucher files passed in as arguments, giving each row a button that opens or downloads the
 * file. newInstance packs the list and a flag, and onCreateView restores them and attaches
 * PictureAdapter. Each row's button label depends on whether the file already sits in the local
 * files folder or has a type FileUtils supports. Clicks on supported types go to the host
 * activity's fragmentCallback; other clicks open the local copy or download the file into that
 * same folder.
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.order.model.ExtraFileResult;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 账单凭证界面
 *
 *
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class MBudgetPictureListFragment extends Fragment {

	@BindView(R.id.extra_file_item)
	ListView pullLV;
	@BindView(R.id.extra_file_add)
	Button addV;
	@BindView(R.id.extra_file_tips)
	TextView tipsV;
	@BindView(R.id.extra_file_add_layout)
	LinearLayout addLayout;

	public static final int REQUEST_ADD_FILE = 1100;
	public static final int REQUEST_EDIT_FILE = 1110;

	// Event key sent, together with a file path, to the host activity's fragmentCallback.
	public static final int REQUEST_OPEN_FILE = 222;

	private String title;

	// Absolute path of the external storage's /dhb/files/ folder, with a trailing slash. Downloads
	// target the same /dhb/files/ folder, so a downloaded file is later found here by its short
	// name.
	private String storageDir;

	private List<ExtraFileResult.EXtraFile> images;

	private boolean fromOrder;

	// The list is cast to Serializable, so callers must pass a list class that implements it, as
	// ArrayList does. Otherwise the cast throws.
	public static MBudgetPictureListFragment newInstance(List<ExtraFileResult.EXtraFile> images, boolean from) {
		MBudgetPictureListFragment fragment = new MBudgetPictureListFragment();
		Bundle args = new Bundle();
		args.putSerializable("images",(Serializable) images);
		args.putBoolean("from",from);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fgm_m_budget_picture_list,null);
		ButterKnife.bind(this,view);
		// Unchecked cast back from the value newInstance stored. It relies on the fragment having
		// been built through that factory.
		images = (List<ExtraFileResult.EXtraFile>) getArguments().getSerializable("images");
		fromOrder = getArguments().getBoolean("from");
		setupList();
		return view;
	}



	private void setupList(){

		storageDir = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/dhb/files/";
		PictureAdapter adapter = new PictureAdapter();
		pullLV.setAdapter(adapter);

	}



	private static final String PAGE_NAME = "BudgetPictureListFragment";

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// Reads the fragment's images list directly, so the row count and row contents follow that
	// list.
	private class PictureAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int i) {
			return images.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View view, ViewGroup viewGroup) {

			ViewHolder h;
			// Reuses a recycled row and its ViewHolder when one is offered. Child views are
			// inflated and looked up only for new rows.
			if (view == null) {
				LayoutInflater inflater = LayoutInflater
						.from(getContext());
				view = inflater.inflate(R.layout.extra_file_lv_layout, null);

				h = new ViewHolder();
				h.nameView = (TextView) view.findViewById(R.id.extra_file_name);
				h.openButton = (Button) view
						.findViewById(R.id.extra_file_open);
				h.lineView = (TextView)view.findViewById(R.id.extra_file_line);
				view.setTag(h);

			} else {
				h = (ViewHolder) view.getTag();
			}
			final ExtraFileResult.EXtraFile image = images.get(i);
			h.nameView.setText(image.getOld_name());

			// The local name is the part of file_path after its last '/', and the extension is the
			// part of old_name after its last '.'. For example, file_path "up/2/a1.pdf" and
			// old_name "bill.pdf" give shortName "a1.pdf" and ext "pdf". With no '/' or '.',
			// lastIndexOf returns -1 and substring(0) keeps the whole string.
			int pos = image.getFile_path().lastIndexOf("/");
			int end = image.getOld_name().lastIndexOf(".");
			final String shortName = image.getFile_path().substring(pos + 1);
			final String ext = image.getOld_name().substring(
					end + 1);

			final String realName = storageDir+shortName;
			File file = new File(realName);
			// A locally present file and a supported type both get the dakai_y2a label in #fe4600.
			// Only an absent file of unsupported type gets the xiazai_eov label in #333333.
			if(file.exists()){
				h.openButton.setText(getString(R.string.dakai_y2a));
				h.openButton.setTextColor(Color.parseColor("#fe4600"));
			}else if (FileUtils.isSupportedType(ext)) {
				h.openButton.setText(getString(R.string.dakai_y2a));
				h.openButton.setTextColor(Color.parseColor("#fe4600"));
			} else {

				h.openButton.setText(getString(R.string.xiazai_eov));
				h.openButton.setTextColor(Color.parseColor("#333333"));
			}

			// The divider is hidden on the last row only. Both branches set visibility because
			// recycled rows carry over the previous state.
			if(i==images.size()-1){
				h.lineView.setVisibility(View.INVISIBLE);
			}else{
				h.lineView.setVisibility(View.VISIBLE);
			}


			h.openButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Button btn = (Button) arg0;

					// Supported types are never opened locally. Their path goes to
					// MOrderDetailActivity's fragmentCallback under REQUEST_OPEN_FILE, so the host
					// must be that activity or the cast throws. Nothing happens if the fragment is
					// detached or the path is null.
					if (FileUtils.isSupportedType(ext)) {

						if (!(	 getActivity() == null
								|| image.getFile_path() == null)) {
							((MOrderDetailActivity)getActivity()).   fragmentCallback.dispatchEvent(
									REQUEST_OPEN_FILE, 0,
									image.getFile_path());
						}
					} else {

						// For other types, the button's current label decides. It reads dakai_y2a
						// only if the local copy existed when the row was bound, in which case
						// that copy is opened; otherwise the file is downloaded into /dhb/files/.
						if (btn.getText().equals(getString(R.string.dakai_y2a))) {

							FileUtils.openFile(getContext(),new File(realName));
						} else {
							FileUtils.downloadFile(getContext(),
									image.getFile_path(), "/dhb/files/", false);
						}

					}

				}
			});

			return view;
		}

		/**
		 * Holds one row's child views; stored as that row's tag.
		 */
		class ViewHolder {

			TextView nameView;
			Button openButton;
			TextView lineView;

		}
	}
}
