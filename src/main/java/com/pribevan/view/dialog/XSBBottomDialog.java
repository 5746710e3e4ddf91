/*
 * Builds a bottom sheet of text rows: show creates the dialog, adds one row per item and a final
 * cancel row, then shows it. Rows go into list before the dialog is created. onCreate then makes
 * list the content view and stretches the window across the bottom of the screen.
 */
package com.pribevan.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.mvp.R;

/**
 * A list of choices at the bottom of the screen, with "取消" last.
 */
public class XSBBottomDialog extends Dialog {
    private final LinearLayout list;

    public interface OnDialogItemClickListener<T> {
        void onItemClick(View v, T item, int position, XSBBottomDialog dialog);
    }

    private XSBBottomDialog(Activity activity) {
        super(activity);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
    }

    public static Dialog show(Activity activity, final OnDialogItemClickListener<String> listener, final String[] items) {
        final XSBBottomDialog dialog = new XSBBottomDialog(activity);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            dialog.addItem(items[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Item taps only notify the listener; the dialog stays open unless the
                    // listener dismisses it through the dialog argument.
                    if (listener != null) listener.onItemClick(v, items[position], position, dialog);
                }
            });
        }
        dialog.addItem(activity.getString(R.string.widget_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel row dismisses without calling the listener.
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    private TextView addItem(String text) {
        TextView item = new TextView(getContext());
        // Converts 14 dp to pixels, e.g. 28 px at density 2.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        item.setText(text);
        list.addView(item);
        return item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(list);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // Full width, and only as tall as the rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
