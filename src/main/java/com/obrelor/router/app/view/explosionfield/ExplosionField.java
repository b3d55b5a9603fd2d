/*
 * Each explode call copies the view into a bitmap, shrinks and fades the view, and starts a
 * one-second animator that writes its progress into a new Explosion and invalidates the field.
 * onDraw paints every running explosion, and an explosion leaves the list once its progress
 * reaches 1. Several explosions can run at once, each with its own animator.
 */
package com.obrelor.router.app.view.explosionfield;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A layer over the whole window that breaks a view into coloured particles: explode(view) takes the
 * view's picture, hides the view and lets the particles fly apart and fade.
 */
public class ExplosionField extends View {

    private static final long DURATION = 1024;
    /**
     * Particles per side: 15 by 15 gives 225 per explosion.
     */
    private static final int GRID = 15;

    private final List<Explosion> explosions = new ArrayList<>();
    private final int[] location = new int[2];

    public ExplosionField(Context context) {
        super(context);
    }

    /** Adds a field over the activity's content and returns it. */
    public static ExplosionField attach2Window(Activity activity) {
        // The field is added last to the content frame, so it is drawn above the activity's views.
        ViewGroup root = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField field = new ExplosionField(activity);
        root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(final View view) {
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        getLocationOnScreen(location);
        // Moves the rectangle by minus the field's own screen position, into the field's
        // coordinates.
        bounds.offset(-location[0], -location[1]);
        // Bitmap.createBitmap rejects a zero size, so a view not yet laid out gets a 1 by 1
        // picture.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        final Explosion explosion = new Explosion(picture, bounds);
        explosions.add(explosion);
        // The view is only scaled and faded to nothing, not removed or set GONE, so it keeps its
        // place in the layout.
        view.animate().setDuration(150).scaleX(0f).scaleY(0f).alpha(0f).start();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(a -> {
            explosion.progress = (float) a.getAnimatedValue();
            if (explosion.progress >= 1f) {
                explosions.remove(explosion);
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Walks a copy, so removals made by the animators never change the list being iterated.
        for (Explosion explosion : new ArrayList<>(explosions)) {
            explosion.draw(canvas);
        }
    }

    /** The particles of one view: one per grid cell, in the cell's colour. */
    private static final class Explosion {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float[] x, y, dx, dy;
        private final int[] color;
        private final float radius;
        float progress;

        Explosion(Bitmap picture, Rect bounds) {
            int n = GRID * GRID;
            x = new float[n];
            y = new float[n];
            dx = new float[n];
            dy = new float[n];
            color = new int[n];
            // Half a grid cell, at least 2 pixels: a 150 by 90 rectangle gives 90 / 15 / 2 = 3.
            radius = Math.max(2f, Math.min(bounds.width(), bounds.height()) / (float) GRID / 2f);
            Random random = new Random();
            for (int i = 0; i < GRID; i++) {
                for (int j = 0; j < GRID; j++) {
                    int k = i * GRID + j;
                    // Samples the picture on an even grid from edge to edge: in a picture 150
                    // pixels wide, column j reads x = 149 * j / 14, which runs from 0 to 149.
                    int px = (picture.getWidth() - 1) * j / (GRID - 1);
                    int py = (picture.getHeight() - 1) * i / (GRID - 1);
                    color[k] = picture.getPixel(px, py);
                    x[k] = bounds.left + bounds.width() * j / (float) (GRID - 1);
                    y[k] = bounds.top + bounds.height() * i / (float) (GRID - 1);
                    // Each particle drifts up to three quarters of the rectangle's size in either
                    // direction.
                    dx[k] = (random.nextFloat() - 0.5f) * bounds.width() * 1.5f;
                    dy[k] = (random.nextFloat() - 0.5f) * bounds.height() * 1.5f;
                }
            }
        }

        void draw(Canvas canvas) {
            // Fades linearly: at progress 0.5 the alpha is 127, and a pixel that is already more
            // transparent keeps its own alpha.
            int alpha = (int) (255 * (1f - progress));
            for (int k = 0; k < color.length; k++) {
                paint.setColor(color[k]);
                paint.setAlpha(Math.min(alpha, android.graphics.Color.alpha(color[k])));
                // A straight drift plus a downward term that grows with progress squared and
                // reaches 8 radii at the end, while the circle shrinks to half its radius.
                canvas.drawCircle(x[k] + dx[k] * progress, y[k] + dy[k] * progress + radius * 8 * progress * progress,
                        radius * (1f - progress / 2f), paint);
            }
        }
    }
}
