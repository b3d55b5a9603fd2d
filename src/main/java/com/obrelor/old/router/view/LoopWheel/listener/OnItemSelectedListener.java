/*
 * Callback that is handed the index of the item just selected.
 */
package com.obrelor.old.router.view.LoopWheel.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
