/*
 * Lists the user's comments. Each row shows the comment text, its evaluation time and the goods
 * name, each with a fixed label. A MineCommentItemHolder kept in the row tag avoids repeated
 * lookups when rows are recycled.
 */
package com.garrilix.newfarmer.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.holder.MineCommentItemHolder;
import com.garrilix.newfarmer.entity.MyCommentsReturn;

import java.util.ArrayList;
import java.util.List;

public class MineCommentListAdapter extends BaseAdapter {
    private Context mContext;

    private List<MyCommentsReturn.RetvalEntity.CommentsEntity> mCommentList;


    public MineCommentListAdapter(Context context, List<MyCommentsReturn.RetvalEntity.CommentsEntity> list) {
        mContext = context;
        mCommentList = list;

    }

    @Override
    public int getCount() {
        // A null list is replaced by an empty one, so the adapter reports zero rows and the field
        // is non-null from the first count on.
        if (mCommentList == null)
            mCommentList = new ArrayList<>();
        return mCommentList.size();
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
        MyCommentsReturn.RetvalEntity.CommentsEntity comment = mCommentList.get(position);

        MineCommentItemHolder holder;
        // New rows are inflated from mine_comment_item; recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_comment_item, null);
            holder = new MineCommentItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MineCommentItemHolder) convertView.getTag();
        }
        holder.getTvComment().setText(comment.getComment());
        // The labels carry runs of spaces to pad the value away from the label text.
        holder.getTvCommentTime().setText("评价时间:    " + comment.getEvaluatTime());
        holder.getTvGoodsName().setText("商品:     "+comment.getGoodsName());
        return convertView;
    }

}
