/*
 * Shows a drop-down list of six fixed sort options. Tapping one marks it as the only checked row
 * and maps its position to a sort column and direction on a RequestSortBean. It also stores a
 * "sortType" marker in MMKV, posts the bean on the default EventBus and dismisses the popup.
 */
package com.privevan.yc.custom_view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.fragment.hous.adapter.HomeSortAdapter;
import com.privevan.yc.fragment.hous.bean.HomeSortBean;
import com.privevan.yc.fragment.hous.bean.RequestSortBean;
import com.privevan.yc.utils.mmkv.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeSortPopupView extends PartShadowPopupView {

    /**
     * The order of these labels fixes the indices handled by the switch in the click listener, so
     * the two must change together.
     */
    private String[] names = {"不限", "单价从低到高", "单价从高到低", "总价从低到高", "总价从高到低", "距离从近到远"};
    private List<HomeSortBean> list = new ArrayList<>();


    public HomeSortPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.homesortpopupview;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Builds one bean per label in the same order, so a list position equals the index into
        // names.
        for (String name:names){
            HomeSortBean bean=new HomeSortBean();
            bean.setName(name);
            list.add(bean);
        }
        RecyclerView recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
       final HomeSortAdapter adapter=new HomeSortAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int index) {
                // Clearing all flags before setting one keeps exactly one row checked.
                for (HomeSortBean bean:list){
                    bean.setCheck(false);
                }
                list.get(index).setCheck(true);
                adapter.notifyDataSetChanged();
                RequestSortBean bean=new RequestSortBean();
                // Index 2, for example, gives column "unitPrice" with "desc". Index 0 clears both
                // fields and the marker. Index 5 sorts by "distance" with an empty direction.
                // Every index from 1 to 5 stores the same non-empty marker.
                switch (index){
                    case 0:
                        //不限
                        bean.setOrderByColumn("");
                        bean.setIsAsc("");
                        MMKVUtils.put("sortType","");
                        break;
                    case 1:
                        //单价从低到高
                        bean.setOrderByColumn("unitPrice");
                        bean.setIsAsc("asc");
                        MMKVUtils.put("sortType","sortTye");
                        break;
                    case 2:
                        //单价从高到低
                        bean.setOrderByColumn("unitPrice");
                        bean.setIsAsc("desc");
                        MMKVUtils.put("sortType","sortTye");
                        break;
                    case 3:
                        //总价从低到高
                        bean.setOrderByColumn("totalPrice");
                        bean.setIsAsc("asc");
                        MMKVUtils.put("sortType","sortTye");
                        break;
                    case 4:
                        //总价从高到低
                        bean.setOrderByColumn("totalPrice");
                        bean.setIsAsc("desc");
                        MMKVUtils.put("sortType","sortTye");
                        break;
                    case 5:
                        //距离从近到远
                        bean.setOrderByColumn("distance");
                        bean.setIsAsc("");
                        MMKVUtils.put("sortType","sortTye");
                        break;
                }
                // Posts the choice and closes right away; this popup has no confirm step.
                EventBus.getDefault().post(bean);
                dismiss();

            }
        });
    }
}
