package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode.AddNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode.FoundNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode.SearchNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.AddNodeFailedActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.AddNodeSuccessActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode.AddDoneActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode.CheckSNActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode.HowAddNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode.MeshPressedActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.NotFoundNodeActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding a node to an EasyMesh network: the search (as the "node's light is on" step starts it), the node found, added. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshAddNodeTest {

    /** A router that adds nodes (module 29, command 1: the main page offers its add-node icon). */
    @Rule
    public final EasyMeshSession session = new EasyMeshSession(2901);

    @Test
    public void addNodeIconShowsHowToPairANode() {
        // the main page's add-node icon: step 1 of the Mesh-button pairing, with this model's picture
        EasyMeshMainActivity main = session.main();
        HowAddNodeActivity how = session.tap(main, view(main, R.id.iv_em_add_node), HowAddNodeActivity.class);
        ImageView picture = view(how, R.id.iv_add_node);
        assertEquals(R.mipmap.em_bg_how_add_node_mesh_1, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Next: step 2 (press the Mesh button), Next: step 3 (the node's light), understood: back to the main page
        click(view(how, R.id.btn_next));
        MeshPressedActivity pressed = follow(how, MeshPressedActivity.class);
        click(view(pressed, R.id.btn_next));
        AddDoneActivity done = follow(pressed, AddDoneActivity.class);
        click(view(done, R.id.btn_known));
        assertTrue(done.isFinishing());
        assertEquals(EasyMeshMainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nodeFoundAndAddedToTheMesh() {
        session.router.easyMesh.freeNodes = Node.FreeNodeList.newBuilder()
                .addFreeNode(Node.FreeNode.newBuilder().setSn("SN0002NODE").setMac("C8:3A:35:00:00:02").setModel("MX3")).build();
        SearchNodeActivity search = open(SearchNodeActivity.class, null);
        FoundNodeActivity found = follow(search, FoundNodeActivity.class);
        ListView list = view(found, R.id.lv_found_node);
        assertEquals(1, list.getAdapter().getCount());
        // where to find a node's serial number, to tell it in the list: the help, closed again
        click(view(found, R.id.tv_check_sn));
        CheckSNActivity help = follow(found, CheckSNActivity.class);
        click(view(help, R.id.btn_back));
        assertTrue(help.isFinishing());

        click(view(found, R.id.btn_add));
        AddNodeActivity adding = follow(found, AddNodeActivity.class);
        follow(adding, AddNodeSuccessActivity.class);
        assertTrue(session.router.received.contains("1D01"));
        assertEquals(2, session.router.easyMesh.nodes.getNodeCount());
        assertEquals("SN0002NODE", session.router.easyMesh.nodes.getNode(1).getSerialNum());
        assertEquals(0, session.router.easyMesh.freeNodes.getFreeNodeCount());
    }

    @Test
    public void noNodeNearbyEndsOnTheNotFoundPage() {
        SearchNodeActivity search = open(SearchNodeActivity.class, null);
        follow(search, NotFoundNodeActivity.class);
        assertTrue(session.router.received.contains("1D09"));
        assertEquals(1, session.router.easyMesh.nodes.getNodeCount());
    }

    @Test
    public void nodeSwitchedOffBeforeItJoinsEndsOnTheFailedPage() {
        session.router.easyMesh.freeNodes = Node.FreeNodeList.newBuilder()
                .addFreeNode(Node.FreeNode.newBuilder().setSn("SN0003NODE").setMac("C8:3A:35:00:00:03").setModel("MX3")).build();
        SearchNodeActivity search = open(SearchNodeActivity.class, null);
        FoundNodeActivity found = follow(search, FoundNodeActivity.class);
        // the node is switched off before Add is tapped: the router no longer hears it and refuses it
        session.router.easyMesh.freeNodes = Node.FreeNodeList.getDefaultInstance();
        click(view(found, R.id.btn_add));
        AddNodeActivity adding = follow(found, AddNodeActivity.class);
        AddNodeFailedActivity failed = follow(adding, AddNodeFailedActivity.class);
        assertEquals(1, session.router.easyMesh.nodes.getNodeCount());
        // Retry searches again
        click(view(failed, R.id.btn_retry));
        follow(failed, SearchNodeActivity.class);
    }
}
