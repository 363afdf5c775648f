/*
 * Builds the checkout screen as one row per store in the settlement data, each row with a
 * delivery-mode Spinner, freight, store name, delivery address and a nested goods list. The
 * Spinner choice is written back into the store entity and posted on EventBus under the tag
 * "needShipping" so the cart screen can follow it. When a store has no address, the first address
 * in the returned list is assigned to it, and the address ID is copied into the store's shipping
 * ID. Tapping the address area opens MineAddressActivity in chooseAddress mode with the row
 * position. mNotify swaps in fresh data and redraws.
 */
package com.garrilix.newfarmer.adapter.shopcart;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.OrderItemHolder;
import com.garrilix.newfarmer.entity.AccountingCenterReturn;
import com.garrilix.newfarmer.entity.MineAddressReturn;
import com.garrilix.newfarmer.entity.ShippingEntity;
import com.garrilix.newfarmer.ui.mine.MineAddressActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 商城购物车 结算中心界面 适配器
 */
public class AccountingCenterAdapter extends BaseAdapter {
    /** 结算中心信息 Bean */
    private AccountingCenterReturn.RetvalEntity mAccountCenterReturn;
    /** 上下文 */
    private Context mContext;
    /** 商家信息 List */
    private List<AccountingCenterReturn.RetvalEntity.StoreArrEntity> mStoreArr;
    /** 是否是支商家 */
    private boolean mIsProvider;
    /** 地址 List */
    private List<MineAddressReturn.Address> addressEntityList;
    /** 配送方式 */
    private ArrayAdapter<String> adapter;
    /** 配送方式 List */
    private List<String> postType = new ArrayList<>();
    private static Map<Integer, MineAddressReturn.Address> addressMap = new HashMap<>();

    /**
     * 构造方法
     *
     * @param context               上下文
     * @param accountCenterReturn   结算中心返回值 Bean
     */
    public AccountingCenterAdapter(Context context, AccountingCenterReturn.RetvalEntity accountCenterReturn) {
        // The settlement data may be null; getCount then returns 0 and getView is never called.
        mContext = context;
        if (accountCenterReturn != null) {
            this.mAccountCenterReturn = accountCenterReturn;
            mStoreArr = mAccountCenterReturn.getStoreArr();
            addressEntityList = mAccountCenterReturn.getAddress();
        }
        // Spinner index 0 means delivery needed and index 1 means pickup at the warehouse; getView
        // and the selection listener both rely on this order.
        postType.add("需要配送");
        postType.add("仓库自提");
        // One Spinner adapter is shared by every row, because the options are the same for each
        // store.
        adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, postType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public int getCount() {
        return (mAccountCenterReturn != null && mAccountCenterReturn.getStoreArr() != null) ? mAccountCenterReturn.getStoreArr().size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row data comes straight from the store list for this position, not from getItem, which
        // returns null.
        final AccountingCenterReturn.RetvalEntity.StoreArrEntity mStore = mAccountCenterReturn.getStoreArr().get(position);

        OrderItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_item_layout, null);
            holder = new OrderItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemHolder) convertView.getTag();
        }

        holder.getLlPostAddress().setVisibility(View.VISIBLE);

        // The old listener is removed before the adapter and selection are changed, so a recycled
        // Spinner does not report the new row's settings to the listener of the row it showed
        // before.
        holder.getSpinnerPostType().setOnItemSelectedListener(null);

        holder.getRlShipping().setVisibility("1".equals(mStore.getNeedShipping()) ? View.VISIBLE : View.GONE);

        holder.getSpinnerPostType().setAdapter(adapter);

        // needShipping "1" selects index 0 (delivery needed); any other value selects index 1
        // (pickup).
        holder.getSpinnerPostType().setSelection("1".equals(mStore.getNeedShipping()) ? 0 : 1);

        // The tag carries the row index into the listener; there, position means the Spinner
        // choice, and the row comes from parent.getTag().
        holder.getSpinnerPostType().setTag(position);

        holder.getSpinnerPostType().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("SelectedSpinner","notify()");
                // The store is updated only when the chosen index, as text, equals the current
                // flag, which means the choice flips it: choosing 1 while the flag is "1" sets it
                // to "0", and choosing 0 while it is "0" sets it to "1". A selection that already
                // matches the flag, such as 0 with "1", changes nothing and posts nothing.
                if((position+"").equals(mStoreArr.get((Integer) parent.getTag()).getNeedShipping())) {
                    mStoreArr.get((Integer) parent.getTag()).setNeedShipping(position == 0 ? "1" : "0");
                    //如果配送方式有变化，将状态更新到购物车界面
                    EventBus.getDefault().post(new ShippingEntity(mStoreArr.get((Integer) parent.getTag()).getStoreId(), position,"",""), "needShipping");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //配送方式下面的一栏
        holder.getTvFreight().setText(mStore.getFreightPrice());

        //商家名称
        holder.getTvShopName().setText(mStore.getStoreName());

        // The default address is written into the store entity itself, so later binds and the
        // order data keep it.
        if (mStore.getAddress() == null){
            if (addressEntityList != null && addressEntityList.size() > 0) {
                mStore.setAddress(addressEntityList.get(0));
                holder.getLlTip().setVisibility(View.VISIBLE);
                holder.getLlNoneAddress().setVisibility(View.GONE);
            }
        } else {
            holder.getLlTip().setVisibility(View.VISIBLE);
            holder.getLlNoneAddress().setVisibility(View.GONE);
        }

        // The shipping ID is refreshed from whatever address the store holds on every bind.
        if (mStore.getAddress() != null) {
            holder.getTvPhone().setText(mStore.getAddress().getPhoneMob()); //客户电话
            holder.getTvAddress().setText(mStore.getAddress().getAddress());//地址
            holder.getTvUserName().setText(mStore.getAddress().getConsignee()); //客户名字
            mStore.setShippingId(mStore.getAddress().getAddrId()); //地址ID
        } else {
            // Without any address the tip area is hidden and the no-address panel is shown
            // instead.
            holder.getLlTip().setVisibility(View.GONE);
            holder.getLlNoneAddress().setVisibility(View.VISIBLE);
        }

        holder.getRlShipping().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MineAddressActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the held Context is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("MODE", "chooseAddress");
                // This is the row index, so the address picker can report back which store the
                // chosen address belongs to.
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        // A new goods adapter is built on every bind from the store's goods list.
        holder.getLvShopGoods().setAdapter(new AccountingCenterGoodsAdapter(mContext, mStore.getGoodsArr()));
        return convertView;
    }

    /**
     * 更新适配器
     *
     * @param accountCenterReturn 结算中心返回值 Bean
     */
    public void mNotify(AccountingCenterReturn.RetvalEntity accountCenterReturn) {
        // A null argument is ignored, and the current data stays on screen.
        if (accountCenterReturn != null) {
            this.mAccountCenterReturn = accountCenterReturn;
            mAccountCenterReturn = accountCenterReturn;
            mStoreArr = mAccountCenterReturn.getStoreArr();
            addressEntityList = mAccountCenterReturn.getAddress();
            notifyDataSetChanged();
        }
    }
}
