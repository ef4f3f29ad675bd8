/*
 * Lists a reading category's items in the plain list row by name only. The click listener still
 * receives the whole model, not just the name.
 */
package com.velvevik.cktst.Adapter;

import android.content.Context;

import com.velvevik.cktst.R;
import com.velvevik.cktst.modals.SubCatContentModel;

import java.util.ArrayList;

// A reading category's items by name
public class SubCategoryAdapter extends ItemAdapter<SubCatContentModel> {

    public interface OnItemClickListener extends ItemAdapter.OnItemClickListener<SubCatContentModel> {
    }

    public SubCategoryAdapter(Context context, ArrayList<SubCatContentModel> list, String font) {
        super(context, list, font, R.layout.item_list);
    }

    @Override
    protected void bind(ViewHolder holder, SubCatContentModel item) {
        holder.name.setText(item.getSubCatName());
    }
}
