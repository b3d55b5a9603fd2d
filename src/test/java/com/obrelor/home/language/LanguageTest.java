/*
 * Drives the language page reached from the personal tab, with a fresh cloud for each case that is
 * closed afterwards. The test picks a language that is neither the checked one nor English, taps
 * its row and saves it with the title menu. It then checks that the saved preference holds the new
 * language and that the next started intent targets the main screen with the switch_language flag.
 * That intent is opened, and the personal tab it shows must still reach the permission page.
 */
package com.obrelor.home.language;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.obrelor.base.base.LanguageUtil;
import com.obrelor.base.base.LocaleBean;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.home.TendaMainActivity;
import com.obrelor.home.ui.personal.PersonalFragment;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.stubs.cloud.StandInCloud;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The language page of the personal tab: another language is saved and the main screen opens in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = freshCloud();
    }

    @After
    public void tearDown() {
        close(cloud);
    }

    @Test
    public void chosenLanguageIsSavedAndTheMainScreenReopensOnThePersonalTab() {
        LanguageActivity page = fromPersonalTab(R.id.layout_language, LanguageActivity.class);
        // Before any other row is tapped, the menu must be disabled, which shows that the save
        // action is not offered yet.
        assertTrue(!page.findViewById(R.id.title_menu).isEnabled());

        List<LocaleBean> languages = LanguageUtil.INSTANCE.getSwitchLanguages();
        int other = 0;
        while (languages.get(other).getChecked() || "en".equals(languages.get(other).getLanguageLocale().getLanguage())) other++;
        LocaleBean chosen = languages.get(other);
        RecyclerView rows = page.findViewById(R.id.list_language);
        rows.scrollToPosition(other);
        // A final copy of other for the lambda below, because other changes in the loop and so
        // cannot be captured.
        int position = other;
        // The holder exists only after the scroll has laid the row out; clicking before that would
        // hit a null holder.
        await(() -> rows.findViewHolderForAdapterPosition(position) != null);
        LegacyJobs.click(rows.findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.layout_content));
        idle(100);
        assertTrue(page.findViewById(R.id.title_menu).isEnabled());
        LegacyJobs.click(page.findViewById(R.id.title_menu));
        // Gives the save and the restart time to happen before the preference and the started
        // intent are read.
        idle(700);

        assertEquals(chosen.getLanguageLocale().getLanguage(), SPUtil.Companion.get().getLanguage());
        // The restart is read from the queue of started activities, not from a running screen.
        Intent restart = awaitValue(com.obrelor.home.Screens::nextStarted);
        assertEquals(TendaMainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("switch_language", false));
        TendaMainActivity main = open(TendaMainActivity.class, restart);
        await(() -> page(main, PersonalFragment.class) != null);
        assertNotNull(page(main, PersonalFragment.class));

        // the tab's privacy entry opens its page (the program has no more of it than an empty layout)
        LegacyJobs.click(page(main, PersonalFragment.class).requireView().findViewById(R.id.btn_privacy));
        follow(com.obrelor.home.permission.PermissionActivity.class);
    }
}
