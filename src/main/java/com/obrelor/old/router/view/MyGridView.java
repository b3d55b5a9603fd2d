/*
 * A LinearLayout that arranges a list of MyGridPlugin items as rows of fixed-size square cells,
 * separated by one-pixel grey lines. Callers chain the setters for column count, cell size, data
 * and header line, then call Create, which builds every child view. rebuild clears the grid and
 * builds it again after the data or settings change. A cell with a title forwards clicks to its
 * item's listener, or shows forbidTip in a toast while clicks are disabled. The cell for the
 * software update icon exposes a status view that setUpdateStaueVisible toggles.
 */
package com.obrelor.old.router.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.CustomToast;

import java.util.ArrayList;

public class MyGridView extends LinearLayout {

    private int horizontalCount = 3;
    private int verticalCount = 1;
    /**
     * Side length in pixels of each square cell. It also sets the row height and the divider
     * lengths, so it must be set before Create.
     */
    private int pluginLength = 0;
    private boolean isHeaderDividerLine = true;

    private ArrayList<MyGridPlugin> datas;
    /**
     * Status view from the software update cell; it stays null until a built grid contains that
     * item. rebuild does not reset it.
     */
    private View updateStaue;
    private boolean isCanClick = true;
    private String forbidTip;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyGridView setHorizontalCount(int horizontalCount) {
        this.horizontalCount = horizontalCount;
        return this;
    }

    /**
     * initView overwrites this value from the data size, so it only affects getVerticalCount until
     * Create is called.
     */
    public MyGridView setVerticalCount(int VerticalCount) {
        this.verticalCount = VerticalCount;
        return this;
    }

    public int getVerticalCount() {
        return verticalCount;
    }

    public MyGridView setPluginLength(int length) {
        this.pluginLength = length;
        return this;
    }

    public MyGridView setDatas(ArrayList<MyGridPlugin> datas) {
        this.datas = datas;
        return this;
    }

    public ArrayList<MyGridPlugin> getDatas() {
        return datas;
    }

    public void Create() {
        initView();
    }

    private void initView() {

        // Integer division happens before adding 0.5, so this always yields size / horizontalCount + 1.
        // For example, with 3 columns 7 items gives 2 + 0.5, ceil 3 rows; 6 items also gives 3 rows.
        // Any value set through setVerticalCount is replaced here.
        verticalCount = (int) Math.ceil(datas.size() / horizontalCount + 0.5);

        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A line above the first row, as wide as all the columns together.
        if (isHeaderDividerLine == true) {
            addView(getHorizontalDivider(horizontalCount));
        }

        for (int row = 0; row < verticalCount; row++) {
            // Every row except the last gets horizontalCount cells, and each cell except the last
            // in a row is followed by a vertical divider.
            if (row < verticalCount - 1) {
                LinearLayout layout = new LinearLayout(getContext());

                for (int cloum = 0; cloum < horizontalCount; cloum++) {
                    layout.setOrientation(HORIZONTAL);
                    layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pluginLength));
                    // The index assumes horizontalCount items per row, matching the row count.
                    layout.addView(initPlugView(datas.get(row * horizontalCount + cloum)));
                    if (cloum < horizontalCount - 1) {
                        layout.addView(getVerticalDivider());
                    }
                }
                addView(layout);
                addView(getHorizontalDivider(horizontalCount));

            } else {
                // Last row holds the remaining items
                LinearLayout layout = new LinearLayout(getContext());
                // The last row takes size % horizontalCount cells; with 3 columns and 7 items that
                // is one cell, at index 2*3+0 = 6. When the size is an exact multiple, this loop
                // adds nothing, and the row is an empty layout with a zero-width line below it.
                for (int cloum = 0; cloum < datas.size() % horizontalCount; cloum++) {
                    layout.setOrientation(HORIZONTAL);
                    layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pluginLength));
                    layout.addView(initPlugView(datas.get(row * horizontalCount + cloum)));
                    if (cloum < horizontalCount - 1) {
                        layout.addView(getVerticalDivider());
                    }
                }
                addView(layout);
                // The closing line's width matches the number of cells in this last row.
                addView(getHorizontalDivider(datas.size() % horizontalCount));
            }
        }
    }

    private LinearLayout initPlugView(MyGridPlugin data) {
        LinearLayout mPlugin = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_router_action_unit, null);
        mPlugin.setLayoutParams(new LayoutParams(pluginLength, pluginLength));
        ImageView logo = (ImageView) mPlugin.findViewById(R.id.id_item_router_action_logo);
        TextView title = (TextView) mPlugin.findViewById(R.id.id_item_router_action_title);

        // An item with a null title yields a blank cell with no click handler, image or text.
        if (data.title != null) {
            mPlugin.setOnClickListener(v -> {
                if (isCanClick) {
                    data.listener.onClick(v);
                } else {
                    CustomToast.ShowCustomToast(getContext(), forbidTip);
                }
            });

            logo.setImageResource(data.id);
            title.setText(data.title);

            // Only the cell whose icon is the software update mipmap supplies the update status
            // view.
            if (data.id == R.mipmap.toolbox_icon_soft_update) {
                updateStaue = mPlugin.findViewById(R.id.id_tool_box_update_state);
            }
        }


        return mPlugin;
    }

    private View getVerticalDivider() {
        ImageView divider = new ImageView(getContext());
        divider.setLayoutParams(new ViewGroup.LayoutParams(1, pluginLength));
        divider.setBackgroundColor(getResources().getColor(R.color.device_info_line_gray));
        return divider;
    }

    private View getHorizontalDivider(int horizontalCount) {
        ImageView divider = new ImageView(getContext());
        divider.setLayoutParams(new ViewGroup.LayoutParams(pluginLength * horizontalCount, 1));
        divider.setBackgroundColor(getResources().getColor(R.color.device_info_line_gray));
        return divider;
    }

    public MyGridView setHeaderDividerLine(boolean headerDividerLine) {
        isHeaderDividerLine = headerDividerLine;
        return this;
    }

    public static class MyGridPlugin {
        public int id;
        public OnClickListener listener;
        public String title;
        public Object clickAction;

        public static MyGridPlugin getInstences(int id, OnClickListener listener, String title) {
            MyGridPlugin data = new MyGridPlugin();
            data.id = id;
            data.listener = listener;
            data.title = title;

            return data;
        }
    }
    /**
     * isCanClick is read at click time, so changing it affects cells that already exist without a
     * rebuild.
     */
    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    public boolean isCanClick() {
        return isCanClick;
    }

    public void setUpdateStaueVisible(int v){
        if(updateStaue != null){
            updateStaue.setVisibility(v);
        }
    }
    public void setForbidTip(String forbidTip) {
        this.forbidTip = forbidTip;
    }

    public void rebuild() {
        // Old children are removed first, because initView only appends views.
        removeAllViews();
        initView();
    }
}
