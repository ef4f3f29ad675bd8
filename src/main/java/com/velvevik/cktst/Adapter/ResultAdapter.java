/*
 * Lists saved results in a row that has a second text view for the score. The results screen sets
 * no listener, so row clicks are ignored.
 */
package com.velvevik.cktst.Adapter;

import android.content.Context;

import com.velvevik.cktst.R;
import com.velvevik.cktst.modals.ResultBean;

import java.util.ArrayList;

// The saved results: the set's name, then correct, incorrect and total
public class ResultAdapter extends ItemAdapter<ResultBean> {

    public ResultAdapter(Context context, ArrayList<ResultBean> list, String font) {
        super(context, list, font, R.layout.item_result);
    }

    @Override
    protected void bind(ViewHolder holder, ResultBean item) {
        holder.name.setText(item.getQuestion());
        // Joins the three counts into one line, e.g. counts 7, 3 and 10 give "Correct 7, Incorrect
        // 3, Total 10".
        holder.score.setText("Correct " + item.getCorrect() + ", Incorrect " + item.getIncorrect()
                + ", Total " + item.getTotal());
    }
}
