package com.widget.miaotu.master.miaopu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.head.HeadCompanyFollowBean;
import com.widget.miaotu.http.bean.head.HeadIdBean;
import com.widget.miaotu.master.home.other.bean.HeadSaveCallRecord;
import com.widget.miaotu.master.message.activity.FriendsDetailsActivity;
import com.widget.miaotu.master.miaopu.activity.FansActivity;
import com.widget.miaotu.master.miaopu.activity.RecentVisitorsActivity;
import com.widget.miaotu.master.miaopu.other.bean.HeadUserVisitorOrCallRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FansAndVisitorsTest extends NurseryTest {

    @Test
    public void fansVisitorsAndCallersOpenTheirProfiles() {
        String ownerPhone = newPhone();
        String owner = login(ownerPhone).getUserId();
        int seedling = seedling(nursery("东篱苗圃"), "东篱海棠");
        String fanPhone = newPhone();
        String fan = login(fanPhone).getUserId();
        api().followCompany(new HeadCompanyFollowBean(owner)).blockingFirst();
        api().seedlingDetail(new HeadIdBean(seedling + "")).blockingFirst();
        api().seedlingDetail(new HeadIdBean(seedling + "")).blockingFirst();
        api().saveCallRecord(new HeadSaveCallRecord(seedling + "", owner, fanPhone, "13900000000")).blockingFirst();
        String nickname = "苗友" + fanPhone.substring(7);
        login(ownerPhone);
        MainActivity main = nurseryTab();
        TestApp.waitUntil(() -> main.findViewById(R.id.rl_fans_list).isShown());

        click(main, R.id.rl_fans_list);
        FansActivity fans = open(FansActivity.class, started(main, FansActivity.class));
        View row = row(fans.findViewById(R.id.recycler_fans), 0);
        assertEquals("1/1 " + nickname + " 关注了您的企业", text(fans, R.id.tv_fans_total_num) + "/" + text(fans, R.id.tv_fans_new_num)
                + " " + text(row, R.id.tv_fans_name) + " " + text(row, R.id.tv_fans_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_fans_red_point).getVisibility());
        row.performClick();
        assertEquals(fan, started(fans, FriendsDetailsActivity.class).getStringExtra("userIdX"));
        click(main, R.id.rl_fans_list);
        FansActivity seen = open(FansActivity.class, started(main, FansActivity.class));
        assertEquals(View.INVISIBLE, row(seen.findViewById(R.id.recycler_fans), 0).findViewById(R.id.view_fans_red_point).getVisibility());

        String[] expected = {"", "来电记录 拨打了您的电话，咨询东篱海棠", "最近访客 浏览了您的苗木东篱海棠"};
        for (int id : new int[]{R.id.rl_contact_record, R.id.rl_recent_visitor}) {
            click(main, id);
            RecentVisitorsActivity records = open(RecentVisitorsActivity.class, started(main, RecentVisitorsActivity.class));
            RecyclerView list = records.findViewById(R.id.recycler_recent_visitors);
            row = row(list, 0);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(expected[records.getIntent().getIntExtra("status", 0)], text(records, R.id.tv_title) + " " + text(row, R.id.tv_fans_content));
            row.performClick();
            assertEquals(fan, started(records, FriendsDetailsActivity.class).getStringExtra("userIdX"));
        }
        assertEquals(227, api().getUserVisitOrCallRecord(new HeadUserVisitorOrCallRecord(1, 10, 3)).blockingFirst().getStatus());
    }
}
