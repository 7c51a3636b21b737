/*
 * Supplies banner items to a BaseRecyclerAdapter. Each item shows a bitmap and a name, and the
 * image is hidden when the name is the placeholder "暂无数据". The adapter also holds a cache flag, a
 * placeholder colour and a banner click listener. Each of these is set through a setter that
 * returns the adapter, so calls can be chained.
 */
package com.privevan.yc.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privevan.yc.R;
import com.privevan.yc.core.http.entity.BannerItemEntity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import java.util.List;

public class RecyclerViewBannerAdapter extends BaseRecyclerAdapter<BannerItemEntity> {

    public RecyclerViewBannerAdapter() {
        super();
    }

    public RecyclerViewBannerAdapter(List<BannerItemEntity> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_recycler_view_banner_image_item;
    }

    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, int position, BannerItemEntity item) {
        ImageView imageView = holder.findViewById(R.id.iv_store_rq_code);
        TextView tvStoreName = holder.findViewById(R.id.tv_store_name);
        // The bitmap is set before the visibility check, so a placeholder item still carries its
        // image while it is hidden.
        imageView.setImageBitmap(item.getImg());
        String name = item.getName();
        // name must not be null, since equals is called on it; the text is shown whatever the name
        // is.
        if (name.equals("暂无数据")) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        tvStoreName.setText(name);
    }


    private boolean mEnableCache = true;

    /**
     * The default colour is parsed once from the hex string #555555 when the adapter is created;
     * setColorDrawable replaces it.
     */
    private ColorDrawable mColorDrawable = new ColorDrawable(Color.parseColor("#555555"));

    public RecyclerViewBannerAdapter enableCache(boolean enableCache) {
        mEnableCache = enableCache;
        return this;
    }

    public boolean getEnableCache() {
        return mEnableCache;
    }

    public ColorDrawable getColorDrawable() {
        return mColorDrawable;
    }

    public RecyclerViewBannerAdapter setColorDrawable(ColorDrawable colorDrawable) {
        mColorDrawable = colorDrawable;
        return this;
    }

    private BannerLayout.OnBannerItemClickListener mOnBannerItemClickListener;

    public RecyclerViewBannerAdapter setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        mOnBannerItemClickListener = onBannerItemClickListener;
        return this;
    }

}
