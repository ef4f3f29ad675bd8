/*
 * Shows each category with its name and its picture, and the picture is an image resource id, so
 * the row layout must carry both a name and an image view.
 */
package com.velvevik.cktst.Adapter;

import android.content.Context;

import com.velvevik.cktst.R;
import com.velvevik.cktst.modals.CategoryModal;

import java.util.ArrayList;

// A month's categories: name and picture
public class CategoryAdapter extends ItemAdapter<CategoryModal> {

    public interface OnItemClickListener extends ItemAdapter.OnItemClickListener<CategoryModal> {
    }

    public CategoryAdapter(Context context, ArrayList<CategoryModal> list, String font) {
        super(context, list, font, R.layout.item_category);
    }

    @Override
    protected void bind(ViewHolder holder, CategoryModal item) {
        holder.name.setText(item.getCatName());
        holder.image.setImageResource(item.getCatImage());
    }
}
