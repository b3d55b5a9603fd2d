/*
 * Walks from the router's main screen to a client's detail and into its children's online control,
 * on a router that supports the feature. Turning the guard on creates one rule for that client.
 * Forbidding a game and adding a website each change that rule's application filter. Choosing the
 * sleep time changes its time setting. Each step waits on the router's stored setting, since rule
 * and filter read it afresh on every call. Each step also waits on the count of /child_online/get
 * requests, so it acts only after the screen has loaded.
 */
package com.obrelor.router.child;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obrelor.router.R;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.terminal.TerminalDetailActivity;
import com.obrelor.router.terminal.TerminalListActivity;
import com.obrelor.stubs.router.mqtt.RouterJobsTopics;
import com.obrelor.stubs.router.mqtt.ToolboxTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Children's online control of a client (its detail screen), on a router that has it: the guard on, a game and a website forbidden, the sleep time off-line. */
@RunWith(RobolectricTestRunner.class)
public class ChildControlTest extends RouterJobs {

    @Test
    public void guardsAClient() {
        supports(ToolboxTopics.CHILD_ONLINE);
        // Path to the control: main screen, all clients, the first client row, then its detail
        // screen.
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn);
        RouterMainTest.tap(find(main, R.id.text_all_terminal));
        TerminalListActivity list = follow(main, TerminalListActivity.class);
        RecyclerView rows = find(list, R.id.list_device);
        await(() -> rows.findViewById(R.id.item_terminal_root) != null);
        click(rows.findViewById(R.id.item_terminal_root));
        TerminalDetailActivity detail = follow(list, TerminalDetailActivity.class);
        // The detail screen reads the child setting once before its child entry is tapped.
        await(() -> requests("/child_online/get") > 0);
        click(find(detail, R.id.layout_child));

        ChildControlActivity page = follow(detail, ChildControlActivity.class);
        // The control page makes its own read, raising the count above 1, before the switch is
        // tapped.
        await(() -> requests("/child_online/get") > 1);
        // Turning the switch on must store exactly one rule for the client, with its MAC and
        // access 1.
        click(find(page, R.id.layout_child_switch));

        await(() -> router.setting("/child_online/").getAsJsonObject("child_online_info").getAsJsonArray("child_list").size() == 1);
        JsonObject rule = router.setting("/child_online/").getAsJsonObject("child_online_info").getAsJsonArray("child_list")
                .get(0).getAsJsonObject();
        assertEquals(RouterJobsTopics.CLIENT_MAC, rule.get("mac").getAsString());
        assertEquals(1, rule.get("access").getAsInt());

        // its applications: one of the router's games forbidden, and a website
        int reads = requests("/child_online/get");
        click(find(page, R.id.text_child_soft));
        ChildApplyActivity apps = follow(page, ChildApplyActivity.class);
        await(() -> requests("/child_online/get") > reads);
        click(find(apps, R.id.layout_game));
        ChildApplyOptionActivity games = follow(apps, ChildApplyOptionActivity.class);
        RecyclerView allowed = find(games, R.id.list_allow);
        // Waits until the game list shows its two entries and the list screen has made its own
        // read.
        await(() -> allowed.getChildCount() == 2 && requests("/child_online/get") > reads + 1);
        // Tapping the first allowed game moves it to the forbidden list, and the filter is then
        // also enabled.
        click(allowed.getChildAt(0));
        // Compared as JSON text, so the forbidden list must be exactly ["Arena"].
        await(() -> filter("game").getAsJsonArray("forbidlist").toString().equals("[\"Arena\"]"));
        assertEquals(true, filter("game").get("enable").getAsBoolean());

        click(find(apps, R.id.layout_website));
        ChildWebsiteActivity websites = follow(apps, ChildWebsiteActivity.class);
        await(() -> requests("/child_online/get") > reads + 2);
        click(find(websites, R.id.btn_add));
        ((EditText) inWindows(com.obrelor.base.R.id.edit_content)).setText("games.example");
        // The website is typed into a dialog window and confirmed there, not on the activity's own
        // layout.
        click(inWindows(com.obrelor.base.R.id.btn_confirm));
        await(() -> filter("website_blacklist").getAsJsonArray("forbidlist").toString().equals("[\"games.example\"]"));

        // its online time: the sleep time kept off-line
        click(find(page, R.id.text_access_time));
        ChildTimeActivity times = follow(page, ChildTimeActivity.class);
        click(find(times, R.id.image_sleep_choice));
        // Choosing the sleep time is confirmed when the rule's timeset type becomes 2.
        await(() -> rule().getAsJsonObject("timeset").get("type").getAsInt() == 2);
    }

    /**
     * Looks up one category of the rule's application filter, such as game or website_blacklist.
     */
    private JsonObject filter(String category) {
        return rule().getAsJsonObject("applyfilter").getAsJsonObject(category);
    }

    /**
     * Always the first rule in child_list; the test stores only one, so index 0 is the client's
     * rule.
     */
    private JsonObject rule() {
        return router.setting("/child_online/").getAsJsonObject("child_online_info").getAsJsonArray("child_list").get(0).getAsJsonObject();
    }
}
