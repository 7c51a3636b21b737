/*
 * Shows the details of one building entry passed in the "bean" argument. It fills a list of room
 * types plus the opening time, end time, unit, floor and household counts, and the pre-sale
 * certificate number. Tapping a room type opens its first source picture. The pre-sale button
 * opens the certificate image, and it is shown only when a certificate number exists.
 */
package com.privevan.yc.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privevan.yc.R;
import com.privevan.yc.adapter.BuildRoomTypeAdapter;
import com.privevan.yc.bean.BuildInfoListBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(name = "楼栋。。。。")
public class BuildInfoNumFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvOpenTime)
    TextView tvOpenTime;
    @BindView(R.id.tvChargeTime)
    TextView tvChargeTime;
    @BindView(R.id.tvUnitNum)
    TextView tvUnitNum;
    @BindView(R.id.tvFloorNum)
    TextView tvFloorNum;
    @BindView(R.id.tvHouseNum)
    TextView tvHouseNum;
    @BindView(R.id.tvSaleNo)
    TextView tvSaleNo;
    @BindView(R.id.tvLookSale)
    TextView tvLookSale;
    private BuildInfoListBean bean;

    @Override
    protected TitleBar initTitle() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.buildinfonumfragment;
    }

    @Override
    protected void initViews() {
        // The argument is required. BuildInfoListFragment stores it under the same "bean" key.
        bean= (BuildInfoListBean) getArguments().getSerializable("bean");
        // Must run after bean is assigned, because it reads the room list from it.
        initView();

        tvOpenTime.setText(bean.getOpeningTime());
        tvChargeTime.setText(bean.getEndTime());
        // Numbers get a unit suffix, so a cell count of 3 shows "3个".
        tvUnitNum.setText(bean.getCell()+"个");
        tvFloorNum.setText(bean.getHeight()+"层");
        tvHouseNum.setText(bean.getHouseholds()+"户");
        String preSaleNo = bean.getPreSaleNo();
        if (TextUtils.isEmpty(preSaleNo)){
            tvSaleNo.setText("预售证号：无");
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            tvLookSale.setVisibility(View.INVISIBLE);
        }else {
            tvSaleNo.setText("预售证号："+preSaleNo);
            tvLookSale.setVisibility(View.VISIBLE);
        }

       tvLookSale.setOnClickListener(v -> {
           // bean.getPreSaleUrl() is read when the button is tapped, not when the listener is set.
           openNewPage(OnePhotoFragment.class, "url", bean.getPreSaleUrl());
       });
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachContext()));
        BuildRoomTypeAdapter adapter=new BuildRoomTypeAdapter(bean.getRoomInfoList());
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                    // Opens the first source picture of the tapped room type. An empty sourceList
                    // opens nothing.
                    if (bean.getRoomInfoList().get(position).getSourceList().isEmpty()) {
                        return;
                    }
                    // Only the first picture of the room type is opened, even when there are
                    // several.
                    String url =bean.getRoomInfoList().get(position).getSourceList().get(0).getUrl();

                    openNewPage(OnePhotoFragment.class, "url", url);

            }
        });

    }


}
