/*
 * Shows the room-type options from the "yc_building_room" dictionary in a four-column grid and
 * lets the user pick several. Taps toggle each item's check flag and keep roomCounts in step.
 * Reset clears both and posts an empty value without closing. Confirm joins the picked dictionary
 * values into one string, posts it on EventBus and closes, and both buttons write to the
 * "roomCount" MMKV key.
 */
package com.privevan.yc.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.http.entity.DictBean;
import com.privevan.yc.fragment.hous.adapter.RoomTypeAdapter;
import com.privevan.yc.fragment.hous.bean.RequestRoomCountBean;
import com.privevan.yc.fragment.hous.item_decoration_space.TopItemSpace;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 户型弹窗
 */
@SuppressLint("ViewConstructor")
public class CustomPartShadowPopupView extends PartShadowPopupView {

    private RoomTypeAdapter adapter;
    /**
     * Picked dictionary values keyed by grid position, with insertion order kept, so confirm lists
     * values in the order they were tapped rather than in grid order.
     */
    private LinkedHashMap<Integer, String> roomCounts = new LinkedHashMap<>();

    public CustomPartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_part_shadow_popup;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        List<DictBean.DictItemsBean> roomList = UserInfoUtils.getKeyData("yc_building_room");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Passes 15dp, converted to pixels, to the item decoration.
        recyclerView.addItemDecoration(new TopItemSpace(DensityUtils.dp2px(15f)));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter = new RoomTypeAdapter(roomList));
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int postiton) {
                // A second tap on the same item removes it again, so roomCounts only holds checked
                // items.
                if (roomList.get(postiton).isCheck()){
                    roomList.get(postiton).setCheck(false);
                    roomCounts.remove(postiton);
                }else {
                    roomList.get(postiton).setCheck(true);
                    roomCounts.put(postiton,roomList.get(postiton).getDictValue());
                }
                adapter.notifyDataSetChanged();
            }
        });

        TextView tvReset = findViewById(R.id.tvReset);
        TextView btnConfirm = findViewById(R.id.btnConfirm);

        tvReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不限 置空
                for (DictBean.DictItemsBean bean : roomList) {
                    bean.setCheck(false);
                }
                adapter.notifyDataSetChanged();
                // Reset leaves the popup open; only confirm dismisses it.
                roomCounts.clear();

                RequestRoomCountBean bean = new RequestRoomCountBean();
                bean.setRoomCount("");
                EventBus.getDefault().post(bean);
                MMKVUtils.put("roomCount","");

            }
        });

        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder stringBuilder = new StringBuilder();
                RequestRoomCountBean bean = new RequestRoomCountBean();
                // With nothing picked the result is an empty string, the same as reset.
                if (roomCounts.size()==0){
                    bean.setRoomCount("");
                    MMKVUtils.put("roomCount","");
                }else {
                    // Each value gets a trailing comma and the last one is cut off: picks with
                    // values 2 then 1 give "2,1".
                    for (Map.Entry<Integer, String> entry : roomCounts.entrySet()) {
                        stringBuilder.append(entry.getValue()+",");
                    }
                    bean.setRoomCount(stringBuilder.substring(0,stringBuilder.length()-1));
                    // Stores the key name as a non-empty marker, whereas an empty pick stores an
                    // empty string.
                    MMKVUtils.put("roomCount","roomCount");
                }
                EventBus.getDefault().post(bean);
                dismiss();
            }
        });



    }
}
