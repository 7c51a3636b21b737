/*
 * Turns the JSON array in the "content" argument into MyRoomListBean items and shows them in a
 * vertical RecyclerView. Tapping a row opens OnePhotoFragment with that row's url.
 */
package com.privevan.yc.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privevan.yc.R;
import com.privevan.yc.adapter.RoomListAdapter;
import com.privevan.yc.bean.MyRoomListBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "户型想")
public class RoomDetailFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<MyRoomListBean> list = new ArrayList<>();

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.roomdetailfragment;
    }

    @Override
    protected void initViews() {

        String content = getArguments().getString("content");
        // If content is not a valid JSON array, this outer catch only logs the error. The layout
        // manager and adapter are then never set, so the list stays empty.
        try {
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0; i < jsonArray.length(); i++) {
                // The per-element try means a floor plan missing any read field is skipped. The
                // remaining elements are still added in their original order.
                try {
                    JSONObject jsonBean = jsonArray.getJSONObject(i);
                    MyRoomListBean stringArrayBean = new MyRoomListBean();
                    // JSONObject.getString coerces non-string values, so a numeric area such as
                    // 89.5 is stored as "89.5"; it throws only when the key is missing or null.
                    stringArrayBean.setTitle(jsonBean.getString("title"));
                    stringArrayBean.setArea(jsonBean.getString("area"));
                    stringArrayBean.setOrientation(jsonBean.getString("orientation"));
                    stringArrayBean.setLivingRoomCount(jsonBean.getString("livingRoomCount"));
                    stringArrayBean.setPrice(jsonBean.getString("price"));
                    // A plan with an empty or missing sourceList is kept with an empty url.
                    stringArrayBean.setUrlFromSources(jsonBean);
                    list.add(stringArrayBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(getAttachContext()));
            RoomListAdapter roomListAdapter = new RoomListAdapter(list);
            recyclerView.setAdapter(roomListAdapter);
            roomListAdapter.setOnClickListener(new OnItemClick() {
                @Override
                public void onClickListener(int position) {
                    // position indexes the same list the adapter was built with, so the list must
                    // only change together with the adapter. An empty url here becomes the bare
                    // image host in OnePhotoFragment.
                    String url = list.get(position).getUrl();
                    openNewPage(OnePhotoFragment.class, "url", url);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
