/*
 * Shows a ranking list where each row has its rank number, name, amount and a change marker. The
 * layout is chosen from the rank type when a row view is first inflated, and the holder is kept in
 * the view's tag for reuse. Rows flagged as shown are highlighted in orange.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.view.CircleImageView;

import java.util.List;

import rs.dhb.manager.home.model.RankResult.RankInfo;

public class MClientRankAdapter extends BaseAdapter {
	
	private List<RankInfo> rankList;
	/**
	 * Fixed per adapter: 1 selects the alternate row layout, and 1 or 2 hide the image.
	 */
	private int rankType;
	
	/**
	 * 
	 * @param rankList 数据源
	 * @param type 排行类型
	 */
	public MClientRankAdapter(List<RankInfo> rankList,int type) {
		this.rankList = rankList;
		this.rankType = type;
	}

	@Override
	public int getCount() {
		return rankList.size();
	}

	@Override
	public Object getItem(int position) {
		return rankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		H hby;
		View view = convertView;
		if(view==null){
			if(rankType == 1){
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_client_rank2, null);
			}else{
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m_client_rank, null);
			}
			hby = new H(view);
			view.setTag(hby);
		}else{
			hby = (H) view.getTag();
		}

		RankInfo data = rankList.get(position);
		
		// Rank numbers start at 1 for position 0.
		hby.numV.setText((position+1)+"");
		hby.nameV.setText(data.getValue_name());
		hby.valueV.setText("¥"+data.getAmount());
		Drawable leftDrawable;
		// The icon is picked by whether the change text contains the string paired with the up or
		// the down icon; anything else gets the neutral icon.
		if(data.getChange().contains(AppHelper.appContext.getString(R.string.shangsheng_k0e))){
			leftDrawable = parent.getContext().getResources().getDrawable(R.drawable.up);
		}else if(data.getChange().contains(AppHelper.appContext.getString(R.string.xiajiang_wfa))){
			leftDrawable = parent.getContext().getResources().getDrawable(R.drawable.down);
		}else{
			leftDrawable = parent.getContext().getResources().getDrawable(R.drawable.gg);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size or the icon would not show.
		leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
		hby.rankV.setCompoundDrawablePadding(10);
		hby.rankV.setCompoundDrawables(leftDrawable, null, null, null);
		// The first two characters of the change text are dropped; text shorter than two
		// characters would throw.
		hby.rankV.setText(data.getChange().substring(2));
		
		int color = Color.parseColor("#666666");
		int colorValue = Color.parseColor("#333333");
		// Highlighted rows use orange for all four texts; others use gray, with a darker gray for
		// the amount.
		if(data.isShow()){
			color = Color.parseColor("#ff6e00");
			colorValue = color;
		}
		hby.numV.setTextColor(color);
		hby.nameV.setTextColor(color);
		hby.valueV.setTextColor(colorValue);
		hby.rankV.setTextColor(color);
		
		if(rankType == 2 || rankType == 1){
			hby.imgV.setVisibility(View.GONE);
		}else{
			hby.imgV.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	
	public class H {
		@BindView(R.id.l_num)TextView numV;
		@BindView(R.id.l_name)TextView nameV;
		@BindView(R.id.l_value)TextView valueV;
		@BindView(R.id.l_rank)TextView rankV;
		@BindView(R.id.l_img)CircleImageView imgV;
		
		public H(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
