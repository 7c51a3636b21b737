/*
 * Requests the company record from the dept_by_login endpoint and fills six text rows and a
 * licence image with it. initViews starts the request once each time the view is created. The
 * callback runs on the main thread and checks that the view still exists before writing to the
 * bound fields. An error only shows its message as a short toast.
 */
package com.privevan.yc.fragment.other;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.CompanyInfo;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(name = "公司信息")
public class CompanyInfoFragment extends BaseFragment {
    @BindView(R.id.compinfo_name)
    TextView compinfo_name;
    @BindView(R.id.compinfo_code)
    TextView compinfo_code;
    @BindView(R.id.compinfo_address)
    TextView compinfo_address;
    @BindView(R.id.compinfo_date)
    TextView compinfo_date;
    @BindView(R.id.compinfo_referee)
    TextView compinfo_referee;
    @BindView(R.id.compinfo_city)
    TextView compinfo_city;
    @BindView(R.id.compinfo_permit)
    ImageView compinfo_permit;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("公司信息");
        titleBar.setTitleColor(0xFF2C2C2C);
        titleBar.setTitleSize(DensityUtils.sp2px(17));
        titleBar.setHeight(DensityUtils.dp2px(40));
        titleBar.setLeftImageResource(R.mipmap.black_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_companyinfo_layout;
    }

    @Override
    protected void initViews() {
        getData();
    }

    /**
     * Asynchronous GET with no parameters; the response is parsed into CompanyInfo through the
     * callback's type argument.
     */
    private void getData() {
        XHttp.get("/v1/dept/dept_by_login")
                .syncRequest(false)//是否为同步请求
                .onMainThread(true)//回调是否在主线程
                .execute(new SimpleCallBack<CompanyInfo>() {
                    @Override
                    public void onSuccess(CompanyInfo companyInfo) {
                        // An answer after the page has left finds no views to fill.
                        if (getView() == null) {
                            return;
                        }
                        // A null body or a body without the company leaves the fields empty.
                        if (companyInfo != null && companyInfo.getYcCompany() != null) {
                            CompanyInfo.YcCompanyBean ycCompany = companyInfo.getYcCompany();
                            compinfo_name.setText(ycCompany.getName());
                            compinfo_code.setText(ycCompany.getSocialCreditCode());
                            compinfo_address.setText(ycCompany.getAddress());
                            compinfo_date.setText(ycCompany.getLicenseTime());
                            compinfo_referee.setText(ycCompany.getLegalName());
                            compinfo_city.setText(ycCompany.getCooperativeCity());
                            // The licence image address is the file server base joined directly to
                            // getLicenseUrl, so the stored value is expected to be a relative
                            // path; string concatenation turns a null path into the text "null".
                            Glide.with(getContext())
                                    .load("http://qa.files.example/" + ycCompany.getLicenseUrl())
                                    .into(compinfo_permit);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The raw exception message is shown as it is; the store detail page
                        // parses its error message first.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }
}
