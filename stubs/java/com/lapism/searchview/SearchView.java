// Stand-in for the lapism SearchView widget (com.lapism.searchview), which no registry serves: a
// search bar with a text field and a suggestions list under it. Enter or the IME search action
// submits to the OnQueryTextListener; each text change goes to the listener and, unless it
// handles the change, filters a Filterable suggestions adapter.
package com.lapism.searchview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchView extends FrameLayout {
    public static final int VERSION_MENU_ITEM = 1001;
    public static final int THEME_LIGHT = 3000;

    /** Screen x of the menu item the view opens from. */
    protected int mMenuItemCx;
    /** 1 while the bar shows its arrow (search open), 0 for the hamburger. */
    protected float mIsSearchArrowHamburgerState;
    protected final LinearLayout mContainer;
    protected final EditText mEditText;
    protected final RecyclerView mSuggestionsView;
    protected RecyclerView.Adapter mAdapter;

    private OnQueryTextListener mOnQueryTextListener;
    private boolean mTextOnly;
    private int mVersion;
    private int mVersionMargins;
    private boolean mArrowOnly;
    private boolean mShadow;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mContainer.addView(mEditText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mSuggestionsView = new RecyclerView(context);
        mSuggestionsView.setLayoutManager(new LinearLayoutManager(context));
        mSuggestionsView.setVisibility(View.GONE);
        mContainer.addView(mSuggestionsView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    onSubmitQuery();
                    return true;
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mTextOnly) {
                    onQueryChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onSubmitQuery() {
        CharSequence query = mEditText.getText();
        if (query != null && mOnQueryTextListener != null) {
            mOnQueryTextListener.onQueryTextSubmit(query.toString());
        }
    }

    private void onQueryChanged(CharSequence newText) {
        boolean handled = mOnQueryTextListener != null
                && mOnQueryTextListener.onQueryTextChange(newText.toString());
        if (!handled && mAdapter instanceof Filterable) {
            ((Filterable) mAdapter).getFilter().filter(newText);
        }
    }

    /** Shows the bar with the text field focused and the keyboard up. */
    public void open(boolean animate, MenuItem menuItem) {
        setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.VISIBLE);
        mIsSearchArrowHamburgerState = 1;
        setActive(true);
    }

    /** Hides the bar and the keyboard. */
    public void close(boolean animate) {
        removeFocus();
        mContainer.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    /** Takes focus and the keyboard from the text field and hides the suggestions. */
    public void removeFocus() {
        mIsSearchArrowHamburgerState = 0;
        setActive(false);
    }

    /** Active: the text field has focus, the keyboard is up and the suggestions show. */
    public void setActive(boolean active) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (active) {
            mEditText.requestFocus();
            if (imm != null) {
                imm.showSoftInput(mEditText, 0);
            }
        } else {
            mEditText.clearFocus();
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        }
        mSuggestionsView.setVisibility(active && mAdapter != null && mAdapter.getItemCount() > 0
                ? View.VISIBLE : View.GONE);
    }

    /** Opens (true) or closes (false) the search. */
    public void setSearchActive(boolean active) {
        if (active) {
            open(false, null);
        } else {
            close(false);
        }
    }

    /** Redraws the bar from its current text and state. */
    public void refresh() {
        mEditText.setSelection(mEditText.length());
        requestLayout();
        invalidate();
    }

    public void setQueryText(CharSequence query, boolean submit) {
        mEditText.setText(query);
        mEditText.setSelection(mEditText.length());
        if (submit) {
            onSubmitQuery();
        }
    }

    /** Sets the text without telling the listener or filtering the suggestions. */
    public void setTextOnly(CharSequence text) {
        mTextOnly = true;
        mEditText.setText(text);
        mTextOnly = false;
    }

    public void setHint(int hint) {
        mEditText.setHint(hint);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mSuggestionsView.setAdapter(adapter);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryTextListener = listener;
    }

    public void setTheme(int theme) {
        boolean light = theme == THEME_LIGHT;
        mContainer.setBackgroundColor(light ? Color.WHITE : Color.DKGRAY);
        mEditText.setTextColor(light ? Color.BLACK : Color.WHITE);
        mEditText.setHintTextColor(light ? Color.GRAY : Color.LTGRAY);
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public void setVersionMargins(int versionMargins) {
        mVersionMargins = versionMargins;
    }

    public void setArrowOnly(boolean arrowOnly) {
        mArrowOnly = arrowOnly;
    }

    public void setShadow(boolean shadow) {
        mShadow = shadow;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}
