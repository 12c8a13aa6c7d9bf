/*
 * Shows one recipe fetched by the id passed in the launching intent, and lets the user add it to
 * or remove it from the saved collection under the "menulist" key. initView looks the id up in the
 * saved list to set the collected state, then getData requests the recipe over HTTP. A response
 * with resultcode 200 is parsed into menuBean and handed to mHandler as message 1, which fills the
 * title, intro, tag chips, ingredient list and step list. The collect button works only after
 * menuBean is set, because a new entry is built from its first data item.
 */
package com.galvaro.eat.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvaro.eat.R;
import com.galvaro.eat.adapter.IngredientsAdapter;
import com.galvaro.eat.adapter.StepsAdapter;
import com.galvaro.eat.base.BaseActivity;
import com.galvaro.eat.http.BaseHttpCallback;
import com.galvaro.eat.http.BusinessRequest;
import com.galvaro.eat.model.MenuDetailBean;
import com.galvaro.eat.model.MenuScBean;
import com.galvaro.eat.util.JsonUtils;
import com.galvaro.eat.utils.SaveArrayListUtil;
import com.galvaro.eat.utils.StatusBarUtil;
import com.galvaro.eat.view.FlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView menu_back, sc_img,menu_img;
    private RelativeLayout menu_layout;
    private TextView menu_name, menu_title;
    private MenuDetailBean menuBean;
    private RecyclerView pl_list, zf_list;
    private IngredientsAdapter adapter;
    private StepsAdapter stepsAdapter;
    private String id = "";
    private List<String> pllist = new ArrayList<>();
    private List<MenuDetailBean.ResultBean.DataBean.StepsBean> steps_list = new ArrayList<>();
    private List<MenuScBean> menuScBeanList = new ArrayList<>();
    private SaveArrayListUtil listUtil;
    /**
     * Index of this recipe's entry in menuScBeanList, set when it is found at start or appended;
     * used to remove that entry when uncollecting.
     */
    private int pos = 0;
    /**
     * True while this recipe's id is in the saved collection; decides whether a tap on sc_img
     * removes or adds an entry.
     */
    private Boolean is_sc = false;
    private FlowLayout flowLayout, bq_list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.menudetail_layout);
        // From API 21 the window draws its own status bar background, here a transparent one;
        // older versions use a translucent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setLightStatusBar(this, false);
        initView();
    }

    public void initView() {
        listUtil = new SaveArrayListUtil(MenuDetailActivity.this, "menulist");
        menu_layout = findViewById(R.id.menu_layout);
        menu_back = findViewById(R.id.menu_back);
        sc_img = findViewById(R.id.sc_img);
        menu_name = findViewById(R.id.menu_name);
        bq_list = findViewById(R.id.bq_list);
        menu_title = findViewById(R.id.menu_title);
        pl_list = findViewById(R.id.pl_list);
        zf_list = findViewById(R.id.zf_list);
        // Nested scrolling is off for both lists, so they do not scroll independently.
        pl_list.setHasFixedSize(true);
        pl_list.setNestedScrollingEnabled(false);
        zf_list.setHasFixedSize(true);
        zf_list.setNestedScrollingEnabled(false);

        menu_back.setOnClickListener(this);
        sc_img.setOnClickListener(this);

        // Mark the recipe as collected if it is already saved
        menuScBeanList = listUtil.getDataList("menulist");
        // The scan does not stop at a match, so if the id was saved twice, e.g. at indexes 1 and
        // 4, pos ends at 4 and only that entry is removed on the next tap.
        if (menuScBeanList.size() > 0) {
            for (int i = 0; i < menuScBeanList.size(); i++) {
                String lid = menuScBeanList.get(i).getId();
                if (id.equals(lid)) {
                    is_sc = true;
                    pos = i;
                    sc_img.setImageResource(R.mipmap.sc_t);
                }
            }
        }
        getData();
    }


    public void getData() {
        // Only a body whose resultcode is 200 is parsed; other codes, malformed JSON and network
        // failures leave menuBean null, so the screen stays empty and the collect button does
        // nothing.
        BusinessRequest.requestGet("http://apis.juhe.cn/cook/queryid?key=YOUR_JUHE_API_KEY&id=" + id, new BaseHttpCallback() {
            @Override
            public void onResponse(String response, String responseMessage) {
                try {
                    JSONObject object = new JSONObject(response);
                    int resultcode = object.optInt("resultcode");
                    if (resultcode == 200) {
                        menuBean = (MenuDetailBean) JsonUtils.jsonToObject(response, MenuDetailBean.class);
                        // The views are not touched here; posting message 1 to mHandler runs the
                        // view updates on the thread that created the handler, the activity's main
                        // thread.
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(IOException e, Call call) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:
                finish();
                break;
            case R.id.sc_img:
                // Adding needs menuBean for the image, name and tags, so taps before the recipe
                // loads are ignored; removing is gated the same way.
                if (menuBean != null) {
                    if (is_sc) {
                        is_sc = false;
                        // remove(pos) relies on pos pointing at this recipe's entry; the updated
                        // list is saved immediately so CollectionActivity sees the change.
                        menuScBeanList.remove(pos);
                        listUtil.setDataList("menulist", menuScBeanList);
                        sc_img.setImageResource(R.mipmap.shoucang2);
                        Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
                    } else {
                        is_sc = true;
                        MenuScBean menuScBean = new MenuScBean();
                        menuScBean.setId(id);
                        // The saved entry takes the first album image, the title and the raw tags
                        // string of the first data item.
                        menuScBean.setImg(menuBean.getResult().getData().get(0).getAlbums().get(0));
                        menuScBean.setName(menuBean.getResult().getData().get(0).getTitle());
                        menuScBean.setTitle(menuBean.getResult().getData().get(0).getTags());
                        menuScBeanList.add(menuScBean);
                        // Appended entries land at the end, so with 3 saved recipes the new one is
                        // at index 2, which a later removal uses.
                        pos = menuScBeanList.size() - 1;
                        listUtil.setDataList("menulist", menuScBeanList);
                        sc_img.setImageResource(R.mipmap.sc_t);
                        Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Created while the activity is being constructed, so this Handler is bound to the main
     * thread's looper and its handleMessage may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    menu_name.setText(menuBean.getResult().getData().get(0).getTitle());
                    menu_title.setText(menuBean.getResult().getData().get(0).getImtro());
                    // Tags arrive as one semicolon-separated string; "a;b" gives two chips, each a
                    // styled TextView added to the bq_list flow layout, with padding in pixels and
                    // 13 sp text.
                    String[] str = menuBean.getResult().getData().get(0).getTags().split(";");
                    for (int i = 0; i < str.length; i++) {
                        final TextView textView = new TextView(MenuDetailActivity.this);
                        textView.setText(str[i]);
                        textView.setTextColor(0xffff9b57);
                        textView.setPadding(32, 6, 32, 6);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(13);
                        textView.setBackgroundResource(R.drawable.bq_bg);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        bq_list.addView(textView);
                    }
                    // Ingredients and burden are both semicolon-separated and go into one list,
                    // ingredients first: "x;y" and "z" give [x, y, z] for the ingredients adapter.
                    String[] str1 = menuBean.getResult().getData().get(0).getIngredients().split(";");
                    String[] str2 = menuBean.getResult().getData().get(0).getBurden().split(";");
                    for (int i = 0; i < str1.length; i++) {
                        pllist.add(str1[i]);
                    }
                    for (int i = 0; i < str2.length; i++) {
                        pllist.add(str2[i]);
                    }
                    adapter = new IngredientsAdapter(MenuDetailActivity.this, pllist);
                    pl_list.setLayoutManager(new LinearLayoutManager(MenuDetailActivity.this));
                    pl_list.setAdapter(adapter);

                    // The steps are copied into steps_list, the list handed to StepsAdapter.
                    steps_list.addAll(menuBean.getResult().getData().get(0).getSteps());
                    stepsAdapter = new StepsAdapter(MenuDetailActivity.this, steps_list);
                    zf_list.setLayoutManager(new LinearLayoutManager(MenuDetailActivity.this));
                    zf_list.setAdapter(stepsAdapter);
                    break;
            }
        }
    };
}
