/*
 * Lists the categories of one month in a two-column grid and opens the chosen category. The font
 * choice and month id arrive in the arguments and are passed on to MainActivity and to the next
 * screen. A category whose is_mcq flag is "1" opens McqFragment, and any other category opens
 * ContentPagerFragment with the category name. Back returns to MonthFragment, and the grid is
 * filled from the database when the view is created.
 */
package com.velvevik.cktst;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevik.cktst.Adapter.CategoryAdapter;
import com.velvevik.cktst.Utils.FontChangeCrawler;
import com.velvevik.cktst.database.DBAdapter;
import com.velvevik.cktst.modals.CategoryModal;

import java.util.ArrayList;

public class MainCategoryFragment extends Fragment implements CategoryAdapter.OnItemClickListener {
    private View mainview;
    private RecyclerView recycler;
    ArrayList<CategoryModal> list = new ArrayList<>();
    private CategoryAdapter cat_adapter;
    private GridLayoutManager llm;
    private DBAdapter dbadapter;
    private FontChangeCrawler fontChanger;
    /**
     * With no "font" argument this default makes the next screens receive "font2".
     */
    private String font = "font2";
    private String month_id = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // month_id and the activity updates are applied only when a "font" key is present;
        // otherwise month_id stays empty and that empty value is used for the category query.
        if (getArguments().containsKey("font")) {
            // "font1" selects the fabiololight.ttf asset and "font2" the AMOceanus.ttf asset; any
            // other value keeps the default font name and creates no crawler.
            if (getArguments().getString("font", "").equalsIgnoreCase("font1")) {
                font = "font1";
                fontChanger = new FontChangeCrawler(getActivity().getAssets(), "fabiololight.ttf");
            } else if (getArguments().getString("font", "").equalsIgnoreCase("font2")) {
                font = "font2";
                fontChanger = new FontChangeCrawler(getActivity().getAssets(), "AMOceanus.ttf");
            }
            month_id = getArguments().getString("month_id");
            ((MainActivity) getContext()).setFrag_counter("1");
            ((MainActivity) getContext()).setMonth_id(month_id);
            ((MainActivity) getContext()).setToolbarTitle("LLB Mock Test");
        }
        mainview = inflater.inflate(R.layout.recycler_activity, container, false);
        init();

        return mainview;
    }


    private void init() {
        recycler = mainview.findViewById(R.id.recycler_view);
        dbadapter = new DBAdapter(getActivity());
        dbadapter.open();
        list = dbadapter.getAllCategoryItems(month_id);
        setAdapter(list);

    }

    private void setAdapter(ArrayList<CategoryModal> list) {
        // Two columns per row; setHasFixedSize assumes item changes do not alter the
        // RecyclerView's own size.
        llm = new GridLayoutManager(getActivity(), 2);
        cat_adapter = new CategoryAdapter(getContext(), list, font);
        cat_adapter.setOnItemClickListener(this);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(llm);
        recycler.setAdapter(cat_adapter);
    }

    @Override
    public void onItemClick(View view, CategoryModal viewModel) {
        if (viewModel != null) {

            // Only the exact flag "1", in any letter case, counts as a quiz category; any other
            // value opens the content pager.
            if (viewModel.getIs_mcq().equalsIgnoreCase("1")) {
                Bundle b = new Bundle();
                b.putString("cat_id", viewModel.getCatId());
                b.putString("font", font);
                b.putString("month_id", month_id);
                McqFragment cf = new McqFragment();
                cf.setArguments(b);
                ((MainActivity) getContext()).setFrag_counter("2");
                ((MainActivity) getContext()).setFont(font);
                ((MainActivity) getContext()).setId(viewModel.getCatId());
                ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame, cf).commit();
            } else {
                Bundle b = new Bundle();
                b.putString("cat_id", viewModel.getCatId());
                // Only the content pager receives cat_name, which it shows as its title and passes
                // back to MainActivity.
                b.putString("cat_name", viewModel.getCatName());
                b.putString("font", font);
                b.putString("month_id", month_id);
                ContentPagerFragment cf = new ContentPagerFragment();
                cf.setArguments(b);
                ((MainActivity) getContext()).setFrag_counter("3");
                ((MainActivity) getContext()).setFont(font);
                ((MainActivity) getContext()).setId(viewModel.getCatId());
                ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame, cf).commit();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back on key release builds a MonthFragment with the current font and sets the
                // activity's counter to "0"; returning true stops the activity from also handling
                // Back.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    Bundle b = new Bundle();
                    if (font.equalsIgnoreCase("font1")) {
                        b.putString("font", "font1");
                    } else if (font.equalsIgnoreCase("font2")) {
                        b.putString("font", "font2");
                    }
                    MonthFragment cf = new MonthFragment();
                    ((MainActivity) getContext()).setFrag_counter("0");
                    ((MainActivity) getActivity()).setFont(font);
                    ((MainActivity) getActivity()).setToolbarTitle("LLB Mock Test");
                    cf.setArguments(b);
                    ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame, cf).commit();
                    return true;
                } else
                    return false;
            }
        });
    }
}
