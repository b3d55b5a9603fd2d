/*
 * Shows family-network devices as a grid of tiles, four per row, followed by add and delete action
 * tiles. setData stores the list and calls addItems, which rebuilds every child from the list and
 * the RTK settings. onMeasure sizes each column to a quarter of the given width and each row to
 * 100dp. onLayout places child i at column i % 4 and row i / 4. The add and delete tiles report
 * ADD or REMOVE to the listener from setmOnItemClickListener, so that listener and setRTK must be
 * set before setData runs.
 */
package com.obrelor.old.router.Anew.EasyMesh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲情网控制设备列表，每行4个
 */

public class EmFamilyDevView extends ViewGroup {
    private static final String TAG = "EmFamilyDevView";
    /**
     * Measured size of the whole grid, set in onMeasure; the height grows with the number of rows.
     */
    private int mRealWidth, mRealHeigh;//wrap情况下view的宽高
    /**
     * Column width (a quarter of the width) and row height (100dp in px), computed in onMeasure
     * and reused by onLayout.
     */
    private int mRealChildW = 0;//子控件的宽高
    private int mRealChildH = 0;
    /**
     * Number of tiles addItems builds: 1 with no devices, device count + 1 at the 30 cap (delete
     * only), otherwise device count + 2 (add and delete).
     */
    private int mCount;
    private List<Family.DeviceInfo> mDevs;
    private Context mContext;
    /**
     * When isRTK is true, the 30-device cap is checked against totalCount instead of the list
     * size.
     */
    private int totalCount = 0;

    private boolean isRTK = false;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * @param totalCount RTK 模式下获取的单位数量
     */
    public void setRTK(int totalCount, boolean isRTK) {
        this.totalCount = totalCount;
        this.isRTK = isRTK;
    }

    public EmFamilyDevView(Context context) {
        this(context, null);
    }

    public EmFamilyDevView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmFamilyDevView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        addItems();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        mRealWidth = widthSize;
        // Integer division leaves spare pixels at the right edge, e.g. width 1081 gives 270 px
        // columns with 1 px unused.
        mRealChildW = mRealWidth / 4;
        mRealChildH = Utils.dip2px(this.getContext(), 100.0F);

        int count = getChildCount();
        // Rounds the row count up, e.g. 9 tiles give 9 / 4 = 2 with remainder 1, so 3 rows of
        // 100dp.
        if (count % 4 != 0) {
            mRealHeigh = mRealChildH * (count / 4 + 1);
        } else {
            mRealHeigh = mRealChildH * (count / 4);
        }
        setMeasuredDimension(mRealWidth, mRealHeigh);

        int cw = MeasureSpec.makeMeasureSpec(mRealChildW, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cw, cw);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Positions are relative to this view, e.g. i = 5 gives column 1 and row 1, so left =
            // mRealChildW and top = mRealChildH.
            int cl = (i % 4) * mRealChildW;
            int ct = (i / 4) * mRealChildH;
            int cr = cl + mRealChildW;
            int cb = ct + mRealChildH;
            getChildAt(i).layout(cl, ct, cr, cb);
        }
    }

    /**
     * Keeps the caller's list reference and rebuilds all tiles at once, discarding the previous
     * ones.
     */
    public void setData(List<Family.DeviceInfo> devs) {
        this.mDevs = devs;
        addItems();
    }

    private List<Family.DeviceInfo> createData() {
        List<Family.DeviceInfo> devs = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            devs.add(Family.DeviceInfo.newBuilder().setId(i).setName("test info-" + i).setEthaddr("EF:23:AC:E2:E3:13").build());
        }
        return devs;
    }

    /**
     * Values passed as the index argument of itemClick; they name the action, not a tile position.
     */
    private final int ADD = 0, REMOVE = 1;

    private void addItems() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // 设备达到上限30个时不再显示添加按钮
        if (mDevs == null || mDevs.size() < 1) mCount = 1;
        else if (isRTK ? totalCount >= 30 : mDevs.size() >= 30) {
            mCount = mDevs.size() + 1;
        } else {
            mCount = mDevs.size() + 2;
        }

        // Clears old tiles so that repeated setData calls replace the grid rather than appending
        // to it.
        removeAllViews();
        if (mDevs != null && mDevs.size() >= 1) {
            // Same cap test as the one that set mCount, so in this branch tiles 0 to mCount - 2
            // cover every device and only the last tile is delete.
            if (isRTK ? totalCount >= 30 : mDevs.size() >= 30) {
                for (int i = 0; i < mCount; i++) {
                    View view = inflater.inflate(R.layout.em_item_family_control_dev_layout, this, false);
                    ImageView icon = (ImageView) view.findViewById(R.id.control_dev_icon);
                    TextView name = (TextView) view.findViewById(R.id.control_dev_name);
                    TextView tvOtherName = (TextView) view.findViewById(R.id.dev_other_name);
                    if (i == mCount - 1) {
                        icon.setImageResource(R.drawable.em_ic_family_del);
                        name.setText(R.string.common_delete);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemClickListener.itemClick(v, REMOVE);
                            }
                        });
                    } else {
                        Family.DeviceInfo info = mDevs.get(i);
                        String mac = info.getEthaddr();
                        String deviceAlias = EMUtils.getDeviceAlias(mac, info.getName());

                        // An id of 0 selects a generic icon plus a text label built from the MAC's
                        // type name; any other id is used directly as the icon resource.
                        int id = Utils.getDeviceLogNoShadowId(mac, "");
                        String typeName = Utils.getDevTypeNmae(mac);
                        if (id == 0) {
                            tvOtherName.setVisibility(VISIBLE);
                            tvOtherName.setText(Utils.getFiveFormatName(typeName));
                            icon.setImageResource(R.mipmap.device_logo_other_no_shadow);
                        } else {
                            tvOtherName.setVisibility(GONE);
                            icon.setImageResource(id);
                        }
                        name.setText(deviceAlias);
                    }
                    addView(view);
                }
            } else {
                // Below the cap, devices take tiles 0 to mCount - 3, then add, then delete. For
                // example, 5 devices give mCount 7: tiles 0–4 are devices, 5 is add and 6 is
                // delete.
                for (int i = 0; i < mCount; i++) {
                    View view = inflater.inflate(R.layout.em_item_family_control_dev_layout, this, false);
                    ImageView icon = (ImageView) view.findViewById(R.id.control_dev_icon);
                    TextView name = (TextView) view.findViewById(R.id.control_dev_name);
                    TextView tvOtherName = (TextView) view.findViewById(R.id.dev_other_name);
                    if (i == mCount - 2) {
                        icon.setImageResource(R.drawable.em_ic_family_add);
                        name.setText(R.string.common_add);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemClickListener.itemClick(v, ADD);
                            }
                        });
                    } else if (i == mCount - 1) {
                        icon.setImageResource(R.drawable.em_ic_family_del);
                        name.setText(R.string.common_delete);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemClickListener.itemClick(v, REMOVE);
                            }
                        });
                    } else {
                        Family.DeviceInfo info = mDevs.get(i);
                        String mac = info.getEthaddr();
                        String deviceAlias = EMUtils.getDeviceAlias(mac, info.getName());
                        int id = Utils.getDeviceLogNoShadowId(mac, "");

                        String typeName = Utils.getDevTypeNmae(mac);
                        if (id == 0) {
                            tvOtherName.setVisibility(VISIBLE);
                            tvOtherName.setText(Utils.getFiveFormatName(typeName));
                            icon.setImageResource(R.mipmap.device_logo_other_no_shadow);
                        } else {
                            tvOtherName.setVisibility(GONE);
                            icon.setImageResource(id);
                        }
                        name.setText(deviceAlias);
                    }
                    addView(view);
                }
            }
        } else {
            // With a null or empty list only the add tile is shown, since there is nothing to
            // delete.
            View view = inflater.inflate(R.layout.em_item_family_control_dev_layout, this, false);
            ImageView icon = (ImageView) view.findViewById(R.id.control_dev_icon);
            TextView name = (TextView) view.findViewById(R.id.control_dev_name);
            icon.setImageResource(R.drawable.em_ic_family_add);
            name.setText(R.string.common_add);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.itemClick(v, ADD);
                }
            });
            addView(view);
        }
    }


    /**
     * The index argument carries ADD (0) or REMOVE (1).
     */
    public interface OnItemClickListener {
        void itemClick(View view, int index);

    }
}
