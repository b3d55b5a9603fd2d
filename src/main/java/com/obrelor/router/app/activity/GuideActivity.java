/*
 * Shows a three-page introduction pager with a row of dots marking the current page. As soon as it
 * opens, it stores the app version under "isFirstIn" in the "first_pref" preferences. Leaving is
 * driven by scroll states: a drag on the last page that ends without a settle starts
 * MainActivityTwo, passing on the detectState the guide was launched with. A static field exposes
 * the open guide to other code while it exists.
 */
package com.obrelor.router.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	// 引导图片资源
	private ViewPager viewPager;// 定义一个ViewPager
	private List pages;// 定义一个ArrayList来存放View
	private GuidePagerAdapter pagerAdapter;// 定义一个ViewPagerAdapter
	private ImageView[] dots;// 小标记
	private int currentPage;// 记录当前位置
	/**
	 * Read from the launch intent with a default of 0 and forwarded unchanged to MainActivityTwo.
	 */
	private int detectState;
	/**
	 * False during a drag and true after a settle or an idle; the guide is left only when it is
	 * false at idle.
	 */
	private boolean pendingLeave;

	/** The guide while it is open (the start closes it before it opens a login). */
	private static GuideActivity instance;

	public static GuideActivity getInstance() {
		return instance;
	}

	private void initPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// The pager's page count and the number of dots both follow the size of this list.
		pages = new ArrayList();
		pages.add(inflater.inflate(R.layout.what_new_one, null));
		pages.add(inflater.inflate(R.layout.what_new_two, null));
		pages.add(inflater.inflate(R.layout.what_new_three, null));
		pagerAdapter = new GuidePagerAdapter(pages, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	private void initDots() {
		SharedPreferences.Editor editor = getSharedPreferences(
				"first_pref", 0).edit();
		editor.putString("isFirstIn", AppUtils.getAppVersion());
		// commit writes synchronously, so the version is stored before the pages are shown.
		editor.commit();
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);

		dots = new ImageView[pages.size()];

		// 循环取得小点图片
		for (int i = 0; i < pages.size(); i++) {
			// The layout must hold at least as many ImageView children under R.id.ll as there are
			// pages.
			dots[i] = (ImageView) linearLayout.getChildAt(i);
			dots[i].setImageDrawable(getResources().getDrawable(
					R.drawable.dot_gray));
		}

		currentPage = 0;
		dots[currentPage].setImageDrawable(getResources().getDrawable(
				R.drawable.dot));
	}

	/**
	 * 这只当前的引导小点
	 */
	private void updateDot(int position) {

		// Ignores out-of-range positions and reselection of the current page, so exactly one dot
		// stays highlighted.
		if (position >= 0 && position <= pages.size() - 1
				&& currentPage != position) {

			dots[position].setImageDrawable(getResources().getDrawable(
					R.drawable.dot));
			dots[currentPage].setImageDrawable(getResources().getDrawable(
					R.drawable.dot_gray));
			currentPage = position;
		}
	}

	@Override
	public void onPageSelected(int position) {
		updateDot(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	/**
	 * 当状态改变时
	 *
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_DRAGGING:
			pendingLeave = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			pendingLeave = true;
			break;
		case ViewPager.SCROLL_STATE_IDLE:
			// For example, swiping from page two to page three settles, so pendingLeave is true at
			// idle and nothing happens. A later drag on page three that ends without a settle
			// reaches idle with pendingLeave false, and the main screen opens.
			if ((viewPager
					.getCurrentItem() == (viewPager.getAdapter().getCount() - 1)) && !pendingLeave) {
				Intent intent = new Intent(GuideActivity.this,
						com.obrelor.router.app.activity.MainActivityTwo.class);
				intent.putExtra("detectState", detectState);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				startActivity(intent);
				finish();
			}
			// Reset here so that an idle without a fresh drag never leaves.
			pendingLeave = true;
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.guide);
		detectState = getIntent().getIntExtra("detectState", 0);

		// 初始化页面
		initPages();
		// 初始化底部小点
		initDots();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer guide may already have replaced the static reference, and that reference must
		// not be cleared.
		if (instance == this) {
			instance = null;
		}
	}
}
