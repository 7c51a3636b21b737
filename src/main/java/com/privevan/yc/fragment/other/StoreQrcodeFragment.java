/*
 * Shows a swipeable banner of QR codes, one per store that the store-list request returns for the
 * logged-in user. initViews fetches the list and turns each store into a QR bitmap paired with the
 * store's name. An empty or null list gives a single item with no image and placeholder text. A
 * failed request leaves the banner without an adapter and shows no message.
 */
package com.privevan.yc.fragment.other;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.privevan.yc.R;
import com.privevan.yc.adapter.RecyclerViewBannerAdapter;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.BannerItemEntity;
import com.privevan.yc.core.http.entity.DeptEntity;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Page(name = "门店二维码")
public class StoreQrcodeFragment extends BaseFragment {

    @BindView(R.id.bl_rcode)
    BannerLayout qrcode;

    private CustomRequest request;

    /**
     * Transparent immersive bar with a white title, back icon and visible left text; text size and
     * height are converted to pixels for the screen density.
     */
    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("门店二维码");
        titleBar.setTitleColor(0xFFFFFFFF);
        titleBar.setTitleSize(DensityUtils.sp2px(17f));
        titleBar.setHeight(DensityUtils.dp2px(40f));
        titleBar.setLeftImageResource(R.mipmap.ic_back);
        titleBar.getLeftText().setVisibility(View.VISIBLE);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_storeqrcode_layout;
    }

    @Override
    protected void initViews() {
        XHttp.get("/v1/dept/store_list_by_login")
                .execute(
                        new SimpleCallBack<List<DeptEntity>>() {
                            @Override
                            public void onSuccess(List<DeptEntity> response) throws Throwable {
                                List<BannerItemEntity> list = new ArrayList<>();
                                if (response != null && response.size() > 0) {
                                    for (DeptEntity umsCompanyBacks : response) {
                                        // Each code encodes "YCSTORE-" followed by a JSON object
                                        // holding appFrom and companyId. deptId is converted with
                                        // toString, so companyId is a JSON string: dept 12 gives
                                        // companyId "12", not the number 12.
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("appFrom","android");
                                        jsonObject.put("companyId",umsCompanyBacks.getDeptId().toString());
                                        list.add(
                                                new BannerItemEntity(
                                                        XQRCode.createQRCodeWithLogo("YCSTORE-"+jsonObject.toString(), 400, 400, null),
                                                        umsCompanyBacks.getDeptName()));
                                    }
                                } else {
                                    list.add(
                                            new BannerItemEntity(
                                                    null,
                                                    "暂无数据"));
                                }
                                // A new adapter is built from the complete list each time, so any
                                // earlier banner contents are replaced.
                                qrcode.setAdapter(new RecyclerViewBannerAdapter(list));
                            }

                            // Left empty, so on failure the banner keeps whatever adapter it had,
                            // which on first load is none.
                            @Override
                            public void onError(ApiException e) {
                            }
                        });
    }

}
