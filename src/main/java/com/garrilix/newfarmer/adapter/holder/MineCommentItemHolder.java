/*
 * Keeps the comment text, comment time and goods name views of one row of the user's comments,
 * found once by id and returned by getters.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class MineCommentItemHolder {
    private TextView tvComment, tvCommentTime, tvGoodsName;

    /**
     * Each lookup is independent and searches the passed view.
     */
    public MineCommentItemHolder(View view) {
        tvComment = (TextView) view.findViewById(R.id.tvComment);
        tvCommentTime = (TextView) view.findViewById(R.id.tvCommentTime);
        tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);
    }

    public TextView getTvCommentTime() {
        return tvCommentTime;
    }

    public TextView getTvComment() {
        return tvComment;
    }

    public TextView getTvGoodsName() {
        return tvGoodsName;
    }
}
