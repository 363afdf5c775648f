/*
 * Shows a quantity picker with add-to-cart and buy-now buttons inside a styled Dialog owned by the
 * Activity passed in. The plus and minus buttons change an in-memory count and write it into the
 * EditText. The cart and buy buttons call the RDialogcallback and then dismiss. The count belongs
 * to this object, so it carries over if the same instance is shown again.
 */
package com.garrilix.newfarmer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garrilix.newfarmer.R;

public class RDialogWidget implements View.OnClickListener {
    Dialog dialog;
    Context context;
    ImageView ivDelete;
    EditText etGoodsCount;
    Button btnMinus, btnPlus, btnAddCart, btnBuyNow;
    View backView;
    /**
     * Starts at 0, and the minus button never takes it below 0.
     */
    int count = 0;
    RDialogcallback dialogcallback;

    public RDialogWidget(Context con, RDialogcallback rDialogcallback) {
        this.context = con;
        this.dialogcallback = rDialogcallback;
        dialog = new Dialog(context, R.style.r_dialog_style);
        // The context must be an Activity, or this cast throws ClassCastException.
        dialog.setOwnerActivity((Activity) context);
        dialog.setContentView(R.layout.widget_dialog_layout);
        backView = dialog.findViewById(R.id.backView);
        ivDelete = (ImageView) dialog.findViewById(R.id.ivDelete);
        btnMinus = (Button) dialog.findViewById(R.id.btnMinus2);
        btnPlus = (Button) dialog.findViewById(R.id.btnPlus2);
        btnAddCart = (Button) dialog.findViewById(R.id.btnAddCart2);
        btnBuyNow = (Button) dialog.findViewById(R.id.btnBuyNow2);
        etGoodsCount = (EditText) dialog.findViewById(R.id.etGoodsCount);

        ivDelete.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
        btnAddCart.setOnClickListener(this);
        btnBuyNow.setOnClickListener(this);

    }

    public void setDialogCallback(RDialogcallback dialogcallback) {
        this.dialogcallback = dialogcallback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDelete:
                dismiss();
                break;
            case R.id.btnMinus2:
                // Clamps at zero: from 0 a tap leaves count at 0 and rewrites "0", and from 3 it
                // becomes 2.
                if (count > 0) {
                    count--;
                }
                // Concatenating with an empty string turns the int into text, so 3 becomes "3".
                etGoodsCount.setText(count + "");
                break;
            case R.id.btnPlus2:
                // Has no upper limit; each tap adds one and rewrites the field.
                count++;
                etGoodsCount.setText(count + "");
                break;
            case R.id.btnAddCart2:
                // Called without a null check, so a callback must be set before this button is
                // used.
                dialogcallback.addShopCart();
                dismiss();
                break;
            case R.id.btnBuyNow2:
                dialogcallback.buyNow();
                dismiss();
                break;
        }
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface RDialogcallback {
        public void addShopCart();

        public void buyNow();
    }

}
