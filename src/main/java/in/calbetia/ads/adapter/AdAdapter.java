/*
 * Binds a list of ads to RecyclerView rows, each showing a heading, a short description, and a
 * banner and an icon loaded by Picasso. The adapter keeps the caller's list reference, so
 * getItemCount and the click handler both read that same list. Each row's install button reports a
 * click for its ad through AdClickManager.
 */
package in.calbetia.ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import valtemex.photocamera.R;

import in.calbetia.ads.Utils.Utils;
import in.calbetia.ads.model.AdClickManager;
import in.calbetia.ads.model.AdResponse;

import java.util.List;

public class AdAdapter extends RecyclerView.Adapter<AdAdapter.ContactViewHolder> {

    private Context mContext;
    private List<AdResponse.Ad> list;

    public AdAdapter(Context context, List<AdResponse.Ad> list) {
        this.mContext = context;
        this.list = list;

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with no parent means the row root's XML layout params are not applied, and the
        // layout manager supplies defaults instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_activity, null);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {

        // Runs again each time a holder is reused, so every view is set anew for the item at this
        // position.
        AdResponse.Ad ad = list.get(position);
        holder.tvHeader.setText(ad.getName());
        holder.tvDescription.setText(ad.getShort_desc());

        // Picasso shows the placeholder while it loads, and a new load into the same ImageView
        // replaces the one started for an earlier item.
        Picasso.with(mContext)
                .load(ad.getFeature())
                .placeholder(R.drawable.featureload)
                .into(holder.imageBanner);

        Picasso.with(mContext)
                .load(ad.getIcon())
                .placeholder(R.drawable.loadicon)
                .into(holder.imageIcon);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Being an inner class, the holder reads the adapter's list and context directly.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageIcon, imageBanner;
        TextView tvHeader, tvDescription;
        Button installBtn;

        public ContactViewHolder(View itemView) {
            super(itemView);

            imageIcon = itemView.findViewById(R.id.image_view);
            imageBanner = itemView.findViewById(R.id.image_banner);
            tvHeader = itemView.findViewById(R.id.tv_heading);
            tvDescription = itemView.findViewById(R.id.tv_desc);
            installBtn = itemView.findViewById(R.id.install_Btn);
            installBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position rather than the one at bind
            // time, so the click goes to the ad now shown in the row.
            AdResponse.Ad ad = list.get(getAdapterPosition());
            new AdClickManager(mContext).click(ad.getApp_id(), ad.getFrom_id(), ad.getTo_id(), "1", Utils.DEVICE_ID);
        }
    }


}
