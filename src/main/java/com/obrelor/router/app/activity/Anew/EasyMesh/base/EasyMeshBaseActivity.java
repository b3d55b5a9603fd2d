/*
 * Base activity for EasyMesh screens that ties the presenter's lifecycle to the activity's and
 * adds window and layout helpers. onResume sets clickFlag and starts the presenter. onPause calls
 * Utils.hideSofe, clears clickFlag and pauses the presenter. The remaining helpers read window and
 * screen heights, check whether the link is local, build string lists and a two-state menu colour,
 * and narrow a title that overlaps its menu.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.base;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class EasyMeshBaseActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * Set true in onResume and false in onPause. It is false before the first resume.
     */
    protected boolean clickFlag;

    @Override
    protected void onResume() {
        super.onResume();
        clickFlag = true;
        if(presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.hideSofe(this);
        clickFlag = false;
        if(presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onBackPressed() {
        Utils.hideSofe(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        Utils.hideSofe(this);
        super.onDestroy();
    }

    /**
     * The body is empty, so the superclass handler never runs on focus changes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public boolean isLocal(){
        return NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
    }

    public boolean isClickFlag() {
        LogUtil.d(TAG,"isClickFlag:"+clickFlag);
        return clickFlag;
    }

    /**
     * 适配不同的title长度
     */
    protected void resizeTitle(TextView title, TextView menu) {
        // The listener removes itself on its first callback, so the check runs once, after the
        // first layout pass, when screen positions and widths are known.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //监听视图加载完毕，才开始获取宽高
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] locationTitle = new int[2];
                title.getLocationOnScreen(locationTitle);

                int[] locationMenu = new int[2];
                menu.getLocationOnScreen(locationMenu);

                //如果标题与菜单重叠
                if (locationTitle[0] + title.getWidth() > locationMenu[0]) {
                    LogUtil.d(TAG, "标题与菜单重叠");
                    int totalWidth = getWindow().getDecorView().getWidth();
                    LogUtil.d(TAG, "总宽度:" + totalWidth);
                    LogUtil.d(TAG, "菜单最左侧:" + locationMenu[0]);

                    // The width is twice the distance from the screen centre to the menu's left
                    // edge, so a centred title would end exactly at the menu. For example, a width
                    // of 1080 with the menu at x 900 gives (900 - 540) * 2 = 720.
                    int newWidth = (int) ((locationMenu[0] - (float) totalWidth / 2) * 2);
                    LogUtil.d(TAG, "计算后宽度:" + newWidth);


                    ViewGroup.LayoutParams params = title.getLayoutParams();
                    params.width = newWidth;
                    title.setLayoutParams(params);
                } else {
                    LogUtil.d(TAG, "标题与菜单不重叠");
                }
            }
        });
    }

    /**
     * ColorStateList uses the first state that matches. Enabled items get em_color, and the empty
     * second state matches everything else, which gets 0xffc0c0c0.
     */
    protected ColorStateList createBarMenuState(){
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{};
        int[] colors = new int[]{getResources().getColor(R.color.em_color), 0xffc0c0c0};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        return colorStateList;
    }

    /**
     * Resolves each resource id to its string in argument order. No ids gives an empty list.
     */
    protected List<String> getStringList(int... ids){
        List<String> list = new ArrayList<>(ids.length);
        for(int id : ids){
            list.add(getString(id));
        }
        return list;
    }

    /**
     * Looks up the platform dimension navigation_bar_height by name. It returns -1 when the
     * identifier is 0 (not found), otherwise the configured size in pixels, whether or not a bar
     * is shown.
     */
    public int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = -1;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 获取应用区域高度
     */
    public int getAppViewHeight() {
        //屏幕高度
        DisplayMetrics metrics = new DisplayMetrics();
        // Only frame.height() is returned. That is the window area not covered by system
        // decorations, and the screen metrics and other values here are only logged.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //应用区域高度
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        LogUtil.d(TAG, "屏幕高度:" + metrics.heightPixels);
        LogUtil.d(TAG, "应用区高度:" + frame.height());
        LogUtil.d(TAG, "状态栏高度:" + frame.top);
        LogUtil.d(TAG, "Decor View高度:" + getWindow().getDecorView().getHeight());
        LogUtil.d(TAG, "虚拟导航栏高度:" + getNavigationBarHeight());
        return frame.height();
    }

    /**
     * frame.top is the top inset of the visible frame, which equals the status bar height when the
     * window starts at the top of the screen.
     */
    public int getTopStatusBar(){
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
}
