/*
 * Lists the goods of one grab order, showing each line's goods name and quantity;
 * HomePageGrabAdapter creates one instance per order row.
 */
package com.garrilix.newfarmer.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.HomepageGrabItemGoodsHolder;
import com.garrilix.newfarmer.entity.GrabListReturn;

import java.util.List;

public class HomePageGrabItemAdapter extends BaseAdapter {

	private List<GrabListReturn.GrabOrderEntity.OrderGoodsEntity> mSaleGoodsList;
	private Context mContext;

	public HomePageGrabItemAdapter(Context context,
			List<GrabListReturn.GrabOrderEntity.OrderGoodsEntity> goodsList) {
		this.mSaleGoodsList = goodsList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null goods list yields zero rows, so getView is only asked for positions inside an
		// existing list.
		return mSaleGoodsList == null ? 0 : mSaleGoodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GrabListReturn.GrabOrderEntity.OrderGoodsEntity entity = mSaleGoodsList.get(position);
		HomepageGrabItemGoodsHolder holder;
		if (convertView == null) {
			// A row is inflated without a parent only when no recycled view is offered; otherwise
			// the holder is taken back from the tag.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.homepage_grab_item_goods, null);

			holder = new HomepageGrabItemGoodsHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (HomepageGrabItemGoodsHolder) convertView.getTag();
		}

		// The quantity is prefixed with "X " as text, so a quantity of 3 shows as "X 3".
		holder.getTvCount().setText("X "+entity.getQuantity());
		holder.getTvGoodsName().setText(entity.getGoodsName());
		return convertView;
	}
	
}
