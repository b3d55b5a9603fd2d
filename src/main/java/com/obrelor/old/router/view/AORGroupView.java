/*
 * Shows a list of devices as a grid of four equal-width columns with fixed 100 dp rows, followed
 * by an add tile and a delete tile. Clicks on those tiles reach an OnItemClickListener tagged ADD
 * or REMOVE. setData stores the list and addItems rebuilds every child from it. onMeasure then
 * sizes the grid by row count, and onLayout places child i at column i % 4, row i / 4. Tile labels
 * come from a remark list fetched from NetWorkUtils on each rebuild, falling back to the device's
 * own name and then to an unknown-product string.
 */
package com.obrelor.old.router.view;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

/**
 * 以每行4个的网格显示设备，末尾附加添加/删除按钮
 */
public class AORGroupView extends ViewGroup {

	/**
	 * At exactly this many devices the add tile is dropped, and only the delete tile follows the
	 * devices.
	 */
	private final int MAX_COUNT = 20;
	private final int MIN_COUNT = 0;
	/**
	 * Null until setData is called; the constructor's first addItems treats that as an empty list.
	 */
	private List<Family.DeviceInfo> mDevs;
	/**
	 * Refreshed at the start of every addItems and searched by getMarks.
	 */
	private List<Onhosts.DevicMarks> marksList;

	private static final String TAG = "MyViewGroup";

	/**
	 * 实际计算后的宽高
	 */
	private int mRealWidth;
	/**
	 * Grid height in pixels: the number of rows times the tile height.
	 */
	private int mRealHeigh;

	/**
	 * 控件的个数
	 */
	private int mCount;

	/**
	 * 每个子控件的真实宽高
	 */
	private int mRealChildW;

	/**
	 * Height of one tile in pixels, derived from 100 dp in onMeasure.
	 */
	private int mRealChildH;

	private Context mContext;

	public AORGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		// With mDevs still null, this first build shows a single add tile.
		addItems();
	}

	private OnItemClickListener mOnItemClickListener;
	/**
	 * Tags passed to itemClick so the listener can tell the add tile (0) from the delete tile (1).
	 */
	private final int ADD = 0;
	private final int REMOVE = 1; 

	/**
	 * Must be called before any tile is tapped, since every tile's click handler calls this
	 * listener directly.
	 */
	public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public interface OnItemClickListener {
		public void itemClick(View v, int tag);
	}

	public AORGroupView(Context context) {
		this(context, null);
	}

	public AORGroupView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Takes the spec's size whatever its mode, so the grid fills the full width offered.
		mRealWidth = MeasureSpec.getSize(widthMeasureSpec);

		// Integer division: with 1081 px, each column is 270 px and the leftover 1 px stays empty
		// at the right.
		mRealChildW = mRealWidth / 4;
		mRealChildH = Utils.dip2px(getContext(), 100.0f);

		int childCount = getChildCount();
		// Rounds the row count up: 6 children give 6 / 4 + 1 = 2 rows, and 8 children give exactly
		// 2.
		if (childCount % 4 != 0) // 这里要加一行
			mRealHeigh = (mRealChildH) * (childCount / 4 + 1);
		else
			mRealHeigh = (mRealChildH) * (childCount / 4);

		setMeasuredDimension(mRealWidth, mRealHeigh);

		int mRealChildWr = MeasureSpec.makeMeasureSpec(mRealChildW,
				MeasureSpec.EXACTLY);
		// 测量每个子控件
		for (int i = 0; i < childCount; i++) {

			View childView = getChildAt(i);
			// Every child is measured to exactly one cell, whatever its own layout params ask for.
			childView.measure(mRealChildWr, MeasureSpec.makeMeasureSpec(mRealChildH, MeasureSpec.EXACTLY));

		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			// For example, child 5 lands in column 1, row 1: with 270 px columns, left is 270 and
			// top is one tile height.
			int left = i % 4 * mRealChildW;
			int top = (i / 4) * mRealChildH;
			view.layout(left, top, left + mRealChildW, top + mRealChildH);
		}

	}

	/**
	 * Replaces the list reference and rebuilds all tiles immediately.
	 */
	public void setData(List<Family.DeviceInfo> data) {
		this.mDevs = data;
		addItems();
	}

	private void addItems() {
		marksList = NetWorkUtils.getInstence().getMarksList();
		// 使用Inflate减少自己处理ViewGroup实现动态View添加的过程。
		LayoutInflater mInflater = LayoutInflater.from(getContext());

		// The count includes the trailing tiles. 3 devices give 5 (devices, add, delete), 20 give
		// 21 (devices, delete), and none give 1 (add only).
		if (mDevs == null || mDevs.size() < 1) {
			mCount = 1;
		} else if (mDevs.size() >= MAX_COUNT) {
			mCount = mDevs.size() + 1;
		} else {
			mCount = mDevs.size() + 2;
		}

		// Clears the old tiles so each rebuild starts from an empty group.
		removeAllViews();

		if (mDevs == null || mDevs.size() < 1) {
			// Inflated with this group as parent for its layout params but not attached; addView
			// attaches it.
			final View item = mInflater.inflate(R.layout.ms_control_dev_item, this,
					false);
			ImageView ivIcon = (ImageView) item.findViewById(R.id.control_dev_icon);
			TextView tvName = (TextView) item.findViewById(R.id.control_dev_name);
			ivIcon.setImageResource(R.mipmap.ic_add);
			tvName.setText(R.string.common_add);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickListener.itemClick(v, ADD);
				}
			});
			addView(item);
			return;
		}

		if (mDevs.size() < MAX_COUNT && mDevs.size() >= 1) {
			for (int i = 0; i < mCount; i++) {
				final View item = mInflater.inflate(R.layout.ms_control_dev_item, this,
						false);
				ImageView ivIcon = (ImageView) item.findViewById(R.id.control_dev_icon);
				TextView tvName = (TextView) item.findViewById(R.id.control_dev_name);
				TextView tvOtherName = (TextView) item.findViewById(R.id.dev_other_name);
				// With 3 devices mCount is 5: indexes 0–2 are devices, 3 is add and 4 is delete.
				if (i == mCount - 2) {
					ivIcon.setImageResource(R.mipmap.ic_add);
					tvName.setText(R.string.common_add);
					item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnItemClickListener.itemClick(v, ADD);
						}
					});
				} else if (i == mCount - 1) {
					ivIcon.setImageResource(R.mipmap.ic_delete);
					tvName.setText(R.string.common_delete);
					item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnItemClickListener.itemClick(v, REMOVE);
						}
					});

				} else {
					Family.DeviceInfo dev = mDevs.get(i);
					String mac = dev.getEthaddr();
					String name = getMarks(mac);
					// A result of 0 means no specific icon, so the generic logo is shown together
					// with a short type label from getFiveFormatName.
					int resourceId = Utils.getDeviceLogNoShadowId(mac, "");
					String formatName = Utils.getDevTypeNmae(mac);

					if (resourceId == 0) {
						tvOtherName.setVisibility(View.VISIBLE);
						tvOtherName.setText(Utils.getFiveFormatName(formatName));
						ivIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
					} else {
						tvOtherName.setVisibility(View.GONE);
						ivIcon.setImageResource(resourceId);
					}

					String rename = dev.getName();
					LogUtil.i("-----------", rename);
					// Name priority is the remark, then the device's own name, then the
					// unknown-product string.
					if (name.equals("")) {
						if (rename.equals("")) {
							name = mContext
									.getString(R.string.router_devlist_unknown_product);
						} else {
							name = rename;
						}
					}
					tvName.setText(name);
				}
				addView(item);
			}
		} else if (mDevs.size() == MAX_COUNT) {
			for (int i = 0; i < mCount; i++) {
				final View item = mInflater.inflate(R.layout.ms_control_dev_item, this,
						false);
				ImageView ivIcon = (ImageView) item.findViewById(R.id.control_dev_icon);
				TextView tvName = (TextView) item.findViewById(R.id.control_dev_name);
				TextView tvOtherName = (TextView) item.findViewById(R.id.dev_other_name);

				if (i == mCount - 1) {
					ivIcon.setImageResource(R.mipmap.ic_delete);
					tvName.setText(R.string.common_delete);
					item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnItemClickListener.itemClick(v, REMOVE);
						}
					});

				} else {
					Family.DeviceInfo dev = mDevs.get(i);
					String mac = dev.getEthaddr();
					String name = getMarks(mac);
					int resourceId = Utils.getDeviceLogNoShadowId(mac, "");
					String formatName = Utils.getDevTypeNmae(mac);

					if (resourceId == 0) {
						tvOtherName.setVisibility(View.VISIBLE);
						tvOtherName.setText(Utils.getFiveFormatName(formatName));
						ivIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
					} else {
						tvOtherName.setVisibility(View.GONE);
						ivIcon.setImageResource(resourceId);
					}

					String rename = dev.getName();
					if (name.equals("")) {
						if (rename.equals("")) {
							name = mContext
									.getString(R.string.router_devlist_unknown_product);
						} else {
							name = rename;
						}
					}
					tvName.setText(name);
				}
				addView(item);
			}
		}
	}

	/**
	 * Linear search that returns the remark of the first entry whose ethaddr equals mac. It
	 * returns an empty string when the list is null or nothing matches, which addItems treats as
	 * having no remark.
	 */
	private String getMarks(String mac) {
		if (null != marksList) {
			for (Onhosts.DevicMarks devicMarks : marksList) {
				if (mac.equals(devicMarks.getEthaddr())) {
					return devicMarks.getRemark();
				}
			}
		}
		return "";
	}
}
