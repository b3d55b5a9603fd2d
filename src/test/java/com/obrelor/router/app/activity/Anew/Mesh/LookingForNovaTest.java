/*
 * Runs the Nova add guide from the plug-in page to the search page. In the found case, the test
 * first adds a node with the WAITING serial, role 2 and status 0 to the router's mesh. It then
 * confirms the dialog that the search page shows, and expects MeshMainActivity with PAGE 0 while
 * the node changes to status 1 and role 0. In the empty case, it counts "1100" requests first,
 * then waits for the search page to start the not-found page and requires at least six more such
 * requests. Finally it checks that the return button starts the main screen and finishes the page.
 */
package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.SetNewNova.SetPlugInNovaActivity;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.LookingForNovaActivity;
import com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.NotFoundActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Add a Nova through the add guide: plug it in, the app finds it waiting and adds it; with none
 * waiting, the search gives up on the not-found page, which leads back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LookingForNovaTest extends MeshJobs {

    private static final String WAITING = "NOVA0003WAITING";

    @Test
    public void waitingNovaFoundAndAdded() {
        // a Nova plugged in near the router, waiting to join
        router.mesh.nodes = router.mesh.nodes.toBuilder()
                .addNode(Node.MxpInfo.newBuilder().setSerialNum(WAITING).setSn(WAITING).setRole(2).setStatus(0)).build();
        SetPlugInNovaActivity plugIn = open(SetPlugInNovaActivity.class, null);
        click(plugIn.findViewById(R.id.plug_in_next));
        LookingForNovaActivity looking = follow(plugIn, LookingForNovaActivity.class);

        // The confirm dialog is looked up in the page's decor view, and waiting for its confirm
        // button tells the test that the dialog has been shown.
        View decor = looking.getWindow().getDecorView();
        await(() -> decor.findViewById(R.id.dialog_tv_confirm) != null);
        // The dialog's text is the found_nova_sn string formatted with the waiting serial.
        assertEquals(looking.getString(R.string.found_nova_sn, WAITING),
                ((TextView) decor.findViewById(R.id.tv_nova_sn)).getText().toString());
        click(decor.findViewById(R.id.dialog_tv_confirm));

        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can take
        // it right after.
        await(() -> shadowOf(looking).peekNextStartedActivity() != null);
        Intent next = shadowOf(looking).getNextStartedActivity();
        assertEquals(MeshMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("PAGE", -1));
        Node.MxpInfo joined = router.mesh.nodes.getNodeList().stream().filter(n -> n.getSerialNum().equals(WAITING)).findFirst().get();
        // Confirming turns the waiting node from status 0 and role 2 into status 1 and role 0.
        assertEquals(1, joined.getStatus());
        assertEquals(0, joined.getRole());
    }

    @Test
    public void noNovaWaitingEndsOnTheNotFoundPage() {
        // Counting before opening lets the check below measure only the searches this page made,
        // whatever was sent before.
        int searched = requests("1100");
        SetPlugInNovaActivity plugIn = open(SetPlugInNovaActivity.class, null);
        click(plugIn.findViewById(R.id.plug_in_next));
        LookingForNovaActivity looking = follow(plugIn, LookingForNovaActivity.class);
        // six searches two seconds apart find nothing
        await(() -> shadowOf(looking).peekNextStartedActivity() != null);
        NotFoundActivity notFound = follow(looking, NotFoundActivity.class);
        // The check is at least six, not exactly six, so additional searches do not fail the test.
        assertEquals(true, requests("1100") - searched >= 6);
        click(notFound.findViewById(R.id.not_found_return));
        assertEquals(MeshMainActivity.class.getName(), shadowOf(notFound).getNextStartedActivity().getComponent().getClassName());
        // The return button both starts the main screen and finishes the not-found page.
        assertEquals(true, notFound.isFinishing());
    }
}
