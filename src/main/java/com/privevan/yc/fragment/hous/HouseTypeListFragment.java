/*
 * Shows the room layouts of one building as tabs over a ViewPager2. initViews reads buildingId
 * from the arguments and requests the building, and the success callback turns its
 * buildingRoomInfoList into one tab per group plus a leading 全部 tab. firstList, fragments and
 * allRoomNum are filled together in that callback and must stay in step, because the tab titles
 * look up firstList by pager position minus one. Nothing is shown until the request succeeds; a
 * failed request only raises a toast.
 */
package com.privevan.yc.fragment.hous;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.privevan.yc.R;
import com.privevan.yc.adapter.TabLayoutAdapter;
import com.privevan.yc.bean.RoomFirstListBean;
import com.privevan.yc.core.BaseFragment;
import com.privevan.yc.fragment.AllRoomFragment;
import com.privevan.yc.fragment.RoomDetailFragment;
import com.privevan.yc.utils.Num2ChineseUtil;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "户型列表")
public class HouseTypeListFragment extends BaseFragment {

  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.viewPagerFragment)
  ViewPager2 viewPagerFragment;

  private Bundle bundle;

  /**
   * Taken from the "buildingId" argument and appended to the request path in getInfoData.
   */
  private String buildingId;
  //遍历内容
  private Map<Integer, Object> map;
  private org.json.JSONArray jsonArray;

  private List<RoomFirstListBean> firstList = new ArrayList<>();
  private List<Fragment> fragments = new ArrayList<>();

  /**
   * Running total of rooms over all groups, shown in the first tab; it is only ever added to,
   * inside getInfoData.
   */
  private int allRoomNum = 0;

  @Override
  protected TitleBar initTitle() {
    TitleBar titleBar = super.initTitle().setImmersive(true);
    titleBar.setBackgroundColor(getResources().getColor(R.color.white));
    titleBar.setTitle("户型列表");
    titleBar.setTitleColor(getResources().getColor(R.color.black));
    titleBar.setHeight(DensityUtils.dp2px(45));
    titleBar.setLeftImageResource(R.mipmap.black_back);
    return titleBar;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.housetypelistfragment;
  }

  @Override
  protected void initViews() {
    buildingId = getArguments().getString("buildingId");
    getInfoData();
  }

  private void getInfoData() {
    XHttp.get("/v1/building/" + buildingId)
        .execute(new SimpleCallBack<Object>() {
          @Override
          public void onSuccess(Object data) {
            JSONObject building;
            try {
              // The response arrives as a generic Object, so it is serialized back to JSON text to
              // be read with org.json. getJSONObject throws JSONException if buildingRoomInfoList
              // is missing or not an object, which skips the rest of the callback and leaves the
              // pager without an adapter.
              building = new JSONObject(GsonUtils.toJson(data));
              String roomContent = building.getJSONObject("buildingRoomInfoList").toString();

              map = new HashMap<>();
              map = new Gson().fromJson(roomContent, map.getClass());

              // Each entry is one group of rooms, keyed by the number later shown before 室; its
              // value is re-serialized both to count its rooms and to be passed on as text. For
              // example, groups "1" with three rooms and "2" with two give allRoomNum 5 and
              // firstList entries (1, 3) and (2, 2).
              for (Map.Entry<Integer, Object> entry : map.entrySet()) {
                jsonArray = new org.json.JSONArray(GsonUtils.toJson(entry.getValue()));
                allRoomNum = allRoomNum + jsonArray.length();

                RoomFirstListBean firstBean = new RoomFirstListBean();
                firstBean.setTitle(String.valueOf(entry.getKey()));
                firstBean.setNum(String.valueOf(jsonArray.length()));
                firstBean.setContent(GsonUtils.toJson(entry.getValue()));
                firstList.add(firstBean);
              }

              // The 全部 page receives the whole buildingRoomInfoList text and is added first, so it
              // sits at pager position 0.
              bundle = new Bundle();
              bundle.putString("roomContent", roomContent);
              AllRoomFragment allRoomFragment = new AllRoomFragment();
              allRoomFragment.setArguments(bundle);
              fragments.add(allRoomFragment);

              // Pages 1 to n follow firstList order one to one, which is what lets onConfigureTab
              // index firstList with position - 1.
              for (int j = 0; j < firstList.size(); j++) {
                RoomDetailFragment roomFragment = new RoomDetailFragment();
                bundle = new Bundle();
                bundle.putString("content", firstList.get(j).getContent());
                roomFragment.setArguments(bundle);
                fragments.add(roomFragment);
              }
              TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getChildFragmentManager(),
                  getLifecycle(), fragments);
              viewPagerFragment.setAdapter(tabLayoutAdapter);
              //自定义标题
              new TabLayoutMediator(tabLayout, viewPagerFragment, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int position) {
                  // With the groups above, position 0 reads 全部(5), and position 2 reads the
                  // Num2ChineseUtil form of firstList[1]'s title followed by 室(2).
                  if (position == 0) {
                    tab.setText("全部(" + allRoomNum + ")");
                  } else {
                    tab.setText(Num2ChineseUtil.num2Chinese(firstList.get(position - 1).getTitle()) +
                        "室(" + firstList.get(position - 1).getNum() + ")");
                  }
                }
              }).attach();

            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(ApiException e) {
            ToastUtils.showShort(e.getMessage());
          }
        });
  }

}
