/*
 * Draws a mesh-router topology: up to six node tiles placed on a circle inside a square view, with
 * a line between every pair of tiles. setMeshNodeList stores the node list and the per-node online
 * counts, then addItems rebuilds the child tiles in list order, so child index i matches
 * meshNodeList index i. onMeasure fixes the square side and the tile size, and onLayout places
 * tiles clockwise starting from the top. onDraw then reads the laid-out positions through
 * getLinePoint and getViewRotePoint to choose an anchor on each tile's edge. A pair gets a solid
 * green line when the first node lists the second in its association list, otherwise a dashed grey
 * one, and tile icons are chosen by status, role and best Wi-Fi signal.
 */
package com.obrelor.old.router.view;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述：拓扑视图
 */
public class TopologicalView extends ViewGroup {

    private static final String TAG = "TopologyView";
    /**
     * 子条目的尺寸比例
     */
    private static final float RADIO_DEFAULT_CHILD_DIMENSION = 1.0f / 4;

    /**
     * How far tiles are pulled toward the center: one twelfth of the view side, i.e. 100 px for a
     * 1200 px view.
     */
    private static final float RADIO_PADDING_LAYOUT = 1.0f / 12;
    /**
     * 菜单的半径
     */
    private int mRadius;
    /**
     * 内边距
     */
    private float mPadding;
    /**
     * 布局时的开始角度
     */
    private double mStartAngle = 0;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Layout inflated for each tile; it must contain mesh_item_layout, which getViewRotePoint
     * reads to find line anchors.
     */
    private int mMenuItemLayoutId = R.layout.mesh_note_item;

    private final int MPP = 1;
    private final String NOVA = "nova";
    private final String MW5V10 = "mw5v10";
    private final String MW3V10 = "mw3v10";
    private final String MW5V20_MAIN = "mw5v20";
    private final String MW5V20_ORDER = "mw5sv20";
    private final String UNKNOWN = "unknown";
    private Context mContext;

    public TopologicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroup默认不调用onDraw，绘制连线时需要
        setWillNotDraw(false);
        // Zero padding, because the tile math in onLayout ignores padding and starts at the view's
        // own edge.
        setPadding(0, 0, 0, 0);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Its result is replaced below by setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int size;
        // When both specs are exact, the square fits the smaller given side. Otherwise the spec
        // sizes are ignored and the square falls back to the suggested minimums or, when those are
        // 0, to the smaller display side with the height at 5/6 of it; e.g. 1080 px gives
        // min(1080, 900) = 900.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            size = Math.min(widthSize, heightSize);
        } else {
            int minimumWidth = getSuggestedMinimumWidth();
            minimumWidth = minimumWidth == 0 ? getDefaultWidth() : minimumWidth;
            int maximumHeight = getSuggestedMinimumHeight();
            maximumHeight = maximumHeight == 0 ? getDefaultWidth() * 5 / 6 : maximumHeight;
            size = Math.min(minimumWidth, maximumHeight);
        }
        setMeasuredDimension(size, size);
        // The view is square here, so this is just the side length.
        mRadius = Math.max(getMeasuredWidth(), getMeasuredHeight());
        Log.d(TAG, "mRadius = " + mRadius);
        int count = getChildCount();
        Log.d(TAG, "count = " + count);
        int childSize = (int) (mRadius * RADIO_DEFAULT_CHILD_DIMENSION);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each visible tile is measured exactly square at a quarter of the side; GONE children
            // are skipped and take no space.
            int makeMeasureSpec = MeasureSpec.makeMeasureSpec(childSize,
                    MeasureSpec.EXACTLY);
            child.measure(makeMeasureSpec, makeMeasureSpec);
        }
        mPadding = RADIO_PADDING_LAYOUT * mRadius;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int layoutRadius = mRadius;
        // Laying out the child views
        final int childCount = getChildCount();

        if (childCount < 1) {
            return;
        }
        // 节点总宽高
        int layoutTatalWidth = (int) (RADIO_DEFAULT_CHILD_DIMENSION * layoutRadius);
        //单节点的时候
        if (childCount == 1) {
            // A single tile is centered; for a 1200 px side and a 300 px tile, left = top = 600 -
            // 150 = 450.
            int left = (int) (layoutRadius / 2 - layoutTatalWidth * 0.5f);
            View child1 = getChildAt(0);
            child1.layout(left, left, left + layoutTatalWidth, left + layoutTatalWidth);
            return;
        }

        // Integer step between tiles; addItems keeps at most six children, so the step is exact
        // (six tiles give 60 degrees, five give 72).
        int angleSpan = 360 / getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            //布局的开始的的偏移度数
            mStartAngle %= 360;

            // Distance from the view center to each tile center: half the side minus half a tile
            // minus the padding; for 1200 px this is 600 - 150 - 100 = 350.
            float tmp = layoutRadius / 2f - layoutTatalWidth / 2;
            // 让图标向中心点偏移
            float adjustPadding = mPadding;
            tmp -= adjustPadding;
            //只有三个节点时才去除顶层留白
            adjustPadding = childCount == 3 ? adjustPadding : 0;
            //中心点坐标
            int leftX = layoutRadius / 2;
            int leftY = layoutRadius / 2;
            //计算子节点左上角位置
            int left = (int) (leftX + Math.round(tmp * Math.sin(Math.toRadians(mStartAngle)) - 0.5f * layoutTatalWidth));
            int top = (int) (leftY + Math.round(-1 * tmp * Math.cos(Math.toRadians(mStartAngle)) - 0.5f * layoutTatalWidth)) + (int) adjustPadding;

            child.layout(left, top, left + layoutTatalWidth, top + layoutTatalWidth);
            mStartAngle += angleSpan;
        }
    }

    public List<Node.MxpInfo> meshNodeList;
    private List<MeshNodeNumBean> meshNodeBeanList;

    /**
     * Stores both lists and rebuilds the tiles at once; the second list only supplies online
     * device counts, matched by serial number. The first list is read again by child index on
     * every onDraw, so it has to keep matching the tiles.
     */
    public void setMeshNodeList(List<Node.MxpInfo> list, List<MeshNodeNumBean> list2) {
        meshNodeList = list;
        this.meshNodeBeanList = list2;
        addItems();
    }

    /**
     * 添加菜单项
     */
    private void addItems() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Old tiles are removed first, so a null list leaves the view empty.
        removeAllViews();
        if (meshNodeList == null) {
            return;
        }
        for (int i = 0; i < meshNodeList.size(); i++) {
            // List index reported to the click listener; for the combined "more" tile it is 3.
            final int position = i;
            Node.MxpInfo mxpInfo = meshNodeList.get(i);
            View view = inflater.inflate(mMenuItemLayoutId, this, false);
            ImageView iv = view.findViewById(R.id.mesh_item_image);
            TextView tv = view.findViewById(R.id.mesh_item_text);
            TextView textView = view.findViewById(R.id.tv_num);
            if (iv != null) {
                iv.setVisibility(View.VISIBLE);
                //超过六个节点时，第四个（索引3）显示为更多节点
                if (i == 3 && meshNodeList.size() > 6) {
                    iv.setImageResource(R.mipmap.ic_more_dev);
                } else {
                    setNovaImageView(iv, mxpInfo);
                }

                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.itemClick(v, position);
                        }
                    }
                });
            }

            if (tv != null) {
                if (i == 3 && meshNodeList.size() > 6) {
                    tv.setText(R.string.mesh_home_topo_more);
                    int connectNodeDevNum = getConnectNodeDevNum(mxpInfo.getSerialNum());
                    // Adds the online counts of nodes 6 to the end, which get no tile, to node 3's
                    // own count; e.g. with eight nodes, nodes 7 and 6 are added.
                    for (int j = meshNodeList.size() - 1; j > 5; j--) {
                        connectNodeDevNum += getConnectNodeDevNum(meshNodeList.get(j).getSerialNum());
                    }
                    textView.setText(String.valueOf(connectNodeDevNum));
                    // The count badge is hidden when the total is 0.
                    textView.setVisibility(connectNodeDevNum > 0 ? VISIBLE : GONE);
                } else {
                    int connectNodeDevNum = getConnectNodeDevNum(mxpInfo.getSerialNum());
                    textView.setText(String.valueOf(connectNodeDevNum));
                    textView.setVisibility(connectNodeDevNum > 0 ? VISIBLE : GONE);
                    // The label falls back from the stored location, to primary or secondary by
                    // role when the serial has at least six characters, and finally to "N/A".
                    String location = mxpInfo.getLocation();
                    tv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(location)) {
                        tv.setText(location);
                    } else {
                        String serialNum = mxpInfo.getSerialNum();
                        if (!TextUtils.isEmpty(serialNum) && serialNum.length() >= 6) {
                            String deviceType = mxpInfo.getRole() == 1 ?
                                    mContext.getString(R.string.master_device_node_primary) :
                                    mContext.getString(R.string.master_device_node_secondary);
                            tv.setText(deviceType);
                        } else {
                            tv.setText("N/A");
                        }
                    }
                }
            }
            addView(view);
            // Stops after the sixth tile (index 5), capping the children at six.
            if (i >= 5) {
                break;
            }
        }
    }

    /**
     * 获取对应子节点的在线的设备数量
     *
     * @param sn
     * @return
     */
    private int getConnectNodeDevNum(String sn) {
        // Returns the online count of the first bean whose sn equals the given serial, or 0 when
        // none matches or the bean list is null.
        int num = 0;
        if (meshNodeBeanList != null) {
            for (int i = 0; i < meshNodeBeanList.size(); i++) {
                if (sn.equals(this.meshNodeBeanList.get(i).getSn())) {
                    num = this.meshNodeBeanList.get(i).getOnlineNum();
                    break;
                }
            }
        }

        return num;
    }

    /**
     * Draws a grey 1 px dashed segment: 5 px dash, 5 px gap, starting at phase 1.
     */
    private void paintDottedLine(Canvas canvas, float startX, float startY, float endX, float endY) {
        // 虚线线段的长度
        int viewLength = 5;
        // 虚线之间的间距
        int lineSpace = 5;
        int lineNum = 1;
        // 虚线效果：线段与间隙交替绘制，最后一个参数为偏移量
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{viewLength, lineSpace}, lineNum);

        // 目的是设置画笔
        Paint mPaint = new Paint();
        // 重置之前的内容，避免重叠
        mPaint.reset();
        // 设置画笔的填充的样式
        mPaint.setStyle(Paint.Style.STROKE);
        // 设置线宽
        mPaint.setStrokeWidth(1.0f);
        // 设置画笔颜色
        mPaint.setColor(0xffc2c2c2);
        // 抗锯齿
        mPaint.setAntiAlias(true);
        // 设置路径效果
        mPaint.setPathEffect(dashPathEffect);
        // 根据传递过来的坐标绘制路径
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, mPaint);
    }

    /**
     * Smaller of the display's width and height in pixels, used by onMeasure as the fallback
     * square side.
     */
    private int getDefaultWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each unordered pair of tiles is drawn once because j starts after i, so six tiles give
        // 15 lines. Child i is looked up as meshNodeList index i, which relies on addItems having
        // built the children from that list in order.
        for (int i = 0; i < getChildCount(); i++) {
            int j = i + 1;
            for (; j < getChildCount(); j++) {
                float[][] linePoint = getLinePoint(
                        getChildAt(i), getChildAt(j), i, j,
                        Utils.getProductType(meshNodeList.get(i).getMode(), meshNodeList.get(i).getSerialNum()), Utils.getProductType(meshNodeList.get(j).getMode(), meshNodeList.get(j).getSerialNum()));
                // Association is checked only from node i's list toward node j's serial, not the
                // other way round.
                if (isAssoc(meshNodeList.get(i), meshNodeList.get(j))) {
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setAntiAlias(true);
                    paint.setStrokeWidth(1);
                    paint.setColor(0xff78c544);
                    // Solid green 1 px line drawn straight between the two anchors.
                    canvas.drawLine(linePoint[0][0], linePoint[0][1], linePoint[1][0], linePoint[1][1], paint);
                } else {
                    paintDottedLine(canvas, linePoint[0][0], linePoint[0][1], linePoint[1][0], linePoint[1][1]);
                }
            }
        }
    }

    /**
     * 获取连线的开始和结束点
     * 连接点位置：1 上，2 下，3 左，4 右
     *
     * @param startView
     * @param endView
     * @return
     */
    public float[][] getLinePoint(View startView, View endView, int startIndex, int endIndex, String firstProductType, String secondProductType) {
        // Anchors are in this view's coordinates, built from each tile's left and top; point[0] is
        // the start and point[1] the end.
        float[][] point = new float[2][2];
        float firstCoordinateY = startView.getTop();
        float secondCoordinateY = endView.getTop();
        float firstCoordinateX = startView.getLeft();
        float secondCoordinateX = endView.getLeft();
        // 竖直方向：横坐标相同
        if (Math.abs(firstCoordinateX - secondCoordinateX) < 3) {
            point[0] = firstCoordinateY > secondCoordinateY ? getViewRotePoint(startView, 1, firstProductType) : getViewRotePoint(startView, 2, firstProductType);
            point[1] = firstCoordinateY < secondCoordinateY ? getViewRotePoint(endView, 1, secondProductType) : getViewRotePoint(endView, 2, secondProductType);
            return point;
        } else if (Math.abs(firstCoordinateY - secondCoordinateY) < 3) {
            //水平方向
            point[0] = firstCoordinateX > secondCoordinateX ? getViewRotePoint(startView, 3, firstProductType) : getViewRotePoint(startView, 4, firstProductType);
            point[1] = firstCoordinateX < secondCoordinateX ? getViewRotePoint(endView, 3, secondProductType) : getViewRotePoint(endView, 4, secondProductType);
            return point;
        }


        // Diagonal case with the start tile higher. A center tile (top or bottom of the ring)
        // leaves from its bottom toward a far tile and from the side facing a neighbor; other
        // tiles do the reverse. Six tiles, 0 to 1: tile 0 is center and adjacent, and tile 1 lies
        // to its right, so the line leaves from tile 0's right side.
        if (firstCoordinateY < secondCoordinateY) {
            if (isToplogViewCenter(startIndex)) {
                if (!isViewAdjacent(startIndex, endIndex)) {
                    point[0] = getViewRotePoint(startView, 2, firstProductType);
                } else {
                    if (firstCoordinateX > secondCoordinateX) {
                        point[0] = getViewRotePoint(startView, 3, firstProductType);
                    } else {
                        point[0] = getViewRotePoint(startView, 4, firstProductType);
                    }
                }
            } else {
                if (isViewAdjacent(startIndex, endIndex)) {
                    point[0] = getViewRotePoint(startView, 2, firstProductType);
                } else {
                    if (firstCoordinateX > secondCoordinateX) {
                        point[0] = getViewRotePoint(startView, 3, firstProductType);
                    } else {
                        point[0] = getViewRotePoint(startView, 4, firstProductType);
                    }
                }
            }

            // End anchor: a center end uses its facing side for a neighbor, else its top; a
            // bottom-row end or a neighbor uses its top; otherwise the side facing the start. Six
            // tiles, 0 to 1: tile 1 is an adjacent non-center tile, so the line ends at its top.
            if (isToplogViewCenter(endIndex)) {
                if (isViewAdjacent(startIndex, endIndex)) {

                    if (secondCoordinateX > firstCoordinateX) {
                        point[1] = getViewRotePoint(endView, 3, secondProductType);
                    } else {
                        point[1] = getViewRotePoint(endView, 4, secondProductType);
                    }
                } else {
                    point[1] = getViewRotePoint(endView, 1, secondProductType);
                }

            } else {
                if (isViewInbotton(endIndex)) {
                    point[1] = getViewRotePoint(endView, 1, secondProductType);
                } else {
                    if (isViewAdjacent(startIndex, endIndex)) {
                        point[1] = getViewRotePoint(endView, 1, secondProductType);
                    } else {
                        if (firstCoordinateX < secondCoordinateX) {
                            point[1] = getViewRotePoint(endView, 3, secondProductType);
                        } else {
                            point[1] = getViewRotePoint(endView, 4, secondProductType);
                        }
                    }
                }
            }
        } else if (firstCoordinateY > secondCoordinateY) {
            // Mirror case with the start tile lower: tops take the place of bottoms, and a
            // bottom-row start also leaves from its top.
            if (isToplogViewCenter(startIndex)) {
                if (isViewAdjacent(startIndex, endIndex)) {
                    if (firstCoordinateX > secondCoordinateX) {
                        point[0] = getViewRotePoint(startView, 3, firstProductType);
                    } else {
                        point[0] = getViewRotePoint(startView, 4, firstProductType);
                    }
                } else {
                    point[0] = getViewRotePoint(startView, 1, firstProductType);
                }
            } else {
                if (isViewAdjacent(startIndex, endIndex) || isViewInbotton(startIndex)) {
                    point[0] = getViewRotePoint(startView, 1, firstProductType);
                } else {
                    if (firstCoordinateX > secondCoordinateX) {
                        point[0] = getViewRotePoint(startView, 3, firstProductType);
                    } else {
                        point[0] = getViewRotePoint(startView, 4, firstProductType);
                    }
                }
            }

            if (isToplogViewCenter(endIndex)) {
                if (isViewAdjacent(startIndex, endIndex)) {
                    if (secondCoordinateX > firstCoordinateX) {
                        point[1] = getViewRotePoint(endView, 3, secondProductType);
                    } else {
                        point[1] = getViewRotePoint(endView, 4, secondProductType);
                    }
                } else {
                    point[1] = getViewRotePoint(endView, 2, secondProductType);
                }
            } else {
                if (isViewAdjacent(startIndex, endIndex)) {
                    point[1] = getViewRotePoint(endView, 2, secondProductType);
                } else {
                    if (firstCoordinateX < secondCoordinateX) {
                        point[1] = getViewRotePoint(endView, 3, secondProductType);
                    } else {
                        point[1] = getViewRotePoint(endView, 4, secondProductType);
                    }
                }
            }
        } else {
            if (firstCoordinateX < secondCoordinateX) {
                point[0] = getViewRotePoint(startView, 4, firstProductType);
                point[1] = getViewRotePoint(endView, 3, secondProductType);
            } else {
                point[0] = getViewRotePoint(startView, 3, firstProductType);
                point[1] = getViewRotePoint(endView, 4, secondProductType);
            }
        }
        return point;
    }

    /**
     * Returns an anchor inside the tile's mesh_item_layout, set in from the edge named by
     * careLocal (1 top, 2 bottom, 3 left, 4 right) by a fraction of its size that depends on
     * product type; any other careLocal gives (0, 0).
     */
    private float[] getViewRotePoint(View view, int careLocal, String productType) {
        RelativeLayout rl = view.findViewById(R.id.mesh_item_layout);
        float[] point = new float[2];
        // MW5V10 sets top and bottom in by a quarter of the height, left by 3/10 of the width and
        // right by 2/7; a 200 px wide layout gives 60 px and 57 px with integer division.
        if (productType.equals(MW5V10)) {
            switch (careLocal) {
                case 1:
                    //上：宽度中部，高度偏上
                    point[0] = view.getLeft() + rl.getLeft() + rl.getMeasuredWidth() / 2;
                    point[1] = view.getTop() + rl.getTop() + rl.getHeight() / 4;
                    break;
                case 2:
                    //下：宽度中部，高度偏下
                    point[0] = view.getLeft() + rl.getLeft() + rl.getMeasuredWidth() / 2;
                    point[1] = view.getTop() + rl.getBottom() - rl.getHeight() / 4;
                    break;
                case 3:
                    //左：水平中部，宽度偏左
                    point[0] = view.getLeft() + rl.getLeft() + rl.getWidth() * 3 / 10;
                    point[1] = view.getTop() + rl.getTop() + rl.getMeasuredHeight() / 2;
                    break;
                case 4:
                    //右：水平中部，宽度偏右
                    point[0] = view.getLeft() + rl.getRight() - rl.getWidth() * 2 / 7;
                    point[1] = view.getTop() + rl.getTop() + rl.getMeasuredHeight() / 2;
                    break;
            }
        } else if (productType.equals(MW5V20_ORDER)) {
            switch (careLocal) {
                case 1:
                    //上：宽度中部，高度偏上
                    point[0] = view.getLeft() + rl.getLeft() + rl.getMeasuredWidth() / 2;
                    point[1] = view.getTop() + rl.getTop() + rl.getHeight() / 9;
                    break;
                case 2:
                    //下：宽度中部，高度偏下
                    point[0] = view.getLeft() + rl.getLeft() + rl.getMeasuredWidth() / 2;
                    point[1] = view.getTop() + rl.getBottom() - rl.getHeight() / 9;
                    break;
                case 3:
                    //左：水平中部，宽度偏左
                    point[0] = view.getLeft() + rl.getLeft() + rl.getWidth() / 4;
                    point[1] = view.getTop() + rl.getTop() + rl.getMeasuredHeight() / 2;
                    break;
                case 4:
                    //右：水平中部，宽度偏右
                    point[0] = view.getLeft() + rl.getRight() - rl.getWidth() / 4;
                    point[1] = view.getTop() + rl.getTop() + rl.getMeasuredHeight() / 2;
                    break;
            }
        } else {
            // Every other type, including unknown, sets all four sides in by 1/9, e.g. 18 px for a
            // 162 px layout.
            switch (careLocal) {
                case 1:
                    //上：宽度中部，高度偏上
                    point[0] = view.getLeft() + rl.getLeft() + rl.getMeasuredWidth() / 2;
                    point[1] = view.getTop() + rl.getTop() + rl.getHeight() / 9;
                    break;
                case 2:
                    //下：宽度中部，高度偏下
                    point[0] = view.getLeft() + rl.getLeft() + rl.getMeasuredWidth() / 2;
                    point[1] = view.getTop() + rl.getBottom() - rl.getHeight() / 9;
                    break;
                case 3:
                    //左：水平中部，宽度偏左
                    point[0] = view.getLeft() + rl.getLeft() + rl.getWidth() / 9;
                    point[1] = view.getTop() + rl.getTop() + rl.getMeasuredHeight() / 2;
                    break;
                case 4:
                    //右：水平中部，宽度偏右
                    point[0] = view.getLeft() + rl.getRight() - rl.getWidth() / 9;
                    point[1] = view.getTop() + rl.getTop() + rl.getMeasuredHeight() / 2;
                    break;
            }
        }
        return point;
    }

    /**
     * 是否是ToplogView中间的的view
     *
     * @param index
     * @return
     */
    private boolean isToplogViewCenter(int index) {
        // Index 0 is the top tile; with an even count, index count/2 sits at 180 degrees, straight
        // below it. An odd count has no bottom center.
        if (index == 0) {
            return true;
        } else {
            if (getChildCount() % 2 == 0) {
                return index == getChildCount() / 2 ? true : false;
            }
        }
        return false;
    }

    /**
     * 是否相邻view
     *
     * @param startIndex
     * @param endIndex
     * @return
     */
    private boolean isViewAdjacent(int startIndex, int endIndex) {
        // Neighbors on the ring: indices one apart, or first and last (difference count - 1), e.g.
        // 0 and 5 of six.
        return Math.abs(endIndex - startIndex) == 1 || Math.abs(endIndex - startIndex) == getChildCount() - 1;
    }

    /**
     * 判断view的在后面底部
     *
     * @param index 坐标值
     * @return
     */
    private boolean isViewInbotton(int index) {
        // An even count has one bottom tile at count/2; an odd count has two on either side of the
        // bottom, e.g. indices 2 and 3 of five (144 and 216 degrees).
        if (getChildCount() % 2 == 0) {
            return index == getChildCount() / 2 ? true : false;
        } else {
            return index == getChildCount() / 2 || index == getChildCount() / 2 + 1 ? true : false;
        }
    }

    /**
     * True when any entry in the left node's association list has an assocSn equal to the right
     * node's serial; a null or empty list gives false.
     */
    private boolean isAssoc(Node.MxpInfo leftNode, Node.MxpInfo rightNode) {
        List<Node.AssocNodeInfo> assocData = leftNode.getAssocListList();
        if (assocData == null || assocData.size() < 1) {
            return false;
        }

        for (Node.AssocNodeInfo assocNode : assocData) {
            if (assocNode.getAssocSn().equals(rightNode.getSerialNum())) {
                return true;
            }
        }
        return false;
    }


    public interface OnItemClickListener {
        /**
         * Receives the tapped image and its meshNodeList index.
         */
        void itemClick(View view, int pos);
    }

    private int getResId(String mCommonStr, String mType) {
        // Looks up a mipmap drawable named prefix plus product type in this package; when that
        // name is absent (id 0), it tries again with the "unknown" suffix.
        int rid = mContext.getResources().getIdentifier(mCommonStr + mType, "mipmap", mContext.getPackageName());
        if (rid == 0) {
            //没找到id则使用默认
            rid = mContext.getResources().getIdentifier(mCommonStr + UNKNOWN, "mipmap", mContext.getPackageName());
        }
        return rid;
    }

    private void setNovaImageView(ImageView iv, Node.MxpInfo mxpInfo) {
        String serialNum = mxpInfo.getSerialNum();
        String productType = Utils.getProductType(mxpInfo.getMode(), serialNum);
        // A status other than 1 gives the trouble icon; an online node with role 1 always gets the
        // normal icon; other online nodes are graded by signal.
        if (mxpInfo.getStatus() != 1) {
            iv.setImageResource(getResId("ic_node_trouble_", productType));
        } else {
            //主路由的状态始终是normal
            if (mxpInfo.getRole() == 1) {
                iv.setImageResource(getResId("ic_node_normal_", productType));
            } else {
                setImageViewBySignal(iv, mxpInfo.getAssocListList(), productType);
            }
        }
    }

    private void setImageViewBySignal(ImageView iv, List<Node.AssocNodeInfo> dataList, String productType) {
        // No association data, or any wired link, gives the normal icon at once. Otherwise the
        // strongest 2.4G and 5G RSSI are taken as the last element after an ascending sort,
        // defaulting to -100 when a band has no readings.
        if (dataList == null || dataList.size() <= 0) {
            iv.setImageResource(getResId("ic_node_normal_", productType));
            return;
        }

        List<Integer> rssi2gList = new ArrayList<>();
        List<Integer> rssi5gList = new ArrayList<>();
        for (Node.AssocNodeInfo data : dataList) {
            //有线连接时不显示信号强度，显示为normal
            if (data.hasWiredEn() && data.getWiredEn()) {
                iv.setImageResource(getResId("ic_node_normal_", productType));
                return;
            }
            if (data.hasWl2GRssi()) {
                rssi2gList.add(data.getWl2GRssi());
            }
            if (data.hasWl5GRssi()) {
                rssi5gList.add(data.getWl5GRssi());
            }
        }
        Collections.sort(rssi5gList);
        Collections.sort(rssi2gList);
        //以最好的数据为准，无数据时默认-100
        Integer rssi5g = -100;
        Integer rssi2g = -100;
        if (rssi5gList.size() > 0) {
            rssi5g = rssi5gList.get(rssi5gList.size() - 1);
        }

        if (rssi2gList.size() > 0) {
            rssi2g = rssi2gList.get(rssi2gList.size() - 1);
        }
        setSignalLevel(iv, rssi5g, rssi2g, productType);
    }

    private void setSignalLevel(ImageView iv, int lv_5g, int lv_2g, String productType) {
        String prefix = "ic_node_moderate_";
        boolean isHighModeOpen = NetWorkUtils.getInstence().isHighModeOpen();
        LogUtil.i(TAG, "isHighModeOpen"+isHighModeOpen+"lv_5g =" +lv_5g + " lv_2g="+lv_2g);
        // 5G at or above -70 is normal. Below that, the icon is trouble only when high mode is off
        // and 2G is below -80, otherwise moderate: 5G -75 with 2G -85 gives trouble, or moderate
        // with high mode on. A node with no 5G data (-100) and 2G at -60 is moderate.
        if (lv_5g >= -70) {
            //5g 信号在 -70以上
            prefix = "ic_node_normal_";
        } else {
            if (!isHighModeOpen) {
                if (lv_2g < -80) {
                    //5g 信号在 -70以下且2g 信号低于 -80
                    prefix = "ic_node_trouble_";
                }
            }
        }
        iv.setImageResource(getResId(prefix, productType));
    }
}
