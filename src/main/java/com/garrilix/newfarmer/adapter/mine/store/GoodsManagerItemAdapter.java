/*
 * Binds a shared list of GoodsEntity to rows inflated from goods_manager_item, showing image,
 * name, price, sold count, stock and add time for each goods item. getView inflates and looks up
 * child views only when no recycled row is given, keeps them in a ViewHolder stored as the row's
 * tag, and then always calls initializeViews to rebind every field. Each action button carries the
 * row's goods id as its tag, and its click posts that id on the default EventBus under one of the
 * tags "showGoods", "suYuanGoods", "checkGoods", "editGoods" or "deleteGoods". Subscribers to
 * those tags handle the actions. The ifShow flag is fixed at construction and picks the on/off
 * sale label for every row.
 */
package com.garrilix.newfarmer.adapter.mine.store;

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
import com.garrilix.newfarmer.entity.GoodsEntity;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 管理商品列表数据适配器
 */

public class GoodsManagerItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list is kept by reference, so caller changes appear after notifyDataSetChanged. A null
     * list gives zero rows, so getItem is never reached for it.
     */
    private List<GoodsEntity> objects;
    /**
     * This default is always overwritten by the constructor argument. The flag is read only for
     * the on-sale button label.
     */
    private boolean ifShow = true;
    public GoodsManagerItemAdapter(Context context, List<GoodsEntity> objects,boolean ifShow) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.ifShow = ifShow;
    }

    @Override
    public int getCount() {return objects == null ? 0 : objects.size();}

    @Override
    public GoodsEntity getItem(int position) {return objects.get(position);}

    /**
     * The id is the position itself, so an item's id changes when rows before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row pays for inflation and the findViewById lookups. A recycled row already
        // carries its holder in its tag.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.goods_manager_item,null);
            ViewHolder holder = new ViewHolder();
            holder.rlItem = (RelativeLayout)convertView.findViewById(R.id.rlItem);
            holder.ivGoodsImg = (ImageView)convertView.findViewById(R.id.ivGoodsImg);
            holder.tvGoodsName = (TextView)convertView.findViewById(R.id.tvGoodsName);
            holder.tvPrice = (TextView)convertView.findViewById(R.id.tvPrice);
            holder.tvOldPrice = (TextView)convertView.findViewById(R.id.tvOldPrice);
            holder.tvSoldNum = (TextView)convertView.findViewById(R.id.tvSoldNum);
            holder.tvStock = (TextView)convertView.findViewById(R.id.tvStock);
            holder.tvDate = (TextView)convertView.findViewById(R.id.tvDate);
            holder.line1 = convertView.findViewById(R.id.line1);
            holder.tvOnSale = (TextView)convertView.findViewById(R.id.tvOnSale);
            holder.tvSu = (TextView)convertView.findViewById(R.id.tvSu);
            holder.tvCheck = (TextView)convertView.findViewById(R.id.tvCheck);
            holder.tvEdit = (TextView)convertView.findViewById(R.id.tvEdit);
            holder.tvDelete = (TextView)convertView.findViewById(R.id.tvDelete);
            holder.shopDivider = convertView.findViewById(R.id.shopDivider);
            convertView.setTag(holder);
        }
        // Binding runs for both new and recycled rows. Every view touched here must be set on each
        // call, or values from the row's previous item would show through.
        initializeViews(position, getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }
    private void initializeViews(final int position,final GoodsEntity object, ViewHolder holder) {
        // Universal Image Loader loads the image URL into the row's ImageView using the shared
        // display options from UILUtils.
        ImageLoader.getInstance().displayImage(object.getGoodsImage(), holder.getIvGoodsImg(), UILUtils.getBaseImgLoaderConfig());
        holder.getTvPrice().setText(object.getPrice());
        holder.getTvGoodsName().setText(object.getGoodsName());
        // INVISIBLE rather than GONE keeps the old-price slot's space, so the row layout does not
        // shift.
        holder.getTvOldPrice().setVisibility(View.INVISIBLE);
        // For example, a sold count of 12 gives "销量12件", and a stock of 30 on the next line gives
        // "库存30件".
        holder.getTvSoldNum().setText("销量"+object.getSoldNum()+"件");
        holder.getTvStock().setText("库存"+object.getStock()+"件");
        holder.getTvDate().setText(object.getAddTime());
        // The ids live in view tags rather than in captured variables. Because listeners read
        // v.getTag() at click time, a recycled button always reports the item it is currently
        // bound to.
        holder.getTvSu().setTag(object.getGoodsId());
        holder.getTvCheck().setTag(object.getGoodsId());
        holder.getTvEdit().setTag(object.getGoodsId());

        // When ifShow is true, the button reads 下架 (take off sale); when false, it reads 上架 (put
        // on sale). The posted event is "showGoods" in both cases.
        holder.getTvOnSale().setText(ifShow ? "下架" : "上架");
        holder.getTvOnSale().setTag(object.getGoodsId());

        // The listener is replaced on every bind. The tag is cast to String, so getGoodsId must
        // return a String for the post to succeed.
        holder.getTvOnSale().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post((String) v.getTag(), "showGoods");
            }
        });
        holder.getTvSu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post((String) v.getTag(), "suYuanGoods");
            }
        });
        holder.getTvCheck().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post((String) v.getTag(), "checkGoods");
            }
        });
        holder.getTvEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post((String) v.getTag(), "editGoods");
            }
        });
        // The delete button's tag is set just before its listener, like the others, so it posts
        // the id of the bound item.
        holder.getTvDelete().setTag(object.getGoodsId());
        holder.getTvDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post((String) v.getTag(), "deleteGoods");
            }
        });
    }

    /**
     * Caches one row's child views. getView fills the private fields directly, which Java allows
     * because this is an inner class of the adapter.
     */
    protected class ViewHolder{
        private RelativeLayout rlItem;
        private ImageView ivGoodsImg;
        private TextView tvGoodsName;
        private TextView tvPrice;
        private TextView tvOldPrice;
        private TextView tvSoldNum;
        private TextView tvStock;
        private TextView tvDate;
        private View line1;
        private TextView tvOnSale;
        private TextView tvSu;
        private TextView tvCheck;
        private TextView tvEdit;
        private TextView tvDelete;
        private View shopDivider;

        public RelativeLayout getRlItem() {
            return rlItem;
        }

        public ImageView getIvGoodsImg() {
            return ivGoodsImg;
        }

        public TextView getTvGoodsName() {
            return tvGoodsName;
        }

        public TextView getTvPrice() {
            return tvPrice;
        }

        public TextView getTvOldPrice() {
            return tvOldPrice;
        }

        public TextView getTvSoldNum() {
            return tvSoldNum;
        }

        public TextView getTvStock() {
            return tvStock;
        }

        public TextView getTvDate() {
            return tvDate;
        }

        public View getLine1() {
            return line1;
        }

        public TextView getTvOnSale() {
            return tvOnSale;
        }

        public TextView getTvSu() {
            return tvSu;
        }

        public TextView getTvCheck() {
            return tvCheck;
        }

        public TextView getTvEdit() {
            return tvEdit;
        }

        public TextView getTvDelete() {
            return tvDelete;
        }

        public View getShopDivider() {
            return shopDivider;
        }
    }
}
