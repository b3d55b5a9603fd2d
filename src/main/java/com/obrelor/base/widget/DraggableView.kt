/*
 * Makes a layout that the user drags with a finger. Once the finger moves past a threshold, the
 * view moves freely on x, stays inside its parent on y, and tilts up to 40° when pushed past a
 * screen edge. On release, or when `sideAi` is called, `handleRelease` animates the view to the
 * left or right screen edge. It either stands it upright or leaves it tilted and partly
 * off-screen. It then reports the final tilt to the rotation listener. `currentRotation` carries
 * the tilt between the drag, the release logic and the next touch.
 */
package com.obrelor.base.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import kotlin.math.abs
import kotlin.math.absoluteValue

class DraggableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var isDragging = false
    /**
     * Threshold in pixels, computed once from the display density.
     */
    private val moveThreshold = 20.dpToPx()
    private var currentRotation = 0f
    /**
     * Receives the target tilt (−40, 0 or 40) each time `handleRelease` animates.
     */
    private var IRotation : ((Float) -> Unit)? = null
    private var screenWidth = 0

    companion object{
        const val CALL_SIDE = 1
        const val CALL_STRAIGHT = 2
    }

    init {
        // Without being clickable, the base `onTouchEvent` would return false on `ACTION_DOWN`,
        // and later move events would not arrive.
        this.isClickable = true
        pivotX = 0.5f
        pivotY = 0.5f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        screenWidth = resources.displayMetrics.widthPixels
        // Rotation and tilt turn around the view's centre once its size is known.
        pivotX = w / 2f
        pivotY = h / 2f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Screen coordinates are used because the view moves under the finger, which would make
        // view-relative coordinates shift while dragging.
        val currentX = event.rawX
        val currentY = event.rawY

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = currentX
                lastTouchY = currentY
                bringToFront()
                // A new touch starts level: the tilt left from a previous release is animated away
                // and cleared.
                animate().rotation(0f).setDuration(200).start()
                currentRotation = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = currentX - lastTouchX
                val dy = currentY - lastTouchY

                // The last touch point is updated only once dragging has started. Before that, dx
                // and dy measure the total distance from the down point.
                if (!isDragging && (abs(dx) > moveThreshold || abs(dy) > moveThreshold)) {
                    isDragging = true
                }

                if (isDragging) {
                    val newX = x + dx
                    val newY = y + dy

                    val parentView = parent as ViewGroup
                    // Only y is kept inside the parent; x is left free so the view can be pushed
                    // past the screen edges, which drives the tilt.
                    y = newY.coerceIn(0f, parentView.height - height.toFloat())
                    x = newX
                    lastTouchX = currentX
                    lastTouchY = currentY

                    applyDynamicRotation()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    handleRelease()
                    isDragging = false
                    // Returning here skips the base handling, so a drag does not end in a click.
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun setRotationListener(listener: ((Float) -> Unit)?) {
        this.IRotation = listener
    }

    // tilt the view in proportion to how far it is pushed past a screen edge
    private fun applyDynamicRotation() {
        // The overhang is measured as a fraction of half the width. Example: width 200 and x = −50
        // gives 0.5, so the tilt is 20°.
        val outLeft = if (x < 0) {
            val penetration = -x
            (penetration / (width / 2f)).coerceIn(0f, 1f)
        } else 0f

        val outRight = if (x + width > screenWidth) {
            val penetration = x + width - screenWidth
            (penetration / (width / 2f)).coerceIn(0f, 1f)
        } else 0f

        // Pushing past the left edge tilts by a positive angle and past the right by a negative
        // one. When neither edge is crossed the ratio is 0 and the view is level.
        val direction = if (outLeft > outRight) 1 else -1
        val penetrationRatio = maxOf(outLeft, outRight)

        rotation = (penetrationRatio * 40f * direction)
        currentRotation = rotation
    }

    private fun handleRelease(call:Int = 0) {
        // A side request does nothing while the view is already fully tilted.
        if (call == CALL_SIDE && currentRotation.absoluteValue == 40F) return

        val viewCenterX = x + width / 2f
        val screenCenterX = screenWidth / 2f

        val viewLeft = x
        val viewRight = x + width

        // The half of the screen holding the view's centre picks the edge. On the left, x becomes
        // 0, tilted 40° if it overhung or a side request was made. On the right, a straight
        // request always stands it upright against the edge.
        val (targetX, targetRotation) = when {
            viewCenterX < screenCenterX -> {
                if (viewLeft < 0 || call == CALL_SIDE){
                    0f to 40f
                }else{
                    0f to 0f
                }
            }
            else -> {
                if (call == CALL_STRAIGHT){
                    (screenWidth.toFloat() - width) to  0f
                }else{
                    if (viewRight > screenWidth || call == CALL_SIDE){
                        // Integer division: for width 252, 252 / 5 × 4 = 200 pixels stay visible,
                        // and 52 pixels hang off the right edge.
                        val visibleWidth = width/5*4
                        (screenWidth - visibleWidth).toFloat() to -40f
                    }else{
                        (screenWidth.toFloat() - width) to  0f
                    }
                }
            }
        }

        val positionAnimator = ObjectAnimator.ofFloat(this, "x", x, targetX).apply {
            duration = 300
        }

        val rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", currentRotation, targetRotation).apply {
            duration = 300
        }

        AnimatorSet().apply {
            playTogether(positionAnimator, rotationAnimator)
            start()
        }

        // Stored and reported at once, while the 300 ms animation is still running.
        currentRotation = targetRotation
        IRotation?.invoke(targetRotation)
    }

    /**
     * `CALL_SIDE` docks the view tilted at the nearer edge, and `CALL_STRAIGHT` docks it upright
     * on the right. On the left, `CALL_STRAIGHT` follows the same rule as a normal release.
     */
    fun sideAi(call:Int){
        handleRelease(call)
    }

    private fun Int.dpToPx(): Float {
        return this * resources.displayMetrics.density
    }
}
