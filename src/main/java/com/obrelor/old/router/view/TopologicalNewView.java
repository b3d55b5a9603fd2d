/*
 * Lays out mesh router nodes as a top-down tree of square tiles joined by elbow-shaped lines.
 * setMeshNodeList resolves each node's associated serial numbers into child lists, takes the
 * role-1 nodes as roots, and builds up to three rows below them, with at most four tiles per row
 * and a "more" tile standing in for surplus or deeper nodes. Every node not shown as a normal tile
 * goes into the list handed to the more-click listener. addItems inflates one child view per tile
 * in row order, and showViewNodeList keeps that same order, so child index i and list entry i
 * describe the same tile. onMeasure sizes the view from the row count, onLayout places each tile
 * under its parent and records its position, and onDraw reads those positions to draw the
 * connectors.
 */
package com.obrelor.old.router.view;


import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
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
import android.widget.TextView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TopologicalNewView extends ViewGroup {
    private static final String TAG = "TopologyView";
    /**
     * Four tiles fit across the width, so a 1080 px wide view gets 270 px square cells.
     */
    private static final float RADIO_DEFAULT_CHILD_DIMENSION = 1 / 4f;

    private static final float RADIO_PADDING_LAYOUT = 1 / 12f;

    private double mStartAngle = 0;

    private int mMenuItemLayoutId = R.layout.em_note_item;

    private OnItemClickListener mOnItemClickListener;
    private OnItemMoreClickListener mItemMoreClickListener;

    private float mPadding;

    private Context mContext;

    public List<Node.MxpInfo> meshNodeList;

    private final int MPP = 1;

    private final String NOVA = "nova";
    private final String MW5V10 = "mw5v10";
    private final String MW3V10 = "mw3v10";
    private final String MW5V20_MAIN = "mw5v20";
    private final String MW5V20_ORDER = "mw5sv20";
    private final String UNKNOWN = "unknown";         //未知设备

    private int mWidth;

    private List<MeshNodeNumBean> meshNodeBeanList;

    private final Paint linePaint;

    private final Paint circlePaint;

    private String lineColor = "#CACACA";
    //离容器顶部的距离
    private float lineTopMargin = 0f;
    private float lineStartHeight = 0f;
    /**
     * lineEndHeight is never assigned in this class, so it adds nothing to the vertical offsets it
     * appears in.
     */
    private float lineEndHeight = 0f;
    //线的宽度
    private float lineWidth = 0f;
    //线起始点圆的半径
    private float lineCircleRadius = 0f;


    /**
     * Nodes with role 1; each becomes a root tile at the start of the child list.
     */
    private ArrayList<Node.MxpInfo> roleNodeList = new ArrayList<>();

    /**
     * Parent serial number to the child nodes its assoc list resolves to in meshNodeList; an entry
     * can stay empty when none of the assoc serial numbers are found.
     */
    private HashMap<String, ArrayList<Node.MxpInfo>> snMap = new HashMap<>();

    /**
     * Tree level to one group per parent; only level 0 supplies the first displayed row, and
     * handleLineTwo looks only at the size of this map.
     */
    private TreeMap<Integer, ArrayList<LineTypeSnNode>> lineNodeMap = new TreeMap<>();
    /**
     * Displayed row below the roots (keys 1 to 3 are the only ones filled) to the tiles in that
     * row, in display order.
     */
    private TreeMap<Integer, ArrayList<ShowNodeData>> showLineNodeMap = new TreeMap<>();
    /**
     * Parallel to the child views: entry i describes getChildAt(i), which onLayoutLine and onDraw
     * rely on when they index both with the same i.
     */
    private ArrayList<ShowNodeData> showViewNodeList = new ArrayList<>();

    /**
     * Filled during each layout pass, keyed by a tile's own serial number, so tiles in the next
     * row can sit under their parent.
     */
    private TreeMap<String, NodePosition> nodePositionMap = new TreeMap<>();
    /**
     * Serial number to the laid-out view; onDraw uses it to find both ends of each connector, so
     * only tiles placed by onLayoutLine get a line.
     */
    private HashMap<String, View> childViewMap = new HashMap<>();

    /**
     * Nodes passed to the more-click listener; read when the more tile is clicked, not when it is
     * built.
     */
    private List<NodeMoreInfo> moreList = new ArrayList<>();

    public TopologicalNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setPadding(0, 0, 0, 0);
        mContext = context;

        // Both offsets are 4 dp, so at 480 dpi each is 12 px, and a row below the root starts 24
        // px lower than a whole-cell step.
        lineTopMargin = convertDpToPixel(4f, context);
        lineStartHeight = convertDpToPixel(4f, context);
        lineWidth = convertDpToPixel(0.5f, context);
        lineCircleRadius = convertDpToPixel(0.5f, context);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setAntiAlias(true);
        // The stroke is a fixed 3 px; lineWidth is not applied to either paint.
        linePaint.setStrokeWidth(3.0f);
        linePaint.setColor(0xFFCACACA);
        linePaint.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(3.0f);
        circlePaint.setColor(0xFFCACACA);
        circlePaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int resWidth = 0;
        int resHeight = 0;

        /**
         * childView的宽度
         */
        int childW;

        /**
         * 获得此ViewGroup上级容器为其推荐的宽和高，以及计算模式
         */
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // One row for the root tiles plus one per displayed row below them.
        int halfCount = showLineNodeMap.size();
        halfCount++;

        // 如果是wrap_content , 我们要得到控件需要的宽高
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            //1、如果没有背景的话，返回默认值为设置的minSize
            resWidth = getSuggestedMinimumWidth();
            //至少宽高能容纳4个child
            resWidth = resWidth == 0 ? getDefaultWidth() : resWidth;

            resHeight = getChildCount() == 0 ? 0
                    : (int) (getChildAt(0).getHeight() + lineTopMargin + lineStartHeight + lineEndHeight);

            Log.d(TAG, "resHeight = " + resHeight);
        } else {
            resWidth = widthSize;    //很明显此处未考虑padding的问题，自己修改的时候要考虑。
            resHeight = heightSize;
        }

        // Kept for onLayout and onLayoutLine, which compute columns from it instead of from
        // getWidth().
        mWidth = resWidth;

        // 计算childView的宽度
        childW = (int) (resWidth * RADIO_DEFAULT_CHILD_DIMENSION);

        int columnCount = getChildCount();
        Log.d(TAG, "count = " + columnCount);

        // Whatever the measure mode, the final height is one square cell per row, plus the row
        // offset when there are rows below the root. For example, a width of 1080 gives 270 px
        // cells, and root plus three rows gives 1080 px plus that offset. The wrap_content height
        // above is replaced.
        resHeight = (int) (childW * halfCount
                + (halfCount > 1 ? lineTopMargin + lineStartHeight + lineEndHeight : 0));
        // Cells are square, so a tile's height equals a quarter of the width.
        int childH = childW;
        for (int i = 0; i < columnCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // 计算childView的宽和高
                child.measure(MeasureSpec.makeMeasureSpec(childW, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childH, MeasureSpec.EXACTLY));
            }
        }

        // mPadding is computed here, and no other code in this class reads it.
        mPadding = RADIO_PADDING_LAYOUT * mWidth;

        setMeasuredDimension(resWidth, resHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childCount = getChildCount();
        if (childCount < 1) {
            return;
        }

        // Same cell size that onMeasure used, so laid-out tiles match their measured size in the
        // default column case.
        int childWidth = (int) (mWidth * RADIO_DEFAULT_CHILD_DIMENSION);
        // Both maps are rebuilt on every pass because positions depend on the current width and
        // tile set.
        nodePositionMap.clear();
        childViewMap.clear();
        // 遍历布局
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (i == 0) {
                // The first child is the root tile, centered on top: with width 1080 and cell 270
                // it spans x 405 to 675 and y 0 to 270.
                child.layout(mWidth / 2 - childWidth / 2, 0, mWidth / 2 + childWidth / 2, childWidth);
            } else {
                onLayoutLine(child, i, childWidth);
            }
        }

    }

    /**
     * Returns the ShowNodeData line value: -1 for root tiles, 0 for the first row below, and k for
     * row k + 1.
     */
    private int getNodeLineIndex(int i) {
        return showViewNodeList.get(i).line;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setItemMoreClickListener(OnItemMoreClickListener onItemClickListener) {
        this.mItemMoreClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void itemClick(View view, Node.MxpInfo node);
    }

    public interface OnItemMoreClickListener {
        void clickMore(View view, List<NodeMoreInfo> nodeMoreInfo);
    }

    /**
     * Must be called before layout with a non-null list, since convertNode reads it at once; all
     * derived maps are cleared so a new list fully replaces the old tree.
     */
    public void setMeshNodeList(List<Node.MxpInfo> meshNodeList, List<MeshNodeNumBean> meshNodeBeanList) {
        lineNodeMap.clear();
        showLineNodeMap.clear();
        roleNodeList.clear();
        showViewNodeList.clear();
        snMap.clear();
        moreList.clear();
        this.meshNodeList = meshNodeList;
        this.meshNodeBeanList = meshNodeBeanList;
        convertNode(meshNodeList);
        addItems();
        invalidate();

        // Serial number to location text, used to give each more-list entry its upstream node's
        // location.
        Map<String, String> map = new HashMap<>(meshNodeList.size());
        for (Node.MxpInfo mxpInfo : meshNodeList) {
            map.put(mxpInfo.getSerialNum(), mxpInfo.getLocation());
        }

        // A node goes into moreList unless some tile shows it as a normal tile; the node behind a
        // more tile and nodes whose tile addItems skipped are included.
        for (Node.MxpInfo mxpInfo : meshNodeList) {
            boolean isHave = true;
            for (ShowNodeData showNodeData : showViewNodeList) {
                if (mxpInfo.getSerialNum().equalsIgnoreCase(showNodeData.node.getSerialNum()) && !showNodeData.more) {
                    isHave = false;
                    break;
                }
            }

            if (isHave) {
                // The upstream node is found through getAssocUp(), so parentName is null when that
                // serial number is not in the list.
                NodeMoreInfo nodeMoreInfo = new NodeMoreInfo(mxpInfo, map.get(mxpInfo.getAssocUp().getAssocSn()));
                moreList.add(nodeMoreInfo);
            }
        }
    }

    /**
     * Child views are added in the same order as showViewNodeList entries: roots first, then row
     * 1, 2 and 3, so a parent's view always precedes its children's.
     */
    private void addItems() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());

        removeAllViews();
        if (meshNodeList == null) {
            return;
        }

        // Reset again because both addNodeView overloads append to it while adding views.
        showViewNodeList = new ArrayList<>();

        for (Node.MxpInfo nodeXpInfo : roleNodeList) {
            //添加主节点
            addNodeView(nodeXpInfo, mInflater);
        }

        // Keys 0 and 4 are never filled, so this walks rows 1 to 3 in order.
        for (int i = 0; i < 5; i++) {
            ArrayList<ShowNodeData> shows = showLineNodeMap.get(i);
            if (shows != null && !shows.isEmpty()) {
                for (ShowNodeData nodeData : shows) {
                    boolean isMoreAdd = true;

                    // Children of a "more" tile in the row above are not added.
                    ArrayList<ShowNodeData> up = showLineNodeMap.get(i - 1);
                    if (up != null) {
                        for (ShowNodeData upNode : up) {
                            if (upNode.node.getSerialNum().equals(nodeData.parentSn) && upNode.more) {
                                isMoreAdd = false;
                                break;
                            }
                        }
                    }

                    if (isMoreAdd) {
                        addNodeView(nodeData, mInflater);
                    }
                }
            }
        }
    }

    /**
     * Inflates the tile for a row entry; a more tile shows the more icon and sends moreList to the
     * more listener, while a normal tile shows the node image and reports the node.
     */
    private void addNodeView(ShowNodeData showNodeData, LayoutInflater mInflater) {
        showViewNodeList.add(showNodeData);
        View view = mInflater.inflate(mMenuItemLayoutId, this, false);
        ImageView iv = view.findViewById(R.id.mesh_item_image);
        TextView tv = view.findViewById(R.id.mesh_item_text);
        TextView tvNum = view.findViewById(R.id.tv_num);
        // Copied into a local so the click listener can use it.
        boolean isMore = showNodeData.more;
        if (iv != null) {
            iv.setVisibility(VISIBLE);
            if (isMore) {
                iv.setImageResource(R.mipmap.em_ic_more);
                iv.setBackgroundResource(R.drawable.em_bg_topological_second);
            } else {
                setNovaImageView(iv, showNodeData.node);
            }

            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isMore) {
                        if (mItemMoreClickListener != null) {
                            mItemMoreClickListener.clickMore(view, moreList);
                        }
                    } else {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.itemClick(view, showNodeData.node);
                        }
                    }
                }
            });
        }
        if (tv != null) {
            if (showNodeData.more) {
                tv.setText(R.string.em_more_node_title);
            } else {
                String name = showNodeData.node.getLocation();
                tv.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(name)) {
                    tv.setText(name);
                } else {
                    // Label order: location if set, otherwise a generic router name for that mode,
                    // otherwise primary or secondary by role when the serial number has at least
                    // six characters, otherwise "N/A".
                    if (EMUtils.isRtk11ax(showNodeData.node.getMode())) {
                        tv.setText(mContext.getString(R.string.cloud_list_no_dev_router));
                    } else {
                        String sn = showNodeData.node.getSerialNum();
                        if (!TextUtils.isEmpty(sn) && sn.length() >= 6) {
                            tv.setText((showNodeData.node.getRole() == 1 ? mContext.getString(R.string.master_device_node_primary) :
                                    mContext.getString(R.string.master_device_node_secondary)));
                        } else {
                            tv.setText("N/A");
                        }
                    }
                }
            }
            tv.setVisibility(View.VISIBLE);

            // Badge shows the online device count; counts above 9 get a wider 22 x 12 dp badge to
            // fit two digits, and the badge is hidden for zero or on a more tile.
            int devNum = getConnectNodeDevNum(showNodeData.node);
            if (devNum > 9) {
                ViewGroup.LayoutParams layoutParams = tvNum.getLayoutParams();
                layoutParams.width = Utils.dp2px(22);
                layoutParams.height = Utils.dp2px(12);
                tvNum.setLayoutParams(layoutParams);
            }
            tvNum.setText(String.valueOf(devNum));
            tvNum.setVisibility(devNum <= 0 || isMore ? GONE : VISIBLE);
        }

        addView(view);
    }

    /**
     * Inflates a root tile; it is recorded with line -1 and no parent, so onLayout treats the
     * first one as the centered root.
     */
    private void addNodeView(Node.MxpInfo nodeXpInfo, LayoutInflater mInflater) {
        showViewNodeList.add(new ShowNodeData(nodeXpInfo, false, null, -1));
        View view = mInflater.inflate(mMenuItemLayoutId, this, false);
        ImageView iv = view.findViewById(R.id.mesh_item_image);
        TextView tv = view.findViewById(R.id.mesh_item_text);
        TextView tvNum = view.findViewById(R.id.tv_num);
        if (iv != null) {
            iv.setVisibility(VISIBLE);
            setNovaImageView(iv, nodeXpInfo);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.itemClick(view, nodeXpInfo);
                    }
                }
            });
        }
        if (tv != null) {
            int devNum = getConnectNodeDevNum(nodeXpInfo);
            if (devNum > 9) {
                ViewGroup.LayoutParams layoutParams = tvNum.getLayoutParams();
                layoutParams.width = Utils.dp2px(22);
                layoutParams.height = Utils.dp2px(12);
                tvNum.setLayoutParams(layoutParams);
            }
            tvNum.setText(String.valueOf(devNum));
            tvNum.setVisibility(devNum > 0 ? VISIBLE : GONE);


            String name = nodeXpInfo.getLocation();
            tv.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(name)) {
                tv.setText(name);
            } else {
                if (EMUtils.isRtk11ax(nodeXpInfo.getMode())) {
                    tv.setText(mContext.getString(R.string.cloud_list_no_dev_router));
                } else {
                    String sn = nodeXpInfo.getSerialNum();
                    if (!TextUtils.isEmpty(sn) && sn.length() >= 6) {
                        tv.setText(nodeXpInfo.getRole() == 1 ?
                                mContext.getString(R.string.master_device_node_primary) :
                                mContext.getString(R.string.master_device_node_secondary));
                    } else {
                        // Roots with no usable name fall back to em_none, where row tiles show
                        // "N/A".
                        tv.setText(R.string.em_none);
                    }
                }
            }
        }

        addView(view);
    }

    //获取该节点下的在线设备数量
    private int getConnectNodeDevNum(Node.MxpInfo node) {
        int devNum = 0;
        if (meshNodeBeanList != null) {
            for (int i = 0; i < meshNodeBeanList.size(); i++) {
                if (node.getSerialNum().equals(meshNodeBeanList.get(i).getSn())) {
                    devNum = meshNodeBeanList.get(i).getOnlineNum();
                    break;
                }
            }
        }
        return devNum;
    }

    /**
     * The smaller screen dimension, so the wrap_content width is the portrait width in either
     * orientation.
     */
    private int getDefaultWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int outWidth = dm.widthPixels;
        int outHeight = dm.heightPixels;

        return Math.min(outWidth, outHeight);
    }

    /**
     * Layout record for one tile: its line, its column 0 to 3, and its horizontal span, which
     * children below copy.
     */
    private class NodePosition {
        int line;
        int row;
        /**
         * Holds the parent serial number, as onLayoutLine passes data.parentSn here.
         */
        String sn;
        int xLeftPosition;
        int xRightPosition;

        public NodePosition(int curLine, int position, String sn, int xLeftPosition, int xRightPosition) {
            this.line = curLine;
            this.row = position;
            this.sn = sn;
            this.xLeftPosition = xLeftPosition;
            this.xRightPosition = xRightPosition;
        }
    }

    /**
     * 布局非主节点的childView
     *
     * @param child       子view
     * @param index       子view 位置
     * @param cellWidth   child 宽度
     */
    private void onLayoutLine(View child, int index, int cellWidth) {
        // The tile's line value selects the row it belongs to in showLineNodeMap (line + 1); a
        // tile whose row is missing, such as a second root with line -1, is not laid out.
        int i = getNodeLineIndex(index);
        ArrayList<ShowNodeData> next = showLineNodeMap.get(i + 1);
        if (next == null) {
            return;
        }

        // Default column from the child index: index 1 to 4 gives column 0 to 3, and index 5 wraps
        // back to 0.
        int row = index % 4;
        if (row == 0) {
            row = 4;
        }
        row--;

        //调整位置
        ShowNodeData data = showViewNodeList.get(index);
        //父节点设备信息
        NodePosition nodePosition = nodePositionMap.get(data.parentSn);
        int xLeftPosition = 0;
        int xRightPosition = 0;

        // A tile whose parent was already placed takes the parent's column and x span, so it sits
        // straight below it; this works because parents precede children in child order.
        if (nodePosition != null) {
            row = nodePosition.row;
            xLeftPosition = nodePosition.xLeftPosition;
            xRightPosition = nodePosition.xRightPosition;
        }

        // In the first row the x span depends on how many tiles the row holds; zero is treated as
        // "not set", so a span inherited from a parent at x 0 is recomputed.
        if (i == 0) {
            switch (next.size()) {
                // With width 1080 and cell 270, a single tile spans 270 to 810, twice the cell
                // width.
                case 1:
                    if (xLeftPosition == 0) {
                        xLeftPosition = mWidth / 2 - cellWidth;
                    }
                    if (xRightPosition == 0) {
                        xRightPosition = mWidth / 2 + cellWidth;
                    }
                    child.layout(xLeftPosition, (int) (cellWidth * (i + 1) + lineTopMargin + lineStartHeight + lineEndHeight),
                            xRightPosition, (int) (cellWidth * (i + 2) + lineTopMargin + lineStartHeight + lineEndHeight));
                    break;

                // Two tiles start at width / 4 times column + 1: columns 0 and 1 give 270 to 540
                // and 540 to 810.
                case 2:
                    if (xLeftPosition == 0) {
                        xLeftPosition = mWidth / 4 * (row + 1);
                    }
                    if (xRightPosition == 0) {
                        xRightPosition = mWidth / 4 * (row + 1) + cellWidth;
                    }

                    child.layout(xLeftPosition, (int) (cellWidth * (i + 1) + lineTopMargin + lineStartHeight + lineEndHeight),
                            xRightPosition, (int) (cellWidth * (i + 2) + lineTopMargin + lineStartHeight + lineEndHeight));
                    break;

                // Three tiles sit in thirds with a small inset: cell 270 gives 33 + 11 = 44, so
                // columns span 44 to 314, 404 to 674 and 764 to 1034.
                case 3:
                    if (xLeftPosition == 0) {
                        xLeftPosition = mWidth / 3 * (row) + (cellWidth / 8) + (cellWidth / 24);
                    }
                    if (xRightPosition == 0) {
                        xRightPosition = mWidth / 3 * (row) + (cellWidth) + (cellWidth / 8) + (cellWidth / 24);
                    }
                    child.layout(xLeftPosition, (int) (cellWidth * (i + 1) + lineTopMargin + lineStartHeight + lineEndHeight),
                            xRightPosition, (int) (cellWidth * (i + 2) + lineTopMargin + lineStartHeight + lineEndHeight));
                    break;

                // Four tiles fill quarter columns: 0 to 270, 270 to 540, 540 to 810 and 810 to
                // 1080.
                default:
                    if (xLeftPosition == 0) {
                        xLeftPosition = (mWidth / 4) * (row);
                    }
                    if (xRightPosition == 0) {
                        xRightPosition = (mWidth / 4) * (row) + (cellWidth);
                    }
                    child.layout(xLeftPosition, (int) (cellWidth * (i + 1) + lineTopMargin + lineStartHeight + lineEndHeight),
                            xRightPosition, (int) (cellWidth * (i + 2) + lineTopMargin + lineStartHeight + lineEndHeight));
                    break;
            }
        } else {
            // Deeper rows only inherit the parent's span; with no recorded parent both edges stay
            // 0.
            child.layout(xLeftPosition, (int) (cellWidth * (i + 1) + lineTopMargin + lineStartHeight + lineEndHeight),
                    xRightPosition, (int) (cellWidth * (i + 2) + lineTopMargin + lineStartHeight + lineEndHeight));
        }

        // Recorded under the tile's own serial number so its children and onDraw can find it.
        nodePositionMap.put(data.node.getSerialNum(), new NodePosition(i, row, data.parentSn, xLeftPosition, xRightPosition));
        childViewMap.put(data.node.getSerialNum(), child);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starts at 1 because child 0 is the root and has no line above it.
        for (int i = 1; i < getChildCount(); i++) {
            ShowNodeData data = showViewNodeList.get(i);

            // A tile whose parent view is not recorded is joined to the root tile instead.
            View top = childViewMap.get(data.parentSn);
            if (top == null) {
                top = getChildAt(0);
            }

            View bottom = childViewMap.get(data.node.getSerialNum());
            if (bottom == null) {
                continue;
            }

            // Example at 480 dpi with margin 12 px: root bottom 270 gives y1 246, child top 294
            // gives y3 318, and y2 = 318 - 72 / 2 = 282.
            int x1 = (top.getLeft() + top.getRight()) / 2;
            int y1 = (int) (top.getBottom() - lineTopMargin * 2);
            int x3 = (bottom.getLeft() + bottom.getRight()) / 2;
            int y3 = (int) (bottom.getTop() + lineTopMargin * 2);
            int y2 = y3 - (y3 - y1) / 2;

            // 定义一个路径
            Path mPath = new Path();
            mPath.moveTo(x1, y1); // 定义路径的起点
            mPath.lineTo(x1, y2); // 定义路径的第二个点
            mPath.lineTo(x3, y2); // 定义路径的第三个点
            mPath.lineTo(x3, y3); // 定义路径的第四个点

            LogUtil.e("-----", x1 + "---" + y1 + "---" + y2 + "-----" + y3);
            canvas.drawPath(mPath, linePaint);

            // 定义一个路径
            Path mPath2 = new Path();
            // A filled dot of radius 8 px marks where the line leaves the parent tile.
            mPath2.addCircle(x1, y1 - 4, 8, Path.Direction.CW); // 定义圆
            canvas.drawPath(mPath2, circlePaint);
        }

    }

    /**
     * Looks up the mipmap "em_ic_" + type + suffix by name; if missing it falls back to
     * em_ic_other_offline, and getIdentifier returns 0 if that is missing too.
     */
    private int getResId(String mType, String name) {
        String drawable = "em_ic_" + mType + name;
        int resId = mContext.getResources().getIdentifier(drawable, "mipmap", mContext.getPackageName());
        if (resId == 0) {
            resId = mContext.getResources().getIdentifier("em_ic_other_offline", "mipmap", mContext.getPackageName());
        }
        return resId;
    }

    /**
     * Background marks master or secondary by role; the image is the offline icon when status is
     * not 1, the master icon for role 1, and otherwise a signal-strength icon.
     */
    private void setNovaImageView(ImageView iv, Node.MxpInfo nodeXpInfo) {
        String sn = nodeXpInfo.getSerialNum();
        String mType = EMUtils.getEasyMeshRes(nodeXpInfo.getMode(), sn);

        if (nodeXpInfo.getRole() != 1) {
            iv.setBackgroundResource(R.drawable.em_bg_topological_second);
        } else {
            iv.setBackgroundResource(R.drawable.em_bg_topological_master);
        }

        if (nodeXpInfo.getStatus() != 1) {
            iv.setImageResource(getResId(mType, "_offline"));
        } else if (nodeXpInfo.getRole() == 1) {
            iv.setImageResource(getResId(mType, "_master"));
        } else {
            // Only the upstream association is judged, wrapped as a one-element list.
            List<Node.AssocNodeInfo> assocNodeInfoList = Collections.singletonList(nodeXpInfo.getAssocUp());
            setImageViewBySignal(iv, assocNodeInfoList, mType);
        }

    }

    /**
     * A wired link wins at once with the good icon; otherwise the strongest RSSI per band is
     * passed on.
     */
    private void setImageViewBySignal(ImageView iv, List<Node.AssocNodeInfo> assocNodeInfoList, String modal) {
        if (assocNodeInfoList != null && assocNodeInfoList.size() > 0) {
            List<Integer> rssi2gList = new ArrayList<>();
            List<Integer> rssi5gList = new ArrayList<>();
            for (Node.AssocNodeInfo assocNodeInfo : assocNodeInfoList) {
                if (assocNodeInfo.hasWiredEn() && assocNodeInfo.getWiredEn()) {
                    iv.setImageResource(getResId(modal, "_good"));
                    return;
                }
                if (assocNodeInfo.hasWl2GRssi()) {
                    rssi2gList.add(assocNodeInfo.getWl2GRssi());
                }
                if (assocNodeInfo.hasWl5GRssi()) {

                    rssi5gList.add(assocNodeInfo.getWl5GRssi());
                }
            }
            // After ascending sorts the last element is the highest, that is the strongest, RSSI.
            Collections.sort(rssi5gList);
            Collections.sort(rssi2gList);
            // -100 stands for a band with no reading.
            Integer wl5gRssi = -100;
            Integer wl2gRssi = -100;
            if (rssi5gList.size() > 0) {
                wl5gRssi = rssi5gList.get(rssi5gList.size() - 1);
            }
            if (rssi2gList.size() > 0) {
                wl2gRssi = rssi2gList.get(rssi2gList.size() - 1);
            }
            setSignalLevel(iv, wl5gRssi, wl2gRssi, modal);

        } else {
            iv.setImageResource(getResId(modal, "_good"));
        }

    }

    /**
     * A negative 5G RSSI decides: -75 or higher is good, -76 to -83 normal, below -83 trouble; for
     * example -80 gives normal. Otherwise the same bands apply to 2G, and a 2G value of 0 or above
     * is trouble.
     */
    private void setSignalLevel(ImageView iv, int wl5gRssi, int wl2gRssi, String modal) {
        String name = "_trouble";

        if (wl5gRssi < 0) {
            if (wl5gRssi < -75) {
                name = wl5gRssi < -83 ? "_trouble" : "_normal";
            } else {
                name = "_good";
            }
        } else if (wl2gRssi >= 0) {
            name = "_trouble";
        } else {
            if (wl2gRssi < -75) {
                name = wl2gRssi < -83 ? "_trouble" : "_normal";
            } else {
                name = "_good";
            }
        }
        iv.setImageResource(getResId(modal, name));
    }


    /**
     * Standard dp scaling against 160 dpi: 4 dp at 480 dpi is 12 px.
     */
    private static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Builds the parent-to-children map, then files root children by level and derives display
     * rows 1, 2 and 3 in that order, since each row is built from the one above.
     */
    private void convertNode(List<Node.MxpInfo> meshNodeList) {
        LogUtil.d(TAG, "mesh node list:" + Arrays.toString(meshNodeList.toArray()));
        for (int i = 0; i < meshNodeList.size(); i++) {
            Node.MxpInfo node = meshNodeList.get(i);
            if (node.getRole() == 1) {
                roleNodeList.add(node);
            }
            if (node.getAssocListList() == null || node.getAssocListList().isEmpty()) {
                continue;
            }

            // An empty list is stored first, so a node with assoc entries always has a snMap key
            // even when none resolve.
            if (!snMap.containsKey(node.getSerialNum())) {
                snMap.put(node.getSerialNum(), new ArrayList<>());
            }

            ArrayList<Node.MxpInfo> nodeList = snMap.get(node.getSerialNum());
            if (nodeList == null) {
                nodeList = new ArrayList<>();
            }

            //该节点关联的下级节点列表
            List<Node.AssocNodeInfo> assocList = node.getAssocListList();
            //遍历关联节点列表

            for (Node.AssocNodeInfo assocInfo : assocList) {
                //查找对应的节点sn
                Node.MxpInfo nodeInfo = getNode(assocInfo);
                //若果存在该节点
                if (nodeInfo != null) {
                    // Assoc serial numbers not present in meshNodeList are dropped.
                    nodeList.add(nodeInfo);
                }
            }

            if (!nodeList.isEmpty()) {
                snMap.put(node.getSerialNum(), nodeList);
            }
        }

        // Only roots that have resolved children add a level-0 group.
        for (int i = 0; i < roleNodeList.size(); i++) {
            setLineNode(0, roleNodeList.get(i));
        }

        handleLineOne();
        handleLineTwo(1);
        handleLineTwo(2);

        for (Map.Entry<String, ArrayList<Node.MxpInfo>> entry : snMap.entrySet()) {
            LogUtil.d(TAG, "mesh sn map key:" + entry.getKey());
            LogUtil.d(TAG, "mesh sn map value:" + entry.getValue());
        }
    }


    /**
     * Builds row index + 1 from row index: each tile with children gets exactly one tile below it,
     * its first child.
     */
    private void handleLineTwo(int index) {
        if (lineNodeMap.size() < index + 1
                && !showLineNodeMap.containsKey(index)) {
            return;
        }

        ArrayList<ShowNodeData> lastNodeList = showLineNodeMap.get(index);
        ArrayList<ShowNodeData> showNodeList = new ArrayList<>();

        // Keyed by the parent's position in its row, so the new row keeps its parents'
        // left-to-right order.
        Map<Integer, ShowNodeData> map = new HashMap<>();
        for (int i = 0; i < lastNodeList.size(); i++) {
            ShowNodeData showNodeData = lastNodeList.get(i);
            ArrayList<Node.MxpInfo> list = snMap.get(showNodeData.node.getSerialNum());
            if (list == null || list.isEmpty()) {
                continue;//跳过该节点
            }

            LogUtil.i(TAG, "node:" + list.get(0).getSerialNum());

            // A tile becomes a more tile when its parent has several children, or, when building
            // row 3, when its own node has assoc entries deeper than can be shown.
            boolean more = (index == 2) && list.get(0).getAssocListCount() > 0;
            if (list.size() > 1) {
                more = true;//添加more
            }
            map.put(i, new ShowNodeData(list.get(0), more, showNodeData.node.getSerialNum(), index));
        }

        // Only positions 0 to 3 are kept, matching the four-column grid.
        for (int i = 0; i < 4; i++) {
            if (map.containsKey(i)) {
                showNodeList.add(map.get(i));
            }
        }

        if (!showNodeList.isEmpty()) {
            showLineNodeMap.put(index + 1, showNodeList);
        }

    }

    /**
     * Builds row 1 from all level-0 groups: every root child, sorted so nodes with more assoc
     * entries come first.
     */
    private void handleLineOne() {
        if (lineNodeMap.size() < 1) {
            return;
        }

        ArrayList<LineTypeSnNode> lastNodeList = lineNodeMap.get(0);
        int count = 0;
        for (LineTypeSnNode lineTypeSnNode : lastNodeList) {
            count += lineTypeSnNode.nodeList.size();
        }

        // With five or more children only four tiles fit; the fourth becomes the more tile, and it
        // and the rest are reached through moreList.
        if (count > 4) {
            ArrayList<Node.MxpInfo> list = new ArrayList<>();
            ArrayList<ShowNodeData> showNodeList = new ArrayList<>();
            for (LineTypeSnNode node : lastNodeList) {
                for (Node.MxpInfo mxpInfo : node.nodeList) {
                    list.add(mxpInfo);
                }
            }

            // Returns -1 only when the first node has more assoc entries and 0 otherwise, so it
            // never reports a node as larger.
            Collections.sort(list, new Comparator<Node.MxpInfo>() {
                @Override
                public int compare(Node.MxpInfo o1, Node.MxpInfo o2) {
                    if (o1.getAssocListCount() > o2.getAssocListCount()) {
                        return -1;
                    }
                    return 0;
                }
            });

            // For example, six children give tiles 0 to 2 as normal and tile 3 as more.
            for (int i = 0; i < list.size(); i++) {
                if (i < 4) {
                    showNodeList.add(new ShowNodeData(list.get(i), i == 3, getParentNode(list.get(i)), 0));
                }
            }
            showLineNodeMap.put(1, showNodeList);
        } else {
            ArrayList<ShowNodeData> showNodeList = new ArrayList<>();
            ArrayList<Node.MxpInfo> list = new ArrayList<>();
            for (LineTypeSnNode node : lastNodeList) {
                for (Node.MxpInfo mxpInfo : node.nodeList) {
                    list.add(mxpInfo);
                }
            }

            Collections.sort(list, new Comparator<Node.MxpInfo>() {
                @Override
                public int compare(Node.MxpInfo o1, Node.MxpInfo o2) {
                    if (o1.getAssocListCount() > o2.getAssocListCount()) {
                        return -1;
                    }
                    return 0;
                }
            });

            for (int i = 0; i < list.size(); i++) {
                showNodeList.add(new ShowNodeData(list.get(i), false, getParentNode(list.get(i)), 0));
            }

            showLineNodeMap.put(1, showNodeList);
        }
    }

    /**
     * Returns the first node in list order whose assoc list contains this serial number, or null
     * when no node lists it.
     */
    private String getParentNode(Node.MxpInfo nodeXpInfo) {
        for (Node.MxpInfo mxpInfo : meshNodeList) {
            for (Node.AssocNodeInfo info : mxpInfo.getAssocListList()) {
                if (info.getAssocSn().equals(nodeXpInfo.getSerialNum())) {
                    return mxpInfo.getSerialNum();
                }
            }
        }

        return null;
    }

    /**
     * One tile: the node it shows, whether it is a more tile, its parent's serial number, and its
     * line value.
     */
    public static class ShowNodeData {
        Node.MxpInfo node;
        boolean more;
        String parentSn;
        /**
         * Line is one less than the displayed row key; roots use -1.
         */
        int line;

        public ShowNodeData(Node.MxpInfo node, boolean more, String parentSn, int line) {
            this.node = node;
            this.more = more;
            this.parentSn = parentSn;
            this.line = line;
        }

        @Override
        public String toString() {
            return "ShowNodeData{" +
                    "more=" + more + ", \n" +
                    "node=" + node + ", \n" +
                    "parentSn='" + parentSn + "', \n" +
                    "line=" + line + '}';
        }
    }

    /**
     * One parent's resolved children at a tree level.
     */
    public static class LineTypeSnNode {
        String sn;
        ArrayList<Node.MxpInfo> nodeList;

        public LineTypeSnNode(String sn, ArrayList<Node.MxpInfo> nodeList) {
            this.sn = sn;
            this.nodeList = nodeList;
        }

        @Override
        public String toString() {
            return "LineTypeSnNode{" +
                    "sn='" + sn + '\'' + ", \n" +
                    "nodeList=" + nodeList +
                    '}';
        }
    }

    /**
     * Adds the node's child group at the given level, then recurses into each child that has its
     * own assoc entries; nodes with no resolved children stop the recursion.
     */
    private void setLineNode(int line, Node.MxpInfo node) {
        List<Node.AssocNodeInfo> assocList = node.getAssocListList();
        int levels = line;
        ArrayList<Node.MxpInfo> nodeList = snMap.get(node.getSerialNum());
        if (nodeList == null || nodeList.isEmpty()) {
            return;
        }

        if (!lineNodeMap.containsKey(levels)) {
            lineNodeMap.put(levels, new ArrayList<>());
        }

        ArrayList<LineTypeSnNode> oldNodeList = lineNodeMap.get(levels);
        oldNodeList.add(new LineTypeSnNode(node.getSerialNum(), nodeList));
        lineNodeMap.put(levels, oldNodeList);

        // The line counter is raised before each recursive call, inside this loop.
        for (Node.AssocNodeInfo assocNodeInfo : assocList) {
            Node.MxpInfo info = getNode(assocNodeInfo);
            if (info != null && info.getAssocListList() != null
                    && !info.getAssocListList().isEmpty()) {
                line++;
                setLineNode(line, info);
            }
        }
    }

    /**
     * Linear search by exact serial number; returns null when the associated node is not in the
     * current list.
     */
    private Node.MxpInfo getNode(Node.AssocNodeInfo assocInfo) {
        //遍历节点列表对象
        for (Node.MxpInfo nodeInfo : meshNodeList) {
            //寻找到对应的节点sn的xpnet节点对象
            if (nodeInfo.getSerialNum().equals(assocInfo.getAssocSn())) {
                return nodeInfo;
            }
        }
        return null;
    }

    /**
     * Serializable so it can be passed onward from the more-click listener; parentName is the
     * upstream node's location.
     */
    public static class NodeMoreInfo implements Serializable {
        public Node.MxpInfo nodeInfo;
        public String parentName;

        public NodeMoreInfo(Node.MxpInfo nodeInfo, String parentName) {
            this.nodeInfo = nodeInfo;
            this.parentName = parentName;
        }

        @Override
        public String toString() {
            return "NodeMoreInfo{" +
                    "nodeInfo=" + nodeInfo.getSerialNum() +
                    ", parentName='" + parentName + '\'' +
                    '}';
        }
    }
}
