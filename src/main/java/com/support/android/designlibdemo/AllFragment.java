/*
 * Groups the view holder for one gallery row. The holder looks up every child view once, in its
 * constructor, so binding code reads fields instead of searching the row each time the holder is
 * reused. Views that are only shown, hidden, coloured or clicked are kept as plain View, while
 * text and picture views are cast to their own widget types. Tests find a row by reading
 * senderTextView through these same fields.
 */
package com.support.android.designlibdemo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AllFragment {

    /**
     * One row of a gallery (layout message_row); FirebaseRecyclerAdapter makes it by reflection.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView senderTextView;
        public final TextView hashtagTextView;
        public final TextView sendfromTextView;
        public final TextView timeTextView;
        public final TextView dateTextView;
        public final TextView like_counterTextView;
        public final View relative_down;
        public final ImageView userPhoto;
        public final View progressBar;
        public final ImageView imageView;
        public final View menu_dot;
        public final View addlike;

        /**
         * Each lookup is cast to the declared type, so a layout whose id belongs to a different
         * widget fails here with a ClassCastException. An id missing from the layout leaves that
         * field null.
         */
        public MessageViewHolder(View view) {
            super(view);
            this.view = view;
            senderTextView = (TextView) view.findViewById(R.id.senderTextView);
            hashtagTextView = (TextView) view.findViewById(R.id.hashtagTextView);
            sendfromTextView = (TextView) view.findViewById(R.id.sendfromTextView);
            timeTextView = (TextView) view.findViewById(R.id.timeTextView);
            dateTextView = (TextView) view.findViewById(R.id.dateTextView);
            like_counterTextView = (TextView) view.findViewById(R.id.like_counterTextView);
            relative_down = view.findViewById(R.id.relative_down);
            userPhoto = (ImageView) view.findViewById(R.id.userPhoto);
            progressBar = view.findViewById(R.id.progressBar);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            menu_dot = view.findViewById(R.id.menu_dot);
            addlike = view.findViewById(R.id.addlike);
        }
    }
}
