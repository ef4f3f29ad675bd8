/*
 * Lists the stored months in the plain list row by display name, while the month id stays in the
 * bean for the click listener.
 */
package com.velvevik.cktst.Adapter;

import android.content.Context;

import com.velvevik.cktst.R;
import com.velvevik.cktst.database.MonthBean;

import java.util.ArrayList;

// The months by name
public class MonthAdapter extends ItemAdapter<MonthBean> {

    public MonthAdapter(Context context, ArrayList<MonthBean> list, String font) {
        super(context, list, font, R.layout.item_list);
    }

    @Override
    protected void bind(ViewHolder holder, MonthBean item) {
        holder.name.setText(item.getMonth_name());
    }
}
