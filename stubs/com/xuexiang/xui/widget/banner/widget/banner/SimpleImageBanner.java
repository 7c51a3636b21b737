// Stand-in for XUI's SimpleImageBanner: pages of images loaded through Glide that turn by themselves once started.
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class SimpleImageBanner extends BannerLayout {

    private static final long PERIOD_MILLIS = 5000;

    private final List<BannerItem> mSource = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private int mPosition;
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            mPosition = (mPosition + 1) % mSource.size();
            mRecyclerView.smoothScrollToPosition(mPosition);
            postDelayed(this, PERIOD_MILLIS);
        }
    };

    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                BannerItem item = mSource.get(position);
                ImageView imageView = (ImageView) holder.itemView;
                imageView.setContentDescription(item.title);
                Glide.with(imageView).load(item.imgUrl).into(imageView);
                imageView.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mSource.size();
            }
        });
    }

    public SimpleImageBanner setSource(List<BannerItem> source) {
        mSource.clear();
        mSource.addAll(source);
        mPosition = 0;
        mRecyclerView.getAdapter().notifyDataSetChanged();
        return this;
    }

    public SimpleImageBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public void startScroll() {
        removeCallbacks(mTurnPage);
        if (mSource.size() > 1) {
            postDelayed(mTurnPage, PERIOD_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {

        void onItemClick(View view, BannerItem item, int position);
    }
}
