/*
 * Shows a drop-down list of willingness levels and reports a tap as a RequestWill event on the
 * EventBus, then closes. onCreate builds one CustomerSelectBean per label, in the order the labels
 * were added, and feeds that list to the adapter. The tapped position and label are read back from
 * that list, so the four positions run from 0 to 3 in that order.
 */
package com.privevan.yc.custom_view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.privevan.yc.R;
import com.privevan.yc.adapter.SimpleCustomerAdapter;
import com.privevan.yc.adapter.entity.CustomerSelectBean;
import com.privevan.yc.adapter.entity.RequestWill;
import com.privevan.yc.click_item.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WillPopupView extends PartShadowPopupView {
    private List<String> listStr = new ArrayList<>();
    private List<CustomerSelectBean> list = new ArrayList<>();

    public WillPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.simple_customer_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The first entry is position 0 and the three levels after it are 1, 2 and 3, so a level's
        // position equals its star count.
        listStr.add("不限");
        listStr.add("一星");
        listStr.add("二星");
        listStr.add("三星");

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
                
                RequestWill will = new RequestWill();
                will.setPosition(position);
                will.setName(list.get(position).getName());
                EventBus.getDefault().post(will);

                dismiss();
            }
        });
    }
}
