/*
 * Builds the body of a tip dialog from the tip_view layout: it fills in the title and message, and
 * one onClick hands both button clicks to the listener given at construction.
 */
package com.garrilix.newfarmer.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

/**
 * Content view for a tip dialog (JustTipDialog): title, message and submit / cancel buttons. The
 * clicks go to the listener, which dismisses the dialog itself.
 */
public class TipView extends LinearLayout implements View.OnClickListener {

    public interface ClearTipListener {
        void onSubmit(View v);

        void onCancleClick(View v);
    }

    private final ClearTipListener mListener;

    public TipView(Context context, ClearTipListener listener, String title, String content) {
        super(context);
        mListener = listener;
        setOrientation(VERTICAL);
        inflate(context, R.layout.tip_view, this);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, both buttons do nothing.
        if (mListener == null) {
            return;
        }
        // Only the two buttons have this view as their listener, so any click that is not submit
        // comes from btnCancel.
        if (v.getId() == R.id.btnSubmit) {
            mListener.onSubmit(v);
        } else {
            mListener.onCancleClick(v);
        }
    }
}
