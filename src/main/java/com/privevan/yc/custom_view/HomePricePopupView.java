/*
 * Shows a drop-down price filter with two tabs, total price and unit price, sharing one grid
 * adapter whose data is swapped on tab change. The type field records which list is on screen. A
 * tap single-selects within that list and stores its dict value in totalValue or unitValue.
 * Confirm builds a RequestPriceBean for each price kind: typed min and max when both are filled,
 * otherwise the grid choice split on "-", otherwise empty strings. It then posts the bean on
 * EventBus, dismisses and sets a "priceChange" marker in MMKV. Reset clears checks, inputs and
 * stored choices and posts an all-empty bean.
 */
package com.privevan.yc.custom_view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.http.entity.DictBean;
import com.privevan.yc.fragment.hous.adapter.HomePriceAdapter;
import com.privevan.yc.fragment.hous.bean.RequestPriceBean;
import com.privevan.yc.fragment.hous.item_decoration_space.TopItemSpace;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePricePopupView extends PartShadowPopupView {

    private HomePriceAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * 1 means the total price list is shown in the grid; any other value means the unit price
     * list. It starts at 1 to match the initial setData(list).
     */
    private int type = 1;
    /**
     * Selected total price dict value, empty when nothing is picked. unitValue holds the same for
     * unit price. Both survive tab switches.
     */
    private String totalValue="";
    private String unitValue="";

    public HomePricePopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.home_price_popupview;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTotalPrice = findViewById(R.id.tvTotalPrice);
        TextView tvUnitPrice = findViewById(R.id.tvUnitPrice);
        recyclerView = findViewById(R.id.recyclerView);
        TextView btnConfirm = findViewById(R.id.btnConfirm);
        TextView tvReset = findViewById(R.id.tvReset);
        RelativeLayout reTotal = findViewById(R.id.reTotal);
        EditText totalMin = findViewById(R.id.totalMin);
        EditText totalMax = findViewById(R.id.totalMax);
        RelativeLayout reUnit = findViewById(R.id.reUnit);
        EditText unitMax = findViewById(R.id.unitMax);
        EditText unitMin = findViewById(R.id.unitMin);

        List<DictBean.DictItemsBean> list = UserInfoUtils.getKeyData("yc_building_total_budget");
        List<DictBean.DictItemsBean> listUnit = UserInfoUtils.getKeyData("yc_building_unit_price");

        recyclerView.addItemDecoration(new TopItemSpace(DensityUtils.dp2px(15)));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new HomePriceAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void onClickListener(int index) {
                // The adapter shows one list at a time, so type decides which list the tapped
                // index belongs to.
                if (type == 1) {
                    //总价
                    for (DictBean.DictItemsBean data : list) {
                        data.setCheck(false);
                    }
                    // Unchecking every item first makes the choice single-select within the
                    // current list.
                    list.get(index).setCheck(true);
                    totalValue=list.get(index).getDictValue();
                } else {
                    //单价
                    for (DictBean.DictItemsBean data : listUnit) {
                        data.setCheck(false);
                    }
                    listUnit.get(index).setCheck(true);
                    unitValue=listUnit.get(index).getDictValue();
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Initial data is the total price list, matching type starting at 1.
        adapter.setData(list);

        tvTotalPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=1;
                tvTotalPrice.setTextColor(getResources().getColor(R.color.app_green_color));
                tvUnitPrice.setTextColor(getResources().getColor(R.color.app_text_color));
                // Switching tabs only swaps the adapter's data. Check flags and the stored value
                // of the hidden tab are kept, so a choice on either tab still applies on confirm.
                adapter.setData(list);
                reTotal.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the hidden input row's space, so the layout does not shift
                // between tabs.
                reUnit.setVisibility(View.INVISIBLE);
            }
        });
        tvUnitPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=2;
                tvTotalPrice.setTextColor(getResources().getColor(R.color.app_text_color));
                tvUnitPrice.setTextColor(getResources().getColor(R.color.app_green_color));
                adapter.setData(listUnit);
                reTotal.setVisibility(View.INVISIBLE);
                reUnit.setVisibility(View.VISIBLE);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String one = totalMin.getText().toString().trim();
                String two = totalMax.getText().toString().trim();
                String three = unitMin.getText().toString().trim();
                String four = unitMax.getText().toString().trim();
                RequestPriceBean bean=new RequestPriceBean();
                // Typed values win only when both boxes are filled; if one box is empty, the grid
                // choice, if any, is used instead.
                if (!TextUtils.isEmpty(one)&&!TextUtils.isEmpty(two)){
                    //总价手动输入
                    bean.setTotalPriceBegin(one);
                    bean.setTotalPriceEnd(two);
                }else {
                    //总价选择
                    if (!TextUtils.isEmpty(totalValue)){
                        // A range value is split on "-"; "100-200" gives begin "100" and end
                        // "200".
                        String[] split = totalValue.split("-");
                        bean.setTotalPriceBegin(split[0]);
                        bean.setTotalPriceEnd(split[1]);
                    }else {
                        bean.setTotalPriceBegin("");
                        bean.setTotalPriceEnd("");
                    }
                }

                if (!TextUtils.isEmpty(three)&&!TextUtils.isEmpty(four)){
                    //单价手动输入
                    bean.setUnitPriceBegin(three);
                    bean.setUnitPriceEnd(four);
                }else {
                    //单价选择
                    if (!TextUtils.isEmpty(unitValue)){
                        // Unit price values may be a single number; "X" becomes both begin and
                        // end.
                        if (unitValue.contains("-")){
                            //两个值
                            String[] split = unitValue.split("-");
                            bean.setUnitPriceBegin(split[0]);
                            bean.setUnitPriceEnd(split[1]);
                        }else {
                            //一个值
                            bean.setUnitPriceBegin(unitValue);
                            bean.setUnitPriceEnd(unitValue);
                        }

                    }else {
                        bean.setUnitPriceBegin("");
                        bean.setUnitPriceEnd("");
                    }
                }

                EventBus.getDefault().post(bean);

                dismiss();
                // The marker depends only on grid choices, so a range that is only typed still
                // leaves it empty.
                if (TextUtils.isEmpty(totalValue)&&TextUtils.isEmpty(unitValue)){
                    MMKVUtils.put("priceChange","");
                }else {
                    MMKVUtils.put("priceChange","priceChange");
                }
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flags on both lists, not just the visible one, then refreshes the
                // grid currently shown.
                for (DictBean.DictItemsBean data : list) {
                    data.setCheck(false);
                }
                for (DictBean.DictItemsBean data : listUnit) {
                    data.setCheck(false);
                }
                adapter.notifyDataSetChanged();
                // Inputs are emptied and their hints restored; the tab and the popup stay as they
                // are.
                totalMin.setText("");
                totalMin.setHint("最低价");
                totalMax.setText("");
                totalMax.setHint("最高价");
                unitMin.setText("");
                unitMin.setHint("最低价");
                unitMax.setText("");
                unitMax.setHint("最高价");

                RequestPriceBean bean=new RequestPriceBean();
                bean.setTotalPriceBegin("");
                bean.setTotalPriceEnd("");
                bean.setUnitPriceBegin("");
                bean.setUnitPriceEnd("");
                EventBus.getDefault().post(bean);
                MMKVUtils.put("priceChange","");
                // Clearing the stored choices keeps a later confirm from posting a range from
                // before the reset.
                totalValue="";
                unitValue="";
            }
        });
    }

}
