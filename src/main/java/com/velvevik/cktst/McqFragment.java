/*
 * Shows the MCQ sets of the category passed as "cat_id", read from the bundled question bank.
 * Tapping a set loads its questions and opens them in a slideshow dialog, or shows a toast when
 * the set has none. The back key returns to the categories of the month passed as "month_id". The
 * font argument is kept so that every screen it opens uses the same one.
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
import android.widget.Toast;

import com.velvevik.cktst.Adapter.ItemAdapter;
import com.velvevik.cktst.Adapter.McqAdapter;
import com.velvevik.cktst.database.MyDBAdapter;
import com.velvevik.cktst.modals.MCQModel;

import java.util.ArrayList;

public class McqFragment extends Fragment implements ItemAdapter.OnItemClickListener<MCQModel> {
    private String font = "font1";
    /**
     * Opened once per view and reused by the click handler to load questions.
     */
    private MyDBAdapter myDBAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments bundle must be set. A missing font key reads as "" and keeps "font1".
        if (getArguments().getString("font", "").equalsIgnoreCase("font2")) {
            font = "font2";
        }
        View mainview = inflater.inflate(R.layout.recycler_activity, container, false);
        RecyclerView recycler = mainview.findViewById(R.id.recycler_view);
        myDBAdapter = new MyDBAdapter(getActivity());
        myDBAdapter.open();
        McqAdapter mcq_adapter = new McqAdapter(getContext(),
                myDBAdapter.getAllSubMcqItems(getArguments().getString("cat_id"), getActivity()), font);
        mcq_adapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(mcq_adapter);
        return mainview;
    }

    @Override
    public void onItemClick(View view, MCQModel viewModel) {
        ArrayList<MCQModel> questions = myDBAdapter.getAllSubMcqQuestionItems(viewModel.getMcqId(), getActivity());
        // An empty set opens no dialog, since the slideshow would have no question to show.
        if (questions.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("questions", questions);
            bundle.putString("name", viewModel.getMcqName());
            bundle.putString("id", viewModel.getMcqId());
            bundle.putString("font", font);
            bundle.putString("from_mcq", "yes");
            SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
            newFragment.setArguments(bundle);
            // Shown as a dialog tagged "slideshow" over the current screen, so this list stays
            // underneath it.
            newFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), "slideshow");
        } else {
            Toast.makeText(getContext(), "No Questions Available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, or this listener
        // never sees the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled; the press returns false and passes on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Bundle b = new Bundle();
                    b.putString("font", font);
                    // Forwarded from this fragment's own arguments, so whoever opens it must pass
                    // a month_id.
                    b.putString("month_id", getArguments().getString("month_id"));
                    MainCategoryFragment cf = new MainCategoryFragment();
                    cf.setArguments(b);
                    ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame, cf).commit();
                    return true;
                }
                return false;
            }
        });
    }
}
