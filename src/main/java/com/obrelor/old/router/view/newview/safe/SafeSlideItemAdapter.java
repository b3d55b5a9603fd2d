/*
 * Drives a RecyclerView list of check results from three parallel lists indexed by adapter
 * position: the row text, an icon state and a click code. Position 0 is a header placeholder that
 * is laid out but hidden, so real rows start at 1. addItem and change work on position 1, and
 * addErrItem inserts at 2. Every mutator edits all three lists together and, unless notifications
 * are switched off, tells the RecyclerView which positions changed. The counting methods then read
 * the icon states or click codes to total error, automatic and manual rows.
 */
package com.obrelor.old.router.view.newview.safe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.RotateImageView;

import java.util.ArrayList;
import java.util.Arrays;

public class SafeSlideItemAdapter extends RecyclerView.Adapter<SafeSlideItemAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> mDataSet;
    /**
     * Icon state per position: 0 shows the spinning image, 1 the safe icon and any other value the
     * unsafe icon; getErrItem counts the 2s. It starts with only the header entry, so binding any
     * row of a longer constructor list would read past the end of this one.
     */
    private ArrayList<Integer> mImageState = new ArrayList<Integer>(Arrays.asList(
            0
    ));
    //点击过的项目类型   0为扫描到的已经被优化  -1没被点过  1为手动优化  2为忽略   3为扫描结果中非错误的需要优化的项
    public ArrayList<Integer> Onclicks = new ArrayList<Integer>(Arrays.asList(
            -1
    ));

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The header still counts in getItemCount and keeps its slot in all three lists. Binding
        // returns before the holder's image and text fields are used, and the header gets no click
        // listener.
        if (position == 0) {
            //隐藏掉这项header

            holder.itemView.setVisibility(View.GONE);
            return;
        }

        // Every non-header branch sets the visibility of both images, so a recycled holder never
        // keeps the icons of the row it showed before.
        switch (mImageState.get(position)) {
            case 0: {
                //显示为旋转的图片
                holder.image.setVisibility(View.VISIBLE);
                holder.resultImage.setVisibility(View.GONE);
                holder.image.setImageResource(R.mipmap.rotate_icon);
                break;
            }
            case 1: {
                //设置显示为正常的图标，停掉旋转动画
                holder.image.setVisibility(View.GONE);
                holder.resultImage.setVisibility(View.VISIBLE);
                holder.resultImage.setImageResource(R.mipmap.safe_check_icon_safe);
                holder.image.StopAnimator();
                break;
            }
            default: {
                //停掉旋转动画
                holder.image.setVisibility(View.GONE);
                holder.resultImage.setVisibility(View.VISIBLE);
                holder.resultImage.setImageResource(R.mipmap.safe_check_icon_unsafe);
                holder.image.StopAnimator();
                break;
            }
        }
        holder.text.setText(mDataSet.get(position));
        // The listener reads the holder's current adapter position at click time.
        holder.itemView.setOnClickListener((View v)->{
            int currentPosition = holder.getAdapterPosition();
            // NO_POSITION is skipped because it shows up after the row was removed or the data
            // changed before layout caught up, so the callback only ever gets a real index.
            if(mOnclick!=null && currentPosition != RecyclerView.NO_POSITION){
                mOnclick.call(currentPosition);
            }
        });

    }
    /**
     * When a row is inserted at 1, the old row 1 moves to 2 and its view type changes from
     * borderless to lined, which is why addItem also notifies position 2.
     */
    @Override
    public int getItemViewType(int position) {
        //位置为0是头部 为1是无边框线的item 其他是有边框线的item
        return position==0?0: position==1 ? 1 : 2;
    }

    /**
     * Resets to the header-only state without notifying and swaps in new list objects, so the list
     * given to the constructor is no longer the one shown. The view stays stale until something
     * notifies it.
     */
    public void cleardata(){
        mDataSet = new ArrayList<String>(Arrays.asList(
                ""
        ));
        mImageState = new ArrayList<Integer>(Arrays.asList(
                0
        ));
        Onclicks = new ArrayList<Integer>(Arrays.asList(
                -1
        ));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public RotateImageView image;
        public ImageView resultImage;
        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.id_safe_check_result_image_loading);
            resultImage = itemView.findViewById(R.id.id_safe_check_result_image_normal);
            text = itemView.findViewById(R.id.id_safe_check_result_text);
        }
    }

    /**
     * Only remove notifies, and only when canNotifycation is true; removeData edits the lists
     * silently.
     */
    public void remove(int position) {
        mDataSet.remove(position);
        mImageState.remove(position);
        Onclicks.remove(position);
        if (canNotifycation)
            notifyItemRemoved(position);
    }
    public void removeData(int position) {
        mDataSet.remove(position);
        mImageState.remove(position);
        Onclicks.remove(position);

    }
    /**
     * Inserts silently with state 1 (safe icon) and click code 0. As ArrayList.add allows,
     * position may be at most the current size.
     */
    public void addData(int position, String data) {
        mDataSet.add(position, data);
        mImageState.add(position, 1);
        Onclicks.add(position, 0);
    }

    /**
     * @param data    数据
     * @param clicked 点击状态 0没点 1手动优化  2忽略  3自动优化
     */
    public void addItem(String data, int clicked) {
        // Example: from [header], addItem("A", 3) gives texts [header, A], states [0, 0] and
        // clicks [-1, 3]. Only position 1 is notified because the size is 2. A further
        // addItem("B", 0) gives [header, B, A], and since the size 3 exceeds 2, "A" at position 2
        // is rebound with the lined layout.
        mDataSet.add(1, data);
        mImageState.add(1, 0);
        Onclicks.add(1, clicked);
        if (canNotifycation) {
            notifyItemInserted(1);
            if (mDataSet.size() > 2)
                notifyItemChanged(2);
        }
    }

    /**
     * Needs at least one row below the header, otherwise remove(1) throws
     * IndexOutOfBoundsException.
     */
    public void removeItem() {
        mDataSet.remove(1);
        mImageState.remove(1);
        Onclicks.remove(1);
        if (canNotifycation)
            notifyItemRemoved(1);
    }

    /**
     * Inserting at 2 requires the header plus at least one row; a shorter ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void addErrItem(String data, int clicked) {
        mDataSet.add(2, data);
        mImageState.add(2, 2);
        Onclicks.add(2, clicked);
        if (canNotifycation)
            notifyItemInserted(2);
    }
    /**
     * When false, every mutator still edits the lists but skips its notify calls, leaving the
     * RecyclerView out of step.
     */
    private boolean canNotifycation = true;
    public void setCanNotifycation(boolean canNotifycation) {
        this.canNotifycation = canNotifycation;
    }


    /**
     * @param str   要改变成的内容 可为空
     * @param state 要切到什么状态
     * @param clicked 是否点击过 判断是否需要优化 0为自动扫描到后状态并没被修改    1为手动优化 2为忽略  3为扫描结果未被修改过 需要自动优化的状态
     */
    public void change(String str, int state, int clicked) {
        // A null str keeps row 1's text and click code and only swaps its icon state, for example
        // from spinner 0 to safe 1. Removing and then adding at 1 leaves every list the same
        // length.
        if (str != null) {
            mDataSet.remove(1);
            mDataSet.add(1, str);
            Onclicks.remove(1);
            Onclicks.add(1, clicked);
        }
        mImageState.remove(1);
        mImageState.add(1, state);
        if (canNotifycation)
            notifyItemChanged(1);
    }

    public SafeSlideItemAdapter(Context context, ArrayList<String> dataSet) {
        mContext = context;
        mDataSet = dataSet;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout choice mirrors getItemViewType: 2 picks the lined row, 1 the borderless row
        // and 0 the empty header.
        View view = LayoutInflater.from(mContext).inflate(viewType==2?R.layout.new_item_safe_check
                :viewType==1?R.layout.new_item_safe_check_noline:R.layout.new_item_safe_empty_header , parent, false);
        return new ViewHolder(view);
    }
    /**
     * @return 状态为错误(2)的项数*/
    public int getErrItem() {
        int count = 0;
        for (Integer type : mImageState) {
            if (type == 2) {
                count++;
            }
        }
        return count;
    }
    public int getAutoOptiItem(){
        int count = 0;
        for (Integer type : Onclicks) {
            if (type == 3) {
                count++;
            }
        }
        return count;
    }
    public interface ItemOnclick {
        void call(int position);
    }
    public void setItemOnclick(ItemOnclick itemOnclick){
        this.mOnclick = itemOnclick;
    }
    private ItemOnclick mOnclick;
    public int getHandOptiItem() {
        int count = 0;
        for (Integer type : Onclicks) {
            if (type == 2 || type == 1){
                count ++;
            }
        }
        return count;

    }
}
