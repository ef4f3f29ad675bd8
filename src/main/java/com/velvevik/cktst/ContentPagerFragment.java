/*
 * Shows the items of one category as swipeable pages with a page-curl transition, and lets the
 * user share or bookmark the page in front. onCreateView reads the category id, name and font
 * choice from the arguments, passes them to MainActivity, opens the database and, when the
 * category has items, calls init to build the pager. The adapter records the front page in
 * positions, which the share and bookmark click handlers read at click time, while displayMetaInfo
 * refreshes the bookmark icon and rebinds those handlers on each page change. Back returns to the
 * category grid, and the database is closed with the view.
 */
package com.velvevik.cktst;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvevik.cktst.Utils.FontSizeChangeCrawler;
import com.velvevik.cktst.Utils.PageCurl;
import com.velvevik.cktst.database.DBAdapter;
import com.velvevik.cktst.modals.BookmarkDisplayBean;
import com.velvevik.cktst.modals.CorrectIncorrectBean;
import com.velvevik.cktst.modals.SubCatContentModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ContentPagerFragment extends Fragment {

    private ViewPager viewPager;
    SubCatContentModel item;
    private View mainview;
    private FontSizeChangeCrawler fontChanger;
    private String font = "font1";
    private TextView main_set;
    private ImageView whatsapp, share, bookmark;
    /**
     * selectedPosition is never changed in this class, so the pager always opens on its first
     * page.
     */
    private int selectedPosition = 0, bookmarked = 0;
    private DBAdapter dbadapter;
    private String local_id;
    private ArrayList<SubCatContentModel> list;
    /**
     * Parallel to list: entry i holds the bookmark state ("0" or "1") of list item i, plus the
     * bookmark id once one is assigned in this screen.
     */
    private ArrayList<BookmarkDisplayBean> bookmarks;
    /**
     * Index of the page the adapter last made primary; the click handlers use this, not the
     * position passed to displayMetaInfo.
     */
    private int positions;
    private MyViewPagerAdapter myViewPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainview = inflater.inflate(R.layout.content_pager, container, false);
        // "font1" applies a 15.0f FontSizeChangeCrawler to the inflated layout and "font2" a 20.0f
        // one; any other value, or no "font" key, leaves font as "font1" and applies nothing.
        if (getArguments().containsKey("font")) {
            if (getArguments().getString("font", "").equalsIgnoreCase("font1")) {
                font = "font1";
                fontChanger = new FontSizeChangeCrawler(15.0f);
                fontChanger.replaceFonts((ViewGroup) mainview);
            } else if (getArguments().getString("font", "").equalsIgnoreCase("font2")) {
                font = "font2";
                fontChanger = new FontSizeChangeCrawler(20.0f);
                fontChanger.replaceFonts((ViewGroup) mainview);
            }
        }
        ((MainActivity) getContext()).setFrag_counter("3");
        ((MainActivity) getContext()).setFont(font);
        ((MainActivity) getContext()).setId(getArguments().getString("cat_id"));
        ((MainActivity) getContext()).setCat_name(getArguments().getString("cat_name"));
        dbadapter = new DBAdapter(getActivity());
        dbadapter.open();
        list = dbadapter.getAllSubCatContentItems(getArguments().getString("cat_id"));
        // With an empty list, init never runs, so the pager, buttons and bookmarks list stay unset
        // and only the ad is loaded.
        if (list.size() != 0) {
            init();
        }
        AdView mAdView = mainview.findViewById(R.id.adView);
        // The request marks one fixed device id as a test device before loading the banner.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("DDAAB8A7CD4311C3E1C01DFADD665BAB").build();
        mAdView.loadAd(adRequest);

        return mainview;
    }

    private void init() {
        viewPager = mainview.findViewById(R.id.viewpager);
        whatsapp = mainview.findViewById(R.id.whatsapp_share);
        share = mainview.findViewById(R.id.share);
        bookmark = mainview.findViewById(R.id.bookmark);
        main_set = mainview.findViewById(R.id.main_set);
        main_set.setText(getArguments().getString("cat_name"));
        list = dbadapter.getAllSubCatContentItems(getArguments().getString("cat_id"));
        // One bean per item, with an empty id and the stored is_bookmarked flag, so
        // displayMetaInfo can look up state by page index; items flagged "0","1","0" give three
        // beans in that order.
        bookmarks = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            bookmarks.add(new BookmarkDisplayBean("", list.get(i).getIs_bookmarked()));
        }

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.setPageTransformer(false, new PageCurlPageTransformer());

        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // Jumps without animation and then calls displayMetaInfo directly, so the first page gets
        // its icon and click handlers even though no page change has happened yet.
        setCurrentItem(selectedPosition);

    }

    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        displayMetaInfo(selectedPosition);
    }

    private void savenShare(String mode, String cat_des, int image) {
        String whatsAppMessage = Html.fromHtml(cat_des).toString();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), image);
        OutputStream output;
        File filepath = Environment.getExternalStorageDirectory();
        File dir = new File(filepath.getAbsolutePath() + "/dbproject/");
        dir.mkdirs();
        File file = new File(dir, "myimage.png");
        try {
            output = new FileOutputStream(file);
            // Compress into png format image from 0% - 100%
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, whatsAppMessage);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        if (mode.equalsIgnoreCase("whatsapp")) {
            intent.setPackage("com.whatsapp");
        }
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
    }

    /**
     * Applies a curl effect only to pages that are PageCurl views; other pages are left as the
     * pager places them.
     */
    public static class PageCurlPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            Log.d("pos", "transformPage, position = " + position + ", page = " + page.getTag(R.id.viewpager));

            if (page instanceof PageCurl) {
                // Inside (-1, 1) the translation cancels the pager's sideways shift so the page
                // stays in place and only curls: at position 0.5 with width 1080, translationX is
                // -540. Outside that range the offset is reset to 0.
                if (position > -1 && position < 1)
                    page.setTranslationX(-position * page.getWidth());
                else
                    page.setTranslationX(0);
                // The curl factor is set for the closed range [-1, 1], so a page at exactly -1 or
                // 1 gets a full curl while it keeps zero translation.
                if (position <= 1 && position >= -1)
                    ((PageCurl) page).setCurlFactor(position);
            }
        }
    }

    /**
     * Builds one content_list view per item of list and uses that root view as the page key.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        private View view;

        public MyViewPagerAdapter() {
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Called by the pager for the front page; storing its index here is what the share and
            // bookmark handlers rely on. The font scaling is applied again to this page because
            // instantiateItem inflates pages without it.
            positions = position;
            view = (View) object;
            if (getArguments().containsKey("font")) {
                if (getArguments().getString("font", "").equalsIgnoreCase("font1")) {
                    font = "font1";
                    fontChanger = new FontSizeChangeCrawler(15.0f);
                    fontChanger.replaceFonts((ViewGroup) view);
                } else if (getArguments().getString("font", "").equalsIgnoreCase("font2")) {
                    font = "font2";
                    fontChanger = new FontSizeChangeCrawler(20.0f);
                    fontChanger.replaceFonts((ViewGroup) view);
                }
            }
            TextView content_text = view.findViewById(R.id.content_text);
            TextView cat_text = view.findViewById(R.id.cat_name);
            ImageView cat_image = view.findViewById(R.id.content_img);
            Log.e("main_pos3", String.valueOf(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.content_list, container, false);
            TextView content_text = view.findViewById(R.id.content_text);
            TextView cat_text = view.findViewById(R.id.cat_name);
            ImageView cat_image = view.findViewById(R.id.content_img);
            // item is overwritten on each instantiate, so it holds the last page built, which can
            // be a neighbour of the visible page.
            item = list.get(position);
            content_text.setText(Html.fromHtml(item.getDescription()));
            cat_text.setText(Html.fromHtml(item.getSubCatName()));
            cat_image.setImageResource(item.getImage());
            // A resource id of 0 means the item has no image, so the view is hidden and the text
            // takes its space.
            if (item.getImage() == 0) {
                cat_image.setVisibility(View.GONE);
            }
            container.addView(view);

            return view;
        }

        public boolean indexExists(ArrayList<CorrectIncorrectBean> list, int index) {
            // True only for 0 <= index < size; for a list of 4, index 3 gives true and index 4
            // gives false.
            return (index >= 0) && (index < list.size());
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity comparison works because instantiateItem returns the inflated view itself
            // as the key.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            Log.e("pos_real", String.valueOf(position));
            displayMetaInfo(position);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    private void share_txt(String shareBody, String mode) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.setType("text/plain");
        if (mode.equalsIgnoreCase("whatsapp")) {
            intent.setPackage("com.whatsapp");
        }
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
    }

    /**
     * The icon is always filled when the arguments hold "bookmark"; otherwise it follows the
     * bookmarks entry, and a value other than "0" or "1" leaves the icon unchanged. Each call
     * replaces the three click listeners, which read positions when clicked.
     */
    private void displayMetaInfo(int position) {
        if (getArguments().containsKey("bookmark")) {
            bookmark.setImageResource(R.drawable.ic_bookmark_yellow_24dp);
        } else if (bookmarks.get(position).getBookmarked().equalsIgnoreCase("0")) {
            bookmark.setImageResource(R.drawable.ic_bookmark_border_yellow_24dp);
        } else if (bookmarks.get(position).getBookmarked().equalsIgnoreCase("1")) {
            bookmark.setImageResource(R.drawable.ic_bookmark_yellow_24dp);
        }

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with an image share the saved PNG together with the text; items without
                // one share the description as plain text only.
                if (list.get(positions).getImage() != 0) {
                    savenShare("whatsapp", list.get(positions).getDescription(), list.get(positions).getImage());
                } else {
                    share_txt(Html.fromHtml(list.get(positions).getDescription()).toString(), "whatsapp");
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(positions).getImage() != 0) {
                    savenShare("", list.get(positions).getDescription(), list.get(positions).getImage());
                } else {
                    share_txt(Html.fromHtml(list.get(positions).getDescription()).toString(), "");

                }
            }
        });
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened with a "bookmark" argument, a tap removes the bookmark keyed by the
                // sub category id and replaces this screen with BookmarkFragment, keeping the font
                // choice.
                if (getArguments().containsKey("bookmark")) {
                    bookmark.setImageResource(R.drawable.ic_bookmark_border_yellow_24dp);
                    dbadapter.deleteBookMark(list.get(positions).getSubCatId());
                    Bundle b = new Bundle();
                    if (font.equalsIgnoreCase("font1")) {
                        b.putString("font", "font1");
                    } else if (font.equalsIgnoreCase("font2")) {
                        b.putString("font", "font2");
                    }
                    BookmarkFragment cf = new BookmarkFragment();
                    cf.setArguments(b);
                    ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame, cf).commit();
                } else {
                    if (bookmarks.get(positions).getBookmarked().equalsIgnoreCase("0")) {
                        // The new id is the value from getBookmarkid plus one, e.g. "7" becomes
                        // "8"; if parsing throws, the trace is printed and local_id keeps whatever
                        // it held before.
                        try {
                            local_id = dbadapter.getBookmarkid();
                            int ids = Integer.parseInt(local_id);
                            ids++;
                            local_id = String.valueOf(ids);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The id is stored on the bookmark row, on the content row, on the item
                        // and in bookmarks, so a later unbookmark in this screen can find the row
                        // again.
                        dbadapter.insertbookmark(local_id, "0", list.get(positions).getSubCatName(), "", "", "", "", "", list.get(positions).getImage(), list.get(positions).getDescription(), "1", list.get(positions).getSubCatId(), list.get(positions).getCatId());
                        dbadapter.update_content_bookmark(list.get(positions).getSubCatId(), "1", local_id);
                        list.get(positions).setLatest_id(local_id);
                        bookmarks.set(positions, new BookmarkDisplayBean(local_id, "1"));
                        bookmark.setImageResource(R.drawable.ic_bookmark_yellow_24dp);
                        Toast.makeText(getActivity(), "BookMarked", Toast.LENGTH_SHORT).show();
                        bookmarked = 1;
                    } else {
                        bookmark.setImageResource(R.drawable.ic_bookmark_border_yellow_24dp);
                        bookmarked = 0;
                        // "-" is the id value that marks a content row as having no bookmark.
                        dbadapter.update_content_bookmark(list.get(positions).getSubCatId(), "0", "-");

                        // Deletes by the item's own latest_id unless it is "-", and otherwise by
                        // local_id, the id last assigned in this screen.
                        if (!list.get(positions).getLatest_id().equalsIgnoreCase("-")) {
                            dbadapter.deleteBookMark(list.get(positions).getLatest_id());
                        } else {
                            dbadapter.deleteBookMark(local_id);
                        }
                        bookmarks.set(positions, new BookmarkDisplayBean(local_id, "0"));

                        Toast.makeText(getActivity(), "UnBookMarked", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open in onCreateView; each new view opens its own adapter.
        dbadapter.close();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view has to hold focus for its key listener to receive the Back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    Bundle b = new Bundle();
                    if (font.equalsIgnoreCase("font1")) {
                        b.putString("font", "font1");
                    } else if (font.equalsIgnoreCase("font2")) {
                        b.putString("font", "font2");
                    }
                    b.putString("month_id", getArguments().getString("month_id"));
                    MainCategoryFragment cf = new MainCategoryFragment();
                    ((MainActivity) getContext()).setFrag_counter("1");
                    cf.setArguments(b);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // popBackStack is asynchronous, so the loop queues one pop per entry present
                    // when Back is pressed; with 2 entries, 2 pops are queued.
                    for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                        fm.popBackStack();
                    }
                    ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame, cf).commit();
                    // Returning true consumes Back so the activity does not also handle it.
                    return true;
                } else
                    return false;
            }
        });
    }

}
