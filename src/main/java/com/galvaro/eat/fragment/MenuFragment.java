/*
 * Reads the search box when the search button is pressed, requests recipes by that name, and on a
 * success code parses the answer and swaps it into list on the main thread. list is the one handed
 * to MenuAdapter, and a row click reads the recipe id back from it by position. Network failures
 * and answers that are not JSON change nothing on screen.
 */
package com.galvaro.eat.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvaro.eat.R;
import com.galvaro.eat.activity.CollectionActivity;
import com.galvaro.eat.activity.MenuDetailActivity;
import com.galvaro.eat.adapter.MenuAdapter;
import com.galvaro.eat.http.BaseHttpCallback;
import com.galvaro.eat.http.BusinessRequest;
import com.galvaro.eat.model.MenuBean;
import com.galvaro.eat.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recipe search: a dish name goes to the cook API's query call and the recipes found are listed;
 * a row opens its detail, the collection button the saved recipes.
 */
public class MenuFragment extends BackHandleFragment implements View.OnClickListener {
    private EditText menu_edit;
    private MenuAdapter adapter;
    /**
     * Holds the rows shown; written only inside runnables posted through mHandler, and read by
     * position when a row is clicked.
     */
    private List<MenuBean.ResultBean.DataBean> list = new ArrayList<>();
    /**
     * Bound to the looper of the thread that creates the fragment; the network callbacks post list
     * updates through it.
     */
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        menu_edit = view.findViewById(R.id.menu_edit);
        RecyclerView menu_list = view.findViewById(R.id.menu_list);
        view.findViewById(R.id.search_btn).setOnClickListener(this);
        view.findViewById(R.id.collection_btn).setOnClickListener(this);
        adapter = new MenuAdapter(getActivity(), list);
        adapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), MenuDetailActivity.class);
                // The detail screen gets the recipe id under the extra key "id".
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
        menu_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        menu_list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // Input is trimmed, so surrounding spaces do not change the search.
                getData(menu_edit.getText().toString().trim());
                break;
            case R.id.collection_btn:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
        }
    }

    public void getData(String name) {
        // Uri.encode escapes the name for the query string, so spaces or non-ASCII dish names
        // reach the server intact.
        BusinessRequest.requestGet("http://apis.juhe.cn/cook/query?key=YOUR_JUHE_API_KEY&menu=" + Uri.encode(name), new BaseHttpCallback() {
            @Override
            public void onResponse(String response, String responseMessage) {
                try {
                    // Another resultcode means no recipe was found; the shown list stays.
                    if (new JSONObject(response).optInt("resultcode") == 200) {
                        // Parsing runs on OkHttp's thread; only the list update below needs the
                        // main thread.
                        final MenuBean menuBean = (MenuBean) JsonUtils.jsonToObject(response, MenuBean.class);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The new results replace the old ones rather than being appended.
                                list.clear();
                                list.addAll(menuBean.getResult().getData());
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only logged; the list stays.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e, Call call) {
            }
        });
    }
}
