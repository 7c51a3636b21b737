/*
 * Shows a picker with two lists at the bottom of the screen. The left RecyclerView holds provinces
 * and the right one holds the getChildren cities of whichever province is checked. The click
 * handlers share state through fields: provincePosition and cityPosition index the selection,
 * cityList points at the checked province's children, and cityClick is one city handler reused by
 * every city adapter. Selection is marked with setCheck flags on the beans themselves, so each tap
 * clears every flag in its list and sets one before the adapter is refreshed. Confirm is refused
 * until a city is picked.
 */
package com.privevan.yc.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.privevan.yc.R;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.click_item.OnItemTwoContentClick;
import com.privevan.yc.fragment.hous.adapter.EnterCityAdapter;
import com.privevan.yc.fragment.hous.adapter.ProvinceAdapter;
import com.privevan.yc.fragment.hous.bean.HomeAddressSelectBean;

import java.util.List;

import top.limuyang2.ldialog.LDialog;
import top.limuyang2.ldialog.base.BaseLDialog;
import top.limuyang2.ldialog.base.ViewHandlerListener;
import top.limuyang2.ldialog.base.ViewHolder;

/**
 * Two-column picker that lists provinces on the left and the selected province's cities on the right.
 * On confirm it reports the province name joined with the city name.
 */
public class ProvinceCityDialog {

    private FragmentActivity activity;
    private List<HomeAddressSelectBean> provinceList;
    /**
     * Children of the currently checked province. It is replaced on every province tap and read by
     * both the city handler and confirm.
     */
    private List<HomeAddressSelectBean.CityBean> cityList;
    private OnItemTwoContentClick onItemClick;
    /**
     * A province tap updates this index and the check marks, and the city column switches to the
     * cities of that province.
     */
    private int provincePosition = 0;
    /**
     * A single city tap handler shared by the first city adapter and by each adapter created on a
     * province tap. It is assigned in convertView after the province handler is registered, which
     * works because that handler reads this field only when a province is actually tapped.
     */
    private OnItemClick cityClick;
    /**
     * A value of -1 means no city is picked. Confirm will not close while it holds this value, and
     * every province tap sets it back to -1.
     */
    private int cityPosition = -1;

    public ProvinceCityDialog(FragmentActivity activity, List<HomeAddressSelectBean> provinceList) {
        this.activity = activity;
        this.provinceList = provinceList;
    }

    public void setOnClickListener(OnItemTwoContentClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Returns the last tapped province's index, or 0 if no province was tapped. The value is kept
     * after the dialog closes.
     */
    public int getProvincePosition() {
        return provincePosition;
    }

    /**
     * provinceList must be non-empty, because the view setup reads provinceList.get(0) without
     * checking.
     */
    public void setData() {
        LDialog.Companion.init(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.city_dialog)
                .setBackgroundDrawableRes(R.drawable.white_20_shape_above)
                .setWidthScale(1)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.LDialogBottomAnimation)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(@NonNull ViewHolder viewHolder, @NonNull final BaseLDialog<?> baseLDialog) {
                        TextView tvSure = viewHolder.getView(R.id.tvSure);
                        TextView tvCancel = viewHolder.getView(R.id.tvCancel);
                        RecyclerView recyclerViewProvice = viewHolder.getView(R.id.recyclerViewProvice);
                        RecyclerView recyclerViewCity = viewHolder.getView(R.id.recyclerViewCity);

                        recyclerViewProvice.setLayoutManager(new LinearLayoutManager(activity));
                        recyclerViewCity.setLayoutManager(new LinearLayoutManager(activity));

                        // Province 0 is marked as checked so the list opens on it, matching the
                        // initial provincePosition of 0.
                        HomeAddressSelectBean bean = provinceList.get(0);
                        bean.setCheck(true);
                        ProvinceAdapter provinceAdapter = new ProvinceAdapter(provinceList);
                        recyclerViewProvice.setAdapter(provinceAdapter);
                        provinceAdapter.setOnClickLietener(new OnItemClick() {
                            @Override
                            public void onClickListener(int position) {
                                // Resetting cityPosition to -1 here means confirm can never pair
                                // the new province with a city index left over from the previous
                                // province's list.
                                provincePosition = position;

                                for (HomeAddressSelectBean bean : provinceList) {
                                    bean.setCheck(false);
                                }
                                provinceList.get(position).setCheck(true);
                                provinceAdapter.notifyDataSetChanged();

                                cityList = provinceList.get(position).getChildren();
                                for (HomeAddressSelectBean.CityBean bean1 : cityList) {
                                    bean1.setCheck(false);
                                }
                                cityPosition = -1;
                                // A new adapter is created for the new city list and given
                                // cityClick, which is assigned further below once convertView has
                                // run.
                                EnterCityAdapter cityAdapter = new EnterCityAdapter(cityList);
                                cityAdapter.setOnClickListener(cityClick);
                                recyclerViewCity.setAdapter(cityAdapter);
                            }
                        });
                        // The city list starts with province 0. The city flags are all
                        // cleared so that no city appears picked while cityPosition is -1.
                        cityList = provinceList.get(0).getChildren();
                        for (HomeAddressSelectBean.CityBean bean1 : cityList) {
                            bean1.setCheck(false);
                        }
                        EnterCityAdapter adapter = new EnterCityAdapter(cityList);
                        recyclerViewCity.setAdapter(adapter);
                        cityClick = new OnItemClick() {
                            @Override
                            public void onClickListener(int position) {
                                cityPosition = position;

                                // Every city flag is cleared and only the tapped city is checked.
                                // For example, tapping city 2 after city 0 leaves only index 2
                                // checked and cityPosition at 2.
                                for (HomeAddressSelectBean.CityBean bean : cityList) {
                                    bean.setCheck(false);
                                }
                                cityList.get(position).setCheck(true);

                                // The adapter is fetched from the RecyclerView instead of being
                                // captured, because after a province tap the view holds a newer
                                // adapter than the one created here.
                                recyclerViewCity.getAdapter().notifyDataSetChanged();
                            }
                        };
                        adapter.setOnClickListener(cityClick);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseLDialog.dismiss();
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If no city has been picked, this shows a short toast and leaves
                                // the dialog open.
                                if (cityPosition == -1) {
                                    ToastUtils.showShort("请选择市");
                                    return;
                                }
                                baseLDialog.dismiss();
                                // The text is the province name followed directly by the city name
                                // with no separator; for example, getExtName values "A" and "B"
                                // give "AB". It is reported together with cityPosition, the city's
                                // index within that province.
                                if (onItemClick != null)
                                    onItemClick.onItemClick(provinceList.get(provincePosition).getExtName() + cityList.get(cityPosition).getExtName(), cityPosition);
                            }
                        });
                    }
                })

                .show();
    }
}
