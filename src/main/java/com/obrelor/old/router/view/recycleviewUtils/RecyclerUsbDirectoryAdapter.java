/*
 * Shows the entries of a USB directory listing in a RecyclerView, one row per Info, with header
 * slots and a footer row around them. getItemCount, getItemViewType and the header and footer
 * checks share one layout: headerCount header slots, then the content rows, then footerCount
 * footer slots. onCreateViewHolder turns the view type into a holder, and onBindViewHolder fills
 * only the content rows. Taps and long presses on a row go to listeners set by the caller, along
 * with the holder and position. updateDatas swaps in a copy of a new list and redraws every row.
 */
package com.obrelor.old.router.view.recycleviewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.model.usb.Info;
import com.obrelor.old.router.util.FileTypeUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecyclerUsbDirectoryAdapter extends RecyclerView.Adapter {

    public final static int ITEM_TYPE_HEADER = 0; //header
    public final static int ITEM_TYPE_CONTENT = 1;
    public final static int ITEM_TYPE_FOOTER = 2;

    private Context mContext;
    private ArrayList<Info> contentsList;
    /**
     * headerCount is only set here and stays 0, so isHeaderView is false for every position.
     */
    private int headerCount = 0;
    /**
     * With one footer slot, the position just past the content is the footer; for example, 3
     * entries give 4 rows, and position 3 is the footer.
     */
    private int footerCount = 1;
    private View mHeaderView;
    /**
     * Passed to BottomViewHolder when a footer row is created, so the view given to addFooterView
     * becomes the footer row.
     */
    private View mFooterView;
    private OnItemClickListener mItemClickListener;

    private OnLongItemClickListener onLongItemClickListener;


    public RecyclerUsbDirectoryAdapter(ArrayList<Info> contentsList, Context mContext){
        this.contentsList = contentsList;
        this.mContext = mContext;
    }

    public int getContentCount(){
        return contentsList.size();
    }

    public boolean isHeaderView(int position){
        return ((headerCount != 0) && (position < headerCount));
    }

    public boolean isFooterView(int position){
        return ((footerCount != 0) && (position >= (headerCount + getContentCount())));
    }
    public void addFooterView(View footerView){
        mFooterView = footerView;
    }

    public void setmItemClickListener(OnItemClickListener listener){
        mItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnLongItemClickListener listener){
        onLongItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown view type; getItemViewType only returns the three ITEM_TYPE
        // values.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case ITEM_TYPE_HEADER:
                holder = new HeaderViewHolder(mHeaderView);
                break;
            case ITEM_TYPE_CONTENT:
                // Inflated with no parent, so the parent's layout params are not applied to the
                // row's root view.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_usb_content, null);
                holder = new ContentsHolder(view);
                break;
            case ITEM_TYPE_FOOTER:
                holder = new BottomViewHolder(mFooterView);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are skipped, and the bounds check keeps the footer position
        // from indexing past the list; content positions index contentsList directly because
        // headerCount is 0.
        if ((holder instanceof ContentsHolder) && (position <= contentsList.size()-1)){
            final Info info = contentsList.get(position);
            final ContentsHolder mHolder = (ContentsHolder) holder;
            // The icon resource is worked out again from name and type on every bind and stored on
            // the Info as extaType.
            info.extaType = FileTypeUtils.getFileType(info.getName(), info.getType());
            mHolder.fileNametv.setText(info.getName());
            mHolder.fileIcon.setImageResource(info.extaType);
            LogUtil.d("getview", info.getName() + info.getModifyTime() + info.getSize() + info.getType());
            // getModifyTime is read as seconds and cut to an int before being scaled to
            // milliseconds; for example, 60 becomes 60000 ms.
            Date date = new Date(Long.valueOf(info.getModifyTime().intValue()) * 1000L);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Only entries of type "reg" show their formatted size and hide the arrow; any other
            // type shows only the date, with the arrow visible.
            if(info.getType().equals("reg")) {
                mHolder.arrowIcon.setVisibility(View.GONE);
                mHolder.updateTimeSizetv.setText(format.format(date) + "   " + Utils.formatSize(info.getSize()));
            }else {
                mHolder.updateTimeSizetv.setText(format.format(date));
                mHolder.arrowIcon.setVisibility(View.VISIBLE);
            }
            // Listeners are attached on every bind, replacing the ones from the row this holder
            // showed before; the null checks let callers leave either listener unset.
            mHolder.mView.setOnClickListener(view -> {
                if (mItemClickListener != null){
                    mItemClickListener.OnItemClick(mHolder, view, position);
                }
            });
            mHolder.mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongItemClickListener != null){
                        return onLongItemClickListener.OnLongItemClick(mHolder, v, position);
                    }
                    // Returning false when no listener is set leaves the long press unconsumed.
                    return false;
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return ITEM_TYPE_HEADER;
        }
        if (isFooterView(position)){
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_CONTENT;
    }


    public class ContentsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.filename_tv)
        TextView fileNametv;
        @BindView(R.id.update_time_tv)
        TextView updateTimeSizetv;
        @BindView(R.id.file_icon)
        ImageView fileIcon;
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.arrow_icon)
        ImageView arrowIcon;

        /**
         * The whole row view, which receives the click and long-click listeners.
         */
        public View mView;

        public ContentsHolder(View view){
            super(view);
            this.mView = view;
            // Fills the @BindView fields through ButterKnife's binding for this holder, which
            // throws if a required view is missing.
            ButterKnife.bind(this, view);

        }
    }


    @Override
    public int getItemCount() {
        int maxPosition;
        // An empty list yields zero rows, so the footer is hidden as well; otherwise, 5 entries
        // give 0 + 1 + 5 = 6 rows.
        if (getContentCount() == 0){
            maxPosition = 0;
        }else {
            maxPosition = headerCount + footerCount + getContentCount();
        }

        return maxPosition;
    }

    public void updateDatas (ArrayList<Info> mTmpList){
        // ArrayList.clone is shallow: later changes to the caller's list do not reach the rows,
        // but the Info objects are shared.
        contentsList = (ArrayList<Info>) mTmpList.clone();
        notifyDataSetChanged();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView){
            super(itemView);
        }
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder{
        public BottomViewHolder(View itemView){
            super(itemView);
        }

    }
    public interface OnItemClickListener{
        public void OnItemClick(ContentsHolder holder, View v, int position);
    }
    public interface OnLongItemClickListener{
        public boolean OnLongItemClick(ContentsHolder holder, View v, int position);
    }
}
