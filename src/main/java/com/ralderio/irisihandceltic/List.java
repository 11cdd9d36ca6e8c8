/*
 * Shows a searchable list of 25 tracks, each built from a title resource, a link resource and a
 * hard-coded "short" or "long" label, along with a category spinner, a banner ad and a custom
 * action bar. onCreate fills arraylist and hands it to ListAdapterr, whose filter the ListView
 * drives once text filtering is on. The spinner and the search box both narrow the list by setting
 * the ListView's filter text. The spinner also stores its label in the static category field,
 * which the adapter's filter reads so that a search and a category apply together. Back asks for
 * confirmation before the activity finishes.
 */
package com.ralderio.irisihandceltic;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralderio.irisihandceltic.plus.Data;
import com.ralderio.irisihandceltic.plus.ListAdapterr;

import java.util.ArrayList;

public class List extends AppCompatActivity implements SearchView.OnQueryTextListener {

    ListView listView;

    ListAdapterr adapter;

    SearchView mSearchView;

     Spinner category_spinner;

    /**
     * Rows in the same order as the three arrays below; the adapter copies this list into its own,
     * so later filtering leaves this one unchanged.
     */
    ArrayList<Data> arraylist = new ArrayList<Data>();

    /**
     * Spinner labels; "All" must stay the exact text the adapter's filter compares against to mean
     * no category restriction.
     */
    ArrayList<String> categorey_ArrayList =new ArrayList<String>();

    /**
     * Last label picked in the spinner, read by ListAdapterr's filter on every pass; it is null
     * until the first selection and, being static, is shared by every List instance.
     */
    public static String category  ;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.list);

        mSearchView = (SearchView) findViewById(R.id.searchView1);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(R.layout.custom_actionbar);

        category_spinner = (Spinner) findViewById(R.id.categoryspinner);

        categorey_ArrayList.add("All");

        categorey_ArrayList.add("short");

        categorey_ArrayList.add("long");

        category_spinner.setAdapter(new ArrayAdapter(this,R.layout.support_simple_spinner_dropdown_item, categorey_ArrayList));

        TextView textTitle = (TextView) findViewById(R.id.title_text);

        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        textTitle.setText(getString(R.string.app_name));

        listView = (ListView) findViewById(R.id.listviewid);

        String[] title = new String[]{
                getString(R.string.track01),
                getString(R.string.track02),
                getString(R.string.track03),
                getString(R.string.track04),
                getString(R.string.track05),
                getString(R.string.track06),
                getString(R.string.track07),
                getString(R.string.track08),
                getString(R.string.track09),
                getString(R.string.track10),
                getString(R.string.track11),
                getString(R.string.track12),
                getString(R.string.track13),
                getString(R.string.track14),
                getString(R.string.track15),
                getString(R.string.track16),
                getString(R.string.track17),
                getString(R.string.track18),
                getString(R.string.track19),
                getString(R.string.track20),
                getString(R.string.track21),
                getString(R.string.track22),
                getString(R.string.track23),
                getString(R.string.track24),
                getString(R.string.track25),
        };


        String[] link = new String[]{
                getString(R.string.link01),
                getString(R.string.link02),
                getString(R.string.link03),
                getString(R.string.link04),
                getString(R.string.link05),
                getString(R.string.link06),
                getString(R.string.link07),
                getString(R.string.link08),
                getString(R.string.link09),
                getString(R.string.link10),
                getString(R.string.link11),
                getString(R.string.link12),
                getString(R.string.link13),
                getString(R.string.link14),
                getString(R.string.link15),
                getString(R.string.link16),
                getString(R.string.link17),
                getString(R.string.link18),
                getString(R.string.link19),
                getString(R.string.link20),
                getString(R.string.link21),
                getString(R.string.link22),
                getString(R.string.link23),
                getString(R.string.link24),
                getString(R.string.link25),
        };


        // Category for each track by index, paired with title and link; all three arrays must keep
        // the same length because the loop below indexes them up to title.length.
        String[] category = new String[]{
                "short",
                "long",
                "long",
                "long",
                "long",
                "long",
                "long",
                "short",
                "short",
                "long",
                "short",
                "long",
                "long",
                "long",
                "short",
                "short",
                "short",
                "long",
                "long",
                "long",
                "short",
                "short",
                "long",
                "short",
                "long",
        };

        for (int i = 0; i < title.length; i++) {

            Data d = new Data(title[i], link[i], category[i]);

            arraylist.add(d);

        }

        adapter = new ListAdapterr(this, arraylist);

        listView.setAdapter(adapter);

        // Makes the ListView pass its filter text to the adapter's getFilter, which is how both
        // setFilterText calls below reach the filtering code.
        listView.setTextFilterEnabled(true);

        setupSearchView();

        category_spinner.setAdapter(new ArrayAdapter(this,R.layout.support_simple_spinner_dropdown_item, categorey_ArrayList));

        category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


              // Reads the label at the selected position, e.g. "short"; used as filter text it
              // makes the adapter keep the rows whose category equals "short", while "All" keeps
              // every row.
              List.category = String.valueOf(category_spinner.getAdapter().getItem(category_spinner.getSelectedItemPosition()));

                listView.setFilterText(List.category);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


    }

    private void setupSearchView() {

        mSearchView.setIconifiedByDefault(false);

        mSearchView.setOnQueryTextListener(this);

        mSearchView.setSubmitButtonEnabled(true);

        mSearchView.setQueryHint("Search Here");
    }

    /**
     * Typed text replaces the spinner's label as filter text, but List.category still holds the
     * chosen label, so the adapter keeps titles containing the text (case-sensitive) within that
     * category; an empty query clears the ListView's filter text instead.
     */
    public boolean onQueryTextChange(String newText) {

        if (TextUtils.isEmpty(newText)) {

            listView.clearTextFilter();

        } else {

            listView.setFilterText(newText);
        }
        return true;

    }

    /**
     * Returning false leaves submit to the SearchView's default handling; filtering already
     * happens on each text change.
     */
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Replaces the default back behaviour: the activity finishes only after "yes" is chosen in
     * this dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(List.this);
        alertDialogBuilder.setTitle("app exit");
        alertDialogBuilder.setMessage("are you sure you want to exit ?");
        alertDialogBuilder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });

        // Nothing to do for "no"; the dialog closes and the list stays open.
        alertDialogBuilder.setNegativeButton("no", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialogBuilder.show();
    }
}
