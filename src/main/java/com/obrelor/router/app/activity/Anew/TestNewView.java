/*
 * Demo screen that fills three MyGridView widgets with placeholder icon items and uses a button to
 * show or hide the middle grid with animation. Each grid gets its column and row counts, its item
 * list and an item length of one third of the display width, and Create() is called after all of
 * these setters. A click calls pull() or push(), chosen by the isExpand flag, which starts false,
 * so the first click expands. pull() slides idTestMoveView down by the middle grid's span, fades
 * that grid in and enlarges the outer container; push() reverses both animations and then shrinks
 * the container.
 */
package com.obrelor.router.app.activity.Anew;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.view.MyGridView;

import java.util.ArrayList;
import java.util.TimerTask;

public class TestNewView extends BaseActivity {
    @BindView(R.id.id_mygrid_view_0)
    MyGridView idMygridView;
    @BindView(R.id.id_mygrid_view_1)
    MyGridView idMygridView1;
    @BindView(R.id.id_test_button_expand)
    Button idTestButtonExpand;
    @BindView(R.id.id_mygrid_view_2)
    MyGridView idMygridView2;
    @BindView(R.id.id_test_move_view)
    LinearLayout idTestMoveView;
    @BindView(R.id.id_all_test)
    LinearLayout all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Fills the annotated fields from the activity_test views, so it must come after
        // setContentView or the lookups find nothing.
        ButterKnife.bind(this);
        //准备数据
        ArrayList<MyGridView.MyGridPlugin> myGridPlugins = new ArrayList<>();
        // Three items fill the single 3-by-1 row; the two later grids take six items each for 3
        // columns by 2 rows.
        for (int i = 0; i < 3; i++) {
            myGridPlugins.add(MyGridView.MyGridPlugin.getInstences(R.mipmap.router_update_icon, null, "hehe"));
        }
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // With a 1080-pixel-wide display each item is 360 pixels long, so three items span the
        // whole row.
        idMygridView.setHorizontalCount(3)
        .setVerticalCount(1)
        .setDatas(myGridPlugins)
        .setPluginLength(wm.getDefaultDisplay().getWidth()/3)
        .Create();

        ArrayList<MyGridView.MyGridPlugin> myGridPlugins1 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            myGridPlugins1.add(MyGridView.MyGridPlugin.getInstences(R.mipmap.router_update_icon, null, "hehe"));
        }
        idMygridView1.setHorizontalCount(3)
        .setVerticalCount(2)
        .setDatas(myGridPlugins1)
        .setHeaderDividerLine(false)
        .setPluginLength(wm.getDefaultDisplay().getWidth()/3)
        .Create();

        ArrayList<MyGridView.MyGridPlugin> myGridPlugins2 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            myGridPlugins2.add(MyGridView.MyGridPlugin.getInstences(R.mipmap.router_update_icon, null, "hehe"));
        }
        idMygridView2.setHorizontalCount(3)
                .setVerticalCount(2)
                .setDatas(myGridPlugins2)
                .setPluginLength(wm.getDefaultDisplay().getWidth()/3)
                .Create();
        // isExpand is set inside pull() and push() when their animations start, not when they end,
        // so a second click during an animation already takes the opposite branch.
        idTestButtonExpand.setOnClickListener((view -> {
            if (isExpand) {
                push();
            } else {
                pull();
            }
        }));
    }

    private void pull() {
        // Both ends are the middle grid's current layout offsets, so the view moves by exactly the
        // grid's height; for example, top 200 and bottom 500 animate translationY from 200 to 500.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(idTestMoveView, "translationY",
                idMygridView1.getTop(), idMygridView1.getBottom());
        objectAnimator.setDuration(250);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The TimerTask is used only as a Runnable here; the resize is posted to the UI
                // thread because it changes layout params.
                TestNewView.this.runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)all.getLayoutParams();
                        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        // Grows the container by the grid's bottom offset as the slide begins, so
                        // the moved view stays inside it; for example, a container bottom of 900
                        // and a grid bottom of 500 give a height of 1400.
                        layoutParams.height = all.getBottom() + idMygridView1.getBottom();
                        all.setLayoutParams(layoutParams);
                    }
                });
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
        // Fades the middle grid from invisible to opaque over the same 250 ms as the slide.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(idMygridView1, "alpha", 0f, 1f);
        objectAnimator1.setDuration(250);
        objectAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
        isExpand = true;
        objectAnimator1.start();

    }

    boolean isExpand;

    private void push() {
        // Reverse of pull(): the view slides from the grid's bottom offset back to its top.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(idTestMoveView, "translationY",
                idMygridView1.getBottom(), idMygridView1.getTop());
        objectAnimator.setDuration(250);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The shrink waits until the slide ends, so the view is not clipped while it is
                // still moving.
                TestNewView.this.runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)all.getLayoutParams();
                        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        // Undoes pull()'s growth with the same offset; for example, a container
                        // bottom of 1400 minus a grid bottom of 500 gives 900. The result depends
                        // on the container's bottom at this moment.
                        layoutParams.height = all.getBottom() - idMygridView1.getBottom();
                        all.setLayoutParams(layoutParams);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
        // Fades the middle grid out while the view slides back up.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(idMygridView1, "alpha", 1f, 0f);
        objectAnimator2.setDuration(250);
        objectAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        isExpand = false;
        objectAnimator2.start();
    }

    /**
     * This screen has nothing to set up here.
     */
    @Override
    protected void initPresenter() {

    }
}
