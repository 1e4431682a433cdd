/*
 * Turns the caller's list of invited aunts into RecyclerView rows. onCreateViewHolder inflates
 * item_my_invite and ViewHolder looks up its three text views once. onBindViewHolder then copies
 * the name, phone and join date of the item at the given position into them. getItemCount reads
 * the same list, so rows and count change together whenever the caller edits it and notifies.
 */
package cn.fentevel.aunt.modules.center.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.model.JuniorAuntData;

import java.util.List;

/**
 * One item_my_invite row per invited aunt: name, phone and the date she joined. Keeps the
 * caller's list itself, so the caller notifies after changing it.
 */
public class MyInviteRecyclerViewAdapter extends RecyclerView.Adapter<MyInviteRecyclerViewAdapter.ViewHolder> {
    private Context context;
    /**
     * Must not be null, because getItemCount calls size() on it at the first layout pass.
     */
    private final List<JuniorAuntData.Orderlist> mValues;

    public MyInviteRecyclerViewAdapter(Context context, List<JuniorAuntData.Orderlist> items) {
        this.context = context;
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is passed only so the row gets layout params; attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_invite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position comes from RecyclerView and is below getItemCount; a null name, phone or date
        // shows as empty text.
        holder.tvName.setText(mValues.get(position).getName());
        holder.tvPhone.setText(mValues.get(position).getPhone());
        holder.tvTime.setText(mValues.get(position).getZctime());
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            // Runs once per holder, so a recycled row reuses the views found here instead of
            // searching again on each bind.
            ButterKnife.bind(this, view);
        }
    }
}
