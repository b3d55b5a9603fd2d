package com.obrelor.base.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrelor.base.R
import com.obrelor.base.databinding.ItemBottomMenuLayoutBinding
import razerdp.basepopup.BasePopupWindow

/**
 * Menu that rises from the bottom: a title and one row per option, the selected row checked.
 * The custom text shows on the last row (e.g. a typed MAC), and rows whose position is in the
 * label list carry a label. A tap reports the row and closes the menu; a row that enableList marks
 * false shows dimmed, and a tap on it is reported with enable = false and changes nothing.
 */
class BottomMenu(context: Context, private val enableList: List<Boolean>? = null) : BasePopupWindow(context) {

    private val mTitle: AppCompatTextView
    private val mList: RecyclerView
    private var mMenu: List<String> = ArrayList()
    private var mSelection = -1
    private var mCustom = ""
    private var mLabels: List<Int> = ArrayList()
    private var mSingleClick: SingleItemClick? = null

    init {
        setContentView(R.layout.layout_bottom_menu)
        popupGravity = Gravity.BOTTOM
        mTitle = findViewById(R.id.title_menu)
        mList = findViewById(R.id.option_list)
        mList.layoutManager = LinearLayoutManager(context)
        mList.adapter = MenuAdapter()
    }

    fun setTitle(title: String): BottomMenu {
        mTitle.text = title
        mTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setMenu(menu: List<String>): BottomMenu {
        mMenu = menu
        mList.adapter?.notifyDataSetChanged()
        return this
    }

    fun setMenu(menu: Array<String>): BottomMenu = setMenu(menu.toList())

    fun setSelection(position: Int): BottomMenu {
        mSelection = position
        mList.adapter?.notifyDataSetChanged()
        return this
    }

    /** Text shown on the last option, e.g. the custom value entered before. */
    fun setCustom(custom: String): BottomMenu {
        mCustom = custom
        mList.adapter?.notifyDataSetChanged()
        return this
    }

    /** Positions of the options that carry a label. */
    fun setShowLabelArray(labels: List<Int>): BottomMenu {
        mLabels = labels
        mList.adapter?.notifyDataSetChanged()
        return this
    }

    fun setSingleClick(click: SingleItemClick): BottomMenu {
        mSingleClick = click
        return this
    }

    fun showMenu() {
        showPopupWindow()
    }

    fun interface SingleItemClick {
        fun onItemClick(view: View, position: Int, enable: Boolean)
    }

    private inner class MenuAdapter : RecyclerView.Adapter<MenuHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder =
            MenuHolder(ItemBottomMenuLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = mMenu.size

        override fun onBindViewHolder(holder: MenuHolder, position: Int) {
            val binding = holder.binding
            val checked = position == mSelection
            binding.textOption.text = mMenu[position]
            binding.textOption.isSelected = checked
            binding.itemCheck.visibility = if (checked) View.VISIBLE else View.INVISIBLE
            val showCustom = position == mMenu.size - 1 && mCustom.isNotEmpty()
            binding.textCustom.text = mCustom
            binding.textCustom.visibility = if (showCustom) View.VISIBLE else View.GONE
            binding.textLabel.visibility = if (mLabels.contains(position)) View.VISIBLE else View.GONE
            val enable = enableList?.getOrNull(position) ?: true
            binding.textOption.isEnabled = enable
            binding.layoutItem.setOnClickListener {
                if (!enable) {
                    mSingleClick?.onItemClick(it, position, false)
                    return@setOnClickListener
                }
                mSelection = position
                notifyDataSetChanged()
                mSingleClick?.onItemClick(it, position, true)
                dismiss()
            }
        }
    }

    private class MenuHolder(val binding: ItemBottomMenuLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
