/*
 * Lists an MCQ category's sets in the plain list row, showing only each set's name; clicks reach
 * the listener through the base adapter.
 */
package com.velvevik.cktst.Adapter;

import android.content.Context;

import com.velvevik.cktst.R;
import com.velvevik.cktst.modals.MCQModel;

import java.util.ArrayList;

// An MCQ category's sets by name
public class McqAdapter extends ItemAdapter<MCQModel> {

    public McqAdapter(Context context, ArrayList<MCQModel> list, String font) {
        super(context, list, font, R.layout.item_list);
    }

    @Override
    protected void bind(ViewHolder holder, MCQModel item) {
        holder.name.setText(item.getMcqName());
    }
}
