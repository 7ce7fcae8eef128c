/*
 * Lists languages as "CODE - Full name" rows and marks the chosen one with a tick, keeping the
 * choice in the shared Constants.SELECTED_LANGUAGE. A tap stores the row's code there, sets
 * Constants.IS_NEW_LANGUAGE when the code differs from the previous choice, and calls
 * notifyDataSetChanged so that every row is rebound. Row text comes from the list given to the
 * constructor, while the selection checks index Constants.LANGUAGE_LIST at the same position, so
 * both lists have to be in the same order.
 */
package com.calvirel.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.data.model.LanguageModel;

import java.util.ArrayList;

public class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageSelectionAdapter.MyViewHolder> {

    private ArrayList<LanguageModel> languageModelArrayList;
    /**
     * Position of the last tapped row. It is -1 until the first tap, so before any tap every row
     * goes through the hide step in onBindViewHolder.
     */
    private int clickedPosition = -1;

    public LanguageSelectionAdapter(ArrayList<LanguageModel> languageModelArrayList) {
        this.languageModelArrayList = languageModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.idpal_item_languages, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LanguageModel model = languageModelArrayList.get(position);
        String languageToDisplay = model.getCode().toUpperCase() + " - " + model.getFull_name();
        holder.tvLanguage.setText(languageToDisplay);

        // Rows other than the tapped one are hidden first. They are shown again below only if
        // their code matches the stored selection, compared without regard to case.
        if (clickedPosition != position) {
            holder.ivTick.setVisibility(View.GONE);
        }

        if (!Constants.SELECTED_LANGUAGE.isEmpty()) {
            int pos = getSelectedPosition(Constants.LANGUAGE_LIST.get(position).getCode());
            if (Constants.SELECTED_LANGUAGE.equalsIgnoreCase(Constants.LANGUAGE_LIST.get(pos).getCode())) {
                holder.ivTick.setVisibility(View.VISIBLE);
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedPosition = position;
                holder.ivTick.setVisibility(View.VISIBLE);
                // Example: with "en" selected, tapping the "FR" row sets IS_NEW_LANGUAGE to true,
                // while tapping "EN" again sets it to false.
                if (!Constants.SELECTED_LANGUAGE.equalsIgnoreCase(Constants.LANGUAGE_LIST.get(position).getCode())) {
                    Constants.IS_NEW_LANGUAGE = true;
                } else {
                    Constants.IS_NEW_LANGUAGE = false;
                }

                Constants.SELECTED_LANGUAGE = Constants.LANGUAGE_LIST.get(position).getCode();


                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languageModelArrayList == null ? 0 : languageModelArrayList.size();
    }

    /**
     * Searches LANGUAGE_LIST from the start, comparing codes without regard to case, and returns
     * the first matching index or -1 if none matches.
     */
    public int getSelectedPosition(String languageName) {
        for (int i=0; i< Constants.LANGUAGE_LIST.size(); i++) {
            if (Constants.LANGUAGE_LIST.get(i).getCode().equalsIgnoreCase(languageName)) {
                return i;
            }
        }

        return -1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvLanguage;
        ImageView ivTick;

        MyViewHolder(View itemView) {
            super(itemView);
            tvLanguage = itemView.findViewById(R.id.tv_language);
            ivTick = itemView.findViewById(R.id.iv_tick);
        }
    }
}
