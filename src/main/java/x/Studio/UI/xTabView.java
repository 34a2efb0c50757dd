/*
 * Builds a vertical tab control: a row of equal-width title text views, a thin cursor image under
 * them, and a ViewPager holding the caller's page views. InitTabView must run before any other
 * method, since it creates the pager and the page-change listener that the getters read. Tapping a
 * title or swiping selects a page; the page-change listener records the current and previous
 * indices and slides the cursor, and when that slide ends the animation listener recolours the two
 * titles and reports the pair to any OnSubViewPageChangeListener.
 */
package x.Studio.UI;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import x.Studio.Kernel.Global;

public class xTabView extends LinearLayout
{
	private List<View> TabViewList = null;
	private List<TextView> TabTextViewList = null;
	private ViewPager TabViewPager;
	private ImageView TabCursor;
	/**
	 * Left margin in pixels that centres the cursor image within the first title's slot; one
	 * slot's width is twice this plus the image width.
	 */
	private int TabCursorOffset = 0;
	private int TabCursorImageWidth;
	private TabViewOnPageChangeListener TabViewPagerOnPageChangeListener;
	private int TitleTextColor;
	private int TitleTextSelectedColor;
	private OnSubViewPageChangeListener SubViewPageChangeListener;

	
	public xTabView(Context context)
	{
		super(context);
	}

	public xTabView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/**
	 * Titles and pages pair up by index: the title at index i selects page i of TabViewList, and
	 * dm supplies the screen width used to size the cursor slots.
	 */
	public void InitTabView(DisplayMetrics dm,Drawable tabTitleLayoutBackground,List<String> tabTitleNames, int tabTitleTextColor,
	int tabTitleTextSelectedColor, Drawable TabCursorImage,List<View> TabViewList,Drawable TabViewPagerBackground)
	{
		this.setOrientation(LinearLayout.VERTICAL);
		LinearLayout tabTitleLayout = new LinearLayout(super.getContext());
		// The title row spans the full width and is 30 dp high.
		tabTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				Global.DipToPx(super.getContext(), 30)));
		
		if (tabTitleLayoutBackground != null)
		{
			tabTitleLayout.setBackgroundDrawable(tabTitleLayoutBackground);
		}
		
		this.addView(tabTitleLayout);

		TitleTextColor = tabTitleTextColor;
		TitleTextSelectedColor = tabTitleTextSelectedColor;
		
		TabTextViewList = new ArrayList<TextView>();
		LinearLayout.LayoutParams tabTitleTextLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		tabTitleTextLP.weight = 1.0f;
		// Null names are skipped, and each click index is the list size before adding, so indices
		// stay contiguous: names {"A", null, "B"} give titles A and B with indices 0 and 1.
		for (String textViewName : tabTitleNames)
		{
			if(textViewName!=null)
			{
				TextView tempTextView = new TextView(super.getContext());
				tempTextView.setText(textViewName);
				tempTextView.setLayoutParams(tabTitleTextLP);
				tempTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
				// Only the first title added starts in the selected colour, matching page 0 being
				// selected at the end.
				tempTextView.setTextColor(TabTextViewList.size() == 0 ? tabTitleTextSelectedColor: tabTitleTextColor);
				tempTextView.setOnClickListener(new TabViewTitleOnClickListener(TabTextViewList.size()));
				
				TabTextViewList.add(tempTextView);
				
				tabTitleLayout.addView(tempTextView);
			}
		}
	
		TabCursor = new ImageView(super.getContext());
		// The cursor is 2 dp high and uses MATRIX scaling, so the translation matrix below, not
		// layout gravity, places the image.
		TabCursor.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, Global.DipToPx(super.getContext(),2)));
		TabCursor.setScaleType(ScaleType.MATRIX);
		TabCursor.setImageDrawable(TabCursorImage);
		this.addView(TabCursor);
		
		TabCursorImageWidth = TabCursorImage.getIntrinsicWidth();
		
		int screenW = dm.widthPixels;
		// Each title gets an equal share of the screen width and the cursor is centred in it: a
		// 720-pixel screen with 3 titles and a 40-pixel image gives (240 - 40) / 2 = 100.
		TabCursorOffset = (screenW / TabTextViewList.size() - TabCursorImageWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(TabCursorOffset, 0);
		TabCursor.setImageMatrix(matrix);
		
		TabViewPager = new ViewPager(super.getContext());
		
		LinearLayout.LayoutParams TabViewPagerLP = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 gives the pager all the height left after the title row and cursor.
		TabViewPagerLP.weight = 1.0f;
		TabViewPagerLP.gravity=Gravity.CENTER;
		TabViewPager.setLayoutParams(TabViewPagerLP);
		
		TabViewPager.setBackgroundDrawable(TabViewPagerBackground);
		
		TabViewPager.setPersistentDrawingCache(ViewPager.PERSISTENT_ANIMATION_CACHE);

		this.addView(TabViewPager);
	
		this.TabViewList = TabViewList;
		// The list is kept by reference, so getCurrentSubView reads from the same list the adapter
		// shows.
		TabViewPager.setAdapter(new TabViewPagerAdapter(this.TabViewList));
		
		TabViewPagerOnPageChangeListener = new TabViewOnPageChangeListener();
		TabViewPager.setOnPageChangeListener(TabViewPagerOnPageChangeListener);
		
		// The pager starts on page 0, and the listener's indices also start at 0.
		TabViewPager.setCurrentItem(0);
	}
		
	public View getCurrentSubView()
	{
		// Returns the page view at the index last recorded by onPageSelected, which is updated
		// before the cursor animation ends.
		return TabViewList.get(TabViewPagerOnPageChangeListener.GetCurrentIndex());
	}
	
	public int getCurrentIndex()
	{
		return TabViewPagerOnPageChangeListener.GetCurrentIndex();
	}

	/**
	 * Each title holds its own page index, and the default of -1 is ignored. Setting the pager's
	 * page drives the same onPageSelected path as a swipe.
	 */
	public class TabViewTitleOnClickListener implements View.OnClickListener
	{
		private int index = -1;

		public TabViewTitleOnClickListener(int i)
		{
			index = i;
		}

		public void onClick(View v)
		{
			if (index > -1)
			{
				TabViewPager.setCurrentItem(index);
			}
		}

	}

	/**
	 * Page views act as their own keys: instantiateItem adds the view at child index 0 and returns
	 * it, and isViewFromObject matches by identity. destroyItem removes the view so the same view
	 * can be added again later.
	 */
	public class TabViewPagerAdapter extends PagerAdapter
	{
		public List<View> mListViews;

		public TabViewPagerAdapter(List<View> mListViews)
		{
			this.mListViews = mListViews;
		}

		public void destroyItem(View arg0, int arg1, Object arg2)
		{
			((ViewPager) arg0).removeView(mListViews.get(arg1));
		}

		public void finishUpdate(View arg0)
		{

		}

		public int getCount()
		{
			return mListViews.size();
		}

		public Object instantiateItem(View arg0, int arg1)
		{
			((ViewPager) arg0).addView(mListViews.get(arg1), 0);
			return mListViews.get(arg1);
		}

		public boolean isViewFromObject(View arg0, Object arg1)
		{
			return arg0 == arg1;
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1)
		{

		}

		public Parcelable saveState()
		{
			// No pager state is saved, so restoreState has nothing to restore.
			return null;
		}

		public void startUpdate(View arg0)
		{

		}

	}
	
	public interface OnSubViewPageChangeListener
	{
		void onPageChanged(int CurrentIndex,int LastIndex);
	}
	
	public void SetOnSubViewPageChangeListener(OnSubViewPageChangeListener listener)
    {
		this.SubViewPageChangeListener = listener;
    }
	
	public class TabViewOnPageChangeListener implements ViewPager.OnPageChangeListener
	{
		/**
		 * Both indices start at 0 to match the pager's first page; GetLastIndex holds the page
		 * that was current before the latest selection.
		 */
		private int TabCurrentIndex = 0;
		private int TabLastIndex = 0;
		
		private TabViewAnimationListener MyTabViewAnimationListener;
		
		public int GetCurrentIndex()
		{
			return TabCurrentIndex;
		}
		
		public int GetLastIndex()
		{
			return TabLastIndex;
		}
		
		public void onPageScrollStateChanged(int arg0)
		{
		}
		
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}
		
		/**
		 * Slides the cursor from the old slot to the new one; one slot's width is offset*2+image
		 * width. With offset 100 and width 40, one is 240, so page 2 ends at x=480 on top of the
		 * matrix offset, and page 0 at 0.
		 */
		public void onPageSelected(int arg0)
		{
			int one = TabCursorOffset * 2 + TabCursorImageWidth;
			Animation animation = new TranslateAnimation(TabCurrentIndex * one, one * arg0, 0, 0);
			
			if (MyTabViewAnimationListener == null)
			{
				// One listener is created lazily and reused for every cursor animation.
				MyTabViewAnimationListener = new TabViewAnimationListener();
			}
			animation.setAnimationListener(MyTabViewAnimationListener);

			// Indices update before the animation ends, so title colours and the external
			// callback, both run in onAnimationEnd, see the new pair. While an earlier animation
			// has not ended, its page was never shown as current, so the last index stays.
			if (TabCursor.getAnimation() == null || TabCursor.getAnimation().hasEnded())
				TabLastIndex = TabCurrentIndex;
			TabCurrentIndex = arg0;
			
			animation.setFillAfter(true);
			animation.setDuration(300);
			TabCursor.startAnimation(animation);
			
		}
	}

	public class TabViewAnimationListener implements Animation.AnimationListener
	{
		public void onAnimationEnd(Animation arg0)
		{
			
			// The previous title is reset before the current one is coloured, so when both indices
			// are equal that title stays selected; for example, a swipe from 0 to 1 and back to 0
			// before the first slide ends leaves last and current both 0.
			if (TabViewPagerOnPageChangeListener != null && TabTextViewList != null && TabTextViewList.size() > 0)
			{
				TextView temp = TabTextViewList.get(TabViewPagerOnPageChangeListener.GetLastIndex());
				if (temp != null)
				{
					temp.setTextColor(TitleTextColor);
				}
				
				temp = TabTextViewList.get(TabViewPagerOnPageChangeListener.GetCurrentIndex());
				if (temp != null)
				{
					temp.setTextColor(TitleTextSelectedColor);
				}
			}
			
			// The external listener runs after the recolouring and receives the current index
			// first, then the previous one.
			if(SubViewPageChangeListener!=null)
			{
				SubViewPageChangeListener.onPageChanged(TabViewPagerOnPageChangeListener.GetCurrentIndex(), TabViewPagerOnPageChangeListener.GetLastIndex());
			}
			
		}

		public void onAnimationRepeat(Animation animation)
		{
		}

		public void onAnimationStart(Animation animation)
		{
		}

	}
}
