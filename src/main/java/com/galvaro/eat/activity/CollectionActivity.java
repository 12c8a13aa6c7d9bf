/*
 * Shows the saved recipe collection stored under the "menulist" key, the same list
 * MenuDetailActivity adds to and removes from. Tapping an entry opens its detail screen by id, and
 * the clear button empties the list and saves it.
 */
package com.galvaro.eat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvaro.eat.R;
import com.galvaro.eat.adapter.CollectionAdapter;
import com.galvaro.eat.base.BaseActivity;
import com.galvaro.eat.model.MenuScBean;
import com.galvaro.eat.utils.SaveArrayListUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {
    private ImageView back;
    private TextView sc_clear;
    private RecyclerView colletion_list;
    private CollectionAdapter adapter;
    private List<MenuScBean> list = new ArrayList<>();
    private SaveArrayListUtil listUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sclayout);
        initView();
    }

    public void initView() {
        back = findViewById(R.id.back);
        sc_clear = findViewById(R.id.sc_clear);
        colletion_list = findViewById(R.id.colletion_list);
        listUtil = new SaveArrayListUtil(CollectionActivity.this, "menulist");
        list = listUtil.getDataList("menulist");
        // The list is bound only when it has entries, so adapter stays null for an empty
        // collection; the clear handler checks for that.
        if (list.size() > 0) {
            adapter = new CollectionAdapter(CollectionActivity.this, list);
            colletion_list.setLayoutManager(new LinearLayoutManager(CollectionActivity.this));
            colletion_list.setAdapter(adapter);
            adapter.setOnItemClickListener(new CollectionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(CollectionActivity.this, MenuDetailActivity.class);
                    // The "id" extra is what MenuDetailActivity reads to fetch the recipe and to
                    // find it in the saved collection.
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                }
            });
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sc_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the in-memory list first and then saving it writes an empty collection
                // back under the same key, so the next time the screen opens it shows nothing.
                list.clear();
                listUtil.setDataList("menulist",list);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
