/*
 * Shows the details of one recorded deal. On creation it reads the deal id from the arguments,
 * sets up four three-column photo grids and fetches the deal from /v1/deal/detail/{id}. The
 * response fills the customer and property text fields and formats the subscription time. It also
 * sorts each attached photo URL into one of the four grid lists by its category, then refreshes
 * all four adapters. Tapping a photo opens PhotoViewPagerFragment with that grid's URLs and the
 * tapped index.
 */
package com.privevan.yc.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.privevan.yc.R;
import com.privevan.yc.adapter.LuDaiKanPhotoViewAdapter;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.fragment.bean.TradingRecord;
import com.privevan.yc.fragment.hous.PhotoViewPagerFragment;
import com.privevan.yc.item_space.BrandBaseItem;
import com.privevan.yc.utils.DateUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 录成交
 */
@Page(name = "录成交查看数据")
public class TradingRecordHaveDataFragment extends BaseFragment {

    /**
     * Filled from the inflated layout by the view binding class, so these fields hold views only
     * between binding and unbind.
     */
    @BindView(R.id.tradreceord_id)
    TextView tradreceord_id;
    @BindView(R.id.tradreceord_name)
    TextView tradreceord_name;
    @BindView(R.id.tradreceord_phone)
    TextView tradreceord_phone;
    @BindView(R.id.tradreceord_cardNum)
    EditText tradreceord_cardNum;
    @BindView(R.id.tradreceord_buildname)
    TextView tradreceord_buildname;
    @BindView(R.id.tradreceord_building)
    EditText tradreceord_building;
    @BindView(R.id.tradreceord_element)
    EditText tradreceord_element;
    @BindView(R.id.tradreceord_roomno)
    EditText tradreceord_roomno;
    @BindView(R.id.tradreceord_area)
    EditText tradreceord_area;
    @BindView(R.id.tradreceord_money)
    EditText tradreceord_money;
    @BindView(R.id.tradreceord_rgtime)
    RelativeLayout tradreceord_rgtime;
    @BindView(R.id.etRgTime)
    EditText etRgTime;

    @BindView(R.id.recylerViewRenGou)
    RecyclerView recylerViewRenGou; //认购
    @BindView(R.id.recylerViewKeHu)
    RecyclerView recylerViewKeHu; //客户
    @BindView(R.id.recylerViewJiaoKuan)
    RecyclerView recylerViewJiaoKuan; //交款
    @BindView(R.id.recylerViewDaiKan)
    RecyclerView recylerViewDaiKan; //带看
    /**
     * One adapter per grid, created in initViews and refreshed in onSuccess, so they must exist
     * before the response arrives.
     */
    private LuDaiKanPhotoViewAdapter adapterRen, adapterKe, adapterJiao, adapterDai;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f9));
        titleBar.setTitle("录成交");
        titleBar.setTitleColor(getResources().getColor(R.color.app_text_color));
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trading_record_have_data_fragment;
    }

    /**
     * Photo URLs per category, filled only in requestData: category 1 goes to listRen, 2 to
     * listKe, 3 to listJiao and 4 to listDai.
     */
    private List<String> listRen = new ArrayList<>();
    private List<String> listKe = new ArrayList<>();
    private List<String> listJiao = new ArrayList<>();
    private List<String> listDai = new ArrayList<>();

    /**
     * Pixel size passed to every grid adapter; it is set in initViews before any adapter is built.
     */
    private int width;

    @Override
    protected void initViews() {
        // Screen width minus 94dp, split over three columns; e.g. a 1080 px screen at density 3
        // gives (1080 - 282) / 3 = 266 px per photo.
        width = ((DensityUtils.getDisplayMetrics().widthPixels - DensityUtils.dp2px(94)) / 3);

        // The caller must put the deal id under "id"; it is appended to the request path
        // unchanged.
        String id = getArguments().getString("id");
        // The request is asynchronous, so the grid setup below runs before its callback fills the
        // lists.
        requestData(id);

        renViewData();  //认购展示
        keViewData();  //客户展示
        jiaoViewData();  //交款展示
        daiViewData();  //带看展示
    }

    //认购-点击
    private void renViewData() {
        // Three columns to match the width computed in initViews, plus an item decoration built
        // with 10dp.
        recylerViewRenGou.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recylerViewRenGou.addItemDecoration(new BrandBaseItem(DensityUtils.dp2px(10)));
        adapterRen = new LuDaiKanPhotoViewAdapter(listRen, width);
        recylerViewRenGou.setAdapter(adapterRen);

        // The click passes the tapped index with this grid's own list, so the viewer pages only
        // through these photos.
        adapterRen.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                jumpView(position, listRen);
            }
        });
    }

    //客户-点击
    private void keViewData() {
        // Same setup as renViewData, for the listKe photos.
        recylerViewKeHu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recylerViewKeHu.addItemDecoration(new BrandBaseItem(DensityUtils.dp2px(10)));
        adapterKe = new LuDaiKanPhotoViewAdapter(listKe, width);
        recylerViewKeHu.setAdapter(adapterKe);

        adapterKe.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int i) {
                jumpView(i, listKe);
            }
        });
    }

    //交款-点击
    private void jiaoViewData() {
        // Same setup as renViewData, for the listJiao photos.
        recylerViewJiaoKuan.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recylerViewJiaoKuan.addItemDecoration(new BrandBaseItem(DensityUtils.dp2px(10)));
        adapterJiao = new LuDaiKanPhotoViewAdapter(listJiao, width);
        recylerViewJiaoKuan.setAdapter(adapterJiao);

        adapterJiao.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int i) {
                jumpView(i, listJiao);
            }
        });
    }

    //带看-点击
    private void daiViewData() {
        // Same setup as renViewData, for the listDai photos.
        recylerViewDaiKan.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recylerViewDaiKan.addItemDecoration(new BrandBaseItem(DensityUtils.dp2px(10)));
        adapterDai = new LuDaiKanPhotoViewAdapter(listDai, width);
        recylerViewDaiKan.setAdapter(adapterDai);

        adapterDai.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int i) {
                jumpView(i, listDai);
            }
        });
    }


    /**
     * click_dz is the tapped index. The cast holds because each list passed in is one of the four
     * ArrayList fields. The viewer opens for a result with request code 100.
     */
    private void jumpView(int click_dz, List<String> lists) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("photo", (ArrayList<String>) lists);
        bundle.putInt("position", click_dz);
        openPageForResult(PhotoViewPagerFragment.class, bundle, 100);
    }

    private void requestData(String id) {
        // Java string concatenation turns a null id into the text "null" in the path.
        XHttp.get("/v1/deal/detail/" + id)
                .execute(new SimpleCallBack<TradingRecord>() {
                    @Override
                    public void onSuccess(TradingRecord response) throws Throwable {
                        // Number, name and phone come from the nested customer object; the
                        // remaining fields come from the deal itself.
                        TradingRecord.CustomerDTO customer = response.getCustomer();
                        tradreceord_id.setText(customer.getNum());
                        tradreceord_name.setText(customer.getName());
                        tradreceord_phone.setText(customer.getPhone());
                        tradreceord_cardNum.setText(response.getIdCard());
                        // String.valueOf turns the value into text; a null object value shows as
                        // the text "null".
                        tradreceord_buildname.setText(String.valueOf(response.getBuildingName()));

                        tradreceord_building.setText(String.valueOf(response.getBuildingInfoName()));
                        tradreceord_element.setText(response.getCell());
                        tradreceord_roomno.setText(response.getFloorNumber());
                        tradreceord_area.setText(String.valueOf(response.getBuiltArea()));

                        tradreceord_money.setText(String.valueOf(response.getSubscriptionAmount()));

                        String subscriptionTime = response.getSubscriptionTime();
                        // A null or empty time leaves the field as the layout set it; otherwise
                        // DateUtils turns the string into a long and then into display text.
                        if (!TextUtils.isEmpty(subscriptionTime)) {
                            long dateTime = DateUtils.getDateTime(subscriptionTime);
                            String timeTypeTask = DateUtils.getTimeTypeTask(dateTime);
                            etRgTime.setText(timeTypeTask);
                        }

                        List<TradingRecord.SourceListDTO> sourceList = response.getSourceList();
                        // Entries whose category is outside 1 to 4 are dropped; e.g. an entry with
                        // category 3 is added only to listJiao.
                        for (TradingRecord.SourceListDTO bean : sourceList) {
                            Integer category = bean.getCategory();
                            String url = bean.getUrl();
                            if (category == 1) { //认购
                                listRen.add(bean.getUrl());
                            } else if (category == 2) { //客户
                                listKe.add(url);
                            } else if (category == 3) { // 交款
                                listJiao.add(url);
                            } else if (category == 4) { // 带看
                                listDai.add(url);
                            }
                        }
                        // All four grids are refreshed, since the loop may have added to any of
                        // them.
                        adapterRen.notifyDataSetChanged();
                        adapterKe.notifyDataSetChanged();
                        adapterJiao.notifyDataSetChanged();
                        adapterDai.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only a short toast with the error message appears; fields and
                        // grids keep what they showed before.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

}
