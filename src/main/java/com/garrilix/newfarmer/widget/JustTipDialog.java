/*
 * Wraps a caller-supplied view in a dialog styled R.style.RDialog. The view is held from
 * construction and set as the content only when onCreate runs.
 */
package com.garrilix.newfarmer.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garrilix.newfarmer.R;

public class JustTipDialog extends Dialog{
    private View contentView;

    public JustTipDialog(Context context,View view) {
        super(context, R.style.RDialog);
        contentView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }
}
