/*
 * Shows one building news item fetched by the id extra: the title goes into a TextView and the
 * HTML body is rendered as styled text with remote images. HTML parsing runs on a worker thread
 * because the image getter downloads each image while parsing. The finished text is handed to the
 * main-thread handler to display. Images are scaled to widthPixels, the screen width minus 30dp,
 * keeping their aspect ratio.
 */
package com.privevan.yc.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.privevan.yc.R;
import com.privevan.yc.core.BaseActivity;
import com.privevan.yc.core.http.entity.BuildingDynamicBean;
import com.privevan.yc.utils.NavigationBarUtil;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.utils.DensityUtils;

import java.net.URL;

public class WebViewActivity extends BaseActivity {

    ImageView web_back;


    TextView web_title;

    ProgressBar progressBar;

    private TextView tvHtml;
    private int statusBarHeight;
    private int widthPixels;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarHeight = NavigationBarUtil.getStatusBarHeight(getApplicationContext());


        DisplayMetrics dm = getResources().getDisplayMetrics();
         // For a 1080 px wide screen at 3x density, 1080 - 90 gives 990, the width images are
         // drawn at.
         widthPixels = dm.widthPixels-DensityUtils.dp2px(30);

        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);


        // initViewId must run before initData, which uses web_back and progressBar.
        initViewId();

        initData();

    }

    private void initViewId() {
        View viewHeight = findViewById(R.id.viewHeight);
        web_back = (ImageView) findViewById(R.id.web_back);
        web_title = (TextView) findViewById(R.id.web_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvHtml = (TextView) findViewById(R.id.tvHtml);
        ViewGroup.LayoutParams layoutParams = viewHeight.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewHeight.setLayoutParams(layoutParams);

    }

    protected void initData() {
        String id = getIntent().getStringExtra("id");
        XHttp.get("/v1/building/dynamic/"+id)
                .execute(new SimpleCallBack<BuildingDynamicBean.DataBean>() {
                    @Override
                    public void onSuccess(BuildingDynamicBean.DataBean response) {
                        // The progress bar is hidden on success and on error alike.
                        progressBar.setVisibility(View.GONE);
                        if (response!=null){

                            web_title.setText(response.getTitle());

                            // 图片需在子线程下载，解析完成后交给主线程显示
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    // fromHtml calls imgGetter for each image tag, so each network
                                    // download happens inside this call.
                                    Spanned sp = Html.fromHtml(response.getContent(), imgGetter, null);
                                    Message msg = new Message();
                                    msg.obj = sp;
                                    // handleMessage casts obj straight to Spanned, so any message
                                    // sent to this handler must carry one.
                                    handler.sendMessage(msg);
                                }
                            }).start();

                        }

                    }

                    @Override
                    public void onError(ApiException e) {

                       progressBar.setVisibility(View.GONE);
                        ToastUtils.showShort(e.getMessage());
                    }
                });

        // The back listener is set right after the request starts, before any response arrives.
        web_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and handleMessage may touch tvHtml.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Spanned content = (Spanned) msg.obj;

            tvHtml.setText(content);
        }
    };
    Html.ImageGetter imgGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {

            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                // Any failure to open or decode the URL gives null for that image.
                drawable = Drawable.createFromStream(url.openStream(), "img");
            } catch (Exception e) {
                return null;
            }
            if (drawable == null) {
                return null;
            }

            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // Scales the height to keep the aspect ratio: 500x300 into 990 gives a rate of 1.98
            // and a height of 594. A stream that cannot be decoded has already returned null.
            float rate = (float) widthPixels / intrinsicWidth;

            drawable.setBounds(0, 0, widthPixels, (int) (intrinsicHeight * rate));

            return drawable;
        }
    };



}
