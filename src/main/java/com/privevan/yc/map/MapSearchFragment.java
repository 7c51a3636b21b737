/*
 * Search page for the map: each edit of the search box sends the trimmed text to AMap input tips
 * and turns each tip into a MapSearchBean row. A tapped row is posted on EventBus and the page
 * closes; MapHomeFragment.onEvent then zooms to that row. An empty box clears the rows and shows a
 * prompt; a response with no tip list shows a no-data message. The list field is both what the
 * adapter shows and what a click reads by position.
 */
package com.privevan.yc.map;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.utils.NavigationBarUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Page(name = "地图搜索")
public class MapSearchFragment extends BaseFragment {
    @BindView(R.id.viewHeight)
    View viewHeight;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNodata)
    LinearLayout llNodata;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Filled by the tips listener and handed to the adapter; click positions index into it, so it
     * must match what the adapter displays.
     */
    private List<MapSearchBean> list = new ArrayList<>();

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mapsearchfragment;
    }

    @Override
    protected void initViews() {
        int statusBarHeight = NavigationBarUtil.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams layoutParams = viewHeight.getLayoutParams();
        // Sizes the spacer to the status bar height so the header sits below the status bar.
        layoutParams.height = statusBarHeight;
        viewHeight.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MapSearchAdapter adapter = new MapSearchAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                // Beans without coordinates are ignored by MapHomeFragment.onEvent, so picking one
                // just closes this page.
                EventBus.getDefault().post(list.get(position));
                popToBack();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text of only spaces counts as empty.
                String newText = s.toString().trim();
                if (TextUtils.isEmpty(newText)) {
                    list.clear();
                    adapter.setData(list);
                    llNodata.setVisibility(View.VISIBLE);
                    tvNoData.setText("搜索关键词，查找相关房源吧~");
                }else{
                    InputtipsQuery inputquery = new InputtipsQuery(newText, "");
                    // A new query runs for every text change; each successful response replaces
                    // the rows when it arrives.
                    Inputtips inputTips = new Inputtips(getContext(), inputquery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> mapList, int code) {
                            // Only code 1000, the AMap services success code, is handled; any
                            // other code leaves the rows and message as they were.
                            if (code == 1000) {
                                Log.i("TAG0", "onGetInputtips: "+ (mapList == null ? 0 : mapList.size()));
                                if (null != mapList) {
                                    // Old rows are dropped before the new tips are added, so rows
                                    // never pile up across responses.
                                    list.clear();
                                    for (Tip data : mapList) {
                                        MapSearchBean bean = new MapSearchBean();
                                        bean.setTitle(data.getName());
                                        bean.setContent(data.getDistrict());
                                        LatLonPoint point = data.getPoint();
                                        // A tip without a point keeps la and loon unset, and the
                                        // map page then ignores it.
                                        if (null != point) {
                                            double longitude = point.getLongitude();
                                            double latitude = point.getLatitude();
                                            if (!TextUtils.isEmpty(String.valueOf(latitude))) {
                                                bean.setLa(String.valueOf(latitude));
                                            }
                                            if (!TextUtils.isEmpty(String.valueOf(longitude))) {
                                                bean.setLoon(String.valueOf(point.getLongitude()));
                                            }
                                        }
                                        list.add(bean);
                                    }
                                    llNodata.setVisibility(View.GONE);
                                    adapter.setData(list);
                                }else{
                                    // A null tip list shows the no-data message; the rows from the
                                    // previous response are not cleared here.
                                    llNodata.setVisibility(View.VISIBLE);
                                    tvNoData.setText("暂无相关数据，换个词试试吧~");
                                }
                            }
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                }
            }
        });
    }

    @OnClick({R.id.ivCancel, R.id.tvBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCancel:
                // Emptying the box fires afterTextChanged, which clears the rows and shows the
                // prompt.
                etSearch.setText("");
                break;
            case R.id.tvBack:
                popToBack();
                break;
        }
    }
}
