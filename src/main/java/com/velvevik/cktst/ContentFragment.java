/*
 * Shows one content item in MainActivity's frame: a title, an HTML description and an optional
 * drawable image, with bookmark, share and WhatsApp buttons. Everything is driven by the arguments
 * bundle. onCreateView reads it, copies the item into MainActivity, picks a text size, inflates
 * the layout and calls init. init binds the views, opens DBAdapter and calls listners. The fields
 * book, latest_id and local_id carry bookmark state between taps. onResume hooks the back key so
 * it swaps in BookmarkFragment or CategoryFragment, depending on whether the "bookmark" argument
 * is present.
 */
package com.velvevik.cktst;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevik.cktst.Utils.FontChangeCrawler;
import com.velvevik.cktst.Utils.FontSizeChangeCrawler;
import com.velvevik.cktst.database.DBAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ContentFragment extends Fragment {

    private View mainview;
    /**
     * image is a drawable resource id, and 0 means the item has no picture; both share buttons and
     * init branch on that value.
     */
    private int image,bookmarked=0;
    private String id,cat_id,cat_name,cat_des;
    /**
     * book holds "0" or "1" for the current bookmark state. latest_id is the bookmark row id, or
     * "-" when there is none. local_id is the row id made by the last insert from this screen.
     */
    private String latest_id,book,local_id,font="";
    private ImageView bookmark,whatsapp,share,content_img;
    private TextView content_text,cat_names;
    private FontSizeChangeCrawler fontsizechanger;
    private FontChangeCrawler fontChanger;

    private DBAdapter dbadapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is dereferenced with no null check, so this fragment must always be
        // created with an arguments bundle.
        image=getArguments().getInt("image");
        id=getArguments().getString("id");
        cat_id=getArguments().getString("cat_id");
        Log.e("id",id);
        cat_name=getArguments().getString("cat_name");
        cat_des=getArguments().getString("cat_des");
        latest_id= getArguments().getString("latest_id");

        ((MainActivity)getContext()).setFrag_counter("4");
        ((MainActivity)getContext()).setInner_id(id);
        ((MainActivity)getContext()).setCat_name(cat_name);
        ((MainActivity)getContext()).setCat_des(cat_des);

        ((MainActivity)getContext()).setImages(image);

        // "font1" gives size 15 and "font2" gives size 20. The chosen name is kept in font so
        // every fragment opened from here gets the same choice.
        if(getArguments().containsKey("font")) {
            if(getArguments().getString("font","").equalsIgnoreCase("font1")){
                font="font1";
                fontsizechanger=new FontSizeChangeCrawler(15);
            }else if(getArguments().getString("font","").equalsIgnoreCase("font2")){
                font="font2";
                fontsizechanger=new FontSizeChangeCrawler(20);
            }
        }
        mainview=inflater.inflate(R.layout.content_description_layout, container, false);
        // The size crawler runs on the inflated tree before init fills in the texts.
        fontsizechanger.replaceFonts(mainview.findViewById(R.id.main_layout));
        init();
        // book is only assigned here, and the bookmark tap handler compares it whenever the
        // "bookmark" key is absent. Callers that omit "bookmark" must therefore pass is_bookmark.
        if (getArguments().containsKey("is_bookmark"))
        {
            book=getArguments().getString("is_bookmark");
            if(getArguments().getString("is_bookmark").equalsIgnoreCase("1")) {
                bookmark.setImageResource(R.drawable.ic_bookmark_yellow_24dp);
            }
        }
        return mainview;
    }

    private void init() {
        whatsapp=mainview.findViewById(R.id.whatsapp_share);
        bookmark=mainview.findViewById(R.id.bookmark);
        share=mainview.findViewById(R.id.share);
        content_img=mainview.findViewById(R.id.content_img);
        content_text=mainview.findViewById(R.id.content_text);
        cat_names=mainview.findViewById(R.id.cat_name);
        // The "bookmark" key marks an item opened from the bookmark list, so its icon always
        // starts filled.
        if (getArguments().containsKey("bookmark"))
        {
            bookmark.setImageResource(R.drawable.ic_bookmark_yellow_24dp);
        }

        // With no picture the view is hidden, so no empty image slot takes up layout space.
        if(image==0)
        {
            content_img.setVisibility(View.GONE);
        }else{
            content_img.setImageResource(image);
        }

        // The adapter is opened once here and reused by every click handler below.
        dbadapter=new DBAdapter(getActivity());
        dbadapter.open();

        // Html.fromHtml renders the stored markup in both the name and the description.
        cat_names.setText(Html.fromHtml(cat_name));
        content_text.setText(Html.fromHtml(cat_des));
        listners();
    }

    private void listners() {
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A picture is shared as a saved PNG with the text attached; without one only the
                // plain text is sent. Mode "whatsapp" targets that app.
                if(image!=0)
                {
                    savenShare("whatsapp");
                }else{
                    share_txt(Html.fromHtml(cat_des).toString(),"whatsapp");
                }
            }
        });
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the bookmark-list case, a tap only removes the bookmark. It deletes the row
                // by id, resets the content row named by updation_id to "0" and "-", and returns
                // to the bookmark list with the same font.
                if (getArguments().containsKey("bookmark"))
                {
                    bookmark.setImageResource(R.drawable.ic_bookmark_border_yellow_24dp);
                    dbadapter.deleteBookMark(id);
                    dbadapter.update_content_bookmark(getArguments().getString("updation_id"),"0","-");
                    Bundle b=new Bundle();
                    if(font.equalsIgnoreCase("font1")){
                        b.putString("font", "font1");
                    }else if(font.equalsIgnoreCase("font2")){
                        b.putString("font", "font2");
                    }
                    BookmarkFragment cf=new BookmarkFragment();
                    cf.setArguments(b);
                    ((MainActivity)getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame,cf).commit();

                }else{
                    // book "0" means a tap adds a bookmark; any other value means the tap removes
                    // it.
                    if(book.equalsIgnoreCase("0"))
                    {
                        bookmark.setImageResource(R.drawable.ic_bookmark_yellow_24dp);
                        try
                        {
                            // The new row id is the value from getBookmarkid plus one, so "7"
                            // gives "8". If the call or the parse fails, the trace is printed and
                            // local_id keeps its previous value.
                            local_id=dbadapter.getBookmarkid();
                            int ids= Integer.parseInt(local_id);
                            ids++;
                            local_id=String.valueOf(ids);

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        dbadapter.insertbookmark(local_id,"0",cat_name,"","","",""
                                ,"",image,cat_des,"1",id,cat_id);
                        Toast.makeText(getActivity(), "BookMarked", Toast.LENGTH_SHORT).show();
                        // The content row is marked bookmarked with the new id. latest_id is
                        // updated so that the next tap deletes this same row.
                        dbadapter.update_content_bookmark(id,"1",local_id);
                        latest_id=local_id;
                        book="1";
                    }else {

                        // latest_id is "-" when the item was not bookmarked on opening. The row to
                        // delete is then the one inserted in this session, held in local_id.
                        if(latest_id.equalsIgnoreCase("-"))
                        {dbadapter.deleteBookMark(local_id);}else{
                            dbadapter.deleteBookMark(latest_id);
                        }
                        // Resetting book to "0" makes the next tap insert again, so repeated taps
                        // alternate between adding and removing.
                        book="0";
                        dbadapter.update_content_bookmark(id,"0","-");
                        bookmark.setImageResource(R.drawable.ic_bookmark_border_yellow_24dp);
                    }


                }

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(image!=0)
                {
                    // Same as the WhatsApp button, but the empty mode leaves the chooser open to
                    // any app.
                    savenShare("");
                }else{
                    share_txt(Html.fromHtml(cat_des).toString(),"");
                }
            }
        });
    }
    /**
     * Builds an ACTION_SEND plain-text intent and wraps it in a chooser titled with share_using.
     * Mode "whatsapp" limits it to the com.whatsapp package.
     */
    private void share_txt(String shareBody, String mode)
    {
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_SEND);

        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.setType("text/plain");
        if(mode.equalsIgnoreCase("whatsapp"))
        {
            intent.setPackage("com.whatsapp");
        }
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
    }
    /**
     * Decodes the drawable and writes it as dbproject/myimage.png on external storage, overwriting
     * the previous share. It then sends the file URI together with the plain-text description.
     */
    private void savenShare(String mode) {
        String whatsAppMessage = Html.fromHtml(cat_des).toString();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), image);

        File filepath = Environment.getExternalStorageDirectory();

        // Create the dbproject folder on external storage
        File dir = new File(filepath.getAbsolutePath()
                + "/dbproject/");
        // The result of mkdirs is ignored; it also returns false when the folder already exists.
        dir.mkdirs();

        // Create a name for the shared image
        File file = new File(dir,
                "myimage.png");
        OutputStream output;
        try {
            output = new FileOutputStream(file);

            // Compress into png format at full quality
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
            output.close();
        }
        catch (Exception e) {
            // A failed write is only printed; the intent below is still sent with the file URI.
            e.printStackTrace();
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, whatsAppMessage);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        if(mode.equalsIgnoreCase("whatsapp"))
        {
            intent.setPackage("com.whatsapp");
        }
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
    }
    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused, or its key listener never receives the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one back press triggers one navigation, not two.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if(getArguments().containsKey("bookmark"))
                    {
                        Bundle b=new Bundle();
                        if(font.equalsIgnoreCase("font1")){
                            b.putString("font", "font1");
                        }else if(font.equalsIgnoreCase("font2")){
                            b.putString("font", "font2");
                        }
                        // last_id is passed on as cat_id so the list screen reopens for the
                        // category it came from.
                        b.putString("cat_id",getArguments().getString("last_id"));
                        BookmarkFragment cf=new BookmarkFragment();
                        ((MainActivity)getContext()).setFrag_counter("1");
                        cf.setArguments(b);
                        ((MainActivity)getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame,cf).commit();

                    }else {
                        Bundle b=new Bundle();
                        if(font.equalsIgnoreCase("font1")){
                            b.putString("font", "font1");
                        }else if(font.equalsIgnoreCase("font2")){
                            b.putString("font", "font2");
                        }
                        b.putString("cat_id",getArguments().getString("last_id"));
                        b.putString("month_id",getArguments().getString("month_id"));
                        CategoryFragment cf=new CategoryFragment();
                        ((MainActivity)getContext()).setFrag_counter("1");
                        cf.setArguments(b);
                        ((MainActivity)getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.frame,cf).commit();
                        // After swapping in the category list, one pop is requested per back-stack
                        // entry so the earlier history is cleared.
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                            fm.popBackStack();
                        }
                    }


                    // Returning true consumes the back key, so the activity does not also handle
                    // the press.
                    return true;
                }
                return false;
            }
        });
    }

}
