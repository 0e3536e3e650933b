/*
 * Feeds a RecyclerView strip with plain text labels, one for each date string in the given list,
 * in list order. Each label is built in code rather than inflated and is centred in its cell.
 */
package com.cysania.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** The dates of a band data strip (days, weeks or months), one label an item. */
public class BandDateAdapter extends RecyclerView.Adapter<BandDateAdapter.DateHolder> {
    private final Context context;
    /**
     * The caller's list, kept by reference; new items show only after the caller notifies the
     * adapter.
     */
    private final List<String> dates;

    public BandDateAdapter(Context context, List<String> dates) {
        this.context = context;
        this.dates = dates;
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        // The width wraps the text, so label widths vary, while each label fills the strip's
        // height.
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new DateHolder(label);
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        ((TextView) holder.itemView).setText(dates.get(position));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    /**
     * Holds only the label view; the text is read back through itemView.
     */
    static class DateHolder extends RecyclerView.ViewHolder {
        DateHolder(TextView label) {
            super(label);
        }
    }
}
