package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.await;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.click;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.follow;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.open;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode.AddNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode.FoundNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode.SearchNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.AddNodeSuccessActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.NotFoundNodeActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding a node to an EasyMesh network: the search (as the "node's light is on" step starts it), the node found, added. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshAddNodeTest {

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
    public void nodeFoundAndAddedToTheMesh() {
        session.router.easyMesh.freeNodes = Node.FreeNodeList.newBuilder()
                .addFreeNode(Node.FreeNode.newBuilder().setSn("SN0002NODE").setMac("C8:3A:35:00:00:02").setModel("MX3")).build();
        open(SearchNodeActivity.class);
        FoundNodeActivity found = follow(FoundNodeActivity.class);
        ListView list = view(found, R.id.lv_found_node);
        assertEquals(1, list.getAdapter().getCount());

        click(found, R.id.btn_add);
        follow(AddNodeActivity.class);
        follow(AddNodeSuccessActivity.class);
        assertTrue(session.router.received.contains("1D01"));
        assertEquals(2, session.router.easyMesh.nodes.getNodeCount());
        assertEquals("SN0002NODE", session.router.easyMesh.nodes.getNode(1).getSerialNum());
        assertEquals(0, session.router.easyMesh.freeNodes.getFreeNodeCount());
    }

    @Test
    public void noNodeNearbyEndsOnTheNotFoundPage() {
        open(SearchNodeActivity.class);
        follow(NotFoundNodeActivity.class);
        assertTrue(session.router.received.contains("1D09"));
        assertEquals(1, session.router.easyMesh.nodes.getNodeCount());
    }
}
