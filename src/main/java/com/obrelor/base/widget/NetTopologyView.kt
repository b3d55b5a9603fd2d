/*
 * Draws a network topology as a root card centred at the top, with every descendant flattened into
 * rows of up to four cards below it, joined by connector lines and rounded port labels.
 * setTopologyValues flattens the tree, rebuilds one card view per node with the root at child
 * index 0, and then requests layout and a redraw. onMeasure fixes columnWidth and
 * measuredNodeHeight, and onLayout and onDraw reuse both, so positions are only meaningful after a
 * measure pass. onDraw reads each card's tag to decide port labels, and card clicks are forwarded
 * to the ItemClickListener.
 */
package com.obrelor.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.bean.router.mqtt.NetTopology
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class NetTopologyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(
    context, attrs, defStyleAttr
) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtil.dpTopx(context, 0.5f).toFloat()
        color = context.resources.getColor(R.color.gray_99a2ad)
    }

    /**
     * Rows of descendants are spaced 2 * lineMargin apart, and each row's horizontal bus runs
     * lineMargin above it, halfway through that gap.
     */
    private val lineMargin = DisplayUtil.dpTopx(context, 32f)

    /**
     * Holds descendants only, in depth-first preorder; the root is never in this list.
     */
    private var childNodes = listOf<NetTopology>()
    private val portFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = context.resources.getColor(android.R.color.white)
    }
    private val portStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtil.dpTopx(context, 1f).toFloat()
        color = context.resources.getColor(R.color.gray_99a2ad)
    }
    private val portTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = context.resources.getColor(R.color.gray_99a2ad)
        textAlign = Paint.Align.CENTER
        textSize = 10f * context.resources.displayMetrics.scaledDensity
    }
    /**
     * Sets the height of every port pill and also forms part of the band above the root that holds
     * the WAN pill.
     */
    private val portHeight = DisplayUtil.dpTopx(context, 20f)
    private val rootPortSpacing = DisplayUtil.dpTopx(context, 12f)

    /**
     * onMeasure writes this field and columnWidth, and onLayout and onDraw read them.
     */
    private var measuredNodeHeight = 0
    private var columnWidth = 0

    init {
        // A ViewGroup skips onDraw by default, and without this call no lines or labels would
        // appear.
        setWillNotDraw(false)
    }

    private var clickListener: ItemClickListener? = null
    fun setItemClickListener(listener: ItemClickListener) {
        clickListener = listener
    }

    interface ItemClickListener {
        fun onItemClick(view: View, node: NetTopology)
    }

    /**
     * Tree depth is dropped here: a root with children A (which has child A1) and B produces the
     * views root, A, A1, B, all placed in one shared row grid.
     */
    fun setTopologyValues(value: NetTopology) {
        childNodes = buildList {
            value.childNode?.forEach { addAll(flatten(it)) }
        }

        // Clearing first keeps the root at index 0, which onLayout and onDraw both depend on.
        removeAllViews()

        addNodeView(value, isRoot = true)
        childNodes.forEach { addNodeView(it, false) }

        requestLayout()
        invalidate()
    }

    /**
     * Recurses in preorder; a null childNode yields a list holding just the node.
     */
    private fun flatten(node: NetTopology): List<NetTopology> {
        return buildList {
            add(node)
            node.childNode?.forEach { addAll(flatten(it)) }
        }
    }

    private fun addNodeView(data: NetTopology, isRoot: Boolean) {
        // Each item is wrapped in its own FrameLayout, and that container is the view laid out,
        // tagged and made clickable.
        val containerView = FrameLayout(context).also {
            val view = LayoutInflater.from(context).inflate(
                com.obrelor.base.R.layout.item_topology_node, it, false
            )
            it.addView(view, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        val layoutNodeBg = containerView.findViewById<FrameLayout>(com.obrelor.base.R.id.layout_node_bg)
        val imageNodeIcon = containerView.findViewById<AppCompatImageView>(com.obrelor.base.R.id.image_node_icon)
        val textNodeName = containerView.findViewById<AppCompatTextView>(com.obrelor.base.R.id.text_node_name)
        val textLabel = containerView.findViewById<AppCompatTextView>(com.obrelor.base.R.id.text_label)
        val textNum = containerView.findViewById<AppCompatTextView>(com.obrelor.base.R.id.text_num)

        // Only status 0 counts as offline; any other value is rendered as online.
        val isOffline = data.status == 0
        val nodeName = data.nodeName
        val name = if (nodeName.isNullOrBlank()) data.location else nodeName

        layoutNodeBg.setBackgroundResource(if (!isOffline) com.obrelor.base.R.drawable.shape_bg_node_online else com.obrelor.base.R.drawable.shape_bg_node_offline)
        // The displayed name falls back from nodeName to location to devModel, skipping each value
        // that is null or blank.
        textNodeName.text = name.let { if (it.isNullOrBlank()) data.devModel else it }
        // When the managed device's productType is 4 the start drawable is 0, so no wifi state
        // icon is shown.
        textNodeName.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (Utils.getCurrentManageDevice()?.productType == 4) 0 else if (isOffline) R.mipmap.ic_wifi_state_offline else R.mipmap.ic_wifi_state_normal,
            0,
            0,
            0
        )

        // A result of 0 means no icon matched, and the default horizontal device icon is used
        // instead.
        val resDevice = Utils.getDeviceIcon("", data.devModel, data.sn, false)
        imageNodeIcon.setImageResource(
            if (resDevice == 0) R.mipmap.ic_device_horizontal_default else resDevice
        )
        imageNodeIcon.alpha = if (!isOffline) 1f else 0.4f

        if (isRoot) {
            textLabel.setBackgroundResource(com.obrelor.base.R.drawable.shape_label_node_primary)
            textLabel.setText(R.string.topology_node_tag_main)
            textLabel.visibility = View.VISIBLE
        } else {
            textLabel.visibility = View.GONE
        }

        // The client count badge appears only for online nodes with at least one client.
        textNum.visibility = if (!isOffline && data.clientNum > 0) View.VISIBLE else View.GONE
        textNum.setBackgroundResource(if (!isOffline) com.obrelor.base.R.drawable.shape_rectangle_corner_oval_red else com.obrelor.base.R.drawable.shape_rectangle_corner_oval_gray)
        textNum.text = data.clientNum.toString()


        // onDraw reads this tag back to choose the port label and to skip labels for offline
        // nodes.
        containerView.tag = data
        containerView.setOnClickListener(object : FastClickListener() {
            override fun onFastClick(v: View) {
                clickListener?.onItemClick(v, data)
            }
        })
        addView(containerView)
    }

    /**
     * Used as an AT_MOST bound, so cards may be shorter than this but never taller.
     */
    private val maxNodeHeight = DisplayUtil.dpTopx(context, 92f)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // A width of 1080 gives columns of 270; max keeps the value at least 1 even when the width
        // is 0.
        columnWidth = max(1, (width / 4))
        measuredNodeHeight = 0

        for (index in 0 until childCount) {
            getChildAt(index).measure(
                MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxNodeHeight, MeasureSpec.AT_MOST)
            )
            measuredNodeHeight = max(measuredNodeHeight, getChildAt(index).measuredHeight)
        }

        // One row is the root, plus one per four descendants: 9 views give ceil(8 / 4) + 1 = 3
        // rows.
        val childRows = if (childCount <= 1) 1 else (ceil((childCount - 1) / 4.0).toInt() + 1)
        // The total is the WAN band, plus the tallest card times the row count, plus a gap of 2 *
        // lineMargin between adjacent rows.
        val measuredHeight = rootTopOffset() + measuredNodeHeight * childRows + (childRows - 1) * lineMargin * 2

        setMeasuredDimension(width, resolveSize(measuredHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return

        val rootView = getChildAt(0)
        // This puts the root one and a half columns in, so with a column of 270 it spans 405 to
        // 675 and is centred at 540.
        val rootLeft = (columnWidth * 2 - columnWidth / 2)
        val rootTop = rootTopOffset()
        rootView.layout(rootLeft, rootTop, rootLeft + columnWidth, rootTop + rootView.measuredHeight)

        val childCount2 = childCount - 1

        for (index in 1 until childCount) {
            val childIndex = index - 1
            val columnIndex = childIndex % 4
            val rowIndex = childIndex / 4
            // Counts the cards in this row: with 6 descendants, row 0 holds 4 and row 1 holds 2.
            val rowNum = min(4, childCount2 - rowIndex * 4)

            val childLeft = childLeft(
                column = columnIndex,
                rowCount = rowNum,
                totalChildren = childCount2
            )
            val childTop = rootTop + (rowIndex + 1) * (measuredNodeHeight + lineMargin * 2)
            getChildAt(index).layout(
                childLeft, childTop, childLeft + columnWidth, childTop + getChildAt(index).measuredHeight
            )
        }
    }

    /**
     * With more than four descendants every row is left-aligned on the four-column grid, including
     * a partial last row; with four or fewer, the single row is centred. For a width of 1080, two
     * cards get left edges 270 and 540, and three cards get centres 180, 540 and 900.
     */
    private fun childLeft(column: Int, rowCount: Int, totalChildren: Int): Int {
        if (totalChildren > 4) return column * columnWidth
        return when (rowCount) {
            1 -> width / 2 - columnWidth / 2
            2 -> width / 4 * (column + 1)
            3 -> width / 3 * column + width / 6 - columnWidth / 2
            else -> column * columnWidth
        }
    }

    /**
     * Reserves the band above the root where the WAN pill and the incoming line are drawn.
     */
    private fun rootTopOffset(): Int = portHeight + rootPortSpacing

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (childCount == 0) return

        val rootView = getChildAt(0)
        val rootCenterX = rootView.left + rootView.width / 2
        canvas.drawLine(
            rootCenterX.toFloat(), 0f, rootCenterX.toFloat(), rootView.top.toFloat(), linePaint
        )
        // The WAN pill is centred vertically within the portHeight strip at the very top.
        drawPortLabel(canvas, "WAN 1", rootCenterX.toFloat(), portHeight / 2f, isWan = true)

        val rowCount = ceil((childCount - 1) / 4.0).toInt()
        for (rowIndex in 0 until rowCount) {
            val start = rowIndex * 4 + 1
            val end = min(childCount, start + 4)
            val childes = (start until end).map { getChildAt(it) }

            // Every card in a row shares the same top, so the first card's top sets the bus height
            // for the whole row.
            val busY = childes.first().top - lineMargin
            val centerXs = childes.map { it.left + it.width / 2 }
            // The root centre is included so the bus always reaches the trunk line coming down
            // from the root.
            val left = min(rootCenterX, centerXs.minOrNull() ?: rootCenterX).toFloat()
            val right = max(rootCenterX, centerXs.maxOrNull() ?: rootCenterX).toFloat()

            // The trunk is drawn again for each row from the root's bottom edge, so later rows
            // overdraw the segments drawn for earlier ones.
            canvas.drawLine(
                rootCenterX.toFloat(), rootView.bottom.toFloat(), rootCenterX.toFloat(), busY.toFloat(), linePaint
            )
            canvas.drawLine(left, busY.toFloat(), right, busY.toFloat(), linePaint)

            childes.forEachIndexed { index, child ->
                val childCenterX = child.left + child.width / 2
                canvas.drawLine(
                    childCenterX.toFloat(), busY.toFloat(), childCenterX.toFloat(), child.top.toFloat(), linePaint
                )
                val labelY = (child.top + busY) / 2f
                // Views without a NetTopology tag still get their drop line but no label.
                val data = child.tag as? NetTopology ?: return@forEachIndexed
                if (data.status != 0) {
                    drawPortLabel(
                        canvas = canvas,
                        text = data.portIndex.let { port -> if (port.isNullOrBlank()) (index + start).toString() else port },
                        centerX = childCenterX.toFloat(),
                        centerY = labelY,
                        isWan = false
                    )
                }
            }
        }
    }

    private fun drawPortLabel(canvas: Canvas, text: String, centerX: Float, centerY: Float, isWan: Boolean) {
        // WAN text is normalised case-insensitively, so "wan2" becomes "WAN 2"; other labels are
        // drawn exactly as given.
        val displayText = if (isWan) text.replace(Regex("(?i)wan\\s*(\\d+)"), "WAN $1") else text
        val paddingX = DisplayUtil.dpTopx(context, if (isWan) 8f else 4f)
        val textWidth = portTextPaint.measureText(displayText)
        // The pill is at least 48dp wide for WAN labels and at least 20dp for others, and grows to
        // fit the text plus horizontal padding.
        val width = max(DisplayUtil.dpTopx(context, if (isWan) 48f else 20f).toFloat(), textWidth + paddingX * 2)
        val left = centerX - width / 2f
        val top = centerY - portHeight / 2f
        val right = centerX + width / 2f
        val bottom = centerY + portHeight / 2f

        // The white fill is drawn before the stroke, so it hides the connector line passing under
        // the pill.
        canvas.drawRoundRect(left, top, right, bottom, portHeight / 2f, portHeight / 2f, portFillPaint)
        canvas.drawRoundRect(left, top, right, bottom, portHeight / 2f, portHeight / 2f, portStrokePaint)
        val fontMetrics = portTextPaint.fontMetrics
        // Ascent is negative, so this offset moves the baseline down until the text's visual
        // centre lands on centerY.
        val textBaseline = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f
        canvas.drawText(displayText, centerX, textBaseline, portTextPaint)
    }

}
