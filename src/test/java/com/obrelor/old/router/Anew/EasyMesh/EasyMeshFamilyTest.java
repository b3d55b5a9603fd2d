package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.click;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.follow;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.open;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.toast;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyList.FamilyListActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyNewGroupActivity;
import com.obrelor.old.router.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Family access: a new family group needs a name before its devices are chosen. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshFamilyTest {

    private EasyMeshSession session;

    @Before
    public void setUp() throws Exception {
        session = new EasyMeshSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void newGroupWithoutANameIsRefused() {
        FamilyListActivity families = open(FamilyListActivity.class);
        settle(500);
        click(families, R.id.btn_create);
        FamilyNewGroupActivity group = follow(FamilyNewGroupActivity.class);
        click(group, R.id.btn_save);
        assertEquals(group.getString(R.string.em_family_empty_tip), toast());
        type(group, R.id.et_new_group_name, "   ");
        click(group, R.id.btn_save);
        assertEquals(group.getString(R.string.em_family_rule_name_all_space_tips), toast());
        // no device choice follows, and nothing was set on the router
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(session.router.received.contains("1605"));
    }
}
