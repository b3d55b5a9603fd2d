package com.obrelor.base.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 adapter over a list of pages that grows and shrinks at its end.
 */
class FragmentAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: MutableList<Fragment>
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    // Pages are told apart by their fragment, so a page added after a removal is created anew.
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }

    /**
     * Adds a page at the end.
     */
    fun addPage(fragment: Fragment) {
        fragments.add(fragment)
        notifyItemInserted(fragments.size - 1)
    }

    /**
     * Removes the last page.
     */
    fun removeCurPage() {
        if (fragments.isEmpty()) return
        fragments.removeAt(fragments.size - 1)
        notifyItemRemoved(fragments.size)
    }
}
