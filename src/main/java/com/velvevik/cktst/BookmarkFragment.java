/*
 * Shows the user's saved bookmarks in a list and routes taps and deletions on them. onCreateView
 * reads the font argument, inflates the list layout and calls init, which opens two database
 * adapters and binds the stored bookmark rows to a BookmarkAdapter that reports clicks and
 * deletions back to this fragment. A tapped row whose ismcq flag is "0" replaces the main frame
 * with a ContentFragment, while "1" wraps the row in a one-question MCQModel list shown in a
 * SlideshowDialogFragment. Deleting a row removes it from the bookmark table, resets the flag in
 * the content or MCQ store, and drops it from the shared list. The back key, hooked in onResume,
 * returns to MonthFragment.
 */
package com.velvevik.cktst;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velvevik.cktst.Adapter.BookmarkAdapter;
import com.velvevik.cktst.database.DBAdapter;
import com.velvevik.cktst.database.MyDBAdapter;
import com.velvevik.cktst.modals.BookmarkBean;
import com.velvevik.cktst.modals.MCQModel;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment implements BookmarkAdapter.OnItemClickListener,
                                                          BookmarkAdapter.onDeleteBookmark {


    private View mainview;

    /**
     * The same list object is handed to the adapter in setAdapter, and onDelete removes from it by
     * the adapter's position before refreshing, so the two must stay in step.
     */
    private ArrayList<BookmarkBean> list = new ArrayList<>();
    /**
     * Reused across taps; it is cleared before each MCQ tap, so it holds exactly the one tapped
     * question when passed on.
     */
    private ArrayList<MCQModel> questions = new ArrayList<>();
    private LinearLayoutManager llm;
    private RecyclerView recycler;
    private BookmarkAdapter bookmark_adapter;
    private DBAdapter dbadapter;
    /**
     * Only ever "font1" or "font2": it starts as "font1" and is changed only to one of those two
     * values.
     */
    private String font = "font1";
    private MyDBAdapter myDBAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getArguments() is dereferenced without a null check, so the fragment must be created
        // with arguments. The match ignores case, so "FONT2" selects font2; any other value keeps
        // the default.
        if (getArguments().containsKey("font")) {
            if (getArguments().getString("font", "").equalsIgnoreCase("font1")) {
                font = "font1";
            } else if (getArguments().getString("font", "").equalsIgnoreCase("font2")) {
                font = "font2";
            }
        }
        mainview = inflater.inflate(R.layout.recycler_activity, container, false);

        ((MainActivity) getActivity()).setToolbarTitle("Bookmarks");

        // Must run after inflation, because init looks up the recycler view inside mainview.
        init();

        return mainview;
    }

    private void init() {


        recycler = mainview.findViewById(R.id.recycler_view);

        dbadapter = new DBAdapter(getActivity());
        // dbadapter serves the bookmark list and content bookmark flags; myDBAdapter below is used
        // only to reset MCQ bookmark flags in onDelete.
        dbadapter.open();

        myDBAdapter = new MyDBAdapter(getActivity());
        myDBAdapter.open();

        list = dbadapter.getAllBookmarkItems();
        setAdapter(list);
    }

    private void setAdapter(ArrayList<BookmarkBean> list) {
        llm = new LinearLayoutManager(getActivity());
        bookmark_adapter = new BookmarkAdapter(getContext(), list, font);
        bookmark_adapter.setOnItemClickListener(this);
        bookmark_adapter.setOnDeleteBookmark(this);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(llm);
        recycler.setAdapter(bookmark_adapter);
    }

    /**
     * Picks the target by the row's ismcq flag: "0" opens content, "1" opens a quiz dialog,
     * anything else shows a toast.
     */
    @Override
    public void onItemClick(View view, BookmarkBean viewModel) {


        if (viewModel != null) {

            if (viewModel.getIsmcq().equalsIgnoreCase("0")) {
                Bundle b = new Bundle();

                b.putString("id", viewModel.getId());
                b.putString("updation_id", viewModel.getUpdation_id());
                // The bookmark's question text doubles as the content title, and its description
                // as the body.
                b.putString("cat_name", viewModel.getQuestion());
                b.putString("cat_des", viewModel.getDescription());

                // Because font is always font1 or font2, one of these branches always runs, so the
                // font key is always set.
                if (font.equalsIgnoreCase("font1")) {
                    b.putString("font", "font1");
                } else if (font.equalsIgnoreCase("font2")) {
                    b.putString("font", "font2");
                }
                b.putInt("image", viewModel.getImage());

                // Marks the launch as coming from the bookmark list rather than from category
                // browsing.
                b.putString("bookmark", "yes");
                ContentFragment cf = new ContentFragment();
                cf.setArguments(b);
                ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().
                        replace(R.id.frame, cf).commit();


            } else if (viewModel.getIsmcq().equalsIgnoreCase("1")) {


                // Empties the results of any earlier tap so the dialog gets only this bookmark.
                if (questions.size() > 0) {
                    questions.clear();
                }

                MCQModel model = new MCQModel();

                // The bookmark id becomes the MCQ id and the updation_id becomes the question id;
                // the question text also serves as the quiz name.
                model.setMcqId(viewModel.getId());
                model.setMcqName(viewModel.getQuestion());
                model.setQuestinId(viewModel.getUpdation_id());
                model.setQuestion(viewModel.getQuestion());
                model.setOptionA(viewModel.getOptiona());
                model.setOptionB(viewModel.getOptionb());
                model.setOptionC(viewModel.getOptionc());
                model.setOptionD(viewModel.getOptiond());
                model.setImage(viewModel.getImage());
                model.setRightAnswer(viewModel.getRight_answer());
                questions.add(model);

                if (questions.size() > 0) {

                    Bundle bundle = new Bundle();
                    if (font.equalsIgnoreCase("font1")) {
                        bundle.putString("font", "font1");
                    } else if (font.equalsIgnoreCase("font2")) {
                        bundle.putString("font", "font2");
                    }
                    // The field itself is passed, so a later MCQ tap clears and refills the same
                    // list object.
                    bundle.putSerializable("questions", questions);
                    bundle.putString("name", viewModel.getQuestion());
                    bundle.putString("bookmark", "yes");

                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    // Shown as a dialog over this fragment instead of replacing the frame, so the
                    // bookmark list stays underneath.
                    newFragment.show(ft, "slideshow");

                } else {
                    Toast.makeText(getContext(), "No Questions Available", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getActivity(), "No Content Found", Toast.LENGTH_SHORT).show();
            }

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events; otherwise the
        // back-key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the release of Back; returning true consumes it, while every other
                // key returns false and passes through.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    Bundle b = new Bundle();
                    if (font.equalsIgnoreCase("font1")) {
                        b.putString("font", "font1");
                    } else if (font.equalsIgnoreCase("font2")) {
                        b.putString("font", "font2");
                    }
                    MonthFragment cf = new MonthFragment();
                    ((MainActivity) getContext()).setFrag_counter("1");
                    cf.setArguments(b);

                    ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().
                            replace(R.id.frame, cf).commit();


                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Both branches delete the bookmark row by its id and reset the source item's flag to "0" with
     * "-", keyed by updation_id. MCQ flags live in myDBAdapter, content flags in dbadapter. For
     * example, deleting position 2 of 5 rows leaves 4, and the whole list is redrawn.
     */
    @Override
    public void onDelete(BookmarkBean item, int position) {
        if (item != null) {
            if (item.getIsmcq().equalsIgnoreCase("1")) {
                dbadapter.deleteBookMark(item.getId());
                myDBAdapter.update_mcq_bookmark(item.getUpdation_id(), "0", "-");
                list.remove(position);
                bookmark_adapter.notifyDataSetChanged();


            } else {
                dbadapter.deleteBookMark(item.getId());
                dbadapter.update_content_bookmark(item.getUpdation_id(), "0", "-");
                list.remove(position);
                bookmark_adapter.notifyDataSetChanged();
            }


        }
    }
}
