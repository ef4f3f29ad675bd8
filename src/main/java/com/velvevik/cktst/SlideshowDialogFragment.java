/*
 * Shows a list of multiple-choice questions as a swipeable, full-screen quiz dialog. It marks each
 * answer as soon as an option is picked, and it saves bookmarks and a final score through two
 * database adapters. onCreateView reads the questions and flags from the arguments, builds two
 * lists kept parallel to the questions (bookmark flags and per-question scores), and gives the
 * pages to MyViewPagerAdapter. The adapter's setPrimaryItem stores the shown page in positions,
 * redraws any earlier answer and attaches the listener that grades new picks; the share and
 * bookmark handlers bound in displayMetaInfo read positions at click time. Submitting sums the
 * score list in alert, may store a result row, and swaps in ResultFragment; in bookmark mode,
 * removing a bookmark swaps in BookmarkFragment instead.
 */
package com.velvevik.cktst;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvevik.cktst.Utils.PageCurl;
import com.velvevik.cktst.database.DBAdapter;
import com.velvevik.cktst.database.MyDBAdapter;
import com.velvevik.cktst.modals.BookmarkDisplayBean;
import com.velvevik.cktst.modals.CorrectIncorrectBean;
import com.velvevik.cktst.modals.MCQModel;

import java.util.ArrayList;

/**
 * Arguments must be set before the view is built. "questions" holds a serializable ArrayList of
 * MCQModel, and "name" and "id" are strings. "font" and "image" are optional values. "bookmark"
 * and "from_mcq" switch behaviour only by being present.
 */
public class SlideshowDialogFragment extends DialogFragment {
    private String TAG = SlideshowDialogFragment.class.getSimpleName();
    private ImageView whatsapp,share;
    private MyViewPagerAdapter myViewPagerAdapter;
    private RadioGroup radioGroup;
    /**
     * Holds the button of the most recent pick, looked up by checked id inside the answer
     * listener.
     */
    private RadioButton selectedRadioButton;
    private Button submit;
    private TextView lblCount,next,back,ques_set;
    /**
     * Written by both instantiateItem and setPrimaryItem, and read by the answer listener for the
     * right answer, so it refers to whichever of those ran last.
     */
    private MCQModel question;
    /**
     * id starts as the "id" argument and is passed as the last value of each bookmark insert;
     * alert overwrites it with the next result id. local_id keeps the id computed for the latest
     * bookmark insert made here, and removal falls back to it when the question's latest id is
     * "-".
     */
    private String name,local_id,id,font;
    private ImageView bookmark;
    /**
     * selectedPosition is the index shared by the next and back buttons and the page-change
     * listener; image is set from the arguments only when that key exists and otherwise stays 0.
     */
    private int selectedPosition = 0,image;
    private ViewPager viewPager;
    private ArrayList<MCQModel> questions;
    /**
     * Filled in onCreateView with one entry per question, so index i in bookmarks, list and
     * questions always refers to the same question.
     */
    private ArrayList<BookmarkDisplayBean> bookmarks;
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;
    /**
     * bookmarked is set to 1 or 0 when a bookmark is toggled, and correct and incorrect are
     * recomputed from list each time alert runs.
     */
    private int bookmarked=0,correct=0,incorrect=0,umattempted=0;
    private DBAdapter dbAdapter;
    private MyDBAdapter myDBAdapter;
    /**
     * One score entry per question, seeded with zero correct and zero incorrect. Grading replaces
     * the entry at the page index, so answering again changes a question's score instead of adding
     * to it.
     */
    private ArrayList<CorrectIncorrectBean> list = new ArrayList<>();
    private int index;
    /**
     * Returns a fragment with no arguments; callers must still call setArguments, because
     * onCreateView and the handlers read them directly.
     */
    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }
    private int answer_pos = 0;

    /**
     * Keeps selectedPosition in step with swipes, so next and back continue from the page the user
     * swiped to. It also refreshes the counter, the submit button and the bookmark icon for that
     * page.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            Log.e("pos_real",String.valueOf(position));
            selectedPosition = position;
            displayMetaInfo(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };
    /**
     * Index of the page the adapter last made primary. The share, bookmark and answer handlers
     * read it when clicked, so they act on the question shown at that moment.
     */
    private int positions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // font stays null unless the argument equals font1 or font2, ignoring case; the value is
        // forwarded to the fragment opened from the result or bookmark screen.
        if (getArguments().containsKey("font")){
            if (getArguments().getString("font","").equalsIgnoreCase("font1")){
                    font = "font1";
            }
            else  if (getArguments().getString("font","").equalsIgnoreCase("font2")){
                   font = "font2";
            }
        }
        View v = inflater.inflate(R.layout.question_slider, container, false);
        AdView mAdView = v.findViewById(R.id.adView);
        // Builds an ad request that registers one test device id and loads it into the banner of
        // the slider layout.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("DDAAB8A7CD4311C3E1C01DFADD665BAB")
                .build();
        mAdView.loadAd(adRequest);
        // Both adapters are opened here and closed in onDestroyView; every database call in the
        // click handlers expects them to be open.
        myDBAdapter = new MyDBAdapter(getActivity());
        myDBAdapter.open();
        viewPager = v.findViewById(R.id.viewpager);
        whatsapp = v.findViewById(R.id.whatsapp_share);
        share = v.findViewById(R.id.share);
        lblCount = v.findViewById(R.id.lbl_count);
        back = v.findViewById(R.id.back);
        ques_set = v.findViewById(R.id.main_set);
        submit = v.findViewById(R.id.submit);
        next = v.findViewById(R.id.next);
        bookmark = v.findViewById(R.id.bookmark);
        // Unchecked cast: the caller must store an ArrayList of MCQModel under this key, because
        // each element is later used as an MCQModel.
        questions = (ArrayList<MCQModel>) getArguments().getSerializable("questions");
        if (getArguments().containsKey("image")) {
            image = getArguments().getInt("image");
        }
        name = getArguments().getString("name");
        id = getArguments().getString("id");
        // The set name shown in the header is also the name saved with a result row.
        ques_set.setText(name);
        dbAdapter = new DBAdapter(getActivity());
        dbAdapter.open();
        bookmarks = new ArrayList<>();
        // Bookmark mode: the questions come from a bookmark listing. The stepping buttons are
        // hidden and the icon starts filled, and tapping it removes the bookmark instead of
        // toggling it.
        if (getArguments().containsKey("bookmark")) {
            next.setVisibility(View.GONE);
            back.setVisibility(View.GONE);
            bookmark.setImageResource(R.drawable.ic_bookmark_yellow_24dp);
        }
        // Builds the two lists parallel to questions. Each bookmark entry starts with an empty
        // local id and the question's stored flag, and each score entry starts at zero correct and
        // zero incorrect. For example, 10 questions give 10 entries in each list, so alert's
        // totals start at 0 and 0.
        for (int i = 0; i < questions.size(); i++) {
            bookmarks.add(new BookmarkDisplayBean("",questions.get(i).getIs_bookmarked()));
            list.add(new CorrectIncorrectBean("0", 0, 0));
        }
        Log.e(TAG, "images size: " +questions.size());
        // The adapter is attached before setCurrentItem so the pager has pages to move to. The
        // curl transformer acts only on pages that are PageCurl views.
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.setPageTransformer(false, new PageCurlPageTransformer());
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // selectedPosition is still 0 here, so the quiz opens on the first question.
        setCurrentItem(selectedPosition);
       next.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Moves one page forward only while not on the last page. For example, with 10
               // questions it moves from index 8 to 9; at 9 the test 9 < 9 fails and nothing
               // happens.
               if (selectedPosition != questions.size() && selectedPosition < questions.size()-1) {
                   selectedPosition = selectedPosition +1;
                   setCurrentItem(selectedPosition);
               }
           }
       });
       back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // At index 0 the tap is ignored; otherwise the pager moves one page back.
               if (selectedPosition != 0) {
                   selectedPosition = selectedPosition - 1;
                   setCurrentItem(selectedPosition);
               }
           }
       });
       // The submit button is visible only on the last page outside bookmark mode, so the score is
       // totalled from there.
       submit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                alert();
           }
       });
        listners();
        return v;
    }

    private void listners() {

    }

    /**
     * Jumps without animation, then calls displayMetaInfo itself, so the counter, submit button
     * and bookmark icon are refreshed without waiting for a page-change event. Callers set
     * selectedPosition to the same value they pass in.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        displayMetaInfo(selectedPosition);
    }


    /**
     * Computes the next result id, totals the score list and shows a result dialog. When the quiz
     * was opened with from_mcq, it also stores the result row.
     */
    private void alert() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        // Inflated with a null parent because the view is handed to an AlertDialog, which supplies
        // its own container.
        final View resultView = li.inflate(R.layout.result_alert_dialog, null);
        // The next result id is the stored id plus one, so "7" becomes "8". If the lookup or the
        // parse throws, the exception is only printed and id keeps its previous value.
        try {
            id = dbAdapter.getResultid();
            int ids = Integer.parseInt(id);
            id = String.valueOf(ids+1);
        }catch (Exception e){
            e.printStackTrace();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(resultView);
        final TextView corrects = resultView.findViewById(R.id.correct);
        final TextView incorrects = resultView.findViewById(R.id.incorrect);
        final TextView total = resultView.findViewById(R.id.total);
        final Button finish = resultView.findViewById(R.id.finish);
        // Totals are reset before summing because alert can run more than once. Every score entry
        // is 1/0, 0/1 or 0/0, so correct plus incorrect never exceeds the question count. For
        // example, 6 right, 3 wrong and 1 skipped out of 10 shows 6, 3 and 10.
        correct = 0;
        incorrect = 0;
        for (CorrectIncorrectBean cb : list) {
            correct += cb.getCorrect();
            incorrect += cb.getIncorrect();
            Log.e("correct",String.valueOf(correct));
        }
        corrects.setText(String.valueOf(correct));
        incorrects.setText(String.valueOf(incorrect));
        // A result row is written only when the from_mcq key is present. Its values go in the
        // order id, name, incorrect, correct, total, all as strings.
        if (getArguments().containsKey("from_mcq")) {
            dbAdapter.insertResult(id, name, String.valueOf(incorrect), String.valueOf(correct), String.valueOf(questions.size()));
        }
        total.setText(String.valueOf(questions.size()));
        final AlertDialog alert = alertDialogBuilder.create();
        // Finish passes the font choice on, replaces the activity's frame container with
        // ResultFragment, then dismisses both the result alert and this dialog. The cast requires
        // getContext() to be a MainActivity.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                if(font.equalsIgnoreCase("font1")) {
                    b.putString("font","font1");
                }else if (font.equalsIgnoreCase("font2")){
                    b.putString("font","font2");
                }
                ResultFragment cf = new ResultFragment();
                cf.setArguments(b);
                ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame, cf).commit();
                alert.dismiss();
                getDialog().dismiss();
            }
        });
        alert.show();
    }


    /**
     * Refreshes the header for the given page and rebinds the share, direct-send and bookmark
     * click listeners on every call. For example, position 2 of 10 questions shows "3 of 10".
     */
    private void displayMetaInfo(int position) {
        lblCount.setText((position+1) + " of " + questions.size());
        // Bookmark mode keeps submit hidden on every page, so no score is produced there.
        if (getArguments().containsKey("bookmark")) {
            submit.setVisibility(View.INVISIBLE);
        }
        else {
            // Outside bookmark mode, submit is shown only on the last page, index size - 1.
            if (position == questions.size()-1) {
                submit.setVisibility(View.VISIBLE);
            }else {
                submit.setVisibility(View.INVISIBLE);
            }
        }
        if (getArguments().containsKey("bookmark")){
            bookmark.setImageResource(R.drawable.ic_bookmark_yellow_24dp);
        }
        else {
            // The icon follows the in-memory flag that the bookmark handler updates, so it stays
            // correct after toggling without a database read. A flag other than "0" or "1" leaves
            // the icon unchanged.
            if (bookmarks.get(position).getBookmarked().equalsIgnoreCase("0")) {
                bookmark.setImageResource(R.drawable.ic_bookmark_border_yellow_24dp);
            }else if (bookmarks.get(position).getBookmarked().equalsIgnoreCase("1")) {
                bookmark.setImageResource(R.drawable.ic_bookmark_yellow_24dp);
            }
        }
        // Sends the question and its four options as plain text to one fixed app package set with
        // setPackage, so no chooser appears. Html.fromHtml(...).toString() strips the markup from
        // the stored strings.
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    String str_question = Html.fromHtml(questions.get(positions).getQuestion()).toString();
                    String optionA = Html.fromHtml(questions.get(positions).getOptionA()).toString();
                    String optionB = Html.fromHtml(questions.get(positions).getOptionB()).toString();
                    String optionC = Html.fromHtml(questions.get(positions).getOptionC()).toString();
                    String optionD = Html.fromHtml(questions.get(positions).getOptionD()).toString();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Please Help me in this Question "+str_question+
                             " Here are the options "+optionA+", "+optionB+", "+optionC+", "+optionD);
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
            }
        });
        // Sends the same message text as the direct send, but through the system chooser titled
        // with the share_using string, with the subject Question.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String str_question = Html.fromHtml(questions.get(positions).getQuestion()).toString();
                String optionA = Html.fromHtml(questions.get(positions).getOptionA()).toString();
                String optionB = Html.fromHtml(questions.get(positions).getOptionB()).toString();
                String optionC = Html.fromHtml(questions.get(positions).getOptionC()).toString();
                String optionD = Html.fromHtml(questions.get(positions).getOptionD()).toString();
                    final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Question");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Please Help me in this Question "+str_question+
                            " Here are the options "+optionA+", "+optionB+", "+optionC+", "+optionD);
                    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));

            }
        });
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In bookmark mode, the tap deletes the bookmark row by the question's MCQ id and
                // clears the flag in the question table with "-" as the link id. It then reopens
                // BookmarkFragment so the listing is rebuilt without that question.
                if(getArguments().containsKey("bookmark")) {
                    bookmark.setImageResource(R.drawable.ic_bookmark_border_yellow_24dp);
                    dbAdapter.deleteBookMark(questions.get(positions).getMcqId());
                    myDBAdapter.update_mcq_bookmark(questions.get(positions).getQuestinId(),"0","-");
                    Bundle b = new Bundle();
                    if(font.equalsIgnoreCase("font1")) {
                        b.putString("font","font1");
                    }else if (font.equalsIgnoreCase("font2")){
                        b.putString("font","font2");
                    }
                    BookmarkFragment cf = new BookmarkFragment();
                    cf.setArguments(b);
                    ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame, cf).commit();
                    getDialog().dismiss();
                }else {
                    // For a question not yet bookmarked, a new bookmark row is created and linked
                    // back to the question.
                    if (bookmarks.get(positions).getBookmarked().equalsIgnoreCase("0")) {
                        // The new local id is the highest stored id plus one, so "4" gives "5". On
                        // an exception, local_id keeps whatever value it held before.
                        try {
                            local_id = dbAdapter.getBookmarkid();
                            int ids = Integer.parseInt(local_id);
                            local_id = String.valueOf(ids + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e("img",String.valueOf(questions.get(positions).getImage()));
                        // Stores the question text without markup, but the four options and the
                        // right answer as they are, together with the image resource, the question
                        // id and the current id field.
                        dbAdapter.insertbookmark(local_id, "1", Html.fromHtml(questions.get(positions).getQuestion()).toString(), questions.get(positions).getOptionA(), questions.get(positions).getOptionB(), questions.get(positions).getOptionC(), questions.get(positions).getOptionD(), questions.get(positions).getRightAnswer(), questions.get(positions).getImage(), "", "1",questions.get(positions).getQuestinId(),id);
                        // The question row records the bookmarked state and the local id. The same
                        // id is kept on the model as latest_id and in the bookmarks list, so a
                        // later removal can find the row.
                        myDBAdapter.update_mcq_bookmark(questions.get(positions).getQuestinId(),"1",local_id);
                        questions.get(positions).setLatest_id(local_id);
                        bookmarks.set(positions, new BookmarkDisplayBean(local_id,"1"));
                        bookmark.setImageResource(R.drawable.ic_bookmark_yellow_24dp);
                        Toast.makeText(getActivity(), "BookMarked", Toast.LENGTH_SHORT).show();
                        bookmarked = 1;
                    } else {
                        // Removing a bookmark deletes the row by the question's latest_id when one
                        // is recorded, and by the local_id field when latest_id is "-". Then both
                        // the in-memory flag and the question row are reset to "0".
                        bookmark.setImageResource(R.drawable.ic_bookmark_border_yellow_24dp);
                        bookmarked = 0;
                        if (!questions.get(positions).getLatest_id().equalsIgnoreCase("-")) {
                            dbAdapter.deleteBookMark(questions.get(positions).getLatest_id());
                        }else {
                            dbAdapter.deleteBookMark(local_id);
                        }
                        // The entry keeps local_id even on removal; displayMetaInfo and the next
                        // tap look only at its flag.
                        bookmarks.set(positions, new BookmarkDisplayBean(local_id, "0"));
                        myDBAdapter.update_mcq_bookmark(questions.get(positions).getQuestinId(),"0","-");
                        Toast.makeText(getActivity(), "UnBookMarked", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Returns whether a package with the given name is installed: getPackageInfo returns for an
     * installed package and throws NameNotFoundException otherwise.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * The style has to be set here, before the dialog is created, for the no-title full-screen
     * theme to apply to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Closes the two adapters opened in onCreateView, pairing each open with one close per created
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dbAdapter.close();
        myDBAdapter.close();
    }

    //	adapter class
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        /**
         * Holds the page most recently inflated or made primary; the answer listener reads its
         * radio buttons through this field.
         */
        private View view;

        /**
         * The pager calls this for the page it treats as current, possibly several times for the
         * same page. It records the index in positions, redraws any stored answer with its marks,
         * and attaches the grading listener to that page's radio group.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            positions = position;
            view = (View) object;
            Log.e("main_pos2",String.valueOf(positions));
            Log.e("main_pos3",String.valueOf(position));
            TextView question_text = view.findViewById(R.id.quest_set);
            final RadioButton optionA = view.findViewById(R.id.radioButton);
            final RadioButton optionB = view.findViewById(R.id.radioButton2);
            final RadioButton optionC = view.findViewById(R.id.radioButton3);
            final RadioButton optionD = view.findViewById(R.id.radioButton4);
            final ImageView first = view.findViewById(R.id.first_option);
            final ImageView second = view.findViewById(R.id.second_option);
            final ImageView third = view.findViewById(R.id.third_option);
            final ImageView fourth = view.findViewById(R.id.fourth_option);
            final ImageView content_img = view.findViewById(R.id.content_img);

            // Resets the shared question field, which instantiateItem also writes, so the restore
            // code and the listener below work on the primary page's question.
            question = questions.get(positions);

            question_text.setText(Html.fromHtml(question.getQuestion()));
            optionA.setText(Html.fromHtml(question.getOptionA()));
            optionB.setText(Html.fromHtml(question.getOptionB()));
            optionC.setText(Html.fromHtml(question.getOptionC()));
            optionD.setText(Html.fromHtml(question.getOptionD()));
            // An image resource id of 0 means the question has no picture, so the image view is
            // hidden.
            if(question.getImage() != 0){
                content_img.setImageResource(question.getImage());
            }
            else {
                content_img.setVisibility(View.GONE);
            }

            // Restores an earlier pick by comparing the stored answer text, ignoring case, with
            // each option's displayed text. The first match wins, so if two options have the same
            // text, the pick is restored to the first of them.
            if (question.getUser_answer() != null){
                if (question.getUser_answer().equalsIgnoreCase(optionA.getText().toString())){
                    optionA.setChecked(true);
                }else if (question.getUser_answer().equalsIgnoreCase(optionB.getText().toString())){
                    optionB.setChecked(true);
                }else if (question.getUser_answer().equalsIgnoreCase(optionC.getText().toString())){
                    optionC.setChecked(true);
                }
                else  if (question.getUser_answer().equalsIgnoreCase(optionD.getText().toString())){
                    optionD.setChecked(true);
                }
            }
            // With an answer stored, the ticks and crosses are redrawn the same way the listener
            // draws them at pick time, so returning to a page shows the same marks.
            if (question.getUser_answer() != null){
                optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                // Here the stored answer is compared with the right answer of the pager's current
                // item. If they match, the picked option gets the green tick and is checked, and
                // the other three get the red cross.
                if(question.getUser_answer().equalsIgnoreCase(questions.get(viewPager.getCurrentItem()).getRightAnswer().trim())) {
                    if (question.getUser_answer().equalsIgnoreCase(optionA.getText().toString())) {
                        first.setImageResource(R.drawable.ic_done_green_24dp);
                        second.setImageResource(R.drawable.ic_clear_red_24dp);
                        third.setImageResource(R.drawable.ic_clear_red_24dp);
                        fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                        optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                        optionA.setChecked(true);
                        optionD.setChecked(false);
                        optionB.setChecked(false);
                        optionC.setChecked(false);

                    } else if (question.getUser_answer().equalsIgnoreCase(optionB.getText().toString())) {
                        first.setImageResource(R.drawable.ic_clear_red_24dp);
                        second.setImageResource(R.drawable.ic_done_green_24dp);
                        third.setImageResource(R.drawable.ic_clear_red_24dp);
                        fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                        optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                        optionB.setChecked(true);
                        optionA.setChecked(false);
                        optionD.setChecked(false);
                        optionC.setChecked(false);

                    } else if (question.getUser_answer().equalsIgnoreCase(optionC.getText().toString())) {
                        first.setImageResource(R.drawable.ic_clear_red_24dp);
                        second.setImageResource(R.drawable.ic_clear_red_24dp);
                        third.setImageResource(R.drawable.ic_done_green_24dp);
                        fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                        optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                        optionC.setChecked(true);
                        optionA.setChecked(false);
                        optionB.setChecked(false);
                        optionD.setChecked(false);


                    } else if (question.getUser_answer().equalsIgnoreCase(optionD.getText().toString())) {
                        first.setImageResource(R.drawable.ic_clear_red_24dp);
                        second.setImageResource(R.drawable.ic_clear_red_24dp);
                        third.setImageResource(R.drawable.ic_clear_red_24dp);
                        fourth.setImageResource(R.drawable.ic_done_green_24dp);
                        optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                        optionD.setChecked(true);
                        optionA.setChecked(false);
                        optionB.setChecked(false);
                        optionC.setChecked(false);

                    }
                }else{
                    // A wrong pick is unchecked and crossed, and the option matching the right
                    // answer (trimmed, ignoring case) is checked and ticked instead. For example,
                    // with the answer "Paris" and a stored pick of "London" on B, B gets a cross
                    // and the option reading "Paris" gets the tick and the check.
                    if (question.getUser_answer().equalsIgnoreCase(optionA.getText().toString())) {
                        first.setImageResource(R.drawable.ic_clear_red_24dp);
                        optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                        optionA.setChecked(false);
                        if (optionB.getText().toString().trim().equalsIgnoreCase(questions.get(viewPager.getCurrentItem()).getRightAnswer().trim())) {
                            second.setImageResource(R.drawable.ic_done_green_24dp);
                            optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionB.setChecked(true);
                        }
                        else {
                            second.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionB.setChecked(false);
                        }
                        if (optionC.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer())) {
                            third.setImageResource(R.drawable.ic_done_green_24dp);
                            optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionC.setChecked(true);
                        } else {
                            third.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionC.setChecked(false);
                        }
                        if (optionD.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer())) {
                            fourth.setImageResource(R.drawable.ic_done_green_24dp);
                            optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionD.setChecked(true);
                        } else {
                            fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionD.setChecked(false);
                        }
                    } else if (question.getUser_answer().equalsIgnoreCase(optionB.getText().toString())) {
                        second.setImageResource(R.drawable.ic_clear_red_24dp);
                        optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                        optionB.setChecked(false);
                        if (optionA.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                            first.setImageResource(R.drawable.ic_done_green_24dp);
                            optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionA.setChecked(true);
                        }
                        else {
                            first.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionA.setChecked(false);
                        }
                        if (optionC.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                            third.setImageResource(R.drawable.ic_done_green_24dp);
                            optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionC.setChecked(true);
                        } else {
                            third.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionC.setChecked(false);
                        }
                        if (optionD.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                            fourth.setImageResource(R.drawable.ic_done_green_24dp);
                            optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionD.setChecked(true);
                        } else {
                            fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionD.setChecked(false);
                        }
                    }
                    else if (question.getUser_answer().equalsIgnoreCase(optionC.getText().toString().trim())) {
                        optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                        optionC.setChecked(false);
                        third.setImageResource(R.drawable.ic_clear_red_24dp);
                        if (optionA.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                            first.setImageResource(R.drawable.ic_done_green_24dp);
                            optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionA.setChecked(true);
                        }
                        else {
                            first.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionA.setChecked(false);
                        }
                        if (optionB.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                            second.setImageResource(R.drawable.ic_done_green_24dp);
                            optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionB.setChecked(true);
                        } else {
                            second.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionB.setChecked(false);
                        }
                        if (optionD.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                            fourth.setImageResource(R.drawable.ic_done_green_24dp);
                            optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionD.setChecked(true);
                        } else {
                            fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionD.setChecked(false);
                        }
                    }else if (question.getUser_answer().equalsIgnoreCase(optionD.getText().toString())) {
                        optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                        optionD.setChecked(false);
                        fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                        if (optionA.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                            first.setImageResource(R.drawable.ic_done_green_24dp);
                            optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionA.setChecked(true);
                        }
                        else {
                            first.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionA.setChecked(false);
                        }
                        if (optionB.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                            second.setImageResource(R.drawable.ic_done_green_24dp);
                            optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionB.setChecked(true);
                        } else {
                            second.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionB.setChecked(false);
                        }
                        if (optionC.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                            third.setImageResource(R.drawable.ic_done_green_24dp);
                            optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionC.setChecked(true);
                        } else {
                            third.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionC.setChecked(false);
                        }
                    }
                }
            }

            // setOnCheckedChangeListener replaces any listener set by an earlier call for this
            // page, so each radio group has one grader at a time.
            radioGroup = view.findViewById(R.id.radioGroup);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                // set while the options are marked, so the checks made here are not taken as answers
                private boolean marking;

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (marking) return;
                    marking = true;
                    selectedRadioButton = view.findViewById(checkedId);
                    // ArrayList.set puts question at positions and returns the element that was
                    // there before, and the picked text is written onto that returned element.
                    // When both are the same object, as after setPrimaryItem read it from the same
                    // index, the answer is stored on the question being shown.
                    questions.set(positions,question).setUser_answer(selectedRadioButton.getText().toString());
                    Log.e("selected",selectedRadioButton.getText().toString());
                    Log.e("right_ans",questions.get(viewPager.getCurrentItem()).getRightAnswer().trim());

                    // The picked text is compared, ignoring case, with the trimmed right answer.
                    // For a right pick, the option found by the if-chain is checked and ticked,
                    // and the other three are unchecked and crossed.
                    if (selectedRadioButton.getText().toString().equalsIgnoreCase(question.getRightAnswer().trim())) {
                        if (selectedRadioButton.getText().toString().equalsIgnoreCase(optionA.getText().toString())) {
                            first.setImageResource(R.drawable.ic_done_green_24dp);
                            second.setImageResource(R.drawable.ic_clear_red_24dp);
                            third.setImageResource(R.drawable.ic_clear_red_24dp);
                            fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionA.setChecked(true);
                            optionD.setChecked(false);
                            optionB.setChecked(false);
                            optionC.setChecked(false);
                        } else if (selectedRadioButton.getText().toString().equalsIgnoreCase(optionB.getText().toString().trim())) {
                            first.setImageResource(R.drawable.ic_clear_red_24dp);
                            second.setImageResource(R.drawable.ic_done_green_24dp);
                            third.setImageResource(R.drawable.ic_clear_red_24dp);
                            fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionB.setChecked(true);
                            optionA.setChecked(false);
                            optionD.setChecked(false);
                            optionC.setChecked(false);
                        } else if (selectedRadioButton.getText().toString().equalsIgnoreCase(optionC.getText().toString().trim())) {
                            first.setImageResource(R.drawable.ic_clear_red_24dp);
                            second.setImageResource(R.drawable.ic_clear_red_24dp);
                            third.setImageResource(R.drawable.ic_done_green_24dp);
                            fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionC.setChecked(true);
                            optionA.setChecked(false);
                            optionB.setChecked(false);
                            optionD.setChecked(false);
                        } else if (selectedRadioButton.getText().toString().equalsIgnoreCase(optionD.getText().toString().trim())) {
                            first.setImageResource(R.drawable.ic_clear_red_24dp);
                            second.setImageResource(R.drawable.ic_clear_red_24dp);
                            third.setImageResource(R.drawable.ic_clear_red_24dp);
                            fourth.setImageResource(R.drawable.ic_done_green_24dp);
                            optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionD.setChecked(true);
                            optionA.setChecked(false);
                            optionB.setChecked(false);
                            optionC.setChecked(false);
                        }
                        // A correct pick stores one correct and zero incorrect for this question.
                        // The entry is replaced, not added to, so changing the answer later moves
                        // the question from one total to the other. The add branch runs only if
                        // positions lies outside list.
                        if (indexExists(list, positions)){
                            list.set(positions,new CorrectIncorrectBean("1",1,0));
                        }
                        else {
                            list.add(new CorrectIncorrectBean("1", 1, 0));
                        }

                    }
                    else if (!selectedRadioButton.getText().toString().equalsIgnoreCase(question.getRightAnswer().trim())){
                        if (selectedRadioButton.getText().toString().equalsIgnoreCase(optionA.getText().toString())){
                            first.setImageResource(R.drawable.ic_clear_red_24dp);
                            optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionA.setChecked(false);

                            if (optionB.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                                second.setImageResource(R.drawable.ic_done_green_24dp);
                                optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                optionB.setChecked(true);
                            }
                            else {
                                second.setImageResource(R.drawable.ic_clear_red_24dp);
                                optionB.setChecked(false);
                                optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            }
                            if (optionC.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                                third.setImageResource(R.drawable.ic_done_green_24dp);
                                optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                optionC.setChecked(true);
                            } else {
                                third.setImageResource(R.drawable.ic_clear_red_24dp);
                                optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                optionC.setChecked(false);
                            }
                            if (optionD.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                                    fourth.setImageResource(R.drawable.ic_done_green_24dp);
                                    optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionD.setChecked(true);
                            } else {
                                    fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                                    optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionD.setChecked(false);
                            }
                        }
                        else if (selectedRadioButton.getText().toString().equalsIgnoreCase(optionB.getText().toString())){
                            optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionB.setChecked(false);
                            second.setImageResource(R.drawable.ic_clear_red_24dp);
                                if (optionA.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                                    first.setImageResource(R.drawable.ic_done_green_24dp);
                                    optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionA.setChecked(true);
                                }
                                else {
                                    first.setImageResource(R.drawable.ic_clear_red_24dp);
                                    optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionA.setChecked(false);
                                }
                                if (optionC.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                                    third.setImageResource(R.drawable.ic_done_green_24dp);
                                    optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionC.setChecked(true);
                                } else {
                                    third.setImageResource(R.drawable.ic_clear_red_24dp);
                                    optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionC.setChecked(false);
                                }
                                if (optionD.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                                    fourth.setImageResource(R.drawable.ic_done_green_24dp);
                                    optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionD.setChecked(true);
                                } else {
                                    fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                                    optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionD.setChecked(false);
                                }
                        }
                        else if (selectedRadioButton.getText().toString().equalsIgnoreCase(optionC.getText().toString())){
                            optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionC.setChecked(false);
                            third.setImageResource(R.drawable.ic_clear_red_24dp);
                                if (optionA.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                                    first.setImageResource(R.drawable.ic_done_green_24dp);
                                    optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionA.setChecked(true);
                                }
                                else {
                                    first.setImageResource(R.drawable.ic_clear_red_24dp);
                                    optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionA.setChecked(false);
                                }
                                if (optionB.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                                    second.setImageResource(R.drawable.ic_done_green_24dp);
                                    optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionB.setChecked(true);

                                } else {
                                    second.setImageResource(R.drawable.ic_clear_red_24dp);
                                    optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionB.setChecked(false);
                                }
                                if (optionD.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                                    fourth.setImageResource(R.drawable.ic_done_green_24dp);
                                    optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionD.setChecked(true);
                                } else {
                                    fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                                    optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionD.setChecked(false);
                                }
                        }
                        else if (selectedRadioButton.getText().toString().equalsIgnoreCase(optionD.getText().toString())){
                            optionD.setBackgroundResource(R.drawable.ic_back_radiobutton);
                            optionD.setChecked(false);
                            fourth.setImageResource(R.drawable.ic_clear_red_24dp);
                                if (optionA.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                                    first.setImageResource(R.drawable.ic_done_green_24dp);
                                    optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionA.setChecked(true);
                                }
                                else {
                                    first.setImageResource(R.drawable.ic_clear_red_24dp);
                                    optionA.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionA.setChecked(false);
                                }
                                if (optionB.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                                    second.setImageResource(R.drawable.ic_done_green_24dp);
                                    optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionB.setChecked(true);
                                } else {
                                    second.setImageResource(R.drawable.ic_clear_red_24dp);
                                    optionB.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionB.setChecked(false);
                                }
                                if (optionC.getText().toString().trim().equalsIgnoreCase(question.getRightAnswer().trim())) {
                                    third.setImageResource(R.drawable.ic_done_green_24dp);
                                    optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionC.setChecked(true);
                                } else {
                                    third.setImageResource(R.drawable.ic_clear_red_24dp);
                                    optionC.setBackgroundResource(R.drawable.ic_back_radiobutton);
                                    optionC.setChecked(false);
                                }
                        }
                        // A wrong pick stores zero correct and one incorrect at this question's
                        // index, replacing any earlier result for it.
                        if (indexExists(list, positions)){
                            list.set(positions,new CorrectIncorrectBean("1",0,1));
                        }
                        else {
                            list.add(new CorrectIncorrectBean("1", 0, 1));
                        }
                    }
                    // Cleared only after all the setChecked calls above have run, so the user's
                    // next tap is graded again.
                    marking = false;
                }
            });
        }

        /**
         * True only for 0 <= index < size. For example, with 10 entries, 9 is true and 10 is
         * false.
         */
        public boolean indexExists(final ArrayList<CorrectIncorrectBean> list, final int index) {
            return index >= 0 && index < list.size();
        }
        /**
         * Inflates a question page, fills in the question, options and picture, and adds the page
         * to the container. The view itself is returned as the page key, which isViewFromObject
         * checks by identity. No marks are drawn here; setPrimaryItem adds them once the page
         * becomes current.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.question_screen, container, false);
            TextView question_text = view.findViewById(R.id.quest_set);
            final RadioButton optionA = view.findViewById(R.id.radioButton);
            final RadioButton optionB = view.findViewById(R.id.radioButton2);
            final RadioButton optionC = view.findViewById(R.id.radioButton3);
            final RadioButton optionD = view.findViewById(R.id.radioButton4);
            final ImageView first = view.findViewById(R.id.first_option);
            ImageView content_img = view.findViewById(R.id.content_img);
            final ImageView second = view.findViewById(R.id.second_option);
            final ImageView third = view.findViewById(R.id.third_option);
            final ImageView fourth = view.findViewById(R.id.fourth_option);

            // Writes the shared question and view fields. The pager also builds pages next to the
            // current one, so these fields can end up holding a neighbour; setPrimaryItem sets
            // both again for the current page.
            question = questions.get(position);

            question_text.setText(Html.fromHtml(question.getQuestion()));
            optionA.setText(Html.fromHtml(question.getOptionA()));
            optionB.setText(Html.fromHtml(question.getOptionB()));
            optionC.setText(Html.fromHtml(question.getOptionC()));
            optionD.setText(Html.fromHtml(question.getOptionD()));

            if(question.getImage() != 0){
                content_img.setImageResource(question.getImage());
            }
            else {
                content_img.setVisibility(View.GONE);
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // One page per question, so the pager's indexes match those of questions, bookmarks
            // and list.
            return questions.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned; the pager builds it again if
            // the user comes back to it.
            container.removeView((View)object);
        }
    }

    /**
     * Cancels the pager's sideways slide for PageCurl pages and passes the scroll offset to the
     * page as its curl amount. Views of other types are left where the pager puts them.
     */
    public static class PageCurlPageTransformer implements ViewPager.PageTransformer {

        public void transformPage(View view, float position) {
            Log.d("pos", "transformPage, position = " + position + ", page = "
                    + view.getTag(R.id.viewpager));
            if (view instanceof PageCurl) {
                // Within one page width of centre, the view is shifted back by its own offset. For
                // example, at position 0.5 on a 1080 px wide page, translationX becomes -540,
                // which holds the page in place while it curls.
                if (position > -1 && position < 1) {
                    view.setTranslationX(-position * view.getWidth());
                } else {
                    view.setTranslationX(0f);
                }
                // Pages more than a full width away keep no shift and get no curl update. At
                // exactly 1 or -1 the shift is 0, but the curl factor is still set.
                if (position > 1f || position < -1)
                    return;
                PageCurl pageCurl = (PageCurl) view;
                pageCurl.setCurlFactor(position);
            }
        }
    }

}
