/*
 * Shows one store: its name, a status tag, an address and a list of its staff, each with avatar,
 * phone and a call button. initViews reads the store id from the arguments, starts the detail
 * request and builds the staff list. The response arrives on the main thread; it fills the header
 * and hands the staff list to an adapter whose rows register Broccoli placeholder views.
 */
package com.privevan.yc.fragment.other;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.privevan.yc.R;
import com.privevan.yc.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.CompanyInfo;
import com.privevan.yc.utils.Utils;
import com.quavetia.frame.utils.recyclerview.itemdecoration.LinearCouresDecoration;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.Objects;

import me.samlss.broccoli.Broccoli;

@Page(name = "门店详情")
public class CompanyStoreDetailFragment extends BaseFragment {
    @BindView(R.id.comstore_detail_title)
    TextView detail_title;
    @BindView(R.id.comstore_detail_tag)
    TextView detail_tag;
    @BindView(R.id.comstore_detail_address)
    TextView detail_address;
    @BindView(R.id.comstore_detail_storernum)
    TextView detail_storernum;

    @BindView(R.id.comstore_detail_recycler)
    RecyclerView mRecycler;
    /**
     * Created in initViews and refreshed from the detail response; it stays null if the page opens
     * without arguments.
     */
    private BroccoliSimpleDelegateAdapter mNewsAdapter;


    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("门店详情");
        titleBar.setTitleColor(0xFF2C2C2C);
        titleBar.setTitleSize(DensityUtils.sp2px(17));

        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        titleBar.getLeftText().setVisibility(View.VISIBLE);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compastordetail_layout;
    }

    @Override
    protected void initViews() {
        // Without arguments, neither the request nor the adapter is set up, so the list stays
        // empty.
        if (getArguments() == null) return;
        // Bundle.getLong returns 0 when deptId is absent, so the request would then ask for store
        // 0.
        Long idIndex = getArguments().getLong("deptId");
        // The request starts before mNewsAdapter is assigned below. This works because the
        // callback is posted to the main thread, which is busy running this method until it
        // returns, so the adapter exists by the time onSuccess calls refresh.
        getData(idIndex);

        mNewsAdapter = new BroccoliSimpleDelegateAdapter<CompanyInfo.SysUserBean>(R.layout.adapter_csdetial_list_item, new LinearLayoutHelper()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, final CompanyInfo.SysUserBean userBean, int position) {
                // A null entry is skipped, so that row keeps whatever it showed before.
                if (userBean != null) {
                    holder.text(R.id.comstore_name, userBean.getNickName());
                    holder.text(R.id.comstore_phone, userBean.getPhonenumber());
                    // The avatar address is the file server base plus the stored relative path,
                    // and the default head image shows while it loads. requireNonNull throws if
                    // the fragment has no context.
                    Glide.with(Objects.requireNonNull(getContext())).load("http://qa.files.example/" + userBean.getAvatar())
                            .placeholder(R.mipmap.ic_personal_default_headimg).into(holder.getImageView(R.id.im_avatar));
                    holder.getView(R.id.im_call).setOnClickListener(new View.OnClickListener() {
                        @SingleClick
                        @Override
                        public void onClick(View v) {
                            // The number is read from the bean bound at that moment; each bind
                            // replaces the listener, so a recycled row dials the entry it was last
                            // bound to.
                            Utils.commonCallPhone(getActivity(), userBean.getPhonenumber());
                        }
                    });
                }

            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // Registers the four views of this row that Broccoli masks with placeholder
                // shapes.
                broccoli.addPlaceholders(
                        holder.findView(R.id.im_avatar),
                        holder.findView(R.id.comstore_name),
                        holder.findView(R.id.comstore_phone),
                        holder.findView(R.id.im_call)
                );
            }
        };


        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        mRecycler.setLayoutManager(virtualLayoutManager);

        mRecycler.addItemDecoration(new LinearCouresDecoration(DensityUtils.dp2px(1)));

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecycler.setRecycledViewPool(recycledViewPool);
        // Keeps up to 10 detached rows of view type 0 for reuse.
        recycledViewPool.setMaxRecycledViews(0, 10);

        // VirtualLayoutManager takes a DelegateAdapter; the single sub-adapter, with its
        // LinearLayoutHelper, lays the staff rows out as one column.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(mNewsAdapter);

        mRecycler.setAdapter(delegateAdapter);

    }

    private void getData(Long idIndex) {
        XHttp.get("/v1/dept/dept_details/" + idIndex)
                .syncRequest(false)//是否为同步请求
                .onMainThread(true)//回调是否在主线程
                .execute(new SimpleCallBack<CompanyInfo>() {
                    @Override
                    public void onSuccess(CompanyInfo response) {
                        if (response != null) {
                            detail_title.setText(response.getDeptName());
                            // The tag's text is overwritten below by the status label, so only
                            // the status shows in the tag. A store without its company details
                            // keeps an empty address.
                            if (response.getYcCompany() != null) {
                                detail_tag.setText(response.getYcCompany().getAddress());
                                detail_address.setText(response.getYcCompany().getAddress());
                            }
                            // Status "0" selects the first label with snow_tag_bg; any other
                            // value, null included, selects the second label with snow_tag_red_bg.
                            detail_tag.setText(TextUtils.equals(response.getStatus(), "0") ? "营业中" : "停业");
                            detail_tag.setBackgroundResource(TextUtils.equals(response.getStatus(), "0") ? R.drawable.snow_tag_bg : R.drawable.snow_tag_red_bg);
                            // Hands the response's staff list to the adapter's refresh.
                            mNewsAdapter.refresh(response.getSysUserList());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The full exception is logged under the tag "TAG" before the toast is
                        // shown.
                        Log.e("TAG", "onError: " + e);
                        // The error message is parsed as an ApiResult JSON body; a message that is
                        // not JSON is shown as it is.
                        ToastUtils.toast(Utils.getErrorMsg(e));
                    }
                });
    }


}
