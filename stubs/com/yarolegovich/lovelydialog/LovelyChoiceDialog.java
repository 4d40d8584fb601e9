/*
 * Stand-in for LovelyChoiceDialog of com.yarolegovich:lovely-dialog, which no registry here serves.
 * Only the members that the app calls: a dialog headed by the title and icon on the top colour,
 * listing the items, that hands the chosen position and item to the listener.
 */
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class LovelyChoiceDialog {
    private final Context context;
    private final TextView top;
    private String[] items;
    private OnItemSelectedListener<String> listener;
    private Dialog dialog;

    public LovelyChoiceDialog(Context context) {
        this.context = context;
        top = new TextView(context);
        top.setPadding(48, 48, 48, 48);
        top.setCompoundDrawablePadding(24);
        top.setTextColor(Color.WHITE);
        top.setTextSize(20);
    }

    public LovelyChoiceDialog setTopColorRes(int colorRes) {
        top.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public LovelyChoiceDialog setTitle(CharSequence title) {
        top.setText(title);
        return this;
    }

    public LovelyChoiceDialog setIcon(int iconRes) {
        top.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        return this;
    }

    public LovelyChoiceDialog setItems(String[] items, OnItemSelectedListener<String> listener) {
        this.items = items;
        this.listener = listener;
        return this;
    }

    /**
     * Each call builds a new AlertDialog, whereas the library builds its one dialog when
     * constructed and create hands that back; here only show reuses a dialog, so items set after
     * the first show are not picked up.
     */
    public Dialog create() {
        dialog = new AlertDialog.Builder(context)
                .setCustomTitle(top)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemSelected(which, items[which]);
                    }
                })
                .create();
        return dialog;
    }

    public Dialog show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
        return dialog;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }
}
