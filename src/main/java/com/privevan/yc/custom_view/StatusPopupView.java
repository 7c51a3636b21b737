/*
 * Shows a drop-down list of deal-status choices and reports a tap as a RequestStatus event on the
 * EventBus, then closes. onCreate builds one CustomerSelectBean per label, in the order the labels
 * were added, and feeds that list to the adapter. The tapped position and label are read back from
 * that list, so positions follow the order in which labels were added, from 0.
 */
package com.privevan.yc.custom_view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.privevan.yc.R;
import com.privevan.yc.adapter.SimpleCustomerAdapter;
import com.privevan.yc.adapter.entity.CustomerSelectBean;
import com.privevan.yc.adapter.entity.RequestStatus;
import com.privevan.yc.click_item.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StatusPopupView extends PartShadowPopupView {
    private List<String> listStr = new ArrayList<>();
    private List<CustomerSelectBean> list = new ArrayList<>();

    public StatusPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.simple_customer_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The order here sets the positions sent in the event: the first entry is 0, and the next
        // two are 1 and 2.
        listStr.add("不限");
        listStr.add("已成交");
        listStr.add("未成交");

        for (String str : listStr) {
            CustomerSelectBean bean = new CustomerSelectBean();
            bean.setName(str);
            list.add(bean);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SimpleCustomerAdapter adapter = new SimpleCustomerAdapter(list);
        recyclerView.setAdapter(adapter);

        // Posts the tapped index with its label, then closes the popup.
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int position) {
                
                RequestStatus status = new RequestStatus();
                status.setPosition(position);
                status.setName(list.get(position).getName());
                EventBus.getDefault().post(status);

                dismiss();
            }
        });
    }
}
