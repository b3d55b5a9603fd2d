/*
 * Base activity for the EasyMesh screens. It keeps a click gate that is open only between onResume
 * and onPause, and it hides the soft keyboard on pause, back and destroy. It also offers layout
 * helpers: shrinking a title that overlaps the right-hand menu once layout is done, a color list
 * for bar menu items, lists of resource strings, and window measurements. isLocal reads the link
 * type shared through NetWorkUtils, which LoginRouterActivity sets after a successful login.
 */
package com.obrelor.old.router.Anew.EasyMesh.base;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class EasyMeshBaseActivity<T extends BasePresenter> extends BaseActivity<T> {
    /**
     * True only between onResume and onPause; subclasses read it through isClickFlag to decide
     * whether a click may act.
     */
    protected boolean clickFlag;//防重复点击标志位

    /**
     * Empty body without a super call, so whatever BaseActivity does on focus change is not run
     * for any subclass.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened after super.onResume so clicks count only once the screen is active again.
        clickFlag = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.hideSofe(this);
        // Closed while paused so clicks arriving during the move to another screen are ignored.
        clickFlag = false;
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

    public boolean isLocal() {
        // Compares the static link type held by NetWorkUtils; LoginRouterActivity.toMain sets it
        // to LOCAL_LINK.
        return NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
    }

    /**
     * 判断是不是连续点击
     */
    public boolean isClickFlag() {
        LogUtil.d(TAG, "isClickFlag:" + clickFlag);
        return clickFlag;
    }

    /**
     * 标题与右侧菜单重叠时，缩小标题宽度
     *
     * @param title 标题
     * @param menu  右侧菜单
     */
    protected void resizeTitle(final TextView title, final TextView menu) {
        // Screen positions and widths are only valid after layout, so the check runs in a global
        // layout listener rather than immediately.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removed first so that the setLayoutParams below, which causes another layout
                // pass, does not run this check again.
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取标题视图左上角坐标
                int[] titleLocation = new int[2];
                title.getLocationOnScreen(titleLocation);
                // 获取菜单项左上角坐标
                int[] menuLocation = new int[2];
                menu.getLocationOnScreen(menuLocation);
                // 判断菜单项和总标题栏有没有重合
                if (titleLocation[0] + title.getWidth() > menuLocation[0]) {
                    LogUtil.d(TAG, "标题与菜单重叠");
                    // 获取屏幕宽度
                    int width = getWindow().getDecorView().getWidth();
                    LogUtil.d(TAG, "总宽度:" + width);
                    // 获取菜单的x轴坐标
                    LogUtil.d(TAG, "菜单最左侧:" + menuLocation[0]);
                    // 重新计算标题宽度
                    int titleWidth = (int) ((menuLocation[0] - width / 2f) * 2);
                    LogUtil.d(TAG, "计算后宽度:" + titleWidth);
                    // 重新设置标题宽度
                    ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
                    layoutParams.width = titleWidth;
                    title.setLayoutParams(layoutParams);
                } else {
                    LogUtil.d(TAG, "标题与菜单不重叠");
                }
            }
        });
    }

    /**
     * 改变顶部item的状态
     */
    protected ColorStateList createBarMenuState() {
        // ColorStateList takes the first matching state set, so the empty set, which matches
        // anything, must come last as the fallback.
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{};

        // Colors line up with states by index: em_color when enabled, the fixed ARGB value in
        // every other state.
        int[] colors = new int[]{getResources().getColor(R.color.em_color), 0xffc0c0c0};

        return new ColorStateList(states, colors);
    }


    /**
     * One string per id, in argument order; no ids gives an empty list.
     */
    protected List<String> getStringList(int... resId){
        List<String> list = new ArrayList<>(resId.length);
        for (int id : resId) {
            list.add(getString(id));
        }
        return list;
    }

    public int getNavigationBarHeight() {
        Resources resources = getResources();
        // Looks up the platform dimen by name; getIdentifier returns 0 when it does not exist, so
        // -1 is returned as "unknown".
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return -1;
    }

    /**
     * 得到应用区的可见高度
     */
    public int getAppViewHeight() {
        // The display metrics, decor height and navigation bar height are only logged; the result
        // is the visible frame height alone.
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        LogUtil.d(TAG, "屏幕高度:" + dm.heightPixels);
        LogUtil.d(TAG, "应用区高度:" + r.height());
        LogUtil.d(TAG, "状态栏高度:" + r.top);
        LogUtil.d(TAG, "Decor View高度:" + getWindow().getDecorView().getHeight());
        LogUtil.d(TAG, "虚拟导航栏高度:" + getNavigationBarHeight());
        return r.height();
    }

    /**
     * 顶部状态栏的高度
     */
    public int getTopStatusBar() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The visible frame's top is the space the system uses above the app area, reported here
        // as the status bar height.
        return r.top;
    }
}
