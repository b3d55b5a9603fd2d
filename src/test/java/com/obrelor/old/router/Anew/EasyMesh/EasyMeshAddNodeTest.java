/*
 * Walks the EasyMesh add-node flow in Robolectric against the router of an EasyMeshSession rule
 * built with 2901. It covers the how-to pages reached from the main page's icon, then the search,
 * found, adding and result pages. Each test sets the router's free-node list before or during the
 * search, and that list decides where the flow ends. In these tests, one or two nodes lead to the
 * found page, none leads to the not-found page, and a node gone before Add leads to the failed
 * page. Results are checked through the router's recorded messages and its node lists; tapWords
 * taps inside a text link by turning a character offset into view coordinates.
 */
package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode.AddNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode.FoundNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode.SearchNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.AddNodeFailedActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.AddNodeSuccessActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.NodeTroubleActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode.AddDoneActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode.CheckSNActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode.HowAddNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode.MeshPressedActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode.WirelessAddActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.NotFoundNodeActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.ArrayList;
import java.util.Collections;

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
        // the router has a set-top box on its IPTV port
        session.router.easyMesh.iptv = Advance.IptvConfig.newBuilder().setStbEnable(1).setIptv(1).setVlan(0).build();
        // the main page's add-node icon: step 1 of the Mesh-button pairing, with this model's picture
        EasyMeshMainActivity main = session.main();
        // session.tap taps the icon and returns the page it opened, the first step of the pairing.
        HowAddNodeActivity how = session.tap(main, view(main, R.id.iv_em_add_node), HowAddNodeActivity.class);
        ImageView picture = view(how, R.id.iv_add_node);
        // The picture is checked by the resource the drawable was created from, which
        // Robolectric's shadow keeps.
        assertEquals(R.mipmap.em_bg_how_add_node_mesh_1, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Next: step 2 (press the Mesh button), Next: step 3 (the node's light), understood: back to the main page
        click(view(how, R.id.btn_next));
        MeshPressedActivity pressed = follow(how, MeshPressedActivity.class);
        // the help's other way, by cable: its page, with the set-top box note of a router with IPTV
        tapWords(view(pressed, R.id.how_add_node_help), pressed.getString(com.obrelor.resource.R.string.add_node_by_wired));
        WirelessAddActivity wired = follow(pressed, WirelessAddActivity.class);
        assertEquals(wired.getString(R.string.em_add_node_wired_any_port_tips), text(wired, R.id.tv_add_node4));
        TextView iptv = view(wired, R.id.tv_error_tip_iptv);
        // The IPTV tip is filled in after the page reads the router, so it may be empty at first,
        // and the test waits for any text.
        await(() -> iptv.getText().length() > 0);
        assertEquals(wired.getString(R.string.em_add_node_wireless_content_iptv, "1"), iptv.getText().toString());
        click(view(wired, R.id.btn_back));
        // Back finishes the wired page, returning to the Mesh-button step it came from.
        assertTrue(wired.isFinishing());
        click(view(pressed, R.id.btn_next));
        AddDoneActivity done = follow(pressed, AddDoneActivity.class);
        // trouble? its page, which Back closes
        click(view(done, R.id.tv_trouble));
        NodeTroubleActivity trouble = follow(done, NodeTroubleActivity.class);
        assertEquals(done.getString(R.string.em_add_node_trouble_title), text(trouble, R.id.tv_title_name));
        click(view(trouble, R.id.btn_back));
        assertTrue(trouble.isFinishing());
        click(view(done, R.id.btn_known));
        assertTrue(done.isFinishing());
        // Known finishes the done page, and the intent it leaves starts the main page again.
        assertEquals(EasyMeshMainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finger on the words of a text's link. */
    private static void tapWords(TextView text, String words) {
        // Positions can be read only from the text's layout, which this waits for by waiting until
        // the view is shown.
        await(text::isShown);
        // One is added to the index so the touch lands inside the words rather than on their edge.
        // For example, words starting at 12 give 13; missing words make indexOf return -1, so at
        // is 0 and the next assertion fails.
        int at = text.getText().toString().indexOf(words) + 1;
        assertTrue("no \"" + words + "\" in the text", at > 0);
        Layout lines = text.getLayout();
        int line = lines.getLineForOffset(at);
        // The layout measures from the text area, so adding the total left padding moves x into
        // the view's own coordinates.
        float x = lines.getPrimaryHorizontal(at) + text.getTotalPaddingLeft();
        // y is the middle of the line holding that character. For example, a line from 0 to 40
        // with a top padding of 8 gives 28.
        float y = (lines.getLineTop(line) + lines.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and with no meta state, make a tap.
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        LegacyJobs.idle();
    }

    @Test
    public void nodeFoundAndAddedToTheMesh() {
        // One free node for the search to report.
        session.router.easyMesh.freeNodes = Node.FreeNodeList.newBuilder()
                .addFreeNode(Node.FreeNode.newBuilder().setSn("SN0002NODE").setMac("C8:3A:35:00:00:02").setModel("MX3")).build();
        SearchNodeActivity search = open(SearchNodeActivity.class, null);
        FoundNodeActivity found = follow(search, FoundNodeActivity.class);
        ListView list = view(found, R.id.lv_found_node);
        // Exactly one row, one per free node.
        assertEquals(1, list.getAdapter().getCount());
        // where to find a node's serial number, to tell it in the list: the help, closed again
        click(view(found, R.id.tv_check_sn));
        CheckSNActivity help = follow(found, CheckSNActivity.class);
        click(view(help, R.id.btn_back));
        assertTrue(help.isFinishing());

        // Add opens the adding page, which moves on to the success page once the router has added
        // the node.
        click(view(found, R.id.btn_add));
        AddNodeActivity adding = follow(found, AddNodeActivity.class);
        follow(adding, AddNodeSuccessActivity.class);
        // The router recorded "1D01", the message this add flow sends.
        assertTrue(session.router.received.contains("1D01"));
        // The mesh now holds two nodes: the one it had and the new one at index 1.
        assertEquals(2, session.router.easyMesh.nodes.getNodeCount());
        assertEquals("SN0002NODE", session.router.easyMesh.nodes.getNode(1).getSerialNum());
        // The free list is emptied once the node has joined.
        assertEquals(0, session.router.easyMesh.freeNodes.getFreeNodeCount());
    }

    @Test
    public void secondNodeHeardOnALaterPollIsFoundToo() {
        Node.FreeNode first = Node.FreeNode.newBuilder().setSn("SN0002NODE").setMac("C8:3A:35:00:00:02").setModel("MX3").build();
        session.router.easyMesh.freeNodes = Node.FreeNodeList.newBuilder().addFreeNode(first).build();
        SearchNodeActivity search = open(SearchNodeActivity.class, null);
        // the first polls have found one node: a second one switched on meanwhile
        await(() -> Collections.frequency(new ArrayList<>(session.router.received), "1D09") >= 2);
        // The first node stays in the list, so the next poll reports both.
        session.router.easyMesh.freeNodes = Node.FreeNodeList.newBuilder().addFreeNode(first)
                .addFreeNode(Node.FreeNode.newBuilder().setSn("SN0003NODE").setMac("C8:3A:35:00:00:03").setModel("MX3")).build();
        FoundNodeActivity found = follow(search, FoundNodeActivity.class);
        // Both nodes get a row, so the found page reflects the later poll and not only the first
        // answer.
        assertEquals(2, ((ListView) view(found, R.id.lv_found_node)).getAdapter().getCount());
    }

    @Test
    public void noNodeNearbyEndsOnTheNotFoundPage() {
        // No free nodes are set here, so the search hears none.
        SearchNodeActivity search = open(SearchNodeActivity.class, null);
        follow(search, NotFoundNodeActivity.class);
        // The search polled the router before giving up.
        assertTrue(session.router.received.contains("1D09"));
        // The mesh still holds only its first node.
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
        // The failed add leaves the mesh with its single node.
        assertEquals(1, session.router.easyMesh.nodes.getNodeCount());
        // Retry searches again
        click(view(failed, R.id.btn_retry));
        // Retry leads back to the search page.
        follow(failed, SearchNodeActivity.class);
    }
}
