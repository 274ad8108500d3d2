/*
 * Shows a live room's fans club. initView builds the list over the fans array, then posts the room
 * id with the access token and timestamp. On success it puts data.num into the title and appends
 * each data.list item's nick to the list. initData does nothing, and a failed request changes
 * nothing on screen.
 */
package com.torteren.secondmoveliveproject.bean;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A live room's fans club (extras "userRoomId", "identity" where from): its size and members. */
public class RoomFansTuanActivity extends BaseActivity {
    TextView tv_title;
    /**
     * The adapter's backing list. The adapter is built over this same object, so rows appear only
     * when items are added to it and notifyDataSetChanged is called. Assigning a new list would
     * not reach the adapter, and the final modifier prevents that.
     */
    final List<String> fans = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        // The layout must contain tv_title and lv_fans, or the findViewById lookups in initView
        // return null and binding throws.
        return R.layout.activity_room_fans_tuan;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, fans);
        ((ListView) findViewById(R.id.lv_fans)).setAdapter(adapter);
        // The request is sent only after tv_title and the adapter exist, because the callback
        // writes to both.
        EasyHttp.post(BaseNetWorkAllApi.APP_getFansTuanInfo).params("userRoomId", getIntent().getStringExtra("userRoomId"))
                .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            // getJSONObject and getInt throw JSONException when data or num is
                            // missing. The catch below takes it, leaving the title and list as
                            // they were.
                            JSONObject data = new JSONObject(json).getJSONObject("data");
                            // num is passed as the format argument of the string resource. For
                            // example, 12 gives that string filled in with 12.
                            tv_title.setText(getString(R.string.live_room_fans_count, data.getInt("num")));
                            JSONArray list = data.getJSONArray("list");
                            for (int i = 0; i < list.length(); i++) {
                                // Each list item must carry a nick; a missing one throws
                                // JSONException, which the catch below handles.
                                fans.add(list.getJSONObject(i).getString("nick"));
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }
}
