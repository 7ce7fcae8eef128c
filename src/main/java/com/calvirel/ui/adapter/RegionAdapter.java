/*
 * Shows a list of countries, each with its flag image, as rows that share one click listener and
 * carry their position as the view tag. countryList and flags are parallel lists read at the same
 * index, and countryList sets the row count. Text and flag background use the primary colour, and
 * the divider takes Constants.REGION_FALLBACK_COLOR when that is set.
 */
package com.calvirel.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.data.Constants;

import java.util.ArrayList;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {

    private String primaryColor;
    /**
     * Drawable resource ids, one for each entry of countryList at the same index. This list must
     * be at least as long as countryList.
     */
    private ArrayList<Integer> flags;
    private ArrayList<String> countryList;
    private View.OnClickListener listener;
    private Context context;
    public RegionAdapter(Context context, View.OnClickListener listener, ArrayList<String> countryList, ArrayList<Integer> flags, String primaryColor) {
        this.context = context;
        this.listener = listener;
        this.countryList = countryList;
        this.flags = flags;
        this.primaryColor = primaryColor;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_region, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A missing flag index or a bad resource id is caught here, which leaves that row partly
        // filled. Crashlytics receives the exception only when Constants.isLibraryActive is false.
        try {
            holder.region.setText(countryList.get(position));
            holder.regionImg.setImageResource(flags.get(position));
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(listener);
        } catch (Exception e){
            if (!Constants.isLibraryActive)
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView region;
        private RelativeLayout linear_bg;
        private View view;

        private ImageView regionImg;

        public ViewHolder(View view) {
            super(view);
            region = (TextView) view.findViewById(R.id.tv_country);
            regionImg = (ImageView) view.findViewById(R.id.lv_img);
            if(Constants.REGION_FALLBACK_COLOR!=null && !Constants.REGION_FALLBACK_COLOR.isEmpty()) {
                // The field stays null when no fallback colour is set, because the divider is
                // looked up only in this branch.
                this.view = view.findViewById(R.id.borderline);
                this.view.setBackgroundColor(Color.parseColor(Constants.REGION_FALLBACK_COLOR));
            }
            // primaryColor must parse as a colour. A bad value throws from onCreateViewHolder,
            // outside the try block used in binding.
            region.setTextColor(Color.parseColor(primaryColor));
            regionImg.setBackgroundColor(Color.parseColor(primaryColor));
            linear_bg = (RelativeLayout)view.findViewById(R.id.linear_bg);
        }
    }
}
