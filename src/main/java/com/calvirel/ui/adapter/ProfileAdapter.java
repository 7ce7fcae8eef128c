/*
 * Shows a list of profile names as rows that all report clicks to one listener. Each row's
 * position is set as its view tag, so the listener can find the clicked entry. The name colour
 * comes from the primary colour string, and the divider is recoloured only when
 * Constants.REGION_FALLBACK_COLOR is set.
 */
package com.calvirel.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.data.model.ProfileListModel;

import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.MyViewHolder> {

    /**
     * Passed to Color.parseColor in each holder constructor. It must be a valid colour string such
     * as "#336699", or creating rows throws.
     */
    private String primaryColor;
    private List<ProfileListModel> profileList;
    private View.OnClickListener listener;
    public ProfileAdapter(List<ProfileListModel> profileList, View.OnClickListener listener, String primaryColor) {
        this.profileList = profileList;
        this.listener = listener;
        this.primaryColor = primaryColor;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ProfileListModel model = profileList.get(position);
        // Errors while binding are caught and sent to Crashlytics only when
        // Constants.isLibraryActive is false.
        try {
            holder.profile_name.setText(model.getProfilename());
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(listener);
            holder.itemView.setTag(position);
        } catch (Exception e){
            if (!Constants.isLibraryActive)
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        return profileList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView profile_name;
        public MyViewHolder(View view) {
            super(view);
            profile_name = (TextView) view.findViewById(R.id.tv_profile);
            profile_name.setTextColor(Color.parseColor(primaryColor));
            // When REGION_FALLBACK_COLOR is null or empty, the divider keeps the colour from its
            // layout.
            if(Constants.REGION_FALLBACK_COLOR!=null && !Constants.REGION_FALLBACK_COLOR.isEmpty()) {
                ((View) view.findViewById(R.id.borderline)).setBackgroundColor(Color.parseColor(Constants.REGION_FALLBACK_COLOR));
            }
        }
    }
}
