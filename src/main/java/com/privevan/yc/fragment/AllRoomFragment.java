/*
 * Builds the full list of room layouts from the JSON in the "roomContent" argument and shows it.
 * Every value of the top-level JSON object is read as an array of room objects, and all of those
 * rooms are merged into one list. Tapping a row opens OnePhotoFragment with that room's url.
 */
package com.privevan.yc.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.privevan.yc.R;
import com.privevan.yc.adapter.RoomListAdapter;
import com.privevan.yc.bean.MyRoomListBean;
import com.privevan.yc.click_item.OnItemClick;
import com.privevan.yc.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "全部户型")
public class AllRoomFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<MyRoomListBean> list;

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
        list = new ArrayList<>();
        String roomContent = getArguments().getString("roomContent");
        Map<Integer,Object> map=new HashMap<>();
        // map.getClass() is a raw HashMap type, so Gson decodes each value into generic lists and
        // maps rather than room beans. Each value is therefore turned back into JSON below and
        // read as a JSONArray.
        map = new Gson().fromJson(roomContent, map.getClass());
        Log.i("TAG", "initViews: "+map.size());
        try {
            // Rooms are added in the order the map yields its entries, then in array order within
            // each entry.
            for (Map.Entry<Integer, Object> entry : map.entrySet()) {
                JSONArray jsonArray = new JSONArray(GsonUtils.toJson(entry.getValue()));
                    for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                        JSONObject jsonBean=jsonArray.getJSONObject(i1);
                        MyRoomListBean bean=new MyRoomListBean();
                        // getString throws when a key is missing, which jumps to the catch. The
                        // adapter is then never set, so the list stays empty.
                        bean.setTitle(jsonBean.getString("title"));
                        bean.setArea(jsonBean.getString("area"));
                        bean.setOrientation(jsonBean.getString("orientation"));
                        bean.setLivingRoomCount(jsonBean.getString("livingRoomCount"));
                        bean.setPrice(jsonBean.getString("price"));
                        // A room with an empty or missing sourceList is kept with an empty url.
                        bean.setUrlFromSources(jsonBean);
                        list.add(bean);
                    }
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getAttachContext()));
            RoomListAdapter adapter = new RoomListAdapter(list);
            recyclerView.setAdapter(adapter);
            adapter.setOnClickListener(new OnItemClick() {
                @Override
                public void onClickListener(int position) {
                    // position indexes the same list the adapter was built from.
                    String url = list.get(position).getUrl();

                    openNewPage(OnePhotoFragment.class, "url", url);

                }
            });
        }catch (JSONException e){
                e.printStackTrace();
            }


    }
}
