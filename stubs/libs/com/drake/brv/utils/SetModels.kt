// Stand-in for BRV: RecyclerView.setModels(list), called as a function by the code (same as `models = list`).
package com.drake.brv.utils

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setModels(models: List<Any?>?) {
    bindingAdapter.models = models
}
