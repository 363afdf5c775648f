/*
 * Caches the avatar, phone, time, rating bar and comment text of one goods-comment row. The
 * constructor resolves each by id in the given view, and the getters return those same objects for
 * the caller to fill.
 */
package com.garrilix.newfarmer.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class GoodsCommentItemHolder {
    private ImageView ivHeadImg;
    private TextView tvPhone, tvCommentTime;
    private RatingBar ratingBarScore;
    private TextView tvComment;

    /**
     * The casts assume the layout types match; a view of another class under one of these ids
     * makes the constructor throw ClassCastException.
     */
    public GoodsCommentItemHolder(View view) {
        ivHeadImg = (ImageView) view.findViewById(R.id.ivHeadImg);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvCommentTime = (TextView) view.findViewById(R.id.tvCommentTime);
        ratingBarScore = (RatingBar) view.findViewById(R.id.ratingBarScore);
        tvComment = (TextView) view.findViewById(R.id.tvComment);
    }

    public TextView getTvPhone() {
        return tvPhone;
    }

    public ImageView getIvHeadImg() {
        return ivHeadImg;
    }

    public RatingBar getRatingBarScore() {
        return ratingBarScore;
    }

    public TextView getTvComment() {
        return tvComment;
    }

    public TextView getTvCommentTime() {
        return tvCommentTime;
    }
}
