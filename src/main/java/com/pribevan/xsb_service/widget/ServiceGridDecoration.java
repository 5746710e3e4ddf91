/*
 * Spaces the cells of a three-column service grid. A cell whose view holds a ServiceBean under the
 * item_data tag gets left, right and bottom insets picked by the bean's itemPosition, and every
 * other view gets zero insets.
 */
package com.pribevan.xsb_service.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.ServiceBean;

public class ServiceGridDecoration extends RecyclerView.ItemDecoration {
    private int spacingH;
    private int spacingV;

    public ServiceGridDecoration(Context context) {
        // 19 dp is both the gap below every cell and the outer margin of the left and right
        // columns, while 10 dp pads both sides of the middle column.
        this.spacingV = DensityUtil.dp2px(context, 19.0F);
        this.spacingH = DensityUtil.dp2px(context, 10.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view.getTag(R.id.item_data) instanceof ServiceBean) {
            // 0: left column, 1: middle column, 2: right column
            switch (((ServiceBean) view.getTag(R.id.item_data)).itemPosition) {
                case 0:
                    outRect.set(spacingV, 0, 0, spacingV);
                    break;
                case 1:
                    outRect.set(spacingH, 0, spacingH, spacingV);
                    break;
                case 2:
                    outRect.set(0, 0, spacingV, spacingV);
                    break;
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
