/*
 * Shows withdrawal records in a RecyclerView, and shows a single placeholder row when there are
 * none. getItemCount reports at least one row, getItemViewType marks that row as -1 while records
 * is null or empty, and onCreateViewHolder uses that type to inflate either the empty layout or
 * the record item layout. onBindViewHolder fills only record rows. It maps each record's status
 * string to a label, a text colour and a background image, then formats the amount, the creation
 * time and the tail of the account. Nothing here calls notify, so code that replaces or changes
 * records must notify the adapter itself.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.CashRecordBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CashRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by position in onBindViewHolder; it is public and may be swapped, and
     * getItemCount and getItemViewType both tolerate null here.
     */
    public List<CashRecordBean> records = new ArrayList<>();


    //待审核 UN_CHECK
    //拒绝 REJECT
    //完成 FINISH
    //取消 CANCEL

    public final int reject = R.mipmap.cash_withdraw_background_fail;
    /**
     * Background images per status; PASS and FINISH share the success image, and null or unmatched
     * statuses pick none of these and leave background at 0.
     */
    public final int pass = R.mipmap.cash_withdraw_background_success;
    public final int uncheck = R.mipmap.cash_withdraw_background_uncheck;
    public final int cancel = R.mipmap.cash_withdraw_background_cancel;
    /**
     * Status text colours paired with the images above; the default branch parses the same value
     * as cancelColor again.
     */
    public final int rejectColor = Color.parseColor("#FF0000");
    public final int passColor = Color.parseColor("#00B520");
    public final int uncheckColor = Color.parseColor("#FFA604");
    public final int cancelColor = Color.parseColor("#111111");

    /**
     * One formatter shared by every bind; it renders the millisecond time built in
     * onBindViewHolder as year-month-day and 24-hour time with seconds, in the device's default
     * time zone.
     */
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Only record rows carry data; the placeholder holder is left as inflated, so this check
        // also keeps records.get from running on an empty list.
        if (holder instanceof CashRecordHolder) {
            CashRecordBean bean = records.get(position);
            // Starts at 0 so statuses outside the switch leave no image resource chosen.
            int background = 0;
            String statusText;
            String s = bean.getStatus();
            int color;
            if (s != null) {
                // Matching is exact and case-sensitive: "PASS" gets the pass label, passColor and
                // the success image, while "pass" falls to the default branch.
                switch (s) {
                    case "PASS":
                        statusText = "审核通过";
                        color = passColor;
                        background = pass;
                        break;
                    case "REJECT":
                        statusText = "审核不通过";
                        color = rejectColor;
                        background = reject;
                        break;
                    case "FINISH":
                        statusText = "已完成";
                        color = passColor;
                        background = pass;
                        break;
                    case "CANCEL":
                        statusText = "已取消";
                        color = cancelColor;
                        background = cancel;
                        break;
                    case "UN_CHECK":
                        statusText = "审核中";
                        color = uncheckColor;
                        background = uncheck;
                        break;
                    default:
                        statusText = "未知";
                        color = Color.parseColor("#111111");
                        break;
                }
            } else {
                statusText = "未知";
                color = Color.parseColor("#111111");
            }
            CashRecordHolder recordHolder = (CashRecordHolder) holder;
            if (recordHolder.backgroundImage != null) {
                recordHolder.backgroundImage.setImageResource(background);
            }
            if (recordHolder.cashView != null) {
                String exchangeAmount = bean.getExchangeAmount();
                // The amount arrives as text and the int cast cuts it to a whole number, e.g.
                // "12.9" shows ￥12; a null amount shows ￥0.
                recordHolder.cashView.setText("￥" + (exchangeAmount == null ? 0 : (int) Float.parseFloat(exchangeAmount)));
            }
            // createTime is read as seconds and scaled to milliseconds, e.g. "1700000000" becomes
            // 1700000000000; empty or null gives 0, which later suppresses the date text.
            long time = TextUtils.isEmpty(bean.getCreateTime()) ? 0 : 1000L * (bean.getCreateTime() == null ? 0 : Long.parseLong(bean.getCreateTime()));
            String account;
            // Only the last four characters of the account are shown: "6222021234" becomes "(尾号:
            // 1234)", an account of four or fewer characters is shown whole, and an empty or null
            // one gives an empty suffix.
            if (!TextUtils.isEmpty(bean.getAccount())) {
                if ((bean.getAccount() == null ? 0 : bean.getAccount().length()) > 4) {
                    account = bean.getAccount() != null ? bean.getAccount().substring(bean.getAccount().length() - 4) : null;
                } else {
                    account = bean.getAccount();
                }
                account = "(尾号: " + account + ")";
            } else {
                account = "";
            }
            if (recordHolder.infoView != null) {
                // Date and account suffix are joined by a space even when either is empty, so a
                // record with neither shows a single space.
                recordHolder.infoView.setText((time > 0 ? dateFormat.format(new Date(time)) : "") + " " + account);
            }
            if (recordHolder.statusView != null) {
                recordHolder.statusView.setText(statusText);
            }
            if (recordHolder.statusView != null) {
                recordHolder.statusView.setTextColor(color);
            }
            if (recordHolder.remarkView != null) {
                // A null remark is shown as an empty string.
                recordHolder.remarkView.setText(bean.getCheckRemark() == null ? "" : bean.getCheckRemark());
            }

        }
    }

    @Override
    public int getItemCount() {
        int count = records == null ? 0 : records.size();
        // Never returns 0: a null or empty list counts as one row so the placeholder can show,
        // e.g. 0 records gives 1 and 3 records gives 3.
        return count <= 0 ? 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is the placeholder type that onCreateViewHolder checks; every position of a non-empty
        // list is type 0.
        if (records == null || records.isEmpty()) {
            return -1;
        }
        return 0;
    }

    @NonNull
    @SuppressLint("SetTextI18n")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == -1 ?
                new EmptyCashHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_empty, parent, false)) :
                new CashRecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cash_withdraw_record_item, parent, false));
    }

    /**
     * Views of the record item layout; a field is null if the layout lacks that id, which is why
     * onBindViewHolder checks each one before use.
     */
    public static final class CashRecordHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImage;
        public TextView cashView;
        public TextView infoView;
        public TextView statusView;
        public TextView remarkView;

        public CashRecordHolder(@NonNull View itemView) {
            super(itemView);
            cashView = itemView.findViewById(R.id.cash);
            infoView = itemView.findViewById(R.id.info);
            statusView = itemView.findViewById(R.id.status);
            remarkView = itemView.findViewById(R.id.remark);
            LinearLayout layout = itemView.findViewById(R.id.remarkLayout);
            backgroundImage = itemView.findViewById(R.id.backgroundImage);
        }
    }

    /**
     * Placeholder row; its text is set once here because onBindViewHolder never binds this holder.
     */
    public static final class EmptyCashHolder extends RecyclerView.ViewHolder {

        public TextView emptyTips;

        public EmptyCashHolder(@NonNull View itemView) {
            super(itemView);
            emptyTips = itemView.findViewById(R.id.emptyTips);
            if (emptyTips != null) {
                emptyTips.setText("暂无记录");
            }
        }
    }

}
