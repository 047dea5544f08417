/*
 * Lists every article after the first for the study section of the market page. The parent shows
 * article 0 in its own header, so getItemCount drops one and bindItem reads index position + 1.
 * Each row shows the article's title, sketch and picture. A tap on the row's content area hands
 * the ArticleBean to the listener set through setListener.
 */
package com.welraria.yanqing.adapter.market;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.ArticleBean;

import java.util.ArrayList;

public class MarketStudyAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The same list object the parent holds, including the header article at index 0.
     */
    private ArrayList<ArticleBean> articles;
    private OnArticleClickListener listener;

    public MarketStudyAdapter(Context context, ArrayList<ArticleBean> articles) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.articles = articles;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder itemHolder = (ArticleViewHolder) holder;
        bindItem(itemHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * viewType is ignored; every row uses the same layout.
     */
    public ArticleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_market_study_item, parent, false);
        return new ArticleViewHolder(view);
    }

    // the first article is shown by the parent, so items start at index 1
    public void bindItem(ArticleViewHolder holder, int position) {
        final ArticleBean article = articles.get(position + 1);
        holder.sketch.setText(article.getSketch());
        holder.title.setText(article.getTitle());
        YQApp.loadImageDiskCache(context, article.getPic(), holder.image);
        holder.content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If no listener has been set, the tap does nothing.
                if (listener != null)
                    listener.onArticleClick(article);

            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list would give -1. MarketMainAdapter attaches this adapter only when at least
        // two articles exist, so the count is at least 1. For three articles it returns 2, binding
        // indices 1 and 2.
        return articles.size() - 1;
    }

    public void setListener(OnArticleClickListener listener) {
        this.listener = listener;
    }

    public interface OnArticleClickListener {
        void onArticleClick(ArticleBean article);
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView sketch;
        RelativeLayout content;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_name);
            sketch = (TextView) itemView.findViewById(R.id.tv_describle);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }
    }
}
