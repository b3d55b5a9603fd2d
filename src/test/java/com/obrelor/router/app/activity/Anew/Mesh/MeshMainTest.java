package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mesh main screen, as home opens it for a Nova mesh router: it logs in and shows the mesh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshMainTest extends MeshJobs {

    @Test
    public void logsInWithTheKeptPasswordAndShowsTheMesh() {
        // the admin password kept from the last login on this router
        SharedPreferencesUtils.saveSharedPrefrences("login", router.basic.sn, router.password);
        MeshMainActivity main = open(MeshMainActivity.class, null);

        await(() -> router.loggedIn);
        TextView title = main.findViewById(R.id.id_toolbar_title);
        await(() -> "StandIn-2.4G".equals(title.getText().toString()));
        assertTrue(router.received.contains("1301"));
    }
}
