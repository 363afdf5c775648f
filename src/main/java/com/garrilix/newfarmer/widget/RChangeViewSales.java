/*
 * Shows a list of Sales items as auto-advancing ViewPager pages whose images open a web page when
 * tapped. setData builds one page per item in addView and restarts a Timer. Each tick goes through
 * a NextPageTask to next() on the UI thread. setData also gives the pager an adapter, builds the
 * dots and binds a CirclePageIndicator. next() shows the page at currentIndex, then steps
 * currentIndex with wrap-around, and finish() stops the timer. The pager and each page are half of
 * ContainerActivity.windowWidth tall, e.g. 540 px when it is 1080.
 */
package com.garrilix.newfarmer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.adapter.ViewPagerAdapter;
import com.garrilix.newfarmer.entity.Sales;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.utils.UILUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动轮播控件
 */
public class RChangeViewSales extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;

    private LayoutInflater inflater;

    private LinearLayout pagedots;
    private ImageView[] dots;

    private List<Sales> dataSource;
    private List<View> mViews;

    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private Timer timer;

    /**
     * Index of the page the next timer tick will show. Only next() advances it and initDots resets
     * it to 0, so a swipe by the user does not change it.
     */
    private int currentIndex = 0;

    private TimerTask timerTask;

    protected Sales msg_citem;
    private MHandler mHandler;

    private NextPageTask nextPageTask;

    private CirclePageIndicator indicator;

    public RChangeViewSales(Context context)
    {
        super(context);
        initView();
    }

    public RChangeViewSales(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    @SuppressLint("NewApi")
    public RChangeViewSales(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.change_view, this);

        viewPager = (ViewPager) findViewById(R.id.viewPagerView);
        /**截图比例*/
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ContainerActivity.windowWidth / 2));

        // Returning false after the request leaves the event to the pager's own touch handling, so
        // swipes still change pages.
        viewPager.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                PointF downP = new PointF();
                PointF curP = new PointF();

                int act = event.getAction();
                if (act == MotionEvent.ACTION_DOWN || act == MotionEvent.ACTION_MOVE || act == MotionEvent.ACTION_UP)
                {
                    // 阻止拦截触摸事件，保证轮播图可以滑动
                    ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
                    if (downP.x == curP.x && downP.y == curP.y)
                    {
                    }
                }
                return false;
            }
        });

        pagedots = (LinearLayout) findViewById(R.id.pagedots);

        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        imageLoader = ImageLoader.getInstance();

        // The dot strip is hidden, yet initDots still fills it and setCurDot keeps its states in
        // step with the pager; the CirclePageIndicator is what tracks the page on screen.
        pagedots.setVisibility(GONE);

        mHandler = new MHandler();

        // Only found here; it is bound to the pager in setData, once the pager has an adapter.
        indicator = (CirclePageIndicator)findViewById(R.id.indicator);
    }

    /**
     * Cancels any running Timer, because a cancelled Timer cannot be reused, and schedules
     * timeTask on a new one. timeTask must never have been scheduled before, or Timer.schedule
     * throws IllegalStateException.
     */
    public void start(TimerTask timeTask)
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        timer.schedule(timeTask, 1000, 3000); // 延迟1秒开始，之后每3秒轮播一次
    }

    /**
     * Stops the ticks. Paging resumes only through setData, or through a start call with a
     * TimerTask that has never been scheduled.
     */
    public void finish()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * A null or empty list still replaces dataSource, so next() stops paging, but the old pages,
     * adapter and timer stay. addView must run before setAdapter because it builds mViews, and
     * initDots resets currentIndex to 0.
     */
    public RChangeViewSales setData(List<Sales> dataSource)
    {
        this.dataSource = dataSource;

        if (dataSource != null && dataSource.size() > 0)
        {

            addView();

            viewPager.setAdapter(new ViewPagerAdapter(mViews));
            viewPager.addOnPageChangeListener(this);

            initDots();
        }

        // Binds the indicator whenever the pager has an adapter, from this call or an earlier
        // one.
        if (viewPager.getAdapter() != null)
        {
            indicator.setViewPager(viewPager);
        }

        return this;
    }

    private void addView()
    {
        mViews = new ArrayList<View>();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                ContainerActivity.windowWidth / 2
        );

        for (int i = 0; i < dataSource.size(); i++)
        {
            // Inflating with a null parent drops the layout root's layout_ attributes, so the size
            // comes from lp instead.
            ImageView imageView = (ImageView) inflater.inflate(R.layout.changeviewitem, null);

            imageLoader.displayImage(dataSource.get(i).getUrl(), imageView, UILUtils.getBaseImgLoaderConfig());

            imageView.setLayoutParams(lp);
            // FIT_XY stretches each image to fill the half-width-tall box, ignoring the image's
            // own aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Keyed tags store the item's link and title on the page view itself. The click
            // listener reads them back from the clicked view, not from dataSource.
            imageView.setTag(R.id.groupPosition, dataSource.get(i).getLink());
            imageView.setTag(R.id.childPosition, dataSource.get(i).getTitle());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Opens H5Activity with the link as extra "url" and the title as extra "from".
                    Intent intent = new Intent(getContext(), H5Activity.class);
                    intent.putExtra("url", (String)arg0.getTag(R.id.groupPosition));
                    intent.putExtra("from", (String)arg0.getTag(R.id.childPosition));
                    getContext().startActivity(intent);
                }
            });

            mViews.add(imageView);
        }

        // A TimerTask can be scheduled only once, so each call makes a new one. Cancelling the old
        // task keeps it from firing again.
        if (timerTask != null)
        {
            timerTask.cancel();
        }
        timerTask = null;
        timerTask = new TimerTask()
        {

            @Override
            public void run()
            {
                // 通过AsyncTask回到主线程切换页面
                nextPageTask = new NextPageTask();
                nextPageTask.execute();
            }
        };

        start(timerTask);
    }


    /**
     * Builds one dot, 100 px wide, per item and tags each with its index; clicking a dot shows
     * that page and marks its dot. The disabled state marks the current dot, starting with dot 0.
     */
    private void initDots()
    {
        pagedots.removeAllViews();
        dots = new ImageView[dataSource.size()];

        for (int i = 0; i < dataSource.size(); i++)
        {
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(100, LayoutParams.WRAP_CONTENT);
            mParams.gravity = Gravity.CENTER_VERTICAL;
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(mParams);
            iv.setImageDrawable(getResources().getDrawable(R.drawable.rchange_view));
            iv.setPadding(5, 5, 5, 5);
            iv.setClickable(true);

            pagedots.addView(iv, i);

            dots[i] = (ImageView) pagedots.getChildAt(i);
            dots[i].setEnabled(true);
            dots[i].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int position = (Integer) v.getTag();
                    setCurView(position);
                    setCurDot(position);
                }
            });

            dots[i].setTag(i);
        }

        currentIndex = 0;

        dots[currentIndex].setEnabled(false);
    }

    private void setCurView(int position)
    {
        // Positions outside the list are ignored, e.g. 3 for a 3-item list.
        if (position < 0 || position >= dataSource.size())
        {
            return;
        }

        viewPager.setCurrentItem(position);
    }

    /**
     * Re-enables every dot, then disables positon's dot.
     */
    private void setCurDot(int positon)
    {
        for (ImageView dot : dots)
        {
            dot.setEnabled(true);
        }
        // positon must be below dots.length. Pages and dots are built from the same list, so pager
        // positions fit.
        dots[positon].setEnabled(false);
    }

    /**
     * Runs after both swipes and programmatic page changes, keeping the marked dot on the page
     * being shown.
     */
    @Override
    public void onPageSelected(int position)
    {
        setCurDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    /**
     * Example with 3 items: currentIndex 0 shows page 0 and becomes 1, then 1 shows page 1 and
     * becomes 2, then 2 shows page 2 and wraps to 0. The first tick shows page 0, which is already
     * current, so the first visible change comes at the second tick.
     */
    public void next()
    {
        if (dataSource == null || dataSource.size() <= 0)
        {
            return;
        }

        if (currentIndex < 0 || currentIndex >= dataSource.size())
        {
            return;
        }

        viewPager.setCurrentItem(currentIndex);
        currentIndex = (currentIndex == dataSource.size() - 1) ? 0 : currentIndex + 1;
    }

    /**
     * Calls next() for messages whose what is 9999, after the base dispatch has run the message's
     * callback or handleMessage. It is built in initView, so it is bound to the looper of the
     * thread that constructs the view.
     */
    private class MHandler extends Handler
    {

        public MHandler()
        {

        }

        @Override
        public void dispatchMessage(Message msg)
        {
            super.dispatchMessage(msg);
            switch (msg.what)
            {
                case 9999:
                    next();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does no background work. Its only job is to run next(), which touches the pager, in
     * onPostExecute rather than on the Timer's own thread.
     */
    private class NextPageTask extends AsyncTask
    {

        @Override
        protected Object doInBackground(Object[] params)
        {
            return null;
        }

        @Override
        protected void onPostExecute(Object o)
        {
            super.onPostExecute(o);

            next();
        }
    }

}
