/*
 * Adapter that renders Data rows as black items with white titles and opens PlayerActivity with a
 * row's title and link when tapped. For filtering, the ListView calls getFilter with its filter
 * text, performFiltering builds a new list from the full data kept in orig, and publishResults
 * swaps that list into arraylist and redraws. The category chosen in List's spinner, held in a
 * static field there, is read during filtering.
 */
package com.ralderio.irisihandceltic.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderio.irisihandceltic.PlayerActivity;
import com.ralderio.irisihandceltic.R;

import java.util.ArrayList;
import java.util.List;

public class ListAdapterr extends BaseAdapter implements Filterable {

    List<Data> Datalist = null;

    Context context;

    /**
     * Rows currently shown; starts as a copy of the constructor's list and is replaced by each
     * filter result.
     */
    ArrayList<Data> arraylist;

    LayoutInflater inflater;

    /**
     * Full, unfiltered rows, captured from arraylist the first time filtering runs; every later
     * pass filters from it, so narrowing and then widening a search brings rows back.
     */
    public ArrayList<Data> orig;

    public ListAdapterr(Activity context, List<Data> Datalist) {

        this.context = context;

        this.Datalist = Datalist;

        inflater = LayoutInflater.from(context);

        this.arraylist = new ArrayList<Data>();

       this.arraylist.addAll(Datalist);

    }

    public int getCount() {


        return arraylist.size();
    }

    public Object getItem(int position) {

        return arraylist.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a fresh row on each call and ignores the recycled view, so every row gets its own
     * click listener bound to its position.
     */
    public View getView(final int position, View view, ViewGroup parent) {

        final Data ply_item = arraylist.get(position);

        final View inf = inflater.inflate(R.layout.listview_item, null, true);

        LinearLayout Ll_;

         Ll_ = (LinearLayout) inf.findViewById(R.id.Ll_);

        Ll_.setBackgroundColor(Color.parseColor("#000000"));

        TextView textTitle = (TextView) inf.findViewById(R.id.titleid);

        textTitle.setTextColor(Color.parseColor("#FFFFFF"));

        textTitle.setText(ply_item.getSubject());

        inf.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // Looks up the row in the current arraylist at click time and passes its title as
                // "name" and its link as "url".
                Intent i = new Intent(context, PlayerActivity.class);

                i.putExtra("name",arraylist.get(position).getSubject());

                i.putExtra("url",arraylist.get(position).getLink());

                context.startActivity(i);
            }
        });

        // Even rows get the same black background and white text already set above, so all rows
        // look alike.
        if (position % 2 == 0)

        {

            Ll_.setBackgroundColor(Color.parseColor("#000000"));

            textTitle.setTextColor(Color.parseColor("#FFFFFF"));
        }

        return inf;

    }

    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                arraylist = (ArrayList<Data>) results.values; // has the filtered values

                notifyDataSetChanged();  // notifies the data with new filtered values

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values


                ArrayList<Data> FilteredArrList = new ArrayList<Data>();

                if (orig == null)
                {
                    orig = arraylist; // saves the original data in orig
                }

                /********
                 *
                 *  If constraint(CharSequence that is received) is null returns results without values
                 *  else does the Filtering and returns FilteredArrList(Filtered)
                 *
                 ********/
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (int i = 0; i < orig.size(); i++) {
                            Data data = orig.get(i);

                            // When the spinner is on "All", st_cate stays "All": the spinner's own
                            // filter text "All" then keeps every row through the second check, and
                            // typed text keeps rows whose title contains it through the first.
                            // Otherwise st_cate is the row's category; with the spinner on
                            // "short", constraint "short" keeps every short row, and typed text
                            // keeps short rows whose title contains it.
                            String st_cate = "All";

                            if (com.ralderio.irisihandceltic.List.category != "All") {

                                st_cate = data.getCategory();

                            }

                            if (data.getSubject().contains(constraint.toString())&&st_cate.equals(com.ralderio.irisihandceltic.List.category) ) {
                                FilteredArrList.add(data);
                            }

                            // This second check matches rows whose category equals the constraint
                            // itself, which is how the spinner's label filters the list; a row
                            // already added by the first check is not added again.
                            else if (st_cate.equals(constraint.toString())) {
                                FilteredArrList.add(data);
                            }

                        }
                    }
                    // set the Filtered result to return

                    results.values = FilteredArrList;
                }
                return results;
            }
        };


    }

}
