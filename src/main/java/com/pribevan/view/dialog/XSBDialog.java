/*
 * Shows the xsb_dialog layout with two text lines and negative and positive buttons, each hidden
 * when its text is empty. All four views send clicks to onClick, which reports whether the
 * positive button was tapped; without a listener it just dismisses. With a listener set, closing
 * the dialog is left to that listener.
 */
package com.pribevan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.mvp.R;

/**
 * 通用对话框：一至两行文字（或自定义内容）加取消、确定两个按钮
 */
public class XSBDialog extends Dialog implements View.OnClickListener {
    private OnDialogClickListener listener;

    private XSBDialog(Context context) {
        super(context);
        setContentView(R.layout.xsb_dialog);
    }

    public static XSBDialog createDialog(Context context, String text, String text2, String negative, String positive) {
        XSBDialog dialog = new XSBDialog(context);
        dialog.setText(R.id.tv_dialog_text, text);
        dialog.setText(R.id.tv_dialog_text2, text2);
        dialog.setText(R.id.tv_dialog_negative, negative);
        dialog.setText(R.id.tv_dialog_positive, positive);
        return dialog;
    }

    public static XSBDialog show(Context context, String text, String text2, String negative, String positive) {
        return createDialog(context, text, text2, negative, positive).show(false);
    }

    private void setText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        // All four views, the text lines included, get this click listener, so tapping a text line
        // reports isPositive false.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setOnClickListener(this);
    }

    public XSBDialog setContentLayout(int layoutRes) {
        ViewGroup content = findViewById(R.id.fl_dialog_content);
        // Clears what the content frame held before inflating, so each call replaces the previous
        // custom content.
        content.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, content, true);
        return this;
    }

    public XSBDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @param buttonsOnly 为 true 时只能通过按钮关闭（返回键、点击外部无效）
     */
    public XSBDialog show(boolean buttonsOnly) {
        // When not cancelable, back and outside taps do nothing; the static show passes false, so
        // those dialogs can be cancelled.
        setCancelable(!buttonsOnly);
        show();
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onDialogClick(this, v.getId() == R.id.tv_dialog_positive);
        } else {
            dismiss();
        }
    }

    public interface OnDialogClickListener {
        void onDialogClick(XSBDialog dialog, boolean isPositive);
    }
}
