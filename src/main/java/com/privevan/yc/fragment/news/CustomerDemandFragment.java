/*
 * Shows a customer's stated demand in three text views: location, housing wishes and purchase
 * terms. initViews takes the customer id from the arguments and calls getData, which fetches the
 * demand and builds each line from the first entry, writing 暂无 where a line comes out empty. An
 * EventBus subscription reruns getData with the same id whenever the string customer_add is
 * posted, between initViews and onDestroyView.
 */
package com.privevan.yc.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.VLookHousBean;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name = "顾客需求")
public class CustomerDemandFragment extends BaseFragment {
    @BindView(R.id.customerdemand_term)
    TextView customerdemand_term;
    @BindView(R.id.customerdemand_hous)
    TextView customerdemand_hous;
    @BindView(R.id.customerdemand_address)
    TextView customerdemand_address;
    /**
     * Customer id from the arguments, used as the last path segment of the demand request; stays
     * null when no arguments were given.
     */
    private String id;
    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customerdemand_layout;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroyView, so posted strings reach onEvent only
        // while the view exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
            getData();
        }
    }

    /**
     * 获取客户需求
     */
    private void getData() {
        XHttp.get("/v1/customer/customer_demand/" + id).execute(new SimpleCallBack<VLookHousBean>() {
            @Override
            public void onSuccess(VLookHousBean response) throws Throwable {
                // Only the first demand entry is read; further entries are ignored, and an empty
                // list sets all three views to 暂无.
                List<VLookHousBean.CustomerDemandBean> Demand = response.getCustomerDemand();
                if (Demand.size()>0){
                    VLookHousBean.CustomerDemandBean customerDemandBean = Demand.get(0);
                    String cityName = customerDemandBean.getAreaName();
                    String area = customerDemandBean.getCityName();
                    StringBuilder sbAddress = new StringBuilder();
                    // The locals hold each other's getter values, so the address is getCityName's
                    // value followed directly by getAreaName's, with no separator; e.g. Foo and
                    // Bar give FooBar.
                    sbAddress.append(area).append(cityName);
                    // 暂无 is shown only when both parts are empty strings.
                    if (TextUtils.isEmpty(sbAddress)) {
                        customerdemand_address.setText("暂无");
                    }else {
                        customerdemand_address.setText(sbAddress);
                    }
                    String areaRatio = customerDemandBean.getArea();
                    String room = customerDemandBean.getRoom();
                    String propertyType = customerDemandBean.getPropertyType();
                    String buildingName = customerDemandBean.getBuildingName();
                    String deliveryType = customerDemandBean.getDeliveryType();
                    String fitmentType = customerDemandBean.getFitmentType();
                    String orientation = customerDemandBean.getOrientation();
                    String preferLevel = customerDemandBean.getPreferLevel();
                    StringBuilder sbHose = new StringBuilder();
                    // Each of the eight values gets a trailing space, and the shown text keeps
                    // those spaces; e.g. area 90 and room 3 with the rest empty gives 90 3
                    // followed by seven spaces.
                    sbHose.append(areaRatio+" ");
                    sbHose.append(room+" ");
                    sbHose.append(propertyType+" ");
                    sbHose.append(buildingName+" ");
                    sbHose.append(deliveryType+" ");
                    sbHose.append(fitmentType+" ");
                    sbHose.append(orientation+" ");
                    sbHose.append(preferLevel+" ");
                    // Trimming only for the test means 暂无 appears when all eight values are empty,
                    // while the untrimmed text is what gets displayed.
                    if (TextUtils.isEmpty(sbHose.toString().trim())){
                        customerdemand_hous.setText("暂无");
                    }else {
                        customerdemand_hous.setText(sbHose);
                    }

                    String purpose = customerDemandBean.getPurpose();
                    String downPaymentBudget = customerDemandBean.getDownPaymentBudget();
                    String totalBudget = customerDemandBean.getTotalBudget();
                    String paymentMethod = customerDemandBean.getPaymentMethod();
                    StringBuilder sbContidion = new StringBuilder();
                    sbContidion.append(purpose+" ");
                    // Budgets are added with their labels only when non-empty; purpose and payment
                    // method are always appended, the latter without a trailing space, e.g.
                    // purpose P, down payment 30, no total, payment M gives P 首付预算：30 M.
                    if (!TextUtils.isEmpty(downPaymentBudget)){
                        sbContidion.append("首付预算："+downPaymentBudget+" ");
                    }
                    if (!TextUtils.isEmpty(totalBudget)){
                        sbContidion.append("总预算："+totalBudget+" ");
                    }
                    sbContidion.append(paymentMethod);
                    if (TextUtils.isEmpty(sbContidion.toString().trim())){
                        customerdemand_term.setText("暂无");
                    }else {
                        customerdemand_term.setText(sbContidion);
                    }
                }else {
                    customerdemand_term.setText("暂无");
                    customerdemand_hous.setText("暂无");
                    customerdemand_address.setText("暂无");
                }

            }
            @Override
            public void onError(ApiException e) {
                // On failure only a toast appears; the views keep whatever they showed before.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Any other posted string is ignored; customer_add reloads with the id already held.
        if(message.equals("customer_add")){
            getData();
        }
    }
}
