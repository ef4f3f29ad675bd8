/*
 * Shows every stored month and, on a tap, opens that month's categories with the chosen month id
 * and font. On creation it records itself as screen "0" with its font and sets the toolbar title,
 * so the activity's font switch rebuilds this list.
 */
package com.velvevik.cktst;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevik.cktst.Adapter.ItemAdapter;
import com.velvevik.cktst.Adapter.MonthAdapter;
import com.velvevik.cktst.database.DBAdapter;
import com.velvevik.cktst.database.MonthBean;

public class MonthFragment extends Fragment implements ItemAdapter.OnItemClickListener<MonthBean> {
    private String font = "font1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only "font2" (ignoring case) changes the font; a missing or other value keeps "font1".
        if (getArguments().getString("font", "").equalsIgnoreCase("font2")) {
            font = "font2";
        }
        ((MainActivity) getContext()).setFrag_counter("0");
        ((MainActivity) getContext()).setFont(font);
        ((MainActivity) getContext()).setToolbarTitle("LLB Mock Test");
        View mainview = inflater.inflate(R.layout.recycler_activity, container, false);
        RecyclerView recycler = mainview.findViewById(R.id.recycler_view);
        DBAdapter dbadapter = new DBAdapter(getActivity());
        dbadapter.open();
        // The months are read once when the view is created, so a month added later appears only
        // when this fragment is rebuilt.
        MonthAdapter month_adapter = new MonthAdapter(getContext(), dbadapter.getAllMONTH(), font);
        month_adapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(month_adapter);
        return mainview;
    }

    @Override
    public void onItemClick(View view, MonthBean viewModel) {
        Bundle b = new Bundle();
        b.putString("font", font);
        // Only the month id and the font travel to the categories screen.
        b.putString("month_id", viewModel.getMonth_id());
        MainCategoryFragment cf = new MainCategoryFragment();
        cf.setArguments(b);
        ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame, cf).commit();
    }
}
