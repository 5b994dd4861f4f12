/*
 * Drives a news ticker that appears endless. The item count is Integer.MAX_VALUE, and every
 * position is mapped back onto the list with a modulo, so rows cycle through the same entries.
 * Each row shows an optional coloured label and the entry's title. setData replaces the list and
 * redraws all rows.
 */
package com.widget.miaotu.master.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.master.home.other.bean.HomeAndTitleBean;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.HomeNewsViewHolder> {
    private List<HomeAndTitleBean> data = new ArrayList<>();
    private Context context;

    public HomeNewsAdapter(Context context, List<HomeAndTitleBean> data) {
        this.context = context;
        this.data = data;
        if (data == null) {
            data = new ArrayList<>();
        }
        // An empty list gets one blank bean, which gives the binding modulo a non-zero divisor and
        // produces a single empty row.
        if (data.size() == 0) {
            data.add(new HomeAndTitleBean());
        }
    }

    public void setData(List<HomeAndTitleBean> strings) {
        data = strings;
        notifyDataSetChanged();
    }

    @Override
    public HomeNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
        return new HomeNewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeNewsViewHolder holder, int position) {
        // setData can pass in null or an empty list, so binding stops here before the modulo would
        // divide by zero.
        if (data == null || data.size() == 0) {
            return;
        }
        // With 3 entries, position 7 reads entry 7 % 3 = 1, so the entries repeat every 3
        // positions.
        String labelName = data.get(position % data.size()).getLabelName();
        if (StringUtils.isEmpty(labelName)) {
            // INVISIBLE rather than GONE keeps the label's space in the row layout.
            holder.tvHomeNews.setVisibility(View.INVISIBLE);
        } else {
            holder.tvHomeNews.setVisibility(View.VISIBLE);
            holder.tvHomeNews.setText(labelName);
            String bully = data.get(position % data.size()).getLabelColor();
            // labelColor is split on commas into red, green and blue parts. For example, "255, 80,
            // 0" is trimmed and parsed into Color.rgb(255, 80, 0).
            String[] split = bully.split(",");
            holder.tvHomeNews.setTextColor(Color.rgb(Integer.parseInt(split[0].trim()), Integer.parseInt(split[1].trim()), Integer.parseInt(split[2].trim())));

        }
        holder.tvHomeTitle.setText(data.get(position % data.size()).getInfoTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public int getItemCount() {
        // Reporting the largest int lets the list scroll almost without end, because
        // onBindViewHolder wraps each position through the data.
        return Integer.MAX_VALUE;
    }

    class HomeNewsViewHolder extends RecyclerView.ViewHolder {
        TextView tvHomeNews;
        TextView tvHomeTitle;

        public HomeNewsViewHolder(View itemView) {
            super(itemView);
            tvHomeNews = itemView.findViewById(R.id.tv_home_news);
            tvHomeTitle = itemView.findViewById(R.id.tv_home_title);
        }
    }
}
