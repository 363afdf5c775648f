/*
 * Lists ordered goods for review, each row showing the goods details, a rating bar, a comment
 * field and a submit button. Rows are recycled through a ViewHolder kept in the view tag, and
 * initializeViews rebinds every row from its OrderGoodsEntity. Submitting copies the row's text
 * and rating into the entity and posts the entity on the EventBus with tag "commentGoods". For
 * goods not yet evaluated, each text edit posts the row position and the new text with tag
 * "changeComment", and user rating changes are written straight into the entity.
 */
package com.garrilix.newfarmer.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.entity.OrderGoodsListReturn.OrderGoodsEntity;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 订单商品评价列表Adapter
 */
public class OrderGoodsCommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is held by reference, and its entities are changed in place by submit clicks and
     * rating changes.
     */
    private List<OrderGoodsEntity> orerGoodsList;
    private LayoutInflater layoutInflater;

    public OrderGoodsCommentAdapter(Context context, List<OrderGoodsEntity> orerGoodsList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.orerGoodsList = orerGoodsList;
    }

    @Override
    public int getCount() {
        return orerGoodsList != null ? orerGoodsList.size() : 0;
    }

    @Override
    public OrderGoodsEntity getItem(int position) {
        return orerGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated and given a holder; a recycled row keeps the holder already
        // in its tag, which the cast below reads back.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.order_goods_comment, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tip01 = (TextView) convertView.findViewById(R.id.tip_01);
            viewHolder.tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
            viewHolder.tvWarehouseAddress = (TextView) convertView.findViewById(R.id.tvWarehouseAddress);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            viewHolder.tvTotal = (TextView) convertView.findViewById(R.id.tvTotal);
            viewHolder.ratingbarScore = (RatingBar) convertView.findViewById(R.id.ratingbarScore);
            viewHolder.tip02 = (TextView) convertView.findViewById(R.id.tip_02);
            viewHolder.tvCommentNum = (TextView) convertView.findViewById(R.id.tvCommentNum);
            viewHolder.etContent = (EditText) convertView.findViewById(R.id.etContent);
            viewHolder.btnSubmit = (Button) convertView.findViewById(R.id.btnSubmit);
            viewHolder.ivGoodsImg = (ImageView) convertView.findViewById(R.id.ivGoodsImg);
            convertView.setTag(viewHolder);
        }
        initializeViews(position, getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final int position, final OrderGoodsEntity goods, ViewHolder holder) {
        ImageLoader.getInstance().displayImage(goods.getGoodsImage(), holder.ivGoodsImg, UILUtils.getBaseImgLoaderConfig());
        holder.tvGoodsName.setText(goods.getGoodsName());
        holder.tvWarehouseAddress.setText("");
        holder.tvPrice.setText(goods.getPrice());
        holder.tvNum.setText("X " + goods.getQuantity());
        holder.tvTotal.setText(goods.getGoodsAmount());
        // The edit text and rating bar are stored on the button under the groupPosition and
        // childPosition ids, so a click reads this row's current widgets through the view tags.
        holder.btnSubmit.setTag(R.id.groupPosition, holder.etContent);
        holder.btnSubmit.setTag(R.id.childPosition, holder.ratingbarScore);
        holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click copies the typed comment and the rating as text, such as "4.5", into
                // the entity before posting it.
                goods.setComment(((EditText) v.getTag(R.id.groupPosition)).getText().toString());
                goods.setRate(((RatingBar) v.getTag(R.id.childPosition)).getRating() + "");
                EventBus.getDefault().post(goods, "commentGoods");
            }
        });
        holder.btnSubmit.setVisibility(View.VISIBLE);
        // The previous row's text watcher must be removed before setText below; otherwise filling
        // in this row's comment would fire a "changeComment" event carrying the previous row's
        // position.
        if (holder.contentWatcher != null) {
            holder.etContent.removeTextChangedListener(holder.contentWatcher);
            holder.contentWatcher = null;
        }
        // Cleared so that an evaluated row, which gets no new listener, cannot write a user's
        // rating into the goods this view showed before.
        holder.ratingbarScore.setOnRatingBarChangeListener(null);
        // An evaluated item ("1") shows its saved comment and rating with no watcher or rating
        // listener, so edits there neither change the entity nor post events; other items get
        // both.
        if ("1".equals(goods.getEvaluated())) {
            holder.etContent.setText(goods.getComment());
            try {
                // A non-numeric rate is logged and the bar is cleared.
                holder.ratingbarScore.setRating(Float.valueOf(goods.getRate()));
            } catch (NumberFormatException e) {
                holder.ratingbarScore.setRating(0f);
                e.printStackTrace();
            }
        } else {
            // The rating and text are restored before the watcher and rating listener are
            // attached, so filling in saved values posts nothing.
            try {
                holder.ratingbarScore.setRating(Float.valueOf(goods.getRate()));
            } catch (NumberFormatException e) {
                holder.ratingbarScore.setRating(0f);
                e.printStackTrace();
            }
            holder.etContent.setText(goods.getComment());
            holder.contentWatcher = new TextWatcher() {
                String content;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every keystroke posts a new map with the row position under the
                    // groupPosition id and the full current text under the childPosition id;
                    // typing "ok" in row 2 posts 2 with "o", then 2 with "ok".
                    content = s.toString();
                    HashMap<Integer, Object> contentMap = new HashMap<>();
                    contentMap.put(R.id.groupPosition, position);
                    contentMap.put(R.id.childPosition, content);
                    EventBus.getDefault().post(contentMap, "changeComment");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            holder.etContent.addTextChangedListener(holder.contentWatcher);
            holder.ratingbarScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Only user changes are stored, as text such as "3.0"; setRating calls made in
                    // code report fromUser as false and are ignored.
                    if (fromUser) {
                        goods.setRate(rating + "");
                    }
                }
            });
        }
    }

    /**
     * Widgets of one row, cached in the row's tag; contentWatcher remembers the watcher attached
     * to etContent so the next bind can remove it.
     */
    protected class ViewHolder {
        private TextView tip01;
        private TextView tvGoodsName;
        private TextView tvWarehouseAddress;
        private TextView tvNum;
        private TextView tvPrice;
        private TextView tvTotal;
        private RatingBar ratingbarScore;
        private TextView tip02;
        private TextView tvCommentNum;
        private EditText etContent;
        private TextWatcher contentWatcher;
        private Button btnSubmit;
        private ImageView ivGoodsImg;
    }
}
