/*
 * Lists wallet income records, one row each, showing order number, amount, time, income type and a
 * withdrawal state. A tap on the state either starts a withdrawal or shows a message.
 * onBindViewHolder maps the type and cashout_status codes to text. The click handler reads the
 * element at the bound position when tapped. stampToDate turns a string of seconds into date-time
 * text and is also used by RecordRecyclerViewAdapter.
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
import cn.fentevel.aunt.common.widgets.AppDialog;
import cn.fentevel.aunt.modules.center.activity.WithdrawActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyWalletRecyclerViewAdapter extends RecyclerView.Adapter<MyWalletRecyclerViewAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; the caller owns and updates it.
     */
    private final List<WalletData.Orderlist> mValues;

    public MyWalletRecyclerViewAdapter(Context context, List<WalletData.Orderlist> items) {
        this.context = context;
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_wallet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvOrderNum.setText(mValues.get(position).getOrder_sn());
        holder.tvPrice.setText(mValues.get(position).getMoney());
        // add_time is text holding seconds, which stampToDate parses.
        holder.tvTime.setText(stampToDate(mValues.get(position).getAdd_time()));
        // Only types "1" and "2" pick an income label; any other value leaves the text the
        // recycled view already had.
        if (mValues.get(position).getType().equals("1")){
            holder.tvIncomeType.setText(context.getResources().getString(R.string.service_income));
        }
        if (mValues.get(position).getType().equals("2")){
            holder.tvIncomeType.setText(context.getResources().getString(R.string.recommend_income));
        }

        // cashout_status 1 and 3 use string resources, and 2 chooses one of four fixed texts by
        // status -1, 0, 1 or 2. Any other code, or a status outside that range, leaves tvIfWd
        // unchanged.
        switch (mValues.get(position).getCashout_status()) {
            case 1:
                holder.tvIfWd.setText(context.getResources().getString(R.string.no_withdraw));
                break;
            case 2:
                if (mValues.get(position).getStatus()==-1){
                    holder.tvIfWd.setText("审核不通过");
                }else if (mValues.get(position).getStatus()==0){
                    holder.tvIfWd.setText("待审核");
                }else if (mValues.get(position).getStatus()==1){
                    holder.tvIfWd.setText("审核通过待打款");
                }else if (mValues.get(position).getStatus()==2){
                    holder.tvIfWd.setText("审核通过已打款");
                }
                break;
            case 3:
                holder.tvIfWd.setText(context.getResources().getString(R.string.had_withdraw));
                break;

        }

        holder.tvIfWd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When withcashout is 1, this opens WithdrawActivity with the record's money and
                // tx_order_no. Any other value shows the record's msg in a one-button dialog with
                // an empty title.
                if (mValues.get(position).getWithcashout()==1){
                    WithdrawActivity.open(context, mValues.get(position).getMoney(),mValues.get(position).getTx_order_no());
                }else{
                    AppDialog.doubleTextOneButton(context, "", mValues.get(position).getMsg()).show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_number_value)
        TextView tvOrderNum;
        @BindView(R.id.tv_income_type)
        TextView tvIncomeType;
        @BindView(R.id.tv_price_value)
        TextView tvPrice;
        @BindView(R.id.tv_if_withdraw)
        TextView tvIfWd;
        @BindView(R.id.tv_grab_time_value)
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Parses s as seconds since the epoch and multiplies it by 1000 for Date's milliseconds. It
     * formats the result as yyyy-MM-dd HH:mm:ss in the device's default time zone, so "86400"
     * gives 1970-01-02 00:00:00 under UTC. Null or non-numeric input throws NumberFormatException.
     */
    public static String stampToDate(String s){
        long lt = Long.parseLong(s);
        Date date = new Date(lt*1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }
}
