/*
 * Feeds a RecyclerView from the list handed to the constructor: each cell is a centred TextView
 * built in code, and binding writes the item's id into it.
 */
package app.promo.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.promo.sdk.model.PromoItem;

import java.util.List;

/**
 * One grid cell per promoted item, showing its id.
 */
public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.Cell> {

    public final Context context;
    public final List<PromoItem> items;

    public PromoAdapter(Context context, List<PromoItem> items) {
        this.context = context;
        // The list is kept by reference; getItemCount and onBindViewHolder read it directly, so it
        // must not be null.
        this.items = items;
    }

    @Override
    public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        // These padding values are in pixels, not density-independent units.
        cell.setPadding(8, 24, 8, 24);
        cell.setTextColor(Color.parseColor("#212121"));
        return new Cell(cell);
    }

    @Override
    public void onBindViewHolder(Cell holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).id);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder adds no fields; onBindViewHolder casts itemView back to the TextView made in
     * onCreateViewHolder.
     */
    public static class Cell extends RecyclerView.ViewHolder {
        public Cell(View itemView) {
            super(itemView);
        }
    }
}
