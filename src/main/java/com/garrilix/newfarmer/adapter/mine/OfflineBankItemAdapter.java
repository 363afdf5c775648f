/*
 * Lists bank accounts for offline payment, one row per account with bank name, account holder
 * company, account number and logo. A fresh row gets its views looked up once into a ViewHolder
 * kept as the view tag; each getView call, fresh or recycled, then passes the tag and the entry to
 * initializeViews, which fills every view. Logos are fetched through the shared Universal Image
 * Loader instance with the app's base display options.
 */
package com.garrilix.newfarmer.adapter.mine;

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

public class OfflineBankItemAdapter extends BaseAdapter{

    private List<BankInfoReturn.BankEntity> bankList;
    private LayoutInflater layoutInflater;
    private Context context;

    public OfflineBankItemAdapter(Context context, List<BankInfoReturn.BankEntity> bankList) {
        this.context = context;
        this.bankList = bankList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bankList != null ? bankList.size() : 0;
    }

    @Override
    public BankInfoReturn.BankEntity getItem(int position) {
        // Positions must be below getCount, which is 0 for a null list, so the list is not read
        // when it is null.
        return bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View optView, ViewGroup container) {
        if (optView == null) {
            // 初始化控件
            optView = layoutInflater.inflate(R.layout.pay_offline_bank_item, null);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.rlPayBank = (RelativeLayout) optView.findViewById(R.id.rlPayBank);
            viewHolder.ivBank = (ImageView) optView.findViewById(R.id.ivBank);
            viewHolder.tvBankName = (TextView) optView.findViewById(R.id.tvBankName);
            viewHolder.tvUserName = (TextView) optView.findViewById(R.id.tvUserName);
            viewHolder.tvAccount = (TextView) optView.findViewById(R.id.tvAccount);
            ViewHolder holder = viewHolder;
            optView.setTag(holder);
        }

        BankInfoReturn.BankEntity bankEntity = getItem(position);
        // Works for both paths because every freshly inflated view got its holder as tag above.
        ViewHolder holder = (ViewHolder) optView.getTag();
        initializeViews(bankEntity, holder);

        return optView;
    }

    /**
     * Take the given object and its view holder and load the desired data into
     * the appropriate views.
     */
    private void initializeViews(BankInfoReturn.BankEntity object, ViewHolder holder) {

        holder.ivBank.setVisibility(View.GONE);
        holder.tvBankName.setText(object.getBankName());
        // The company name goes into the user name field.
        holder.tvUserName.setText(object.getCompanyName());
        holder.tvAccount.setText(object.getAccount());

        // Universal Image Loader ties the request to the image view, so a recycled row's newer
        // request replaces the older one.
        ImageLoader.getInstance().displayImage(object.getBankLogo(), holder.ivBank, UILUtils.getBaseImgLoaderConfig());
    }

    protected class ViewHolder {
        private RelativeLayout rlPayBank;
        private ImageView ivBank;
        private TextView tvBankName;
        private TextView tvUserName;
        private TextView tvAccount;
    }
}
