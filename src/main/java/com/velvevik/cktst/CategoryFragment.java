/*
 * Lists the sub-category content items of the category named by the cat_id argument and opens a
 * chosen item in ContentFragment. If the arguments already carry an "id", onCreateView commits a
 * ContentFragment for it at once but still builds this list. Each creation clears the back stack,
 * records the screen counter, font and category id on MainActivity, and loads rows through
 * DBAdapter. A tapped row stores its details on MainActivity, clears the back stack and replaces
 * the frame with ContentFragment. The back key, hooked in onResume, returns to
 * MainCategoryFragment with the month_id carried along.
 */
package com.velvevik.cktst;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevik.cktst.Adapter.SubCategoryAdapter;
import com.velvevik.cktst.database.DBAdapter;
import com.velvevik.cktst.modals.SubCatContentModel;

import java.util.ArrayList;

public class CategoryFragment extends Fragment implements SubCategoryAdapter.OnItemClickListener{


    private View mainview;
    private RecyclerView recycler;
    private ArrayList<SubCatContentModel> list = new ArrayList<>();
    private SubCategoryAdapter sub_adapter;
    private DBAdapter dbadapter;
    private LinearLayoutManager llm;
    /**
     * Set only from the font argument; it stays null when that argument is missing or is neither
     * font1 nor font2.
     */
    private String font;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // An "id" argument means a direct jump to content: the arguments are copied across, with
        // this category's cat_id passed on as last_id.
        if (getArguments().containsKey("id")) {
            Bundle b = new Bundle();
            b.putString("id", getArguments().getString("id"));
            getArguments().getString("cat_id");

            b.putString("last_id", getArguments().getString("cat_id"));
            b.putString("cat_name",getArguments().getString("cat_name"));
            b.putString("cat_des",getArguments().getString("cat_des"));
            b.putString("font",getArguments().getString("font"));
            b.putInt("image",getArguments().getInt("image"));
            b.putString("is_bookmark",getArguments().getString("is_bookmark"));
            b.putString("month_id",getArguments().getString("month_id"));
            ContentFragment cf = new ContentFragment();

            cf.setArguments(b);

            ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().
                    replace(R.id.frame, cf).commit();
        }

        if (getArguments().containsKey("font")) {
            if (getArguments().getString("font", "").equalsIgnoreCase("font1")) {
                font = "font1";
            } else if (getArguments().getString("font", "").equalsIgnoreCase("font2")) {
                font = "font2";
            }
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        // popBackStack is asynchronous, so the entry count stays fixed during the loop and one pop
        // is queued per entry; for example, 3 entries queue 3 pops.
        for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }

        mainview = inflater.inflate(R.layout.recycler_activity, container, false);

        ((MainActivity)getContext()).setFrag_counter("3");
        ((MainActivity)getContext()).setFont(font);
        ((MainActivity)getContext()).setId(getArguments().getString("cat_id"));


        init();

        return mainview;
    }

    private void init() {

        recycler = mainview.findViewById(R.id.recycler_view);

        dbadapter = new DBAdapter(getActivity());
        dbadapter.open();

        // Rows are selected by the cat_id argument, the same value recorded on MainActivity above.
        list = dbadapter.getAllSubCatContentItems(getArguments().getString("cat_id"));
        setAdapter(list);
    }

    private void setAdapter(ArrayList<SubCatContentModel> list) {
        llm = new LinearLayoutManager(getActivity());
        sub_adapter = new SubCategoryAdapter(getContext(), list,font);
        sub_adapter.setOnItemClickListener(this);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(llm);
        recycler.setAdapter(sub_adapter);
    }

    /**
     * Passes this category's id as last_id alongside the tapped row's own ids, then records the
     * row on MainActivity with screen counter "4".
     */
    @Override
    public void onItemClick(View view, SubCatContentModel viewModel) {

        Bundle b = new Bundle();


        b.putString("last_id",getArguments().getString("cat_id") );

        b.putString("is_bookmark",viewModel.getIs_bookmarked() );
        b.putString("id", viewModel.getSubCatId());
        b.putString("cat_id", viewModel.getCatId());
        b.putString("latest_id", viewModel.getLatest_id());
        b.putString("cat_name", viewModel.getSubCatName());
        b.putString("cat_des", viewModel.getDescription());
        b.putInt("image", viewModel.getImage());
        // May be null when no recognised font argument was given.
        b.putString("font", font);
        b.putString("month_id",getArguments().getString("month_id"));
        ContentFragment cf = new ContentFragment();

        ((MainActivity)getContext()).setFrag_counter("4");
        ((MainActivity) getContext()).setInner_id(viewModel.getCatId());
        ((MainActivity)getContext()).setCat_name(viewModel.getSubCatName());
        ((MainActivity)getContext()).setCat_des(viewModel.getDescription());
        ((MainActivity)getContext()).setImages(viewModel.getImage());
        ((MainActivity)getContext()).setBookmark_id(viewModel.getIs_bookmarked());


        // Clears the back stack again so that the content screen does not stack on older entries.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
        cf.setArguments(b);

        ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().
                replace(R.id.frame, cf).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On Back release, goes to MainCategoryFragment with the font and month_id, sets
                // counter "1" and clears the back stack first; other keys return false and pass
                // through.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {


                    Bundle b = new Bundle();
                    if (font.equalsIgnoreCase("font1")) {
                        b.putString("font","font1");
                    }
                    else if(font.equalsIgnoreCase("font2")){
                        b.putString("font","font2");
                    }
                    b.putString("month_id",getArguments().getString("month_id"));
                    MainCategoryFragment cf = new MainCategoryFragment();
                    ((MainActivity)getContext()).setFrag_counter("1");
                    cf.setArguments(b);

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                        fm.popBackStack();
                    }

                    ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().
                            replace(R.id.frame, cf).commit();




                    return true;
                }
                return false;
            }
        });
    }
}
