/*
 * A ListView that works as a picker wheel: it shows mWheelSize rows, and the row in the middle
 * band is the selected label. The inner adapter pads the label list with blank rows so the first
 * and last labels can reach the middle. In cycle mode it reports a huge row count and repeats
 * labels by modulo. The scroll listener recolours and fades rows and fires the selection callback
 * on every scroll, and snaps a row into line when scrolling stops. initView sizes the view, so
 * setLabels, setWheelSize, setSolid and setWheelItemLayout need layout params to be assigned
 * already.
 */
package com.obrelor.old.router.Anew.EasyMesh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrelor.old.router.R;

import java.util.ArrayList;
import java.util.List;

public class DateWheelView extends ListView
{
	private static final int COLOR_SOLID_DEFAULT = Color.parseColor("#FFFFFF");
	private static final int COLOR_SOLID_SELET_DEFAULT = Color.parseColor("#F5F5F5");
	private static final int WHEEL_SIZE_DEFAULT = 5;
	private int seletedSolidColor = COLOR_SOLID_SELET_DEFAULT;
	private int solidColor = COLOR_SOLID_DEFAULT;
	private List<String> mLabels;
	/**
	 * Pixel height of one row, taken from measureHeight in initView. Snapping and centring both
	 * compare offsets against half of it.
	 */
	private int mItemHeight;
	private int mItemLayoutId;
	private int mItemLabelTvId;
	private int mLabelSelectColor = Color.parseColor("#333333");
	private int mLabelColor = Color.parseColor("#999999");
	/** 每个单位距离的透明度梯度 */
	private float mAlphaGradual = 0.7f;
	/** 是否允许循环滚动 */
	private boolean cylceEnable;
	
	public DateWheelView(Context context)
	{
		super(context);
		init();
	}
	public DateWheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	public DateWheelView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}
	/**
	 * Number of visible rows. It is kept odd and at least 3, so mWheelSize / 2 rows sit above the
	 * middle row and the same number sit below it.
	 */
	private int mWheelSize = WHEEL_SIZE_DEFAULT;
	private Handler mHandler;
	private CycleWheelViewAdapter mAdapter;
	private WheelItemSelectedListener mItemSelectedListener;
	/**
	 * Adapter position of the middle row, not a label index. 0 means it has not been computed yet,
	 * and getSelection treats that as the first label.
	 */
	private int mCurrentPositon;
	/**
	 * 初始化每一个转轴
	 */
	private void init()
	{
		mHandler = new Handler();
		mItemLayoutId = R.layout.em_item_cyclewheel;
		mItemLabelTvId = R.id.tv_label_item_wheel;
		/** 初始化Listview */
		mAdapter = new CycleWheelViewAdapter();
		setVerticalScrollBarEnabled(false);
		setScrollingCacheEnabled(false);
		setCacheColorHint(0);
		setFadingEdgeLength(0);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		setDividerHeight(0);

		setAdapter(mAdapter);
		setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// On idle, the top row's y is negative by the amount it is scrolled off. If less
				// than half a row is hidden, the list scrolls back toward y = 0; otherwise it
				// scrolls forward so the next row aligns. For example, with a height of 40 and y =
				// -30, the distance is getDistance(10) = 2.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
				{
					final View topView = getChildAt(0);
					if(topView != null) {
						final float y = topView.getY();
						if (y != 0) {
							if (Math.abs(y) < mItemHeight / 2)
							{
								smoothScrollBy(getDistance(y), 50);
							}
							else
							{
								smoothScrollBy(getDistance(y + mItemHeight), 50);
							}
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// Runs on every scroll frame, including the small snap scrolls, so colours and the
				// selection stay in step with the wheel as it moves.
				refreshItems();
			}
		});
	}

	/**
	 * Turns a pixel offset into one small snap step. Offsets of at most 2 px are returned
	 * truncated, offsets under 12 px give ±2, and larger ones give a sixth. For example, 30 gives
	 * 5, 7 gives 2 and 1.5 gives 1.
	 */
	private int getDistance(float distantY)
	{
		int i = 0;
		if (Math.abs(distantY) <= 2)
		{
			i = (int) distantY;
		}
		else if (Math.abs(distantY) < 12)
		{
			if (distantY > 0)
			{
				i = 2;
			}
			else
			{
				i = -2;
			}
		}
		else
		{
			i = (int) (distantY / 6);
		}
		return i;
	}

	/**
	 * 刷新视觉 最中间的那个字体变颜色，触发选中回调
	 */
	private void refreshItems()
	{
		int offsetIndex = mWheelSize / 2;
		int first = getFirstVisiblePosition();
		int temp =0;
		if(getChildAt(0)!=null){
			// The middle row is the first visible position plus half the wheel, plus one more when
			// the top row is over half hidden. For example, with wheel 5, first 10, height 40 and
			// y = -25, it is 13.
			if (Math.abs(getChildAt(0).getY()) <= mItemHeight / 2)
			{
				temp = first + offsetIndex;
			}
			else
			{
				temp = first + offsetIndex + 1;
			}
			if (temp != mCurrentPositon)
			{
				mCurrentPositon = temp;
				if (mItemSelectedListener != null)
				{
					mItemSelectedListener.onItemSelected(getSelection(), getSelectLabel());
				}
				resetItems(first, temp, offsetIndex);
			}
		}
	}

	/**
	 * 更新要显示的Label
	 */
	private void resetItems(int first, int index, int offset)
	{
		// Walks wheelSize + 2 rows around the middle, one extra at each end, so rows half scrolled
		// into view are restyled too. Alpha falls off as mAlphaGradual raised to the distance: 0.7
		// at distance 2 gives 0.49.
		for (int i = index - offset - 1; i <= index + offset + 1; i++)
		{
			View view = getChildAt(i - first);
			if (view != null)
			{
				final TextView tv = view.findViewById(mItemLabelTvId);
				if(index == i){
					tv.setTextColor(mLabelSelectColor);
					view.setAlpha(1);
				}else{
					tv.setTextColor(mLabelColor);
					int distance = Math.abs(i - index);
					view.setAlpha((float) Math.pow(mAlphaGradual, distance));
				}
			}
		}
	}

	/**
	 * 设置数据源
	 */
	public void setLabels(List<String> labels)
	{
		mLabels = labels;
		mAdapter.setData(mLabels);
		mAdapter.notifyDataSetChanged();
		initView();
	}

	public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener)
	{
		mItemSelectedListener = listener;
	}

	/**
	 * 获取数据源
	 */
	public List<String> getLabels()
	{
		return mLabels;
	}

	/**
	 * 设置循环使能
	 */
	public void setCycleEnable(boolean b)
	{
		if (cylceEnable != b)
		{
			cylceEnable = b;
			mAdapter.notifyDataSetChanged();
			// The row count changes between the padded size and Integer.MAX_VALUE, so the current
			// label is placed again under the new numbering.
			setSelection(getSelection());
		}
	}

	/**
	 * 设置Listview 首部项
	 */
	@Override
	public void setSelection(final int position)
	{
		// The move is posted to the handler and not made at once. mCurrentPositon only changes in
		// refreshItems, so getSelection read right after this call still reports the old row.
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				DateWheelView.super.setSelection(getPosition(position));
			}
		});
	}

	/**
	 * 获取要将转轴的某一个位置转到最上面的位置 根据循环标志来设定
	 */
	private int getPosition(int position)
	{
		if (mLabels == null || mLabels.size() == 0)
		{
			return 0;
		}
		int targetPositon = position;
		if (cylceEnable)
		{
			// Puts the top row at a multiple of the label count near the middle of the huge range,
			// so the row in the middle band shows label `position`. For example, size 12 gives
			// 1073741820 + position.
			targetPositon = Integer.MAX_VALUE / 2 / mLabels.size() * mLabels.size() + position;
		}
		return targetPositon;
	}

	/**
	 * 获取当前选中下标
	 */
	public int getSelection()
	{
		// Subtracts the leading half-wheel offset, then takes the result modulo the label count.
		// For example, middle row 7 in a 5-row wheel gives label 5.
		if (mCurrentPositon == 0)
		{
			mCurrentPositon = mWheelSize / 2;
		}
		return (mCurrentPositon - mWheelSize / 2) % mLabels.size();
	}

	/**
	 * 获取当前选中值
	 */
	public String getSelectLabel()
	{
		int position = getSelection();
		// A negative index is moved to 0. Any failure while reading the label, such as an index
		// outside the list, gives an empty string.
		position = position < 0 ? 0 : position;
		String label = "";
		try
		{
			label = mLabels.get(position);
		}
		catch (Exception e)
		{
			return "";
		}
		return label;
	}

	/**
	 * 设置转轴每一个Item的视图
	 * 
	 * @param layoutId
	 *            转轴每一个Item的视图Id
	 * @param labelId
	 *            转轴每一个Item的视图中显示label的视图Id
	 */
	public void setWheelItemLayout(int layoutId, int labelId)
	{
		mItemLayoutId = layoutId;
		mItemLabelTvId = labelId;
		// A fresh adapter, set through setAdapter, drops the rows inflated from the previous
		// layout, whose label view ids may differ.
		mAdapter = new CycleWheelViewAdapter();
		mAdapter.setData(mLabels);
		setAdapter(mAdapter);
		initView();
	}

	/**
	 * 设置Label字体颜色
	 */
	public void setLabelColor(int labelColor)
	{
		mLabelColor = labelColor;
		resetItems(getFirstVisiblePosition(), mCurrentPositon, mWheelSize / 2);
	}

	/**
	 * 设置被选中的Label字体颜色
	 */
	public void setLabelSelectColor(int labelColor)
	{
		mLabelSelectColor = labelColor;
		resetItems(getFirstVisiblePosition(), mCurrentPositon, mWheelSize / 2);
	}

	/**
	 * 设置透明度渐变
	 */
	public void setAlphaGradual(float alphaGradual)
	{
		mAlphaGradual = alphaGradual;
		resetItems(getFirstVisiblePosition(), mCurrentPositon, mWheelSize / 2);
	}

	/**
	 * 设置必须是奇数 3、5、7、9....
	 */
	public void setWheelSize(int wheelSize) throws CycleWheelViewException
	{
		// Accepts only odd sizes of at least 3, so 1 or 4 throws. A wheel of that kind has one
		// middle row with equal halves above and below.
		if (wheelSize < 3 || wheelSize % 2 != 1)
		{
			throw new CycleWheelViewException("Wheel Size Error , Must Be 3,5,7,9...");
		}
		mWheelSize = wheelSize;
		initView();
	}

	/**
	 * 设置卷轴的涂色
	 */
	public void setSolid(int solidColor, int seletedSolidColor)
	{
		this.solidColor = solidColor;
		this.seletedSolidColor = seletedSolidColor;
		initView();
	}

	/**
	 * 初始化视图 1.计算每个Item高度，并且更改ListView播放的高度 2.设置背景图
	 */
	private void initView()
	{
		mItemHeight = measureHeight();
		// Sets the view to exactly mWheelSize rows high. It reads getLayoutParams(), so the view
		// must already carry layout params.
		getLayoutParams().height = mItemHeight * mWheelSize;
		mAdapter.setData(mLabels);
		mAdapter.notifyDataSetChanged();
		/** 将三个矩形画在背景上 */
		Drawable border = new Drawable()
		{
			@Override
			public void draw(Canvas canvas)
			{
				int width = getWidth();
				Paint solidPinp = new Paint();
				solidPinp.setColor(seletedSolidColor);
				Paint solidPinp2 = new Paint();
				solidPinp2.setColor(solidColor);
				// The background is three bands. With wheel 5 and height 40, 0–80 and 120–200 use
				// solidColor, and the middle band 80–120 uses seletedSolidColor.
				canvas.drawRect(0, 0, width, mItemHeight * (mWheelSize / 2), solidPinp2);
				canvas.drawRect(0, (mWheelSize / 2 + 1) * mItemHeight, width, mItemHeight * mWheelSize, solidPinp2);
				canvas.drawRect(0, mItemHeight * (mWheelSize / 2), width, mItemHeight * (mWheelSize / 2 + 1), solidPinp);
			}

			@Override
			public void setAlpha(int alpha)
			{

			}

			@Override
			public void setColorFilter(ColorFilter cf)
			{

			}

			@Override
			public int getOpacity()
			{
				return 0;
			}
		};

		setBackgroundDrawable(border);
	}

	/**
	 * 计算每个Item高度
	 */
	private int measureHeight()
	{
		// Inflates a throwaway row with no parent and measures it with UNSPECIFIED specs, which
		// gives the row's natural height.
		View testView = LayoutInflater.from(getContext()).inflate(mItemLayoutId, null);
		testView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		testView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return testView.getMeasuredHeight();
	}

	/**
	 * 滚动监听器
	 */
	public interface WheelItemSelectedListener
	{
		void onItemSelected(int position, String label);
	}

	/**
	 * 自定义异常 必须是奇数 3、5、7、9....
	 */
	public class CycleWheelViewException extends Exception
	{
		private static final long serialVersionUID = 1L;

		public CycleWheelViewException(String detailMessage)
		{
			super(detailMessage);
		}
	}

	/**
	 * 数据填充器
	 */
	public class CycleWheelViewAdapter extends BaseAdapter
	{
		private List<String> mData;

		public CycleWheelViewAdapter()
		{
			mData = new ArrayList<>();
		}

		public void setData(List<String> data)
		{
			mData.clear();
			if (data != null)
			{
				mData.addAll(data);
			}
		}

		@Override
		public int getCount()
		{
			// Without cycling, the count is size + 2 × half-wheel. For 12 labels and wheel 5 that
			// is 16 rows: rows 0–1 and 14–15 are blank, and rows 2–13 hold labels.
			return cylceEnable ? Integer.MAX_VALUE : mData.size() + mWheelSize - 1;
		}

		@Override
		public Object getItem(int i)
		{
			return "";
		}

		@Override
		public long getItemId(int i)
		{
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup)
		{
			if (convertView == null)
			{
				convertView = LayoutInflater.from(getContext()).inflate(mItemLayoutId, null);
			}
			TextView tv = convertView.findViewById(mItemLabelTvId);
			// Rows before the first half-wheel, and past the labels when not cycling, are blank
			// and invisible. The other rows map to a label by (position − half) modulo size.
			if (position >= mWheelSize / 2 && (cylceEnable || position < mData.size() + mWheelSize / 2))
			{
				tv.setText(mData.get((position - mWheelSize / 2) % mData.size()));
				convertView.setVisibility(View.VISIBLE);
			}
			else
			{
				tv.setText("");
				convertView.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		@Override
		public boolean isEnabled(int position)
		{
			// Every row is reported as disabled, so a tap on a row does not select it as a list
			// item. Selection comes only from scrolling.
			return false;
		}
	}
}
