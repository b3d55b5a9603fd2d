package com.obrelor.home.otherplatform;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.stubs.cloud.StandInCloud;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Third-party platforms: linking the account with Alexa through the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class OtherPlatformTest {
    private static final String ACCOUNT = "jana@example.com";
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = freshCloud();
        cloud.addAccount(ACCOUNT, "Secret123");
        // an account outside China: the personal tab offers third-party platforms to it
        cloud.accountCountry(ACCOUNT, "DE");
        logIn(ACCOUNT, "Secret123");
    }

    @After
    public void tearDown() {
        close(cloud);
    }

    @Test
    public void linksAlexa() {
        // the personal tab's third-party row shows once the account's details have arrived
        View personal = personalTab(openMain()).requireView();
        View third = personal.findViewById(R.id.layout_third);
        await(third::isShown);
        LegacyJobs.click(third);
        OtherPlatformActivity platforms = follow(OtherPlatformActivity.class);
        RecyclerView list = platforms.findViewById(R.id.rl_content);
        await(() -> list.getChildCount() == 1);
        LegacyJobs.click(list.getChildAt(0));
        idle(200);
        AssociatedAccountActivity link = follow(AssociatedAccountActivity.class);
        click(link, R.id.group_app_alexa);

        // the app opens where linking starts; Alexa comes back with the code for its state
        Intent toAlexa = awaitValue(() -> nextStarted());
        assertEquals(Intent.ACTION_VIEW, toAlexa.getAction());
        String state = toAlexa.getData().getQueryParameter("state");
        AssociatedAccountActivity back = open(AssociatedAccountActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("tendawifi://alexa?code=granted-1&state=" + state + "&scope=alexa")));

        await(() -> cloud.alexaLinked(ACCOUNT));
        assertEquals(OtherPlatformActivity.class.getName(), awaitValue(() -> nextStarted()).getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
