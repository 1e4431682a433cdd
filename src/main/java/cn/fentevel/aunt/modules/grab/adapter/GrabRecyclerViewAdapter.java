/*
 * Shows grab tasks in a RecyclerView, inflating one item_grab row for each element of the list
 * given to the constructor. The adapter keeps that list by reference, so the owner changes it in
 * place and then calls notifyDataSetChanged; getItemCount reads its current size. Binding fills
 * the row's text views from the element at that position. It also sets two click handlers that
 * pass the position to whichever item or button listener is registered when the click happens.
 */
package cn.fentevel.aunt.modules.grab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.model.GrabData;

import java.util.List;

public class GrabRecyclerViewAdapter extends RecyclerView.Adapter<GrabRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's own list object, read on every bind and count; the adapter never adds or
     * removes items itself.
     */
    private final List<GrabData.Data> mValues;
    private Context context;
    private GrabRecyclerViewAdapter.OnItemClickListener onItemClickListener;
    private GrabRecyclerViewAdapter.OnButtonClickListener onButtonClickListener;

    public void setOnItemClickListener(GrabRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public GrabRecyclerViewAdapter(Context context, List<GrabData.Data> mValues) {
        this.context = context;
        this.mValues = mValues;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the root's layout parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvAddress.setText(mValues.get(position).getTask_address());
        // The distance value is converted to a Double and formatted with one decimal between the
        // distance prefix and the kilometre suffix, e.g. 3.26 is shown as 3.3; a value that cannot
        // be parsed throws here.
        holder.tvDistance.setText("距离" + String.format("%.1f", Double.valueOf(mValues.get(position).getDistance())) + "公里");
        // The price is shown after a yuan sign exactly as the model returns it, with no number
        // formatting.
        holder.tvPrice.setText("￥" + mValues.get(position).getReale_price());
        holder.tvTaskName.setText(mValues.get(position).getTask_name());
        holder.tvTime.setText(mValues.get(position).getTask_create_at());

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks, and with none set the click does nothing. The position passed is the one
        // captured when this row was bound.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.buttonGrab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds the seven row widgets. ButterKnife.bind fills them from the ids in the annotations,
     * and the ViewBinding class with the matching name performs the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_next)
        RelativeLayout relativeLayout;
        @BindView(R.id.btn_grab)
        Button buttonGrab;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_address_value)
        TextView tvAddress;
        @BindView(R.id.tv_time_value)
        TextView tvTime;
        @BindView(R.id.tv_reale_price)
        TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives a tap on a row's relative layout together with the row's bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives a tap on a row's grab button together with the row's bound position.
     */
    public interface OnButtonClickListener {
        void onButtonClick(View view, int position);
    }

}
