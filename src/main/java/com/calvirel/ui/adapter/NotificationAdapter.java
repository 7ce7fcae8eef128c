/*
 * Shows notifications as rows with title, message and date text, plus a dot that marks unread
 * items. Each bind sets all three texts and the dot's visibility from the NotificationModel at
 * that position; rows have no click handling.
 */
package com.calvirel.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.data.model.NotificationModel;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private ArrayList<NotificationModel> notificationList;

    public NotificationAdapter(ArrayList<NotificationModel> notificationList) {
        this.notificationList = notificationList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final NotificationModel model = notificationList.get(position);
        // Exceptions while filling a row are caught so the list keeps drawing. They are sent to
        // Crashlytics only when Constants.isLibraryActive is false.
        try {
            holder.tvTittle.setText(model.getTitle());
            holder.tvMessgae.setText(model.getMessage());
            holder.tvTime.setText(model.getDate());

            // Visibility is set in both branches because holders are recycled. A read item hides
            // the dot, and an unread one shows it.
            if (model.getReadStatus()) {
                holder.ivRead.setVisibility(View.GONE);
            } else {
                holder.ivRead.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            if (!Constants.isLibraryActive)
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because its size is read directly
        // here.
        return notificationList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTittle, tvTime, tvMessgae;
        ImageView ivRead;

        MyViewHolder(View itemView) {
            super(itemView);
            tvTittle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMessgae = itemView.findViewById(R.id.tv_message);
            ivRead = itemView.findViewById(R.id.iv_dot);
        }
    }
}
