/*
 * Shows a searchable list of countries in a RecyclerView, each row with the country name and a
 * flag image read from app assets, and reports row taps through a callback. updateList fills both
 * the displayed list and a full copy. The filter matches names by case-insensitive prefix against
 * that copy and swaps the displayed list when results are published, while an empty query restores
 * the full list. Bound positions always index the displayed list, so they refer to filtered
 * results while a search is active.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Country;
import garvidor.companyapp.training.R;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ItemViewHolder> implements Filterable {
    /**
     * Displayed rows; publishResults may replace this reference with a filter result list or a
     * copy of listSearch.
     */
    public List<Country> countryList = new ArrayList<>();
    /**
     * Full list from the last updateList; it is final so it can serve as the lock shared with the
     * filter thread.
     */
    public final List<Country> listSearch = new ArrayList<>();
    public Context context;
    public OnItemCountry onItemCountry;


    public CountriesAdapter(Context context, OnItemCountry onItemCountry) {
        this.context = context;
        this.onItemCountry = onItemCountry;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // A null or empty query leaves values null and count zero; publishResults then
                // restores the full list instead.
                if (!TextUtils.isEmpty(charSequence)) {
                    List<Country> filteredList = new ArrayList<>();
                    // Filters against listSearch, which holds the full list from the last
                    // updateList, so narrowing a query never searches an already-filtered list.
                    // Runs on the filter's thread: updateList refills listSearch under the same lock.
                    synchronized (listSearch) {
                        for (final Country row : listSearch) {
                            // Prefix match, not contains: the query "ge" keeps "Germany" and
                            // "Georgia" but drops "Algeria".
                            if (row.getName().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                    }
                    filterResults.values = filteredList;
                    filterResults.count = filteredList.size();
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // An empty query restores a copy of the full list without looking at the results;
                // a shared list would be filled twice by the next updateList.
                if (charSequence == null || charSequence.length() == 0)
                    countryList = new ArrayList<>(listSearch);
                else {
                    // Without results the current list is kept as is.
                    if (filterResults.values != null)
                        countryList = (List<Country>) filterResults.values;
                }
                notifyDataSetChanged();
            }
        };
    }

    public Country getItem(int position) {
        return countryList.get(position);
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int i) {
        final Country country = countryList.get(i);
        itemViewHolder.txtViewCountryName.setText(country.getName());
        // The value must hold at least one comma. The trimmed text between the first and any
        // second comma, lowercased, names the flag file, so "x, DE" loads flags/de.png.
        final String dialCode = country.getValue().split(",")[1].trim();
        String mCountryCode = dialCode.toLowerCase();
        setImageDrawableFromCountryCode(itemViewHolder.imgViewFlag, mCountryCode);
        // The listener captures this country and index at bind time and is replaced each time the
        // row is rebound.
        itemViewHolder.lnParent.setOnClickListener(view -> onItemCountry.onItemCountry(country, i));


    }


    @SuppressLint("NotifyDataSetChanged")
    public void updateList(List<Country> list) {
        countryList.clear();
        countryList.addAll(list);
        synchronized (listSearch) {
            listSearch.clear();
            listSearch.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.country_item, parent, false);
        return new ItemViewHolder(v);
    }

    public interface OnItemCountry {
        void onItemCountry(Country object, int pos);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtViewCountryName)
        public TextView txtViewCountryName;
        @BindView(R.id.imgViewFlag)
        public ImageView imgViewFlag;
        @BindView(R.id.lnParent)
        public View lnParent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                // Fills the @BindView fields through the generated binding; a failure is printed
                // and leaves them unset.
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setImageDrawableFromCountryCode(ImageView view, String code) {
        try {
            // A code with no matching file under flags/ raises IOException, which is printed and
            // leaves the view's drawable unchanged.
            InputStream stream = context.getAssets().open("flags/" + code + ".png");
            Drawable d = Drawable.createFromStream(stream, null);
            stream.close();
            view.setImageDrawable(d);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
