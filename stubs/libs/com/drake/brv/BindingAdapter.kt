// Stand-in for BRV's BindingAdapter (com.github.liangjingkanji:BRV, served by no registry here).
// A RecyclerView adapter whose rows are models: each model class maps to a layout (addType), each row is
// bound by the onBind block, and clicks on the ids given to onClick/onFastClick/onLongClick reach their blocks.
package com.drake.brv

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class -> its layout, given by a block run on the model. */
    val typePool = mutableMapOf<Class<*>, Any?.(Int) -> Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = mutableMapOf<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private val longClickListeners = mutableMapOf<Int, BindingViewHolder.(Int) -> Unit>()

    /** Minimum time between two clicks handled by onFastClick, in milliseconds. */
    private var clickThrottle: Long = 500

    fun setClickThrottle(throttle: Long) {
        clickThrottle = throttle
    }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        typePool[M::class.java] = block as Any?.(Int) -> Int
    }

    /** R.layout.x.addType<M>(): the same as addType<M>(R.layout.x). */
    @JvmName("addTypeOfLayout")
    inline fun <reified M> @receiver:LayoutRes Int.addType() {
        addType<M>(this)
    }

    /** R.id.x.onClick { }: the same as onClick(R.id.x) { }; likewise onFastClick and onLongClick. */
    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onClick(this, block = block)

    fun @receiver:IdRes Int.onFastClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onFastClick(this, block = block)

    fun @receiver:IdRes Int.onLongClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onLongClick(this, block = block)

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to false
    }

    /** Like onClick, but clicks closer together than [clickThrottle] are dropped. */
    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to true
    }

    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) longClickListeners[i] = block
    }

    var models: List<Any?>? = null
        @JvmName("assignModels")
        set(value) {
            field = when (value) {
                null -> null
                is ArrayList -> value
                else -> value.toMutableList()
            }
            notifyDataSetChanged()
        }

    /** The function form of `models = list` that the code calls. */
    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    /** The models as a list that can be changed in place. */
    @Suppress("UNCHECKED_CAST")
    var mutable: ArrayList<Any?>
        get() {
            if (models == null) models = arrayListOf()
            return models as ArrayList<Any?>
        }
        set(value) {
            models = value
        }

    val modelCount: Int get() = models?.size ?: 0

    fun <M> getModel(position: Int): M {
        @Suppress("UNCHECKED_CAST")
        return models!![position] as M
    }

    override fun getItemCount(): Int = modelCount

    override fun getItemViewType(position: Int): Int {
        val model = models!![position]
        val block = model?.let { m ->
            typePool[m.javaClass] ?: typePool.entries.firstOrNull { it.key.isInstance(m) }?.value
        } ?: throw NoSuchElementException("Please add item model type : addType<${model?.javaClass?.name}>(R.layout.item)")
        return model.block(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        for ((id, listener) in clickListeners) {
            val view = itemView.findViewById<View>(id) ?: continue
            val (block, throttled) = listener
            var last = 0L
            view.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                if (throttled && now - last < clickThrottle) return@setOnClickListener
                last = now
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) holder.block(id)
            }
        }
        for ((id, block) in longClickListeners) {
            val view = itemView.findViewById<View>(id) ?: continue
            view.setOnLongClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) holder.block(id)
                true
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(models!![position])
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var _data: Any? = null
            private set
        private var viewBinding: ViewBinding? = null

        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter

        /** Position of the model in [models]. */
        val modelPosition: Int get() = layoutPosition

        internal fun bind(model: Any?) {
            _data = model
            onBind?.invoke(this)
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)

        /** The view binding B of this row, made once with B.bind(itemView). */
        @Suppress("UNCHECKED_CAST")
        inline fun <reified B : ViewBinding> getBinding(): B = cachedBinding(B::class.java)

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewBinding> cachedBinding(type: Class<B>): B {
            val current = viewBinding
            if (current != null && type.isInstance(current)) return current as B
            val made = type.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = made
            return made
        }
    }
}
