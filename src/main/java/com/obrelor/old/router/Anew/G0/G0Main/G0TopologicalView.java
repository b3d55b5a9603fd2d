/*
 * Custom ViewGroup that draws a small network topology: a router item across the top and up to
 * five access-point items spread around a circle, each joined to the router by a light gray line.
 * setG0TopologyInfo stores the router and AP data and rebuilds the children, with the router
 * always at index 0. onMeasure makes the view square and records its side in mRadius and a padding
 * in mPadding; onLayout uses both to place the children by angle. onDraw then reads the laid-out
 * positions to draw the lines, and taps go to an optional OnItemClickListener.
 */
package com.obrelor.old.router.Anew.G0.G0Main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class G0TopologicalView extends ViewGroup {

    private static final String TAG = "G0TopologicalView";
    /**
     * Side length of the square measured view, set in onMeasure; onLayout treats mRadius / 2 as
     * the centre and derives the child size and ring distance from it.
     */
    private int mRadius;
    private int mItemCount;
    //默认children的宽度为View的宽度*该参数
    private static final float RADIO_DEFAULT_CHILD_DIMENSION = 1 / 4f;

    private List<G0.AP_INFO> goApInfoList;
    private G0.ROUTE_INFO goRouteInfo;
    /**
     * Height of the router row in dp, converted with Utils.dip2px before onLayout gives the router
     * item that height.
     */
    private static final int ROUTER_HIGH=65;

    //子节点布局的内边距比例
    private static final float RADIO_PADDING_LAYOUT = 1 / 12f;

    /**
     * Angle of the next child in degrees, with 0 pointing up and increasing clockwise on screen.
     * It carries over between layout passes. With at most six children, 360 / count divides
     * evenly, so a full pass adds exactly 360 and the angle comes back to where it started.
     */
    private double mStartAngle = 0;
    private float mPadding;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private final String DEFAULT = "tenda";

    public G0TopologicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);//解决在viewgroup中，onDraw方法不执行的问题
        setPadding(0, 0, 0, 0);
        mContext = context;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获得控件的长宽
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int successful_msg_width = 0;
        int successful_msg_height = 0;
        int suggested_msg_width = 0;
        int suggested_msg_height = 0;
        int widthMeasureSize_result = MeasureSpec.getSize(widthMeasureSpec);
        int widthMeasureSizeMode_result = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureSize_result = MeasureSpec.getSize(heightMeasureSpec);
        int heightMeasureSizeMode_result = MeasureSpec.getMode(heightMeasureSpec);
        // Either way the view ends up square, because both sides take the smaller of the two
        // candidate sizes.
        if (widthMeasureSizeMode_result == MeasureSpec.EXACTLY && heightMeasureSizeMode_result == MeasureSpec.EXACTLY) {
            //测量模式都为精确模式，直接确定宽高,即宽高都为xml文件中设置的大小
            successful_msg_width = successful_msg_height = Math.min(widthMeasureSize_result, heightMeasureSize_result);
        } else {
            //有一个或者都为非精确模式,=wrap_content
            suggested_msg_width = getSuggestedMinimumWidth();
            suggested_msg_width = suggested_msg_width == 0 ? getDefaultWidth() : suggested_msg_width;
            suggested_msg_height = getSuggestedMinimumHeight();
            // Without a suggested minimum, width defaults to the smaller screen dimension and
            // height to 5/6 of it. On a 1080 by 1920 screen that gives 1080 and 900, so the view
            // is a 900-pixel square.
            suggested_msg_height = suggested_msg_height == 0 ? getDefaultWidth() * 5 / 6 : suggested_msg_height;
            successful_msg_width = successful_msg_height = Math.min(suggested_msg_width, suggested_msg_height);
        }
        setMeasuredDimension(successful_msg_width, successful_msg_height);
        mRadius = Math.max(getMeasuredWidth(), getMeasuredHeight());
        final int count = getChildCount();
        // Every visible child is measured as an exact square a quarter of the side: a 900 side
        // gives 225 pixels, and mPadding below becomes 75.
        int childSize = (int) (mRadius * RADIO_DEFAULT_CHILD_DIMENSION);
        int childMode = MeasureSpec.EXACTLY;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // GONE children are left unmeasured, but onLayout still places them and counts them
            // when spacing the angles.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidthSpec = MeasureSpec.makeMeasureSpec(childSize, childMode);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(childSize, childMode);
            child.measure(childWidthSpec, childHeightSpec);
        }
        mPadding = RADIO_PADDING_LAYOUT * mRadius;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        //Laying out the child views
        final int childCount = getChildCount();
        if (childCount < 1) {
            return;
        }
        int cs = (int) (mRadius * RADIO_DEFAULT_CHILD_DIMENSION);
        // Child size is recomputed from mRadius with the same ratio as in onMeasure, so measured
        // and laid-out sizes agree.
        int routerHeightDensity =Utils.dip2px(mContext,ROUTER_HIGH);
        View childRoot = getChildAt(0);

        // When the router is the only child, it fills the whole view instead of just the top row.
        if (childCount == 1) {
            childRoot.layout(0, 0, r - l, b - t);
            return;
        }
        // Integer division happens before the cast: 3 children give 120 degrees, 4 give 90, 5 give
        // 72 and 6 give 60. The router takes the 0 slot and the APs follow, evenly spaced around
        // the circle.
        float tmp = (float) (360 / getChildCount());

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            mStartAngle %= 360;
            if (i == 0) {

                // The router takes the full width and the fixed row height at the top, whatever
                // its angle slot.
                childRoot.layout(0, 0, r - l, routerHeightDensity);

            } else {
                // 子节点中心到视图中心的距离
                float radius = mRadius/2f-cs/2-mPadding;
                // With three children, that is two APs at 120 and 240 degrees, both are shifted
                // down by mPadding.
                float offset_y = childCount == 3 ? mPadding : 0;
                float offset_x;

                // At 0 or 180 degrees the child is centred on its point; on the right half only a
                // fifth of its width lies left of the point, and on the left half four fifths
                // does. For 120 degrees and a 263 distance, 228 minus 45 gives 183, so cl is 633
                // on a 900 view.
                if(mStartAngle==0||mStartAngle==180){
                    offset_x = Math.round(radius * Math.sin(Math.toRadians(mStartAngle))) - cs * (1 / 2f);
                }else if (mStartAngle>0&&mStartAngle<180){
                    offset_x = Math.round(radius * Math.sin(Math.toRadians(mStartAngle))) - cs * (1 / 5f);
                }else{
                    offset_x = Math.round(radius * Math.sin(Math.toRadians(mStartAngle))) - cs * (4 / 5f);
                }
                int cl = (int) offset_x + mRadius / 2;

                long end_y;
                // At the bottom of the circle only a fifth of the child's height sits above the
                // point; elsewhere half does. In the 120-degree case, 131.5 minus 112.5 rounds to
                // 19, and with the 75 offset ct is 544.
                if (mStartAngle == 180) {
                    end_y = Math.round(radius * (Math.cos(Math.toRadians(mStartAngle)) * -1) - cs * (1 / 5f));
                } else {
                    end_y = Math.round(radius * (Math.cos(Math.toRadians(mStartAngle)) * -1) - cs * (1 / 2f));
                }
                int ct = mRadius / 2 + ((int) end_y + (int) offset_y);

                child.layout(cl, ct, cl + cs, ct + cs);
            }
            //tmp是根据圆周等分的角度

            mStartAngle += tmp;
        }

    }

    /**
     * Router info must be non-null because addItems reads its model and name. A null AP list
     * leaves only the router item, and each call rebuilds all children.
     */
    public void setG0TopologyInfo(G0.ROUTE_INFO go_routeInfo, List<G0.AP_INFO> go_apInfoList) {
        this.goRouteInfo = go_routeInfo;
        this.goApInfoList = go_apInfoList;
        addItems();
    }

    /**
     * Matches the model case-insensitively by substring and returns 0 when nothing matches, in
     * which case addItems keeps the icon from the inflated layout.
     */
    private int getResId(String firm) {
        LogUtil.e(TAG, "g0 firm: " + firm);
        if (firm.toLowerCase().contains("g0-8g-poev1.0")) {
            return R.mipmap.topological_router_g0_v1_online;
        }
        else if (firm.toLowerCase().contains("w30e") || firm.toLowerCase().contains("w18e")) {
            return R.mipmap.topological_w30e_online;

        }
        return 0;
    }

    /**
     * Rebuilds the children from scratch. The router item is inserted at index 0, which onLayout
     * and onDraw rely on, and the AP items follow in list order.
     */
    private void addItems() {

        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        removeAllViews();
        View itemRoot = mInflater.inflate(R.layout.g0_topological_router, this, false);
        ImageView iv_router_icon = itemRoot.findViewById(R.id.iv_router_icon);
        TextView iv_router_name = itemRoot.findViewById(R.id.g0_router_name);
        int resId = getResId(goRouteInfo.getModel());
        if (resId != 0) {
            iv_router_icon.setImageResource(resId);
        }
        iv_router_name.setText(goRouteInfo.getDevName());
        addView(itemRoot, 0);
        iv_router_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.routerClick();
                }
            }
        });
        if (goApInfoList != null) {
            for (int i = 0; i < goApInfoList.size(); i++) {
                // position is the index in goApInfoList and is what itemClick reports, so it
                // identifies the AP within the supplied list.
                final int position = i;
                G0.AP_INFO ap_info = goApInfoList.get(i);
                View item = mInflater.inflate(R.layout.g0_topological_ap, this, false);
                ImageView iv = (ImageView) item.findViewById(R.id.iv_g0_ap);
                TextView tv_num = (TextView) item.findViewById(R.id.tv_num);
                TextView tv_name = (TextView) item.findViewById(R.id.g0_ap_name);

                tv_num.setText(ap_info.getUsrListCount() + "");
                iv.setVisibility(View.VISIBLE);

                // When there are more than five APs, the third slot becomes a "more" entry: its
                // icon follows that AP's online status, and its count and name are replaced.
                if (i == 2 && goApInfoList.size() > 5) {
                    int status = goApInfoList.get(i).getOnlineStatus();
                    iv.setImageResource(status == 1 ? R.mipmap.more_ap_online : R.mipmap.more_ap_offline);
                    tv_num.setVisibility(GONE);
                } else {
                    tv_num.setVisibility(VISIBLE);
                    setNovaImageView(iv, ap_info);
                }
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.itemClick(v, position);
                        }
                    }
                });

                if (i == 2 && goApInfoList.size() > 5) {
                    tv_name.setText(R.string.g0_my_device_more);
                    tv_num.setVisibility(GONE);
                } else {
                    String roomsName = ap_info.getDevName();
                    tv_name.setVisibility(VISIBLE);
                    tv_name.setText(roomsName);
                }
                addView(item);
                // Stops after the fifth item, at index 4, so the child count never exceeds six and
                // the angle step in onLayout stays exact.
                if (i >= 4) break;
            }

        }
    }

    /**
     * Returns the smaller of the screen's pixel width and height, which onMeasure uses as the
     * fallback size.
     */
    private int getDefaultWidth() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws one line per AP child, starting at 1 because child 0 is the router. Each AP item
        // must contain a RelativeLayout mesh_item_layout and an ImageView iv_g0_ap for the casts
        // and lookups below to succeed.
        for (int i = 1; i < getChildCount(); i++) {

            // 第一个子view的中心点
            View odd = getChildAt(0);

            ImageView tv_icon1 = (ImageView) odd.findViewById(R.id.iv_router_icon);
            float sonViewCenterXL0 = getSonViewCenterX(odd, tv_icon1);
            // Router anchor: the horizontal centre of its icon and the icon's bottom edge, in this
            // view's coordinates.
            float sonViewCenterYL0 = odd.getTop() + tv_icon1.getBottom();

            // 当前子view的中心点
            View even = getChildAt(i);
            RelativeLayout mesh_item_layout = (RelativeLayout) even.findViewById(R.id.mesh_item_layout);
            ImageView tv_gov = (ImageView) even.findViewById(R.id.iv_g0_ap);


            float sonViewCenterXR0 = getSonViewCenterX(even, mesh_item_layout);
            // Vertical middle of the AP's item layout, used as the line's end height when the AP
            // lies to either side of the router.
            float sonViewCenterYR0 = even.getTop() + mesh_item_layout.getTop() + mesh_item_layout.getMeasuredHeight() / 2;


            // Takes the icon's inset from the item's left and measures it back from the item's
            // right edge, giving a right-hand anchor for APs that lie left of the router.
            float sonViewCenterXR = even.getRight() -mesh_item_layout.getLeft()-tv_gov.getLeft();
            float sonViewCenterYR = even.getTop() + mesh_item_layout.getTop() + tv_gov.getTop();
            float sonViewCenterXL = even.getLeft() + mesh_item_layout.getLeft() + tv_gov.getLeft();

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // 抗锯齿
            paint.setAntiAlias(true);
            // 宽度
            paint.setStrokeWidth(2);
            // 设置颜色
            paint.setColor(Color.LTGRAY);
            // An AP more than 5 pixels right of the router gets a line to its left anchor, and one
            // more than 5 pixels left gets a line from its right anchor. One roughly below the
            // router gets a vertical line from the icon's top up to the router.
            if (sonViewCenterXR0 - sonViewCenterXL0 > 5) {
                canvas.drawLine(sonViewCenterXL0, sonViewCenterYL0, sonViewCenterXL, sonViewCenterYR0, paint);
            } else if (sonViewCenterXR0 - sonViewCenterXL0 < -5) {
                canvas.drawLine(sonViewCenterXR, sonViewCenterYR0, sonViewCenterXL0, sonViewCenterYL0, paint);
            } else {
                canvas.drawLine(sonViewCenterXL0, sonViewCenterYR, sonViewCenterXL0, sonViewCenterYL0, paint);
            }

        }
    }

    /**
     * Horizontal centre of a nested view in this view's coordinates: the parent's left plus the
     * nested view's left plus half its measured width, with the half rounded down.
     */
    private float getSonViewCenterX(View fatherView, View sonView) {
        return fatherView.getLeft() + sonView.getLeft() + sonView.getMeasuredWidth() / 2;

    }

    /**
     * An online status of 1 selects the online icon; any other value selects the offline one.
     */
    private void setNovaImageView(ImageView iv, G0.AP_INFO ap_info) {
        boolean isOnline = ap_info.getOnlineStatus() == 1;
        iv.setImageResource(isOnline ? R.mipmap.g0_topological_ap_online : R.mipmap.g0_topological_ap_offline);
    }


    /**
     * itemClick receives the tapped icon and its AP list index; routerClick fires for taps on the
     * router icon.
     */
    public interface OnItemClickListener {
        void itemClick(View view, int position);

        void routerClick();
    }

}
