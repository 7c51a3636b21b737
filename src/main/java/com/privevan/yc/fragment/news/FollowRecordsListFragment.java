/*
 * Lists a customer's follow-up records, each with a channel label, note, time and a nested list of
 * voice clips that can be played. initViews reads the customer id and calls setRecycler, which
 * wires the adapters and requests the records through getListData; the response either fills the
 * adapter or switches to the empty layout. Playback goes through one lazily created
 * AudioPlayManager shared by every row, and touches outside the list stop it. A posted
 * WriteFollowUpFragment event reloads the list while the view exists.
 */
package com.privevan.yc.fragment.news;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.privevan.yc.R;
import com.privevan.yc.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.core.http.entity.FollowBean;
import com.privevan.yc.fragment.VoiceAdapter;
import com.privevan.yc.fragment.bean.ChatBean;
import com.privevan.yc.utils.audio.AudioPlayManager;
import com.privevan.yc.utils.audio.IAudioPlayListener;
import com.quavetia.frame.utils.recyclerview.itemdecoration.LinearCouresDecoration;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name = "跟进记录")
public class FollowRecordsListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;
    @BindView(R.id.empty_layout)
    View empty_layout;
    @BindView(R.id.empty_text)
    TextView empty_text;
    /**
     * Row adapter for follow records; it is the only adapter added to the DelegateAdapter.
     */
    private BroccoliSimpleDelegateAdapter mNewsAdapter;
    /**
     * Never changed in this class, so each load asks for page 1 with 10 records.
     */
    private int mPage = 1;
    private String mId;
    private int mTotal;
    private MediaPlayer mediaPlayer;

    /**
     * Packs the position and id into the arguments; initViews reads the id back, using an empty
     * string if the key is absent.
     */
    public static FollowRecordsListFragment getInstance(int position, String id) {
        FollowRecordsListFragment fragment = new FollowRecordsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reprotedlist_layout;
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroyView so events arrive only while the view is alive.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int position = bundle.getInt("position");
            // With an empty id the request path ends in a bare slash.
            mId = bundle.getString("id","");
        }
        mediaPlayer = new MediaPlayer();
        setRecycler();
        initListeners();
    }

    /**
     * Created on the first voice click and shared by all rows, so every clip is started through
     * the same manager that a touch outside the list stops.
     */
    AudioPlayManager audioPlayManager;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs on every touch before normal dispatch, and the event is passed on
        // whatever the result.
        boolean inview = inTouchInslideOfView(mRecycler, ev);
        if (!inview) {
            //触摸在列表范围外时停止播放
            if (audioPlayManager != null){
                audioPlayManager.stopPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断手指是否在控件的范围内
     */
    public static boolean inTouchInslideOfView(View view, MotionEvent event) {
        // Uses the view's window position and size as bounds with strict comparisons, so edge
        // points count as outside; e.g. a view at left 0 and 100 wide accepts x only strictly
        // between 0 and 100.
        int left, right, top, bottom;
        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        left = viewLocation[0];
        top = viewLocation[1];
        right = left + view.getWidth();
        bottom = top + view.getHeight();
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
            //在范围内
            return true;
        } else {
            return false;
        }
    }
    Map<Integer, AnimationDrawable> drawableMap = new HashMap<>();
    private void setRecycler() {
        mNewsAdapter = new BroccoliSimpleDelegateAdapter<FollowBean>(R.layout.adapter_followrecords_item, new LinearLayoutHelper()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, FollowBean model, int position) {
                // A null model leaves the row's views as they were bound before.
                if (model != null) {
                    List<ChatBean> mList = model.getVoices();
                    RecyclerView voice_recycler = holder.findViewById(R.id.voice_recycler);
                    // A new VoiceAdapter and layout manager are built on every bind, so the nested
                    // list reflects this model's voices.
                    VoiceAdapter adapter = new VoiceAdapter(mList, new VoiceAdapter.VoiceItemClickListener() {
                        @Override
                        public void delItem(ChatBean item, int position) {
                        }

                        @Override
                        public void playVoice(ChatBean item, int position, AnimationDrawable drawable) {
                            if (audioPlayManager == null){
                                audioPlayManager = new AudioPlayManager();
                            }
                            // The clip address is a fixed host prefix plus the item's url passed
                            // through File, whose string form drops repeated and trailing slashes,
                            // e.g. voice//a.amr becomes voice/a.amr.
                            audioPlayManager.startPlay(getActivity(), Uri.parse("http://oss.example/" + new File(item.getUrl())), new IAudioPlayListener(){
                                @Override
                                public void onStart(Uri var1) {
                                    // The row's animation runs while the clip plays.
                                    drawable.start();
                                }

                                @Override
                                public void onStop(Uri var1) {
                                    // Stop and completion both halt the animation and reset it to
                                    // its first frame.
                                    drawable.stop();
                                    drawable.selectDrawable(0);
                                }

                                @Override
                                public void onComplete(Uri var1) {
                                    drawable.stop();
                                    drawable.selectDrawable(0);
                                }

                            });
                        }
                    },getContext(),true);
                    voice_recycler.setAdapter(adapter);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                    voice_recycler.setLayoutManager(layoutManager);
                    // Types 1, 2 and 3 prefix the note with a channel label; any other type sets
                    // no content text here.
                    if (model.getType() == 1){
                        holder.text(R.id.item_followrecord_content,"在线聊  "+model.getNote());
                    }else if (model.getType() == 2){
                        holder.text(R.id.item_followrecord_content,"电话  "+model.getNote());
                    }else if (model.getType() == 3){
                        holder.text(R.id.item_followrecord_content,"微信  "+model.getNote());
                    }
                    // Appending an empty string turns the creation time into text whatever its
                    // type.
                    holder.text(R.id.item_followrecord_time,model.getCreateTime()+"");
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // Both text views show placeholders while a row awaits data.
                broccoli.addPlaceholders(holder.findView(R.id.item_followrecord_content), holder.findView(R.id.item_followrecord_time));
            }
        };
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new LinearCouresDecoration(DensityUtils.dp2px(1f)));
        //设置缓存池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // A dedicated pool keeps up to 10 recycled views of view type 0.
        mRecycler.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        //设置适配器
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // The DelegateAdapter is built on the same VirtualLayoutManager set on the list, which it
        // needs to lay out the helper-based rows.
        delegateAdapter.addAdapter(mNewsAdapter);
        mRecycler.setAdapter(delegateAdapter);
        // An empty list is set first so the adapter has data before the request returns.
        mNewsAdapter.refresh(new ArrayList());
        getListData(mPage, mId);
    }

    /**
     * 列表数据
     */
    private void getListData(int page, String id) {
        XHttp.get("/v1/customer/follow/" + id)
                .params("pageNum", page)
                .params("pageSize", 10)
                .execute(new SimpleCallBack<List<FollowBean>>() {
                    @Override
                    public void onSuccess(List<FollowBean> response) {
                        // A null response changes nothing; an empty list switches to the empty
                        // layout and hides the list.
                        if (response != null) {
                            mNewsAdapter.refresh(response);
                            if (response.size() == 0) {
                                empty_layout.setVisibility(View.VISIBLE);
                                mRecycler.setVisibility(View.GONE);
                            } else {
                                empty_layout.setVisibility(View.GONE);
                                mRecycler.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors show the empty layout with no message.
                        empty_layout.setVisibility(View.VISIBLE);
                        mRecycler.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Subscribed to Object, so every posted event of any type arrives here; only the string
     * WriteFollowUpFragment reloads, again at page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object message) {
        //刷新列表
        if (message.equals("WriteFollowUpFragment")){
            getListData(mPage, mId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
