/*
 * Shows a list of grab orders. Each row has a nested goods list, the order number, the shipping
 * fee, the region plus address, and the consignee. Tapping a row's submit button posts that row's
 * order entity on the default EventBus under the tag grabOrder, and any subscriber for that tag
 * handles it.
 */
package com.garrilix.newfarmer.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.HomepageGrabItemHolder;
import com.garrilix.newfarmer.entity.GrabListReturn;

import java.util.List;

import org.simple.eventbus.EventBus;

public class HomePageGrabAdapter extends BaseAdapter {

	private Context mContext;
	private List<GrabListReturn.GrabOrderEntity> mGrabOrderList;

	public HomePageGrabAdapter(Context context,
			List<GrabListReturn.GrabOrderEntity> grabOrderList) {
		this.mContext = context;
		this.mGrabOrderList = grabOrderList;
	}

	@Override
	public int getCount() {
		return mGrabOrderList == null ? 0 : mGrabOrderList.size();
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
		final GrabListReturn.GrabOrderEntity grabOrderEntity = mGrabOrderList.get(position);
		HomepageGrabItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.homepage_grab_item, null);

			holder = new HomepageGrabItemHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (HomepageGrabItemHolder) convertView.getTag();
		}

		// A fresh HomePageGrabItemAdapter is built on every bind, so a recycled row always shows
		// the goods of the order now at this position.
		holder.getrLvGoods().setAdapter(
				new HomePageGrabItemAdapter(mContext, grabOrderEntity
						.getOrderGoods()));
		holder.getTvOrderNum().setText(grabOrderEntity.getOrderSn());
		holder.getTvPrice().setText(grabOrderEntity.getShippingFee());
		// Region name and address are joined with no separator; for example, region "A1" and
		// address "B2" show as "A1B2".
		holder.getTvAddress().setText(grabOrderEntity.getRegionName()+grabOrderEntity.getAddress());
		holder.getTvContacter().setText(grabOrderEntity.getConsignee());
		// The entity is stored on the button and read back in onClick, so the listener posts the
		// order from the row's latest bind.
		holder.getBtnSubmit().setTag(grabOrderEntity);
		holder.getBtnSubmit().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				EventBus.getDefault().post((GrabListReturn.GrabOrderEntity)view.getTag(), "grabOrder");
			}
		});

		return convertView;
	}

}
