/*
 * Lists every saved result from the app database with the chosen font, under the title "Results".
 * The back key replaces it with the months list in the same font.
 */
package com.velvevik.cktst;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevik.cktst.Adapter.ResultAdapter;
import com.velvevik.cktst.database.DBAdapter;

public class ResultFragment extends Fragment {
    private String font = "font1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing font key reads as "" and leaves "font1".
        if (getArguments().getString("font", "").equalsIgnoreCase("font2")) {
            font = "font2";
        }
        ((MainActivity) getContext()).setToolbarTitle("Results");
        View mainview = inflater.inflate(R.layout.recycler_activity, container, false);
        RecyclerView recycler = mainview.findViewById(R.id.recycler_view);
        DBAdapter dbadapter = new DBAdapter(getActivity());
        dbadapter.open();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The results are read once here, so results saved while this screen is shown appear only
        // after it is rebuilt.
        recycler.setAdapter(new ResultAdapter(getContext(), dbadapter.getAllResultItems(), font));
        return mainview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is needed for the root view to get the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of back is consumed; every other key event returns false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Bundle b = new Bundle();
                    b.putString("font", font);
                    MonthFragment cf = new MonthFragment();
                    cf.setArguments(b);
                    ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame, cf).commit();
                    return true;
                }
                return false;
            }
        });
    }
}
