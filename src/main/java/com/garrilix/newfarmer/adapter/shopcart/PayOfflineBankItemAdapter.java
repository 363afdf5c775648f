/*
 * Lists the stores' corporate bank accounts on the offline payment screen, one row per account.
 * getView inflates pay_offline_bank_item only when no recycled view is offered and keeps its child
 * views in a ViewHolder in the tag. initializeViews then writes the bank name, company name and
 * account number. The bank logo URL is loaded into the image view through Universal Image Loader,
 * using the options from UILUtils.getBaseImgLoaderConfig().
 */
package com.garrilix.newfarmer.adapter.shopcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.BankInfoReturn;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.List;

/**
 * 商城购物车 线下支付界面 商家实体对公账户 Item 适配器
 */
public class PayOfflineBankItemAdapter extends BaseAdapter {

    /** 实体对公账户 List */
    private List<BankInfoReturn.BankEntity> bankList ;
    /** 布局控件实例化工具 */
    private LayoutInflater layoutInflater;
    /** 上下文 */
    private Context context;

    /**
     * 构造方法
     *
     * @param context   上下文
     * @param bankList  实体对公账户 List
     */
    public PayOfflineBankItemAdapter(Context context, List<BankInfoReturn.BankEntity> bankList){
        // The list is stored as given; a null list makes getCount return 0, so no row is ever
        // requested.
        this.context = context;
        this.bankList = bankList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bankList != null ? bankList.size() : 0;
    }

    @Override
    public BankInfoReturn.BankEntity getItem(int position) {
        // getItem returns the entry itself, which getView passes on to initializeViews.
        return bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; the lookups below run only for new rows.
            convertView = layoutInflater.inflate(R.layout.pay_offline_bank_item, null);
            ViewHolder viewHolder = new ViewHolder();
            // The outer layout is also captured in the holder, although initializeViews only uses
            // the text views and the logo.
            viewHolder.rlPayBank = (RelativeLayout) convertView.findViewById(R.id.rlPayBank);
            viewHolder.ivBank = (ImageView) convertView.findViewById(R.id.ivBank);
            viewHolder.tvBankName = (TextView) convertView.findViewById(R.id.tvBankName);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            viewHolder.tvAccount = (TextView) convertView.findViewById(R.id.tvAccount);
            convertView.setTag(viewHolder);
        }
        // Every field is rewritten on each bind, so recycled rows do not keep another account's
        // details.
        initializeViews(this.getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * 设置 实体对公账户 内容
     *
     * @param object 实体对公账户信息 Bean
     * @param holder 实体对公账户布局容器
     */
    private void initializeViews(BankInfoReturn.BankEntity object, ViewHolder holder) {
        holder.tvBankName.setText(object.getBankName());
        holder.tvUserName.setText(object.getCompanyName());
        holder.tvAccount.setText(object.getAccount());
        // The image loader loads the logo into the view and handles caching, so repeated binds of
        // the same account do not need to fetch it again.
        ImageLoader.getInstance().displayImage(object.getBankLogo(), holder.ivBank, UILUtils.getBaseImgLoaderConfig());
    }


    /**
     * 实体对公账户布局
     */
    protected class ViewHolder {
        private RelativeLayout rlPayBank;
        private TextView tvBankName;
        private TextView tvUserName;
        private TextView tvAccount;
        private ImageView ivBank;
    }

}
