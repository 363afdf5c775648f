/*
 * Feeds a list of goods comments to a list widget, one row per comment, reusing inflated rows
 * through a holder stored as the view tag. Each row shows the commenter's avatar through the
 * shared ImageLoader and a rating parsed from text. It also shows the buyer name, the comment text
 * and the evaluation time.
 */
package com.garrilix.newfarmer.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.GoodsCommentItemHolder;
import com.garrilix.newfarmer.entity.GoodsDetailReturn;
import com.garrilix.newfarmer.utils.UILUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private List<GoodsDetailReturn.DetailEntity.CommentsEntity.CommentEntity> mCommentList;
    private Context mContext;

    public CommentAdapter(Context context, List<GoodsDetailReturn.DetailEntity.CommentsEntity.CommentEntity> commentList) {
        this.mContext = context;
        this.mCommentList = commentList;
    }

    @Override
    public int getCount() {
        // A null list is replaced by an empty one on the first count, so later getView calls see a
        // non-null list and the widget shows zero rows.
        if (mCommentList == null) {
            mCommentList = new ArrayList<GoodsDetailReturn.DetailEntity.CommentsEntity.CommentEntity>();
        }
        return mCommentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound straight from mCommentList in getView, so no item object or id is exposed
        // here; callers receive null and 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsDetailReturn.DetailEntity.CommentsEntity.CommentEntity commentEntity = mCommentList.get(position);
        GoodsCommentItemHolder holder;
        if (convertView == null) {
            // Inflating with a null parent ignores the parent's layout parameters. The new holder
            // is attached as the tag so the next reuse of this row skips the lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_comment_item, null);

            holder = new GoodsCommentItemHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (GoodsCommentItemHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(commentEntity.getUserImg(), holder.getIvHeadImg(),
                UILUtils.getIconLoaderConfig(0));
        try {
            // The rate arrives as text. If it does not parse, the rating bar is cleared so a
            // recycled row does not show the previous comment's rating.
            holder.getRatingBarScore().setRating(Float.valueOf(commentEntity.getRate()));
        } catch (NumberFormatException e) {
            holder.getRatingBarScore().setRating(0f);
            e.printStackTrace();
        }
        holder.getTvPhone().setText(commentEntity.getBuyerName());
        holder.getTvComment().setText(commentEntity.getComment());
        holder.getTvCommentTime().setText(commentEntity.getEvaluationTime());
        return convertView;
    }

}
