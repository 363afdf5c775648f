/*
 * Wraps a search field with a keyboard search action, an optional validity check and two display
 * modes. init inflates search_bar and hooks the IME search action: it reads the text, runs the
 * ValidChecker if one is set, and on success calls the SearchListener and hides the soft keyboard.
 * configMode switches the field between editable and display-only, and configClickListener lets
 * the whole bar act as a button in display mode. The config methods return this for chaining,
 * except configValidChecher.
 */
package com.garrilix.newfarmer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilix.newfarmer.R;

public class SearchBar extends LinearLayout {
    private RelativeLayout rlSearch;
    private EditText etSearch;

    /**
     * mSymbol is the value toString returns as text, e.g. SHOW gives "1".
     */
    public static enum SearchBarMode
    {
        EDIT(0), //可以编辑搜索框
        SHOW(1); //显示模式

        public int mSymbol;
        private SearchBarMode(int symbol) {
            mSymbol = symbol;
        }

        public String toString() {
            return String.valueOf(mSymbol);
        }
    }

    private SearchListener mSearchListener;
    private InputMethodManager imm;

    /**
     * Text of the latest search action, stored even when the checker rejects it.
     */
    private String keyWords;
    private ValidChecker mChecker = null;

    public SearchBar(Context context) {
        super(context);

        init();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    public void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.search_bar, this);
        rlSearch = (RelativeLayout)findViewById(R.id.rlSearch);
        etSearch = (EditText)findViewById(R.id.etSearch);
        imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the search action is handled; any other action returns false, so the field
                // keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    keyWords = etSearch.getText().toString();
                    // With a checker set, rejected text neither reaches the listener nor hides the
                    // keyboard, though the action is still consumed by returning true.
                    if (mChecker != null) {
                        if (mChecker.check(keyWords)) {
                            if (mSearchListener != null) {
                                mSearchListener.onSearch(keyWords);
                            }
                            if (imm.isActive())
                            {
                                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                            }
                        }
                    }
                    else {
                        if (mSearchListener != null) {
                            mSearchListener.onSearch(keyWords);
                        }
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.clearFocus();
    }

    /**
     * 根据SearchBarMode配置界面
     * @param mode
     * @return
     */
    public SearchBar configMode(SearchBarMode mode)
    {
        if (mode == SearchBarMode.EDIT)
        {
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.clearFocus();
        }
        else if (mode == SearchBarMode.SHOW)
        {
            // SHOW leaves the field unable to take focus, so it cannot receive typed input. Pair
            // it with configClickListener to react to taps on the bar.
            etSearch.setClickable(false);
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
        }

        return this;
    }

    /**
     * 配置搜索栏的点击事件
     * @param onClickListener OnClickListener
     * @return SearchBar
     */
    public SearchBar configClickListener(OnClickListener onClickListener)
    {
        rlSearch.setOnClickListener(onClickListener);
        return this;
    }

    public SearchBar configSeachListener(SearchListener searchListener)
    {
        mSearchListener = searchListener;
        return this;
    }

    public static interface SearchListener {
        void onSearch(String keywords);
    }

    /**
     * A null checker is ignored, so once a checker is set it cannot be removed.
     */
    public void configValidChecher(ValidChecker checker) {
       if (checker != null) {
           mChecker = checker;
       }
    }

    public interface ValidChecker {
        boolean check(String keyWords);
    }

    /**
     * Returns the field's current text whether or not a checker is set or passes. A set checker is
     * still called on that text.
     */
    public String getValue() {
        if (mChecker != null) {
            if (mChecker.check(etSearch.getText().toString())) {
                return etSearch.getText().toString();
            } else {
                return etSearch.getText().toString();
            }
        } else {
            return etSearch.getText().toString();
        }
    }
}
