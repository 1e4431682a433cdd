/*
 * Lists withdrawal records, one row each, showing time, payout method, amount and order number
 * from the element at each position. It shares WalletData.Orderlist with the wallet adapter and
 * uses that adapter's stampToDate, so add_time must be a numeric string of seconds here as well.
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
import cn.fentevel.aunt.common.model.WalletData;

import java.util.List;

public class RecordRecyclerViewAdapter extends RecyclerView.Adapter<RecordRecyclerViewAdapter.ViewHolder> {
    private Context context;
    private final List<WalletData.Orderlist> mValues;

    public RecordRecyclerViewAdapter(Context context, List<WalletData.Orderlist> items) {
        this.context = context;
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_withdraw_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTime.setText(MyWalletRecyclerViewAdapter.stampToDate(mValues.get(position).getAdd_time()));
        // Way 1 shows the alipay string; every other value, including unknown codes, shows the
        // bank card string.
        if (mValues.get(position).getWay()==1){
            holder.tvWay.setText(context.getResources().getString(R.string.alipay));
        }else{
            holder.tvWay.setText(context.getResources().getString(R.string.bank_card));

        }
        // money is shown as given after the ￥ sign, with no reformatting of decimals.
        holder.tvPrice.setText("￥" + mValues.get(position).getMoney());
        holder.tvNo.setText(mValues.get(position).getOrder_sn());
    }
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_time)
        TextView tvTime;
        @BindView(R.id.tv_withdraw_way)
        TextView tvWay;
        @BindView(R.id.tv_price_value)
        TextView tvPrice;
        @BindView(R.id.tv_no_value)
        TextView tvNo;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
