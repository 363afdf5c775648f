/*
 * Backs an expandable shopping cart list. Each group is one store entry from the supplied list,
 * and each child is one of that store's goods. Rows are inflated once, reused through holders kept
 * in the view tag, and rebound on every call. The adapter never edits the data itself. Checkbox
 * toggles and delete, minus and plus taps are each posted on the default EventBus as an
 * Integer-keyed map of positions, under a string tag. A subscriber has to update the list and then
 * refresh the adapter.
 */
package com.garrilix.newfarmer.adapter.shopcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.ShopCartChildItemHolder;
import com.garrilix.newfarmer.adapter.holder.ShopCartParentItemHolder;
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.entity.ShopCartListReturn;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ShopCartAdapter extends BaseExpandableListAdapter {
    /**
     * Held exactly as passed in, so a subscriber that edits this same list only needs to call
     * notifyDataSetChanged; getGroupCount reports zero groups when it is null.
     */
    private List<ShopCartListReturn.RetvalEntity> mShopCartList;
    private Context mContext;

    public ShopCartAdapter(Context context, List<ShopCartListReturn.RetvalEntity> msShopCartList) {
        this.mContext = context;
        this.mShopCartList = msShopCartList;
    }

    @Override
    public int getGroupCount() {
        return mShopCartList != null ? mShopCartList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A store whose goods list is null shows zero children.
        return mShopCartList.get(groupPosition).getGoods() != null ? mShopCartList.get(groupPosition).getGoods().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mShopCartList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mShopCartList.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are all 0 and hasStableIds is false, so the list cannot use ids to
        // follow rows across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ShopCartListReturn.RetvalEntity groupShopCartEntity = mShopCartList.get(groupPosition);
        ShopCartParentItemHolder holder;
        // A recycled row already carries its holder in the tag; only a brand-new row is inflated
        // and given one.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_cart_parent_item, null);
            holder = new ShopCartParentItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShopCartParentItemHolder) convertView.getTag();
        }

        // The old listener is removed before setChecked, so restoring this store's state on a
        // reused row does not fire the previous row's listener and post a spurious "groupChoose"
        // event.
        holder.getCbCheck().setOnCheckedChangeListener(null);
        holder.getTvShopName().setText(groupShopCartEntity.getStoreName());
        holder.getCbCheck().setChecked(groupShopCartEntity.isShopping());
        // The listener reads the group position back from this tag, so it always reports the
        // position the row is currently bound to.
        holder.getCbCheck().setTag(groupPosition);

        // 根据数据是否选中设置checkBox的状态
        holder.getCbCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Payload: key 0 is the group position and key 1 is 1 when checked, 0 when
                // unchecked; checking the third store posts {0=2, 1=1}.
                Map<Integer, Integer> contentMap = new HashMap<>();
                contentMap.put(0, (Integer) buttonView.getTag());
                contentMap.put(1, isChecked ? 1 : 0);
                EventBus.getDefault().post(contentMap, "groupChoose");
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GoodsEntity goodsEntity = mShopCartList.get(groupPosition).getGoods().get(childPosition);
        ShopCartChildItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_cart_child_item, null);
            holder = new ShopCartChildItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShopCartChildItemHolder) convertView.getTag();
        }
        // The divider shows only under the last item of a store, which separates it from the next
        // store header.
        holder.getShopDivider().setVisibility(isLastChild ? View.VISIBLE : View.GONE);
        holder.getTvGoodsName().setText(goodsEntity.getGoodsName());
        holder.getTvOldPrice().setText(goodsEntity.getOldPrice());
        holder.getTvPrice().setText(goodsEntity.getPrice());
        ImageLoader.getInstance().displayImage(goodsEntity.getGoodsImage(), holder.getIvGoodsImg(), UILUtils.getBaseImgLoaderConfig());
        // Each control stores group and child positions under two separate resource-id tag keys,
        // which ShopCartDetailOnClickListener reads back when tapped.
        holder.getIvDelete().setTag(R.id.groupPosition, groupPosition);
        holder.getIvDelete().setTag(R.id.childPosition, childPosition);
        holder.getBtnMinus().setTag(R.id.groupPosition, groupPosition);
        holder.getBtnMinus().setTag(R.id.childPosition, childPosition);
        holder.getBtnPlus().setTag(R.id.groupPosition, groupPosition);
        holder.getBtnPlus().setTag(R.id.childPosition, childPosition);
        holder.getEtGoodsCount().setTag(R.id.groupPosition, groupPosition);
        holder.getEtGoodsCount().setTag(R.id.childPosition, childPosition);

        // All three buttons use the same listener class, which tells them apart by view id.
        holder.getIvDelete().setOnClickListener(new ShopCartDetailOnClickListener());
        holder.getBtnMinus().setOnClickListener(new ShopCartDetailOnClickListener());
        holder.getBtnPlus().setOnClickListener(new ShopCartDetailOnClickListener());
        holder.getEtGoodsCount().setText(goodsEntity.getQuantity());
        // The count field is made unfocusable and unclickable, so here it only displays the
        // quantity and changes only through the minus and plus events.
        holder.getEtGoodsCount().setFocusable(false);
        holder.getEtGoodsCount().setClickable(false);
        holder.getEtGoodsCount().setFocusableInTouchMode(false);

        // 根据数据是否选中设置checkBox的状态
        holder.getCbCheck().setOnCheckedChangeListener(null);
        // Same order as in getGroupView: clear the listener, set tags and state, then reattach, so
        // binding isShopping on a recycled row posts nothing.
        holder.getCbCheck().setTag(R.id.groupPosition, groupPosition);
        holder.getCbCheck().setTag(R.id.childPosition, childPosition);
        holder.getCbCheck().setChecked(goodsEntity.isShopping());
        holder.getCbCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Payload: key 0 is the group, key 1 the child, key 2 is 1 when checked and 0 when
                // unchecked; unchecking the second item of the first store posts {0=0, 1=1, 2=0}.
                Map<Integer, Integer> contentMap = new HashMap<>();
                contentMap.put(0, (Integer) buttonView.getTag(R.id.groupPosition));
                contentMap.put(1, (Integer) buttonView.getTag(R.id.childPosition));
                contentMap.put(2, isChecked ? 1 : 0);
                EventBus.getDefault().post(contentMap, "childChoose");
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items; interaction goes only through the checkbox
        // and buttons inside each row.
        return false;
    }


    /**
     * Routes taps by view id. Each event carries {0=group, 1=child} from the tapped view's tags,
     * and the subscriber decides what delete, minus or plus does; any other id posts nothing.
     */
    private class ShopCartDetailOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivDelete:
                    Map<Integer, Integer> contentMapDelete = new HashMap<>();
                    contentMapDelete.put(0, (Integer) v.getTag(R.id.groupPosition));
                    contentMapDelete.put(1, (Integer) v.getTag(R.id.childPosition));
                    EventBus.getDefault().post(contentMapDelete, "deleteShopCart");
                    break;
                case R.id.btnMinus:
                    //数量-1
                    Map<Integer, Integer> contentMapMinus = new HashMap<>();
                    contentMapMinus.put(0, (Integer) v.getTag(R.id.groupPosition));
                    contentMapMinus.put(1, (Integer) v.getTag(R.id.childPosition));
                    EventBus.getDefault().post(contentMapMinus, "minusGoodsNum");
                    break;
                case R.id.btnPlus:
                    Map<Integer, Integer> contentMapPlus= new HashMap<>();
                    contentMapPlus.put(0, (Integer) v.getTag(R.id.groupPosition));
                    contentMapPlus.put(1, (Integer) v.getTag(R.id.childPosition));
                    EventBus.getDefault().post(contentMapPlus, "plusGoodsNum");
                    //数量+1
                    break;
            }
        }

    }
}
