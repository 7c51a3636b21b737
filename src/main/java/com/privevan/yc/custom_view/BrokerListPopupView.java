/*
 * Shows a single-choice broker list with a "不限" entry prepended, and reports the pick on EventBus
 * before closing.
 */
package com.privevan.yc.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.privevan.yc.R;
import com.privevan.yc.adapter.BrokerAdapter;
import com.privevan.yc.adapter.entity.RequestMore;
import com.privevan.yc.bean.Boss2BrokerBean;
import com.privevan.yc.click_item.OnItemClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 经纪人弹窗
 */
@SuppressLint("ViewConstructor")
public class BrokerListPopupView extends PartShadowPopupView {

    private List<Boss2BrokerBean> listBroker;

    public BrokerListPopupView(@NonNull Context context, List<Boss2BrokerBean> listBroker) {
        super(context);
        this.listBroker = listBroker;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.simple_customer_list_two;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Boss2BrokerBean bean = new Boss2BrokerBean();
        bean.setNickName("不限");
        bean.setUserId(0);
        // The "不限" entry carries user id 0, so choosing it posts "0" as the user id. It is added
        // to the caller's own list each time onCreate runs.
        listBroker.add(0,bean);
        BrokerAdapter adapter = new BrokerAdapter(listBroker);
        recyclerView.setAdapter(adapter);
        adapter.setonclicklistener(new OnItemClick() {
            @Override
            public void onClickListener(int postiton) {

                // Only one broker stays checked, because all flags are cleared before the tapped
                // one is set.
                for (Boss2BrokerBean data : listBroker) {
                    data.setCheck(false);
                }
                listBroker.get(postiton).setCheck(true);
                adapter.notifyDataSetChanged();

                // The event carries the id as a string, the display name, and the position counted
                // with the "不限" head, so position 0 is that entry.
                RequestMore requestMore = new RequestMore();
                requestMore.setUserId(String.valueOf(listBroker.get(postiton).getUserId()));
                requestMore.setName(listBroker.get(postiton).getNickName());
                requestMore.setPosition(postiton);
                EventBus.getDefault().post(requestMore);
                dismiss();
            }
        });


    }
}
