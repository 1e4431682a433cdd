/*
 * Shows order records in a RecyclerView, one row per list element, and passes taps on four parts
 * of a row to optional callbacks. onCreateViewHolder inflates item_my_order, and the holder's
 * constructor binds its views. onBindViewHolder fills the row from the element at the given
 * position, chooses the status text and which action buttons show, and attaches click handlers
 * that report that position. The list is kept by reference, not copied, so callers change it and
 * then notify the adapter.
 */
package cn.fentevel.aunt.modules.center.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.model.OrderData;

import java.util.List;

public class MyOrderRecyclerViewAdapter extends RecyclerView.Adapter<MyOrderRecyclerViewAdapter.ViewHolder> {
    /**
     * Used only to resolve the status strings from resources.
     */
    private Context context;
    /**
     * Each listener may stay null; the click handlers read the field at click time, so a listener
     * set after rows are bound still takes effect.
     */
    private OnEvaClickListener onEvaClickListener;

    public void setOnOrderDetailClickListener(OnOrderDetailClickListener onOrderDetailClickListener) {
        this.onOrderDetailClickListener = onOrderDetailClickListener;
    }

    private OnOrderDetailClickListener onOrderDetailClickListener;


    public void setOnNavClickListener(OnNavClickListener onNavClickListener) {
        this.onNavClickListener = onNavClickListener;
    }

    private OnNavClickListener onNavClickListener;

    public void setOnEvaClickListener(OnEvaClickListener onEvaClickListener) {
        this.onEvaClickListener = onEvaClickListener;
    }

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }

    private OnDelClickListener onDelClickListener;

    public interface OnEvaClickListener {
        void onEvaClick(View view, int position);
    }

    public interface OnDelClickListener {
        void onDelClick(View view, int position);
    }
    public interface OnNavClickListener {
        void onNavClick(View view, int position);
    }
    public interface OnOrderDetailClickListener {
        void onOrderDetailClick(View view, int position);
    }


    /**
     * Shared with the caller; rows and the item count always reflect its current contents.
     */
    private final List<OrderData.Orderlist> mValues;

    public MyOrderRecyclerViewAdapter(Context context, List<OrderData.Orderlist> items) {
        this.context = context;
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Builds HTML in which only the amount sits inside a black font tag. ordermarger is parsed
        // as a float and formatted to two decimals, so "12.5" becomes "￥12.50 ". A non-numeric
        // value makes parseFloat throw and aborts the bind.
        String html = mValues.get(position).getTask_create_at() +
                " 收益" +
                "<font color='#000000'> ￥" + String.format("%.2f",Float.parseFloat(mValues.get(position).getOrdermarger())) + " " + "</font>";
        // Html.fromHtml turns the font tag into a colored span instead of showing it as text.
        holder.tvSumPay.setText(Html.fromHtml(html));
        holder.tvOrderNumber.setText(mValues.get(position).getOrder_no());
        holder.tvTaskName.setText(mValues.get(position).getTask_name());
        holder.tvAddress.setText(mValues.get(position).getTask_address());

        // Status is compared as a string, so a null status throws here. Status 1 also shows the
        // delete action, and the else branch hides it, so a recycled row from an earlier status-1
        // element does not keep the button.
        if (mValues.get(position).getStatus().equals("1")){
            holder.tvStatus.setText(context.getResources().getString(R.string.have_not_serviced));
            holder.tvDelete.setVisibility(View.VISIBLE);
        }else{
            holder.tvDelete.setVisibility(View.GONE);
        }
        // Statuses 2, 4 and 5 only change the status text; their buttons are set by the 1 and 3
        // checks.
        if (mValues.get(position).getStatus().equals("2")){
            holder.tvStatus.setText(context.getResources().getString(R.string.wait_comfire));
        }
        // Status 3 shows evaluate; as with delete, visibility is set in both branches because
        // holders are reused.
        if (mValues.get(position).getStatus().equals("3")){
            holder.tvStatus.setText(context.getResources().getString(R.string.had_completed));
            holder.tvEvaluate.setVisibility(View.VISIBLE);
        }else{
            holder.tvEvaluate.setVisibility(View.GONE);
        }
        if (mValues.get(position).getStatus().equals("4")){
            holder.tvStatus.setText(context.getResources().getString(R.string.wait_evaluate));
        }
        if (mValues.get(position).getStatus().equals("5")){
            holder.tvStatus.setText(context.getResources().getString(R.string.had_cancel));
        }

        // Each handler captures the position passed to this bind call and hands it, with the
        // tapped view, to the listener.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDelClickListener != null) {
                        onDelClickListener.onDelClick(view, position);
                }
            }
        });

        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEvaClickListener != null) {
                    onEvaClickListener.onEvaClick(view, position);
                }
            }
        });

        holder.tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNavClickListener != null) {
                    onNavClickListener.onNavClick(view, position);
                }
            }
        });

        // A tap anywhere on the row container reports a detail request for the same position.
        holder.relativeLayoutContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOrderDetailClickListener != null) {
                    onOrderDetailClickListener.onOrderDetailClick(view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Field names need not match the view ids: tvTaskName is bound to tv_hour_worker, and tvAddress
     * to tv_price_value.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_navigation)
        TextView tvNavigation;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        @BindView(R.id.tv_sum_pay)
        TextView tvSumPay;
        @BindView(R.id.tv_order_number_value)
        TextView tvOrderNumber;
        @BindView(R.id.tv_hour_worker)
        TextView tvTaskName;
        @BindView(R.id.tv_price_value)
        TextView tvAddress;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.r_con)
        RelativeLayout relativeLayoutContain;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through
            // MyOrderRecyclerViewAdapter$ViewHolder_ViewBinding; they stay null until this call
            // returns.
            ButterKnife.bind(this, view);
        }
    }

}
