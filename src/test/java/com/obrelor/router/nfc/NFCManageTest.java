package com.obrelor.router.nfc;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.router.R;
import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.RouterMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Writing the router's Wi-Fi to an NFC sticker (the main screen's NFC): the page offers the
 * router's networks and explains the function; the write itself needs the phone's NFC and a tag.
 */
@RunWith(RobolectricTestRunner.class)
public class NFCManageTest extends RouterJobs {

    @Test
    public void offersTheRoutersWiFi() {
        RouterMainActivity main = RouterMainTest.openRouterMain(router.sn);
        RouterMainTest.tapFunction(main, com.obrelor.resource.R.string.manage_function_nfc);
        NFCManageActivity page = follow(main, NFCManageActivity.class);
        RecyclerView networks = find(page, R.id.list_wifi);
        await(() -> networks.getAdapter() != null && networks.getAdapter().getItemCount() == 1 && networks.getChildCount() == 1);
        assertEquals("Home", ((TextView) networks.getChildAt(0).findViewById(com.obrelor.base.R.id.text_option)).getText().toString());

        click(find(page, R.id.tv_fun_desc1));
        follow(page, NFCFunDescActivity.class);
    }
}
