/*
 * Renders a mixed list of section headers and address rows in a RecyclerView, themed with a
 * primary colour string and colour values from Constants. getItemViewType reads each ListItem's
 * own type. onCreateViewHolder maps type 1 to a header layout and type 0 to an address row, and
 * onBindViewHolder fills the holder by casting the item at that position to Header or
 * AddressModel. Colours are applied once, when a holder is created; binding only sets text, the
 * tick image and the click tag.
 */
package com.calvirel.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.data.model.AddressModel;
import com.calvirel.data.model.Header;
import com.calvirel.data.model.ListItem;

import java.util.List;

public class DocumentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each element's getItemType() must be 0 or 1 and must agree with its class, because type 1
     * items are cast to Header and type 0 items to AddressModel when bound.
     */
    private List<ListItem> prooflist;
    private View.OnClickListener listener;
    /**
     * Colour string passed to Color.parseColor, for example "#1A73E8". An unparseable value throws
     * from the holder constructors, which are outside the try block in onBindViewHolder.
     */
    private String primaryColor;
    private Context context;


    public DocumentListAdapter(Context context, View.OnClickListener listener, List<ListItem> prooflist, String primaryColor) {

        this.primaryColor = primaryColor;
        this.prooflist = prooflist;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {

        final RecyclerView.ViewHolder viewHolder;

        // Any type other than 0 or 1 fails here at creation time, so no holder is ever built for a
        // type that cannot be bound.
        if (itemType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
            viewHolder = new VHHeader(v);
        } else if (itemType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.proof_list_item, parent, false);
            viewHolder = new VHItem(v);
        } else {

            throw new RuntimeException("there is no type that matches the type " + itemType + " + make sure your using types correctly");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A failing cast or null field is caught so one bad item does not stop the list. The
        // exception goes to Crashlytics only when Constants.isLibraryActive is false, and the row
        // keeps whatever the recycled holder showed before.
        try {
            if (holder instanceof VHHeader) {
                Header header = (Header) prooflist.get(position);
                VHHeader VHheader = (VHHeader) holder;
                VHheader.tvName.setText(header.getName());

            } else if (holder instanceof VHItem) {

                final AddressModel currentItem = (AddressModel) prooflist.get(position);
                VHItem VHitem = (VHItem) holder;
                VHitem.tv_header.setText(currentItem.getAddressTitle());
                VHitem.tv_subHeader.setText(currentItem.getAddressSubtitle());
                // Both branches set the image because holders are recycled. Without restoring
                // defaultTick, a row that earlier showed a captured item would keep the green
                // tick.
                if (currentItem.getCaptured())
                    VHitem.iv_tick.setImageResource(R.drawable.green_tick);
                else
                    VHitem.iv_tick.setImageDrawable(VHitem.defaultTick);
                // Storing the adapter position as the tag lets the single shared listener tell
                // which row was clicked from the view it receives.
                VHitem.itemView.setTag(position);
                VHitem.itemView.setOnClickListener(listener);
            }
        } catch (Exception e){
            if (!Constants.isLibraryActive)
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return prooflist.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return prooflist.size();
    }

    class VHHeader extends RecyclerView.ViewHolder {
        TextView tvName;

        public VHHeader(View itemView) {
            super(itemView);
            this.tvName = (TextView) itemView.findViewById(R.id.list_header_title);
            tvName.setTextColor(Color.parseColor(primaryColor));
        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        private LinearLayout lay_image,lay_linearcenter,lay_tick;
        private TextView tv_header, tv_subHeader;
        private RelativeLayout linear_bg;
        private ImageView iv_tick;
        /**
         * The layout's own tick drawable, captured before any binding changes the image, so it can
         * be restored later.
         */
        private Drawable defaultTick;

        public VHItem(View itemView) {
            super(itemView);
            this.tv_header = (TextView) itemView.findViewById(R.id.tv_header);
            this.tv_subHeader = (TextView) itemView.findViewById(R.id.tv_subHeader);
            iv_tick = (ImageView) itemView.findViewById(R.id.iv_tick);
            defaultTick = iv_tick.getDrawable();
            lay_image = itemView.findViewById(R.id.lay_image);
            lay_image.setBackgroundColor(Color.parseColor(primaryColor));
            lay_tick = itemView.findViewById(R.id.lay_tick);
            lay_tick.setBackgroundColor(Color.parseColor(primaryColor));
            // Header and subheader text use SECONDARY_TEXT_COLOR when it is set and otherwise
            // FALLBACK_COLOR, which must then parse as a colour.
            if(Constants.SECONDARY_TEXT_COLOR!=null && !Constants.SECONDARY_TEXT_COLOR.isEmpty()) {
                tv_header.setTextColor(Color.parseColor(Constants.SECONDARY_TEXT_COLOR));
                tv_subHeader.setTextColor(Color.parseColor(Constants.SECONDARY_TEXT_COLOR));
            }else {
                tv_header.setTextColor(Color.parseColor(Constants.FALLBACK_COLOR));
                tv_subHeader.setTextColor(Color.parseColor(Constants.FALLBACK_COLOR));
            }
            linear_bg = (RelativeLayout)itemView.findViewById(R.id.linear_bg);
            lay_linearcenter = (LinearLayout)itemView.findViewById(R.id.lay_linearcenter);
            // Without a SECONDARY_COLOR, the centre block keeps the background defined in the
            // layout.
            if (Constants.SECONDARY_COLOR != null && !TextUtils.isEmpty(Constants.SECONDARY_COLOR)) {
                lay_linearcenter.setBackgroundColor(Color.parseColor(Constants.SECONDARY_COLOR));
            }

        }
    }

}
