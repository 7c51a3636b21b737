/*
 * Shows the stores tied to the logged-in account in a pull-to-refresh list. initViews wires the
 * refresh listener, starts the first request and builds a single-section vlayout adapter. getData
 * fetches the list and pushes it into that adapter. Each row takes its status text, spot icon,
 * badge fill and text colors from whether the store's status equals "0". Tapping a row opens the
 * detail page for that store's deptId. Broccoli placeholders cover the four text views of each
 * row.
 */
package com.privevan.yc.fragment.other;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.privevan.yc.R;
import com.privevan.yc.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.CompanyInfo;
import com.privevan.yc.utils.Utils;
import com.quavetia.frame.utils.recyclerview.itemdecoration.LinearCouresDecoration;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import me.samlss.broccoli.Broccoli;

@Page(name = "门店列表")
public class CompanyStoreListFragment extends BaseFragment {
    /**
     * Tag used when logging request errors in getData.
     */
    private static final String TAG = CompanyStoreListFragment.class.getSimpleName();

    @BindView(R.id.fragm_recennews_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initViews and refilled by getData's success callback; it is the only child of the
     * DelegateAdapter set on the RecyclerView.
     */
    private BroccoliSimpleDelegateAdapter mNewsAdapter;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("门店列表");
        titleBar.setTitleColor(0xff2c2c2c);
        titleBar.setTitleSize(DensityUtils.sp2px(17));
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recennews_layout;
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh reuses the same request as the first load; finishRefresh is called
        // from both the success and the error path.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // The request is asynchronous and its callbacks run on the main thread after initViews
        // returns, so mNewsAdapter is already assigned below by the time onSuccess uses it.
        getData();


        //适配器
        mNewsAdapter = new BroccoliSimpleDelegateAdapter<CompanyInfo>(R.layout.adapter_comstore_list_item, new LinearLayoutHelper()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, CompanyInfo item, int position) {
                if (item != null) {
                    // A store without its company details shows an empty name and address.
                    holder.text(R.id.comstore_title, item.getYcCompany() == null ? "" : item.getYcCompany().getName());
                    holder.text(R.id.comstore_intro, item.getYcCompany() == null ? "" : item.getYcCompany().getAddress());
                    // Status "0" gives the open label, green spot and green text; "1", null or any
                    // other value gives the closed label, red spot and red text.
                    holder.text(R.id.comstore_tag, TextUtils.equals(item.getStatus(), "0") ? "营业中" : "停业");
                    Drawable drawable = getResources().getDrawable(TextUtils.equals(item.getStatus(), "0") ? R.mipmap.ic_green_spot : R.mipmap.ic_red_spot);
                    TextView textView = holder.getTextView(R.id.comstore_tag);
                    // The relative start drawable places the colored spot before the label text.
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
                    int tagTextColor = getResources().getColor(TextUtils.equals(item.getStatus(), "0") ? R.color.app_green_color : R.color.app_red_color2);
                    textView.setTextColor(tagTextColor);

                    SuperButton superButton =  holder.getView(R.id.comstore_num);
                    // The badge follows the same status test: light green fill with green text
                    // when the status is "0", otherwise color_ef2 fill with color_84 text. The
                    // next line negates the test, so its branches are swapped relative to this
                    // one.
                    int smColor = getResources().getColor(TextUtils.equals(item.getStatus(), "0") ? R.color.app_light_green_color : R.color.color_ef2);
                    int textColor = getResources().getColor(!TextUtils.equals(item.getStatus(), "0") ? R.color.color_84 : R.color.app_green_color);
                    superButton.setShapeSolidColor(smColor);
                    superButton.setTextColor(textColor);
                    // The item's user count is concatenated between the label and the unit, so a
                    // count of 3 is shown as the label, then 3, then the unit.
                    holder.text(R.id.comstore_num, "在职经纪人：" + item.getSysUserCount() + "位");

                    holder.click(R.id.comstore_cardview, v -> {
                        // The store's deptId is passed as the "deptId" argument of the detail
                        // page.
                        openNewPage(CompanyStoreDetailFragment.class, "deptId",item.getDeptId());
                    });
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // These are the same four views onBindData fills; a text view added to the row
                // layout needs a placeholder here too.
                broccoli.addPlaceholders(
                        holder.findView(R.id.comstore_title),
                        holder.findView(R.id.comstore_tag),
                        holder.findView(R.id.comstore_intro),
                        holder.findView(R.id.comstore_num));
            }
        };


        //实例化VirtualLayoutManager对象
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        //设置管理器
        mRecycler.setLayoutManager(layoutManager);
        // Draws a 1dp divider between rows.
        mRecycler.addItemDecoration(new LinearCouresDecoration(DensityUtils.dp2px(1)));

        //设置回收复用池大小，（如果一屏内相同类型的 item 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）
        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecycler.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 10);

        // The DelegateAdapter must be built on the same VirtualLayoutManager the RecyclerView
        // uses; the store adapter's LinearLayoutHelper lays its rows out as a plain vertical list.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(mNewsAdapter);
        mRecycler.setAdapter(delegateAdapter);
    }

    private void getData() {
        // No query parameters are added. The call is asynchronous, and its callbacks are delivered
        // on the main thread, so they touch views and the adapter directly.
        XHttp.get("/v1/dept/store_list_by_login")
                .syncRequest(false)
                .onMainThread(true)
                .execute(new SimpleCallBack<List<CompanyInfo>>() {
                    @Override
                    public void onSuccess(List<CompanyInfo> response) throws Throwable {
                        // A null or empty list leaves the rows already shown untouched, for
                        // example the rows from the previous load after a pull-to-refresh.
                        if (response != null && response.size() != 0) {
                            mNewsAdapter.refresh(response);
                        }
                        // This also runs after the first load, which was not started by a pull.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The full exception is logged, while the user only sees the message
                        // derived from it.
                        Log.e(TAG, "onError: " + e);
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        // The error message is parsed as JSON of ApiResult; if it is not JSON, or
                        // result is null, the raw message is shown instead.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.toast(Utils.getErrorMsg(e));
                        }
                    }
                });
    }

    /**
     * Adds nothing to the base listeners.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
    }
}
