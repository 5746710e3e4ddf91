/*
 * Callback for a tapped list row, given the row view, its item and its position.
 */
package com.pribevan.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View itemView, T item, int position);
}
