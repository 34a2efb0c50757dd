/*
 * Connects a ViewPager to a fixed list of page views and, optionally, to a row of dot indicators
 * that follow the current page. The constructor builds one indicator ImageView per page, then
 * installs the inner adapter and page-change listener, which read the outer Views and
 * ImageViewsOfIndicator fields. destroy empties the caller's list and nulls every field.
 */
package x.Studio.UI;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class xSlide {
    private Context context;
    /**
     * The caller's own list, not a copy, which destroy empties.
     */
    ArrayList<View> Views;
    ViewGroup ViewGroupOfIndicator;
    int ResIdOfIndicatorFocused;
    int ResIdOfIndicator;
    ImageView[] ImageViewsOfIndicator;
    ViewPager Pager;

    public xSlide(Context context, ArrayList<View> Views, ViewGroup ViewGroupOfIndicator, ViewPager Pager, int ResIdOfIndicatorFocused, int ResIdOfIndicator) {
        this.context = context;
        this.Views = Views;
        this.ViewGroupOfIndicator = ViewGroupOfIndicator;
        this.Pager = Pager;
        this.ResIdOfIndicatorFocused = ResIdOfIndicatorFocused;
        this.ResIdOfIndicator = ResIdOfIndicator;
        if (ViewGroupOfIndicator != null) {
            // One indicator per page. With no indicator group, this array stays null and the
            // listener skips its update.
            ImageViewsOfIndicator = new ImageView[Views.size()];
            for (int i = 0; i < Views.size(); i++) {
                ImageView ImageOfIndicator = new ImageView(this.context);
                // Fixed 20x20 box in pixels, not density-independent units.
                ImageOfIndicator.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
                ImageOfIndicator.setPadding(20, 0, 20, 0);
                ImageViewsOfIndicator[i] = ImageOfIndicator;
                // The first dot starts focused to match the pager's initial page 0.
                if (i == 0) {
                    ImageViewsOfIndicator[i].setBackgroundResource(this.ResIdOfIndicatorFocused);
                } else {
                    ImageViewsOfIndicator[i].setBackgroundResource(this.ResIdOfIndicator);
                }
                ViewGroupOfIndicator.addView(ImageViewsOfIndicator[i]);
            }
        }
        this.Pager.setAdapter(new xSlidePageAdapter());
        // This setter replaces any page-change listener already set on the pager.
        this.Pager.setOnPageChangeListener(new xSlidePageChangeListener());
    }

    public void destroy() {
        context = null;
        if (Views != null) {
            Views.clear();
        }
        Views = null;
        if (Pager != null) {
            Pager.destroyDrawingCache();
        }
        Pager = null;
        ImageViewsOfIndicator = null;
        ViewGroupOfIndicator = null;
    }

    public class xSlidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view, because instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild
            // existing pages.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(Views.get(position));
        }

        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(Views.get(position));
            // The added view doubles as the key that isViewFromObject compares against.
            return Views.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores what it is given to match.
            return null;
        }

        @Override
        public void startUpdate(View view) {

        }

        @Override
        public void finishUpdate(View view) {

        }
    }

    class xSlidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            if (ImageViewsOfIndicator != null) {
                for (int i = 0; i < ImageViewsOfIndicator.length; i++) {
                    // Marks the new page's dot focused on every pass and resets each other dot;
                    // for example, moving to page 2 of 4 leaves dots 0, 1 and 3 plain and dot 2
                    // focused.
                    ImageViewsOfIndicator[position].setBackgroundResource(ResIdOfIndicatorFocused);
                    if (position != i) {
                        ImageViewsOfIndicator[i].setBackgroundResource(ResIdOfIndicator);
                    }
                }
            }
        }
    }
}
