package com.obrelor.base.widget.swipereveallayout

/**
 * Keeps the lock of the SwipeRevealLayout rows of a list by the id of the item each shows, so a
 * recycled row does not carry another item's lock or open state.
 */
class ViewBinderHelper {
    private val lockedIds = mutableSetOf<String>()
    private val layouts = mutableMapOf<String, SwipeRevealLayout>()

    fun bind(layout: SwipeRevealLayout, id: String) {
        layouts.entries.removeAll { it.value == layout }
        layouts[id] = layout
        layout.close(false)
        layout.isDragLocked = lockedIds.contains(id)
    }

    fun lockSwipe(vararg ids: String) = setLocked(true, ids)

    fun unlockSwipe(vararg ids: String) = setLocked(false, ids)

    private fun setLocked(lock: Boolean, ids: Array<out String>) {
        for (id in ids) {
            if (lock) lockedIds.add(id) else lockedIds.remove(id)
            layouts[id]?.isDragLocked = lock
        }
    }
}
