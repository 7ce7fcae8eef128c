/*
 * Binds a list of countries to picker rows. Each row shows a flag, the name and "+" with the dial
 * code. Rows share one click listener, and the tapped country is identified by the code set as the
 * row's tag.
 */
package com.calvirel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirel.R;

import java.util.List;

/**
 * Rows of flag, name and dial code. A tapped row (id select_country) goes to the listener with
 * the country's code as its tag.
 */
public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ViewHolder> {

    private Context context;
    private View.OnClickListener listener;
    /**
     * Kept as given, not copied. Changing the list afterwards needs a notify call before the rows
     * show it.
     */
    private List<Country> countries;

    public CountriesAdapter(Context context, View.OnClickListener listener, List<Country> countries) {
        this.context = context;
        this.listener = listener;
        this.countries = countries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Country country = countries.get(position);
        // When getResId finds no drawable it returns 0, and the row is left without a flag.
        holder.flag.setImageResource(country.getResId(context));
        holder.name.setText(country.getName());
        // The dial code is stored without the plus, so 353 is shown as "+353".
        holder.dialCode.setText("+" + country.getDialCode());
        // Set on every bind because holders are recycled; otherwise a reused row would report the
        // previous country's code.
        holder.itemView.setTag(country.getCode());
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Looks each row's views up once, so that binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView flag;
        private TextView name;
        private TextView dialCode;

        public ViewHolder(View view) {
            super(view);
            flag = view.findViewById(R.id.item_country_iv_flag);
            name = view.findViewById(R.id.item_country_tv_name);
            dialCode = view.findViewById(R.id.item_country_tv_dial_code);
        }
    }
}
