// Stand-in for com.weavey.loading.lib.LoadingLayout as this app's modified copy uses it: a
// FrameLayout around one content child that shows either the content or one status page
// (loading, empty, error, no network, a custom page set by setLoadingPage, and an empty-cart page).
// Written from the callers; the default pages are built in code, so no layout resources are needed.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int Loading = 4;
    // Raw codes the callers pass as numbers.
    private static final int NO_NETWORK = 3;
    private static final int CUSTOM_PAGE = 6;
    private static final int EMPTY_CART = 7;

    private View contentView;
    private final SparseArray<View> pages = new SparseArray<>();
    private View customPage;
    private int status = Success;
    private OnReloadListener onReloadListener;
    private OnEmptyClickListener onEmptyClickListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            throw new IllegalStateException("LoadingLayout can host only one direct child");
        }
        contentView = getChildAt(0);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    /** Listener of the button on the empty-cart page (status 7). */
    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        onEmptyClickListener = listener;
    }

    /**
     * Replaces the loading page with the given layout. The same page is what status 6 shows, so a
     * caller can also use it for a page of its own ("no orders").
     */
    public void setLoadingPage(int layoutId) {
        if (customPage != null) {
            removeView(customPage);
        }
        customPage = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        customPage.setVisibility(GONE);
        addView(customPage);
        if (status == Loading || status == CUSTOM_PAGE) {
            setStatus(status);
        }
    }

    public void setStatus(int status) {
        View shown = pageFor(status);
        this.status = status;
        if (contentView != null) {
            contentView.setVisibility(status == Success ? VISIBLE : GONE);
        }
        for (int i = 0; i < pages.size(); i++) {
            View page = pages.valueAt(i);
            page.setVisibility(page == shown ? VISIBLE : GONE);
        }
        if (customPage != null) {
            customPage.setVisibility(customPage == shown ? VISIBLE : GONE);
        }
    }

    private View pageFor(int status) {
        switch (status) {
            case Success:
                return contentView;
            case Loading:
                return customPage != null ? customPage : page(Loading);
            case CUSTOM_PAGE:
                return customPage != null ? customPage : page(Empty);
            case Empty:
            case Error:
            case NO_NETWORK:
            case EMPTY_CART:
                return page(status);
            default:
                throw new IllegalArgumentException("Unknown LoadingLayout status " + status);
        }
    }

    private View page(int status) {
        View page = pages.get(status);
        if (page == null) {
            page = buildPage(status);
            page.setVisibility(GONE);
            addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            pages.put(status, page);
        }
        return page;
    }

    private View buildPage(int status) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        // The page takes the touches so that the hidden content below it cannot be clicked.
        page.setClickable(true);
        switch (status) {
            case Loading:
                page.addView(new ProgressBar(context));
                page.addView(label("加载中…"));
                break;
            case Empty:
                page.addView(label("暂无数据"));
                break;
            case Error:
                page.addView(label("加载失败"));
                page.addView(button("重新加载", true));
                break;
            case NO_NETWORK:
                page.addView(label("网络不可用"));
                page.addView(button("重新加载", true));
                break;
            case EMPTY_CART:
                page.addView(label("购物车是空的"));
                page.addView(button("去逛逛", false));
                break;
        }
        return page;
    }

    private TextView label(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    private Button button(String text, final boolean reload) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reload && onReloadListener != null) {
                    onReloadListener.onReload(v);
                } else if (!reload && onEmptyClickListener != null) {
                    onEmptyClickListener.onEmptyClick(v);
                }
            }
        });
        return button;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }

    public interface OnEmptyClickListener {
        void onEmptyClick(View v);
    }
}
