/*
 * Draws a mesh topology as a tree of up to four rows of inflated node cards joined by elbow-shaped
 * lines. setTopologyValues turns a MeshTopo into rows 0 to 3 in mLineNodeShow, then inflates one
 * card per entry in row order. Each entry is appended to mShowNodeList, so child index i and
 * mShowNodeList[i] describe the same node. onMeasure sizes every card to a quarter of the width,
 * and onLayout places the root and then each card under its parent, recording its left and bottom
 * in mPositionMap. onDraw reads those positions to route the lines, so drawing depends on layout
 * having run since the last data change.
 */
package com.obrelor.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.ArrayMap
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import java.util.Collections

/**
 * Row 0 holds only the root given to setTopologyValues, row 1 shows at most four of its children,
 * and rows 2 and 3 show at most one child per card of the row above.
 */
class NodeTopologyView @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null,
    defStyle:Int = 0
): ViewGroup(mContext,attrs,defStyle) {

    /**
     * Every card is measured at a quarter of the view width, so four cards fill a row; a 1200 px
     * wide view gives 300 px cards.
     */
    private val DEFAULT_CHILD_SIZE = 1f/4f // 子控件宽度默认占比
    /**
     * Rows are spaced by twice this gap, and connector lines turn horizontal one gap below the
     * parent card, halfway through that space.
     */
    private val mLineMargin = DisplayUtil.dpTopx(mContext,16f) //两条线之间的距离
    private val mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mWidth = 0 // 控件总宽度
    private var mChildWidth = 0 // 子控件平均宽度
    private var clickListener:ItemClickListener? = null // 监听节点点击事件
    /**
     * Keys are row numbers 0 to 3; a row with no cards is left out rather than stored empty.
     */
    private var mLineNodeShow = ArrayMap<Int,ArrayList<ShowNodeData>>() // 存放了每条线的Node
    private var mShowNodeList = ArrayList<ShowNodeData>() // 存放了每个显示节点列表

    // 父节点和孩子节点的对应位置
    private val mPositionMap = ArrayMap<String,NodePosition>()
    init {
        mLinePaint.style = Paint.Style.STROKE
        mLinePaint.strokeWidth = DisplayUtil.dpTopx(mContext,0.5f).toFloat()
        mLinePaint.color =  mContext.resources.getColor(R.color.gray_99a2ad)
        // ViewGroup skips onDraw unless this flag is cleared, and the connector lines are drawn
        // there.
        setWillNotDraw(false)
    }
    fun setItemClickListener(listener: ItemClickListener){
        this.clickListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        mWidth = widthSize
        mChildWidth = (widthSize * DEFAULT_CHILD_SIZE).toInt()
        for (i in 0 until childCount){
            var child = getChildAt(i)
            var lp = child.layoutParams
            var childWidthSpec = MeasureSpec.makeMeasureSpec(mChildWidth,MeasureSpec.EXACTLY)
            // Card height comes from its layout params resolved against this view's height spec,
            // with no padding taken off.
            var childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                0,lp.height)
            child.measure(childWidthSpec,childHeightSpec)
        }
        // The view keeps the incoming sizes as given; the height of the row stack does not feed
        // into its own measured height.
        setMeasuredDimension(widthSize,heightSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制节点间的连接线
        (1 until childCount).forEach{
            // Child i and mShowNodeList[i] are the same node because both are filled in inflation
            // order; the loop starts at 1 because the root has no incoming line.
            val node = mShowNodeList[it]
            val pNodePos = mPositionMap[node.parentSn]
            // Every non-root card is stored by onLayoutLine, so this lookup needs a layout pass
            // after the last setTopologyValues.
            val nodePos = mPositionMap[node.node.sn]
            val startX = (nodePos!!.xLeft+mChildWidth/2)
            val endY = nodePos.yBottom - getChildAt(it).measuredHeight
            val endX = if (pNodePos == null) getChildAt(0).left + mChildWidth/2 else pNodePos.xLeft +mChildWidth/2
            // A missing parent position means the parent is the root, so the line starts from the
            // bottom centre of child 0.
            val startY = if (pNodePos == null) getChildAt(0).bottom else pNodePos.yBottom
            var path = Path()
            // The path drops one gap below the parent, runs across to the card's centre, then
            // drops to the card's top; with 300 px cards and a parent at left 0, the vertical
            // parts are at x 150 and at the card's own centre.
            path.moveTo(endX.toFloat(), startY.toFloat())
            path.lineTo(endX.toFloat(), (startY + mLineMargin).toFloat())
            path.lineTo(startX.toFloat(), (startY + mLineMargin).toFloat())
            path.lineTo(startX.toFloat(), endY.toFloat()) // 直线绘制
            canvas.drawPath(path, mLinePaint)
        }

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 布局每个node点
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (i == 0){ // controller的位置
                // The root is centred on the top edge; with a 1200 px width and 300 px cards it
                // spans 450 to 750.
                child.layout(mWidth/2 - mChildWidth/2,0,mWidth/2 + mChildWidth/2,child.measuredHeight)
            }else{
                onLayoutLine(child,i)
            }
        }
    }

    /**
     * 布局每条线上的节点位置
     * @param child 需要布局的子控件
     * @param position 子控件在显示列表中的下标
     */
    private fun onLayoutLine(child: View,position: Int) {
        val childHeight = child.measuredHeight
        val showNode = mShowNodeList[position]
        val curLine = showNode.line // 表示在第几条线上
        var lineNodeList = mLineNodeShow.get(curLine) // 获取对应线上的节点
        if (lineNodeList.isNullOrEmpty()) return
        // Row 1 cards sit at child indices 1 to 4, so this gives slot 1 to 4 within the row; only
        // the row 1 branch uses it.
        var curLinePos = if (position % 4 == 0) 4 else position % 4
        var parentPos = mPositionMap[showNode.parentSn]
        // 初始位置
        var left = if (parentPos == null) 0 else parentPos.xLeft
        var top: Int
        var right: Int
        var bottom: Int
        if (curLine == 1){
            when(lineNodeList.size){
                1 -> { // 单个子控件居中
                    left = mWidth/2 - mChildWidth/2
                    right = left + mChildWidth
                    top = curLine * childHeight + (mLineMargin *2).toInt()
                    bottom = top + childHeight
                }
                2 -> { // 两个子节点布局在四等分区域内
                    // Slots 1 and 2 give lefts of W/4 and W/2, filling the middle two quarters of
                    // the row.
                    left = mWidth / 4 * curLinePos
                    right = left + mChildWidth
                    top = curLine * childHeight + (mLineMargin *2).toInt()
                    bottom = top + childHeight
                }
                3 -> { // 三个节点按居中
                    // Centres fall at W/6, W/2 and 5W/6; with W 1200 and 300 px cards the lefts
                    // are 50, 450 and 750.
                    left = mWidth/3 * (curLinePos - 1) + mWidth/6 - (mChildWidth/2)
                    right = left + mChildWidth
                    top = curLine * childHeight + (mLineMargin *2).toInt()
                    bottom = top + childHeight
                }
                else -> { // 正常的四个子节点
                    // Four slots give lefts of 0, 300, 600 and 900 for a 1200 px width.
                    left = mWidth / 4 * (curLinePos - 1)
                    right = left + mChildWidth
                    top = curLine * childHeight + (mLineMargin *2).toInt()
                    bottom = top + childHeight
                }
            }
        }else{ // 后续节点与父节点左对齐
            // This is the same pitch as row 1: row n starts at n times card height plus twice the
            // gap.
            top = ((childHeight + mLineMargin *2) * curLine).toInt()
            right = left + mChildWidth
            bottom = top + childHeight
        }
        child.layout(left,top,right,bottom)
        // Stored after placing so cards on deeper rows, which have higher child indices and are
        // laid out later, can find their parent.
        mPositionMap[showNode.node.sn] = NodePosition(curLine,showNode.node.sn,left,bottom)
    }

    /**
     * 设置节点树状图的节点和展示
     * @param topValues 根据Controller节点将整个节点树解析出来，第一层展示最多四个节点，第二三四层
     * 每个节点只取第一个展示
     */
    fun setTopologyValues(topValues: MeshTopo){
        // 初始化数据
        mLineNodeShow.clear()
        mShowNodeList.clear()
        mPositionMap.clear()
        // The map was just cleared, so this always seeds row 0 with the root, with an empty
        // parentSn and no more flag.
        if (mLineNodeShow.isEmpty()) mLineNodeShow[0] = arrayListOf(ShowNodeData("",topValues,0,false))
        // Order matters: each row is built from the row above, and a missing row stops all deeper
        // ones.
        parseSecondLine()
        parseNextLine(2)
        parseNextLine(3)
        addChildView()
    }

    /**
     * 添加子View
     */
    private fun addChildView(){
        // mShowNodeList was cleared by setTopologyValues, so re-inflating from scratch keeps view
        // indices and list indices aligned.
        removeAllViews()
        if (mLineNodeShow.isEmpty()) return
        val inflater = LayoutInflater.from(mContext)
        // Rows are inflated in order so every parent gets a lower child index than its children.
        for (i in 0..3){
            val lineNode = mLineNodeShow[i]
            if (!lineNode.isNullOrEmpty()) {
                lineNode.forEach {
                    setChildValue(it,inflater)
                }
            }
        }
    }

    /**
     * 设置每个节点的值展示
     * @param showNode 需要展示的节点，isMore 为 true 时展示为展开按钮
     */
    private fun setChildValue(showNode: ShowNodeData, mInflate: LayoutInflater){
        mShowNodeList.add(showNode)
        // Inflated against this view to get layout params, but attached only by addView at the
        // end.
        val childView = mInflate.inflate(com.obrelor.base.R.layout.item_topology_node,this,false)
        childView.setOnClickListener(object :FastClickListener(){
            override fun onFastClick(v: View) {
                clickListener?.apply {
                    // A more card on any row passes the root node from row 0; any other card
                    // passes its own node.
                    onItemClick(v,showNode.isMore,if (showNode.isMore) mLineNodeShow[0]!![0].node else showNode.node)
                }
            }
        })
        val node_layout = childView.findViewById<FrameLayout>(com.obrelor.base.R.id.layout_node_bg)
        val node_icon = childView.findViewById<AppCompatImageView>(com.obrelor.base.R.id.image_node_icon)
        val node_num = childView.findViewById<AppCompatTextView>(com.obrelor.base.R.id.text_num)
        val node_tag = childView.findViewById<AppCompatTextView>(com.obrelor.base.R.id.text_label)
        val node_name = childView.findViewById<AppCompatTextView>(com.obrelor.base.R.id.text_node_name)
        // The client count is hidden on more cards and when it is zero.
        node_num.visibility = if (showNode.isMore||showNode.node.clientNum ==0) View.GONE else View.VISIBLE
        node_num.text = "${showNode.node.clientNum}"
        node_layout.setBackgroundResource(if (showNode.node.connectStatus==0) com.obrelor.base.R.drawable.shape_bg_node_offline
        else com.obrelor.base.R.drawable.shape_bg_node_online)
        node_name.textDirection = View.TEXT_DIRECTION_LTR
        val nName = if (showNode.isMore) node_name.resources.getString(R.string.topology_node_more) else
        {
            // A blank node name falls back to the device model.
            if (showNode.node.nodeName.isBlank()) showNode.node.devModel else showNode.node.nodeName
        }
        node_name.text = nName
        node_name.apply {
            // easymeshOnly cards get no signal icon at all.
            if (showNode.node.easymeshOnly == 1){
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                return@apply
            }
            val mManageDevice = Utils.getCurrentManageDevice()
            // Status 1, 2 and 3 select bad, normal and good icons, cable for connectType 0 and
            // Wi-Fi otherwise; any other non-zero status on cable shows the grey label, and
            // everything else shows the offline Wi-Fi icon.
            val signLevel = if (showNode.node.connectStatus == 1) {
                if (showNode.node.connectType == 0) R.mipmap.ic_cable_bad else R.mipmap.ic_wifi_state_bad
            } else if (showNode.node.connectStatus == 2){
                if (showNode.node.connectType == 0) R.mipmap.ic_cable_normal else R.mipmap.ic_wifi_state_normal
            } else if(showNode.node.connectStatus == 3){
                if (showNode.node.connectType == 0) R.mipmap.ic_cable_good else R.mipmap.ic_wifi_state_good
            } else if (showNode.node.connectStatus != 0 && showNode.node.connectType == 0) { // node是否有线连接
                R.mipmap.ic_4g_label_gray
            }else R.mipmap.ic_wifi_state_offline
            val resId = if (mManageDevice != null && mManageDevice.productType == 4) 0
                        else if(showNode.isMore || showNode.node.nodeType == "controller") 0 else signLevel
            setCompoundDrawablesRelativeWithIntrinsicBounds(resId,0,0,0)
        }
        var mResId: Int
        if (showNode.isMore){
            node_icon.alpha = 1f
            node_icon.setImageResource(R.mipmap.ic_menu_more)
        }else{
            // Offline nodes (status 0) are dimmed to 40 percent.
            node_icon.alpha = if (showNode.node.connectStatus == 0) 0.4f else 1f
            if (showNode.node.easymeshOnly == 1){
                node_icon.setImageResource(R.mipmap.ic_device_horizontal_default)
            }else{
                mResId = Utils.getDeviceIcon(showNode.node.nodeType,showNode.node.devModel,showNode.node.sn,showNode.node.isNew)
                node_icon.setImageResource(mResId)
            }
        }
        // A controller gets the main tag even if it is also new; only other nodes can show NEW.
        if (showNode.node.nodeType.equals("controller",true)){
            node_tag.setBackgroundResource(com.obrelor.base.R.drawable.shape_label_node_primary)
            node_tag.setText(R.string.topology_node_tag_main)
            node_tag.visibility = View.VISIBLE
        }else if(showNode.node.isNew) {
            node_tag.setBackgroundResource(com.obrelor.base.R.drawable.shape_label_node_new)
            node_tag.text = "NEW"
            node_tag.visibility = View.VISIBLE
        }else node_tag.visibility = View.GONE
        addView(childView)
    }

    /**
     * 解析第2条线节点
     */
    private fun parseSecondLine(){
        // Row 0 always holds exactly the root entry seeded by setTopologyValues.
        val pShowData = mLineNodeShow[0]!![0]
        val pNode = pShowData.node
        pNode.childNode?.apply {
            if (!isNullOrEmpty()){
                var secondLineNode = ArrayList<ShowNodeData>()
                var childSize = this.size
                // Sorting reorders the root's own childNode list in place, so the caller's
                // MeshTopo changes order too.
                Collections.sort(this, mComparator)
                for (i in 0 until childSize){
                    if (i > 3) break
                    // With six children, indices 0 to 2 are normal cards, index 3 becomes the more
                    // card, and indices 4 and 5 are not shown.
                    secondLineNode.add(ShowNodeData(pNode.sn,this[i],1,i==3&&childSize>4))
                }
                mLineNodeShow[1] = secondLineNode
            }
        }
    }

    /**
     * 解析节点展示，取第一个子节点解析
     */
    private fun parseNextLine(line:Int){
        // A root without children has no row 1, so both later calls return here and only the root
        // is shown.
        if (!mLineNodeShow.containsKey(line - 1)) return
        val nextLineList = mLineNodeShow[line - 1]!!
        var curLineNode: ArrayList<ShowNodeData> = ArrayList()
        var lineTemp = ArrayMap<Int,ShowNodeData>()
        for (i in 0 until nextLineList.size){
            val showData = nextLineList[i]
            val cNode = showData.node.childNode
            // More cards never expand further, and childless nodes end their branch.
            if (!cNode.isNullOrEmpty() && !showData.isMore){
                // The card becomes a more button when its parent has several children, or on row 3
                // when this child has children of its own, since no fourth row is built.
                lineTemp[i] = ShowNodeData(
                    showData.node.sn, cNode[0], line,
                    ((cNode.size > 1) || (line == 3 && cNode[0].childNode?.isNotEmpty()== true)
                            )
                )
            }
        }
        // The row above holds at most four entries, so indices 0 to 3 cover it and keep
        // left-to-right order.
        for(j in 0..3){
            if (lineTemp.containsKey(j)){
                val item = lineTemp[j]!!
                curLineNode.add(item)
            }
        }
        // An empty row is not stored, which makes the next parseNextLine call return early.
        if (curLineNode.isNotEmpty()) mLineNodeShow[line] = curLineNode
    }

    interface ItemClickListener{
        /**
         * 点击事件
         * @param isMore true 表示点击的是展开全部子节点按钮，false表示点击普通节点
         * @param node 如果点击展开按钮，是指父节点，否则为该节点信息
         */
        fun onItemClick(view:View,isMore: Boolean,node:MeshTopo)
    }

    /**
     * xLeft and yBottom are the card's left and bottom edges in this view's coordinates.
     */
    data class NodePosition(var curLine:Int,var sn:String,var xLeft:Int,var yBottom:Int)
    /**
     * line is the row number and parentSn links the card to the parent's entry in mPositionMap.
     */
    data class ShowNodeData(var parentSn:String, var node:MeshTopo, var line:Int, var isMore: Boolean)

    // 子节点多的排在前面，没有子节点的排在后面
    private val mComparator = Comparator<MeshTopo> { left, right ->
        if (left?.childNode.isNullOrEmpty()) (if (right?.childNode.isNullOrEmpty()) 0 else 1) //right less than left
        else{
            // The left node has children and the right has none, so the left one sorts first.
            if (right?.childNode.isNullOrEmpty()) -1
            else{
                // Comparing right to left gives descending size; child counts of 0, 3 and 1 sort
                // to 3, 1, 0.
                right?.childNode!!.size.compareTo(left?.childNode!!.size)
            }
        }
    }

}
