/*
 * Lists bookmarks of both kinds through the shared row adapter. Each bookmark's question text is
 * shown as its name. A delete control sends its clicks to a separately registered listener, next
 * to the row click that the base adapter already reports.
 */
package com.velvevik.cktst.Adapter;

import android.content.Context;
import android.view.View;

import com.velvevik.cktst.R;
import com.velvevik.cktst.modals.BookmarkBean;

import java.util.ArrayList;

// The saved bookmarks, reading items and questions, each with a delete control
public class BookmarkAdapter extends ItemAdapter<BookmarkBean> {

    public interface OnItemClickListener extends ItemAdapter.OnItemClickListener<BookmarkBean> {
    }

    /**
     * Called with the bookmark and its row position when that row's delete control is clicked.
     */
    public interface onDeleteBookmark {
        void onDelete(BookmarkBean item, int position);
    }

    private onDeleteBookmark onDeleteBookmark;

    public BookmarkAdapter(Context context, ArrayList<BookmarkBean> list, String font) {
        super(context, list, font, R.layout.item_bookmark);
    }

    public void setOnDeleteBookmark(onDeleteBookmark onDeleteBookmark) {
        this.onDeleteBookmark = onDeleteBookmark;
    }

    @Override
    protected void bind(final ViewHolder holder, final BookmarkBean item) {
        holder.name.setText(item.getQuestion());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteBookmark != null) {
                    // With no delete listener registered, delete clicks do nothing. The position
                    // is read at click time, so it matches the current list even after rows above
                    // were removed. It is -1 while the row has no position, for example during its
                    // removal.
                    onDeleteBookmark.onDelete(item, holder.getAdapterPosition());
                }
            }
        });
    }
}
