/*
 * Shows a drop-down list of sort choices and reports a tap as a RequestSort event on the EventBus,
 * then closes. onCreate builds one CustomerSelectBean per label, in the order the labels were
 * added, and feeds that list to the adapter. The tapped position and label are read back from the
 * same list, so positions count from 0 in that order.
 */
package com.privevan.yc.custom_view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.privevan.yc.R;
import com.privevan.yc.adapter.SimpleCustomerAdapter;
import com.privevan.yc.adapter.entity.CustomerSelectBean;
import com.privevan.yc.adapter.entity.RequestSort;
import com.privevan.yc.click_item.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SortPopupView extends PartShadowPopupView {
    private List<String> listStr = new ArrayList<>();
    private List<CustomerSelectBean> list = new ArrayList<>();

    public SortPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.simple_customer_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The order here sets the positions the event carries: the first entry is position 0, then
        // 1 and 2.
        listStr.add("不限");
        listStr.add("最近跟进时间排序");
        listStr.add("意愿高低排序");

        for (String str : listStr) {
            CustomerSelectBean bean = new CustomerSelectBean();
            bean.setName(str);
            list.add(bean);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SimpleCustomerAdapter adapter = new SimpleCustomerAdapter(list);
        recyclerView.setAdapter(adapter);

        // Posts both the index and the label, so receivers may match on either, then closes the
        // popup.
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                RequestSort sort = new RequestSort();
                sort.setPosition(position);
                sort.setName(list.get(position).getName());
                EventBus.getDefault().post(sort);

                dismiss();
            }
        });
    }
}
